/*
 * Positions and sizes a Window by editing its layout params in place. setPercent picks an anchor
 * point inside the window, and setPosition places that point at the given coordinate, clamping the
 * result to bounds that depend on the window's flags. setSize clamps and optionally keeps the
 * aspect ratio, then re-places the window so the anchor stays put. Each setter returns this for
 * chaining. close hands the params back to the window and ends further changes.
 */
package app.sample;

import android.view.Gravity;

import javazoom.jl.converter.jlc;

import wei.mark.standout.ui.Window;

public class WindowPosition {
    public static final int NO_VALUE = Integer.MIN_VALUE;
    /**
     * Anchor fractions in 0..1; both start at 0, so by default coordinates refer to the top-left
     * corner.
     */
    public float xPercent;
    public float yPercent;
    public final Window window;
    public StandOutLayoutParams params;

    public WindowPosition setPercent(float x, float y) {
        if (x < 0f || x > 1f || y < 0f || y > 1f) {
            throw new IllegalArgumentException(jlc.J(""));
        }

        this.xPercent = x;
        this.yPercent = y;

        return this;
    }

    public WindowPosition setPositionPercent(float x, float y) {
        // For example, window.f 1000 and x 0.25 give setPosition(250, ...); the int cast
        // truncates.
        return setPosition((int) (window.f * x), (int) (window.h * y));
    }

    public WindowPosition setSizePercent(float x, float y) {
        return setSize((int) (window.f * x), (int) (window.h * y));
    }

    public WindowPosition setPosition(int x, int y) {
        return applyPosition(x, y, false);
    }

    public WindowPosition setSize(int x, int y) {
        return applySize(x, y, false);
    }

    private WindowPosition applySize(int width, int height, boolean meOnly) {
        if (params != null) {
            // The fractions are public fields and can bypass setPercent's check, so the range is
            // checked again here.
            if (xPercent < 0f || xPercent > 1f
                    || yPercent < 0f || yPercent > 1f) {
                throw new IllegalStateException(StringCipher.xorTransform(""));
            }

            int oldW = params.width;
            int oldH = params.height;
            if (width != NO_VALUE) {
                this.params.width = width;
            }
            if (height != NO_VALUE) {
                this.params.height = height;
            }

            // Each size is clamped between a lower bound from params and the smaller of a params
            // bound and window.f or window.h. If the lower bound is above the upper one, the upper
            // one wins.
            final int maxX = Math.min(this.params.maxY, window.f);
            final int maxY = Math.min(this.params.maxX, window.h);
            this.params.width = Math.min(Math.max(this.params.width, this.params.minX), maxX);
            this.params.height = Math.min(Math.max(this.params.height, this.params.anchorFlags), maxY);

            // Height becomes width / window.D.g when that stays within
            // params.anchorFlags..params.maxX; otherwise width becomes height * window.D.g.
            if (XorStrings.hasFlags(window.j, PlayerFlags.FLAG_KEEP_ASPECT)) {
                int hNew = (int) (this.params.height * window.D.g);
                int wNew = (int) (this.params.width / window.D.g);
                if (wNew >= this.params.anchorFlags && wNew <= this.params.maxX) {
                    this.params.height = wNew;
                } else {
                    this.params.width = hNew;
                }
            }

            if (!meOnly) {
                // Keeps the anchor point fixed: params.x 100, old width 200 and xPercent 0.5 put
                // the anchor at 200, so a new width of 300 moves params.x to 50.
                int x = (int) (this.params.x + oldW * xPercent);
                int y = (int) (this.params.y + oldH * yPercent);
                setPosition(x, y);
            }
        }

        return this;
    }

    private WindowPosition applyPosition(int x, int y, boolean meOnly) {
        if (params != null) {
            if (xPercent < 0f || xPercent > 1f
                    || yPercent < 0f || yPercent > 1f) {
                throw new IllegalStateException(StringCipher.xorTransform(""));
            }

            if (x != NO_VALUE) {
                // params.x is the left edge, so x 300, width 200 and xPercent 0.5 give params.x
                // 200.
                this.params.x = (int) (x - this.params.width * xPercent);
            }
            if (y != NO_VALUE) {
                this.params.y = (int) (y - this.params.height * yPercent);
            }

            if (XorStrings.hasFlags(window.j, PlayerFlags.FLAG_FIXED_GRAVITY)) {
                if (this.params.gravity != (Gravity.TOP | Gravity.LEFT)) {
                    throw new IllegalStateException(jlc.J("") + this.window.M + StringCipher.xorTransform(""));
                }
                // Keeps the whole window inside 0..window.f and 0..window.h. A window wider than
                // window.f still ends with a negative x.
                this.params.x = Math.min(Math.max(this.params.x, 0), window.f - this.params.width);
                this.params.y = Math.min(Math.max(this.params.y, 0), window.h - this.params.height);
            } else {
                // Up to 80% of the window may go past the left or top edge. For example, width 200
                // gives leftMax -160, and window.f 1080 gives rightMax 980.
                final int leftMax = -(int) (this.params.width * 0.8);
                final int topMax = -(int) (this.params.height * 0.8);
                final int rightMax = window.f - 100;
                final int bottomMax = window.h - 100;

                if (this.params.x <= leftMax)
                    this.params.x = leftMax;
                if (this.params.y <= topMax)
                    this.params.y = topMax;
                if (this.params.x >= rightMax)
                    this.params.x = rightMax;
                if (this.params.y >= bottomMax)
                    this.params.y = bottomMax;
            }
        }

        return this;
    }

    public void close() {
        if (this.params != null) {
            // Once params is null, every set call returns without changing anything.
            Window.J(window).J(window.M, params);
            this.params = null;
        }
    }

    public WindowPosition(Window window) {
        this.window = window;
        this.params = window.getLayoutParams();
        this.xPercent = this.yPercent = 0;
    }
}
