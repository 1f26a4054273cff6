/*
 * Routes wizard events either synchronously or through the main message queue. onEvent answers
 * queries at once by writing results back into msg.obj for the caller to read, handles push and
 * pop directly, and posts every other code to this handler. handleMessage later runs those posted
 * codes on the handler's looper and turns each one into a wizard call. Several codes unpack an
 * AxisEvents.evArgs and act only when its argument count matches.
 */
package axis.core.wizard;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import axis.common.AxisEvents;

public class axEvent extends Handler {
    private axWizard m_wizard;

    public axEvent(axWizard wizard) {
        this.m_wizard = wizard;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 129:
                if (msg.obj != null) {
                    // Reached when axCustom forwards code 129 with the owner works in obj. That
                    // works' slot is removed using a null parent.
                    this.m_wizard.removeSlotView(((axWorks) msg.obj).windowId, (ViewGroup) null);
                    return;
                }
                return;
            case 132:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs = (AxisEvents.evArgs) msg.obj;
                    if (evArgs.m_countObj == 8) {
                        // The eight arguments are a name followed by seven Integers, which are
                        // widened to long for lu_createWindow.
                        this.m_wizard.systemHandler.lu_createWindow((String) evArgs.m_obj[0], (long) ((Integer) evArgs.m_obj[1]).intValue(), (long) ((Integer) evArgs.m_obj[2]).intValue(), (long) ((Integer) evArgs.m_obj[3]).intValue(), (long) ((Integer) evArgs.m_obj[4]).intValue(), (long) ((Integer) evArgs.m_obj[5]).intValue(), (long) ((Integer) evArgs.m_obj[6]).intValue(), (long) ((Integer) evArgs.m_obj[7]).intValue());
                        return;
                    }
                    return;
                }
                return;
            case 135:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs2 = (AxisEvents.evArgs) msg.obj;
                    if (evArgs2.m_countObj == 3) {
                        // Expects exactly three arguments: an int id and two strings.
                        this.m_wizard.updateWorks(((Integer) evArgs2.m_obj[0]).intValue(), (String) evArgs2.m_obj[1], (String) evArgs2.m_obj[2]);
                        return;
                    }
                    return;
                }
                return;
            case 139:
                // arg1 and arg2 are passed through with the text in obj. No null check is made
                // here.
                this.m_wizard.setWorksText(msg.arg1, msg.arg2, (String) msg.obj);
                return;
            case 142:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs3 = (AxisEvents.evArgs) msg.obj;
                    if (evArgs3.m_countObj > 2) {
                        // Needs more than two arguments. A first argument of 2 selects the true
                        // branch, and the full argument array is passed on.
                        this.m_wizard.deleteRepositoryArgs(((Integer) evArgs3.m_obj[0]).intValue() == 2, ((Integer) evArgs3.m_obj[1]).intValue(), evArgs3.m_obj);
                        return;
                    }
                    return;
                }
                return;
            default:
                switch (msg.what) {
                    case 137:
                        // axCustom sets arg2 to its owner's windowId before forwarding code 137,
                        // so that id travels with posted message 33.
                        this.m_wizard.postMessage(33, (String) msg.obj, msg.arg2, 0);
                        return;
                    case 140:
                        if (msg.obj != null) {
                            AxisEvents.evArgs evArgs4 = (AxisEvents.evArgs) msg.obj;
                            if (evArgs4.m_countObj == 5) {
                                // Needs exactly five arguments. A first value of 2 gives true,
                                // followed by four strings.
                                this.m_wizard.setRepository(((Integer) evArgs4.m_obj[0]).intValue() == 2, (String) evArgs4.m_obj[1], (String) evArgs4.m_obj[2], (String) evArgs4.m_obj[3], (String) evArgs4.m_obj[4]);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    public void onEvent(Message msg) {
        int last;
        String body;
        switch (msg.what) {
            case 130:
                body = (String) msg.obj;
                // 9 is the tab character. For key\tvalue, lu_push receives key and value. Text
                // without a tab is ignored.
                last = body.indexOf(9);
                if (last != -1) {
                    this.m_wizard.systemHandler.lu_push(body.substring(0, last), body.substring(last + 1));
                    return;
                }
                return;
            case 133:
                // Results are written into msg.obj in place, so a caller that returns this same
                // Message hands the value back to whoever sent it.
                msg.obj = this.m_wizard.getWorksValue(msg.arg1, (String) msg.obj);
                return;
            case 136:
                msg.obj = this.m_wizard.getCachedValue((String) msg.obj);
                return;
            case 138:
                this.m_wizard.showForm(msg.obj, msg.arg1, msg.arg2);
                return;
            case 141:
                if (msg.obj != null) {
                    AxisEvents.evArgs evArgs = (AxisEvents.evArgs) msg.obj;
                    if (evArgs.m_countObj == 4) {
                        // Needs exactly four arguments. Other counts leave msg.obj as the original
                        // evArgs.
                        msg.obj = this.m_wizard.getRepositoryValue(((Integer) evArgs.m_obj[0]).intValue() == 2, (String) evArgs.m_obj[1], (String) evArgs.m_obj[2], (String) evArgs.m_obj[3]);
                        return;
                    }
                    return;
                }
                return;
            case 131:
                body = (String) msg.obj;
                // An empty name is skipped, and msg.obj then stays the empty string.
                if (body.length() > 0) {
                    msg.obj = this.m_wizard.systemHandler.lu_pop(body);
                    return;
                }
                return;
            default:
                // Any other code, such as 129, 132 or 137, is queued here and handled later in
                // handleMessage instead of running now.
                sendMessage(msg);
                return;
        }
    }
}
