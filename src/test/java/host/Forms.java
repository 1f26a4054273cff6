package host;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Form files as axParser reads them (FF ends a field, DEL the properties or an item, SO starts the
 * scripts, BS ends the record), written where the app looks first: its folder on external storage.
 */
public final class Forms {
    public static final char FF = '\u000c', SO = '\u000e', DEL = '\u007f', BS = '\u0008';

    private final StringBuilder text = new StringBuilder();

    /** A record: fields in order, then (name, body) script pairs. */
    public Forms record(String[] fields, String... scripts) {
        text.append(String.join(String.valueOf(FF), fields));
        return scripts(scripts);
    }

    /** An object record with items (grid, table or combo columns): fields, the items, then scripts. */
    public Forms record(String[] fields, String[][] items, String... scripts) {
        text.append(String.join(String.valueOf(FF), fields)).append(DEL);
        for (String[] item : items) text.append(String.join(String.valueOf(FF), item)).append(DEL);
        return scripts(scripts);
    }

    private Forms scripts(String... scripts) {
        if (scripts.length > 0) {
            text.append(SO);
            for (int i = 0; i < scripts.length; i += 2) {
                if (i > 0) text.append(SO);
                text.append(scripts[i]).append(FF).append(scripts[i + 1]);
            }
        }
        text.append(BS);
        return this;
    }

    /** Fields by number: pairs of (number, value). */
    public static String[] fields(Object... pairs) {
        int max = 0;
        for (int i = 0; i < pairs.length; i += 2) max = Math.max(max, (Integer) pairs[i]);
        String[] fields = new String[max + 1];
        java.util.Arrays.fill(fields, "");
        for (int i = 0; i < pairs.length; i += 2) fields[(Integer) pairs[i]] = String.valueOf(pairs[i + 1]);
        return fields;
    }

    public Forms form(String name, String... scripts) {
        return record(fields(0, "axForm", 1, name, 2, 540, 3, 923, 5, name), scripts);
    }

    /** A form whose controller is the Java class axis.custom.controller. */
    public Forms form(String name, String controller, String[] scripts) {
        return record(fields(0, "axForm", 1, name, 2, 540, 3, 923, 5, name, 25, controller), scripts);
    }

    /** An output; rts is the field id it takes from real-time data. */
    public Forms output(String name, int top, int rts) {
        return record(fields(0, "axOutput", 1, name, 2, 0, 3, top, 4, 540, 5, top + 60, 7, 0, 9, 3, 21, 0, 29, rts, 31, 13, 32, 100));
    }

    /** TRINFO: the TR code, "object=field" entries for its IN, then for its OUT. */
    public Forms trInfo(String code, String[] in, String... out) {
        text.append("TRINFO").append(FF).append(code).append(FF);
        for (String entry : in) text.append(entry).append(FF);
        text.append(SO).append(String.join(String.valueOf(FF), out)).append(BS);
        return this;
    }

    /** RTSINFO: "object|object,…", the object whose text is the symbol, then those that take its fields. */
    public Forms rtsInfo(String entry) {
        text.append("RTSINFO").append(FF).append(entry).append(BS);
        return this;
    }

    public Forms label(String name, String text, String... scripts) {
        return record(fields(0, "axLabel", 1, name, 2, 0, 3, 100, 4, 540, 5, 160, 6, text, 7, 3, 17, "0xFF000000", 20, 14, 21, 100), scripts);
    }

    public Forms button(String name, String text, String... scripts) {
        return record(fields(0, "axButton", 1, name, 2, 0, 3, 200, 4, 540, 5, 280, 6, text, 13, 3, 20, 14, 21, 100), scripts);
    }

    public byte[] bytes() {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Writes the file as form/name of the app's folder. */
    public void write(String name) throws IOException {
        write("form", name, bytes());
    }

    /** Writes a file of the app's folder, e.g. a TR layout as ("trlayout", code, CRLF lines). */
    public static void write(String folder, String name, byte[] data) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Smarthibroad/" + folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
        }
    }

    /** A TR layout file: its lines joined by CRLF. */
    public static void layout(String code, String... lines) throws IOException {
        write("trlayout", code, (String.join("\r\n", lines) + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
