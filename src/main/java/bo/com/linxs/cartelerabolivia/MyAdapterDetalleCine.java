/*
 * Binds each Cartelera entry of a list into a rows_cine row: a poster image loaded by Picasso and
 * a WebView showing an HTML card with the title, the biography on larger screens, and the
 * showtimes for one cinema. The cinema code given at construction chooses which '@'-separated slot
 * of the entry's company codes and showtimes is rendered. getSizeName reads the screen size class
 * to decide whether the biography is shown. Tapping a row starts VerPelicula with the row position
 * and the whole list.
 */
package bo.com.linxs.cartelerabolivia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyAdapterDetalleCine extends RecyclerView.Adapter<MyAdapterDetalleCine.ViewHolder> {

    /**
     * Backing list, kept as passed by the caller; getItemCount and every bind index into it, and
     * the click handler sends it whole in the Intent.
     */
    private ArrayList<Cartelera> pojos;

    /**
     * Shared by all rows and reassigned on every bind, so after binding it refers only to the
     * image view of the row bound most recently.
     */
    ImageView mNetworkImageView;

    String ciudad;
    /**
     * Cinema code compared with each '@'-separated entry of getCodEmpresa to choose which showtime
     * slot is rendered.
     */
    String cine;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the inflated rows_cine root so onBindViewHolder can look up the image and WebView
         * children inside it on each bind.
         */
        public View view;
        public ViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyAdapterDetalleCine(ArrayList<Cartelera> pojos,String ciudad, String cine) {
        this.pojos=pojos;
        this.ciudad=ciudad;
        this.cine=cine;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapterDetalleCine.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rows_cine, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final View itemView=holder.view;
        String IMAGE_URL="http://www.cinema-guide.example/agendacultural/imagenes/"+pojos.get(position).getImagen();

        mNetworkImageView= (ImageView) itemView.findViewById(R.id.imageView_cine);
        // fit() waits until the ImageView is measured and resizes the download to its bounds;
        // centerInside() scales it to fit wholly inside them without cropping.
        Picasso.with(itemView.getContext()).load(IMAGE_URL).fit().centerInside().into(mNetworkImageView);

        WebView webView = (WebView) itemView.findViewById(R.id.webViewdetalle);
        // These settings are applied on every bind, to whichever WebView the recycled row holds,
        // before its HTML is reloaded below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {});
        // Inline stylesheet for the card's head; its #page .alist selectors match the nested divs
        // built into summary below.
        String css="*{padding:0; margin:0}" +
                "body{font:normal 11px Verdana;}" +
                "ul, li{list-style:none;display:block}" +
                "#page .alist{margin:0 0 0 0; border:#E1E1E1 solid 1px;}" +
                "#page .alist a{text-decoration:none}" +
                "#page .alist a:hover{ text-decoration:underline}" +
                "#page .alist li.o1{background:#F8F8F8;}" +
                "#page .alist li.o2{background:#F2F2F2; padding:0px 0; margin:0px 0}" +
                "#page .alist li .res{width:100%}" +
                "#page .alist li h2 a, #page .alist li h2 a a:visited{font:normal 25px \"Fjalla One\", sans-serif;color:#333}" +
                "#page .alist li h2 a:hover{color:#000;text-decoration:underline}" +
                "#page .alist li p{padding:3px 0; font-family:\"Roboto\", sans-serif}" +
                "#page .alist li p.sin{color:#666; font:normal 12px Arial, Helvetica, sans-serif}" +
                "#page .alist li p a{color:#1C74D5}" +
                "#page .alist li p.lnk{clear:both}" +
                "#page .alist li p.emp{color:#900}" +
                "#page .alist li p.emp a{font:bold 12px Arial;color:#900;display:block;float:left; padding:3px 5px; margin:3px 3px 0 0;background:#E4E4E4}" +
                "#page .alist li p.emp a:hover{background:#C4C4C4; text-decoration:none}" +
                "#page .alist li p.emp span{font-weight:normal;font-style:italic; color:#900; font-size:9px}" +
                "#page .alist li .cle{clear:both;}" +
                "#page .alist li .res table{background:#EEE;border-collapse:collapse;font-size:12px;}" +
                "#page .alist li .res td{background:#F8F8F8;border:#E6E6E6 solid 1px;padding:3px;color:#666}" +
                "#page .alist li .res td.e{background:#E6E6E6;}" +
                "#page .alist li span.sub{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/sub.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}" +
                "#page .alist li span.esp{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/esp.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}" +
                "#page .alist li span.dob{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/dob.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px; clear:left}" +
                "#page .alist li .alert{ border:#900; padding:10px; background:#FFE1E1; color:#900}";

        // Company codes and showtimes are parallel '@'-separated lists: the i-th code owns the
        // i-th showtime slot, so func needs at least as many slots as empresa has codes. With
        // codes 'A@B', showtimes 'x|-|-@y|-|-' and cine 'B', slot 'y|-|-' is rendered.
        String[] empresa=pojos.get(position).getCodEmpresa().split("\\@");
        // Stays 0 when no code equals cine, so the first slot is shown; with duplicate codes the
        // last match wins because the loop does not break.
        int posi=0;
        for(int i=0;i<empresa.length;i++) {
            if(empresa[i].toString().equals(cine)){
                posi=i;
            }
        }

        String em="";
        String[] func=pojos.get(position).getFunciones().split("\\@");

        //posicion de cine

        for(int i=0;i<empresa.length;i++) {
            // Only slot posi produces a table, and posi is always a valid index of empresa, so em
            // ends up holding exactly one table.
            if (i == posi) {
                    // Each slot holds three '|'-separated fields in the order 3D, 2D, normal; '-'
                    // omits that format's row, so 'x|-|z' yields a 3D row with x and a NORMAL row
                    // with z. String.split drops trailing empty fields, so all three need a value.
                    String[] cadena = func[i].split("\\|");
                    em += "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">";
                    if (!cadena[0].toString().equals("-")) {
                        em += "<tr><td width=\"15%\" class=\"o\"><strong>3D</strong></td><td class=\"e\"> " + cadena[0] + "</td></tr>";
                    }
                    if (!cadena[1].toString().equals("-")) {
                        em += "<tr><td width=\"15%\" class=\"o\"><strong>2D</strong></td><td class=\"e\"> " + cadena[1] + "</td></tr>";
                    }
                    if (!cadena[2].toString().equals("-")) {
                        em += "<tr><td width=\"15%\" class=\"o\"><strong>NORMAL</strong></td><td class=\"e\"> " + cadena[2] + "</td></tr>";
                    }
                    em += "</table>";
                }
            }

        // the synopsis is hidden on small and normal screens
        String tipo = getSizeName(holder.view.getContext());
        String desc=pojos.get(position).getBiografia();
        // tipo is one of the literals returned by getSizeName; for large, xlarge and undefined
        // sizes the biography is kept.
        if(tipo=="small" || tipo=="normal"){
        desc="";
        }
        // Title, biography and the showtime table are concatenated into the HTML as they are, so
        // any markup inside these fields is rendered by the WebView.
        String summary = "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><style>"+css+"</style></head><body>"+
                "<div id=\"wrapper\">"+
                "  <div id=\"container\">"+
                "    <div id=\"page\">"+
                "      <div class=\"alist\"><ul><li class=\"o1\">"+
                "   <div class=\"res\">"+
                "       <h2>"+pojos.get(position).getTitulo()+"</h2>"+
                "       <p class=\"sin\">"+desc+"</p>"+em+
                "   </div>"+
                "   <div class=\"cle\"></div></li></ul></div>  "+
                "  </div>"+
                "    <div class=\"clear\"></div>"+
                "  </div>"+
                "</div>"+
                "</body>";

        // Renders the card directly from the generated string, as UTF-8 HTML.
        webView.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");

        // A new listener replaces the previous one on each bind, so a recycled row opens the entry
        // it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.view.getContext(), VerPelicula.class);
                intent.putExtra("pos", position);
                // 'PELICULA' is the same label that ViewPagerAdapter tests before adding its
                // schedule section.
                intent.putExtra("titulo", "PELICULA");
                // The list goes in as a Serializable extra, so every Cartelera in it must itself
                // be serializable when the Intent is sent.
                intent.putExtra("arraylist",pojos);
                holder.view.getContext().startActivity(intent);
            }
        });
    }
    /**
     * Maps the size class of the screen to a label: 'small', 'normal', 'large', 'xlarge', or
     * 'undefined' for any other value.
     */
    private static String getSizeName(Context context) {
        // The mask keeps only the size class, dropping the other flags packed into screenLayout
        // such as the long-screen and layout-direction bits.
        final int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String tamanio="";
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                tamanio="xlarge";
                 break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                tamanio="large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                tamanio="normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                tamanio="small";
                break;
            default:
                tamanio="undefined";
        }
        return tamanio;
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return pojos.size();
    }

}
