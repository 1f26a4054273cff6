/*
 * Sets up each new chat socket channel with fresh decoder and handler instances that all report to
 * the same MessageHandler.
 */
package app.sample;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * The chat socket's pipeline: frames cut by their header, then handed to the SocketHandler.
 */
public class ChannelInitializerImpl extends ChannelInitializer<SocketChannel> {
    private final MessageHandler messageHandler;

    public ChannelInitializerImpl(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    protected void initChannel(SocketChannel channel) {
        // The decoder goes first, so the handler only sees whole frames.
        channel.pipeline().addLast(new PacketFrameDecoder(), new SocketHandler(messageHandler));
    }
}
