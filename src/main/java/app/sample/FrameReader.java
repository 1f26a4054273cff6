/*
 * Scans a byte array for frame header words and hands back a position marker for each one found.
 * nextFrame calls syncHeader, which reads three bytes and then slides one byte at a time until the
 * 32-bit window matches. The matching word goes to header.J, and that result plus 4 is stored in
 * the SelectionState. The same SelectionState object is returned on every call, so callers must
 * read it before asking for the next frame.
 */
package app.sample;

import javazoom.jl.decoder.Header;

public class FrameReader {
    private SelectionState frame;
    private ByteStream source;
    private byte[] buffer;
    private Header header;

    public SelectionState nextFrame() {
        int syncword = syncHeader();
        // -1 means the data ran out before a match was found, and the caller gets null.
        if (syncword == -1) {
            return null;
        }

        frame.selectedIndex = header.J(syncword);
        frame.selectedIndex += 4;
        return frame;
    }

    public FrameReader(byte[] framedata) {
        header = new Header();
        buffer = new byte[4];
        source = new ByteStream(framedata);
        frame = new SelectionState(this);
    }

    // Reads byte by byte until the top 11 bits of the header word are all set.
    private int syncHeader() {
        boolean sync = false;
        boolean firstByte = true;

        byte[] tmp = source.readBytes(3);
        if (tmp == null) {
            return -1;
        }

        System.arraycopy(tmp, 0, buffer, 0, tmp.length);
        // Example: bytes FF FB 90 give 0x00FFFB90; the loop shifts this to 0xFFFB9000 and ORs in
        // the next byte, say 0x64, giving 0xFFFB9064, which passes the mask 0xFFE00000 (-2097152).
        int headerstring = ((buffer[0] << 16) & 0x00FF0000) | ((buffer[1] << 8) & 0x0000FF00) | ((buffer[2] << 0) & 0x000000FF);

        do {
            headerstring <<= 8;

            try {
                if (firstByte) {
                    buffer[3] = source.readByte();
                    firstByte = false;
                } else {
                    // Later bytes go through shiftIn so buffer[3] always holds the newest byte,
                    // while headerstring carries the earlier three.
                    shiftIn(buffer, source.readByte());
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return -1;
            }

            headerstring |= (buffer[3] & 0x000000FF);
            sync = (headerstring & -2097152) == -2097152;

            // pendingIndex counts each byte this loop consumes; this class only ever increments
            // it, so it keeps growing across nextFrame calls.
            frame.pendingIndex++;
        } while (!sync);

        return headerstring;
    }

    /**
     * Shifts every byte left by one, dropping b[0], and puts valueIn last; for example {1,2,3,4}
     * with 5 becomes {2,3,4,5}.
     */
    private void shiftIn(byte[] b, byte valueIn) {
        for (int i = 0; i < b.length - 1; i++) {
            b[i] = b[i + 1];
        }
        b[b.length - 1] = valueIn;
    }
}
