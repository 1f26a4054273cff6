/*
 * Stand-in for the floating-window library StandOut (wei.mark.standout, an obfuscated fork that is not
 * served): a Service that shows, updates and closes windows over other apps through the WindowManager.
 * Written from what rz.window and app.sample call, under the names they call:
 * K/L/g_3/J_6 show, close by the user, close, and close back to the app; K_4 is the show Intent;
 * J(RZWindow)/J() keep the window's configuration; i is the cache of open windows.
 * A subclass builds a window's content in J(id, frame), gives its layout in J_19, its flags in K_8, and
 * hears of closing in J_20 (closed), L_7 (closed by the user), i_3 (closed back to the app), F (gone).
 */
package wei.mark.standout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.sample.StandOutLayoutParams;
import rz.window.RZWindow;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
    public static final String ACTION_SHOW = "wei.mark.standout.SHOW";
    public static final String ACTION_CLOSE = "wei.mark.standout.CLOSE";
    public static final String ACTION_CLOSE_BY_USER = "wei.mark.standout.CLOSE_BY_USER";
    public static final String ACTION_CLOSE_TO_APP = "wei.mark.standout.CLOSE_TO_APP";
    public static final String EXTRA_ID = "id";
    private static final String CHANNEL = "standout";

    /** The open windows, by class and id. */
    public static final WindowCache i = new WindowCache();
    private static RZWindow configuration;
    private static boolean foreground;

    public WindowManager c;
    public WindowManager mWindowManager;

    public static final class WindowCache {
        private final Map<String, Window> windows = new LinkedHashMap<String, Window>();

        private static String key(int id, Class<?> type) {
            return type.getName() + "#" + id;
        }

        public synchronized int J() {
            return windows.size();
        }

        public synchronized void put(int id, Class<?> type, Window window) {
            windows.put(key(id, type), window);
        }

        public synchronized Window get(int id, Class<?> type) {
            return windows.get(key(id, type));
        }

        public synchronized void J_3(int id, Class<?> type) {
            windows.remove(key(id, type));
        }

        synchronized Set<Integer> ids(Class<?> type) {
            Set<Integer> ids = new LinkedHashSet<Integer>();
            for (Map.Entry<String, Window> entry : windows.entrySet()) {
                if (entry.getKey().startsWith(type.getName() + "#")) ids.add(entry.getValue().M);
            }
            return ids;
        }
    }

    public static void J(RZWindow window) {
        configuration = window;
    }

    public static RZWindow J() {
        return configuration;
    }

    public static void J(StandOutWindow window, boolean inForeground) {
        foreground = inForeground;
    }

    private static Intent intent(Context context, Class<? extends StandOutWindow> type, int id, String action) {
        return new Intent(context, type).setAction(action).putExtra(EXTRA_ID, id);
    }

    public static Intent K_4(Context context, Class<? extends StandOutWindow> type, int id) {
        return intent(context, type, id, ACTION_SHOW);
    }

    public static void K(Context context, Class<? extends StandOutWindow> type, int id) {
        context.startService(K_4(context, type, id));
    }

    public static void L(Context context, Class<? extends StandOutWindow> type, int id) {
        context.startService(intent(context, type, id, ACTION_CLOSE_BY_USER));
    }

    public static void g_3(Context context, Class<? extends StandOutWindow> type, int id) {
        context.startService(intent(context, type, id, ACTION_CLOSE));
    }

    public static void J_6(Context context, Class<? extends StandOutWindow> type, int id) {
        context.startService(intent(context, type, id, ACTION_CLOSE_TO_APP));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c = mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        int id = intent.getIntExtra(EXTRA_ID, 0);
        String action = intent.getAction();
        if (ACTION_SHOW.equals(action)) {
            show(id);
        } else if (ACTION_CLOSE.equals(action)) {
            J_20();
        } else if (ACTION_CLOSE_BY_USER.equals(action)) {
            L_7();
        } else if (ACTION_CLOSE_TO_APP.equals(action)) {
            i_3();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        F();
        super.onDestroy();
    }

    private void show(int id) {
        Window window = K_7(id);
        if (window == null) {
            window = new Window(this, id);
            J(id, window.body);
            c.addView(window, J_19(id, window));
            window.G = 1;
            i.put(id, getClass(), window);
        }
        if (!foreground) {
            startForeground(id, notification(id));
            J(this, true);
        }
    }

    private Notification notification(int id) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, J_17(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(i()).setContentTitle(J_17()).setContentText(i(id));
        Intent open = J_16(id);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getService(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /** The ids of this class's open windows. */
    public Set<Integer> J_14() {
        return i.ids(getClass());
    }

    public Window K_7(int id) {
        return i.get(id, getClass());
    }

    /** Applies new layout params to window id. */
    public void J(int id, StandOutLayoutParams params) {
        Window window = K_7(id);
        if (window != null && window.G != 0) {
            c.updateViewLayout(window, params);
        }
    }

    /** Lays out every open window again. */
    public void g() {
        for (Integer id : J_14()) {
            Window window = K_7(id);
            J(id, window.getLayoutParams());
        }
    }

    /** Closes every window of this class and, with none left, the service. */
    public void J_20() {
        closeAll();
    }

    private void closeAll() {
        for (Integer id : J_14()) {
            Window window = K_7(id);
            if (window.G != 0) c.removeView(window);
            window.G = 0;
            i.J_3(id, getClass());
        }
        J(this, false);
        stopForeground(true);
        stopSelf();
    }

    public void L_7() {
        closeAll();
    }

    public void i_3() {
        closeAll();
    }

    public void F() {
    }

    /** Moves the window with the finger; true when the touch is used. */
    public boolean K(int id, Window window, View view, MotionEvent event) {
        StandOutLayoutParams params = window.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                window.touchX = event.getRawX();
                window.touchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x += (int) (event.getRawX() - window.touchX);
                params.y += (int) (event.getRawY() - window.touchY);
                window.touchX = event.getRawX();
                window.touchY = event.getRawY();
                J(id, params);
                return true;
            case MotionEvent.ACTION_UP:
                K_11(id, window, view, event);
                return true;
            default:
                return false;
        }
    }

    /** A subclass's own touch handling; true when used. */
    public boolean J_22(int id, Window window, View view, MotionEvent event) {
        return false;
    }

    /** Told when the window's size may have changed. */
    public void K_11(int id, Window window, View view, MotionEvent event) {
    }

    public abstract void J(int id, FrameLayout frame);

    public abstract StandOutLayoutParams J_19(int id, Window window);

    public int K_8(int id) {
        return 0;
    }

    public int i() {
        return android.R.drawable.ic_media_play;
    }

    public String J_17() {
        return getClass().getSimpleName();
    }

    public String i(int id) {
        return "";
    }

    public Intent J_16(int id) {
        return null;
    }
}
