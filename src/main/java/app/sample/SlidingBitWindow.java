package app.sample;

/** 
 * An implementation of a sliding bit window based on an array implementation of a circular queue of
 * integers.
 */
public final class SlidingBitWindow {
    
    private final static int SIZE = 32768;
    private final static int MASK = SIZE-1; //32767; 
    private final int [] bits = new int [SIZE]; 
    
    /** Number of bits retrieved from the stream. */
    private int bitsRead = 0;
    
    /** Points one PAST most recently written bit. <p><b>Invariant:</b> 0 <= writeHead < SIZE.*/
    private int writeHead = 0;
    
    /** Points to first non-read bit. <p><b>Invariant:</b> 0 <= readHead < SIZE. */
    private int readHead = 0;
    
    /**
     * Writes values of given byte to left-most positions of
     *     window.
     */
    public void writeByte( int b ) 
    {
        bits[writeHead++] = b & 128;
        bits[writeHead++] = b & 64;
        bits[writeHead++] = b & 32;
        bits[writeHead++] = b & 16;
        bits[writeHead++] = b & 8;
        bits[writeHead++] = b & 4;
        bits[writeHead++] = b & 2;
        bits[writeHead++] = b & 1;
    
        if (writeHead == SIZE) {
            writeHead = 0;
        }
    }
    
    /**
     * Steps backwards <tt>n</tt> bits in reading
     *     current input. 
     * <p><b>Pre:</b> 0 <= <tt>n</tt> < SIZE.
     */
    public void rewindBits( int n ) {
        bitsRead -= n;
        readHead -= n;
        if ( readHead < 0 ) {
            readHead += SIZE;
        }
    }
    
    /**
     * Returns next bit in read stream.
     */
    public int readBit() 
    {
        bitsRead++;
        int val = bits[readHead++];
        readHead = readHead & MASK;
        return val;
    }
    
    /**
     * Reads and returns next <tt>n</tt> bits
     *     in read stream.
     */
    public int readBits( int n )
    {
        bitsRead += n;
        int value = 0;
        int ptr = readHead;
        
        if ( ptr + n < SIZE ) {
            while ( n-- > 0 ) {
                value = ( value << 1 ) | ( bits[ptr++] != 0 ? 1 : 0 );
            }
        } else {
            while ( n-- > 0 ) {
                value = ( value << 1 )  | ( bits[ptr++] != 0 ? 1 : 0 );
                ptr = ptr & MASK;
            }
        }
        
        readHead = ptr;
        return value;
    }
    
    /**
     * Steps backwards <tt>n</tt> <b>bytes</b> in reading
     *     current input. 
     * <p><b>Pre:</b> 0 <= <tt>n</tt> < SIZE.
     */
    public void rewindBytes( int n ) {
        int num = ( n << 3 ); //multiplies by 8
        readHead -= num;
        bitsRead -= num;
        if ( readHead < 0 ) {
            readHead += SIZE;
        }
            
    }
    
    // Returns number of bits retrieved from the stream thus far.
    public int getBitCount() {
        
        return bitsRead;
    }
}
