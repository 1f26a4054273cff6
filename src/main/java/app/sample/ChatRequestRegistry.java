/*
 * Tracks outstanding StreamRequest objects in static, process-wide state: a map keyed by each
 * request's getCurrentPosition value and an optional list kept in arrival order. Adds, removals
 * and peeks lock the collection they touch. sendRequest forwards or fails a request according to
 * ChatNetMgr's network state, and register stores it and schedules its timeout. onMessage reads a
 * packet header and hands the message number and buffer to the listener set through setListener.
 */
package app.sample;

import fcl.net.socket.FWNetError;

import java.util.ArrayList;
import java.util.HashMap;

import umcm.net.ChatNetMgr;

public class ChatRequestRegistry {
    private static Filter listener;
    private static HashMap<Integer, StreamRequest> mRequestSet = new HashMap<Integer, StreamRequest>();
    private static ArrayList<StreamRequest> mRequestQueue = new ArrayList<StreamRequest>();
    private static int chatRequestRegistrySequenceNum;

    public static void onReset() {
    }

    public static void onStop() {
    }

    /**
     * In state j the request snapshots its data and goes to ChatNetMgr.send; in state c it is
     * answered at once with a null response and NOT_CONNECTED. Both return false, and any other
     * state returns true without acting.
     */
    public static boolean sendRequest(StreamRequest request) {
        switch (ChatNetMgr.getNetState()) {
            case j: {
                request.snapshotData();
                ChatNetMgr.send(request);
                return false;
            }
            case c: {
                request.onResponse(null, FWNetError.NOT_CONNECTED);
                return false;
            }
            default:
                break;
        }

        return true;
    }

    /**
     * An inactive request is skipped and true is returned; otherwise it replaces any entry with
     * the same key, and false is returned.
     */
    public static boolean register(StreamRequest request, boolean addtoqueue) {
        if (!request.isActive()) {
            return true;
        }

        // adds the data directly to the set
        synchronized (mRequestSet) {
            mRequestSet.put(request.getCurrentPosition(), request);

        }

        // and to the queue when the caller asks for it
        if (addtoqueue) {
            synchronized (mRequestQueue) {
                mRequestQueue.add(request);
            }
        }

        if (!request.isDone()) {
            request.scheduleTimeout();
        }
        return false;
    }

    /**
     * The key is read again here, so getCurrentPosition must return the value it had at register
     * for the entry to be removed.
     */
    public static void unregister(StreamRequest request) {
        synchronized (mRequestSet) {
            mRequestSet.remove(request.getCurrentPosition());
        }
    }

    /**
     * On an empty queue ArrayList.remove(0) throws IndexOutOfBoundsException; peekQueued behaves
     * the same way.
     */
    public static void removeFirstQueued() {
        synchronized (mRequestQueue) {
            mRequestQueue.remove(0);
        }
    }

    /**
     * Cancels and forgets every mapped request, but leaves the queue as it is.
     */
    public static void clearAll() {
        for (StreamRequest request : mRequestSet.values()) {
            request.cancel();
        }
        mRequestSet.clear();
    }

    /**
     * setListener must have been called first, or dispatch fails on a null listener.
     */
    public static void onMessage(BufferReader buffer) {
        buffer.readDouble(PacketHeader.instance);

        int msg = Integer.valueOf(buffer.readVarInt(PacketHeader.instance.getOp(1)));
        // message 3005 is not passed on to the listener
        if (msg == 3005)
            return;
        listener.dispatch(msg, buffer);
    }

    /**
     * Yields 0 to 9999 and then wraps: 9999 is returned and the counter moves to 10000, so the
     * next call resets it and returns 0.
     */
    private static int nextSequence() {
        if (chatRequestRegistrySequenceNum > 9999) {
            chatRequestRegistrySequenceNum = 0;
        }
        return chatRequestRegistrySequenceNum++;
    }

    public static int registeredCount() {
        return mRequestSet.size();
    }

    public static int newSequenceId() {
        return nextSequence();
    }

    public static void setListener(Filter listener) {
        ChatRequestRegistry.listener = listener;
    }

    public static StreamRequest peekQueued() {
        StreamRequest streamRequest;
        synchronized (mRequestQueue) {
            streamRequest = mRequestQueue.get(0);
        }
        return streamRequest;
    }

    public static StreamRequest findById(int id) {
        return mRequestSet.get(id);
    }
}
