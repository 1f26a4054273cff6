/*
 * Dialog key listener that consumes the back key, so that key press cannot close the dialog.
 */
package app.sample;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final DialogHost host;

    public BackKeyListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Returning true marks the event as consumed, for both press and release.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
