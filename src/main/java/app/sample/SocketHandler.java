/*
 * Netty handler for a chat socket whose lifecycle callbacks are logged. channelActive keeps the
 * channel and reports CONNECTED, channelInactive reports DISCONNECTED, and exceptionCaught closes
 * the channel and reports EXCEPTION, each through onCondition, which also sets the connected flag.
 * Incoming buffers are copied into a VideoDecoder and passed to ChatRequestRegistry. Outgoing
 * buffers go through onMessage with this object as the write listener.
 */
package app.sample;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

import javazoom.jl.decoder.Manager;
import javazoom.jl.decoder.Obuffer;

import rz.util.RZLog;

public class SocketHandler extends NetHandler implements ChannelFutureListener
{
    private boolean connected;
    private MessageHandler conditionListener;

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception
    {
        RZLog.logInfo(Obuffer.J(""));
        super.channelInactive(ctx);
        onCondition(false, MessageHandler.SocketConditionTytpe.DISCONNECTED);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception
    {
        RZLog.logInfo(Obuffer.J(""));
        super.exceptionCaught(ctx, cause);
        // Closing an active channel also makes Netty fire channelInactive, so the listener may see
        // EXCEPTION followed by DISCONNECTED.
        ctx.channel().disconnect();
        ctx.channel().close();

        onCondition(false, MessageHandler.SocketConditionTytpe.EXCEPTION);
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception
    {
        RZLog.logInfo(Obuffer.J(""));
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception
    {
        RZLog.logInfo(Manager.J(""));
        super.channelActive(ctx);
        // The channel is stored before CONNECTED is reported, so a listener reacting to that
        // report can already call onMessage.
        channel = ctx.channel();
        onCondition(true, MessageHandler.SocketConditionTytpe.CONNECTED);
    }

    @Override
    public void onMessage(ByteBuf request)
    {
        // This relies on channelActive having stored channel; operationComplete runs when the
        // write finishes and only logs, whatever the outcome.
        channel.writeAndFlush(request).addListener(this);
    }

    @Override
    public void closeChannel()
    {
        super.closeChannel();
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception
    {
        // ByteBufUtil.getBytes copies the readable bytes into a new array without moving the
        // reader index, so the decoder no longer depends on msg.
        VideoDecoder videoDecoder = new VideoDecoder(ByteBufUtil.getBytes(msg));
        BufferReader buffer = new BufferReader();
        buffer.setBufferAndRewind(videoDecoder);
        ChatRequestRegistry.onMessage(buffer);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception
    {
        RZLog.logInfo(Manager.J(""));
        super.channelRegistered(ctx);
    }

    @Override
    public void onCondition(boolean success, MessageHandler.SocketConditionTytpe conditionTytpe)
    {
        // connected mirrors the last reported condition; conditionListener must be non-null, as
        // passed to the constructor.
        connected = success;
        conditionListener.onSocketCondition(this, conditionTytpe);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception
    {
        RZLog.logInfo(Manager.J(""));
        super.channelUnregistered(ctx);
    }

    public SocketHandler(MessageHandler conditionListener)
    {
        super();
        this.conditionListener = conditionListener;
    }

    @Override
    public boolean isConnected()
    {
        return connected;
    }
}
