/*
 * A cinema record that ORMLite stores in the cine table and Android can pass as a Parcelable. Its
 * id is generated by the database, while the twelve string fields travel through both the
 * constructor and the parcel in the same order. writeToParcel skips id, so a Cine rebuilt from a
 * parcel has id 0. ViewPagerAdapterCine shows one page per instance and matches CodEmpresa against
 * each listing's '@'-separated codes.
 */
package bo.com.linxs.cartelerabolivia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cine")
public class Cine implements Parcelable{

    /**
     * generatedId lets the database assign this value on insert; the public constructors never set
     * it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Compared for exact string equality with the pieces of a listing's CodEmpresa, so spacing or
     * case differences prevent a match.
     */
    @DatabaseField
    private String CodEmpresa;

    @DatabaseField
    private String CodDepto;

    @DatabaseField
    private String CodCiudad;

    @DatabaseField
    private String Descripcion;

    @DatabaseField
    private String Direccion;

    /**
     * Any of the three phones may be null; the pager joins the non-null ones with " / ".
     */
    @DatabaseField
    private String Telefono1;

    @DatabaseField
    private String Telefono2;

    @DatabaseField
    private String Telefono3;

    @DatabaseField
    private String Fax;

    @DatabaseField
    private String Mail;

    @DatabaseField
    private String Actividades;

    @DatabaseField
    private String Imagen;

    /**
     * ORMLite uses this to build instances from rows; every field starts null and id starts at 0.
     */
    public Cine() {

    }

    public Cine(String codEmpresa, String codDepto, String codCiudad, String descripcion, String direccion, String telefono1, String telefono2, String telefono3, String fax, String mail, String actividades, String imagen) {
        CodEmpresa = codEmpresa;
        CodDepto = codDepto;
        CodCiudad = codCiudad;
        Descripcion = descripcion;
        Direccion = direccion;
        Telefono1 = telefono1;
        Telefono2 = telefono2;
        Telefono3 = telefono3;
        Fax = fax;
        Mail = mail;
        Actividades = actividades;
        Imagen = imagen;
    }

    public int getId() {
        return id;
    }

    public String getCodEmpresa() {
        return CodEmpresa;
    }

    public String getCodDepto() {
        return CodDepto;
    }

    public String getCodCiudad() {
        return CodCiudad;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public String getDireccion() {
        return Direccion;
    }

    public String getTelefono1() {
        return Telefono1;
    }

    public String getTelefono2() {
        return Telefono2;
    }

    public String getTelefono3() {
        return Telefono3;
    }

    public String getFax() {
        return Fax;
    }

    public String getMail() {
        return Mail;
    }

    public String getActividades() {
        return Actividades;
    }

    public String getImagen() {
        return Imagen;
    }

    public void setCodEmpresa(String codEmpresa) {
        CodEmpresa = codEmpresa;
    }

    public void setCodDepto(String codDepto) {
        CodDepto = codDepto;
    }

    public void setCodCiudad(String codCiudad) {
        CodCiudad = codCiudad;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public void setDireccion(String direccion) {
        Direccion = direccion;
    }

    public void setTelefono1(String telefono1) {
        Telefono1 = telefono1;
    }

    public void setTelefono2(String telefono2) {
        Telefono2 = telefono2;
    }

    public void setTelefono3(String telefono3) {
        Telefono3 = telefono3;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public void setActividades(String actividades) {
        Actividades = actividades;
    }

    public void setImagen(String imagen) {
        Imagen = imagen;
    }

    //Metodos para parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same write sequence as the Parcel constructor reads; id is not part of it.
        dest.writeString(CodEmpresa);
        dest.writeString(CodDepto);
        dest.writeString(CodCiudad);
        dest.writeString(Descripcion);
        dest.writeString(Direccion);
        dest.writeString(Telefono1);
        dest.writeString(Telefono2);
        dest.writeString(Telefono3);
        dest.writeString(Fax);
        dest.writeString(Mail);
        dest.writeString(Actividades);
        dest.writeString(Imagen);
    }

    /**
     * Must mirror writeToParcel exactly, since values are read by position only.
     */
    public Cine(Parcel p){
        //El orden de lectura debe ser el mismo del escritura
        CodEmpresa=p.readString();
        CodDepto=p.readString();
        CodCiudad=p.readString();
        Descripcion=p.readString();
        Direccion=p.readString();
        Telefono1=p.readString();
        Telefono2=p.readString();
        Telefono3=p.readString();
        Fax = p.readString();
        Mail = p.readString();
        Actividades = p.readString();
        Imagen = p.readString();
    }

    /**
     * Found by name through reflection when Android unparcels a Cine, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Cine> CREATOR = new Creator<Cine>() {

        public Cine createFromParcel(Parcel p) {
            return new Cine(p);
        }

        // Creates an array of nulls of the requested length for Parcel to fill.
        public Cine[] newArray(int size) {
            return new Cine[size];
        }
    };

}
