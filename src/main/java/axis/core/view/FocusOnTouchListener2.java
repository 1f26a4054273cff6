/*
 * Requests focus for the touched view on every touch, then returns false so the event is not
 * consumed and normal touch handling still runs.
 */
package axis.core.view;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener2 implements View.OnTouchListener {
    final axView m_view;

    FocusOnTouchListener2(axView view) {
        this.m_view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
