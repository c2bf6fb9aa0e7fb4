/*
 * A film listing that ORMLite stores in the cartelera table, one string column per field, and that
 * Android can pass between components as a Parcelable. ORMLite builds rows through the no-argument
 * constructor and fills fields by reflection. The Parcel constructor rebuilds an instance from the
 * fourteen strings that writeToParcel emits, read back in the same sequence. No field is marked id
 * or generatedId. CodEmpresa may carry several company codes separated by '@', which
 * ViewPagerAdapterCine splits to decide which cinema pages show the listing.
 */
package bo.com.linxs.cartelerabolivia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cartelera")
public class Cartelera implements Parcelable{

    /**
     * Without a columnName, ORMLite names each column after its Java field, so renaming a field
     * changes the column the class expects.
     */
    @DatabaseField
    private String CodCultural;

    @DatabaseField
    private String CodCiudad;

    @DatabaseField
    private String Titulo;

    @DatabaseField
    private String Descripcion;

    @DatabaseField
    private String CodEmpresa;

    @DatabaseField
    private String Fecha;

    @DatabaseField
    private String Imagen;

    @DatabaseField
    private String Imagen2;

    @DatabaseField
    private String Video;

    @DatabaseField
    private String Tipo;

    @DatabaseField
    private String Comentario;

    @DatabaseField
    private String Biografia;

    @DatabaseField
    private String Funciones;

    @DatabaseField
    private String SeoNombre;

    /**
     * Needed by ORMLite to create instances when reading rows; it leaves every field null.
     */
    public Cartelera() {

    }

    /**
     * Arguments follow the field order; all fourteen are strings, so swapping two compiles without
     * error.
     */
    public Cartelera(String codCultural, String codCiudad, String titulo, String descripcion, String codEmpresa, String fecha, String imagen, String imagen2, String video, String tipo, String comentario, String biografia, String funciones, String seoNombre) {
        CodCultural = codCultural;
        CodCiudad = codCiudad;
        Titulo = titulo;
        Descripcion = descripcion;
        CodEmpresa = codEmpresa;
        Fecha = fecha;
        Imagen = imagen;
        Imagen2 = imagen2;
        Video = video;
        Tipo = tipo;
        Comentario = comentario;
        Biografia = biografia;
        Funciones = funciones;
        SeoNombre = seoNombre;
    }

    public String getCodCultural() {
        return CodCultural;
    }

    public String getCodCiudad() {
        return CodCiudad;
    }

    public String getTitulo() {
        return Titulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public String getCodEmpresa() {
        return CodEmpresa;
    }

    public String getFecha() {
        return Fecha;
    }

    public String getImagen() {
        return Imagen;
    }

    public String getImagen2() {
        return Imagen2;
    }

    public String getVideo() {
        return Video;
    }

    public String getTipo() {
        return Tipo;
    }

    public String getComentario() {
        return Comentario;
    }

    public String getBiografia() {
        return Biografia;
    }

    public String getFunciones() {
        return Funciones;
    }

    public String getSeoNombre() {
        return SeoNombre;
    }

    public void setCodCultural(String codCultural) {
        CodCultural = codCultural;
    }

    public void setCodCiudad(String codCiudad) {
        CodCiudad = codCiudad;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public void setCodEmpresa(String codEmpresa) {
        CodEmpresa = codEmpresa;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public void setImagen(String imagen) {
        Imagen = imagen;
    }

    public void setImagen2(String imagen2) {
        Imagen2 = imagen2;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public void setComentario(String comentario) {
        Comentario = comentario;
    }

    public void setBiografia(String biografia) {
        Biografia = biografia;
    }

    public void setFunciones(String funciones) {
        Funciones = funciones;
    }

    public void setSeoNombre(String seoNombre) {
        SeoNombre = seoNombre;
    }

    //Metodos para parcelable

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this sequence is the format: adding a field means
        // writing and reading it at the same position on both sides.
        dest.writeString(CodCultural);
        dest.writeString(CodCiudad);
        dest.writeString(Titulo);
        dest.writeString(Descripcion);
        dest.writeString(CodEmpresa);
        dest.writeString(Fecha);
        dest.writeString(Imagen);
        dest.writeString(Imagen2);
        dest.writeString(Video);
        dest.writeString(Tipo);
        dest.writeString(Comentario);
        dest.writeString(Biografia);
        dest.writeString(Funciones);
        dest.writeString(SeoNombre);
    }

    /**
     * Reads with readString in the write order; a reordered read assigns each value to the wrong
     * field without any error.
     */
    public Cartelera(Parcel p){
        //El orden de lectura debe ser el mismo del escritura
        CodCultural=p.readString();
        CodCiudad=p.readString();
        Titulo=p.readString();
        Descripcion=p.readString();
        CodEmpresa=p.readString();
        Fecha=p.readString();
        Imagen = p.readString();
        Imagen2 = p.readString();
        Video = p.readString();
        Tipo=p.readString();
        Comentario=p.readString();
        Biografia=p.readString();
        Funciones=p.readString();
        SeoNombre=p.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel Cartelera objects, for
     * example from an Intent extra.
     */
    public static final Creator<Cartelera> CREATOR = new Creator<Cartelera>() {

        public Cartelera createFromParcel(Parcel p) {
            return new Cartelera(p);
        }

        // Returns an array of nulls of the requested size for Parcel to fill.
        public Cartelera[] newArray(int size) {
            return new Cartelera[size];
        }
    };
}
