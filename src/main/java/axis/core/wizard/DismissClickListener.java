/*
 * Handles any dialog button click, whatever its index, by dismissing the dialog that delivered the
 * click.
 */
package axis.core.wizard;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final axSystem owner;

    DismissClickListener(axSystem owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
