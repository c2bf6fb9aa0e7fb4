/*
 * Starts Principal against FeedServer and checks the home against the sample feeds: the featured,
 * today's and upcoming film lists, the row count of each of the seven lists, and the first cinema
 * in each city. The same start is then tried with the server stopped, and with malformed feeds
 * served after a good download. Finally, each menu item is picked and the screen it shows is
 * checked.
 */
package bo.com.linxs.cartelerabolivia;

import static bo.com.linxs.cartelerabolivia.Pantalla.elegir;
import static bo.com.linxs.cartelerabolivia.Pantalla.fila;
import static bo.com.linxs.cartelerabolivia.Pantalla.filas;
import static bo.com.linxs.cartelerabolivia.Pantalla.texto;
import static bo.com.linxs.cartelerabolivia.Pantalla.titulo;
import static bo.com.linxs.cartelerabolivia.Pantalla.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import bo.com.linxs.cartelerabolivia.model.Cartelera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {
    @Rule
    public FeedServer feeds = new FeedServer();

    /**
     * CIUDADES and NOMBRES are parallel arrays: the title view of each city's row sits at the same
     * index as that city's list.
     */
    private static final int[] CIUDADES = {R.id.my_recycler_LaPaz, R.id.my_recycler_cochabamba,
            R.id.my_recycler_scruz, R.id.my_recycler_sucre};
    private static final int[] NOMBRES = {R.id.btituloLapaz, R.id.btituloCocha, R.id.btituloScruz, R.id.btituloSucre};

    /**
     * Titles keep the query's order, so the list assertions also check the order the rows come
     * back in.
     */
    private static List<String> titulos(List<Cartelera> peliculas) {
        List<String> titulos = new ArrayList<>();
        for (Cartelera pelicula : peliculas) {
            titulos.add(pelicula.getTitulo());
        }
        return titulos;
    }

    @Test
    public void theHomeShowsTheFeedsFilmsAndEachCitysCinemas() throws InterruptedException {
        Principal principal = Start.iniciar(feeds.url());

        assertEquals("CARTELERA DE CINE", titulo(principal));
        // getCarteleras returns the two featured films plus three others. Since getEstelar returns
        // only two, those three must have no Tipo. The upcoming films have a Tipo without estelar,
        // so they are left out.
        assertEquals(Arrays.asList("LA SENDA DEL CÓNDOR", "NOCHE EN EL ALTIPLANO"), titulos(principal.getEstelar()));
        assertEquals(Arrays.asList("LA SENDA DEL CÓNDOR", "NOCHE EN EL ALTIPLANO", "EL RÍO DE SAL",
                "CUENTOS DE LA LLAJTA", "LOS GUARDIANES DEL BOSQUE"), titulos(principal.getCarteleras()));
        assertEquals(Arrays.asList("TORMENTA DE ARENA", "EL ÚLTIMO VUELO"), titulos(principal.getEstrenos()));
        // The indexes follow Start.LISTAS: 2 featured, 5 for today, 2 upcoming, then 2 cinemas for
        // each of the four cities.
        int[] esperadas = {2, 5, 2, 2, 2, 2, 2};
        for (int i = 0; i < esperadas.length; i++) {
            assertEquals(esperadas[i], filas(principal.findViewById(Start.LISTAS[i])));
        }
        assertEquals("15 - Enero - 2027", texto(fila(principal.findViewById(R.id.my_recycler_estreno), 0), R.id.festreno));
        String[] primeros = {"MEGACENTER LA PAZ", "CINE CENTER - COCHABAMBA", "CINEMARK BOLIVIA", "CINE GRAN MARISCAL"};
        for (int i = 0; i < CIUDADES.length; i++) {
            assertEquals(primeros[i], texto(fila(principal.findViewById(CIUDADES[i]), 0), NOMBRES[i]));
        }
    }

    @Test
    public void withTheFeedsUnreachableTheHomeShowsTheSeededCinemas() throws InterruptedException {
        String url = feeds.url();
        // The URL is kept but nothing listens on it any more, so both feeds fail, and listo still
        // shows the home.
        feeds.server.stop(0);

        Principal principal = Start.iniciar(url);

        assertEquals("CARTELERA DE CINE", titulo(principal));
        // With no download there are no films. The cinema counts come from rows the database
        // already holds before any feed arrives.
        int[] esperadas = {0, 0, 0, 7, 3, 4, 0};
        for (int i = 0; i < esperadas.length; i++) {
            assertEquals(esperadas[i], filas(principal.findViewById(Start.LISTAS[i])));
        }
        assertEquals("MULTICINE", texto(fila(principal.findViewById(R.id.my_recycler_LaPaz), 0), R.id.btituloLapaz));
    }

    @Test
    public void aBadFeedKeepsTheStoredRows() throws InterruptedException {
        // The first start fills both tables. The second start gets a cartelera that cannot be
        // parsed and a cines object without its list, and both tables keep the rows from the first
        // start.
        Start.iniciar(feeds.url());
        feeds.cambios.put("cartelera.json", "{\"cartelera\": [");
        feeds.cambios.put("cines.json", "{}");

        Principal principal = Start.iniciar(feeds.url());

        assertEquals("CARTELERA DE CINE", titulo(principal));
        // 5 and 2 are the same counts the full download gives in the home test.
        assertEquals(5, principal.getCarteleras().size());
        assertEquals(2, principal.getCinesLaPaz().size());
    }

    @Test
    public void theMenuOpensEachScreen() throws InterruptedException {
        Principal principal = Start.iniciar(feeds.url());

        // elegir also runs the looper, so the new fragment is in place before findViewById is
        // called.
        elegir(principal, R.id.menu_peliculas);
        assertEquals("PELÍCULAS PARA HOY", titulo(principal));
        View peliculas = principal.findViewById(R.id.my_recycler_f_hoy);
        assertEquals(5, filas(peliculas));
        String rio = web(fila(peliculas, 2), R.id.webViewphoy);
        assertTrue(rio.contains("<h2>EL RÍO DE SAL</h2>"));
        // Row 2 is EL RÍO DE SAL; its row lists each cinema showing it as a link.
        assertTrue(rio.contains("<p class=\"emp\"><a>MULTICINE</a> <a>CINE TEATRO 25 DE MAYO</a> </p>"));

        elegir(principal, R.id.menu_estrenos);
        assertEquals("PRÓXIMOS ESTRENOS", titulo(principal));
        View estrenos = principal.findViewById(R.id.my_recycler_f_hoy);
        assertEquals(2, filas(estrenos));
        String vuelo = web(fila(estrenos, 1), R.id.webViewphoy);
        assertTrue(vuelo.contains("<h2>EL ÚLTIMO VUELO</h2>"));
        assertTrue(vuelo.contains("ESTRENO EN BOLIVIA 05 de Febrero de 2027"));

        int[] menus = {R.id.menu_lapaz, R.id.menu_cochabamba, R.id.menu_scruz, R.id.menu_sucre};
        String[] titulos = {"CINES EN LA PAZ", "CINES EN COCHABAMBA", "CINES EN SANTA CRUZ", "CINES EN SUCRE"};
        // These are the second cinema in each city, at row 1. After the loop the Sucre screen is
        // still shown, and the lines below read it.
        String[] segundos = {"MULTICINE", "CINE NORTE", "CINE CENTER - SANTA CRUZ", "CINE TEATRO 25 DE MAYO"};
        for (int i = 0; i < menus.length; i++) {
            elegir(principal, menus[i]);
            assertEquals(titulos[i], titulo(principal));
            View cines = principal.findViewById(R.id.my_recycler_fciudad);
            assertEquals(2, filas(cines));
            assertEquals(segundos[i], texto(fila(cines, 1), R.id.cine_titulo));
        }
        View mariscal = fila(principal.findViewById(R.id.my_recycler_fciudad), 0);
        assertEquals("CINE GRAN MARISCAL", texto(mariscal, R.id.cine_titulo));
        assertEquals("c. Bolívar Nro. 120 (Centro)", texto(mariscal, R.id.cine_direccion));
        assertEquals("6451200", texto(mariscal, R.id.cine_telf));
        assertEquals("Salas de cine", texto(mariscal, R.id.cine_descripcion));

        // Back on the home, its layout, with the Sucre list, replaces the city screen.
        elegir(principal, R.id.menu_inicio);
        assertEquals("CARTELERA DE CINE", titulo(principal));
        assertNotNull(principal.findViewById(R.id.my_recycler_sucre));
    }
}
