/*
 * Wraps one java.net.Socket to a fixed host and port and reports FWNetState values to a
 * ConnectionStatusListener. connect() must come first: it opens the socket with keep-alive and a
 * 30 000 ms read timeout, creates a SocketReader and a SocketSender that both get this client as
 * their two arguments, and starts the SocketReader on its own thread. send() then hands TimedTasks
 * to the SocketSender, onError records the drop, and close() stops both helpers and the socket.
 * The class is abstract and defines none of the NetChannel methods itself.
 */
package app.sample;

import fcl.net.socket.FWNetError;
import fcl.net.socket.FWNetState;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Simple socket wrapper with reader/writer thread.
 * */
public abstract class ChatSocketClient implements NetChannel, PacketHandler {

    /** socket read timeout */
    private final static int TIMEOUT_MS = 30000;

    /**
     * Holds the SocketSender despite the field name; send() and close() use it.
     */
    private SocketSender reader;

    /**
     * Holds the SocketReader despite the field name; connect() runs it on a thread and close()
     * stops it.
     */
    private SocketReader writer;

    /**
     * null until connect() runs; afterwards j or c as set by connect() and onError().
     */
    private FWNetState state;

    public Socket socket;

    private ConnectionStatusListener listener;

    private int port;

    private String host;

    /**
     * perform synchronous connect, once connection okay, the reading thread will launch.
     * */
    public FWNetState connect() {
        try {
            socket.setKeepAlive(true);
            socket.setSoTimeout(TIMEOUT_MS);
            // setSoTimeout above limits reads only, so this call has no timeout of its own; a
            // failure lands in the catch block before this call creates any helper.
            socket.connect(new InetSocketAddress(host, port));

            writer = new SocketReader(this, this);
            reader = new SocketSender(this, this);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onConnectionStatus(FWNetState.c);
            this.state = FWNetState.c;
            return state;
        } finally {
            // Runs on success and failure alike and decides the final state: with both helpers
            // present the state becomes j and the SocketReader starts on a thread of priority
            // Thread.MIN_PRIORITY + 1, which is 2; otherwise the state becomes c.
            if (reader != null && writer != null) {
                this.state = FWNetState.j;
                Thread thsend = new Thread(writer);
                thsend.setPriority(Thread.MIN_PRIORITY + 1);
                thsend.start();

                if (listener != null)
                    listener.onConnectionStatus(FWNetState.j);
            } else {
                if (listener != null)
                    listener.onConnectionStatus(FWNetState.c);
                this.state = FWNetState.c;

            }
        }
        return state;
    }

    /**
     * Returns early when the state is already c, so repeated errors report c only once; the
     * listener is called without a null check, so one is expected to be set.
     */
    public void onError(FWNetError error) {
        if (state == FWNetState.c)
            return;
        this.state = FWNetState.c;
        listener.onConnectionStatus(this.state);
    }

    /**
     * Exceptions from stopping, closing or the socket are printed and swallowed, so close()
     * returns normally.
     */
    public void close() {
        try {
            if (writer != null)
                writer.stop(true);
            if (writer != null)
                reader.close();
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ConnectionStatusListener stateParam) {
        this.listener = stateParam;
    }

    /**
     * Only stores the address and creates an unconnected socket; nothing touches the network until
     * connect(). A closed java.net.Socket cannot connect again, so reconnecting takes a new
     * client.
     */
    public ChatSocketClient(String host, int port) {
        this.host = host;
        this.port = port;
        this.socket = new Socket();
    }

    /**
     * Needs a successful connect() first; before it the SocketSender field is null.
     */
    public void send(TimedTask<?> task) {
        reader.send(task);
    }

    /**
     * set read timeout of the socket.
     * */
    public void setTimeout(int newTimeoutMillis) {
        // Failures are ignored; connect() sets 30 000 ms again, so a value set before connect() is
        // replaced.
        try {
            this.socket.setSoTimeout(newTimeoutMillis);
        } catch (Exception e) {
        }
    }

}
