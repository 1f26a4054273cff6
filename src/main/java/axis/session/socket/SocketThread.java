/*
 * Runs one TCP connection on its own daemon thread: open() stores the address and starts the
 * thread, and run() connects, then feeds incoming bytes through a state machine that rebuilds
 * frames with a 12-byte header, handing each complete one to handleFrame(). Results reach the
 * caller's Handler through postResult with a what code: 0 for connect status, -1 for a disconnect,
 * -2 for server errors and text, and the header's flags for data. sendFrame, sendPing and
 * sendControl build outgoing headers in the same layout and share writeBytes. A failed write or a
 * fatal frame leads to disconnect(), which calls close() and then posts the disconnect message.
 */
package axis.session.socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import axis.session.define.PacketHeader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketThread extends Thread {

    /**
     * Payload put in Message.obj: data is the frame bytes or null, and owner is the SocketThread
     * that posted it, so one handler can serve several sockets.
     */
    public static class MessageData {
        public Object data;
        public Object owner;
    }

    private static final int SEND_BUFFER_SIZE = 16 * 1024;
    private static final int RECV_BUFFER_SIZE = 32 * 1024;
    /**
     * Size of each read chunk and of the send, compress and decompress buffers; an outgoing body
     * must fit in BUFFER_SIZE - 12 bytes because sendFrame copies it after the header in
     * headerBuffer.
     */
    private static final int BUFFER_SIZE = 16 * 1024;
    private static final int COMPRESS_MIN_SIZE = 512;

    private byte[] readBuffer = null;

    /**
     * Body of the frame being received; a header announcing more than its 32 KB is dropped and the
     * parser waits for the next 0xFE.
     */
    private byte[] frameData;
    /**
     * frameBuffer holds the fragments of a data message joined so far and frameLength their total;
     * frameLength returns to 0 once a frame without subtype bit 3 completes the message.
     */
    private byte[] frameBuffer;

    private byte[] headerBuffer;
    private byte[] compressBuffer = null;
    private byte[] decompressBuffer = null;

    private byte[] receivedHeader;
    private int readCount = 0;
    private axCompress compressor = null;
    private int compressedLength;
    private int decompressedLength;
    /**
     * Next write index into receivedHeader while in FRAME_H and into frameData while in FRAME_D.
     */
    private int position = 0;
    private PacketHeader header = null;
    private int frameLength = 0;

    /**
     * Parser states: wait for the 0xFE start byte, read the header, read the body, check the
     * one-byte BCC, and E for a complete frame, which run() handles at once and turns back into F.
     */
    enum FrameState {
        FRAME_F, FRAME_H, FRAME_D, FRAME_BCC, FRAME_E
    }

    private FrameState state = FrameState.FRAME_F;
    private boolean running = false;
    private Socket socket = null;
    /**
     * Starts true; open() sets it false so run() connects before reading.
     */
    private boolean connected = true;

    private String host = "";
    private int port = 0;
    private int userTag = -1;
    public byte channelType = 1;

    private DataInputStream input;
    private DataOutputStream output;
    private byte[] sendHeader;

    private Handler handler;

    public SocketThread() {
        super();
        this.readBuffer = new byte[BUFFER_SIZE];
        this.frameData = new byte[RECV_BUFFER_SIZE];

        this.headerBuffer = new byte[BUFFER_SIZE];
        this.receivedHeader = new byte[12];
        this.sendHeader = new byte[12];
        this.header = new PacketHeader();
        this.compressor = axCompress.getInstance();

        this.compressBuffer = new byte[BUFFER_SIZE];
        this.decompressBuffer = new byte[BUFFER_SIZE];
    }

    @Override
    public void run() {
        if (!connected) {
            try {
                socket = new Socket(InetAddress.getByName(host), port);
                socket.setKeepAlive(true);
                socket.setReuseAddress(true);
                socket.setSendBufferSize(SEND_BUFFER_SIZE);
                socket.setReceiveBufferSize(RECV_BUFFER_SIZE);
                socket.setTcpNoDelay(true);

                input = new DataInputStream(socket.getInputStream());
                output = new DataOutputStream(socket.getOutputStream());

                connected = true;
                running = true;

                // Connect success is reported as what 0 with arg1 1; the failure branches post
                // arg1 0 and end the thread.
                postResult(null, 1, 0);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                postResult(null, 0, 0);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                postResult(null, 0, 0);
                return;
            }
        }
        while (running) {
            try {
                // Blocks until bytes arrive and returns -1 at end of stream; close() from another
                // thread makes it throw instead.
                readCount = input.read(readBuffer, 0, BUFFER_SIZE);

                if (readCount <= 0) {
                    // No disconnect notice is posted when close() already cleared running or the
                    // socket.
                    if (socket != null && !socket.isInputShutdown() && running) {
                        disconnect();
                    }
                    break;
                }
                // Bytes are parsed one at a time, so a frame may span several reads and one read
                // may hold several frames.
                for (int i = 0; i < readCount; ++i) {
                    switch (state) {
                        case FRAME_F:
                            if (readBuffer[i] == (byte) 0xFE) {
                                // The 0xFE start byte becomes receivedHeader[0], so the header
                                // phase collects the remaining 11 bytes.
                                receivedHeader[position++] = readBuffer[i];
                                if (position >= 0) {
                                    state = FrameState.FRAME_H;
                                }
                            } else {
                                position = 0;
                            }
                            break;
                        case FRAME_H:
                            receivedHeader[position++] = readBuffer[i];
                            if (position >= 12) {
                                header.parse(receivedHeader);
                                position = 0;
                                // A negative length, or one larger than frameData, discards the
                                // header and resynchronises on the next 0xFE.
                                if (header.bodyLength < 0 || header.bodyLength > frameData.length) {
                                    state = FrameState.FRAME_F;
                                } else if (header.bodyLength == 0) {
                                    // Subtype bit 2 means a BCC byte follows the body.
                                    state = (header.subtype & (1 << 2)) != 0 ? FrameState.FRAME_BCC
                                            : FrameState.FRAME_E;
                                } else {
                                    state = FrameState.FRAME_D;
                                }
                            }
                            break;
                        case FRAME_D:
                            frameData[position++] = readBuffer[i];
                            if (position >= header.bodyLength) {
                                state = (header.subtype & (1 << 2)) != 0 ? FrameState.FRAME_BCC
                                        : FrameState.FRAME_E;
                            }
                            break;
                        case FRAME_BCC:
                            // The BCC is the XOR of all body bytes with bit 0x20 forced on: for
                            // body bytes 0x41 and 0x42 the XOR is 0x03, so the expected byte is
                            // 0x23.
                            byte bcc = 0x00;
                            for (int j = 0; j < header.bodyLength; j++) {
                                bcc ^= frameData[j];
                            }
                            bcc |= 0x20;
                            if (readBuffer[i] == bcc) {
                                state = FrameState.FRAME_E;
                            } else {
                                // On a mismatch the frame is dropped without being handled.
                                state = FrameState.FRAME_F;
                                position = 0;
                            }
                            break;
                    }
                    // Position and state are reset before handleFrame, so the next byte starts a
                    // fresh frame; false from handleFrame ends the thread after a disconnect.
                    if (state == FrameState.FRAME_E) {
                        position = 0;
                        state = FrameState.FRAME_F;
                        if (!handleFrame()) {
                            if (running) {
                                disconnect();
                            }
                            return;
                        }
                    }
                }
            } catch (IOException e) {
                // running is already false when close() caused this exception, so the disconnect
                // message is posted only for failures that close() did not start.
                if (running) {
                    disconnect();
                }
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Stores the connection settings and starts the thread; the connect itself happens in run().
     * Since it calls Thread.start, each instance can be opened only once.
     */
    public void open(String host, int port, Handler handler, byte channelType, int userTag) {
        this.host = host;
        this.port = port;
        this.channelType = channelType;
        connected = false;
        this.userTag = userTag;
        this.handler = handler;
        setDaemon(true);
        Log.d("AXIS",
                String.format("openSock [%s] [%d] [%d]", host, port, userTag));
        start();
    }

    /**
     * Does nothing unless run() reached the connected state. running is cleared first so the read
     * loop exits and its catch block does not disconnect again; join waits at most 250 ms before
     * the socket and streams are closed, which also unblocks a pending read.
     */
    public void close() throws IOException, InterruptedException {
        if (running) {
            running = false;
            interrupt();
            join(250);

            if (socket != null) {
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
                socket = null;
            }
            if (input != null) {
                input.close();
                input = null;
            }
            if (output != null) {
                output.close();
                output = null;
            }
        }
    }

    /**
     * Sends a header-only frame of kind 0x05 with subtype 0 and body length "00000"; it is
     * synchronized with sendControl because both fill sendHeader.
     */
    public synchronized boolean sendPing() {
        for (int i = 0; i < 2; ++i) {
            sendHeader[i + 0] = (byte) 0xFE;
        }
        sendHeader[2] = 0x05;
        sendHeader[4] = 0x00;
        sendHeader[3] = channelType;

        for (int i = 0; i < 2; ++i) {
            sendHeader[i + 5] = 0x20;
        }

        for (int i = 0; i < 5; ++i) {
            sendHeader[i + 7] = 0x30;
        }

        return writeBytes(sendHeader, 12);
    }

    public int getUserTag() {
        return userTag;
    }

    /**
     * The disconnect message (what -1, arg1 0) is posted even if closing throws.
     */
    private void disconnect() {
        try {
            close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        postResult(null, 0, -1);
    }

    /**
     * Acts on the frame in frameData according to header.kind and returns false when run() should
     * disconnect, either because a reply failed to send or because the server sent kind 0x99.
     */
    private boolean handleFrame() {
        String error;
        switch (header.kind) {
            case 0x01:
                boolean success;
                decompressedLength = 0;
                // Subtype bit 1 marks a compressed body; a positive result replaces bodyLength so
                // the copy below takes the decompressed bytes, while 0 or less keeps the raw body.
                if ((header.subtype & (1 << 1)) != 0) {
                    this.decompressedLength = compressor.axDecompress(this.frameData,
                            header.bodyLength, this.decompressBuffer, BUFFER_SIZE);
                    if (this.decompressedLength > 0) {
                        header.bodyLength = this.decompressedLength;
                    }
                }

                // Each frame gets a fresh array, so an array already posted to the handler is
                // never overwritten. Example: a 1000-byte fragment with bit 3 set leaves
                // frameLength at 1000 and posts nothing; a following 500-byte fragment without bit
                // 3 grows the array to 1500, posts it with arg1 1500 and resets frameLength to 0.
                if (frameLength != 0) {
                    byte[] b = this.frameBuffer;
                    this.frameBuffer = new byte[this.frameLength + header.bodyLength];
                    copyBytes(this.frameBuffer, 0, b, this.frameLength);
                } else {
                    this.frameBuffer = new byte[header.bodyLength];
                }
                if (this.decompressedLength > 0) {
                    copyBytes(this.frameBuffer, this.frameLength, this.decompressBuffer,
                            header.bodyLength);
                } else {
                    copyBytes(this.frameBuffer, this.frameLength, this.frameData,
                            header.bodyLength);
                }

                frameLength += header.bodyLength;

                // Every data frame, fragment or not, is acknowledged with kind 0x02 when its
                // subtype bit 0 asks for it.
                success = sendControl((byte) 0x02);
                if ((header.subtype & (1 << 3)) == 0) {
                    switch (header.flags) {
                        case 2:
                            postResult(this.frameBuffer, frameLength, header.flags);
                            // For flags 2, a message of at least 150 bytes with bit 0x10 set in
                            // its third byte is also sent back as its first 150 bytes,
                            // uncompressed, with the second byte set to 0x83.
                            if (this.frameLength >= 150) {
                                if ((this.frameBuffer[2] & 0x10) != 0) {
                                    // The echo is a copy: the posted frame keeps its status.
                                    byte[] echo = java.util.Arrays.copyOf(this.frameBuffer, 150);
                                    echo[1] = (byte) 0x83;
                                    sendFrame(echo, 150, false);
                                }
                            }
                            break;
                        case 6:
                            postResult(this.frameBuffer, frameLength, header.flags);
                            break;
                        default:
                            postResult(this.frameBuffer, frameLength, header.flags);
                            break;
                    }
                    frameLength = 0;
                }

                return success;
            case 0x02:
                break;
            case 0x03:
                error = "AXIS/NAK ERROR ... Check server program";
                for (int i = 0; i < error.length(); ++i) {
                    this.frameData[i] = (byte) error.charAt(i);
                }
                // The text is built in frameData and copied out so the handler gets its own array;
                // the connection stays open.
                postResult(java.util.Arrays.copyOf(this.frameData, error.length()), error.length(), -2);
                return true;
            case 0x04:
                // Kind 0x04 is always answered with 0x04, whatever subtype bit 0 says.
                return sendControl((byte) 0x04);
            case (byte) 0x90:
            case (byte) 0x99:
                // Both kinds hand the body to the handler as what -2; 0x99 then returns false so
                // run() disconnects, while 0x90 is acknowledged.
                postResult(java.util.Arrays.copyOf(this.frameData, header.bodyLength),
                        header.bodyLength, -2);
                if (header.kind == (byte) 0x99) {
                    return false;
                }
                return sendControl((byte) 0x02);
            default:
                // Any other kind is answered with 0x03.
                return sendControl((byte) 0x03);
        }
        return true;
    }

    /**
     * arg1 carries the result or length, arg2 the channel type and what the message code.
     */
    private void postResult(byte[] data, int result, int what) {
        Message message = new Message();
        message.what = what;
        MessageData messageData = new MessageData();
        messageData.data = data;
        messageData.owner = this;
        message.obj = messageData;
        message.arg1 = result;
        message.arg2 = channelType;
        handler.sendMessage(message);
    }

    /**
     * Sends a header-only reply only when the received subtype has bit 0 set or the kind is 0x04,
     * and returns true when nothing had to be sent; unlike sendPing it puts 1 in byte 3 and 0x20
     * in byte 4.
     */
    private synchronized boolean sendControl(byte kind) {
        if ((header.subtype & (1 << 0)) != 0 || kind == 0x04) {
            for (int i = 0; i < 2; ++i) {
                sendHeader[i + 0] = (byte) 0xFE;
            }
            sendHeader[2] = kind;
            sendHeader[4] = 0x20;
            sendHeader[3] = 1;

            for (int i = 0; i < 2; ++i) {
                sendHeader[i + 5] = 0x20;
            }

            for (int i = 0; i < 5; ++i) {
                sendHeader[i + 7] = 0x30;
            }

            return writeBytes(sendHeader, 12);
        }
        return true;
    }

    /**
     * Header layout: bytes 0-1 are 0xFE, byte 2 is kind 0x01, byte 3 the channel type, byte 4 the
     * subtype, bytes 5-6 are 0x20, and bytes 7-11 hold the body length as five ASCII digits. The
     * subtype always has bit 5, has bit 0 when compressable is true, and gains bit 1 once the body
     * is sent compressed.
     */
    public synchronized boolean sendFrame(byte[] data, int length, boolean compressable) {
        for (int i = 0; i < 2; ++i) {
            headerBuffer[i + 0] = (byte) 0xFE;
        }
        headerBuffer[2] = 0x01;

        headerBuffer[4] = (byte) ((1 << 5) | (compressable ? (1 << 0) : 0));
        headerBuffer[3] = channelType;

        for (int i = 0; i < 2; ++i) {
            headerBuffer[i + 5] = 0x20;
        }

        // Channel type 2 and bodies of 512 bytes or fewer skip compression; -1 selects the raw
        // path.
        if (channelType == 0x02 || length <= COMPRESS_MIN_SIZE) {
            this.compressedLength = -1;
        } else {
            this.compressedLength = compressor.axCompress(data, length, compressBuffer, BUFFER_SIZE);
        }

        // Compressed output is used only when it is no longer than the input: 2000 bytes
        // compressing to 700 give the length field "00700", subtype bit 1 and a 712-byte write.
        if (this.compressedLength >= 0 && this.compressedLength <= length) {
            String _bodyLength = String.format("%05d", this.compressedLength);
            for (int i = 0; i < 5; ++i) {
                headerBuffer[i + 7] = (byte) _bodyLength.charAt(i);
            }
            copyBytes(headerBuffer, 12, compressBuffer, this.compressedLength);
            length = this.compressedLength;
            headerBuffer[4] |= (1 << 1);
        } else {
            String _bodyLength = String.format("%05d", length);
            for (int i = 0; i < 5; ++i) {
                headerBuffer[i + 7] = (byte) _bodyLength.charAt(i);
            }
            copyBytes(headerBuffer, 12, data, length);
        }
        return writeBytes(headerBuffer, length + 12);
    }

    /**
     * Returns false without writing when the connection is not running; a failed write
     * disconnects.
     */
    private boolean writeBytes(byte[] data, int length) {
        if (running && output != null) {
            try {
                output.write(data, 0, length);
                output.flush();
            } catch (IOException e) {
                if (running) {
                    disconnect();
                }
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    private static void copyBytes(byte[] d, int offset, byte[] s, int length) {
        for (int i = 0; i < length; ++i) {
            d[offset + i] = s[i];
        }
    }
}
