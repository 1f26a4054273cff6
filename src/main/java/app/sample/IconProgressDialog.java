/*
 * A ProgressDialog subclass that adds setDialogIcon. It converts a DialogIcons value with
 * DialogIcons.valueOf and passes the result to setIcon.
 */
package app.sample;

import android.app.ProgressDialog;
import android.content.Context;

import fcl.dialog.DialogIcons;

public class IconProgressDialog extends ProgressDialog {

	public IconProgressDialog(Context context)
    {
	    super(context);
    }
	
	public void setDialogIcon(DialogIcons dialogIcon)
    {
	    setIcon(DialogIcons.valueOf(dialogIcon));
    }
	
}
