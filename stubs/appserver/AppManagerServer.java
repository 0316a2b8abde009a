/*
 * Stand-in for the app-manager server that UpdateChecker names, which cannot be reached here: a
 * small HTTP server on loopback that computes its answers from apps.tsv in its folder. The app
 * reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so the app's URLs stay as written.
 * - /AppsManager/updateapps/<package>.php: that app's [versionCode,market_url,status]
 * - /AppsManager/moreapps/ws_moreapps_god.php?market_url=<package>: the other apps as a JSON array
 * - any other path: the file of that path in its folder (the icons)
 * Each answer carries a Cache-Control tag made from its body, so the tag changes with the answer.
 * Run alone: java -cp target/classes appserver.AppManagerServer [folder] [port]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppManagerServer {
    static final String UPDATE_PATH = "/AppsManager/updateapps/";
    static final String MORE_APPS_PATH = "/AppsManager/moreapps/ws_moreapps_god.php";
    // Columns of apps.tsv, after its header line.
    static final int ID = 0, MY_ID = 1, VERSION_CODE = 2, STATUS = 3, MARKET_URL = 4, NAME = 5, DESC = 6, ICON_URL = 7;

    public final Path folder;
    public final HttpServer server;

    public AppManagerServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppManagerServer server = new AppManagerServer(Paths.get(args.length > 0 ? args[0] : "stubs/appserver"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("App-manager stand-in on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Makes this JVM's HTTP connections go through the server. */
    public void proxyThisJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    List<String[]> readApps() throws IOException {
        List<String[]> apps = new ArrayList<>();
        List<String> lines = Files.readAllLines(folder.resolve("apps.tsv"), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty()) {
                apps.add(line.split("\t", -1));
            }
        }
        return apps;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith(UPDATE_PATH) && path.endsWith(".php")) {
            String packageName = path.substring(UPDATE_PATH.length(), path.length() - ".php".length());
            for (String[] app : readApps()) {
                if (app[MARKET_URL].equals(packageName)) {
                    body = ("[" + app[VERSION_CODE] + "," + app[MARKET_URL] + "," + app[STATUS] + "]")
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (path.equals(MORE_APPS_PATH)) {
            body = moreApps(queryValue(exchange.getRequestURI().getRawQuery(), "market_url"))
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = folder.resolve(path.substring(1)).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Cache-Control",
                    "no-cache, tag=" + Integer.toHexString(Arrays.hashCode(body)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Every app but the asking one, as the JSON array the app reads. */
    String moreApps(String askingPackage) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String[] app : readApps()) {
            if (app[MARKET_URL].equals(askingPackage)) {
                continue;
            }
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"id\":").append(Integer.parseInt(app[ID]))
                    .append(",\"myID\":").append(Integer.parseInt(app[MY_ID]))
                    .append(",\"app_name\":").append(quote(app[NAME]))
                    .append(",\"app_desc\":").append(quote(app[DESC]))
                    .append(",\"app_icon_url\":").append(quote(app[ICON_URL]))
                    .append(",\"market_url\":").append(quote(app[MARKET_URL])).append('}');
        }
        return json.append(']').toString();
    }

    static String queryValue(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
