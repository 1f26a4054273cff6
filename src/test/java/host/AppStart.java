package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start, as Android would do it: the stand-in servers start on loopback and the device's
 * settings point the app at them; the launcher Intent (extras NickName and SelectTab when -Dnick / -Dtab are
 * given) starts the launcher activity of the manifest, the main looper runs for -Dseconds, -Dtap taps a
 * form object, then what the screen shows is printed and the window is written to target/screen.png.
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
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        String name = launcher.activityInfo.name;
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: the launcher " + name + " is not in the build yet (see README, \"Left out\").");
            return;
        }
        intent.setClassName(app, name);
        if (System.getProperty("nick") != null) intent.putExtra("NickName", System.getProperty("nick"));
        if (System.getProperty("tab") != null) intent.putExtra("SelectTab", System.getProperty("tab"));

        Servers servers = Servers.standard();
        servers.point(app);
        System.out.println("SERVERS: TR 127.0.0.1:" + servers.tr.port() + ", asset 127.0.0.1:" + servers.asset.port() + ", web 127.0.0.1:80");
        Device.grantPermissions(app);
        Device.setNetwork(app, !Boolean.getBoolean("offline"));
        System.out.println("START: " + name + " (CPU ABI " + android.os.Build.CPU_ABI + ")");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(Long.getLong("seconds", 5));

        // -Dtap=<object> (or <grid>:<row>) taps that form object as a finger would; a screen it opens is
        // started as Android would start it.
        String tap = System.getProperty("tap");
        if (tap != null) {
            String[] parts = tap.split(":");
            View target = App.find(activity, parts[0]).getView();
            if (parts.length > 1) target = App.views(target, "axGridRow").get(Integer.parseInt(parts[1]) - 1);
            System.out.println("TAP: " + tap);
            App.tap(target, parts.length > 1 ? target.getWidth() / 2f : 1, parts.length > 1 ? 10 : 1);
            run(2);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("STARTED: " + next);
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                run(3);
            }
        }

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
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("DIALOG: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("user.dir"), "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png);
        }
    }

    private int toasts = 0;

    /** Runs the main looper for that many seconds, in step with the clock. */
    private void run(long seconds) throws InterruptedException {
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
        axis.form.define.AxisForm form = App.formOf(view);
        if (form == null) return;
        line.append(" <").append(form.getClass().getSimpleName());
        String name = App.nameOf(form);
        if (name != null) line.append(" ").append(name);
        try {
            String data;
            try {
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
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getTag() instanceof String) line.append(" name=").append(view.getTag());
        describeFormObject(view, line);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getAlpha() < 1f) line.append(" alpha=").append(view.getAlpha());
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
