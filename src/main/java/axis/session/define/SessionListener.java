/*
 * Contract for a socket session: opening and closing sockets kept by integer handle and one asset
 * socket, passing a byte buffer to a socket by handle, and delivering incoming data to a
 * StreamListener as a code, payload, size and handle.
 */
package axis.session.define;

public interface SessionListener
{
	int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_99 = 99;
    
    void addStreamListener(StreamListener listener);
    
	void openSocket(String address, int port, String type, int handle);
	void openAssetSocket(String address, int port, String type, String hash);
	void closeSocket(int handle);
	void closeAssetSocket();
	
	/**
	 * SocketSessionThread forwards the buffer to that socket's sendFrame and returns false for an
	 * unknown handle.
	 */
	boolean readBytes(byte[] buffer, int length, int handle, boolean sync);

	/**
	 * Closes every socket, the asset socket too.
	 */
	void close();

	/**
	 * Keeps the session's mode; -1 once the network is gone.
	 */
	void setMode(int mode);
	
	interface StreamListener 
    {
    	public void OnStream(int code, Object data, int size, int handle);
    }
}
