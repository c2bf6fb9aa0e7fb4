/*
 * Turns a list of Cartelera items into RecyclerView rows. The mode string given at construction
 * picks one row layout in onCreateViewHolder and the matching fill logic in onBindViewHolder, so
 * the two must agree for every mode. Binding loads a poster into the row's ImageView with Picasso.
 * In the "phoy" and "pestreno" modes it also builds an HTML card with inline CSS and loads it into
 * a WebView, and "phoy" adds cinema names read through the ORMLite helper. Each bound row gets a
 * click listener that opens VerPelicula with the clicked position, a heading label chosen by mode,
 * and the whole list.
 */
package bo.com.linxs.cartelerabolivia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;
import bo.com.linxs.cartelerabolivia.util.OrmliteOpenHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Binds movie rows for a RecyclerView. The mode string modo picks the row layout, which views get
 * filled and the label sent on click. One adapter instance uses one mode for all of its rows.
 */
public class MyAdapter
        extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
/**
 * Shared by all binds: each mode's case reassigns it from the row being bound before Picasso
 * writes into it, so it carries no per-row state from one call to the next.
 */
ImageView mNetworkImageView;


/**
 * Selects layout, bound views and click label; the values handled are "pestelar", "hoy",
 * "estreno", "phoy" and "pestreno".
 */
String modo=null;

    /**
     * Backing list, read by position on bind and passed whole to VerPelicula on click; its size is
     * the item count.
     */
    private ArrayList<Cartelera> pojos;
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
    public MyAdapter(ArrayList<Cartelera> pojos,String modo) {
        // The list is stored by reference, not copied, so later changes the caller makes to it are
        // what the adapter reads.
        this.pojos = pojos;
        this.modo = modo;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = null;

        // viewType is ignored: every row in this adapter uses the same layout, chosen by modo.
        switch (modo) {
            case "pestelar":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_estelar, parent, false);
                break;

            case "hoy":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows, parent, false);
                break;
            case "estreno":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_estreno, parent, false);
                break;
            case "phoy":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_peli_hoy, parent, false);
                break;
            // "pestreno" shares the rows_peli_hoy layout with "phoy"; both bind imageView_phoy and
            // webViewphoy.
            case "pestreno":
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rows_peli_hoy, parent, false);
                break;
        }

        // A null modo throws NullPointerException at the switch itself; any other unlisted value
        // leaves v still null here.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    /**
     * Maps the device's screen size class to a lowercase name; any size value not listed gives
     * "undefined". Only the "phoy" bind calls it, to decide whether to show the synopsis.
     */
    private static String getSizeName(Context context) {
        String s_return="";
        int screenLayout = context.getResources().getConfiguration().screenLayout;

        // screenLayout packs several fields, so the mask keeps just the size bits; a normal-size
        // screen with other layout bits set still matches SCREENLAYOUT_SIZE_NORMAL.
        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                s_return= "large";

                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                s_return= "normal";

                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                s_return= "small";
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                s_return= "xlarge";

                break;
            default:
                s_return= "undefined";

                break;
        }
        return s_return;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position

        String IMAGE_URL = "http://www.portal-cines.example/agendacultural/imagenes/"+pojos.get(position).getImagen();

        // IMAGE_URL, built above from the item's image name, is used by every mode except
        // "pestelar", which loads a cover from a separate path.
        switch (modo) {
            case "pestelar":
                String portada[]=pojos.get(position).getTipo().split("\\@");
                Log.i("*********==> ",portada[1]);
                String IMAGE_URL1 = "http://www.portal-cines.example/cartelera/portada/"+portada[1];
                mNetworkImageView = (ImageView) holder.view.findViewById(R.id.imageView);
                // fit() makes Picasso wait until the ImageView is measured and resize to it;
                // centerInside keeps the whole image visible, and the placeholder shows while
                // loading and when the load fails.
                Picasso.with(holder.view.getContext()).load(IMAGE_URL1)
                        .placeholder(R.drawable.placeholder) // optional
                        .error(R.drawable.placeholder)         // optional
                        .fit()
                        .centerInside()
                        .into(mNetworkImageView);
                break;
            case "hoy":
                mNetworkImageView = (ImageView) holder.view.findViewById(R.id.imageView);



                Picasso.with(holder.view.getContext()).load(IMAGE_URL)
                        .placeholder(R.drawable.placeholder) // optional
                        .error(R.drawable.placeholder)         // optional
                        .fit()
                        .centerInside()
                        .into(mNetworkImageView);
                break;
            case "estreno":
                mNetworkImageView = (ImageView) holder.view.findViewById(R.id.imageView_estreno);
                TextView festreno = (TextView) holder.view.findViewById(R.id.festreno);

                // getFunciones is split on '|' and needs at least three parts; they are shown as
                // second - first - third, so "a|b|c" reads "b - a - c".
                String         fecha[]=pojos.get(position).getFunciones().split("\\|");
                festreno.setText(fecha[1]+" - "+fecha[0]+" - "+fecha[2]);
                Picasso.with(holder.view.getContext()).load(IMAGE_URL)
                        .placeholder(R.drawable.placeholder) // optional
                        .error(R.drawable.placeholder)         // optional
                        .fit()
                        .centerInside()
                        .into(mNetworkImageView);

                break;
            case "pestreno":

                mNetworkImageView = (ImageView) holder.view.findViewById(R.id.imageView_phoy);


                WebView webView1 = (WebView)holder.view.findViewById(R.id.webViewphoy);
                // The WebView is configured again on every bind, because recycled rows come back
                // with the same WebView; the anonymous WebChromeClient overrides nothing.
                webView1.getSettings().setJavaScriptEnabled(true);
                webView1.getSettings().setPluginState(WebSettings.PluginState.ON);

                webView1.setWebChromeClient(new WebChromeClient() {

                });

                // Unlike "phoy", the synopsis is kept on every screen size.
                String desc1=pojos.get(position).getBiografia();


                // Stylesheet inlined into the page head; its selectors target the #page .alist
                // structure built in summary1 below.
                String css1="*{padding:0; margin:0}body{font:normal 11px Verdana;}ul, li{list-style:none;display:block}#page .alist{margin:0 0 0 0; border:#E1E1E1 solid 1px;}#page .alist a{text-decoration:none}#page .alist a:hover{ text-decoration:underline}#page .alist li.o1{background:#F8F8F8;}#page .alist li.o2{background:#F2F2F2; padding:0px 0; margin:0px 0}#page .alist li .res{width:100%}#page .alist li h2 a, #page .alist li h2 a a:visited{font:normal 25px \"Fjalla One\", sans-serif;color:#333}#page .alist li h2 a:hover{color:#000;text-decoration:underline}#page .alist li p{padding:3px 0; font-family:\"Roboto\", sans-serif}#page .alist li p.sin{color:#666; font:normal 12px Arial, Helvetica, sans-serif}#page .alist li p a{color:#1C74D5}#page .alist li p.lnk{clear:both}#page .alist li p.emp{color:#900}#page .alist li p.emp a{font:bold 12px Arial;color:#900;display:block;float:left; padding:3px 5px; margin:3px 3px 0 0;background:#E4E4E4}#page .alist li p.emp a:hover{background:#C4C4C4; text-decoration:none}#page .alist li p.emp span{font-weight:normal;font-style:italic; color:#900; font-size:9px}#page .alist li .cle{clear:both;}#page .alist li .res table{background:#EEE;border-collapse:collapse;font-size:12px;}#page .alist li .res td{background:#F8F8F8;border:#E6E6E6 solid 1px;padding:3px;color:#666}#page .alist li .res td.e{background:#E6E6E6;}#page .alist li span.sub{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/sub.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li span.esp{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/esp.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li span.dob{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/dob.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li .alert{ border:#900; padding:10px; background:#FFE1E1; color:#900}";

                // Same '|' split as "estreno", needing at least three parts; each part is
                // HTML-escaped and laid out as "second de first de third".
                String         cadFec[]=pojos.get(position).getFunciones().split("\\|");
                String fechaestreno="<div class=\"fechaestreno\">ESTRENO EN BOLIVIA "+TextUtils.htmlEncode(cadFec[1])+" de "+TextUtils.htmlEncode(cadFec[0])+" de "+TextUtils.htmlEncode(cadFec[2])+"</div>";

                // Title and synopsis go through String.valueOf, so null prints as the text "null",
                // then through htmlEncode so characters such as < and & appear as text rather than
                // markup.
                String summary1 = "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><style>"+css1+"</style></head><body><div id=\"wrapper\">  <div id=\"container\">    <div id=\"page\">      <div class=\"alist\"><ul><li class=\"o1\">   <div class=\"res\">       <h2>"+TextUtils.htmlEncode(String.valueOf(pojos.get(position).getTitulo()))+"</h2>       <p class=\"sin\">"+TextUtils.htmlEncode(String.valueOf(desc1))+"</p>"+fechaestreno+"   </div>   <div class=\"cle\"></div></li></ul></div>    </div>    <div class=\"clear\"></div>  </div></div></body>";
                // The page is passed in as a string, declared UTF-8 to match the meta charset in
                // its head.
                webView1.loadDataWithBaseURL("", summary1, "text/html", "UTF-8", "");


                Picasso.with(holder.view.getContext()).load(IMAGE_URL)
                        .placeholder(R.drawable.placeholder) // optional
                        .error(R.drawable.placeholder)         // optional
                        .fit()
                        .centerInside()
                        .into(mNetworkImageView);
                break;
            case "phoy":
                mNetworkImageView = (ImageView) holder.view.findViewById(R.id.imageView_phoy);




                WebView webView = (WebView)holder.view.findViewById(R.id.webViewphoy);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);

                webView.setWebChromeClient(new WebChromeClient() {

                });


                // The screen size name decides just below whether the synopsis is kept.
                String tipo = getSizeName(holder.view.getContext());

                String desc=pojos.get(position).getBiografia();


                // the synopsis is left out on small and normal screens
                if (tipo=="small" || tipo=="normal"){
                    desc="";
                }



                String css="*{padding:0; margin:0}body{font:normal 11px Verdana;}ul, li{list-style:none;display:block}#page .alist{margin:0 0 0 0; border:#E1E1E1 solid 1px;}#page .alist a{text-decoration:none}#page .alist a:hover{ text-decoration:underline}#page .alist li.o1{background:#F8F8F8;}#page .alist li.o2{background:#F2F2F2; padding:0px 0; margin:0px 0}#page .alist li .res{width:100%}#page .alist li h2 a, #page .alist li h2 a a:visited{font:normal 25px \"Fjalla One\", sans-serif;color:#333}#page .alist li h2 a:hover{color:#000;text-decoration:underline}#page .alist li p{padding:3px 0; font-family:\"Roboto\", sans-serif}#page .alist li p.sin{color:#666; font:normal 12px Arial, Helvetica, sans-serif}#page .alist li p a{color:#1C74D5}#page .alist li p.lnk{clear:both}#page .alist li p.emp{color:#900}#page .alist li p.emp a{font:bold 12px Arial;color:#900;display:block;float:left; padding:3px 5px; margin:3px 3px 0 0;background:#E4E4E4}#page .alist li p.emp a:hover{background:#C4C4C4; text-decoration:none}#page .alist li p.emp span{font-weight:normal;font-style:italic; color:#900; font-size:9px}#page .alist li .cle{clear:both;}#page .alist li .res table{background:#EEE;border-collapse:collapse;font-size:12px;}#page .alist li .res td{background:#F8F8F8;border:#E6E6E6 solid 1px;padding:3px;color:#666}#page .alist li .res td.e{background:#E6E6E6;}#page .alist li span.sub{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/sub.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li span.esp{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/esp.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li span.dob{display:block; background: url(http://www.portal-cines.example/cartelera/imagenes/dob.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}#page .alist li .alert{ border:#900; padding:10px; background:#FFE1E1; color:#900}";
                // getCodEmpresa holds one or more cinema codes separated by '@'; "A@B" queries A
                // then B, and a value with no '@' is a single code.
                String empresa[]=pojos.get(position).getCodEmpresa().split("\\@");
                // ORMLite helpers are reference counted: this getHelper is paired with the
                // releaseHelper after the loop, so every "phoy" bind acquires and releases the
                // helper once.
                OrmliteOpenHelper helper = OpenHelperManager.getHelper(holder.view.getContext(), OrmliteOpenHelper.class);
                ArrayList<Cine> cines=null;
                // Each matching cinema name is appended escaped as an <a> element; two matches
                // give <p class="emp"><a>X</a> <a>Y</a> </p> once closed below.
                String em="<p class=\"emp\">";
                // Only the first matching Cine row's description is used. A code with no Cine row
                // is left out, and so is one whose query throws a SQLException (printed), so the
                // paragraph can end up empty.
                for (int i=0;i<empresa.length;i++) {

                    try {
                        // Runs on the thread calling onBindViewHolder, which is the UI thread,
                        // once per code in the row.
                        cines = (ArrayList<Cine>) helper.getCineDAO().queryBuilder().where()
                                .eq("CodEmpresa", empresa[i]).query();
                        if (!cines.isEmpty()) {
                            em = em + "<a>" + TextUtils.htmlEncode(String.valueOf(cines.get(0).getDescripcion())) + "</a> ";
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                OpenHelperManager.releaseHelper();
                em=em+"</p>";


                // Same page shape as "pestreno", with the cinema paragraph where the release-date
                // block sits there; desc is empty here on small and normal screens.
                String summary = "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><style>"+css+"</style></head><body><div id=\"wrapper\">  <div id=\"container\">    <div id=\"page\">      <div class=\"alist\"><ul><li class=\"o1\">   <div class=\"res\">       <h2>"+TextUtils.htmlEncode(String.valueOf(pojos.get(position).getTitulo()))+"</h2>       <p class=\"sin\">"+TextUtils.htmlEncode(String.valueOf(desc))+"</p>"+em+"   </div>   <div class=\"cle\"></div></li></ul></div>    </div>    <div class=\"clear\"></div>  </div></div></body>";
                webView.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");



                Picasso.with(holder.view.getContext()).load(IMAGE_URL)
                        .placeholder(R.drawable.placeholder) // optional
                        .error(R.drawable.placeholder)         // optional
                        .fit()
                        .centerInside()
                        .into(mNetworkImageView);
                break;
        }
        // Setting a new listener replaces the one from any earlier bind of this recycled row, and
        // the listener captures this bind's position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        holder.view.getContext(),
                        VerPelicula.class
                );
                // pos is the index of the clicked item within the arraylist extra sent below.
                intent.putExtra("pos", position);
                // These two checks split the five modes into two labels: "PELICULA" for hoy, phoy
                // and pestelar, "ESTRENO" for estreno and pestreno; any other mode sends no
                // titulo.
                if (modo.equals("hoy")  || modo.equals("phoy") || modo.equals("pestelar")) {
                    intent.putExtra("titulo", "PELICULA");
                }

                if (modo.equals("estreno") || modo.equals("pestreno")) {
                    intent.putExtra("titulo", "ESTRENO");
                }


                // ArrayList is Serializable, so this resolves to the Serializable overload of
                // putExtra.
                intent.putExtra("arraylist", pojos);


                holder.view.getContext().startActivity(intent);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Every item of the list becomes a row; the mode filters nothing.
        return pojos.size();
    }
}
