/*
 * Shows a list of Cine items as RecyclerView rows, with the city string given at construction
 * picking the row layout and which views get filled. The four city-name modes show a name and a
 * logo; "lp" shows a detail row with name, address, phone and activities. Every row loads the
 * cinema logo with Picasso and, on click, opens DetalleCine with the position, the city string,
 * the cinema list and the Cartelera list. The Cartelera list is not read by this adapter; it is
 * only forwarded.
 */
package bo.com.linxs.cartelerabolivia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyAdapterCine
        extends RecyclerView.Adapter<MyAdapterCine.ViewHolder> {
    /**
     * Target of the Picasso load after the switch in onBindViewHolder; each listed city case
     * points it at the ImageView of the row being bound.
     */
    ImageView img_logo;
    ImageLoader mImageLoader;
    NetworkImageView mNetworkImageView;
    /**
     * Switched on in both onCreateViewHolder and onBindViewHolder; the cases are "La Paz",
     * "Cochabamba", "Santa Cruz", "Sucre" and "lp".
     */
    String ciudad=null;
    /**
     * Only forwarded to DetalleCine on click; no row reads it.
     */
    private ArrayList<Cartelera> cartelera;
    private ArrayList<Cine> pojos;
    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ViewHolder(View v) {
            super(v);
            this.view = v;
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyAdapterCine(ArrayList<Cine> pojos,ArrayList<Cartelera> cartelera,String ciudad) {


        this.pojos = pojos;
        this.ciudad = ciudad;

        this.cartelera = cartelera;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapterCine.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v = null;

        // viewType is unused, so one layout serves all rows. A null city throws
        // NullPointerException at this switch, and an unlisted value leaves v null.
        switch (ciudad) {
            case "La Paz":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_lapaz, parent, false);
                break;

            case "Cochabamba":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_cocha, parent, false);
                break;
            case "Santa Cruz":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_scruz, parent, false);

                break;
            case "Sucre":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_sucre, parent, false);
                break;
            case "lp":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_cine_detalle, parent, false);
                break;
        }

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position



        String IMAGE_URL = "http://www.portal-cines.example/cartelera/imagenes/"+pojos.get(position).getImagen();

        // The four city cases differ only in view ids; each shows getDescripcion as the name.
        switch (ciudad) {
            case "La Paz":
                TextView name = (TextView) holder.view.findViewById(R.id.btituloLapaz);

                img_logo = (ImageView) holder.view.findViewById(R.id.imageViewLaPaz);

                name.setText(pojos.get(position).getDescripcion());
                break;
            case "Cochabamba":


                TextView namecocha = (TextView) holder.view.findViewById(R.id.btituloCocha);
                img_logo = (ImageView) holder.view.findViewById(R.id.imageViewCocha);

                namecocha.setText(pojos.get(position).getDescripcion());

                break;
            case "Santa Cruz":
                TextView namescruz = (TextView) holder.view.findViewById(R.id.btituloScruz);
                img_logo = (ImageView) holder.view.findViewById(R.id.imageViewScruz);

                namescruz.setText(pojos.get(position).getDescripcion());

                break;
            case "Sucre":
                TextView namesucre = (TextView) holder.view.findViewById(R.id.btituloSucre);
                img_logo = (ImageView) holder.view.findViewById(R.id.imageViewSucre);

                namesucre.setText(pojos.get(position).getDescripcion());

                break;
            // Detail row: each text field is set straight from a Cine getter, and TextView shows a
            // null value as empty text.
            case "lp":
                TextView cine_titulo = (TextView) holder.view.findViewById(R.id.cine_titulo);
                img_logo = (ImageView) holder.view.findViewById(R.id.imageView_cine_logo);

                cine_titulo.setText(pojos.get(position).getDescripcion());



                TextView cine_direccion = (TextView) holder.view.findViewById(R.id.cine_direccion);

                cine_direccion.setText(pojos.get(position).getDireccion());

                TextView cine_telf = (TextView) holder.view.findViewById(R.id.cine_telf);

                cine_telf.setText(pojos.get(position).getTelefono1());


                TextView cine_descripcion = (TextView) holder.view.findViewById(R.id.cine_descripcion);

                cine_descripcion.setText(pojos.get(position).getActividades());
                break;
        }
        // Runs for every mode after the switch, so each case must leave img_logo pointing at this
        // row's ImageView.
        Picasso.with(holder.view.getContext()).load(IMAGE_URL)
                .placeholder(R.drawable.placeholder) // optional
                .error(R.drawable.placeholder)         // optional
                .fit()
                .centerInside()
                .into(img_logo);
        // Replaces any listener from an earlier bind of this recycled row, capturing the position
        // as it was at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        holder.view.getContext(),
                        DetalleCine.class
                );
                intent.putExtra("pos", position);
                intent.putExtra("ciudad", ciudad);


                // Both lists are ArrayLists, so each goes through the Serializable overload of
                // putExtra.
                intent.putExtra("arraylist", pojos);
                intent.putExtra("cartelera", cartelera);


                holder.view.getContext().startActivity(intent);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Row count follows the Cine list only; the size of cartelera plays no part.
        return pojos.size();
    }
}
