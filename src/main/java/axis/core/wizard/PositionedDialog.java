/*
 * Dialog whose window is positioned by gravity and by offsets taken from a frame layout's margins,
 * and which dismisses itself when a touch lands outside its decor view. setDialogContent must run
 * before any touch arrives, since onTouchEvent reads the decor view stored there.
 * disableOutsideDismiss turns the outside check off for the dialog's lifetime.
 */
package axis.core.wizard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class PositionedDialog extends Dialog {
    public int layer;
    private View decorView;
    private boolean dismissDisabled = false;

    public PositionedDialog(Context context, int themeResId, int layer) {
        super(context, themeResId);
        this.layer = layer;
    }

    public void setDialogContent(View content, FrameLayout.LayoutParams params, int gravity) {
        super.setContentView(content, params);
        decorView = getWindow().getDecorView();
        WindowManager.LayoutParams alp = getWindow().getAttributes();
        alp.gravity = gravity;
        // The margins become the window's offset from the gravity edge and are then zeroed on the
        // content, so the content is not shifted a second time inside the window.
        alp.x = params.leftMargin;
        alp.y = params.topMargin;
        alp.width = params.width;
        alp.height = params.height;
        getWindow().setAttributes(alp);
        params.setMargins(0, 0, 0, 0);
        content.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissDisabled)
            return super.onTouchEvent(event);
        Rect dialogBounds = new Rect();
        decorView.getHitRect(dialogBounds);
        // A touch outside the decor view's hit rectangle dismisses the dialog and consumes the
        // event.
        if (!dialogBounds.contains((int)event.getX(), (int)event.getY())) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void disableOutsideDismiss() {
        dismissDisabled = true;
    }
}
