/*
 * Stand-in for StandOut's window view (wei.mark.standout.ui.Window; the library is not served): the frame
 * a StandOutWindow shows over other apps. Written from what app.sample and rz.window read: M its id, f and
 * h the display's width and height, j its flags, D.g its width-to-height ratio, G 1 while shown.
 */
package wei.mark.standout.ui;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.sample.StandOutLayoutParams;
import app.sample.WindowTouchListener2;
import wei.mark.standout.StandOutWindow;

public class Window extends FrameLayout {

    public static class Ratio {
        public float g = 1.0f;
    }

    public final int M;
    public final int f;
    public final int h;
    public final int j;
    public final Ratio D = new Ratio();
    public int G = 0;
    public final FrameLayout body;
    public float touchX;
    public float touchY;
    private final StandOutWindow owner;

    public Window(StandOutWindow owner, int id) {
        super(owner);
        this.owner = owner;
        this.M = id;
        DisplayMetrics metrics = owner.getResources().getDisplayMetrics();
        this.f = metrics.widthPixels;
        this.h = metrics.heightPixels;
        this.j = owner.K_8(id);
        this.body = new FrameLayout(owner);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        body.setOnTouchListener(new WindowTouchListener2(this, owner, id));
    }

    public static StandOutWindow J(Window window) {
        return window.owner;
    }

    @Override
    public StandOutLayoutParams getLayoutParams() {
        return (StandOutLayoutParams) super.getLayoutParams();
    }
}
