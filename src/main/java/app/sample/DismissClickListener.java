/*
 * Dismisses the ChatHistoryDialogFragment it was built with whenever the view it is attached to is
 * clicked.
 */
package app.sample;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public final ChatHistoryDialogFragment fragment;
    
    public DismissClickListener(final ChatHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    public void onClick(final View view) {
        this.fragment.dismiss();
    }
}
