/*
 * Wraps a Noticia list, unassigned here, returned by getNoticias.
 */
package bo.com.linxs.cartelerabolivia.model;

import java.util.List;

public class Noticias {
    private List<Noticia> noticias;

    public List<Noticia> getNoticias() {
        return noticias;
    }
}
