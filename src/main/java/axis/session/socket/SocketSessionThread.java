/*
 * Owns a background Looper thread whose SocketMessageHandler receives every socket message, plus
 * numbered sockets kept by handle and one asset socket. The constructor starts the thread and
 * blocks until run has created the handler, because each socket is opened with that handler. Open
 * calls set up the matching ResourceSyncThread before opening the socket. Close paths log and
 * swallow exceptions.
 */
package axis.session.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;

import axis.session.define.SessionListener;

public class SocketSessionThread extends Thread implements SessionListener
{	
	private Handler 			handler;
	/**
	 * Keyed by the caller's handle; openSocket keeps at most one socket per handle.
	 */
	private SparseArray<SocketThread> sockets = null;
	private SocketThread assetSocket = null;
	private int mode = 0;
	
	/**
	 * Read directly by SocketMessageHandler when routing messages.
	 */
	ResourceSyncThread sessionListener;
	ResourceSyncThread assetListener;
	
	public SocketSessionThread()
	{
		sockets = new SparseArray<SocketThread>();
		
		sessionListener = new ResourceSyncThread();
		assetListener = new ResourceSyncThread();
		
		// A daemon thread, so the looping thread does not keep the process alive.
		setDaemon(true);
		start();
		// Blocking here means openSocket and openAssetSocket never pass a null handler.
		awaitHandler();
	}
	
	@Override
	public void run()
	{
		Looper.prepare();
		// The handler is assigned before the waiting constructor is told.
		handler = new SocketMessageHandler(this);
		signalReady();
		Looper.loop();
	}
	
	private synchronized void awaitHandler()
	{
		// Waits until run has set the handler, however the two threads are ordered.
		while(handler == null)
		{
			try
			{
				// Releases the monitor while waiting; an interrupt is only printed and the loop
				// waits again.
				wait();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private synchronized void signalReady()
	{
		// Uses the same monitor as awaitHandler; a notify sent before that wait begins is not
		// lost, because the loop checks handler first.
		notify();
	}
	
	@Override
	public void addStreamListener(StreamListener listener)
	{
		sessionListener.setListener(listener);
		assetListener.setListener(listener);
	}
	
	@Override
	public void openSocket(String address, int port, String type, int handle)
	{
		// A repeated handle is ignored and the existing socket kept.
		if(findSocket(handle) == null)
		{
			SocketThread newSocket = new SocketThread();
			// All numbered sockets share sessionListener, so each open calls setup again with the
			// new type.
			sessionListener.setup(type, null);
			newSocket.open(address, port, handler, (byte) 1, handle);
			sockets.put(handle, newSocket);
		}
	}
	
	@Override
	public void openAssetSocket(String address, int port, String type, String name)
	{
		// Only one asset socket exists; any earlier one is closed before it is replaced.
		closeQuietly(assetSocket);
		assetSocket = null;
		assetSocket = new SocketThread();
		assetListener.setup(type, name);
		Log.d("AXIS", String.format("openAssetSock [%s] [%d] [%s] [%s]", address, port, type, name));
		// The asset socket uses handle -1 and type 2 and is not stored in sockets.
		assetSocket.open(address, port, handler, (byte) 2, -1);
	}
	
	@Override
	public void closeSocket(int handle)
	{
		SocketThread socket;
		
		// Any handle below -1 closes every numbered socket; close passes -2 for this.
		if(handle < -1)
		{
			for(int i=0; i<sockets.size(); ++i)
				closeQuietly(sockets.valueAt(i));
			sockets.clear();
		}
		else
		{
			if((socket = findSocket(handle)) != null)
			{
				closeQuietly(socket);
				sockets.delete(handle);
			}
		}
	}
	
	@Override
	public void closeAssetSocket()
	{
		Log.d("axis", " asset Sock "+assetSocket);
		// The field still points at the closed socket, which openAssetSocket closes again before
		// replacing it.
		closeQuietly(assetSocket);
	}
	
	private void closeQuietly(SocketThread socket) 
	{
		Log.d("axis", " "+socket);
		if(socket == null)
			return;
		
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	private SocketThread findSocket(int handle)
	{
		return sockets.get(handle);
	}
	
	@Override
	public boolean readBytes(byte[] buffer, int length, int handle, boolean sync)
	{
		SocketThread socket;
		
		if((socket = findSocket(handle)) != null)
			return socket.sendFrame(buffer, length, sync);
		
		return false;
	}

	@Override
	public void close()
	{
		// -2 selects the close-all branch.
		closeSocket(-2);
		closeAssetSocket();
	}

	@Override
	public void setMode(int mode)
	{
		this.mode = mode;
	}
}
