/*
 * Shows a text label form object: an Android view that paints a back image or background fill, an
 * optional box border and a text string inside layout insets, and turns touches into click events.
 * Script-facing lu_ methods change text, image and colors on the outer object and call
 * postInvalidate, so the inner subView redraws from those fields. The subView's setProperties, run
 * during construction, seeds text, image, font size, color, alignment and paints from the layout
 * properties, and refresh later recomputes the font size.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import axis.form.define.AxisForm;
import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;
import axis.form.util.ObjectUtils;

public class axLabel extends axBaseObject
{
    /**
     * Name of the current back image; setProperties keeps it even when loading that image failed.
     */
    private String    m_strBackimage;
    private Drawable  m_drawableImage;
    /**
     * ARGB text color; it is combined with the layout alpha only at draw time.
     */
    private int       m_textColor;

    private Paint     m_paintBack;
    private Paint     m_paintText;

    private String    m_strData;

    /**
     * Font size in pixels, converted from the layout's point size.
     */
    private int       m_fontSize;
    /**
     * Copy of the layout's data alignment, used only to choose the paint's text alignment.
     */
    private int       m_alignment;

    public axLabel(Context context, fmProperties.foLayoutProperties pProp, Rect rect)
    {
        super(context, pProp, rect);

        this.m_strBackimage = null;
        this.m_drawableImage = null;
        this.m_textColor = 0;

        this.m_paintBack = null;
        this.m_paintText = null;

        this.m_strData = null;

        // Default label insets are set before the subView is built, so setProperties can replace
        // them with the view's own insets when it has any.
        this.m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axLabel);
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

    public void lu_settextColor(long color)
    {
        this.setTextColor(color);
    }

    public long lu_gettextColor()
    {
        return this.getTextColor();
    }

    public void lu_setvisible(boolean bVisible)
    {
        this.setVisible(bVisible);
    }

    public boolean lu_getvisible()
    {
        return this.isVisible();
    }

    /**
     * Nothing is stored when there is no view; postInvalidate schedules the redraw, so this can be
     * called off the UI thread.
     */
    public void lu_settext(String strData)
    {
        if (this.m_pView != null)
        {
            this.m_strData = null;
            this.m_strData = strData;
            ((subView)this.m_pView).postInvalidate();
        }
    }

    /**
     * Returns the text last set by lu_settext or setProperties, or null when there is no view.
     */
    public String lu_gettext()
    {
        if (this.m_pView != null)
        {
            return this.m_strData;
        }

        return null;
    }

    public void lu_setbackgroundColor(long color)
    {
        this.setBackColor(color);
    }

    public long lu_getbackgroundColor()
    {
        return this.getBackColor();
    }

    /**
     * The name is trimmed and loaded with the non-volatile loader; a null name or a failed load
     * leaves both the current image and lu_getimage's result unchanged.
     */
    public void lu_setimage(String strData)
    {
        if (strData == null)
        {
            return;
        }

        strData = strData.trim();
        Drawable img = axImageManager.getImage(((axBaseView)this.m_pView).getContext(), this.m_Prop.m_sdHome, strData);

        if (img == null)
        {
            return;
        }

        this.m_drawableImage = null;
        this.m_drawableImage = img;
        this.m_strBackimage = null;
        this.m_strBackimage = strData;
        ((subView)this.m_pView).postInvalidate();
    }

    /**
     * Returns the name from lu_setimage or setProperties; a blank layout value is returned
     * untrimmed.
     */
    public String lu_getimage()
    {
        return this.m_strBackimage;
    }

    public void lu_refresh()
    {
        this.refresh();
    }

    /**
     * Clears gesture state and recomputes the pixel font size from the layout points; m_paintText
     * must exist, which setProperties guarantees and free undoes.
     */
    @Override
    public void refresh()
    {
        // clear focus
        this.m_bPressed = false;
        this.m_bLongPressed = false;
        this.m_handlerLongTab.removeMessages(0);

        // reset font size in pixels from points.
        this.m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(this.m_Prop.m_fontSize);
        this.m_paintText.setTextSize(this.m_fontSize);

        super.refresh();
    }

    /**
     * Keeps the low 32 bits of the color as an int, so 0xFF112233L becomes ARGB 0xFF112233;
     * nothing happens when there is no view.
     */
    @Override
    public void setTextColor(long color)
    {
        if (this.m_pView != null)
        {
            this.m_textColor = (int)color;
            ((subView)this.m_pView).postInvalidate();
        }
    }

    @Override
    public long getTextColor()
    {
        return this.m_textColor;
    }

    @Override
    public void free()
    {
        super.free();

        this.m_paintBack = null;
        this.m_drawableImage = null;
        this.m_strBackimage = null;

        this.m_paintText = null;
        this.m_strData = null;
    }


    private class subView extends axBaseView
    {
        public subView(Context context, fmProperties.foLayoutProperties pProp, Rect rect)
        {
            super(context, pProp, rect);
            this.setProperties(pProp);
        }

        @Override
        @SuppressLint("DrawAllocation")
        protected void onDraw(Canvas canvas)
        {
            // The image, stretched to the view, replaces the background fill; setProperties always
            // creates m_paintBack, so the fill has a paint.
            if (m_drawableImage != null)
            {
                m_drawableImage.setBounds(0, 0, m_Rect.width(), m_Rect.height());
                m_drawableImage.setAlpha((int)(m_Prop.m_alpha * 2.55f));
                m_drawableImage.draw(canvas);
            }
            else
            {
                m_paintBack.setColor(this.getBackARGB());
                canvas.drawRect(0, 0, m_Rect.width(), m_Rect.height(), m_paintBack);
            }

            // box border
            if (m_Prop.m_border == 5)
            {
                // Only border style 5 draws the box; lines end at width-1 and height-1 so they
                // stay on the view's last pixel row and column.
                m_paintBack.setColor((int)AxisColor.getColor(m_Prop.m_hPaintColor, m_Prop.m_alpha));
                int width = m_Rect.width() - 1;
                int height = m_Rect.height() - 1;

                canvas.drawLine(0, 0, width, 0, m_paintBack);
                canvas.drawLine(width, 0, width, height, m_paintBack);
                canvas.drawLine(width, height, 0, height, m_paintBack);
                canvas.drawLine(0, height, 0, 0, m_paintBack);
            }

            // The stored text color is combined with the layout alpha on each draw, then the text
            // is placed inside m_RectInsets using the layout's data alignment and font style.
            m_paintText.setColor((int)AxisColor.getColor(m_textColor, m_Prop.m_alpha));
            ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strData, 0, 0, m_Rect.width(), m_Rect.height(), m_RectInsets, m_Prop.m_dataAlignment, m_Prop.m_fontStyle, true);
        }

        @Override
        public void setProperties(fmProperties.foLayoutProperties pProp)
        {
            super.setProperties(pProp);

            // Insets from the view override the label defaults only when present.
            if (this.getRectInset() != null)
            {
                m_RectInsets = this.getRectInset();
            }

            m_strData = null;
            m_strData = pProp.m_data;

            m_alignment = pProp.m_dataAlignment;

            m_strBackimage = pProp.m_backImage;

            if ((m_strBackimage != null) && (m_strBackimage.trim().length() > 0))
            {
                m_strBackimage = m_strBackimage.trim();
                m_drawableImage = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, m_strBackimage);
            }

            // A zero-height layout rect skips the conversion and keeps the previous size, which is
            // 0 on first construction.
            if (pProp.m_rect.height() > 0)
            {
                m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(pProp.m_fontSize);
            }

            m_textColor = (int)pProp.m_textColor;

            // Paints are created once and reused, so a repeated setProperties only reconfigures
            // them.
            if (m_paintBack == null)
            {
                m_paintBack = new Paint();
            }

            if (m_paintText == null)
            {
                m_paintText = new Paint();
            }

            // 2: right, 1: left, otherwise center
            if (m_alignment == 2)
            {
                m_paintText.setTextAlign(Paint.Align.RIGHT);
            }
            else if (m_alignment == 1)
            {
                m_paintText.setTextAlign(Paint.Align.LEFT);
            }
            else
            {
                m_paintText.setTextAlign(Paint.Align.CENTER);
            }

            m_paintText.setTextSize(m_fontSize);
            m_paintText.setAntiAlias(true);

            // The font is looked up by layout name and style; typeface and text size take effect
            // on the next draw.
            Typeface font = AxisFont.getInstance().getFont(pProp.m_fontName, pProp.m_fontStyle, 0);
            m_paintText.setTypeface(font);

            this.setRect(m_Rect);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            if (isEnable() == false)
            {
                return super.onTouchEvent(event);
            }

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // A down re-arms the press and the long-press timer when the label is not
                    // pressed or clicks are in their post-click blocked window.
                    if (!m_bPressed || m_bClickEventDisable)
                    {
                        m_bPressed = true;

                        // set delay transition to long tab.
                        m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                    }
                }
                // Returning true keeps the rest of the gesture coming to this view; every other
                // action returns false.
                return true;

                // This release path does not read m_bClickEventDisable, so here the flag only
                // changes how a following ACTION_DOWN is handled.
                case MotionEvent.ACTION_UP:
                {
                    m_bPressed = false;
                    m_handlerLongTab.removeMessages(0);

                    // Releases outside the inclusive 0..width by 0..height bounds, or after a long
                    // press, fire no click.
                    if ((event.getX() < 0) || (event.getX() > getWidth()) || (event.getY() < 0) || (event.getY() > getHeight()))
                    {
                        break;
                    }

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
                    // Dragging outside the bounds drops press and long-press state, as
                    // ACTION_CANCEL does.
                    if ((event.getX() < 0) || (event.getX() > getWidth()) || (event.getY() < 0) || (event.getY() > getHeight()))
                    {
                        // clear focus
                        m_bPressed = false;
                        m_bLongPressed = false;
                        m_handlerLongTab.removeMessages(0);
                    }
                }
                break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                {
                    // clear focus
                    m_bPressed = false;
                    m_bLongPressed = false;
                    m_handlerLongTab.removeMessages(0);
                }
                break;
            }

            return false;
        }
    }
}
