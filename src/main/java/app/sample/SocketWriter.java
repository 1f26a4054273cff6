/*
 * Sends requests over the channel inherited from SocketClient. write copies the raw bytes of the
 * request's second packet into a channel-allocated buffer and flushes it, while connect,
 * disconnect and close only delegate.
 */
package app.sample;

import android.util.Log;

import io.netty.buffer.ByteBuf;

import javazoom.jl.decoder.Manager;

public class SocketWriter extends SocketClient {
    public SocketWriter(final String ip, final int port) {
        super(ip, port);
    }

    public void write(final StreamRequest streamRequest) {
        try {
            final ByteBuffer2 rawBuffer = streamRequest.getSecond().getRawBuffer();
            final ByteBuf buffer = this.channel.alloc().buffer(rawBuffer.length());
            buffer.writeBytes(rawBuffer.toByteArray());
            // Netty's writeAndFlush is asynchronous, so a failed send is not seen by this method.
            this.channel.writeAndFlush(buffer);
        } catch (NullPointerException e) {
            final String type = StringTable.lookup("");
            StringBuilder sb = new StringBuilder();
            sb.insert(0, Manager.J(""));
            sb.append(e.getMessage());
            Log.w(type, sb.toString());
        }
    }

    @Override
    public void connect(MessageHandler handler) {
        super.connect(handler);
    }

    @Override
    public void disconnect() {
        super.disconnect();
    }

    @Override
    public void close() {
        super.close();
    }
}
