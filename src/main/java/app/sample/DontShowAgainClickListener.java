/*
 * Handles a dialog click. If the checkbox is ticked, it stores true under a key in the starter's
 * private shared preferences. Then, if at least one streaming URL was given, it starts the stored
 * player intent. The dialog and button arguments are ignored, so every button acts the same way.
 */
package app.sample;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import java.util.List;

import javazoom.jl.decoder.Manager;

public class DontShowAgainClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dontShowAgainCheckBox.isChecked())
		{
			owner.starterDelegate.getContext()
			    .getSharedPreferences(PlayerStarterBase.getPrefsName(), Context.MODE_PRIVATE)
			    .edit()
			    .putBoolean(Manager.J(""), true)
			    .apply();
		}
		
		if (streamingUrls.size() > 0)
		{
			owner.starterDelegate.getContext().startActivity(mpdPlayerIntent);
		}
	}

	public final PlayerStarterBase owner;
	public final CheckBox dontShowAgainCheckBox;
	public final List<String> streamingUrls ;
	public final Intent mpdPlayerIntent;
	
	public DontShowAgainClickListener(PlayerStarterBase owner, CheckBox dontShowAgainCheckBox,
				List<String> streamingUrls , Intent intent) {
        this.owner = owner;
		this.dontShowAgainCheckBox = dontShowAgainCheckBox;
		this.streamingUrls = streamingUrls;
		this.mpdPlayerIntent = intent;
	}
	
    
}
