/*
 * Builds a custom form whose view is a single TextView. As its last constructor step it registers
 * itself with the management screen of the shared MainActivity, so that activity must exist before
 * one is created.
 */
package axis.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.quarinex.smarthibroad.MainActivity;

import axis.custom.define.AxisCustom;

/** A custom Java form as a server's build would ship one: a view, tracked by the host while it lives. */
public class TestCustom extends AxisCustom {
    private final TextView view;

    public TestCustom(Context context, Rect rect) {
        super(context, rect);
        view = new TextView(context);
        view.setText("custom form");
        MainActivity.sharedActivity().getManagementScreen().startCustomFormTrack(this);
    }

    @Override
    public View getView() {
        // The same TextView is returned on every call.
        return view;
    }
}
