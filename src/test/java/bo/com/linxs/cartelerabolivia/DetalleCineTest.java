/*
 * Starts the app against the sample feeds and taps the second La Paz cinema row on the home. The
 * test then checks that DetalleCine opens titled CINES EN LA PAZ, with one page per cinema in that
 * city, starting on the tapped cinema. It also checks that each page shows the cinema's address,
 * phones, and the films on show with their times per format, and that Up finishes the activity.
 */
package bo.com.linxs.cartelerabolivia;

import static bo.com.linxs.cartelerabolivia.Pantalla.fila;
import static bo.com.linxs.cartelerabolivia.Pantalla.filas;
import static bo.com.linxs.cartelerabolivia.Pantalla.pagina;
import static bo.com.linxs.cartelerabolivia.Pantalla.tocar;
import static bo.com.linxs.cartelerabolivia.Pantalla.texto;
import static bo.com.linxs.cartelerabolivia.Pantalla.titulo;
import static bo.com.linxs.cartelerabolivia.Pantalla.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetalleCineTest {
    @Rule
    public FeedServer feeds = new FeedServer();

    @Test
    public void tappingACinemaOpensItsPageAmongTheCitysCinemas() throws InterruptedException {
        Principal principal = Start.iniciar(feeds.url());

        // Row 1 is the second cinema in the city list, so the pager must open on page 1 of 2.
        DetalleCine detalle = tocar(fila(principal.findViewById(R.id.my_recycler_LaPaz), 1), DetalleCine.class);

        assertEquals("CINES EN LA PAZ", titulo(detalle));
        ViewPager pager = (ViewPager) detalle.findViewById(R.id.pager_cine);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View multicine = pagina(pager, "MULTICINE");
        assertEquals("Av. Arce Nro. 2631", texto(multicine, R.id.text_direccion));
        assertEquals("2124325 / 2124326 / 2124327", texto(multicine, R.id.text_telefono));
        assertEquals("2118777", texto(pagina(pager, "MEGACENTER LA PAZ"), R.id.text_telefono));

        View peliculas = multicine.findViewById(R.id.my_recycler_cine_detalle);
        assertEquals(2, filas(peliculas));
        // The film also has 2D times at another cinema, as VerPeliculaTest shows, but this row
        // covers MULTICINE only, so no 2D line may appear in it.
        String senda = web(fila(peliculas, 0), R.id.webViewdetalle);
        assertTrue(senda.contains("<h2>LA SENDA DEL CÓNDOR</h2>"));
        assertTrue(senda.contains("<strong>3D</strong></td><td class=\"e\"> 15:30 - 19:00</td>"));
        assertTrue(senda.contains("<strong>NORMAL</strong></td><td class=\"e\"> 21:30</td>"));
        assertFalse(senda.contains("2D"));
        String rio = web(fila(peliculas, 1), R.id.webViewdetalle);
        assertTrue(rio.contains("<h2>EL RÍO DE SAL</h2>"));
        assertTrue(rio.contains("<strong>NORMAL</strong></td><td class=\"e\"> 18:45</td>"));

        // Up must finish the activity rather than open another screen.
        shadowOf(detalle).clickMenuItem(android.R.id.home);
        assertTrue(detalle.isFinishing());
    }
}
