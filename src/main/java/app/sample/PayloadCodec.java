/*
 * Inflates a whole payload at once and returns an empty array when the data is malformed.
 */
package app.sample;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The video update payload is zlib-deflated; decode gives the update records back.
 */
public final class PayloadCodec {

    private PayloadCodec() {
    }

    public static byte[] decode(byte[] payload) {
        Inflater inflater = new Inflater();
        inflater.setInput(payload);
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length * 4);
        byte[] chunk = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(chunk);
                // A truncated stream, or one that needs a dictionary, stops the loop, so the bytes
                // inflated so far are returned; an empty payload gives an empty array.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(chunk, 0, count);
            }
        } catch (DataFormatException e) {
            return new byte[0];
        } finally {
            // end frees the inflater's native memory on every path.
            inflater.end();
        }
        return out.toByteArray();
    }
}
