/*
 * Base Netty inbound handler for ByteBuf messages; subclasses supply isConnected, onCondition and
 * onMessage, while closeChannel and disconnect2 act on the shared channel field.
 */
package app.sample;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.SimpleChannelInboundHandler;

public abstract class NetHandler extends SimpleChannelInboundHandler<ByteBuf>
{
  public Channel channel;
  public boolean disconnecting;
  
  public void closeChannel()
  {
    this.channel.close();
  }
  
  public void disconnect2(boolean disconnecting)
  {
    // The flag is stored before disconnect runs, and channel must already be assigned.
    this.disconnecting = disconnecting;
    this.channel.disconnect();
  }
  
  public Channel getChannel()
  {
    return this.channel;
  }
  
  public abstract boolean isConnected();
  
  public abstract void onCondition(boolean value, MessageHandler.SocketConditionTytpe condition);
  
  public abstract void onMessage(ByteBuf buffer);
}
