/*
 * Stand-in for the TR server (it can't be had): on loopback, it speaks the session frame (Frames) and the
 * 24-byte AXIS packet head (msgK, stat, auxs, winK, unit, trxK, trxS, svcN[4], trxC[8], datL[5]) as the
 * client's axWizard does, and answers from its data (a JSON file, by default stubs/standin/trdata.json):
 * - a ping with a keep-alive; a data frame that asks for it with an ack;
 * - sign-on (msgK 0x82, MTSLOGON): the 418-byte sign-on record for the id in the login block (an error for a
 *   blank id), the "accounts" values as extras, then the "notices" as broadcast texts (msgK 0x90);
 * - a TR (msgK 0x20, 0x22): the TR layout (TR=, FORMAT=, OPTION=, IN=, OUT=) found by its TR name in the
 *   layout folders decodes the request; the record of data.tr[TR][first IN value] (or [TR]["*"]) gives the
 *   OUT values, encoded in the layout's format (fixed width, FID text, TAB, JSON; LEDGER: the request's
 *   256-byte ledger comes back first with ecod "0000"). A record with "push" ({"fieldId": "OUT name"}) makes
 *   the first IN value a real-time symbol of the requesting window, unless the request says RTS off; one
 *   with "broadcast" sends that text as a broadcast notice;
 * - a control request (msgK 0x26): data.control[trxC][request text] (or ["*"]) as the body;
 * - RTS off for a window (msgK 0x50, 0x51): its symbols are dropped;
 * - when signOnFlags asks for a certificate (0x08), the sign-on names the user's certificate ("S00\tDN" from
 *   data.certificates[id].dn, with its "status" code when it has one, "S04" when none is registered); the
 *   certificate message (msgK 0x81, AXISENCA)
 *   "key\t" + signature + signed data is checked against data.certificates[id].key (the stand-in SDK's
 *   HMAC, KSKoscom) and answered "OK" (unit 1) or with an error (unit 2), "pswd\t" with the count of wrong
 *   passwords ("P<n>", unit 1);
 * - when it asks for encryption (0x01), the key exchange (msgK 0x80, AXISENCX) answers the client's X25519 key
 *   with its own (unit 1); from then on a body with stat 0x02 is AES under the shared key (KSClient), and
 *   the reply to such a request is enciphered alike.
 * Every half second each registered symbol is pushed (frame channel 8: an 'I' entry with the field ids, a
 * 'D' entry "symbol\tvalues"), its numbers moving by a tick each time.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lumensoft.ks.KSClient;
import com.lumensoft.ks.KSException;
import com.lumensoft.ks.KSKoscom;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrServer implements Runnable {
    static final Charset TEXT = Charset.forName("MS949");
    static final int HEAD = 24, SIGN_ON = 418, LEDGER = 256;

    /** What the server answers from; it may be changed while the server runs. */
    public volatile JSONObject data;
    /** Where the TR layouts are looked for, in order; it may be changed while the server runs. */
    public final List<File> layoutFolders = new CopyOnWriteArrayList<>();
    private final ServerSocket listener;
    private final List<Session> sessions = new ArrayList<>();
    /** The sign-on flags (0x01 encryption, 0x08 certificate) asked of the clients. */
    public volatile int signOnFlags = 0;
    /** Each packet received, as "msgK:trxC", for whoever watches the server. */
    public final List<String> received = new ArrayList<>();

    public TrServer(JSONObject data, int port, File... layoutFolders) throws IOException {
        this.data = data;
        this.layoutFolders.addAll(Arrays.asList(layoutFolders));
        this.listener = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "tr-server");
        thread.setDaemon(true);
        thread.start();
        Thread pusher = new Thread(this::pushLoop, "tr-push");
        pusher.setDaemon(true);
        pusher.start();
    }

    public static JSONObject readData(File file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public int port() {
        return listener.getLocalPort();
    }

    public void close() throws IOException {
        listener.close();
        synchronized (sessions) {
            for (Session session : sessions) session.close();
        }
    }

    /** Drops every client, as a server going down would. */
    public void dropClients() {
        synchronized (sessions) {
            for (Session session : sessions) session.close();
        }
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                Session session = new Session(listener.accept());
                synchronized (sessions) {
                    sessions.add(session);
                }
                Thread thread = new Thread(session, "tr-session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pushLoop() {
        int tick = 0;
        while (!listener.isClosed()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            tick++;
            List<Session> all;
            synchronized (sessions) {
                all = new ArrayList<>(sessions);
            }
            for (Session session : all) session.push(tick);
        }
    }

    /** One client connection. */
    class Session implements Runnable {
        final Socket socket;
        OutputStream out;
        /** Real-time symbols by window: symbol, then its field ids and values. */
        final Map<Integer, Map<String, Map<String, String>>> symbols = new LinkedHashMap<>();
        String user = "";
        int wrongPasswords;
        SecretKeySpec sessionKey;

        Session(Socket socket) {
            this.socket = socket;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                Frames.Frame frame;
                while ((frame = Frames.read(in, out)) != null) {
                    if (frame.kind == Frames.PING) Frames.write(out, Frames.KEEP_ALIVE, frame.channel, new byte[0], false);
                    if (frame.kind != Frames.DATA) continue;
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    for (int pos = 0; pos + HEAD <= frame.body.length; ) {
                        int length = Integer.parseInt(new String(frame.body, pos + 19, 5, TEXT).trim());
                        byte[] head = Arrays.copyOfRange(frame.body, pos, pos + HEAD);
                        byte[] body = Arrays.copyOfRange(frame.body, pos + HEAD, pos + HEAD + length);
                        synchronized (received) {
                            received.add((head[0] & 0xFF) + ":" + text(head, 11, 8));
                        }
                        answer(head, body, reply);
                        pos += HEAD + length;
                    }
                    if (reply.size() > 0) Frames.write(out, Frames.DATA, 1, reply.toByteArray(), true);
                }
            } catch (IOException | RuntimeException e) {
                // the client went away or sent what this stand-in does not read
            } finally {
                close();
                synchronized (sessions) {
                    sessions.remove(this);
                }
            }
        }

        private void answer(byte[] head, byte[] body, ByteArrayOutputStream reply) throws IOException {
            if ((head[1] & 0x02) != 0) {
                try {
                    body = KSClient.crypt(sessionKey, body, false);
                } catch (KSException e) {
                    return;
                }
            }
            switch (head[0] & 0xFF) {
            case 0x82:
                signOn(head, body, reply);
                break;
            case 0x81:
                certificate(head, body, reply);
                break;
            case 0x80:
                keyExchange(head, body, reply);
                break;
            case 0x20:
            case 0x22:
                transaction(head, body, reply);
                break;
            case 0x26:
                control(head, body, reply);
                break;
            case 0x50:
            case 0x51:
                synchronized (symbols) {
                    symbols.remove(head[3] & 0xFF);
                }
                break;
            default:
                break;
            }
        }

        private void signOn(byte[] head, byte[] body, ByteArrayOutputStream reply) throws IOException {
            String id = body.length >= 12 ? text(body, 0, 12) : "";
            byte[] sign = new byte[SIGN_ON];
            Arrays.fill(sign, (byte) ' ');
            sign[0] = (byte) (id.isEmpty() ? 3 : 1);
            sign[19] = (byte) signOnFlags;
            put(sign, 29, 12, id);
            put(sign, 41, 20, id);
            put(sign, 73, 3, "030");
            put(sign, 82, 70, id.isEmpty() ? "no user id" : "Welcome, " + id);
            put(sign, 226, 192, String.join("\t", "1", "MO", "F07", "", "01", "1", id + "0000", "1", "", "", "", "", "", "", "", "", ""));
            user = id;
            ByteArrayOutputStream signBody = new ByteArrayOutputStream();
            signBody.write(sign);
            if ((signOnFlags & 0x08) != 0) {
                JSONObject certificate = certificate(id);
                byte[] label = (certificate == null ? "S04\t" : certificate.optString("status", "S00") + "\t" + certificate.optString("dn")).getBytes(TEXT);
                signBody.write(9);
                signBody.write(label.length);
                signBody.write(label);
            }
            JSONObject accounts = data.optJSONObject("accounts");
            if (accounts != null && accounts.length() > 0) {
                signBody.write(1);
                signBody.write(accounts.length());
                for (Iterator<String> keys = accounts.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    signBody.write((key + "\t" + accounts.optString(key)).getBytes(TEXT));
                    signBody.write(0);
                }
            }
            packet(reply, head, 0x82, 0, signBody.toByteArray());
            if (id.isEmpty()) return;
            JSONArray notices = data.optJSONArray("notices");
            for (int i = 0; notices != null && i < notices.length(); i++) {
                packet(reply, head, 0x90, 0, notices.optString(i).getBytes(TEXT));
            }
        }

        private JSONObject certificate(String id) {
            JSONObject certificates = data.optJSONObject("certificates");
            return certificates == null ? null : certificates.optJSONObject(id);
        }

        /** The certificate message: a signature over the signed data, or word of a wrong password. */
        private void certificate(byte[] head, byte[] body, ByteArrayOutputStream reply) throws IOException {
            byte[] answerHead = Arrays.copyOf(head, HEAD);
            answerHead[4] = 1;
            String text = new String(body, TEXT);
            if (text.startsWith("pswd\t")) {
                packet(reply, answerHead, 0x81, 0, ("P" + Math.min(9, ++wrongPasswords)).getBytes(TEXT));
                return;
            }
            JSONObject certificate = certificate(user);
            boolean valid = false;
            if (certificate != null && text.startsWith("key\t") && body.length > 4 + 32) {
                try {
                    byte[] signed = Arrays.copyOfRange(body, 4 + 32, body.length);
                    valid = Arrays.equals(KSKoscom.sign(certificate.optString("key"), signed), Arrays.copyOfRange(body, 4, 4 + 32));
                } catch (KSException e) {
                    valid = false;
                }
            }
            if (valid) {
                packet(reply, answerHead, 0x81, 0, "OK".getBytes(TEXT));
            } else {
                answerHead[4] = 2;
                packet(reply, answerHead, 0x81, 0, "E0001인증서 서명을 확인할 수 없습니다.".getBytes(TEXT));
            }
        }

        /** The key exchange: the client's public key in, this side's out; both derive the session key. */
        private void keyExchange(byte[] head, byte[] body, ByteArrayOutputStream reply) {
            try {
                KeyPair own = KeyPairGenerator.getInstance("X25519").generateKeyPair();
                sessionKey = KSClient.deriveKey(own, body);
                byte[] answerHead = Arrays.copyOf(head, HEAD);
                answerHead[4] = 1;
                packet(reply, answerHead, 0x80, 0, own.getPublic().getEncoded());
            } catch (GeneralSecurityException e) {
                byte[] answerHead = Arrays.copyOf(head, HEAD);
                answerHead[4] = 2;
                packet(reply, answerHead, 0x80, 0, "key exchange failed".getBytes(TEXT));
            }
        }

        private void control(byte[] head, byte[] body, ByteArrayOutputStream reply) {
            JSONObject records = data.optJSONObject("control");
            JSONObject byName = records == null ? null : records.optJSONObject(text(head, 11, 8));
            if (byName == null) return;
            String key = new String(body, TEXT).trim();
            String value = byName.has(key) ? byName.optString(key) : byName.optString("*", null);
            if (value != null) packet(reply, head, 0x26, 0, value.getBytes(TEXT));
        }

        private void transaction(byte[] head, byte[] body, ByteArrayOutputStream reply) throws IOException {
            String name = text(head, 11, 8);
            Layout layout = findLayout(name);
            if (layout == null) return;
            Map<String, Object> in = layout.decode(body);
            String key = in.isEmpty() || !(in.values().iterator().next() instanceof String) ? "" : ((String) in.values().iterator().next()).trim();
            JSONObject byKey = data.optJSONObject("tr") == null ? null : data.optJSONObject("tr").optJSONObject(name);
            JSONObject record = byKey == null ? null : byKey.has(key) ? byKey.optJSONObject(key) : byKey.optJSONObject("*");
            if (record == null) record = new JSONObject();
            byte[] ledger = layout.hasLedger() && body.length >= LEDGER ? Arrays.copyOf(body, LEDGER) : null;
            if (ledger != null) put(ledger, 138, 4, "0000");
            byte[] out = layout.encode(record, body, ledger);
            boolean sealed = (head[1] & 0x02) != 0;
            if (sealed) {
                try {
                    out = KSClient.crypt(sessionKey, out, true);
                } catch (KSException e) {
                    return;
                }
            }
            packet(reply, head, head[0] & 0xFF, sealed ? 0x02 : 0, out);
            if (record.has("broadcast")) packet(reply, head, 0x90, 0, record.optString("broadcast").getBytes(TEXT));
            JSONObject push = record.optJSONObject("push");
            if (push != null && (head[2] & 0x04) == 0 && !key.isEmpty()) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Iterator<String> ids = push.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    fields.put(id, record.optString(push.optString(id), "0"));
                }
                synchronized (symbols) {
                    symbols.computeIfAbsent(head[3] & 0xFF, w -> new LinkedHashMap<>()).put(key, fields);
                }
            }
        }

        /** The symbols' values, each number moved by the tick: an 'I' entry (list 1) and a 'D' entry each. */
        void push(int tick) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            synchronized (symbols) {
                for (Map<String, Map<String, String>> bySymbol : symbols.values()) {
                    for (Map.Entry<String, Map<String, String>> symbol : bySymbol.entrySet()) {
                        List<String> values = new ArrayList<>();
                        for (String value : symbol.getValue().values()) values.add(move(value, tick));
                        entry(frame, 'I', String.join("\t", symbol.getValue().keySet()));
                        entry(frame, 'D', symbol.getKey() + "\t" + String.join("\t", values));
                    }
                }
            }
            if (frame.size() == 0) return;
            try {
                Frames.write(out, Frames.DATA, 8, frame.toByteArray(), false);
            } catch (IOException e) {
                close();
            }
        }
    }

    /** A whole number goes up by the tick; text stays. */
    static String move(String value, int tick) {
        try {
            long number = Long.parseLong(value.trim());
            return String.valueOf(number + tick);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static void entry(ByteArrayOutputStream out, char kind, String text) {
        byte[] value = text.getBytes(TEXT);
        out.write(kind);
        out.write(0);
        out.write(1);
        byte[] length = String.format("%03d", value.length).getBytes(TEXT);
        out.write(length, 0, 3);
        out.write(value, 0, value.length);
    }

    /** A reply packet: the request's head with msgK, stat and datL set, then the body. */
    static void packet(ByteArrayOutputStream reply, byte[] request, int msgK, int stat, byte[] body) {
        byte[] head = Arrays.copyOf(request, HEAD);
        head[0] = (byte) msgK;
        head[1] = (byte) stat;
        System.arraycopy(String.format("%05d", body.length).getBytes(TEXT), 0, head, 19, 5);
        reply.write(head, 0, HEAD);
        reply.write(body, 0, body.length);
    }

    static String text(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length, TEXT).replace('\0', ' ').trim();
    }

    static void put(byte[] target, int offset, int length, String value) {
        byte[] bytes = value.getBytes(TEXT);
        System.arraycopy(bytes, 0, target, offset, Math.min(length, bytes.length));
    }

    /** The layout whose TR= (or file name) is the TR name, from the first folder that has one. */
    Layout findLayout(String trName) throws IOException {
        for (File folder : layoutFolders) {
            File[] files = folder.listFiles();
            if (files == null) continue;
            Arrays.sort(files);
            for (File file : files) {
                if (!file.isFile()) continue;
                Layout layout = new Layout(new String(Files.readAllBytes(file.toPath()), "UTF-8"), file.getName());
                if (layout.trName.equals(trName)) return layout;
            }
        }
        return null;
    }

    /** A TR layout as the client's TrLayoutLoader reads it. */
    static class Layout {
        static class Field {
            String name;
            int length;
            List<Field> children;
        }

        String trName;
        String format = "STRUCT";
        String options = "";
        final List<Field> in = new ArrayList<>();
        final List<Field> out = new ArrayList<>();

        Layout(String content, String fileName) {
            trName = fileName;
            for (String line : content.split("\r\n")) {
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String key = line.substring(0, eq), value = line.substring(eq + 1);
                if (key.equals("TR")) trName = value.trim();
                else if (key.equals("FORMAT")) format = value.trim();
                else if (key.equals("OPTION")) options = value;
                else if (key.equals("IN")) fields(value, in);
                else if (key.equals("OUT")) fields(value, out);
            }
        }

        private static void fields(String value, List<Field> list) {
            if (value.trim().isEmpty()) return;
            for (String entry : value.split(",")) {
                String[] parts = entry.split(":");
                Field field = new Field();
                if (parts[0].startsWith("$") || parts[0].startsWith("@")) {
                    boolean at = parts[0].startsWith("@");
                    field.name = parts[0].substring(1);
                    field.length = Integer.parseInt(parts[1].trim());
                    field.children = new ArrayList<>();
                    for (int k = at ? 3 : 2; k + 2 < parts.length; k += at ? 4 : 3) {
                        Field child = new Field();
                        child.name = parts[k];
                        child.length = Integer.parseInt(parts[k + 2].trim());
                        field.children.add(child);
                    }
                } else {
                    field.name = parts[0];
                    field.length = Integer.parseInt(parts[2].trim());
                }
                list.add(field);
            }
        }

        boolean hasLedger() {
            return Arrays.asList(options.split(",")).contains("LEDGER") && !format.equals("JSON");
        }

        /** The IN values of a request: a scalar as its text, a grid as its rows. */
        Map<String, Object> decode(byte[] body) {
            Map<String, Object> values = new LinkedHashMap<>();
            int start = hasLedger() ? Math.min(LEDGER, body.length) : 0;
            String text = new String(body, start, body.length - start, TEXT);
            switch (format) {
            case "FID":
                for (String part : text.split("\r")) {
                    int del = part.indexOf('\u007f');
                    if (del > 0 && !part.startsWith("$")) values.put(part.substring(0, del), part.substring(del + 1));
                }
                break;
            case "TAB": {
                String[] parts = text.split("\t", -1);
                for (int i = 0, f = 0; f < in.size() && i < parts.length; f++) {
                    if (in.get(f).children == null) values.put(in.get(f).name, parts[i++]);
                }
                break;
            }
            case "JSON":
                try {
                    JSONObject request = new JSONObject(text).getJSONObject("JSONdata");
                    for (Field field : in) {
                        if (request.has(field.name)) values.put(field.name, field.children == null ? request.optString(field.name) : request.get(field.name));
                    }
                } catch (JSONException e) {
                    // not a JSON request
                }
                break;
            default: {
                byte[] bytes = Arrays.copyOfRange(body, start, body.length);
                int pos = 0;
                for (Field field : in) {
                    if (field.children != null) break;
                    int length = field.length < 0 ? bytes.length - pos : Math.min(field.length, bytes.length - pos);
                    values.put(field.name, new String(bytes, pos, length, TEXT));
                    pos += length;
                }
            }
            }
            return values;
        }

        /** The OUT values of the record in the layout's format, behind the ledger when there is one. */
        byte[] encode(JSONObject record, byte[] request, byte[] ledger) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (ledger != null) body.write(ledger);
            switch (format) {
            case "FID":
                body.write(fid(record, new String(request, ledger == null ? 0 : LEDGER, request.length - (ledger == null ? 0 : LEDGER), TEXT)).getBytes(TEXT));
                break;
            case "TAB": {
                StringBuilder text = new StringBuilder();
                for (Field field : out) {
                    if (field.children == null) {
                        text.append(record.optString(field.name, "")).append('\t');
                        continue;
                    }
                    JSONArray rows = record.optJSONArray(field.name);
                    int count = rows == null ? 0 : rows.length();
                    if (field.length > 0) text.append(String.format("%0" + field.length + "d", count));
                    for (int r = 0; r < count; r++) {
                        for (Field child : field.children) text.append(rows.optJSONObject(r).optString(child.name, "")).append('\t');
                        text.append('\n');
                    }
                    text.append('\r');
                }
                body.write(text.toString().getBytes(TEXT));
                break;
            }
            case "JSON": {
                JSONObject reply = new JSONObject();
                try {
                    for (Field field : out) {
                        if (record.has(field.name)) reply.put(field.name, record.get(field.name));
                    }
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                body.write(reply.toString().getBytes(TEXT));
                break;
            }
            default:
                for (Field field : out) {
                    if (field.children == null) {
                        body.write(pad(record.optString(field.name, ""), field.length));
                        continue;
                    }
                    JSONArray rows = record.optJSONArray(field.name);
                    int count = rows == null ? 0 : rows.length();
                    if (field.length > 0) body.write(pad(String.valueOf(count), field.length));
                    for (int r = 0; r < count; r++) {
                        for (Field child : field.children) body.write(pad(rows.optJSONObject(r).optString(child.name, ""), child.length));
                    }
                }
            }
            return body.toByteArray();
        }

        /**
         * FID: the request names the OUT fields it wants ("name\r", a grid "$name\u007f<header>child\n…\r"); the
         * reply gives their values in that order, a grid as a 103-character header and its rows.
         */
        private String fid(JSONObject record, String request) {
            StringBuilder text = new StringBuilder();
            for (String part : request.split("\r")) {
                if (part.isEmpty() || (part.indexOf('\u007f') > 0 && !part.startsWith("$"))) continue;
                if (!part.startsWith("$")) {
                    text.append(record.optString(part, "")).append('\r');
                    continue;
                }
                String name = part.substring(1, part.indexOf('\u007f'));
                Field field = null;
                for (Field f : out) if (f.name.equals(name)) field = f;
                if (field == null || field.children == null) continue;
                List<String> wanted = new ArrayList<>();
                for (Field child : field.children) if (part.contains(child.name + "\n")) wanted.add(child.name);
                StringBuilder header = new StringBuilder("0 ");
                while (header.length() < 18) header.append(' ');
                header.append("00000");
                while (header.length() < 103) header.append(' ');
                text.append(header);
                JSONArray rows = record.optJSONArray(name);
                for (int r = 0; rows != null && r < rows.length(); r++) {
                    if (r > 0) text.append('\n');
                    List<String> columns = new ArrayList<>();
                    for (String child : wanted) columns.add(rows.optJSONObject(r).optString(child, ""));
                    text.append(String.join("\t", columns));
                }
                text.append('\r');
            }
            return text.toString();
        }

        private static byte[] pad(String value, int length) {
            byte[] bytes = value.getBytes(TEXT);
            if (length < 0) return bytes;
            byte[] padded = new byte[length];
            Arrays.fill(padded, (byte) ' ');
            System.arraycopy(bytes, 0, padded, 0, Math.min(length, bytes.length));
            return padded;
        }
    }
}
