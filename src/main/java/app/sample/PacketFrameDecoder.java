/*
 * Netty decoder that splits a byte stream into whole packets. Input is appended to one 102400-byte
 * heap buffer and counted in pendingBytes. While at least a 69-byte header is held, the total
 * packet size is read from the start of the backing array. Once that many bytes are present, the
 * packet is copied out and the remainder is moved back to index 0.
 */
package app.sample;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class PacketFrameDecoder extends ByteToMessageDecoder
{
    private ByteBuf buffer;
    /**
     * Counts the bytes held from array index 0 that have not yet been emitted.
     */
    private int pendingBytes;
    
    public PacketFrameDecoder() {
        this.buffer = null;
        this.pendingBytes = 0;
    }
    
    @Override
    public void decode(final ChannelHandlerContext ctx, final ByteBuf in, final List<Object> out) throws Exception {
        this.pendingBytes += in.readableBytes();
        if (this.buffer == null) {
            this.buffer = Unpooled.buffer(102400);
        }
        this.buffer.writeBytes(in);
        // Emit every complete packet held at the front of the accumulated bytes
        while (this.pendingBytes >= 69) {
            // Reading from array index 0 is valid only because each emitted packet is followed by
            // moving the remainder to the front.
            final int packetSize = PacketHeader.parseHeaderSize(this.buffer.array());
            if (packetSize < 69) {
                // A size below the header length would consume fewer bytes than the header, or
                // none at all, so the stream is treated as corrupt.
                throw new CorruptedFrameException("invalid packet size: " + packetSize);
            }
            if (this.pendingBytes < packetSize) {
                // Waits for more input, and the partial packet stays in the buffer.
                break;
            }
            final ByteBuf chunk = this.buffer.readBytes(packetSize);
            this.pendingBytes -= packetSize;
            final ByteBuf rest = this.buffer.readBytes(this.pendingBytes);
            this.buffer.clear();
            this.buffer.writeBytes(rest, 0, this.pendingBytes);
            // Clears stale bytes. For example, with 100 pending bytes and an 80-byte packet, 20
            // bytes are moved to 0..19 and indexes 20..99 are zeroed.
            this.buffer.setZero(this.pendingBytes, packetSize);
            out.add(chunk);
        }
    }
}
