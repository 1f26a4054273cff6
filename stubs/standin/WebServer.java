/*
 * Stand-in for the broadcaster's web servers (media.example, web3.example, api.broadcast.example; they can't be
 * had): an HTTP server on loopback port 80 and an HTTPS one on port 443, which the JVM's hosts file
 * (stubs/standin/hosts) names for those hosts; the HTTPS one shows the certificate of the key pair made once for
 * api.broadcast.example (stubs/standin/api.broadcast.example.p12, password "standin"), which the test JVM trusts
 * (pom.xml). It answers from its data (by default stubs/standin/web.json):
 * - /service/vod/category_list.asp: the VOD categories as XML (<type>, <category>);
 * - /service/vod/vod_list_v2.asp?tp=T: the VOD items of category T (<title>, <recDT>, <readCount>, <android_url>);
 * - /service/vod/live_list.asp: the broadcasts on air (<url>), none when the list is empty;
 * - an item's android_url (.m3u8): its HLS media playlist, 10-second segments up to its "duration" seconds;
 * - the same path ending in .chat: its chat replay ("chats", by item path), "sec|flag|html" records, CRLF, EUC-KR;
 * - /service/flash/vod_info.asp?vod_id=I: the android_url of the VOD item with that "id";
 * - /service/flash/vod_chat_info.asp?vod_url=U: the URL of the chat replay of the item at U, empty without one.
 * Every answered path is kept in requests, for whoever watches the server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServer {
    public volatile JSONObject data;
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;
    private final HttpsServer tlsServer;

    public WebServer(JSONObject data, int port, int tlsPort, File keys) throws Exception {
        this.data = data;
        server = start(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 10));
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), tlsPort), 10);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        start(tlsServer);
    }

    private <T extends HttpServer> T start(T server) {
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread thread = new Thread(run, "web-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static JSONObject readData(File file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public void close() {
        server.stop(0);
        tlsServer.stop(0);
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
        case "/service/flash/vod_info.asp":
            String id = parameter(query, "vod_id");
            JSONObject item = vod(entry -> entry.optString("id").equals(id));
            body = item == null ? null : item.optString("android_url");
            break;
        case "/service/flash/vod_chat_info.asp":
            String chat = String.valueOf(parameter(query, "vod_url")).replaceAll("\\.m3u8$", ".chat");
            JSONObject chats = data.optJSONObject("chats");
            body = chats != null && chats.has(URI.create(chat).getPath()) ? chat : "";
            break;
        default:
            body = null;
        }
        String charset = "UTF-8";
        JSONObject vod = path.endsWith(".m3u8") || path.endsWith(".chat") ? vod(entry -> entry.optString("android_url").endsWith(path.replaceAll("\\.chat$", ".m3u8"))) : null;
        if (vod != null && path.endsWith(".m3u8")) {
            body = playlist(vod.optInt("duration"));
        } else if (vod != null) {
            body = chat(data.optJSONObject("chats") == null ? null : data.optJSONObject("chats").optJSONArray(path));
            charset = "EUC-KR";
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=" + charset);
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

    /** The first VOD item that matches. */
    private JSONObject vod(Predicate<JSONObject> matches) {
        JSONArray vods = data.optJSONArray("vods");
        for (int i = 0; vods != null && i < vods.length(); i++) {
            if (matches.test(vods.optJSONObject(i))) return vods.optJSONObject(i);
        }
        return null;
    }

    private static String playlist(int seconds) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int start = 0, n = 0; start < seconds; start += 10, n++) {
            m3u8.append(String.format("#EXTINF:%d.0,\nsegment%d.ts\n", Math.min(10, seconds - start), n));
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    private static String chat(JSONArray records) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONArray record = records.optJSONArray(i);
            text.append(record.optString(0)).append('|').append(record.optString(1)).append('|').append(record.optString(2)).append("\r\n");
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
