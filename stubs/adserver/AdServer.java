// Stands in for the ad SDK's ad server and event server (an ad service): JDK HttpServer on 127.0.0.1
// serving ads by ad id and type from stubs/adserver/ads.json, the files they name, tracking hits and
// posted events (printed, one line each).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdServer {
    /** The data folder: ads.json and files/. */
    private static final File DIR = new File("stubs/adserver");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "mp4", "video/mp4",
            "apk", "application/vnd.android.package-archive", "html", "text/html; charset=utf-8");

    private final HttpServer server;
    private final JSONObject ads;

    private AdServer(HttpServer server) throws Exception {
        this.server = server;
        String data = new String(Files.readAllBytes(new File(DIR, "ads.json").toPath()), StandardCharsets.UTF_8);
        ads = new JSONObject(data.replace("{base}", baseUrl()));
    }

    /** Every line printed so far: events and tracking hits received. */
    public final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public static AdServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AdServer ad = new AdServer(http);
        http.createContext("/api/android/v2/adload", handler(ad::adload));
        http.createContext("/api/android/v1/events", handler(ad::event));
        http.createContext("/notice/", handler(ex -> {
            ad.print("notice " + ex.getRequestURI());
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        }));
        http.createContext("/files/", handler(AdServer::file));
        http.start();
        return ad;
    }

    /** Prints what the server received, and keeps it in heard. */
    private void print(String line) {
        heard.add(line);
        System.out.println(line);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Route {
        void handle(HttpExchange exchange) throws Exception;
    }

    private static HttpHandler handler(Route route) {
        return exchange -> {
            try {
                route.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        };
    }

    /** The ad list for ad_id and ad_type; an entry holding a "code" is the whole answer instead. */
    private void adload(HttpExchange exchange) throws Exception {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        JSONObject entry = ads.optJSONObject(String.valueOf(query.get("ad_id")));
        JSONObject answer;
        if (entry != null && entry.has("code")) {
            answer = entry;
        } else {
            JSONArray list = entry == null ? null : entry.optJSONArray(String.valueOf(query.get("ad_type")));
            JSONObject data = new JSONObject().put("trade_id", UUID.randomUUID().toString())
                    .put("list", list == null ? new JSONArray() : list);
            answer = new JSONObject().put("code", 200).put("msg", "success").put("data", data);
        }
        sendJson(exchange, answer);
    }

    private void event(HttpExchange exchange) throws Exception {
        Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String sign = body.getOrDefault("sign", "");
        print("event " + body.get("event") + " ad=" + body.get("zj_ad_id") + " trade="
                + body.get("trade_id") + " sign=" + sign.substring(0, Math.min(8, sign.length())));
        sendJson(exchange, new JSONObject().put("code", 200).put("msg", "ok"));
    }

    /** A file of files/, resolved inside that folder only. */
    private static void file(HttpExchange exchange) throws IOException {
        File folder = new File(DIR, "files").getCanonicalFile();
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(folder, name).getCanonicalFile();
        if (!folder.equals(file.getParentFile()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        send(exchange, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
