/*
 * Runnable that connects the client's bootstrap to the client's host and port on the running
 * thread, blocking until the attempt settles. It stores the resulting channel back on the client
 * and reports any non-interrupt failure to the callback.
 */
package app.sample;

import io.netty.channel.ChannelFuture;

import rz.util.RZLog;

public class ConnectTask implements Runnable {

	public final SocketClient client;
	public final MessageHandler callback;

	public ConnectTask(SocketClient client, MessageHandler callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			RZLog.logInfo(NumberFormatter.xorTransform(""));
			// sync() waits for completion and rethrows a failed connect, so client.channel is
			// assigned only after a successful connection.
			ChannelFuture f = client.bootstrap.connect(client.host, client.port).sync();
			client.channel = f.channel();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			callback.onSocketCondition(null, MessageHandler.SocketConditionTytpe.CONNECT_FAILED);
		}

	}

}
