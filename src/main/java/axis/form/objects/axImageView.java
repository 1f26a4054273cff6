/*
 * Shows an image form object: an Android view that paints a back image, or a filled background if
 * none loaded, with an optional border, and turns touches into click events. The inner subView
 * fills the outer drawable, paint and volatile flag in setProperties during construction, then
 * reads them in onDraw and onTouchEvent. A press arms a delayed long-press message, and a release
 * inside the bounds with no long press fires EV_CLICK. free hands the drawable back to
 * axImageManager only if it came from the volatile loader.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import axis.form.define.AxisForm;
import axis.common.AxisColor;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;
import axis.form.util.ObjectUtils;

public class axImageView extends axBaseObject
{
    private Drawable  m_drawableImage;
    private Paint     m_paintBack;

    /**
     * Set from bit 0x100 of the layout properties; it decides both which loader is used and
     * whether free releases the image.
     */
    private boolean   m_bVolatileImage;

    public axImageView(Context context, fmProperties.foLayoutProperties pProp, Rect rect)
    {
        super(context, pProp, rect);

        // These resets run before the subView is created, because its constructor loads the image
        // into m_drawableImage and a later reset would discard it.
        this.m_drawableImage = null;
        this.m_paintBack = null;
        this.m_bVolatileImage = false;

        this.m_pView = new subView(context, pProp, rect);
    }

    public void lu_setenable(boolean bEnable)
    {
        this.setEnable(bEnable);
    }

    public boolean lu_getenable()
    {
        return this.isEnable();
    }

    public void lu_setvisible(boolean bVisible)
    {
        this.setVisible(bVisible);
    }

    public boolean lu_getvisible()
    {
        return this.isVisible();
    }

    public void lu_setbackgroundColor(long color)
    {
        this.setBackColor(color);
    }

    public long lu_getbackgroundColor()
    {
        return this.getBackColor();
    }

    public void lu_refresh()
    {
        this.refresh();
    }

    /**
     * Drops press and long-press state and cancels a pending long-press message before the base
     * refresh, so no half-finished gesture carries over.
     */
    @Override
    public void refresh()
    {
        // clear focus
        this.m_bPressed = false;
        this.m_bLongPressed = false;
        this.m_handlerLongTab.removeMessages(0);

        super.refresh();
    }

    @Override
    public void free()
    {
        super.free();

        this.m_paintBack = null;

        // Only volatile images are released; images from the regular getImage loader are just
        // dropped.
        if (this.m_bVolatileImage)
        {
            axImageManager.release(this.m_drawableImage);
        }

        this.m_drawableImage = null;
    }


    private class subView extends axBaseView
    {
        public subView(Context context, fmProperties.foLayoutProperties pProp, Rect rect)
        {
            super(context, pProp, rect);
            this.setProperties(pProp);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            try
            {
                if (m_drawableImage != null)
                {
                    m_drawableImage.setBounds(0, 0, m_Rect.width(), m_Rect.height());
                    // Alpha is scaled by 2.55 and truncated: 100 gives 255 and 50 gives 127.
                    m_drawableImage.setAlpha((int)(m_Prop.m_alpha * 2.55f));
                    m_drawableImage.draw(canvas);
                }
                else
                {
                    // setProperties creates m_paintBack whenever no image was loaded, so the fill
                    // has a paint; a NullPointerException from any draw step is caught and
                    // printed, not thrown.
                    m_paintBack.setColor(this.getBackARGB());
                    canvas.drawRect(0.0f, 0.0f, m_Rect.width(), m_Rect.height(), m_paintBack);
                }

                if (m_Prop.m_border > 0)
                {
                    m_paintBack.setColor((int)AxisColor.getColor(m_Prop.m_hPaintColor, m_Prop.m_alpha));

                    // Lines end at width-1 and height-1 so the right and bottom edges fall on the
                    // last pixel inside the view; a 100x40 view draws them at x=99 and y=39.
                    int width = m_Rect.width() - 1;
                    int height = m_Rect.height() - 1;

                    canvas.drawLine(0, 0, width, 0, m_paintBack);
                    canvas.drawLine(width, 0, width, height, m_paintBack);
                    canvas.drawLine(width, height, 0, height, m_paintBack);
                    canvas.drawLine(0, height, 0, 0, m_paintBack);
                }
            }
            catch (NullPointerException npe)
            {
                npe.printStackTrace();
            }
        }

        @Override
        public void setProperties(fmProperties.foLayoutProperties pProp)
        {
            // Bit 0x100 of m_properties marks the image as volatile; for example 0x103 sets it and
            // 0x003 does not.
            super.setProperties(pProp);

            // volatile image flag
            m_bVolatileImage = (pProp.m_properties & 0x100L) > 0;

            String strBackImage = pProp.m_backImage;

            // A null or all-blank name loads nothing, leaving m_drawableImage as it was.
            if ((strBackImage != null) && (strBackImage.trim().length() > 0))
            {
                strBackImage = strBackImage.trim();

                if (m_bVolatileImage)
                {
                    m_drawableImage = axImageManager.getImageVolatile(this.getContext(), m_Prop.m_sdHome, strBackImage);
                }
                else
                {
                    m_drawableImage = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strBackImage);
                }
            }

            // The paint is needed for the background fill when no image loaded and for the border
            // lines when m_border is positive.
            if ((m_drawableImage == null) || (pProp.m_border > 0))
            {
                m_paintBack = new Paint();
            }

            this.setRect(m_Rect);
        }


        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // While the object is disabled or clicks are blocked after a recent click, touches go
            // to the base view's handling.
            if (isEnable() && !m_bClickEventDisable)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        if (!m_bPressed)
                        {
                            m_bPressed = true;

                            // set delay transition to long tab.
                            m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                        }
                    }
                    // Returning true on ACTION_DOWN lets Android deliver the rest of the gesture
                    // to this view; a repeat down while already pressed does not re-arm the timer.
                    return true;

                    case MotionEvent.ACTION_UP:
                    {
                        m_bPressed = false;
                        m_handlerLongTab.removeMessages(0);

                        // A release outside 0..width by 0..height fires no click; the bounds are
                        // inclusive, so x equal to the width still counts as inside.
                        if ((event.getX() < 0) || (event.getX() > getWidth()) || (event.getY() < 0) || (event.getY() > getHeight()))
                        {
                            break;
                        }

                        // A gesture that reached long-press state ends here without a click, and
                        // the flag is cleared for the next gesture.
                        if (m_bLongPressed)
                        {
                            m_bLongPressed = false;
                            break;
                        }

                        // click event
                        ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);

                        // prevent from long consuming process. disable click event for 300ms.
                        m_bClickEventDisable = true;
                        m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                    }
                    break;

                    case MotionEvent.ACTION_MOVE:
                    {
                        // Leaving the bounds mid-drag resets press state the same way
                        // ACTION_CANCEL does.
                        if ((event.getX() < 0) || (event.getX() > getWidth()) || (event.getY() < 0) || (event.getY() > getHeight()))
                        {
                            // clear focus
                            m_bPressed = false;
                            m_handlerLongTab.removeMessages(0);
                            m_bLongPressed = false;
                        }
                    }
                    break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    {
                        // clear focus
                        m_handlerLongTab.removeMessages(0);
                        m_bPressed = false;
                        m_bLongPressed = false;
                    }
                    break;
                }

                return false;
            }
            else
            {
                return super.onTouchEvent(event);
            }
        }
    }
}
