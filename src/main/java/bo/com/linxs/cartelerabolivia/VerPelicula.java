/*
 * Takes from its Intent a list of Cartelera films, the position to start at and a title, and puts
 * the title in the toolbar. A ViewPagerAdapter pages through the films and opens on the given
 * position, and a CirclePageIndicator follows the pager. Up finishes the activity.
 */
package bo.com.linxs.cartelerabolivia;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * One page per film of the list that a film row sends, starting at the row tapped. titulo is
 * "PELICULA" or "ESTRENO".
 */
public class VerPelicula extends ActionBarActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    CirclePageIndicator circlePageIndicator;
    private int pos;
    private String titulo;
    private Toolbar mToolbar;
    private ArrayList<Cartelera> peliculas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_pelicula);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // the screen's title goes into text_toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The caller must send the list under arraylist, and pos and titulo as extras. If pos is
        // missing, getInt returns 0 and the pager opens on the first film.
        peliculas = getIntent().getParcelableArrayListExtra("arraylist");
        Bundle bundle = getIntent().getExtras();
        pos = bundle.getInt("pos");
        titulo = bundle.getString("titulo");
        TextView title = (TextView) findViewById(R.id.text_toolbar);
        title.setText(titulo);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives titulo too, not just the toolbar.
        adapter = new ViewPagerAdapter(VerPelicula.this, peliculas, titulo);
        viewPager.setAdapter(adapter);
        // This has to come after setAdapter, because the pager has no pages before that. Example:
        // tapping row 0 of today's list opens on the first of its 5 films.
        viewPager.setCurrentItem(pos);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the pager has its adapter, which it needs in order to count
        // the pages.
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up leaves by finishing this activity, which returns to whatever screen is below it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
