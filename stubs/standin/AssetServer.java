/*
 * Stand-in for the asset server (it can't be had): on loopback, it serves the files under one folder as the
 * client's resource sync asks (ResourceSyncThread). Every frame has byte 3 = 2 and a 150-byte head: code,
 * status, level, mode, token[8], name[129], extra[4], size[5], then size bytes.
 * - list request (status 0x81): the list "file major minor size folder" lines, CRLF, computed from the folder
 *   (version 1.<modification second>; an empty file is listed with size 0, which tells the client to delete
 *   its copy), sent in chunks with mode 1 first, 2 middle, 3 last, 4 only;
 * - file request (status 0x02, name "folder/file"): the file in chunks with the same modes, or status 0x83
 *   when there is no such file. A resumed sync asks for the files it still lacks, which are served alike.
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
import java.util.List;

public class AssetServer implements Runnable {
    static final int HEAD = 150;
    static final int CHUNK = 8192;
    static final Charset NAMES = Charset.forName("MS949");

    /** The folder served; it may be changed while the server runs. */
    public volatile File folder;
    private final ServerSocket listener;
    /** The file requests served, in order ("folder/file"), for whoever watches the server. */
    public final List<String> served = new ArrayList<>();

    public AssetServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.listener = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "asset-server");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return listener.getLocalPort();
    }

    public void close() throws IOException {
        listener.close();
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                Thread session = new Thread(() -> serve(socket), "asset-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Frames.Frame frame;
            while ((frame = Frames.read(in, out)) != null) {
                if (frame.kind != Frames.DATA || frame.body.length < HEAD) continue;
                byte[] head = Arrays.copyOf(frame.body, HEAD);
                if (head[1] == (byte) 0x81) {
                    send(out, head, (byte) 0x81, list().getBytes(NAMES));
                } else if (head[1] == 0x02) {
                    String name = new String(head, 12, 129, NAMES).trim();
                    synchronized (served) {
                        served.add(name);
                    }
                    File file = new File(folder, name);
                    if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                        send(out, head, (byte) 0x02, Files.readAllBytes(file.toPath()));
                    } else {
                        reply(out, head, (byte) 0x83, 0, new byte[0]);
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The resource list of the folder, one line a file. */
    String list() throws IOException {
        StringBuilder text = new StringBuilder();
        List<File> files = new ArrayList<>();
        collect(folder, files, true);
        for (File file : files) {
            String relative = folder.toPath().relativize(file.getParentFile().toPath()).toString().replace(File.separatorChar, '/');
            text.append(file.getName()).append(' ').append(1).append(' ').append(file.lastModified() / 1000)
                    .append(' ').append(file.length()).append(' ').append(relative).append("\r\n");
        }
        return text.toString();
    }

    /** The files in the folders under dir (a file is named by its folder, so the top level gives none). */
    private static void collect(File dir, List<File> files, boolean top) {
        File[] entries = dir.listFiles();
        if (entries == null) return;
        Arrays.sort(entries);
        for (File entry : entries) {
            if (entry.isDirectory()) collect(entry, files, false);
            else if (!top) files.add(entry);
        }
    }

    /** Sends data in chunks: mode 4 when it fits in one, else 1, 2 … 3. */
    private static void send(OutputStream out, byte[] request, byte status, byte[] data) throws IOException {
        int chunks = Math.max(1, (data.length + CHUNK - 1) / CHUNK);
        for (int i = 0; i < chunks; i++) {
            int mode = chunks == 1 ? 4 : i == 0 ? 1 : i == chunks - 1 ? 3 : 2;
            int from = i * CHUNK;
            reply(out, request, status, mode, Arrays.copyOfRange(data, from, Math.min(data.length, from + CHUNK)));
        }
    }

    private static void reply(OutputStream out, byte[] request, byte status, int mode, byte[] payload) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = Arrays.copyOf(request, HEAD);
        head[0] = 2;
        head[1] = status;
        head[2] = 0;
        head[3] = (byte) mode;
        System.arraycopy(String.format("%05d", payload.length).getBytes("US-ASCII"), 0, head, 145, 5);
        body.write(head);
        body.write(payload);
        Frames.write(out, Frames.DATA, 2, body.toByteArray(), false);
    }
}
