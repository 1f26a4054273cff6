/*
 * Turns horizontal flings seen by an axEventView's gesture detector into a swipe on its form. A
 * fling that stays within the allowed vertical drift, travels far enough sideways and is fast
 * enough has its start and end points stored on the root form in form units, and then the form is
 * stopped. Both directions take the same action, and every callback returns false.
 */
package axis.core.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
	final axEventView eventView;

	SwipeGestureListener(axEventView eventView) {
		this.eventView = eventView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// vertical drift 250, swipe distance 120, velocity 200
		if (Math.abs(e1.getY() - e2.getY()) > 250.0F) {
			return false;
		}

		// Right-to-left swipe: a start x of 400 and an end x of 250 gives 150, which is over 120,
		// so with a speed of, say, 300 px/s this branch runs.
		if (e1.getX() - e2.getX() > 120.0F
				&& Math.abs(velocityX) > 200.0F) {
			// Dividing by the view's scale turns screen pixels into form units; for example, x 300
			// with a widthScale of 1.5 is stored as 200.
			eventView.formView.rootForm.m_meSx = (int) (e1.getX() / eventView.formView.widthScale);
			eventView.formView.rootForm.m_meSy = (int) (e1.getY() / eventView.formView.heightScale);
			eventView.formView.rootForm.m_meEx = (int) (e2.getX() / eventView.formView.widthScale);
			eventView.formView.rootForm.m_meEy = (int) (e2.getY() / eventView.formView.heightScale);
			// stopForm runs only after all four coordinates are set, so the form can read the
			// finished swipe from its root form.
			eventView.formView.stopForm();
		} else if (e2.getX() - e1.getX() > 120.0F
				&& Math.abs(velocityX) > 200.0F) {
			// Left-to-right swipe takes the same steps; the direction can be read from whether the
			// end x is larger than the start x.
			eventView.formView.rootForm.m_meSx = (int) (e1.getX() / eventView.formView.widthScale);
			eventView.formView.rootForm.m_meSy = (int) (e1.getY() / eventView.formView.heightScale);
			eventView.formView.rootForm.m_meEx = (int) (e2.getX() / eventView.formView.widthScale);
			eventView.formView.rootForm.m_meEy = (int) (e2.getY() / eventView.formView.heightScale);
			eventView.formView.stopForm();
		}
		return false;
	}
}
