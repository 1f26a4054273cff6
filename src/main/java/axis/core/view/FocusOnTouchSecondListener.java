/*
 * Requests focus for the touched view on every touch event, and returns false so the event
 * continues to the view's own handling.
 */
package axis.core.view;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchSecondListener implements View.OnTouchListener {
	final axView view;
	
	FocusOnTouchSecondListener(axView view) {
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
