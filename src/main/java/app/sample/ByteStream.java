package app.sample;

public class ByteStream extends ByteBuffer2 {

    public int posRead = 0;
    public int posWrite = 0;

    /**
     * Defines Data to read
     * @param src The Data to Read
     */
    public ByteStream(ByteBuffer2 src) {
        super(src);
        this.reset();
    }

    /**
     * Skip Bytes
     * @param skipBytes Bytes to Skip
     */
    public void skip(int skipBytes) {
        posRead += skipBytes;
    }

    /**
     * Get remaining number of Bytes in Buffer
     * @return Remaining number of bytes
     */
    public int remaining() {
        return data.length - posRead;
    }

    /**
     * Reads a single byte in buffer
     * @return Next Byte in buffer
     *
     * @throws ArrayIndexOutOfBoundsException If not enough bytes are written
     */
    public byte readByte()
            throws ArrayIndexOutOfBoundsException {
        if((posRead + 1) > data.length)
            throw new ArrayIndexOutOfBoundsException();

        byte out = data[posRead];
        posRead += 1;
        return out;
    }

    public void writeByte(byte writeBytes){
    }

    /**
     * Defines write-Buffer
     */
    public ByteStream() {
    }

    /**
     * Defines write-Buffer
     * @param capacity The size in bytes writebuffer is allowed to have
     */
    public ByteStream(int capacity) {
        super(capacity);
        this.reset();
    }

    /**
     * Defines write-Buffer
     * @param src data to init Buffer with
     */
    public ByteStream(byte[] src) {
        super(src);
        this.reset();
    }

    /**
     * Defines write-Buffer
     * @param src data to init Buffer with
     * @param offset Offset to start reading in src
     * @param length Number of bytes to Read in src
     */
    public ByteStream(byte[] src, int offset, int length) {
        super(src, offset, length);
        this.reset();
    }

    /**
     * Write an array of bytes
     * @param bytesToWrite Array of bytes to be written
     * @param length Number of bytes to write
     */
    public void write(byte[] bytesToWrite, int length) {
        if(length==0)
            return;
        if(this.posWrite+length>this.data.length){
            byte[] new_data = new byte[this.posWrite + length];
            System.arraycopy(this.data,0,new_data,0,this.posWrite);
            System.arraycopy(bytesToWrite,0,new_data,this.posWrite,length);
            this.data= new_data;
            this.posWrite=this.data.length;
        }else{
            System.arraycopy(bytesToWrite, 0, data, posWrite, length);
            posWrite += length;
        }
    }

    public void resetWritePos(){
        this.posWrite=0;
    }

    public byte[]  readRest(){
        int newLength=this.data.length-posRead;
        byte[] out= new byte[newLength];
        System.arraycopy(this.data,posRead,out,0,newLength);
        posRead+=newLength;
        return out;
    }

    /**
     * Reads and copies a part of the Data into a new Buffer
     * @param start Where to start reading
     * @param copyBytes number of Bytes to copy
     * @return a New Buffer which is a copy of the desired part of the Buffer
     */
    public byte[] copyRange2(int start,int copyBytes) {
        byte[] out = new byte[copyBytes];
        System.arraycopy(this.data,start,out,0,copyBytes);
        return out;
    }

    public void reset() {
        this.posRead = 0;
        this.posWrite = 0;
    }


    /**
     * Read an array of bytes
     * @param length Number of bytes to read
     * @return Array of bytes, or null if not enough bytes remain
     */
    public byte[] readBytes(int length)  {
        if((posRead + length) > data.length)
            return null;

        byte[] b = new byte[length];
        System.arraycopy(data, posRead, b, 0, length);
        posRead += length;
        return b;
    }

    /**
     * Returns the amount of written Bytes
     * @return Amount of written bytes
     */
    public int writtenLength() {
        return this.posWrite;
    }

    public void rewind() {
        this.posRead = 0;
    }

    public int position() {
        return this.posRead;
    }

    public int capacity() {
        return this.data.length;
    }
}
