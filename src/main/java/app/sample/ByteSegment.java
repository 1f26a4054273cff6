package app.sample;

public class ByteSegment {

    /** The data. */
    public byte[] data;
    
    /** The offset. */
    public int offset = 0;
    
    /**
     * Returns a copy of the data from the given offset on
     */
    public byte[] copyFrom(int offset) {
        
        byte[] copy = new byte[data.length - offset];
        System.arraycopy(data, offset, copy, 0, data.length - offset);
        return copy;
    }
    
    /**
     * Constructs a fresh byte segment with data and
     * offset = 0
     */
    public ByteSegment(byte[] data) { 
	    this.data = data;
	    this.offset = 0;	
    }
    
    /**
     * Constructs a fresh byte segment with data and
     * the given offset
     */
    public ByteSegment(byte[] data, int offset) {
	      this.data = data;
	      this.offset = offset;	
    }
      
    @Override
    public byte[] clone() {
    	return data.clone();
    }   
}
