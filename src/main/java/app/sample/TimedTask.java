/*
 * Base for a request whose two packets are held in first and second, with a one-shot timer task
 * and an abstract onResponse. setError reports a failure through onResponse with a null packet.
 * cancel stops a pending task, and restart reschedules the same work after the last delay.
 */
package app.sample;

import fcl.net.socket.FWNetError;

import java.util.Timer;
import java.util.TimerTask;

import javazoom.jl.decoder.Manager;

public abstract class TimedTask<T extends PacketBuffer> implements ErrorListener{
    /**
     * Static, so one Timer, and therefore one background thread, runs the tasks of every TimedTask
     * instance.
     */
    private static Timer timer = new Timer();

    public T first;
    public T second;
    public TimerTask task = null;
    public boolean scheduled = false;

    private int interval = 30;

    /**
     * Runs task once, rep milliseconds later, and stores rep so that restart reuses the same
     * delay.
     */
    public void schedule(TimerTask task, int rep) {
        this.task = task;
        this.interval = rep;
        this.timer.schedule(task, rep);

        this.scheduled = true;
    }

    public abstract void onResponse(T packetBuffer, FWNetError error);

    // Reports a failed send as the request's response.
    public void setError(FWNetError error) {
        onResponse(null, error);
    }

    public T getSecond() {
        return this.second;
    }

    public synchronized void cancel() {
        if (this.scheduled) {
            this.task.cancel();
        }
        this.scheduled = false;
    }

    public int getLastCount() {
        return this.first.size();
    }

    public void logFirst(boolean isReceive) {
        System.out.print(String.format(XorStringCodec.decode(""), Integer.valueOf(this.first.toByteArray().length)));
        DataUtils.hexDump(this.first.toByteArray(), this.first.toByteArray().length);
    }

    public void logSecond(boolean isReceive) {
        System.out.print(String.format(Manager.J(""), Integer.valueOf(this.second.toByteArray().length)));
        DataUtils.hexDump(this.second.toByteArray(), this.second.toByteArray().length);
    }

    /**
     * Needs an earlier schedule call: with task still null, the replacement task's run would throw
     * on the timer thread.
     */
    public void restart() {
        cancel();
        // A cancelled TimerTask can't be scheduled again: a new one runs the same work.
        final TimerTask last = this.task;
        schedule(new TimerTask() {
            @Override
            public void run() {
                last.run();
            }
        }, this.interval);
    }

    public T getFirst() {
        return this.first;
    }

    public int getSecondCount() {
        return this.second.size();
    }
}
