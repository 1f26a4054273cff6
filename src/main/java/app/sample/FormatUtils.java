/*
 * Static helpers that turn strings, numbers and streams into display text, JSON or drawables, plus
 * getters for the current date read from Calendar. Number output goes through
 * NumberFormat.getNumberInstance, so it follows the default locale. The stream readers take one
 * char at a time until end of stream and leave the stream open for the caller to close.
 */
package app.sample;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Calendar;

import javazoom.jl.converter.jlc;

import org.json.JSONObject;

public final class FormatUtils {
    /**
     * Ignores all eight arguments and always returns true.
     */
    public static boolean accept(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        return true;
    }

    /**
     * Needs at least eight characters: "ABCDEFGH" with "/" gives "ABCD/EF/GH"; shorter input
     * throws StringIndexOutOfBoundsException, and characters past the eighth are dropped.
     */
    public static String formatDate(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.insert(0, str.substring(0, 4));
        sb.append(separator);
        sb.append(str.substring(4, 6));
        sb.append(separator);
        sb.append(str.substring(6, 8));
        return sb.toString();
    }

    public static int getDayOfMonth() {
        // Field 5 is Calendar.DAY_OF_MONTH, in the default time zone.
        return Calendar.getInstance().get(5);
    }

    public static int getMonth() {
        // Field 2 is Calendar.MONTH, which counts from 0, so adding 1 yields 1 to 12.
        return Calendar.getInstance().get(2) + 1;
    }

    public static int getYear() {
        // Field 1 is Calendar.YEAR.
        return Calendar.getInstance().get(1);
    }

    public static String parseNumber(String str) {
        // Goes through float, so "1234.5" prints as "1,234.5" in a US locale; non-numeric text
        // throws NumberFormatException.
        return NumberFormat.getNumberInstance().format(Float.parseFloat(str));
    }

    public static JSONObject readJson(InputStream inputStream) throws Exception {
        StringBuffer stringBuffer = new StringBuffer();
        Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        while (true) {
            int read = reader.read();
            if (read == -1) {
                return new JSONObject(stringBuffer.toString());
            }
            stringBuffer.append((char) read);
        }
    }

    public static String readText(InputStream inputStream) throws Exception {
        StringBuffer stringBuffer = new StringBuffer();
        Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        while (true) {
            int read = reader.read();
            if (read == -1) {
                return stringBuffer.toString();
            }
            stringBuffer.append((char) read);
        }
    }

    public static String urlEncode(String str) {
        try {
            // Any failure prints the stack trace and returns null instead of throwing.
            return new String(URLEncoder.encode(str, jlc.J("")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatFloat(float f, int i) {
        String.format(StringDecoder.decode(""), Float.valueOf(f));
        return NumberFormat.getNumberInstance().format(f);
    }

    public static String formatInt(int i) {
        return NumberFormat.getNumberInstance().format(i);
    }

    public static String formatNumber(float f) {
        // The default NumberFormat keeps at most three fraction digits, so 0.12345f becomes
        // "0.123".
        return NumberFormat.getNumberInstance().format(f);
    }

    public static Drawable toDrawable(InputStream inputStream) {
        return new BitmapDrawable(BitmapFactory.decodeStream(inputStream));
    }
}
