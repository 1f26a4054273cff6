/*
 * Requests focus for the touched view on every touch, then returns false so the view still handles
 * the event itself.
 */
package axis.core.view;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchAltListener implements View.OnTouchListener {
	final axView view;

	FocusOnTouchAltListener(axView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
