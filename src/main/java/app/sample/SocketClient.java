/*
 * Base class for Netty TCP clients. connect builds a fresh event loop group and Bootstrap, then
 * starts ConnectTask on a new thread. close and disconnect act only once channel is non-null, and
 * close also drops the bootstrap and shuts down the loop group.
 */
package app.sample;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public abstract class SocketClient {

    /**
     * 100 * 1024 = 102400 bytes, passed to the socket as SO_RCVBUF.
     */
    public static final int receiveBufferSize = 100 * 1024;        // bytes
    /**
     * 10000 ms, passed to the bootstrap as CONNECT_TIMEOUT_MILLIS.
     */
    public static final int connectTimeout = 10000;                // ms

    public String host;
    public int port;
    public Channel channel = null;
    public EventLoopGroup eventLoopGroup = new NioEventLoopGroup();
    public Bootstrap bootstrap;

    public SocketClient(String host, int port) {
        // Shut down any existing event loop if any
        eventLoopGroup.shutdownGracefully();
        this.host = host;
        this.port = port;
    }

    public void connect(MessageHandler messageHandler) {
        // Create new connection
        eventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeout)
                .option(ChannelOption.SO_RCVBUF, receiveBufferSize)
                .handler(new ChannelInitializerImpl(messageHandler));

        // Connecting runs on a separate thread, so connect returns before the connection is made.
        new Thread(new ConnectTask(this, messageHandler)).start();
    }

    public void close() {
        if (channel == null) {
            return;
        }

        channel.close();
        channel = null;

        bootstrap = null;
        eventLoopGroup.shutdownGracefully();
    }

    public void disconnect() {
        if (channel == null) {
            return;
        }

        // Unlike close, this leaves channel, bootstrap and the event loop group assigned.
        channel.disconnect();
    }
}
