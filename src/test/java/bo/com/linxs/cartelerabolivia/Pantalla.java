package bo.com.linxs.cartelerabolivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reads what a screen shows, and taps it, as a person would.
 */
final class Pantalla {
    static String titulo(Activity activity) {
        return texto(activity.getWindow().getDecorView(), R.id.text_toolbar);
    }

    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** The page that a WebView shows. */
    static String web(View vista, int id) {
        return shadowOf((WebView) vista.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    static int filas(View lista) {
        return ((RecyclerView) lista).getAdapter().getItemCount();
    }

    static View fila(View lista, int pos) {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return ((RecyclerView) lista).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Picks the toolbar menu's item and shows its screen. */
    static void elegir(Activity activity, int menu) {
        shadowOf(activity).clickMenuItem(menu);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Taps the view and starts the activity that it asks for, as Android would. */
    static <T extends Activity> T tocar(View vista, Class<T> clase) {
        vista.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return activity;
    }

    /** The pager's page whose title (a cinema's text_titulo, or a film's webView) shows nombre. */
    static View pagina(ViewPager pager, String nombre) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View pagina = pager.getChildAt(i);
            if (pagina.findViewById(R.id.text_titulo) != null ? texto(pagina, R.id.text_titulo).equals(nombre)
                    : web(pagina, R.id.webView).contains("<h1>" + nombre + "</h1>")) {
                return pagina;
            }
        }
        throw new AssertionError("no page shows " + nombre);
    }
}
