/*
 * Helpers the tests share to start MainActivity as the launcher would, and to inspect and touch
 * what it shows. launch points the settings at Servers.standard() and calls open. open closes the
 * previous activity's session, sets permissions and the network, builds the activity from the
 * launcher Intent and runs the looper. run and until advance the main looper in 50 ms steps while
 * real time passes for the app's own threads. find walks the view tree for a form object by the
 * name nameOf reads from its properties, formOf maps a view to the form object it is an inner
 * class of, and wizard reaches the private renderer by reflection.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import axis.core.wizard.axWizard;
import axis.form.define.AxisForm;
import com.quarinex.smarthibroad.MainActivity;

/**
 * Starts the app as the launcher does, and looks at what it shows.
 */
public final class App {

    private App() {
    }

    /** The launcher Intent, with NickName / SelectTab when given, the app pointed at the stand-in servers. */
    public static MainActivity launch(String nick, String tab, boolean online) throws Exception {
        Servers.standard().point(RuntimeEnvironment.getApplication());
        return open(nick, tab, online);
    }

    /** As launch, with the settings as they are. */
    public static MainActivity open(String nick, String tab, boolean online) throws Exception {
        // The app of an earlier test is gone, as its process would be: its sessions close (the wizard
        // shares its socket listener and host across instances, as one process has one).
        MainActivity earlier = MainActivity.sharedActivity();
        // The session is closed only when the earlier activity got as far as creating m_pWizard;
        // one that exited earlier has none, and wizard() would fail on it.
        if (earlier != null && ReflectionHelpers.getField(earlier, "m_pWizard") != null) wizard(earlier).sessionSocket.close();
        Application app = RuntimeEnvironment.getApplication();
        Device.grantPermissions(app);
        Device.setNetwork(app, online);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        if (nick != null) intent.putExtra("NickName", nick);
        if (tab != null) intent.putExtra("SelectTab", tab);
        // setup() takes the activity through create, start and resume before 300 ms of looper time
        // let the start's posted work run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(300);
        return activity;
    }

    /** Runs the main looper until done holds, for at most ms; returns done's last answer. */
    public static boolean until(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        // With ms = 8000 there are at most 160 rounds of 50 ms. done is asked once more at the
        // end, so a condition that turned true in the last round still counts.
        for (long waited = 0; waited < ms && !done.getAsBoolean(); waited += 50) run(50);
        return done.getAsBoolean();
    }

    /** Runs the main looper for ms, letting the app's other threads go on meanwhile. */
    public static void run(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += 50) {
            // The 20 ms of real sleep lets socket and other background threads post their work,
            // and idleFor then moves the looper's clock 50 ms. run(1000) thus gives 1 s of looper
            // time in about 0.4 s of real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The form object behind a view (a form object's view is an inner class of it), or null. */
    public static AxisForm formOf(View view) {
        try {
            // this$0 holds the enclosing instance of an inner class. A view class without it ends
            // in the catch and gives null, and so does an enclosing object that is not an
            // AxisForm.
            Field outer = view.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Object form = outer.get(view);
            return form instanceof AxisForm ? (AxisForm) form : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The name the form file gives the object. */
    public static String nameOf(AxisForm form) {
        // m_Prop may be declared on any class up the chain, so each is tried in turn. A field
        // found but null gives null, and so does a chain without it.
        for (Class<?> type = form.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field props = type.getDeclaredField("m_Prop");
                props.setAccessible(true);
                Object prop = props.get(form);
                return prop == null ? null : ((axis.common.fmProperties.foLayoutProperties) prop).m_name;
            } catch (ReflectiveOperationException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The visible form object with this name on the activity's screen, or null. */
    public static AxisForm find(Activity activity, String name) {
        return find(activity.getWindow().getDecorView(), name);
    }

    /** The visible form object with this name under the view, or null. */
    public static AxisForm find(View view, String name) {
        // An invisible or gone view is skipped together with its whole subtree. The search is
        // depth-first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        AxisForm form = formOf(view);
        if (form != null && name.equals(nameOf(form))) return form;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AxisForm found = find(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger down and up on the view, as form objects take their taps. */
    public static void tap(View view) throws InterruptedException {
        tap(view, 1, 1);
    }

    /** A finger down and up at x, y of the view. */
    public static void tap(View view, float x, float y) throws InterruptedException {
        // The down and up events share one down time, and the up event is stamped 50 ms later at
        // the same point. run(100) then lets the looper handle what the tap posted.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    /** The views under root (root included) whose class has this simple name, in drawing order. */
    public static java.util.List<View> views(View root, String className) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // Matching is on the exact simple name, so subclasses with other names are left out. The
        // root comes before its children.
        if (root.getClass().getSimpleName().equals(className)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), className));
        }
        return found;
    }

    /** The texts of the TextViews under root, each followed by '|'. */
    public static String texts(View root) {
        StringBuilder all = new StringBuilder();
        // Only views whose class is exactly TextView are included, so Buttons and other subclasses
        // add no text.
        for (View view : views(root, "TextView")) all.append(((android.widget.TextView) view).getText()).append('|');
        return all.toString();
    }

    /** Clicks the buttons under root that show this label. */
    public static void press(View root, String label) {
        // Every button with that label is clicked, not just the first, and hidden ones too.
        for (View button : views(root, "Button")) if (((android.widget.Button) button).getText().toString().equals(label)) button.performClick();
    }

    /** The renderer the activity created (MainActivity keeps it private). */
    public static axWizard wizard(MainActivity activity) {
        // Two reflective steps: m_pWizard on the activity, then m_wizard on that object.
        Object host = ReflectionHelpers.getField(activity, "m_pWizard");
        return ReflectionHelpers.getField(host, "m_wizard");
    }

    /** Shows the form as the app's main form (MainActivity's CHANGE_MAIN_FORM). */
    public static void showForm(MainActivity activity, String name) throws InterruptedException {
        activity.getMainHandler().sendMessage(activity.getMainHandler().obtainMessage(MainActivity.CHANGE_MAIN_FORM, name));
        // 500 ms of looper time let the message be handled and the new form be laid out before the
        // caller looks at it.
        run(500);
    }
}
