/*
 * Checks the session's wire rules by round trips. A fixed frame head and a resource body head are
 * parsed back from bytes, and axCompress is matched against Frames' inflate and deflate in both
 * directions. Two notice packets fed in one buffer through the wizard's event entry must each
 * reach the screen as a toast. The first two tests need no running app; the third launches
 * MainActivity through App and runs the main looper so the posted toasts get shown.
 */
package axis.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import axis.session.define.PacketHeader;
import axis.session.socket.axCompress;
import com.quarinex.smarthibroad.MainActivity;
import host.App;
import standin.Frames;

/** The rules the session rests on: frame heads, resource heads, compression as both ends make it, packet runs. */
@RunWith(RobolectricTestRunner.class)
public class SessionFrameTest {

    @Test
    public void headsReadAsTheyAreWritten() throws Exception {
        // The twelve head bytes end in the five ASCII digits "00256". The assertions expect kind
        // and flags to be 1 and 8, the third and fourth bytes, and the body length to be 256, read
        // from those digits as a decimal number.
        PacketHeader frame = new PacketHeader(new byte[] {(byte) 0xFE, (byte) 0xFE, 1, 8, 0x22, 0x20, 0x20, '0', '0', '2', '5', '6'});
        assertEquals(1, frame.kind);
        assertEquals(8, frame.flags);
        assertEquals(256, frame.bodyLength);

        PacketHeader.PacketBody body = new PacketHeader.PacketBody();
        body.code = 2;
        body.status = (byte) 0x81;
        body.mode = 3;
        body.name = "form/HH000000";
        body.size = 42;
        // The 150-byte buffer is taken to be large enough for toBytes. The name is compared after
        // trim, so padding around it in its field does not count.
        byte[] bytes = new byte[150];
        body.toBytes(bytes);
        PacketHeader.PacketBody read = new PacketHeader.PacketBody(bytes);
        assertEquals((byte) 0x81, read.status);
        assertEquals(3, read.mode);
        assertEquals("form/HH000000", read.name.trim());
        assertEquals(42, read.size);
    }

    @Test
    public void compressionIsZlibAtBothEnds() throws Exception {
        byte[] data = new byte[2000];
        // Each byte is character i % 8 of "session N", and the first eight characters of that
        // string are always "session ". So i=0 gives 's', i=7 gives ' ' and i=8 gives 's' again,
        // and the 2000 bytes repeat one pattern that packs well below its size.
        for (int i = 0; i < data.length; i++) data[i] = (byte) ("session " + i).charAt(i % 8);
        byte[] packed = new byte[16384];
        // axCompress returns the packed length, which must be above zero and below 2000.
        // Frames.inflate of exactly those bytes must give the input back.
        int size = axCompress.getInstance().axCompress(data, data.length, packed, packed.length);
        assertTrue(size > 0 && size < data.length);
        assertArrayEquals(data, Frames.inflate(Arrays.copyOf(packed, size)));

        // The other direction: bytes made by Frames.deflate must unpack through axDecompress,
        // which returns the unpacked length of 2000.
        byte[] fromServer = Frames.deflate(data);
        byte[] unpacked = new byte[16384];
        assertEquals(data.length, axCompress.getInstance().axDecompress(fromServer, fromServer.length, unpacked, unpacked.length));
        // The first 100 raw bytes are not compressed data, so axDecompress answers -1. An 8-byte
        // output is too small for the packed data, so axCompress answers -1 as well.
        assertEquals(-1, axCompress.getInstance().axDecompress(data, 100, unpacked, unpacked.length));
        assertEquals(-1, axCompress.getInstance().axCompress(data, data.length, new byte[8], 8));
    }

    /** A packet with a notice head (stat 0x80) for a window that is gone: its guide shows, and the next packet still reads. */
    private static byte[] guidePacket(String text) throws Exception {
        byte[] notice = text.getBytes("MS949");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The body is eight zero bytes, the character '2', one length byte and the MS949 text.
        // write(int) keeps only the low byte, so the notices built here stay under 256 bytes.
        body.write(new byte[8]);
        body.write('2');
        body.write(notice.length);
        body.write(notice);
        // The 24-byte head has 0x20 in byte 0, the stat 0x80 in byte 1 and 0x7F in byte 3. Bytes
        // 19 to 23 hold the body size as zero-padded decimal: "first guide" gives 8+1+1+11 = 21,
        // written as "00021".
        byte[] head = new byte[24];
        head[0] = 0x20;
        head[1] = (byte) 0x80;
        head[3] = 0x7F;
        System.arraycopy(String.format("%05d", body.size()).getBytes("US-ASCII"), 0, head, 19, 5);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(head);
        packet.write(body.toByteArray());
        return packet.toByteArray();
    }

    @Test
    public void packetsAfterANoticeHeadAreReadInTurn() throws Exception {
        MainActivity activity = App.launch(null, null, true);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(guidePacket("first guide"));
        frame.write(guidePacket("second guide"));
        // The toast count is taken after the launch, since the start may already show toasts of
        // its own. Both packets arrive in one buffer, so exactly two new toasts show the reader
        // stepped past the first body to the second head, and the latest text shows the order.
        int shown = ShadowToast.shownToastCount();
        App.wizard(activity).handleEvent(10, frame.toByteArray(), frame.size(), 0);
        // The toasts are posted to the main looper and only appear once it runs.
        App.run(100);
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("second guide", ShadowToast.getTextOfLatestToast());
    }
}
