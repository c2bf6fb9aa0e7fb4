/*
 * Manages the app's SQLite database cartelera.db through ORMLite. On first creation it builds the
 * Cartelera and Cine tables and seeds fifteen fixed Cine rows. On any version change it drops both
 * tables and reruns creation, so all stored rows are lost and only the seed data returns. DAOs are
 * built lazily by the getters and cached in the helper's fields, and initData relies on the Cine
 * getter while the database is still being created.
 */
package bo.com.linxs.cartelerabolivia.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import bo.com.linxs.cartelerabolivia.R;
import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.model.Cine;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmliteOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "cartelera.db";
    /**
     * Raising this number makes the next open call onUpgrade, which wipes both tables and reseeds
     * them.
     */
    private static final int DATABASE_VERSION = 11;

    // Nuestro DAO (Data Access Object) estándar
    private Dao<Cartelera, Integer> carteleraDAO = null;

    // DAO que envuelve las SQLException en excepciones de tiempo de ejecución
    private RuntimeExceptionDao<Cartelera, Integer> carteleraRuntimeExceptionDao = null;


    // Nuestro DAO (Data Access Object) estándar
    private Dao<Cine, Integer> cineDAO = null;

    // DAO que envuelve las SQLException en excepciones de tiempo de ejecución
    private RuntimeExceptionDao<Cine, Integer> cineRuntimeExceptionDao = null;

    public OrmliteOpenHelper(Context ctx) {
        // The null argument is the cursor factory. The raw config resource gives ORMLite the table
        // definitions from the file that OrmliteDatabaseConfigUtil writes.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION,R.raw.ormlite_config_cines);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.i(OrmliteOpenHelper.class.getSimpleName(), "onCreate()");
            // Both tables must exist before initData, because its inserts go into the Cine table.
            TableUtils.createTable(connectionSource, Cartelera.class);
            TableUtils.createTable(connectionSource,Cine.class);

            // Seeding happens only here, so it runs on a fresh database and again after every
            // upgrade.
            initData();

        } catch (SQLException e) {
            Log.e(OrmliteOpenHelper.class.getSimpleName(), "Imposible crear la base de datos", e);
            // Rethrowing unchecked makes the database open fail instead of continuing with a
            // partial schema.
            throw new RuntimeException(e);
        }

    }

    /**
     * Inserts the default cinemas one row at a time: seven in La Paz, three in Cochabamba, four in
     * Santa Cruz and one in Tarija. The RuntimeExceptionDao reports insert failures as unchecked
     * exceptions, which onCreate's SQLException catch does not intercept.
     */
    private void initData() {


        //Cines defecto La Paz
        RuntimeExceptionDao<Cine, Integer> cineRuntimeExceptionDao = getCineRuntimeExceptionDao();

        Cine cine = new Cine("E3984","d001","c002","MULTICINE","Av. Arce Nro. 2631","2124325",null,null,
                null,null,"Salas de Cine. Centro Comercial. Patio de Comidas.","multicine.jpg");

        // Each create inserts the object's current values, which lets the cine variable be
        // reassigned for the next row.
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E2134","d001","c002","MEGACENTER LA PAZ","Av. Rafael Pabón s/n (Irpavi)","2118777",null,null,
                null,null,"Cine Center La Paz - Salas de cine.","cinecenter.png");

        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E4088","d001","c002","MEGACENTER - VIP","Av. Rafael Pabón s/n (Irpavi)","2118777",null,null,
                null,null,"Salas de cine VIP","cinecentervip.png");

        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E868","d001","c002","CINEMATECA BOLIVIANA","c. Oscar Soria esq. Rosendo Gutiérrez Nro. 110 (San Jorge)","2117408","2444090",null,
                null,"info@cinematecaboliviana.org","Centro cultural","cinemateca.jpg");

        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E521","d001","c002","CINE MONJE CAMPERO","Av. 16 de Julio Nro. 1945 (Central)","2333332","2330192","","2330002","","Cine","monjecampero.png");

        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E2380", "d001", "c002", "CINE MUNICIPAL 6 DE AGOSTO", "Av. 6 de Agosto Nro. 2284 (Sopocachi)", null, null, null, null, "cine6deagosto@hotmail.com","Cine, Proyección de Peliculas","6_de_agosto.jpg");

        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E500","d001","c003","CINEMA GRAN PLAZA","c. Alfredo Sanjinez Nro. 500, las Antenas (Ciudad Satélite)","2814471",null,null,
                null,null,"Salas de Cine, Patio de Comidas.","cinemagranplaza.png");

        cineRuntimeExceptionDao.create(cine);


        //Cines Defecto Cochabamba
        cine = new Cine("E4082","d002","c005","CINE CENTER - COCHABAMBA"," Av. Ramon Rivero esq. Oquendo","4533731",null,null,null,null,"Sala de cine","cinecenter.png");
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E506","d002","c006","CINE CENTER - QUILLACOLLO","Kilómetro 12 lado terminal de buses",null,null,null,null,null,"Salas de Cine, películas 3D","cinecenter.png");
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E4090","d002","c005","CINE NORTE","Av. D´orbigny esq. Melchor Pérez","4122836",null,null,null,null,"Salas de Cine","cinenorte.jpg");
        cineRuntimeExceptionDao.create(cine);


        //Cines Defecto Sta Cruz
        cine = new Cine("E505","d003","c008","CINEMARK BOLIVIA","4to Anillo esq. Av. San Martin, Ventura Mall","34021594",null,null,null,null,"Salas de Cine. Peliculas 3D.","cinemark_logo2.png");
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E4086","d003","c005","CINE BELLA VISTA","Av. Ana Barba esq. Batallón Colorados","3533909",null,null,null,null,"Sala de cine en Cochabamba","bellavista.png");
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E4083","d003","c008","CINE CENTER - SANTA CRUZ","2do anillo entre Rene Moreno y Monseñor Santistevan (El Trompillo)","3366949",null,null,null,null,"Sala de cine","cinecenter.png");
        cineRuntimeExceptionDao.create(cine);

        cine = new Cine("E509","d003","c008","CINE CBA","c. Sucre Nro. 364",null,null,null,null,null,"Sala de Cine, Espacio social y cultural.","cine-cba-scz.png");
        cineRuntimeExceptionDao.create(cine);

        //Cines Defecto Tarija
        cine = new Cine("E504","d008","c019","CINE S.A.S.","c. Pérez Nro. 301 (Central)","6439500",null,null,null,null,"Salas de cine. Proyección de películas. Salas 3D.","cine-sas.png");

        cineRuntimeExceptionDao.create(cine);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(OrmliteOpenHelper.class.getSimpleName(), "onUpgrade()");
            // The final true makes ORMLite ignore errors, such as a table that does not exist yet.
            // Both tables are dropped before onCreate recreates them.
            TableUtils.dropTable(connectionSource, Cartelera.class, true);
            TableUtils.dropTable(connectionSource, Cine.class, true);

            // after we drop the old tables, we create the new ones
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            // The failure is only logged here, unlike in onCreate, so the upgrade returns normally
            // even if the drop failed.
            Log.e(OrmliteOpenHelper.class.getSimpleName(), "Imposible borrar la base de datos", e);
        }


    }

    /**
     * The first call asks ORMLite for the DAO, which may throw SQLException. Later calls return
     * the cached instance until close clears it.
     */
    public Dao<Cartelera, Integer> getCarteleraDAO() throws SQLException {
        if (carteleraDAO == null) {
            carteleraDAO = getDao(Cartelera.class);
        }
        return carteleraDAO;
    }

    /**
     * This is the same lazy caching as the getter above, but failures come out as unchecked
     * exceptions, so callers need no try/catch.
     */
    public RuntimeExceptionDao<Cartelera, Integer> getCarteleraRuntimeExceptionDao() {
        if (carteleraRuntimeExceptionDao == null) {
            carteleraRuntimeExceptionDao = getRuntimeExceptionDao(Cartelera.class);
        }
        return carteleraRuntimeExceptionDao;
    }


    /**
     * Cine's checked DAO is created on first use and kept in cineDAO after that.
     */
    public Dao<Cine, Integer> getCineDAO() throws SQLException {
        if (cineDAO == null) {
            cineDAO = getDao(Cine.class);
        }
        return cineDAO;
    }

    /**
     * initData calls this getter from inside onCreate, so the first Cine DAO may be built while
     * the database is still being created.
     */
    public RuntimeExceptionDao<Cine, Integer> getCineRuntimeExceptionDao() {
        if (cineRuntimeExceptionDao == null) {
            cineRuntimeExceptionDao = getRuntimeExceptionDao(Cine.class);
        }
        return cineRuntimeExceptionDao;
    }

    @Override
    public void close() {
        // After the connection closes, the Cartelera DAO fields are set back to null, so the next
        // getter call builds them again from getDao.
        super.close();
        carteleraDAO = null;
        carteleraRuntimeExceptionDao = null;
    }
}
