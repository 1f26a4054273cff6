/*
 * Window layout parameters for a StandOutWindow: every constructor ends in the (window, id, type)
 * one, which fixes a 200×200 translucent, non-focusable window with top-left gravity and a start
 * position staggered by id, after which longer constructors override size, position, minX,
 * anchorFlags and zOrder in that order. Positions may be given as sentinels that the
 * seven-argument constructor resolves against the default display: MAX_POS aligns to the right
 * edge, MAX_POS_Y to the bottom, MIN_POS centres, and UNSET_COORD keeps the staggered value.
 */
package app.sample;

import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import wei.mark.standout.StandOutWindow;

public class StandOutLayoutParams extends WindowManager.LayoutParams {

    public static final int DEFAULT = 0;
    /**
     * Passing this for x or y keeps the position computed from the id; it is Integer.MIN_VALUE +
     * 1, so it differs from MIN_POS.
     */
    public static final int UNSET_COORD = -2147483647;
    /**
     * As x, resolves to the right edge, display width minus window width; MIN_POS below centres
     * either axis.
     */
    public static final int MAX_POS = 2147483647;
    public static final int MIN_POS = -2147483648;
    public static final int DEFAULT_EXTRA = 0;

    /**
     * As y, resolves to the bottom edge; it has the same value as MAX_POS.
     */
    public static final int MAX_POS_Y = 2147483647;

    public final StandOutWindow window;
    public int zOrder;
    public int anchorFlags;
    public int minX;
    public int maxX;
    public int maxY;

    public StandOutLayoutParams(StandOutWindow window, int id,
                                int width, int height,
                                int x, int y, int minX, int anchorFlags, int flags) {
        this(window, id, width, height, x, y, flags);
        this.minX = minX;
        this.anchorFlags = anchorFlags;
    }

    /**
     * Reads this.x, so computeX must run first. For id 2, a 1080×1920 display and the 200×200
     * default, the id part is 2 * 100 * 200 / 880 = 45 by integer division; it is added to this.x
     * and to 100 times StandOutWindow.i.J(), then reduced modulo 1920 - 200 = 1720. The display
     * must exceed the window in both directions, or the division or modulo by zero throws
     * ArithmeticException.
     */
    private int computeY(int id, int height) {
        Display display = ((StandOutWindow)window).c.getDefaultDisplay();
        int windowWidth = display.getWidth();
        int windowHeight = display.getHeight();

        return (100 * StandOutWindow.i.J()
                + (x + id * 100 * 200 / (windowWidth - this.width)))
                % (windowHeight - height);
    }

    public StandOutLayoutParams(StandOutWindow window, int id,
                                int width, int height,
                                int x, int y, int minX, int anchorFlags, int zOrder, int flags) {
        this(window, id, width, height, x, y, minX, anchorFlags, flags);
        this.zOrder = zOrder;
    }

    public StandOutLayoutParams(StandOutWindow window, int id,
                                int width, int height,
                                int x, int y, int flags) {
        // The last argument, named flags, goes on as the window type of the five-argument
        // constructor.
        this(window, id, width, height, flags);

        if (x != UNSET_COORD)
            this.x = x;

        if (y != UNSET_COORD)
            this.y = y;

        Display display = window.c.getDefaultDisplay();
        int windowWidth = display.getWidth();
        int windowHeight = display.getHeight();

        // With a 1080-pixel-wide display and width 400, MAX_POS gives x = 680 and MIN_POS gives x
        // = (1080 - 400) / 2 = 340.
        if (this.x == MAX_POS) {
            this.x = windowWidth - width;
        } else if (this.x == MIN_POS) {
            this.x = (windowWidth - width) / 2;
        }

        if (this.y == MAX_POS_Y) {
            this.y = windowHeight - height;
        } else if (this.y == MIN_POS) {
            this.y = (windowHeight - height) / 2;
        }
    }

    public StandOutLayoutParams(StandOutWindow window, int id, int width, int height,
                                int type) {
        // x and y were already derived in the next constructor from the 200×200 default, not from
        // these sizes.
        this(window, id, type);
        this.width = width;
        this.height = height;
    }

    public StandOutLayoutParams(StandOutWindow window, int id, int type) {
        super(200, 200, type,
                FLAG_WATCH_OUTSIDE_TOUCH | FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        this.window = window;
        // This local flags value comes from the window for this id; it only decides
        // FLAG_LAYOUT_NO_LIMITS and is not stored in this.flags.
        int flags = window.K_8(id);

        setFocusable(false);

        // Without PlayerFlags.FLAG_C in those flags, the window may extend past the screen edges.
        if (!XorStrings.hasFlags(flags, PlayerFlags.FLAG_C))
            this.flags |= FLAG_LAYOUT_NO_LIMITS;

        // width and height here are the fields, still 200 from super(); x is set before computeY,
        // which reads it.
        this.x = computeX(id, width);
        this.y = computeY(id, height);
        this.gravity = Gravity.TOP | Gravity.LEFT;
        this.zOrder = 10;
        this.anchorFlags = 0;
        this.minX = 0;
        this.maxX = MAX_POS;
        this.maxY = MAX_POS_Y;
    }

    public void setFocusable(boolean focusable) {
        if (focusable) {
            this.flags = (this.flags & ~FLAG_NOT_FOCUSABLE);
        } else {
            this.flags = (this.flags | FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * For id 2 on a 1080-pixel-wide display, the id part is 2 * 100 = 200, added to 100 times
     * StandOutWindow.i.J() and reduced modulo 1080 - 200 = 880, so each id step moves the window
     * 100 pixels right and wraps at the free width.
     */
    private int computeX(int id, int size) {
        int windowWidth = ((StandOutWindow)window).c.getDefaultDisplay().getWidth();

        return (100 * StandOutWindow.i.J() + id * 100) % (windowWidth - size);
    }

}
