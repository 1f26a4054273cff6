/*
 * Registers itself as the listener of an AxisFormInterface, sends control-channel requests through
 * that form's message handler, and collects what comes back. The constructor must run before
 * request, because it sets m_Listener and the listener mask on the form. onRecv then sorts replies
 * by function id into streams or notices. The static last gives a test the newest instance.
 */
package axis.custom;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import axis.common.AxisEvents;
import axis.custom.define.AxisFormInterface;

/** A form controller as a server's build would ship one: it asks for control data and keeps what comes. */
public class TestController implements AxisFormInterface.piAxisFormListener {
    /**
     * Every constructor call overwrites this, so it holds only the most recently built controller.
     */
    public static TestController last;

    private final AxisFormInterface form;
    public final List<String> streams = new ArrayList<>();
    public final List<String> notices = new ArrayList<>();

    public TestController(Context context, AxisFormInterface form) {
        this.form = form;
        form.m_Listener = this;
        form.LISTENER_FLAG = 0x01 | 0x10; // streams and notices
        last = this;
    }

    /** A control-channel request (message 134): control 1, the TR name and its data. */
    public void request(String trx, String data) {
        AxisEvents.evArgs args = new AxisEvents.evArgs();
        // The six slots come in a fixed order: an empty first slot, control 1, the TR name, the
        // payload bytes and their count, and a trailing 0. m_countObj must match the array's
        // length.
        args.m_obj = new Object[] {null, 1, trx, data.getBytes(), data.length(), 0};
        args.m_countObj = 6;
        Message msg = new Message();
        msg.what = 134;
        msg.obj = args;
        form.m_FormInterface.OnMessage(msg);
    }

    @Override
    public void onRecv(int funcId, Message msg) {
        // Only the first arg1 bytes of the reply buffer are turned into text, so anything past
        // that length is ignored. Any funcId other than 1 or 7 is dropped.
        if (funcId == 1) streams.add(new String((byte[]) msg.obj, 0, msg.arg1));
        if (funcId == 7) notices.add((String) msg.obj);
    }
}
