/* Stand-in for the cross-promotion server (https://api.crossapps.example/afc_game/index.php/, not
 * reachable here) that com.dallavan.core.CrsDialogFragment downloads its app list from and reports
 * clicks to. It answers only the two calls the client makes, on 127.0.0.1 at a free port:
 *   GET  /afc_game/index.php/AppRoom/getorderby/priority/18/<key>  the app list: the JSON file's text
 *   POST /afc_game/index.php/AppRoom/ClickSubmit/<key>             {"bundle_id": ...}: recorded
 * The file is read at each GET (404 while it doesn't exist), so it can change between requests.
 * Settings (system properties):
 *   crossapps.file     the JSON file served, when start is given none
 *   crossapps.domain   read by CrsDialogFragment when its class loads; set it to domain() first */
package crossapps;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrossAppsServer {
    private static final String BASE = "/afc_game/index.php/";

    private final HttpServer server;
    private final Path appsFile;
    private final List<String> clickedBundleIds = new CopyOnWriteArrayList<>();

    private CrossAppsServer(Path appsFile) throws IOException {
        this.appsFile = appsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves appsFile, or the file named by crossapps.file when appsFile is null. */
    public static CrossAppsServer start(Path appsFile) throws IOException {
        return new CrossAppsServer(appsFile != null ? appsFile : Paths.get(System.getProperty("crossapps.file")));
    }

    /** The value for crossapps.domain, e.g. http://127.0.0.1:40123/afc_game/index.php/ */
    public String domain() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    /** The bundle_id of each click reported so far, oldest first. */
    public List<String> clickedBundleIds() {
        return clickedBundleIds;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.matches(BASE + "AppRoom/getorderby/priority/18/[^/]+") && method.equals("GET")) {
            if (Files.exists(appsFile)) {
                reply(exchange, 200, new String(Files.readAllBytes(appsFile), StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "{\"error\":\"no app list\"}");
            }
        } else if (path.matches(BASE + "AppRoom/ClickSubmit/[^/]+") && method.equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                clickedBundleIds.add(JsonParser.parseString(body).getAsJsonObject().get("bundle_id").getAsString());
                reply(exchange, 200, "{\"status\":\"ok\"}");
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"error\":\"bundle_id expected\"}");
            }
        } else {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
