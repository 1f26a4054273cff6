/*
 * Hosts a custom view inside an axWorks window and relays traffic between the two. attachForm
 * builds the custom view through a constructor that the wizard finds by form name. Incoming
 * streams, pushes, notices, alerts, triggers and property sets are passed to that view, while its
 * outgoing messages in OnMessage are translated into wizard calls. Each request sent for a unit is
 * recorded in waitingUnits, sets bit 1 of the owner's flags, may start a per-unit timeout timer,
 * and puts the owner in its wait state. A stream reply or a timeout for that unit releases it, and
 * updateWait leaves the wait state once no unit is outstanding.
 */
package axis.core.wizard;

import android.graphics.Rect;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisEvents;
import axis.common.AxisPush;
import axis.common.AxisStream;
import axis.common.axCountDownTimer;
import axis.custom.define.AxisCustom;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class axCustom implements axWorks.FormHandler, AxisCustom.piAxisCustom {
    private AxisCustom customView;
    /**
     * Child works opened by createView, keyed by their works id. getWait consults them.
     */
    private SparseArray<axWorks> childWorks;
    /**
     * Units marked through setWaiting. Any entry here keeps the owner waiting even after bit 1 of
     * its flags is clear.
     */
    private SparseIntArray pendingUnits;
    /**
     * Timeout timers keyed by unit, created by startTimer and cancelled by stopTimer.
     */
    SparseArray<axCountDownTimer> timers;
    private axWorks owner;
    /**
     * Units with a request sent and no reply or timeout yet. Each entry maps a unit to itself.
     */
    private SparseIntArray waitingUnits;

    public axCustom(axWorks works) {
        this.owner = works;
        this.waitingUnits = new SparseIntArray();
        this.childWorks = new SparseArray<>();
        this.pendingUnits = new SparseIntArray();
        this.timers = new SparseArray<>();
    }

    @Override
    public String getFormName() {
        return null;
    }

    @Override
    public int createView(Rect bounds, ViewGroup parent) {
        int id;
        if (parent == null || !(parent instanceof ViewGroup)) {
            id = this.owner.wizard.addWorks(bounds, this.owner);
        } else {
            id = this.owner.wizard.addWorks(bounds, parent);
        }
        if (id != 0) {
            axWorks child = this.owner.wizard.getWorks(id, false);
            if (child != null && this.childWorks != null) {
                // The child is linked back to this owner before it is tracked, so its flags count
                // toward getWait.
                child.setOwner(this.owner);
                this.childWorks.put(id, child);
            }
        }
        return id;
    }

    @Override
    public void closeView(int id, ViewGroup parent) {
        // Removes the slot from the owner or from the given parent, and then forgets the child. A
        // missing id is simply absent from childWorks.
        if (parent == null || !(parent instanceof ViewGroup)) {
            this.owner.wizard.removeSlotView(id, this.owner);
        } else {
            this.owner.wizard.removeSlotView(id, parent);
        }
        if (this.childWorks != null) {
            this.childWorks.remove(id);
        }
    }

    @Override
    public boolean attachForm(int windowId, String formName) {
        return this.owner.wizard.sendWorksData(windowId, formName, 1);
    }

    @Override
    public Message OnMessage(Message msg) {
        switch (msg.what) {
            case 129:
                // The owner is put in obj, so the event handler's queued path can remove this
                // works' slot by its windowId.
                msg.obj = this.owner;
                this.owner.wizard.eventHandler.onEvent(msg);
                return msg;
            case 137:
                msg.arg2 = this.owner.windowId;
                this.owner.wizard.eventHandler.onEvent(msg);
                return msg;
            case 143:
                msg.obj = this.owner.formName;
                return msg;
            case 144:
                msg.obj = this.owner.wizard.getUserName(true);
                return msg;
            case 145:
                msg.obj = this.owner.wizard.getUserName(false);
                return msg;
            case 146:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs = (AxisEvents.evArgs) msg.obj;
                    // Expects seven arguments: [1] unit, [2] text, [3] bytes, [4] and [5] ints,
                    // [6] a final int. Any other count sends nothing, but msg is still returned.
                    if (evArgs.m_countObj == 7) {
                        int unit = ((Integer) evArgs.m_obj[1]).intValue();
                        String from = this.owner.wizard.translateName(this.owner.formName);
                        // Only a successful send marks the unit as waiting, sets bit 1 of the
                        // owner's flags, starts a timer when timeoutMs is positive, and enters the
                        // wait state.
                        if (this.owner.wizard.sendPacketEx(32, this.owner.windowId, unit, (String) evArgs.m_obj[2], (byte[]) evArgs.m_obj[3], ((Integer) evArgs.m_obj[4]).intValue(), ((Integer) evArgs.m_obj[5]).intValue(), from, ((Integer) evArgs.m_obj[6]).intValue())) {
                            this.waitingUnits.put(unit, unit);
                            this.owner.flags |= 1;
                            if (this.owner.wizard.timeoutMs > 0) {
                                startTimer(unit);
                            }
                            this.owner.setWait(true);
                        }
                    }
                    return msg;
                }
                return null;
            case 147:
                if (msg.arg1 == 1) {
                    // -17 is ~16, so arg1 == 1 clears bit 16. Any other arg1 sets bit 16 and
                    // forwards a call that carries arg2.
                    this.owner.flags &= -17;
                } else {
                    this.owner.flags |= 16;
                    this.owner.forwardCall(-1, "", msg.arg2, false);
                }
                return msg;
            case 132:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs2 = (AxisEvents.evArgs) msg.obj;
                    if (evArgs2.m_countObj == 8) {
                        int modal = ((Integer) evArgs2.m_obj[2]).intValue();
                        int left = ((Integer) evArgs2.m_obj[4]).intValue();
                        int top = ((Integer) evArgs2.m_obj[5]).intValue();
                        int right = ((Integer) evArgs2.m_obj[6]).intValue();
                        int bottom = ((Integer) evArgs2.m_obj[7]).intValue();
                        Rect bounds;
                        // With modal -2, right and bottom are a width and height measured from
                        // left and top. For example, left 10, top 20, right 100 and bottom 50 give
                        // Rect(10, 20, 110, 70). Any other modal gives a rect at the origin sized
                        // right x bottom.
                        if (modal == -2) {
                            bounds = new Rect(left, top, left + right, top + bottom);
                        } else {
                            bounds = new Rect(0, 0, right, bottom);
                        }
                        // The result of openWorks is returned to the sender in arg1.
                        msg.arg1 = this.owner.wizard.openWorks(((Integer) evArgs2.m_obj[1]).intValue(), modal, ((Integer) evArgs2.m_obj[3]).intValue(), (String) evArgs2.m_obj[0], bounds);
                        return msg;
                    }
                }
                return null;
            case 134:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs3 = (AxisEvents.evArgs) msg.obj;
                    if (evArgs3.m_countObj == 6) {
                        int unit2 = ((Integer) evArgs3.m_obj[1]).intValue();
                        String formName = this.owner.wizard.translateName(this.owner.formName);
                        // Same flow as code 146, with six arguments and 0 as the last value sent.
                        if (this.owner.wizard.sendPacketEx(32, this.owner.windowId, unit2, (String) evArgs3.m_obj[2], (byte[]) evArgs3.m_obj[3], ((Integer) evArgs3.m_obj[4]).intValue(), ((Integer) evArgs3.m_obj[5]).intValue(), formName, 0)) {
                            this.waitingUnits.put(unit2, unit2);
                            this.owner.flags |= 1;
                            if (this.owner.wizard.timeoutMs > 0) {
                                startTimer(unit2);
                            }
                            this.owner.setWait(true);
                        }
                    }
                    return msg;
                }
                return null;
            default:
                this.owner.wizard.eventHandler.onEvent(msg);
                return msg;
        }
    }

    @Override
    public void onStream(AxisStream stream, byte[] buffer, int offset, int count) {
        // Only the low byte of the stream's unit is used, so unit 0x105 releases entry 5.
        this.waitingUnits.delete(stream.unit & 0xff);
        if (this.customView != null) {
            this.customView.onStream(stream, buffer, offset);
        }
        stopTimer(stream.unit & 0xff, false);
        // -2 is ~1. Bit 1 is cleared, and the wait state re-evaluated, only after the last waiting
        // unit has replied.
        if (this.waitingUnits.size() <= 0) {
            this.owner.flags &= -2;
            updateWait(false);
        }
    }

    @Override
    public void onPushes(String name, ArrayList<AxisPush> pushes, AxisPush argument) {
        if (this.customView != null) {
            this.customView.onPush(name, pushes, argument);
        }
    }

    @Override
    public void onMessage(String msg) {
        if (this.customView != null) {
            this.customView.onNotice(msg);
        }
    }

    @Override
    public void sendCommand(String command) {
        if (this.customView != null) {
            this.customView.onAlert(command);
        }
    }

    @Override
    public void sendEvent(String id, String args, int count) {
        if (this.customView != null) {
            this.customView.onTrigger(id, args, count);
        }
    }

    @Override
    public Object getProperty(String name) {
        return null;
    }

    @Override
    public void setProperty(String name, String value) {
        if (this.customView != null) {
            this.customView.trigger(name, value);
        }
    }

    @Override
    public void invoke(int _where, String _data) {
    }

    @Override
    public void close() {
        this.owner.forwardCall(-1, "", 0, true);
    }

    @Override
    public boolean getWait() {
        // Reports false whenever there is no custom view, even if units are waiting. Otherwise it
        // reports true if any child works still has bit 1 set or any unit of its own is waiting.
        if (this.customView == null || this.waitingUnits == null) {
            return false;
        }
        if (this.childWorks != null) {
            for (int i = 0; i < this.childWorks.size(); i++) {
                if ((((axWorks) this.childWorks.valueAt(i)).flags & 1) != 0) {
                    return true;
                }
            }
        }
        if (this.waitingUnits.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void reset(boolean free) {
        if (this.customView != null) {
            // The custom view is freed and its view is removed from the owner. The customView
            // field itself stays set.
            this.customView.free();
            View view = this.customView.getView();
            if (view != null) {
                this.owner.removeView(view);
            }
        }
        this.waitingUnits.clear();
        this.childWorks.clear();
        this.pendingUnits.clear();
        // Every timer is cancelled before the tables are dropped, so no timer fires into emptied
        // state.
        stopTimer(-1, true);
        updateWait(false);
        // With free true the tables become null, after which getWait returns false and setWaiting
        // does nothing.
        if (free) {
            this.waitingUnits = null;
            this.childWorks = null;
            this.pendingUnits = null;
            this.timers = null;
        }
    }

    @Override
    public boolean attachForm(String formName) {
        Constructor<Object> ctor = this.owner.wizard.findCustomCtor(formName);
        if (ctor == null) {
            return false;
        }
        try {
            // The custom view receives the owner's context and a rect at the origin with the
            // owner's width and height. Any reflection or constructor failure is printed and
            // reported as false.
            this.customView = (AxisCustom) ctor.newInstance(new Object[]{this.owner.getContext(), new Rect(0, 0, this.owner.bounds.width(), this.owner.bounds.height())});
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // The back reference is set before getView, so the custom view can reach this host from
        // then on.
        this.customView.m_custom = this;
        View view = this.customView.getView();
        if (view != null) {
            this.owner.addView(view);
        }
        return true;
    }

    @Override
    public void setWaiting(int unit, boolean isWait) {
        if (this.pendingUnits != null) {
            if (isWait) {
                // Marking a unit turns the wait on at once. Unmarking it only turns the wait off
                // if updateWait finds nothing else holding it.
                this.pendingUnits.put(unit, unit);
                this.owner.setWait(true);
                return;
            }
            this.pendingUnits.delete(unit);
            updateWait(false);
        }
    }

    /**
     * With ignore true, bit 1 is cleared first. While bit 1 is set the wait stays on; once it is
     * clear, the wait ends only when no pending unit remains.
     */
    private void updateWait(boolean ignore) {
        if (ignore) {
            this.owner.flags &= -2;
        }
        if ((this.owner.flags & 1) != 0) {
            return;
        }
        if (this.pendingUnits == null || this.pendingUnits.size() <= 0) {
            this.owner.setWait(false);
        }
    }

    /**
     * Called with a unit number and keyed both in the table and in the timer's key string by that
     * number. Any earlier timer for the same number is stopped first. The duration and interval
     * are both timeoutMs.
     */
    public void startTimer(int windowId) {
        stopTimer(windowId, false);
        axCountDownTimer timer = new ExpiryTimer(this, (long) this.owner.wizard.timeoutMs, (long) this.owner.wizard.timeoutMs, String.format("%d", new Object[]{Integer.valueOf(windowId)}));
        this.timers.put(windowId, timer);
        timer.start();
    }

    /**
     * With all true, every timer is cancelled and the table emptied, and windowId is ignored.
     * Otherwise only the timer under windowId is cancelled and removed, if it exists.
     */
    public void stopTimer(int windowId, boolean all) {
        int i = 0;
        if (all) {
            while (i < this.timers.size()) {
                ((axCountDownTimer) this.timers.valueAt(i)).cancel();
                i++;
            }
            this.timers.clear();
            return;
        }
        axCountDownTimer timer = (axCountDownTimer) this.timers.get(windowId);
        if (timer != null) {
            timer.cancel();
            this.timers.remove(windowId);
        }
    }

    // Lets the expiry timer release a unit whose wait has timed out.
    static void expireUnit(axCustom custom, int unit) {
        custom.releaseUnit(unit);
    }

    private void releaseUnit(int unit) {
        // Uses the low byte of the unit, as onStream does. The wait state is re-evaluated on every
        // call, and the custom view is then told which unit timed out.
        this.waitingUnits.delete(0xff & unit);
        if (this.waitingUnits.size() <= 0) {
            this.owner.flags &= -2;
        }
        updateWait(false);
        this.customView.timeout(0xff & unit);
    }

    @Override
    public void setSuspended(boolean suspended) {
        // The argument is ignored. Bit 1 is always cleared and the wait is kept only if pending
        // units remain.
        updateWait(true);
    }
}
