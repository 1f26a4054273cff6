package app.sample;

import fcl.net.socket.FWNetError;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SocketReader implements Runnable 
{
	private ChatSocketClient listener;
	private DataInputStream input;
	private Socket socket;
	private NetChannel parser;
	
	// max size of the incoming byte frame
	private static final int BUFFER_SIZE = 102400;
	// incoming frame holder
	private byte[] buffer;
	// true when thread is stopped
	private boolean stopped = false;
	// number of bytes currently held in the buffer
	private int bufferedLength = 0;
	// size of the frame being assembled, 0 while not yet known
	private int pendingFrameSize = 0;
	// number of bytes that must be buffered before a frame size is read
	private int headerSize = 0;
	// true while reading is paused
	private boolean suspended = false;
	
	public SocketReader(ChatSocketClient listener, NetChannel parser) throws Exception 
	{
		this.listener = listener;
		this.socket = listener.socket;
		this.parser = parser;
		
		// setup the input stream
		this.input = new DataInputStream(this.socket.getInputStream());
		
		// initialise the frame holder
		buffer = new byte[BUFFER_SIZE];
		headerSize = parser.readInt();
	}
	
	@Override
	public void run() 
	{
		// read till thread is stopped...
		while (!stopped)
		{
			// read only when thread is not suspended...
			if(!suspended)
			{
				// read from socket stream
				try {
					int receivedBytes = input.read(buffer, bufferedLength, BUFFER_SIZE - bufferedLength);
					
					// the peer closed the connection
					if (receivedBytes < 0)
						throw new IOException("Connection closed");
					
					// increase the buffered length with the read bytes
					bufferedLength += receivedBytes;
					
					// each frame states its own size, which allows us to
					// break the stream up into pieces
					while (bufferedLength > headerSize)
					{
						if (pendingFrameSize == 0)
						{
							pendingFrameSize = parser.readBytes(buffer);
							
							// a frame must fit into the frame holder
							if (pendingFrameSize <= 0 || pendingFrameSize > BUFFER_SIZE)
							{
								pendingFrameSize = 0;
								throw new IOException("Invalid frame size");
							}
						}
						
						// finish reading the remaining bytes...
						if (bufferedLength < pendingFrameSize)
							break;
						
						// each complete frame is sent into the parser
						// so that it can be analysed....
						VideoDecoder msg = new VideoDecoder(buffer, 0, pendingFrameSize);
						parser.send(msg);
						
						// decrease buffer length here and compress array
						bufferedLength -= pendingFrameSize;
						System.arraycopy(buffer, pendingFrameSize, buffer, 0, bufferedLength);
						
						pendingFrameSize = 0;
					}
				}catch(SocketTimeoutException e){
					e.printStackTrace();
				}
				catch (IOException e) {
					listener.onError(FWNetError.FAILED_CONNECTION);
					stopped = true;
					
					e.printStackTrace();
				} catch (Exception e) {
					if(e.getMessage() == null) {
						listener.onError(FWNetError.FAILED_CONNECTION);
						break;
					}
					
					if(e.getMessage().equals(ErrorText.get("")))
					{
		                listener.onError(FWNetError.FAILED_CONNECTION);
		                stopped = true;
					}
					
					e.printStackTrace();
				}
			}
		}
	}
	
	public void release() {}
	
	/**
	 * This method stops the socket
	 */
	public void stop(boolean isStopped)
	{
		stopped=isStopped;
		
		// stop the input stream
		if (input != null)
			try {
				input.close();
			} catch (Exception e) {
			}
	}
	
	/**
	 * This method sets the suspended status
	 * @param isSuspended true to pause reading
	 */
	public void setSuspended(boolean isSuspended)
	{
		this.suspended = isSuspended;
	}
	
	/**
	 * This method gets the suspended status
	 * @return true when it is suspended and false otherwise
	 */
	public boolean isSuspended()
	{
		return suspended;
	}
	
	/**
	 * This method gets the stopped state of the thread
	 * @return true when the thread is stopped
	 */
	public boolean isStopped()
	{
	    return this.stopped;
	}
}
