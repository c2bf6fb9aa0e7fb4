/*
 * Wraps a Cine list, unassigned here, returned by getCines.
 */
package bo.com.linxs.cartelerabolivia.model;

import java.util.List;

public class Cines {
    private List<Cine> cines;

    public List<Cine> getCines() {
        return cines;
    }
}
