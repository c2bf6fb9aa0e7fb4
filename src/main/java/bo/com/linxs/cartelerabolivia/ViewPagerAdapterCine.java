/*
 * Fills each ViewPager page from the cinema at its position: name, address, the non-null phone
 * numbers joined by " / ", and an image loaded by Picasso. It then hands that cinema's share of
 * the cartelera list to a vertical RecyclerView through MyAdapterDetalleCine. instantiateItem adds
 * the inflated view to the pager and returns that same view as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the object directly. The recycler,
 * layout manager and adapter fields are reassigned for every page built, so they refer to the most
 * recently built page rather than the one on screen.
 */
package bo.com.linxs.cartelerabolivia;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per cinema in cines, each listing only the carteleras whose company codes include
 * that cinema's code.
 */
public class ViewPagerAdapterCine extends PagerAdapter {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    String strfecha;
    ArrayList<Cine> cines;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    ArrayList<Cartelera> cartelera;
    String ciudad;

    /**
     * Keeps the caller's lists by reference; getCount and every later instantiateItem read them as
     * they are at that moment.
     */
    public ViewPagerAdapterCine(Context context, ArrayList<Cine> cines, String ciudad, ArrayList<Cartelera> cartelera) {
        this.context = context;
        this.cines = cines;
        this.ciudad = ciudad;
        this.cartelera = cartelera;
    }

    @Override
    public int getCount() {
        // The page count follows cines, so the pager changes size only when that list does.
        return cines.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView titulo;
        TextView direccion;
        TextView telefono;
        String telefonos;
        ImageView img;
        ViewHolder holder = new ViewHolder();

        inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false returns the page view itself rather than the
        // container, so it can be added explicitly below and returned as the key.
        View itemView = inflater.inflate(R.layout.viewpager_item_cine, container,
                false);

        img = (ImageView) itemView.findViewById(R.id.image_cine_detalle);
        titulo = (TextView) itemView.findViewById(R.id.text_titulo);
        titulo.setText(cines.get(position).getDescripcion());

        direccion = (TextView) itemView.findViewById(R.id.text_direccion);
        direccion.setText(cines.get(position).getDireccion());

        telefono = (TextView) itemView.findViewById(R.id.text_telefono);
        // A separator is added only once something precedes it: with Telefono1 null, Telefono2
        // "111" and Telefono3 "222" the text is "111 / 222", and all three null leaves the field
        // empty.
        telefonos = "";
        if(cines.get(position).getTelefono1() != null)
            telefonos = telefonos + cines.get(position).getTelefono1();
        if(cines.get(position).getTelefono2() != null)
            telefonos = telefonos + (telefonos.isEmpty() ? "" : " / ") + cines.get(position).getTelefono2();
        if(cines.get(position).getTelefono3() != null)
            telefonos = telefonos + (telefonos.isEmpty() ? "" : " / ") + cines.get(position).getTelefono3();
        telefono.setText(telefonos);

        String URL = "http://www.images-host.example/cartelera/imagenes/" + cines.get(position).getImagen();
        // fit() waits for the ImageView to be measured and scales the image to it, and
        // centerInside() keeps the whole image visible inside those bounds.
        Picasso.with(itemView.getContext()).load(URL).fit().centerInside().into(img);

        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.my_recycler_cine_detalle);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Only the listings whose '@'-separated company codes include this cinema
        ArrayList<Cartelera> porcine;
        porcine = new ArrayList<Cartelera>();
        for(int i=0; i<cartelera.size(); i++){
            // The escaped '@' splits on the literal character, so "10@12" yields "10" and "12" and
            // matches a cinema whose code is "12"; a string without '@' yields only itself. A
            // listing is added once per matching piece, so a repeated code adds it again.
            String[] cad = cartelera.get(i).getCodEmpresa().split("\\@");
            for (int j = 0; j < cad.length; j++) {
                if(cines.get(position).getCodEmpresa().toString().equals(cad[j])) {
                    porcine.add(cartelera.get(i));
                }
            }

        }
        mAdapter = new MyAdapterDetalleCine(porcine, ciudad, cines.get(position).getCodEmpresa().toString());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Add viewpager_item_cine.xml to ViewPager
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove viewpager_item_cine.xml from ViewPager
        ((ViewPager) container).removeView((View) object);

    }

    static class ViewHolder {
        WebView webView;
        TextView text;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across a restore; pages are
        // rebuilt from the lists.
        return null;
    }

}
