/*
 * Drives one start of whatever activity the manifest names as the launcher, and prints what
 * follows. start resolves and builds that activity, runs the looper, then optionally makes a
 * player call and a list of taps, each followed by follow, which does Android's part for the
 * services and activities the app starts and stops. At the end it prints the servers' logs, the
 * current screen's view tree and its showing dialogs, and saves the window as a PNG. current and
 * screens hold the activity controllers as the app moves between screens, services holds the
 * running service controllers by class name, and toasts counts the toasts already printed so each
 * is printed once.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rz.window.FloatingWindowTest;
import umcm.player.AbsStarterDelegate;
import umcm.player.VideoStarter;
import umcm.player.player.PlayerHomeMode;

/**
 * The host's part of a start, as Android would do it: the stand-in servers start on loopback and the device's
 * settings point the app at them; the launcher Intent (extras NickName and SelectTab when -Dnick / -Dtab are
 * given) starts the launcher activity of the manifest, the main looper runs for -Dseconds, -Dplay makes a host
 * app's player call, -Dtap taps what a user would, then what the screen shows is printed and the window is
 * written to target/screen.png.
 * Run by README's start command; not one of the tests. Graphics are Robolectric's native ones
 * (robolectric.properties), as for the tests, which share one sandbox and so one load of the native libraries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setPackage limits the lookup to the app's own MAIN/LAUNCHER activity. If its class
        // cannot be loaded, a line is printed and the method returns, so the run ends without a
        // failure.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        String name = launcher.activityInfo.name;
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: the launcher " + name + " is not in the build yet (see README, \"Left out\").");
            return;
        }
        // Once the class is known the Intent is made explicit, so buildActivity starts exactly
        // that activity.
        intent.setClassName(app, name);
        if (System.getProperty("nick") != null) intent.putExtra("NickName", System.getProperty("nick"));
        if (System.getProperty("tab") != null) intent.putExtra("SelectTab", System.getProperty("tab"));

        Servers servers = Servers.standard();
        servers.point(app);
        System.out.println("SERVERS: TR 127.0.0.1:" + servers.tr.port() + ", asset 127.0.0.1:" + servers.asset.port() + ", web 127.0.0.1:80 and 443");
        Device.grantPermissions(app);
        // Boolean.getBoolean reads the system property "offline", so -Doffline=true starts the app
        // with no network.
        Device.setNetwork(app, !Boolean.getBoolean("offline"));
        System.out.println("START: " + name + " (CPU ABI " + android.os.Build.CPU_ABI + ")");
        // The first controller goes into screens as well as current, so that follow can bring it
        // back when a later Intent asks for it with REORDER_TO_FRONT.
        screens.add(current = Robolectric.buildActivity(type, intent).setup());
        // seconds defaults to 5. run sleeps 100 ms per step, so the wait lasts about that long in
        // real time.
        run(Long.getLong("seconds", 5));

        // -Dplay=<call> makes a host app's player call, MainActivity being the AbsStarterDelegate as in its own.
        String play = System.getProperty("play");
        if (play != null) {
            // The current activity must implement AbsStarterDelegate; otherwise the cast throws
            // and the run ends.
            VideoStarter starter = new VideoStarter((AbsStarterDelegate) current.get());
            String nick = System.getProperty("nick", "");
            System.out.println("PLAY: " + play);
            // argument is the text after the first ':', so "vodid:abc" gives "abc". Without a ':',
            // indexOf gives -1 and argument is the whole value, as with "local".
            String argument = play.substring(play.indexOf(':') + 1);
            // Only "local", "vodid:" and "vodchat:" configure the starter. Any other value still
            // reaches starter.play() with nothing set.
            if (play.equals("local")) { // the names MainActivity's live start gives
                starter.setLivePlayer("LIVE", nick).setLocal(nick, "", "", "운영자1");
                starter.setPlayerHomeMode(PlayerHomeMode.SAVED_SERVICE);
            } else if (play.startsWith("vodid:")) {
                starter.setVodPlayerByID(nick, argument);
            } else if (play.startsWith("vodchat:")) {
                starter.setVodPlayer(nick, argument);
                starter.setVodChatMode(true);
            }
            starter.play();
            // Three seconds of follow let whatever the call started, such as a service or another
            // screen, come up and be printed.
            follow(3);
        }

        // -Dtap=<step>,<step>... : a form object (<object>, or <grid>:<row>), a button's text on the screen or
        // the floating window, "close" (the floating window's close button), "home" (the home key) or
        // "notification" (the latest notification) is tapped as a finger would; what the app starts then is
        // started as Android would.
        String tap = System.getProperty("tap");
        // Steps run in the given order, each followed by 3 s of follow. A step that matches
        // nothing throws from tap and ends the run.
        for (String step : tap == null ? new String[0] : tap.split(",")) {
            System.out.println("TAP: " + step);
            tap(step);
            follow(3);
        }
        // The activity is read after the taps, because follow may have moved current to another
        // screen.
        Activity activity = current.get();

        // The servers fill these lists on their own threads, so each is read under its own lock.
        synchronized (servers.asset.served) {
            System.out.println("ASSET SERVER: sent " + servers.asset.served.size() + " files " + servers.asset.served);
        }
        synchronized (servers.web.requests) {
            System.out.println("WEB SERVER: answered " + servers.web.requests);
        }
        synchronized (servers.tr.received) {
            System.out.println("TR SERVER: answered " + servers.tr.received + " (msgK:TR)");
        }
        System.out.println("SCREEN: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // getShownDialogs also returns dialogs since dismissed, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("DIALOG: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        // A window that was never laid out has no size, and then no PNG is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file goes into the target folder under user.dir, which must exist or
            // FileOutputStream throws.
            File png = new File(System.getProperty("user.dir"), "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png);
        }
    }

    /**
     * How many toasts have been printed so far; run compares the shown count against it.
     */
    private int toasts = 0;
    /**
     * The screen in front: taps, follow and the final printout act on it.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Every activity built in this run, kept so that one asked to the front can be reused instead
     * of built again.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Running services by class name: added when first started, removed and destroyed when
     * stopped.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private void tap(String step) throws Exception {
        Activity activity = current.get();
        // parts[0] is tried as a form object's name, and parts[1] as a 1-based row for a grid.
        String[] parts = step.split(":");
        axis.form.define.AxisForm form = App.find(activity, parts[0]);
        // The floating window's view, or null when there is none, which the button search below
        // allows.
        View floating = FloatingWindowTest.floating();
        // home, notification and close are checked first, so a form object with one of those names
        // cannot be tapped by name.
        if (step.equals("home")) {
            // As with the home key, the activity leaves, pauses and stops but is not destroyed, so
            // a later Intent can bring it back.
            current.userLeaving().pause().stop();
        } else if (step.equals("notification")) {
            List<Notification> shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            // The latest notification is the last in the list. Sending its contentIntent is what a
            // tap on it does, and follow then starts what it asks for.
            shown.get(shown.size() - 1).contentIntent.send();
        } else if (step.equals("close")) {
            View close = App.views(floating, "ImageButton").get(0);
            App.tap(close, close.getWidth() / 2f, close.getHeight() / 2f);
        } else if (form != null) {
            View target = form.getView();
            // "lvGrid:2" takes the second axGridRow in drawing order and taps it at its horizontal
            // center, 10 px down. A plain object is tapped at (1, 1).
            if (parts.length > 1) target = App.views(target, "axGridRow").get(Integer.parseInt(parts[1]) - 1);
            App.tap(target, parts.length > 1 ? target.getWidth() / 2f : 1, parts.length > 1 ? 10 : 1);
        } else {
            // The floating window is searched instead of the activity whenever it exists. Only
            // shown buttons with exactly this text count.
            View root = floating != null ? floating : activity.getWindow().getDecorView();
            for (View button : App.views(root, "Button")) {
                if (button.isShown() && ((TextView) button).getText().toString().equals(step)) {
                    int[] at = new int[2];
                    button.getLocationInWindow(at);
                    // The touch goes to the root view at the button's window coordinates, so it is
                    // routed as a real finger's would be, through whatever lies on top.
                    App.tap(button.getRootView(), at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
                    return;
                }
            }
            throw new IllegalArgumentException("nothing to tap: " + step);
        }
    }

    /**
     * Runs the main looper for that many seconds, doing meanwhile what Android does with the services and screens the
     * app starts or stops; a screen asked to the front (REORDER_TO_FRONT) that still runs comes back.
     */
    private void follow(long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long i = 0; i < seconds; i++) {
            // Each round gives one second of looper time before the queued stops and starts are
            // handled. Stops come first, so a service stopped and started again within the same
            // second is destroyed and then built anew.
            run(1);
            for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
                ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
                String name = start.getComponent().getClassName();
                System.out.println("SERVICE: " + start);
                // A service that is still running gets onStartCommand with the new Intent on the
                // same instance. Otherwise it is built, created and started.
                if (services.containsKey(name)) services.get(name).withIntent(start).startCommand(0, 1);
                else services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create().startCommand(0, 1));
            }
            for (Intent start; (start = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An Intent without a component, such as a market link, names no screen of this
                // app and is skipped.
                if (start.getComponent() == null) continue; // no screen of this app
                System.out.println("STARTED: " + start);
                ActivityController<? extends Activity> next = null;
                // A screen is reused only when the Intent carries REORDER_TO_FRONT, the screen is
                // not destroyed and its class matches. If several match, the last one wins.
                for (ActivityController<? extends Activity> screen : screens) {
                    if ((start.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && !screen.get().isDestroyed()
                            && screen.get().getClass().getName().equals(start.getComponent().getClassName())) next = screen;
                }
                // When the front screen is asked for itself, it only gets the new Intent between
                // pause and resume.
                if (next == current) {
                    current.pause().newIntent(start).resume();
                    continue;
                }
                // The screen being left is stopped unless it is finishing, in which case it is
                // left as it is.
                if (!current.get().isFinishing()) current.pause().stop();
                // A reused screen gets the Intent and is restarted and resumed. Otherwise a new
                // controller is set up and added to screens.
                if (next != null) next.newIntent(start).restart().resume();
                else screens.add(next = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup());
                current = next;
            }
        }
        StringBuilder texts = new StringBuilder();
        // Only shown, non-empty TextViews and their subclasses give the one-line summary of the
        // new screen.
        for (View text : App.views(current.get().getWindow().getDecorView(), "TextView")) {
            if (text.isShown() && ((TextView) text).length() > 0) texts.append(" \"").append(((TextView) text).getText()).append('"');
        }
        View floating = FloatingWindowTest.floating();
        System.out.println("NOW: " + current.get().getClass().getName() + (current.get().isFinishing() ? " (finishing)" : "") + texts
                + (floating != null ? ", a floating window:" : ""));
        if (floating != null) print(floating, "  ");
        // Every notification still posted is printed after each follow, not just the new ones.
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("NOTIFICATION: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Runs the main looper for that many seconds, in step with the clock. */
    private void run(long seconds) throws InterruptedException {
        // There are seconds × 10 steps; each sleeps 100 ms and moves the looper 100 ms, so looper
        // time keeps pace with the clock. Toasts are checked once per step, so two toasts in one
        // step print only the latest text.
        for (long i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** A form object's view is an inner class of the object: its class, name and data are shown. */
    private static void describeFormObject(View view, StringBuilder line) {
        // Views that are not form objects add nothing. Others add "<Type name "data">", leaving
        // out the name or data when missing.
        axis.form.define.AxisForm form = App.formOf(view);
        if (form == null) return;
        line.append(" <").append(form.getClass().getSimpleName());
        String name = App.nameOf(form);
        if (name != null) line.append(" ").append(name);
        try {
            String data;
            try {
                // getMethod only finds a public lu_gettext, inherited ones included. If it is
                // missing, or throws (wrapped as InvocationTargetException), getData is used
                // instead.
                data = (String) form.getClass().getMethod("lu_gettext").invoke(form);
            } catch (ReflectiveOperationException e) {
                data = form.getData();
            }
            if (data != null && data.length() > 0) line.append(" \"").append(data).append('"');
        } catch (RuntimeException e) {
            // no data to show
        }
        line.append('>');
    }

    private static void print(View view, String indent) {
        // An invisible view is left out together with its subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id whose top byte is 0 belongs to no resource package, so it is printed as a
            // number. Other ids are printed by their resource entry name.
            line.append(" #").append(view.getId() >>> 24 == 0 ? String.valueOf(view.getId()) : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view.getTag() instanceof String) line.append(" name=").append(view.getTag());
        describeFormObject(view, line);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Alpha is only printed when the view is at least partly transparent.
        if (view.getAlpha() < 1f) line.append(" alpha=").append(view.getAlpha());
        // Position and size as [left,top widthxheight], relative to the parent.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
