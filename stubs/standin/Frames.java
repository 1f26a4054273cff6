/*
 * Stand-in servers' side of the session frame (the TR and asset servers can't be had): FE FE, kind, channel,
 * subtype, two blanks, the body length in 5 ASCII digits, the body. Subtype bit 0 asks for an ack, bit 1 marks a
 * zlib body (libaxCompress's format), bit 2 a BCC byte after the body, bit 3 more fragments to come.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class Frames {
    public static final int DATA = 0x01, ACK = 0x02, NAK = 0x03, KEEP_ALIVE = 0x04, PING = 0x05, ERROR = 0x90;

    /** One frame as read: kind, channel (byte 3) and the whole body, fragments joined and inflated. */
    public static final class Frame {
        public int kind;
        public int channel;
        public byte[] body;
    }

    private Frames() {
    }

    /** The next frame, or null at the end of the stream. */
    public static Frame read(DataInputStream in, OutputStream ackTo) throws IOException {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        while (true) {
            byte[] header = new byte[12];
            int first = in.read();
            if (first < 0) return null;
            if (first != 0xFE) continue;
            header[0] = (byte) first;
            in.readFully(header, 1, 11);
            if (header[1] != (byte) 0xFE) throw new IOException("bad frame tag");
            int length = Integer.parseInt(new String(header, 7, 5, "US-ASCII").trim());
            byte[] body = new byte[length];
            in.readFully(body);
            int subtype = header[4];
            if ((subtype & 0x04) != 0) in.readFully(new byte[1]);
            if ((subtype & 0x02) != 0) body = inflate(body);
            joined.write(body);
            if ((subtype & 0x01) != 0 && ackTo != null) write(ackTo, ACK, header[3], new byte[0], false);
            if ((subtype & 0x08) != 0) continue;
            Frame frame = new Frame();
            frame.kind = header[2] & 0xFF;
            frame.channel = header[3] & 0xFF;
            frame.body = joined.toByteArray();
            return frame;
        }
    }

    /** Writes one frame; a data body over 512 bytes goes deflated when that makes it smaller. */
    public static synchronized void write(OutputStream out, int kind, int channel, byte[] body, boolean compress) throws IOException {
        int subtype = 0x20;
        if (compress && body.length > 512) {
            byte[] packed = deflate(body);
            if (packed.length <= body.length) {
                body = packed;
                subtype |= 0x02;
            }
        }
        byte[] frame = new byte[12 + body.length];
        frame[0] = frame[1] = (byte) 0xFE;
        frame[2] = (byte) kind;
        frame[3] = (byte) channel;
        frame[4] = (byte) subtype;
        frame[5] = frame[6] = 0x20;
        System.arraycopy(String.format("%05d", body.length).getBytes("US-ASCII"), 0, frame, 7, 5);
        System.arraycopy(body, 0, frame, 12, body.length);
        out.write(frame);
        out.flush();
    }

    public static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) out.write(chunk, 0, deflater.deflate(chunk));
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && inflater.needsInput()) throw new IOException("truncated zlib body");
                out.write(chunk, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
