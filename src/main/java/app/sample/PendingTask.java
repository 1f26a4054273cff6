/*
 * Runnable whose run hands the target last passed to setTarget, or null if none, to handle.
 */
package app.sample;

public abstract class PendingTask<T extends TimedTask<PacketBuffer>> implements Runnable, MessageHandler2<T> {
    private T target;

    @Override
    public void run() {
        handle(this.target);
    }

    public void setTarget(T target) {
        this.target = target;
    }
}
