/*
 * A JUnit rule that starts an HttpServer on the loopback address before each test and stops it
 * afterwards. Each request path, without its leading slash, names a feed. A body put in cambios
 * wins; otherwise the file under stubs/feed is served; if there is no such file, the answer is a
 * 404 with no body. url() gives the base address that Principal appends the feed names to.
 */
package bo.com.linxs.cartelerabolivia;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the sample feeds of stubs/feed/ on a free local port, as the portal would, or the bodies
 * put in cambios instead. After each test it drops ORMLite's shared helper, whose database
 * belonged to that test.
 */
class FeedServer extends ExternalResource {
    /**
     * Keyed by the feed name as it appears in the path, such as cartelera.json. A test fills it
     * before starting Principal, so the following requests serve the new body.
     */
    final Map<String, String> cambios = new HashMap<>();
    HttpServer server;

    @Override
    protected void before() throws IOException {
        // Port 0 makes the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String nombre = exchange.getRequestURI().getPath().substring(1);
                byte[] cuerpo;
                int estado = 200;
                try {
                    // The path is relative, so the tests must run from the project directory.
                    cuerpo = cambios.containsKey(nombre) ? cambios.get(nombre).getBytes(StandardCharsets.UTF_8)
                            : Files.readAllBytes(Paths.get("stubs/feed", nombre));
                } catch (NoSuchFileException e) {
                    cuerpo = new byte[0];
                    estado = 404;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // A length of -1 tells HttpServer that the response has no body, while 0 would
                // start a chunked body of unknown length.
                exchange.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
                exchange.getResponseBody().write(cuerpo);
                exchange.close();
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        server.stop(0);
        // Clearing the shared helper makes the next test's getHelper build a new one for that
        // test's database.
        OpenHelperManager.setHelper(null);
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
