package bo.com.linxs.cartelerabolivia;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: Robolectric is the host here, and this does the host's part. It starts
 * Principal as Android does, with the setting "servidor" pointed at the feed server given as
 * -Dservidor, runs the main looper until the home is shown, then prints the toolbar's title and
 * how many rows each list shows. Run: mvn test -Dtest=Start -Dservidor=http://127.0.0.1:PORT/
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static final int[] LISTAS = {R.id.my_recycler_viewEstelar, R.id.my_recycler_view, R.id.my_recycler_estreno,
            R.id.my_recycler_LaPaz, R.id.my_recycler_cochabamba, R.id.my_recycler_scruz, R.id.my_recycler_sucre};

    /**
     * Starts Principal with its feeds at servidor and returns it once a fragment is shown.
     */
    static Principal iniciar(String servidor) throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servidor", servidor).commit();
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        long fin = System.currentTimeMillis() + 30000;
        while (principal.getSupportFragmentManager().findFragmentById(R.id.container) == null
                && System.currentTimeMillis() < fin) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return principal;
    }

    @Test
    public void start() throws InterruptedException {
        Principal principal = iniciar(System.getProperty("servidor"));
        System.out.println(((TextView) principal.findViewById(R.id.text_toolbar)).getText());
        for (int id : LISTAS) {
            RecyclerView lista = (RecyclerView) principal.findViewById(id);
            System.out.println(principal.getResources().getResourceEntryName(id) + ": "
                    + lista.getChildCount() + " rows");
        }
    }
}
