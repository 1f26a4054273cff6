/*
 * Pairs a byte array reference with an offset into it. The constructor sets both.
 */
package app.sample;

public class ByteChunk
{
	public ByteChunk(byte[] data, int offset)
    {
	    this.data = data;
		this.offset = offset;
    }

	/** The data. */
	public byte[] data;
    
    /** The offset. */
    public int offset;
}
