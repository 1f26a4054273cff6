/*
 * Abstract byte sink that reports an offset, a limit and a length, lets the length be set, and
 * accepts bytes from a Netty ByteBuf.
 */
package app.sample;

import io.netty.buffer.ByteBuf;

public abstract class BufferSink
{
    public abstract int getOffset();
    
    public abstract int getLimit();
    
    public abstract int getLength();
    
    public abstract void setLength(final int length);
    
    public abstract void write(final ByteBuf buf);
}
