/*
 * Starts two Volley downloads, the film listing and the cinema list. Gson parses each one, and the
 * result is written over its table in one ORMLite transaction. Once both feeds have answered or
 * failed, listo shows the home fragment, so the home appears whether the feeds succeed, fail or
 * are malformed. After that, the fragments query the database through the public getters, which
 * filter films by Tipo and cinemas by CodDepto. onDestroy cancels the requests tagged with this
 * activity before it releases the shared ORMLite helper.
 */
package bo.com.linxs.cartelerabolivia;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Carteleras;
import bo.com.linxs.cartelerabolivia.model.Cine;
import bo.com.linxs.cartelerabolivia.model.Cines;
import bo.com.linxs.cartelerabolivia.util.OrmliteOpenHelper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The launcher: downloads the portal's feeds into the database, then shows the home fragment.
 * The fragments read the films and cinemas from its getters.
 */
public class Principal extends ActionBarActivity {
    private Toolbar mToolbar;
    /**
     * Obtained in onCreate and released in onDestroy; every DAO and query in this class goes
     * through it.
     */
    private OrmliteOpenHelper helper;
    private RequestQueue queue;
    private final Gson gson = new Gson();
    /**
     * Feeds that have neither answered nor failed yet. The home is shown when it reaches 0.
     */
    private int pendientes = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // the screen's title goes into text_toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This must come before the downloads are queued, because their listeners write through
        // helper.
        helper = OpenHelperManager.getHelper(this, OrmliteOpenHelper.class);

        // The feeds' base URL, ending in '/'
        String servidor = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("servidor", getString(R.string.servidor));
        // Volley delivers both listeners on the main thread, so pendientes is only changed there.
        queue = Volley.newRequestQueue(this);
        // cartelera.json must be an object that Gson maps to Carteleras. Its getCarteleras list
        // then replaces the whole Cartelera table.
        descargar(servidor + "cartelera.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject feed) {
                reemplazar(helper.getCarteleraRuntimeExceptionDao(),
                        gson.fromJson(feed.toString(), Carteleras.class).getCarteleras());
            }
        });
        descargar(servidor + "cines.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject feed) {
                reemplazar(helper.getCineRuntimeExceptionDao(),
                        gson.fromJson(feed.toString(), Cines.class).getCines());
            }
        });
    }

    /**
     * Hands the feed to guardar. On any failure the stored rows stay and the app goes on with them.
     */
    private void descargar(final String url, final Response.Listener<JSONObject> guardar) {
        // With a null request body, this JsonObjectRequest issues a GET.
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject feed) {
                // A feed that parses as JSON but whose list is missing or cannot be stored reaches
                // this point as a RuntimeException. Catching it lets the countdown go on, so the
                // home still appears.
                try {
                    guardar.onResponse(feed);
                } catch (RuntimeException e) {
                    Log.e(Principal.class.getSimpleName(), "Feed no valido: " + url, e);
                }
                // This runs after a success and after a caught failure, just as the error listener
                // does, so each feed counts down once.
                listo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(Principal.class.getSimpleName(), "Sin respuesta de " + url, error);
                listo();
            }
        });
        // The tag lets onDestroy cancel both requests at once, so their listeners do not run after
        // the activity is gone.
        request.setTag(this);
        queue.add(request);
    }

    /**
     * Replaces every row of the table by filas in one transaction, so a failure leaves the old rows.
     */
    private <T> void reemplazar(final RuntimeExceptionDao<T, Integer> dao, final List<T> filas) {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The delete and the inserts share one transaction: if an insert throws, the
                    // delete rolls back with it. An empty list leaves the table empty. A null list
                    // throws inside the transaction, so the old rows stay.
                    dao.deleteBuilder().delete();
                    for (T fila : filas) {
                        dao.create(fila);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            // The exception is unchecked so it travels back through the Volley listener to the
            // catch in descargar.
            throw new RuntimeException(e);
        }
    }

    private void listo() {
        // Example: cartelera answers and the count goes from 2 to 1; cines then fails and it goes
        // from 1 to 0, so this second call shows the home.
        pendientes--;
        if (pendientes == 0) {
            mostrar(new MainActivity());
        }
    }

    private void mostrar(Fragment fragment) {
        // commitAllowingStateLoss is used because a feed can answer after the activity has saved
        // its state, and at that point a plain commit throws.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The requests are cancelled before the helper is released, so no pending listener writes
        // through a helper that has been released.
        queue.cancelAll(this);
        queue.stop();
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        // Each item builds a fresh fragment, which reads its rows through the getters; ids not
        // listed go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_inicio:
                fragment = new MainActivity();
                break;
            case R.id.menu_peliculas:
                fragment = new FragmentPeliculas();
                break;
            case R.id.menu_estrenos:
                fragment = new FragmentEstrenos();
                break;
            case R.id.menu_lapaz:
                fragment = new FragmentLaPaz();
                break;
            case R.id.menu_cochabamba:
                fragment = new FragmentCbba();
                break;
            case R.id.menu_scruz:
                fragment = new FragmentScruz();
                break;
            case R.id.menu_sucre:
                fragment = new FragmentSucre();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        mostrar(fragment);
        return true;
    }

    /**
     * Today's films: no Tipo, or a featured one.
     */
    public ArrayList<Cartelera> getCarteleras() {
        // This builds the query Tipo IS NULL OR Tipo LIKE '%estelar%'. A film whose Tipo holds
        // only estreno therefore does not match.
        return peliculas(true, "%estelar%");
    }

    /**
     * Featured films: Tipo "estelar@cover", the cover being the part after '@'.
     */
    public ArrayList<Cartelera> getEstelar() {
        return peliculas(false, "%estelar%");
    }

    public ArrayList<Cartelera> getEstrenos() {
        // Only films whose Tipo contains estreno are returned, so a film with no Tipo never
        // appears here.
        return peliculas(false, "%estreno%");
    }

    public ArrayList<Cine> getCinesLaPaz() {
        return cines("d001");
    }

    public ArrayList<Cine> getCinesCocha() {
        return cines("d002");
    }

    public ArrayList<Cine> getCinesScruz() {
        return cines("d003");
    }

    /**
     * Chuquisaca, whose capital is Sucre.
     */
    public ArrayList<Cine> getCinesSucre() {
        return cines("d004");
    }

    private ArrayList<Cartelera> peliculas(boolean sinTipo, String tipo) {
        try {
            // The calls must come in this order: isNull, then or(), then like gives Tipo IS NULL
            // OR the LIKE. Without sinTipo, only the LIKE is built.
            Where<Cartelera, Integer> where = helper.getCarteleraRuntimeExceptionDao().queryBuilder().where();
            if (sinTipo) {
                where.isNull("Tipo").or();
            }
            // SelectArg binds tipo as a parameter, so the only pattern characters are the % signs
            // the callers put in it.
            return (ArrayList<Cartelera>) where.like("Tipo", new SelectArg(tipo)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private ArrayList<Cine> cines(String depto) {
        try {
            // An exact match on CodDepto, bound as a parameter; each city getter passes its own
            // fixed code.
            return (ArrayList<Cine>) helper.getCineRuntimeExceptionDao().queryBuilder().where()
                    .eq("CodDepto", new SelectArg(depto)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
