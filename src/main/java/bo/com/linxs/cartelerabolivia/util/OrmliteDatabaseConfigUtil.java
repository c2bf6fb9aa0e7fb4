/*
 * Run as a standalone Java program, main writes an ORMLite table-config file named
 * ormlite_config_cines.txt, matching the raw resource the open helper loads.
 */
package bo.com.linxs.cartelerabolivia.util;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class OrmliteDatabaseConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws IOException, SQLException {
        writeConfigFile("ormlite_config_cines.txt");
    }

}
