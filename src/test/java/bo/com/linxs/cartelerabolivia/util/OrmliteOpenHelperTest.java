/*
 * Robolectric tests check that a new database from OrmliteOpenHelper holds 15 seeded cines across
 * four department codes and no carteleras. They also check that onUpgrade clears films and
 * restores exactly that cine seed. Each test uses a helper built on the Robolectric application
 * and closes it afterwards.
 */
package bo.com.linxs.cartelerabolivia.util;

import static org.junit.Assert.assertEquals;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrmliteOpenHelperTest {
    private final OrmliteOpenHelper helper = new OrmliteOpenHelper(RuntimeEnvironment.getApplication());

    @After
    public void cerrar() {
        // Releases the helper's database connection after each test.
        helper.close();
    }

    private long cines(String depto) {
        // Counts by fetching every row whose CodDepto equals depto and taking the list size.
        return helper.getCineRuntimeExceptionDao().queryForEq("CodDepto", depto).size();
    }

    @Test
    public void aNewDatabaseHasTheSeededCinesAndNoFilms() {
        assertEquals(0, helper.getCarteleraRuntimeExceptionDao().countOf());
        assertEquals(15, helper.getCineRuntimeExceptionDao().countOf());
        assertEquals(7, cines("d001"));
        assertEquals(3, cines("d002"));
        assertEquals(4, cines("d003"));
        assertEquals(1, cines("d008"));
    }

    @Test
    public void anUpgradeDropsTheFilmsAndSeedsTheCinesAgain() {
        RuntimeExceptionDao<Cartelera, Integer> peliculas = helper.getCarteleraRuntimeExceptionDao();
        RuntimeExceptionDao<Cine, Integer> cines = helper.getCineRuntimeExceptionDao();
        // Dirties both tables: one extra film, one cine under d004, which has no seeded rows, and
        // seeded id 1 removed.
        peliculas.create(new Cartelera("C1", "c002", "UNA", "", "E3984", "", "", "", "", null, "", "", "", ""));
        cines.create(new Cine("E9", "d004", "c010", "OTRO", "", null, null, null, null, null, "", ""));
        cines.deleteById(1);

        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 11, 12);

        assertEquals(0, peliculas.countOf());
        assertEquals(15, cines.countOf());
        assertEquals(7, cines("d001"));
        // Zero here shows the upgrade discards added cines instead of keeping them beside the
        // reseeded ones.
        assertEquals(0, cines("d004"));
    }
}
