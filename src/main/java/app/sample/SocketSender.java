/*
 * Writes packets to the client's socket output stream and then passes each task to a
 * PacketHandler. send() copies the task's raw buffer to the stream and records failures as
 * FWNetError codes on the task or the client, then notifies the handler. close() and setClosing()
 * set the closing flag and close the stream; paused is only stored and read back.
 */
package app.sample;

import fcl.net.socket.FWNetError;

import java.io.DataOutputStream;
import java.net.SocketTimeoutException;

public class SocketSender implements Runnable {
    private boolean paused = false;
    private boolean closing = false;
    private ChatSocketClient client = null;
    private PacketHandler handler = null;
    private DataOutputStream output = null;

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isClosing() {
        return this.closing;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Closes the stream whatever value is passed, including false; errors from close are ignored.
     */
    public void setClosing(boolean closing) {
        this.closing = closing;
        if (this.output != null) {
            try {
                this.output.close();
            } catch (Exception e) {
            }
        }
    }

    public void close() {
        this.closing = true;
        if (this.output != null) {
            try {
                this.output.close();
            } catch (Exception e) {
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
    }

    /**
     * Throws if the socket can't supply an output stream.
     */
    public SocketSender(ChatSocketClient chatSocketClient, PacketHandler packetHandler) throws Exception {
        this.client = chatSocketClient;
        this.output = new DataOutputStream(chatSocketClient.socket.getOutputStream());
        this.handler = packetHandler;
    }

    public void send(TimedTask<? extends PacketBuffer> timedTask) {
        // A null task returns before the try, so the handler is not called for it.
        if (timedTask == null) {
            return;
        }
        // Fetched outside the try, so an exception here propagates and the handler is not
        // notified.
        ByteBuffer2 rawBuffer = timedTask.getSecond().getRawBuffer();
        try {
            this.output.write(rawBuffer.toByteArray());
        } catch (SocketTimeoutException e) {
            timedTask.setError(FWNetError.SEND_FAILED);
        } catch (Exception e) {
            if (StringDecoder.decode("").equals(e.getMessage())) {
                this.client.onError(FWNetError.CONNECTION_CLOSED);
                this.closing = true;
            } else {
                timedTask.setError(FWNetError.SEND_FAILED);
            }
        } finally {
            // the handler gets every packet, whether it was written or not
            if (this.handler != null) {
                this.handler.handlePacket(timedTask);
            }
        }
    }
}
