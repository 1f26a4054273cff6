/*
 * Builds a set of view animations from integer parameters, runs the set on one view, and then runs
 * a script call once it ends. Callers add any number of effects with addAnimation and then call
 * startAnimation, which picks the interpolator, duration and fill mode, remembers the script and
 * target, and starts the set. When the set ends, onAnimationEnd drops it so the next addAnimation
 * begins a new set, passes the script call to the listener, and resets the target view's layout
 * and animation state. A custom flip animation adds a 3D camera rotation for the flip types.
 */
package axis.core.wizard;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class WizardAnimator implements Animation.AnimationListener {
    public static final int INTERP_ACCELERATE = 3;
    public static final int INTERP_BOUNCE = 1;
    public static final int INTERP_DECELERATE = 4;
    public static final int INTERP_LINEAR = 0;
    public static final int INTERP_OVERSHOOT = 2;
    public static final int TYPE_ALPHA = 1;
    public static final int TYPE_FLIP_X = 6;
    public static final int TYPE_FLIP_Y = 5;
    public static final int TYPE_ROTATE = 7;
    public static final int TYPE_SCALE = 2;
    public static final int TYPE_SLIDE_X = 3;
    public static final int TYPE_SLIDE_Y = 4;
    /**
     * Built up lazily by addAnimation and cleared when an animation ends. One AnimationSet
     * therefore holds every effect added since the last run.
     */
    AnimationSet animationSet;
    Callback listener;
    /**
     * Holds the call text built in startAnimation, for example done() for script done. It is
     * handed to the listener and cleared when the animation ends.
     */
    String pendingScript;
    /**
     * The view most recently started, which onAnimationEnd restores.
     */
    View target;

    /**
     * Rotates the view in 3D about the X or Y axis, from startValue to endValue in degrees. At the
     * same time it moves the view from some depth back to zero depth.
     */
    private class FlipAnimation extends Animation {
        float endValue;
        /**
         * Despite its name, this holds the view's full width and height, set in initialize. The
         * actual pivot is computed from it each frame.
         */
        Point pivot;
        float startValue;
        int type;

        public FlipAnimation(int startValue, int endValue, int type) {
            this.pivot = new Point();
            this.startValue = (float) startValue;
            this.endValue = (float) endValue;
            this.type = type;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            this.pivot.x = width;
            this.pivot.y = height;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Camera camera = new Camera();
            Matrix matrix = t.getMatrix();
            // Linear blend of the two angles. With a start of 90, an end of 0 and an interpolated
            // time of 0.25, the angle is 67.5 degrees.
            float value = this.startValue + ((this.endValue - this.startValue) * interpolatedTime);
            float px = 0.0f;
            float py = 0.0f;
            // TYPE_ALPHA is 1 here, so the depth is 270 * (1 - t). It starts 270 units away and
            // reaches 0 at the end of the animation.
            camera.translate(0.0f, 0.0f, 270.0f * (TYPE_ALPHA - interpolatedTime));
            switch (this.type) {
                case WizardAnimator.TYPE_FLIP_X /*6*/:
                    // An X flip pivots at the horizontal center and 70% of the height. For a
                    // 200x100 view that is the point (100, 70).
                    px = ((float) this.pivot.x) / 2.0f;
                    py = ((float) (this.pivot.y * 70)) / 100.0f;
                    camera.rotateX(value);
                    break;
                case WizardAnimator.TYPE_FLIP_Y /*5*/:
                    // A Y flip pivots at 30% of the width and the vertical center. For a 200x100
                    // view that is the point (60, 50).
                    px = ((float) (this.pivot.x * 30)) / 100.0f;
                    py = ((float) this.pivot.y) / 2.0f;
                    camera.rotateY(value);
                    break;
                default:
                    px = ((float) this.pivot.x) / 2.0f;
                    py = ((float) this.pivot.y) / 2.0f;
                    break;
            }
            // Translating by -pivot before the camera matrix and by +pivot after it makes the
            // rotation happen around (px, py) rather than the view's top-left corner.
            camera.getMatrix(matrix);
            matrix.preTranslate(-px, -py);
            matrix.postTranslate(px, py);
        }
    }

    public interface Callback {
        void invoke(String str);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Start and end values for alpha, scale and slide are percentages: 50 becomes 0.5, and for
     * slides 100 means one full own width or height. Flip and rotate values are degrees. An
     * unknown type adds nothing. TYPE_ALPHA is passed in the pivot and slide arguments as the
     * integer 1, which Android reads as RELATIVE_TO_SELF, so 0.5 is the view's center.
     */
    public void addAnimation(int type, int iStart, int iEnd) {
        Animation anim = null;
        switch (type) {
            case WizardAnimator.TYPE_ALPHA /*1*/:
                anim = new AlphaAnimation(((float) iStart) / 100.0f, ((float) iEnd) / 100.0f);
                break;
            case WizardAnimator.TYPE_SCALE /*2*/:
                float fStart = ((float) iStart) / 100.0f;
                float fEnd = ((float) iEnd) / 100.0f;
                anim = new ScaleAnimation(fStart, fEnd, fStart, fEnd, TYPE_ALPHA, 0.5f, TYPE_ALPHA, 0.5f);
                break;
            case WizardAnimator.TYPE_SLIDE_X /*3*/:
                anim = new TranslateAnimation(TYPE_ALPHA, ((float) iStart) / 100.0f, TYPE_ALPHA, ((float) iEnd) / 100.0f, TYPE_ALPHA, 0.0f, TYPE_ALPHA, 0.0f);
                break;
            case WizardAnimator.TYPE_SLIDE_Y /*4*/:
                anim = new TranslateAnimation(TYPE_ALPHA, 0.0f, TYPE_ALPHA, 0.0f, TYPE_ALPHA, ((float) iStart) / 100.0f, TYPE_ALPHA, ((float) iEnd) / 100.0f);
                break;
            case WizardAnimator.TYPE_FLIP_Y /*5*/:
            case WizardAnimator.TYPE_FLIP_X /*6*/:
                anim = new FlipAnimation(iStart, iEnd, type);
                break;
            case WizardAnimator.TYPE_ROTATE /*7*/:
                anim = new RotateAnimation((float) iStart, (float) iEnd, TYPE_ALPHA, 0.5f, TYPE_ALPHA, 0.5f);
                break;
        }
        if (anim != null) {
            if (this.animationSet == null) {
                // The set is created with a shared interpolator, so the interpolator chosen in
                // startAnimation applies to every effect in it.
                this.animationSet = new AnimationSet(true);
            }
            this.animationSet.addAnimation(anim);
        }
    }

    /**
     * Does nothing until at least one effect has been added. The TYPE constants in the
     * interpolator switch have the same values as the INTERP constants: 1 bounce, 2 overshoot, 3
     * accelerate and 4 decelerate. Any other value, including INTERP_LINEAR, gives a linear
     * interpolator.
     */
    public void startAnimation(View view, long duration, int iInterpolator, String script) {
        if (this.animationSet != null && (view instanceof View)) {
            switch (iInterpolator) {
                case WizardAnimator.TYPE_ALPHA /*1*/:
                    this.animationSet.setInterpolator(new BounceInterpolator());
                    break;
                case WizardAnimator.TYPE_SCALE /*2*/:
                    this.animationSet.setInterpolator(new OvershootInterpolator());
                    break;
                case WizardAnimator.TYPE_SLIDE_X /*3*/:
                    this.animationSet.setInterpolator(new AccelerateInterpolator());
                    break;
                case WizardAnimator.TYPE_SLIDE_Y /*4*/:
                    this.animationSet.setInterpolator(new DecelerateInterpolator());
                    break;
                default:
                    this.animationSet.setInterpolator(new LinearInterpolator());
                    break;
            }
            this.animationSet.setDuration(duration);
            this.animationSet.setFillEnabled(true);
            // Fill-before applies the first frame's transformation before the set starts.
            this.animationSet.setFillBefore(true);
            this.animationSet.setAnimationListener(this);
            // The script name becomes a no-argument call, so a script of finish becomes finish().
            this.pendingScript = String.format("%s()", new Object[]{script});
            view.startAnimation(this.animationSet);
            view.invalidate();
            // Saved so onAnimationEnd can reset this view's layout params and clear its animation.
            this.target = view;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the set here makes the next addAnimation build a fresh set instead of adding to
        // the finished one.
        this.animationSet = null;
        // The listener is called only when one is set and the pending call text is not empty.
        if (!(this.listener == null || this.pendingScript == null || this.pendingScript.length() == 0)) {
            this.listener.invoke(this.pendingScript);
        }
        this.pendingScript = null;
        if (this.target != null) {
            ViewGroup.LayoutParams current = this.target.getLayoutParams();
            // Layout params that are not already FrameLayout params are copied into new
            // FrameLayout params before being set back, and then a layout pass is requested.
            FrameLayout.LayoutParams lParam = current instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) current : new FrameLayout.LayoutParams(current);
            this.target.setLayoutParams(lParam);
            this.target.requestLayout();
            this.target.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
