/*
 * Opens a VOD from the first grid row, skips 10 seconds and presses the window button. It then
 * builds RZStreamingWindow from the service Intent the screen queued. Robolectric only records
 * started activities and services, so the test takes each Intent from the shadow queues and
 * creates the component itself, in the order the app queued them. floating() locates the single
 * window view and is also used by PlayerActivityTest.
 */
package rz.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.quarinex.smarthibroad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import axis.form.objects.axGrid;
import host.App;
import umcm.player.vod.VodPlayerActivity;

/** The VOD goes on in the floating window over other apps, which moves and closes back to the VOD screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    /** The floating window shown over other apps, or null. */
    public static View floating() {
        // The application's WindowManager is used so that views added by services, not only those
        // of an activity, are searched.
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(manager);
        View found = null;
        for (View view : windows.getViews()) {
            if (view instanceof wei.mark.standout.ui.Window) {
                // A second window view fails the test here rather than the first one being
                // returned silently.
                assertEquals(null, found);
                found = view;
            }
        }
        // Returns null when no window is showing, which the close checks rely on.
        return found;
    }

    @Test
    public void theVodGoesOnInTheFloatingWindowAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = App.launch("tester", "0602", true);
        App.run(1000);
        axGrid grid = (axGrid) App.find(activity, "lvGrid");
        // Waits up to 5000 ms for the grid to load its two rows before a row is tapped.
        assertTrue(App.until(() -> grid.lu_getrows() == 2, 5000));
        App.tap(App.views(grid.getView(), "axGridRow").get(0), 200, 10);
        // The tap only queued an Intent. Building it into an activity with setup() runs create
        // through resume so the VOD screen is live.
        VodPlayerActivity vod = Robolectric.buildActivity(VodPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        App.run(1000);
        // The 10-second skip is what makes the position checked at the end at least 10000.
        App.press(vod.getWindow().getDecorView(), "+10초");
        App.press(vod.getWindow().getDecorView(), "창");

        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(RZStreamingWindow.class.getName(), show.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 delivers the show Intent. The window exists
        // only after this, so floating() must come after it.
        ServiceController<RZStreamingWindow> service = Robolectric.buildService(RZStreamingWindow.class, show).create().startCommand(0, 1);
        View window = floating();

        WindowManager.LayoutParams before = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = before.x;
        long now = SystemClock.uptimeMillis();
        float cx = window.getWidth() / 2f, cy = window.getHeight() / 2f; // clear of the close button
        // The down, move and up events share one down time and come 50 ms apart. The move shifts
        // the touch by 50 in x and 20 in y.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, cx + 50, cy + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, cx + 50, cy + 20, 0));
        // The window's x must move by exactly the 50-pixel horizontal drag.
        assertEquals(x + 50, ((WindowManager.LayoutParams) window.getLayoutParams()).x);

        // The first ImageButton in the window is its close button.
        App.views(window, "ImageButton").get(0).performClick();
        // Clicking close does not remove the window directly. It queues a new Intent to the
        // service, which the next line delivers with start id 2.
        Intent close = shadowOf(app).getNextStartedService();
        service.withIntent(close).startCommand(0, 2);
        assertEquals(null, floating());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), back.getComponent().getClassName());
        // The int extra read here must be at least 10000, so the 10-second skip made before the
        // window opened has been carried back to the VOD screen.
        assertTrue(back.getIntExtra("", 0) >= 10000);
    }
}
