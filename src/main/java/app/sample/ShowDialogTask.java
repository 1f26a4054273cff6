/*
 * When run, and only if the owner's timer is scheduled, builds a SharedDialog from the owner's
 * context and tag, stores it as the owner's player and shows it.
 */
package app.sample;

public class ShowDialogTask implements Runnable {
    public final StreamRequest owner;

    public ShowDialogTask(final StreamRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(StreamRequest.isTimerScheduled(this.owner)) {
            StreamRequest.setPlayer(this.owner, new SharedDialog(StreamRequest.contextOf(this.owner), null, StreamRequest.getTag(this.owner), 0, 1000, null, null));
            StreamRequest.getPlayer(this.owner).show();
        }
    }
}
