/*
 * Opens VerPelicula by tapping a film row, either on the home or on today's films screen, and
 * checks its pages against the sample feeds. The checks cover a film's header and technical sheet
 * with its program per cinema and format, its trailers, and a film whose sheet has 12 fields. They
 * also cover a film whose second cinema is missing from the database, an upcoming film's release
 * line, and both a trailer tap and Up.
 */
package bo.com.linxs.cartelerabolivia;

import static bo.com.linxs.cartelerabolivia.Pantalla.elegir;
import static bo.com.linxs.cartelerabolivia.Pantalla.fila;
import static bo.com.linxs.cartelerabolivia.Pantalla.filas;
import static bo.com.linxs.cartelerabolivia.Pantalla.pagina;
import static bo.com.linxs.cartelerabolivia.Pantalla.tocar;
import static bo.com.linxs.cartelerabolivia.Pantalla.titulo;
import static bo.com.linxs.cartelerabolivia.Pantalla.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VerPeliculaTest {
    @Rule
    public FeedServer feeds = new FeedServer();

    /**
     * Each call starts the app afresh, then taps row pos of the list lista, which must be on the
     * home.
     */
    private VerPelicula abrir(int lista, int pos) throws InterruptedException {
        Principal principal = Start.iniciar(feeds.url());
        return tocar(fila(principal.findViewById(lista), pos), VerPelicula.class);
    }

    private static int veces(String texto, String parte) {
        // A limit of -1 keeps trailing empty pieces, so n matches always give n+1 pieces. Example:
        // "a3Db3D" split on "3D" gives a, b and an empty piece, three pieces, so 2. parte is a
        // regex, and the fragments passed here contain no regex metacharacters.
        return texto.split(parte, -1).length - 1;
    }

    @Test
    public void aFilmOfTodayShowsItsProgramAndTechnicalSheet() throws InterruptedException {
        // Row 0 of today's list on the home. The pager receives all 5 of today's films and opens
        // on the first.
        VerPelicula ver = abrir(R.id.my_recycler_view, 0);

        assertEquals("PELICULA", titulo(ver));
        ViewPager pager = (ViewPager) ver.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        View senda = pagina(pager, "LA SENDA DEL CÓNDOR");
        String cabecera = web(senda, R.id.webView);
        assertTrue(cabecera.contains("imagenes/senda.jpg"));
        assertTrue(cabecera.contains("Una travesía por los Andes tras el último cóndor."));
        String ficha = web(senda, R.id.webView2);
        assertTrue(ficha.contains("Programación"));
        assertTrue(ficha.contains("<strong>MULTICINE</strong>"));
        assertTrue(ficha.contains("<strong>CINE GRAN MARISCAL</strong>"));
        assertTrue(ficha.contains("<strong>2D</strong></td><td class=\"e\"> 16:00 - 20:00</td>"));
        // These counts cover the whole program, across every cinema that shows the film.
        assertEquals(2, veces(ficha, "<strong>3D</strong>"));
        assertEquals(1, veces(ficha, "<strong>2D</strong>"));
        assertEquals(3, veces(ficha, "<strong>NORMAL</strong>"));
        assertTrue(ficha.contains("<strong>+13</strong>"));
        assertTrue(ficha.contains("<td>www.senda.example</td>"));
        assertTrue(ficha.contains("The Condor Trail"));
        assertEquals(2, filas(senda.findViewById(R.id.my_recycler_trailer)));

        // 12 fields: no web site, the rating last
        String altiplano = web(pagina(pager, "NOCHE EN EL ALTIPLANO"), R.id.webView2);
        assertTrue(altiplano.contains("<strong>ATP</strong>"));
        assertTrue(altiplano.contains("<td>-</td>"));
    }

    @Test
    public void aCinemaMissingFromTheDatabaseIsLeftOutOfTheFilmsRowAndProgram()
            throws InterruptedException, IOException {
        // EL RÍO DE SAL shows at MULTICINE and at a cinema that cines.json lacks
        feeds.cambios.put("cartelera.json", new String(Files.readAllBytes(Paths.get("stubs/feed/cartelera.json")),
                StandardCharsets.UTF_8).replace("E3984@E5002", "E3984@E9999"));
        // The changed cartelera is put in place before the start, so the database stores that
        // version.
        Principal principal = Start.iniciar(feeds.url());
        elegir(principal, R.id.menu_peliculas);

        View rio = fila(principal.findViewById(R.id.my_recycler_f_hoy), 2);
        assertTrue(web(rio, R.id.webViewphoy).contains("<p class=\"emp\"><a>MULTICINE</a> </p>"));
        VerPelicula ver = tocar(rio, VerPelicula.class);
        String ficha = web(pagina((ViewPager) ver.findViewById(R.id.pager), "EL RÍO DE SAL"), R.id.webView2);
        assertTrue(ficha.contains("<strong>MULTICINE</strong></td>"));
        assertTrue(ficha.contains("<strong>NORMAL</strong></td><td class=\"e\"> 18:45</td>"));
        // A single table means the program has a single cinema block. The missing cinema gets no
        // block, and the 16:30 time is gone with it.
        assertEquals(1, veces(ficha, "<table width=\"100%\" border=\"0\" cellpadding"));
        assertFalse(ficha.contains("16:30"));
    }

    @Test
    public void anUpcomingFilmShowsItsReleaseDate() throws InterruptedException {
        VerPelicula ver = abrir(R.id.my_recycler_estreno, 0);

        assertEquals("ESTRENO", titulo(ver));
        View tormenta = pagina((ViewPager) ver.findViewById(R.id.pager), "TORMENTA DE ARENA");
        assertTrue(web(tormenta, R.id.webView).contains("ESTRENO EN BOLIVIA 15 de Enero de 2027"));
        // An upcoming film's sheet has no program section.
        assertFalse(web(tormenta, R.id.webView2).contains("Programación"));
    }

    @Test
    public void tappingATrailerOpensTheVideoAndUpClosesThePage() throws InterruptedException {
        // LA SENDA DEL CÓNDOR comes first among the featured films, so tapping row 0 opens on its
        // page.
        VerPelicula ver = abrir(R.id.my_recycler_viewEstelar, 0);
        View trailers = pagina((ViewPager) ver.findViewById(R.id.pager), "LA SENDA DEL CÓNDOR")
                .findViewById(R.id.my_recycler_trailer);

        // Row 1 is the second trailer. Its click starts the ACTION_VIEW intent that
        // MyAdapterTrailer built from that trailer's id.
        fila(trailers, 1).performClick();

        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=sendaTrail2", video.getDataString());
        shadowOf(ver).clickMenuItem(android.R.id.home);
        assertTrue(ver.isFinishing());
    }
}
