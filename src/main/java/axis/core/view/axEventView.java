/*
 * FrameLayout that passes every touch event to a GestureDetector backed by SwipeGestureListener
 * before normal dispatch, so flings are detected even when child views consume the touch. formView
 * is the axView whose root form receives the swipe coordinates.
 */
package axis.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class axEventView extends FrameLayout {
	axView formView ;
	
	/** Minimum horizontal swipe distance (pixels) */
	private static final int SWIPE_DISTANCE = 120 ;
	/** Maximum allowed vertical drift (pixels) */
	private static final int MAX_VERTICAL_DRIFT = 250;
	/** Minimum velocity (px/s) for valid fling action */
	private static final int MIN_VELOCITY = 200;
	
	GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);
	private GestureDetector gestureDetector;
	
	public axEventView(Context context, axView parent) {
		super(context);
		formView = parent ;

		// Makes the layout clickable.
		setClickable(true) ;
		gestureDetector = new GestureDetector(context, gestureListener );
		
	}

	public boolean dispatchTouchEvent(MotionEvent e) {
		// The detector's result is ignored; only the superclass dispatch decides whether the event
		// is consumed.
		gestureDetector.onTouchEvent( e );
	    return super.dispatchTouchEvent(e);
	}
}
