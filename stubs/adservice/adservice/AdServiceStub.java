// Stand-in for the app's ad service (http://ads.example): a small local HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's three calls:
//   POST /random_adservice/getnew_adconfig.php    packagename=...  -> the ad configuration
//   GET  /promo.png                                                -> the promotion image
//   POST /localadservice/updatedownloadcount.php  packagename=...  -> counted, {"success":1}
// The configuration comes from stubs/adservice/adconfig.properties and the image from
// stubs/adservice/promo.png, read relative to the working directory (the repository's root).
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AdServiceStub {
    private static final Path DATA = Paths.get("stubs/adservice");
    private static final String[] FIELDS = {
            "admob_appid", "admob_bannerid", "admob_interid", "admob_nativeid", "packagename", "img_url"};

    private final HttpServer server;
    private final Map<String, Integer> downloadCounts = new ConcurrentHashMap<>();

    private AdServiceStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on 127.0.0.1:port; the app's URLs use port 80. */
    public static AdServiceStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AdServiceStub stub = new AdServiceStub(server);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "adservice-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many download-count posts came for packageName. */
    public int getDownloadCount(String packageName) {
        return downloadCounts.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/random_adservice/getnew_adconfig.php":
                    send(exchange, "application/json", configJson(packageName(exchange)).getBytes(StandardCharsets.UTF_8));
                    break;
                case "/localadservice/updatedownloadcount.php":
                    downloadCounts.merge(packageName(exchange), 1, Integer::sum);
                    send(exchange, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/promo.png":
                    send(exchange, "image/png", Files.readAllBytes(DATA.resolve("promo.png")));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** The posted form's packagename, "" when there is none. */
    private static String packageName(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("packagename=")) {
                return URLDecoder.decode(pair.substring("packagename=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** The configuration for a posted packagename; {"success":0} for one the data file lacks. */
    private static String configJson(String pkg) throws IOException {
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(DATA.resolve("adconfig.properties"))) {
            props.load(reader);
        }
        if (props.getProperty(pkg + ".admob_appid") == null) {
            return "{\"success\":0}";
        }
        StringBuilder json = new StringBuilder("{\"success\":1,\"data\":[{\"all_checkad\":")
                .append(Boolean.parseBoolean(props.getProperty(pkg + ".all_checkad")));
        for (String field : FIELDS) {
            String value = props.getProperty(pkg + "." + field, "").replace("\\", "\\\\").replace("\"", "\\\"");
            json.append(",\"").append(field).append("\":\"").append(value).append('"');
        }
        return json.append("}]}").toString();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
