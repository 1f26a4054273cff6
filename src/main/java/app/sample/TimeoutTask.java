/*
 * TimerTask that, while StreamRequest still marks its owner's timer as scheduled, reports a null
 * response with FWNetError.E to the owner and then clears that mark.
 */
package app.sample;

import fcl.net.socket.FWNetError;

import java.util.TimerTask;

/**
 * Simple task fired when channel timed out.
 * */
public class TimeoutTask extends TimerTask {

    public final StreamRequest owner;

    @Override
    public void run() {
        // Once the mark is cleared, a later firing does nothing.
        if (!StreamRequest.isTimerScheduled(owner))
            return;

        owner.onResponse(null, FWNetError.E);
        StreamRequest.setTimerScheduled(owner, false);
    }

    public TimeoutTask(StreamRequest owner) {
        super();
        this.owner = owner;
    }

}
