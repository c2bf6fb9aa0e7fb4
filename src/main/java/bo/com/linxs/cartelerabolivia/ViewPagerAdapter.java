/*
 * Builds one ViewPager page per Cartelera entry from viewpager_item. The first WebView shows the
 * title, poster and comment, plus a premiere date for the 'ESTRENO' label. The second shows a
 * technical sheet parsed from the '|'-separated description, preceded for the 'PELICULA' label by
 * a per-cinema schedule whose cinema names come from ORMLite lookups. A horizontal RecyclerView
 * lists trailers through MyAdapterTrailer. Each page's key object is its inflated view, which
 * isViewFromObject compares against and destroyItem removes.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;
import bo.com.linxs.cartelerabolivia.util.OrmliteOpenHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<Cartelera> peliculas;
    LayoutInflater inflater;
    /**
     * Mode label set by the caller: 'PELICULA' adds the schedule, 'ESTRENO' adds the premiere
     * date, and any other value adds neither.
     */
    String titulo;
    /**
     * These recycler fields are overwritten by every instantiateItem call, so they hold the views
     * of the page created last, not of the page on screen.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView mRecyclerViewFotos;
    private RecyclerView.Adapter mAdapterFotos;
    private RecyclerView.LayoutManager mLayoutManagerFotos;


    public ViewPagerAdapter(Context context, ArrayList<Cartelera> peliculas, String titulo) {
        this.context = context;
        this.peliculas = peliculas;
        this.titulo=titulo;
    }

    @Override
    public int getCount() {
        // One page per entry; the list is read live, so a change in its size has to be followed by
        // notifyDataSetChanged before the pager uses it.
        return peliculas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a reference comparison
        // identifies the page.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // A fresh holder per page that is never attached to the view; it only groups the two
        // WebViews during this call.
        ViewHolder holder = new ViewHolder();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching, so the page root itself is returned; it is added to the
        // ViewPager explicitly just before returning.
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);


        holder.vistanota = (WebView) itemView.findViewById(R.id.webView);
        holder.vistanota2= (WebView) itemView.findViewById(R.id.webView2);


        // Stylesheet shared by both generated documents; the #page and #wrapper selectors match
        // the div nesting built below.
        String css="#page h2{background:#616161; color:#FFF; font:bold 20px \"Trebuchet MS\", Arial, Helvetica, sans-serif;padding:5px 10px; clear:both}" +
                "#page .titul{padding:5px 10px;background:#616161;position:relative;} " +
                "#page .titul h1{font:bold 25px \"Trebuchet MS\", Arial, Helvetica, sans-serif;color:#FFF;background:#616161;padding:5px 10px; clear:both}" +
                "#page .titul h1 a{color:#FFF}" +
                "#page .titul #social-media{overflow:hidden;padding-left:10px}" +
                "#page .titul #social-media #media-like{float:left}" +
                "#page .titul #social-media #media-share{float:right}" +
                "#page .sin{font:normal 12px Arial;padding:5px 10px; margin:10px 0 0 0}" +
                "#page .sin small{color:#666}" +
                "#page .fechaestreno{font:bold 14px Arial;padding:5px 10px; margin:10px 0 0 0}" +
                "#page .trailer{ background:#F2F2F2}" +
                "#page .imgs{float:right; width:160px; margin:10px 10px; text-align:right;}" +
                "#page .defer{background: #E1E1E1}" +
                "#page .ftec{margin:5px 0 5px 0;border:#E1E1E1 solid 1px; color:#000; padding:5px}" +
                "#page .ftec td{padding:5px;font:normal 12px Arial}" +
                "#page .cines {padding:5px;border:#E1E1E1 solid 1px; margin:0 0 5px 0; font:normal 12px Arial}" +
                "#page .cines span{color:#666666; font-size:11px}" +
                "#page .cines div{margin:5px}" +
                "#page .ftec tr{margin:3px}" +
                "#page .cines small{color:#900;font-size:12px}" +
                "#page .cines table{background:#E1E1E1; border-collapse:collapse; margin:0 0 5px 0}" +
                "#page .cines td{padding:5px; font:normal 12px Arial; color:#000;border:#E1E1E1 solid 1px; background:#E1E1E1}" +
                "#page .cines td.e{background:#F8F8F8}" +
                "#page .cines td.o{background:#D2D2D2}" +
                "#page .cines td strong a{color:#000; font:bold 15px Arial, Helvetica, sans-serif}" +
                "#page .cines td strong a:visited{color:#000;}" +
                "#page .cines td.o strong{color:#000;font:bold 12px Verdana, Geneva, sans-serif}" +
                "#page .cines table.thover{border:none}" +
                "#page .cines table.thover td{color:#FFF;border:#666 solid 1px;background:#666}" +
                "#page .cines table.thover span{color:#CCC;font-size:11px}" +
                "#page .cines table.thover td strong a{color:#FFF;}" +
                "#page .cines table.thover td strong a:visited{color:#FFF}" +
                "#page .cines table.thover td.e{background:#7E7E7E}" +
                "#page .cines table.thover td.o{background:#707070}" +
                "#page .cines table.thover td.o strong{color:#FFF;}" +
                "#page h2 a{color:#FFF}" +
                "#page h2 a:hover{color:#CCC}" +
                "#page h2 a:visited{color:#FFF}" +
                "#page .cines span.sub{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/sub.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px;}" +
                "#page .cines span.esp{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/esp.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px;}" +
                "#page .cines span.dob{display:block; background: url(http://www.cinema-guide.example/cartelera/imagenes/dob.png) no-repeat; width:28px; height:14px; float:left; margin-right:5px;}" +
                "#page .manfer{padding:5px 0 10px 0;color:#666; width:200px}" +
                "#page .manfer a{color:#666; display:block;font:normal 11px Arial;background:#EFEFEF;padding:5px;border:#D3D3D3 solid 1px}" +
                "#page .manfer a:hover{ background:#D3D3D3;color:#333}" +
                "#wrapper .contmedia{padding:5px;background-color:#F2F2F2;overflow:hidden}" +
                "#wrapper .contmedia ul{display:inline}" +
                "#wrapper .contmedia ul li{float:left;margin-right:5px;margin-top:5px}" +
                "#wrapper .contmedia ul li a{height:100px; width:100px;display:block}" +
                "#wrapper .contmedia ul li a:hover{ opacity:0.8; filter:alpha(opacity=80);}" +
                "#wrapper .tcomentario{margin-top:20px; margin-bottom:10px; text-align:left}" +
                "#page #adds{margin-top:10px}" +
                "#page #adds div.gogl{float:left; width:468px}" +
                "#page #adds div.adds2{ float:right; width:175px}" +
                "#estrenos {background:#000 url(http://www.cinema-guide.example/cartelera/imagenes/fndesterno.jpg) no-repeat; margin-top:10px}" +
                "#estrenos h2 a{ font:bold 25px \"Trebuchet MS\", Arial, Helvetica, sans-serif; display:block; padding:5px 10px; color:#FFF}" +
                "#estrenos .image_carousel {padding: 15px 0 15px 5px;position: relative;}" +
                "#estrenos .image_carousel #proxestrenos a{padding: 0px;margin:0 3px;display: block;float: left; z-index:5}" +
                "#estrenos .image_carousel #proxestrenos img{width:184px;height:264px}" +
                "#estrenos .image_carousel #proxestrenos a:hover{ background:#FFF}";

        // The description packs the technical sheet as '|'-separated fields: 0 original title, 1
        // year, 2 country, 3 duration, 4 director, 5 script, 6 music, 7 photography, 8 cast, 9
        // producer, 10 genre, then either the rating, or the web site and the rating. Index 11 is
        // read in every case, so at least 12 fields are required.
        String[] desc=peliculas.get(position).getDescripcion().split("\\|");
        String em="";

        // Built only for 'PELICULA'; otherwise em stays empty and the second WebView starts
        // directly with the technical sheet.
        if(titulo.equals("PELICULA")){
          em="<h2><a name=\"horario\" id=\"horario\"></a>Programación</h2><div class=\"cines\">";

            // Company codes and showtime slots are parallel '@'-separated lists matched by index,
            // so func needs at least as many slots as empresa has codes.
            String[] empresa=peliculas.get(position).getCodEmpresa().split("\\@");
            // OpenHelperManager counts helper references, so this getHelper must be balanced by
            // the releaseHelper after the loop.
            OrmliteOpenHelper helper = OpenHelperManager.getHelper(itemView.getContext(),
                    OrmliteOpenHelper.class);

            String[] func=peliculas.get(position).getFunciones().split("\\@");
            for(int i=0;i<empresa.length;i++){
                try {
                    // A slot like '14:00|-|21:00' yields a 3D row with 14:00 and a NORMAL row with
                    // 21:00; a '-' field omits that format.
                    String[] cadena=func[i].split("\\|");
                    // Finds the cinemas whose CodEmpresa column equals this code; only the first
                    // row's description becomes the table header.
                    ArrayList<Cine> cine =(ArrayList<Cine>)helper.getCineRuntimeExceptionDao().queryBuilder()
                            .where().eq("CodEmpresa",empresa[i]).query();
                    // a cinema with no row here is left out of the program
                    if(cine.isEmpty()){
                        continue;
                    }
                    em+="<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"+
                            "   <tr>"+
                            "       <td colspan=\"2\"><strong>"+cine.get(0).getDescripcion()+"</strong></td>"+
                            "   </tr>";
                    if(!cadena[0].toString().equals("-")){
                        em+="<tr><td width=\"15%\" class=\"o\"><strong>3D</strong></td><td class=\"e\"> "+cadena[0]+"</td></tr>";
                    }
                    if(!cadena[1].toString().equals("-")){
                        em+="<tr><td width=\"15%\" class=\"o\"><strong>2D</strong></td><td class=\"e\"> "+cadena[1]+"</td></tr>";
                    }
                    if(!cadena[2].toString().equals("-")){
                        em+="<tr><td width=\"15%\" class=\"o\"><strong>NORMAL</strong></td><td class=\"e\"> "+cadena[2]+"</td></tr>";
                    }
                    em+="</table>";
                } catch (SQLException e) {
                    // On a query failure the trace is printed, nothing is appended for that
                    // cinema, and the loop moves on to the next code.
                    e.printStackTrace();
                }
            }
            // Released once after all the lookups, balancing the single getHelper above.
            OpenHelperManager.releaseHelper();

         // Closes the 'cines' div opened along with the heading, after every cinema table.
         em+="</div>";
        }

        //obtenemos si tiene fecha de estreno
        String fechaestreno="";
        // For 'ESTRENO' the funciones field holds a date instead of showtimes: three '|'-separated
        // parts printed in the order 1, 0, 2, so 'A|B|C' reads 'ESTRENO EN BOLIVIA B de A de C'.
        if(titulo.equals("ESTRENO")){
            String[] cadFec=peliculas.get(position).getFunciones().split("\\|");
            fechaestreno="<div class=\"fechaestreno\">ESTRENO EN BOLIVIA "+cadFec[1]+" de "+cadFec[0]+" de "+cadFec[2]+"</div>";
        }

        // with 13 fields the web site is at index 11 and the rating at 12
        String sitioWeb="-";
        // With exactly 12 fields, index 11 is the rating and the web site row shows '-'.
        String clasificacion=desc[11];
        if(desc.length==13) {
            clasificacion=desc[12];
            sitioWeb=desc[11];
        }
        // First document: a title bar, the poster from the image directory plus getImagen, then
        // the comment with the premiere line appended; all values are inserted as they are.
        String summary ="<!DOCTYPE html><html><head> <meta charset='utf-8'>" +
                " <style>"+css+"</style>" +
                "</head><body>" +
                " <div id=\"wrapper\">" +
                "  <div id=\"container\">" +
                "   <div id=\"page\">" +
                "    <div>"+
                "     <div class=\"titul\">"+
                "      <h1>"+peliculas.get(position).getTitulo()+"</h1>"+
                "     </div>"+
                "     <div class=\"imgs\">"+
                "      <img src=\"http://www.cinema-guide.example/agendacultural/imagenes/"+peliculas.get(position).getImagen()+"\" width=\"170\" height=\"240\" >"+
                "     </div>"+
                "     <div class=\"sin\">"+peliculas.get(position).getComentario()+fechaestreno+
                "     </div>"+
                "    </div>"+
                "   </div>"+
                "   <div class=\"clear\"></div>"+
                "  </div>"+
                " </div>"+
                "</body></html>";

        // Second document: the schedule from em, empty unless 'PELICULA', followed by the
        // technical sheet filled from desc by fixed indexes.
        String summary2 ="<!DOCTYPE html><html><head> <meta charset='utf-8'>" +
                " <title></title>"+
                " <style>"+css+"</style>" +
                "</head>" +
                "<body>" +
                " <div id=\"wrapper\">" +
                "  <div id=\"container\">" +
                "   <div id=\"page\">" +
                "    <div>"+em+
                "     <h2><a name=\"ficha\" id=\"ficha\"></a>Ficha Técnica</h2>"+
                "     <div class=\"ftec\">"+
                "      <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" +
                "       <tr>"+
                "        <td width=\"20%\" class=\"defer\">Clasificación:</td>" +
                "                    <td width=\"80%\" class=\"defer\"><strong>"+clasificacion+"</strong></td>" +
                "                </tr>" +
                "                <tr>" +
                "                       <td width=\"20%\" class=\"defer\">Título Original:</td>" +
                "                       <td width=\"80%\" class=\"defer\">"+desc[0]+"</td>" +
                "                </tr>" +
                "                <tr>"+
                "        <td width=\"20%\">Año:</td>" +
                "                    <td>"+desc[1]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td class=\"defer\">País:</td>" +
                "                    <td class=\"defer\">"+desc[2]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td>Duración:</td>" +
                "                    <td>"+desc[3]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td class=\"defer\">Director:</td>" +
                "                    <td class=\"defer\">"+desc[4]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td>Guión:</td>" +
                "                    <td>"+desc[5]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td class=\"defer\">Música:</td>" +
                "                    <td class=\"defer\">"+desc[6]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td>Fotografía:</td>" +
                "                    <td>"+desc[7]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td class=\"defer\">Reparto:</td>" +
                "                    <td class=\"defer\">"+desc[8]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td>Productora:</td>" +
                "                    <td>"+desc[9]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td class=\"defer\">Género:</td>" +
                "                    <td class=\"defer\">"+desc[10]+"</td>" +
                "                </tr>" +
                "                <tr>" +
                "                    <td>Web site:</td>" +
                "                    <td>"+sitioWeb+"</td>" +
                "                </tr>" +
                "            </table>" +
                "     </div>"+
                "    </div>"+
                "   </div>"+
                "   <div class=\"clear\"></div>"+
                "  </div>"+
                " </div>"+
                "</body></html>";


        // Each WebView gets JavaScript, plugins and a no-op WebChromeClient before its HTML is
        // loaded from the string as UTF-8.
        holder.vistanota.getSettings().setJavaScriptEnabled(true);
        holder.vistanota.getSettings().setPluginState(WebSettings.PluginState.ON);
        holder.vistanota.setWebChromeClient(new WebChromeClient() {});
        holder.vistanota.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");
        holder.vistanota2.getSettings().setJavaScriptEnabled(true);
        holder.vistanota2.getSettings().setPluginState(WebSettings.PluginState.ON);
        holder.vistanota2.setWebChromeClient(new WebChromeClient() {});

       holder.vistanota2.loadDataWithBaseURL("", summary2, "text/html", "UTF-8", "");

        mRecyclerView= (RecyclerView) itemView.findViewById(R.id.my_recycler_trailer);

        // Tells RecyclerView its own size does not depend on the adapter contents, so item changes
        // do not force a relayout of the whole list.
        mRecyclerView.setHasFixedSize(true);

        // Horizontal and not reversed, so trailers scroll left to right in list order.
        mLayoutManager = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        ArrayList<String> videos=new ArrayList<String>();
        // A null video field leaves the list empty and the trailer strip blank; otherwise each
        // '@'-separated entry becomes one item, so 'a@b' yields two.
        if(peliculas.get(position).getVideo()!=null) {
            String[] vid = peliculas.get(position).getVideo().split("\\@");
            for (int i = 0; i < vid.length; i++) {
                videos.add(vid[i]);
            }
        }
        mAdapter = new MyAdapterTrailer(videos);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());



        ((ViewPager) container).addView(itemView);

        // The same view is added to the container and returned as the page key that
        // isViewFromObject checks.
        return itemView;
    }

    /**
     * Removes the view that instantiateItem added and returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is kept across ViewPager save and restore, so pages are
        // rebuilt from the list.
        return null;
    }

    /**
     * Groups the two WebViews of a page while instantiateItem fills them.
     */
    static class ViewHolder {
        TextView text;
        WebView vistanota;
        WebView vistanota2;
    }
}
