/*
 * Stand-in for AndroidX's PercentFrameLayout (androidx.percentlayout is not served): a FrameLayout whose
 * children may take a share of its height (LayoutParams.getPercentLayoutInfo().heightPercent, -1 for none).
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                float percent = params.getPercentLayoutInfo().heightPercent;
                // Here the share includes padding and overwrites params.height for good; AndroidX
                // subtracts padding and restores the original height after layout.
                if (percent >= 0) params.height = (int) (height * percent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class PercentLayoutInfo {
        public float heightPercent = -1f;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private final PercentLayoutInfo info = new PercentLayoutInfo();

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return info;
        }
    }
}
