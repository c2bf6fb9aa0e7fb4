/*
 * Shows the cinemas of one city as swipeable pages, opened at a chosen cinema. onCreate reads the
 * cinema list, the carteleras list, the start position and the city name from the launching
 * intent. It then sets the toolbar title from the city and hands both lists to
 * ViewPagerAdapterCine. A page indicator follows the pager, and the toolbar's up arrow closes the
 * activity.
 */
package bo.com.linxs.cartelerabolivia;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class DetalleCine extends ActionBarActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    CirclePageIndicator circlePageIndicator;
    private int pos;
    private String ciudad;
    private Toolbar mToolbar;
    private ArrayList<Cine> cine;
    private ArrayList<Cartelera> cartelera;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_cine);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The caller must supply the extras "arraylist", "cartelera", "pos" and "ciudad"; pos
        // falls back to 0 when absent, and ciudad must be non-null because the comparisons below
        // call methods on it.
        cine = getIntent().getParcelableArrayListExtra("arraylist");
        cartelera = getIntent().getParcelableArrayListExtra("cartelera");
        Bundle bundle = getIntent().getExtras();
        pos = bundle.getInt("pos");
        ciudad = bundle.getString("ciudad");
        TextView title = (TextView) findViewById(R.id.text_toolbar);
        // These are separate ifs, but the city strings differ, so at most one sets the title;
        // "Sucre" is shown as CHUQUISACA, and any other city leaves the layout's own text.
        if(ciudad.toString().equals("La Paz")){
            title.setText("CINES EN LA PAZ");
        }if(ciudad.toString().equals("Cochabamba")){
            title.setText("CINES EN COCHABAMBA");
        }if(ciudad.toString().equals("Santa Cruz")){
            title.setText("CINES EN SANTA CRUZ");
        }
        if(ciudad.toString().equals("Sucre")){
            title.setText("CINES EN CHUQUISACA");
        }
        viewPager = (ViewPager) findViewById(R.id.pager_cine);
        adapter = new ViewPagerAdapterCine(DetalleCine.this, cine, ciudad,cartelera);
        viewPager.setAdapter(adapter);
        // Jumping to pos only works after setAdapter, since the pager has no pages before that;
        // the indicator is attached last so it sees a pager that already has its adapter.
        viewPager.setCurrentItem(pos);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator_cine);
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalle_cine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean resultado;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing
                // returns to the previous screen.
                finish();
                resultado = true;
                break;
            default:
                resultado = super.onOptionsItemSelected(item);
                break;
        }
        return resultado;
    }


}
