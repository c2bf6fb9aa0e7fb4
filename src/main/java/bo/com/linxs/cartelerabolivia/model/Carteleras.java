/*
 * Wraps a Cartelera list, unassigned here, returned by getCarteleras.
 */
package bo.com.linxs.cartelerabolivia.model;

import java.util.List;

public class Carteleras {
    private List<Cartelera>cartelera;

    public List<Cartelera> getCarteleras() {
        return cartelera;
    }
}
