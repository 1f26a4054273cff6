/*
 * Moves focus to the touched view on each touch and returns false so normal touch handling still
 * runs.
 */
package axis.core.view;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
	final axView view;

	FocusOnTouchListener(axView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
