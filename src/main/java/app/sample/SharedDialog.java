/*
 * Every show records the dialog in one static list under that list's lock, and the static
 * dismissAll closes those still showing and then empties the list, so pending-request dialogs can
 * be closed from anywhere without holding a reference to them.
 */
package app.sample;

import android.content.Context;
import android.content.DialogInterface;

import fcl.dialog.DialogIcons;

import java.util.ArrayList;

/**
 * The wait dialog shown while a request is pending; dismissAll closes every one still up.
 */
public class SharedDialog extends IconProgressDialog {
    /**
     * Holds every dialog shown since the last dismissAll, including ones already dismissed on
     * their own; a dialog shown twice is listed twice.
     */
    private static final ArrayList<SharedDialog> shown = new ArrayList<SharedDialog>();

    public SharedDialog(Context context, DialogIcons icon, String message, int progress, int max,
                        DialogInterface.OnCancelListener onCancel, DialogInterface.OnDismissListener onDismiss) {
        super(context);
        if (icon != null) setDialogIcon(icon);
        setMessage(message);
        setMax(max);
        setProgress(progress);
        setOnCancelListener(onCancel);
        setOnDismissListener(onDismiss);
    }

    @Override
    public void show() {
        synchronized (shown) {
            shown.add(this);
        }
        super.show();
    }

    public static void dismissAll() {
        synchronized (shown) {
            for (SharedDialog dialog : shown) {
                // The isShowing check means a second entry for the same dialog, or one closed
                // earlier, is not dismissed again, though clear still removes it.
                if (dialog.isShowing()) dialog.dismiss();
            }
            shown.clear();
        }
    }
}
