/*
 * Shows or hides a view and raises it above its siblings.
 */
package app.sample;

import android.view.View;

/**
 * Brings a player or chat view to the front once its screen is up.
 */
public final class ChatModeLauncher {

    private ChatModeLauncher() {
    }

    public static void launch(View target, boolean hidden) {
        // Null is ignored; GONE also frees the view's layout space.
        if (target == null) return;
        target.setVisibility(hidden ? View.GONE : View.VISIBLE);
        target.bringToFront();
    }
}
