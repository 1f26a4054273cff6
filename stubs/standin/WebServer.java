/*
 * Stand-in for the broadcaster's web servers (media.example, web3.example; they can't be had): an HTTP server on
 * loopback port 80, which the JVM's hosts file (stubs/standin/hosts) names for those hosts. It answers from its
 * data (by default stubs/standin/web.json):
 * - /service/vod/category_list.asp: the VOD categories as XML (<type>, <category>);
 * - /service/vod/vod_list_v2.asp?tp=T: the VOD items of category T (<title>, <recDT>, <readCount>, <android_url>);
 * - /service/vod/live_list.asp: the broadcasts on air (<url>), none when the list is empty.
 * Every answered path is kept in requests, for whoever watches the server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServer {
    public volatile JSONObject data;
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    public WebServer(JSONObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 10);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread thread = new Thread(run, "web-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static JSONObject readData(File file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(path + (query == null ? "" : "?" + query));
        }
        String body;
        switch (path) {
        case "/service/vod/category_list.asp":
            body = xml(data.optJSONArray("categories"), null, "type", "category");
            break;
        case "/service/vod/vod_list_v2.asp":
            body = xml(data.optJSONArray("vods"), parameter(query, "tp"), "title", "recDT", "readCount", "android_url");
            break;
        case "/service/vod/live_list.asp":
            body = xml(data.optJSONArray("live"), null, "url");
            break;
        default:
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String parameter(String query, String name) throws IOException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    /** The entries as <item> elements with the given tags in that order; with type, only that category's. */
    private static String xml(JSONArray entries, String type, String... tags) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list>\n");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (type != null && !type.equals(entry.optString("type"))) continue;
            xml.append("<item>");
            for (String tag : tags) xml.append('<').append(tag).append('>').append(escape(entry.optString(tag))).append("</").append(tag).append('>');
            xml.append("</item>\n");
        }
        return xml.append("</list>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
