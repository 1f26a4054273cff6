/*
 * Runs on the session thread's Looper and routes each socket message to one of its owner's two
 * ResourceSyncThread listeners. Kinds 2 and 6, and any message whose arg2 is 2, go to the asset
 * listener; the rest go to the session listener. Payload, length and source socket come from the
 * MessageData in msg.obj and from arg1.
 */
package axis.session.socket;

import android.os.Handler;
import android.os.Message;

class SocketMessageHandler extends Handler 
{
	final SocketSessionThread owner;

	SocketMessageHandler(SocketSessionThread sessionThread)
	{
		owner = sessionThread;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Every message must carry a MessageData; a null obj throws when data.data is read.
		SocketThread.MessageData data = (SocketThread.MessageData)msg.obj;

		switch(msg.what)
		{
			// these message kinds always go to the asset listener
			case 2:
			case 6:
				if(owner.assetListener != null)
					owner.assetListener.onPacket(msg.what, (byte[])data.data, msg.arg1, (SocketThread)data.owner);
				break;

			default:
			{
				// The value 2 matches the type byte openAssetSocket gives SocketThread.open;
				// numbered sockets are opened with 1.
				if(msg.arg2 == 2)
				{
					if(owner.assetListener != null)
						owner.assetListener.onPacket(msg.what, (byte[])data.data, msg.arg1, (SocketThread)data.owner);
				}
				else
				{
					if(owner.sessionListener != null)
						owner.sessionListener.onPacket(msg.what, (byte[])data.data, msg.arg1, (SocketThread)data.owner);
				}
			}
			break;
		}
	}
}
