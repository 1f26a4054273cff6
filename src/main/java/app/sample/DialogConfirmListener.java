/*
 * Handles a dialog button press by saving a flag to shared preferences when the checkbox is
 * ticked, then starting the stored intent if the item list is non-empty. It does not read which,
 * so it acts the same for any button it is attached to.
 */
package app.sample;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import java.util.List;

public class DialogConfirmListener implements DialogInterface.OnClickListener
{
    public final PlayerStarterBase controller;
    public final CheckBox checkBox;
    public final List items;
    public final Intent intent;

    public DialogConfirmListener(PlayerStarterBase controller, CheckBox checkBox, List items, Intent intent)
    {
        this.controller = controller;
        this.checkBox = checkBox;
        this.items = items;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (checkBox.isChecked())
        {
            // Mode 0 is Context.MODE_PRIVATE; apply() queues the write asynchronously instead of
            // waiting for it.
            controller.starterDelegate.getContext().getSharedPreferences(PlayerStarterBase.getPrefsName(), 0).edit().putBoolean(FrameBuilder.decode(""), true).apply();
        }

        // With an empty items list nothing is started, even if the flag was just saved.
        if (items.size() > 0) controller.starterDelegate.getContext().startActivity(intent);
    }
}
