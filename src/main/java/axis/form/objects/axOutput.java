/*
 * Displays one data value as formatted text on a form, coloured by that value, over a background
 * image or colour, with optional sign glyphs, a border and blink effects. The inner view reads the
 * shared fields m_strData, m_strText and m_textColor in onDraw. setProperties, setData, clear and
 * refresh rewrite those fields and then redraw. Blinking works in two ways: pushData raises
 * m_bBlink for one BLINK_PERIOD and lets onDraw overlay the blink style, while lu_blink starts a
 * Timer that swaps the background colour until it is switched off. Touches become EV_CLICK events,
 * with long-press and click-delay handlers that block repeats.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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

import java.util.Timer;
import java.util.TimerTask;

public class axOutput extends axBaseObject {
    /**
     * Layout units, converted to pixels by convertToWidth in setProperties.
     */
    private static final int PADDING = 5;
    /**
     * Milliseconds, used both as the lu_blink timer period and as the length of the single flash
     * that pushData shows.
     */
    private static final long BLINK_PERIOD = 250;
    
    /**
     * Formatted text that onDraw shows, derived from m_strData by ObjectUtils.setOutput.
     */
    private String		m_strText = "";
    private String		m_strBackImage = null;
    private Drawable	m_drawableImage = null;
    private int			m_textColor = 0;
    private Paint		m_paintText = null;
    private Paint		m_paintBack = null;
    private float		m_nPadding = 0;
    /**
     * Base text colour passed to getOutputColor; m_textColor holds the colour actually drawn,
     * which may differ from it.
     */
    private int			m_eqColor = 0;
    private String		m_strData = null;
    /**
     * Non-null only while an lu_blink cycle is running; lu_blink checks it so that only one timer
     * exists at a time.
     */
    private Timer		m_timerBlink = null;
    private long		m_nBlinkColor = 0;
    /**
     * Background to restore when a blink ends; pushData and lu_blink both write it.
     */
    private long		m_nSaveBackColor = 0;
    private float       m_fontSize;
    private boolean     m_bResize = false;
    private int         m_nBlinkStyle = 0;
    /**
     * True for one BLINK_PERIOD after pushData, which makes onDraw paint the blink overlay.
     */
    private boolean     m_bBlink = false;
    
    public axOutput(Context context, fmProperties.foLayoutProperties prop, Rect rt) {
        super(context, prop, rt);

        m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axOutput);

        this.m_pView = new subView(context, prop, rt);
    }
    
    private class subView extends axBaseView {
        public subView(Context context, fmProperties.foLayoutProperties prop, Rect rt) {
            super(context, prop, rt);
            
            setProperties(prop);
        }
        
        @SuppressLint("DrawAllocation")
        @Override
        protected void onDraw(Canvas canvas) {
            // The image is fetched again on each draw and stretched to the whole view. A
            // background name that is null or blank falls back to a plain colour fill.
            if (m_strBackImage != null) {
        		m_drawableImage = null;
        		m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strBackImage);
            	if (m_drawableImage != null) {
	                m_drawableImage.setBounds(0, 0, m_Rect.width(), m_Rect.height());
	                // Maps a 0–100 alpha to the 0–255 range that Drawable expects, for example 40
	                // → 102 and 100 → 255.
	                m_drawableImage.setAlpha((int)((float)m_Prop.m_alpha * 2.55f));
	                m_drawableImage.draw(canvas);
            	}
            } else {
                m_paintBack.setColor(getBackARGB());
                canvas.drawRect(0, 0, m_Rect.width(), m_Rect.height(), m_paintBack);
            }

            // Style 0 fills the background with the blink colour; the outline style draws a frame.
            if (m_bBlink) {
                switch (m_nBlinkStyle) {
                    case 0: // color
                        m_paintBack.setColor((int) AxisColor.getColor(m_nBlinkColor));
                        canvas.drawRect(0, 0, m_Rect.width(), m_Rect.height(), m_paintBack);
                        break;
                    case 1: { // outline
                        m_paintBack.setColor((int) AxisColor.getColor(m_textColor, m_Prop.m_alpha));

                        // The two-unit outline is inset by m_RectInsets, and its bottom edge is
                        // one pixel higher so the stroke stays inside the view.
                        float lineWidth = AxisLayout.sharedLayout().convertToWidth(2f);

                        float left = m_RectInsets.left;
                        float top = m_RectInsets.top;
                        float right = m_Rect.width() - m_RectInsets.right;
                        float bottom = m_Rect.height() - m_RectInsets.bottom - 1;

                        m_paintBack.setStrokeWidth(lineWidth);
                        m_paintBack.setStyle(Paint.Style.STROKE);

                        canvas.drawRect(left, top, right, bottom, m_paintBack);

                        // m_paintBack is shared with the background fill and the border, so the
                        // stroke settings are put back to a zero-width fill.
                        m_paintBack.setStrokeWidth(0.0f);
                        m_paintBack.setStyle(Paint.Style.FILL);

                    } break;
                }
            }
            
            // Border style 5 draws four lines using the last pixel row and column (width-1,
            // height-1), so the right and bottom edges are not clipped.
            if (m_Prop.m_border == 5) {
                m_paintBack.setStrokeWidth(m_Prop.m_lineThick);
                m_paintBack.setColor((int) AxisColor.getColor(m_Prop.m_hPaintColor, m_Prop.m_alpha));
                
                int width = m_Rect.width() - 1;
                int height = m_Rect.height() - 1;

                canvas.drawLine(0, 0, width, 0, m_paintBack);
                canvas.drawLine(width, 0, width, height, m_paintBack);
                canvas.drawLine(width, height, 0, height, m_paintBack);
                canvas.drawLine(0, height, 0, 0, m_paintBack);
            }
            
            m_paintText.setColor((int) AxisColor.getColor(m_textColor, m_Prop.m_alpha));

            Rect rect = new Rect(0, 0, m_Rect.width(), m_Rect.height());

            // Keeps bits 4–11 of the sub-attribute, which select the sign layout; for example
            // 0x145 & 0xff0 = 0x140, which matches none of the cases below.
            long rotation = m_Prop.m_subAttribute & 0xff0;

            if (rotation == 0x40 || rotation == 0x50) { // sign align
                float textWidth = ObjectUtils.getTextWidth(m_strText, m_paintText);
                float signWidth = ObjectUtils.getSignWidth(getContext(), m_strData, m_fontSize, m_Prop.m_sdHome);

                switch (m_Prop.m_dataAlignment) {
                    case 0: { // center align
                        ObjectUtils.drawSignWithInset(getContext(), canvas, m_strData, m_strText, true, m_paintText, rect, m_RectInsets, m_fontSize, m_Prop);
                        // The x passed is half the view width plus half the sign, text and padding
                        // widths. For example, width 200, sign 20, text 60 and padding 5 give
                        // 142.5.
                        ObjectUtils.drawText(canvas, m_paintText, m_strText, 0, 0, (getWidth() + signWidth + textWidth + m_nPadding) / 2, getHeight(), 0, 2, m_Prop.m_fontStyle, m_bResize);
                    } break;
                        
                    case 1: { // left align
                        ObjectUtils.drawSignWithInset(getContext(), canvas, m_strData, m_strText, false, m_paintText, rect, m_RectInsets, m_fontSize, m_Prop);
                        ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, signWidth, 0, getWidth() - signWidth, getHeight(), m_RectInsets, 2, m_Prop.m_fontStyle, m_bResize);
                    } break;

                    case 2: // right align
                        ObjectUtils.drawSignWithInset(getContext(), canvas, m_strData, m_strText, true, m_paintText, rect, m_RectInsets, m_fontSize, m_Prop);
                        // The text starts after the left inset, the sign width and the right
                        // inset, and its width shrinks by the same amount.
                        ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, m_RectInsets.left + signWidth + m_RectInsets.right, 0, getWidth() - signWidth - m_RectInsets.left - m_RectInsets.right, getHeight(), m_RectInsets, m_Prop.m_dataAlignment, m_Prop.m_fontStyle, m_bResize);
                        break;
                }
            } else {
                if (rotation == 0x70) { // sign + text align
                    ObjectUtils.drawSignWithInset(getContext(), canvas, m_strData, m_strText, true, m_paintText, rect, m_RectInsets, m_fontSize, m_Prop);
                }

                ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, 0, 0, getWidth(), getHeight(), m_RectInsets, m_Prop.m_dataAlignment, m_Prop.m_fontStyle, m_bResize);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While clicks are on hold after a recent click, or while the view is disabled, the
            // base class handles the event.
            if (!isEnable() || m_bClickEventDisable) {
                return super.onTouchEvent(event);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the first DOWN schedules the long-press message, 500 ms later.
                    // Returning true keeps the MOVE and UP events coming.
                    if (m_bPressed == false) {
                        m_bPressed = true;
                        m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Dragging outside the view cancels the press and the pending long-press
                    // message.
                    if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
                        m_bPressed = false;
                        m_bLongPressed = false;
                        m_handlerLongTab.removeMessages(0);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    m_bPressed = false;

                    m_handlerLongTab.removeMessages(0);

                    // A release outside the bounds fires no click.
                    if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
                        return false;
                    }

                    if (m_bLongPressed) {
                        m_bLongPressed = false;
                    } else {
                        // After a click, further clicks are held off. A message is sent to
                        // m_handlerClickDelay 300 ms later.
                        ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
                        m_bClickEventDisable = true;
                        m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    m_bPressed = false;
                    m_bLongPressed = false;
                    m_handlerLongTab.removeMessages(0);
                    break;
            }

            return false;
        }
        
        @Override
        public void setProperties(fmProperties.foLayoutProperties prop) {
        	super.setProperties(prop);
        
            if (getRectInset() != null) { // inset이 존재하는 경우 처리
                m_RectInsets = getRectInset();
            }

            // The Paint objects are reused across repeated calls.
            if (m_paintText == null) {
                m_paintText = new Paint();
            }
            if (m_paintBack == null) {
                m_paintBack = new Paint();
            }
            
        	// The result is cast to int, so any fraction of a pixel is dropped before it is stored
        	// as a float.
        	m_nPadding = (int) AxisLayout.sharedLayout().convertToWidth(PADDING);
            m_strData = null;
            m_strData = prop.m_data;
            
            m_strBackImage = null;
        	m_strBackImage = prop.m_backImage;
        	// A background name that is blank after trimming counts as no image.
        	if (m_strBackImage != null) {
        		m_strBackImage = m_strBackImage.trim();
        		if (m_strBackImage.length() < 1) {
        			m_strBackImage = null;
        		}
        	}
        		
            m_eqColor = (int) prop.m_textColor;
            m_textColor = m_eqColor;

            m_nBlinkColor = (int) AxisColor.getColor(prop.m_bPaintColor);
            m_nBlinkStyle = prop.m_blinkStyle;

            // A font size of zero or less keeps the previous pixel size, which starts at zero.
            if (prop.m_fontSize > 0) {
                m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(prop.m_fontSize);
            }

            // Bit 0x800 of the properties turns on the resize flag that is passed to every text
            // draw.
            m_bResize = (prop.m_properties & 0x800L) > 0;
            
            Typeface font = AxisFont.getInstance().getFont(prop.m_fontName, prop.m_fontStyle, 0);

            // Alignment 2 is right, 1 is left, and any other value is centre, matching the cases
            // in onDraw.
            if (m_Prop.m_dataAlignment == 2) {
                m_paintText.setTextAlign(Paint.Align.RIGHT);
            } else if (m_Prop.m_dataAlignment == 1) {
                m_paintText.setTextAlign(Paint.Align.LEFT);
            } else {
                m_paintText.setTextAlign(Paint.Align.CENTER);
            }

            m_paintText.setTypeface(font);
            m_paintText.setTextSize(m_fontSize);
            m_paintText.setAntiAlias(true);

            // With no data, m_strText and m_textColor keep their earlier values.
            if (m_strData != null) {
                m_strText = null;
                m_strText = ObjectUtils.setOutput(m_strData, m_Prop);
                m_textColor = (int) ObjectUtils.getOutputColor(m_strData, m_Prop, m_eqColor, m_Prop.m_upColor, m_Prop.m_downColor);
            }

            setRect(m_Rect);
        }
    }

    /////////////////////////////
    // LUNA Events / Methods
    public void lu_setenable(boolean bEnable) {
        setEnable(bEnable);
    }
    public boolean lu_getenable() {
        return isEnable();
    }

    public void lu_setvisible(boolean bVisible) {
        setVisible(bVisible);
    }
    public boolean lu_getvisible() {
        return isVisible();
    }

    public void lu_setdata(String data) {
    	// Always repaints right away.
    	setData(data, true);
    }
    public String lu_getdata() {
    	return getData();
    }
    public String lu_gettext() {
        // Returns the formatted text, not the raw data from lu_getdata.
        return m_strText;
    }
    
    public void lu_setbackgroundColor(long color) {
    	setBackColor(color);
    }
    public long lu_getbackgroundColor() {
    	return getBackColor();
    }
    
    public void lu_settextColor(long color) {
    	setTextColor(color);
    }
    public long lu_gettextColor() {
    	return getTextColor();
    }
    
    public void lu_clear() {
    	clear();
    }
    
    public void lu_blink(boolean ison, long color) { // ison : true - 점멸 시작, false - 점멸 끝
        if (ison) {
            // A second start while a timer is already running is ignored, so the saved background
            // stays the original.
            if (m_timerBlink != null) return;
            m_nBlinkColor = color;
            m_nSaveBackColor = m_pView.getBackColor();
            m_timerBlink = new Timer();
            // Runs on the Timer's own thread. The first tick sets the saved colour and the next
            // sets the blink colour, so one full cycle takes two periods, 500 ms.
            m_timerBlink.schedule(new TimerTaskBlink(), 0, BLINK_PERIOD);
        } else {
            if (m_timerBlink == null) return;
            m_timerBlink.cancel();
            m_timerBlink = null;
            // Stopping restores the background saved at start, or as later overwritten by
            // pushData.
            setBackColor(m_nSaveBackColor);
        }
    }
    
    public void lu_refresh() {
    	refresh();
    }
    /////////////////////////////

    /***************************
    * public functions         *
    ***************************/
    public void clear() {
        if (m_pView == null) return;
        m_strData = null;
        m_strData = "";
        m_strText = null;
        m_strText = "";
        
        // Sending the empty-data colour through setTextColor also makes it the new base colour
        // m_eqColor.
        setTextColor((int) ObjectUtils.getOutputColor(m_strData, m_Prop, m_eqColor, m_Prop.m_upColor, m_Prop.m_downColor));
        ((subView) m_pView).postInvalidate();
    }
    
    public String getData() {
        return m_strData;
    }
    
    public void setData(String data, boolean bRepaint) {
        if (m_pView == null)  return;

        // 길이가 설정에 유효하면 길이 조절
        String newData = data;
        // A positive m_length truncates the data; for example, length 4 turns "123456" into
        // "1234". Null data, or a length of zero or less, passes through unchanged.
        if (data != null && data.length() > m_Prop.m_length && m_Prop.m_length > 0) {
            newData = data.substring(0, m_Prop.m_length);
        }

        m_strData = null;
        m_strData = newData;
        m_strText = null;
        m_strText = ObjectUtils.setOutput(m_strData, m_Prop);
        m_textColor = (int) ObjectUtils.getOutputColor(m_strData, m_Prop, m_eqColor, m_Prop.m_upColor, m_Prop.m_downColor);
        
        // With bRepaint false, callers can set the data now and redraw later.
        if (bRepaint) {
            ((subView) m_pView).postInvalidate();
        }
    }
    
    public void setTextColor(long color) {
        if (m_pView == null) return;
        m_eqColor = (int) color;
        m_textColor = (int) color;
        ((subView) m_pView).postInvalidate();
    }
    
    public long getTextColor() {
        return m_textColor;
    }
    public void pushData(String data) {
        setData(data, true);
        // The background the blink ends on.
        m_nSaveBackColor = m_pView.getBackColor();

        // blink action with color blink.
        m_bBlink = true;

        ((subView) m_pView).postInvalidate();

        // The flash ends one BLINK_PERIOD later, when m_handlerBlink restores the background and
        // clears m_bBlink.
        m_handlerBlink.sendEmptyMessageDelayed(0, BLINK_PERIOD);
    }

    /**
     * This handler restores m_nSaveBackColor, the background saved by pushData or lu_blink.
     */
    private Handler m_handlerBlink = new Handler() { // 점멸처리용 핸들러
        // A NullPointerException thrown during the restore is caught and ignored.
        public void handleMessage(Message msg) {
            try {
                setBackColor(m_nSaveBackColor);
                m_bBlink = false;
            } catch (NullPointerException e) {
            }
        }
    };

    private class TimerTaskBlink extends TimerTask {
        /**
         * Starts false, so the first tick shows the saved background.
         */
        private boolean m_bBlinkOn = false;

        public void run() {
            if (m_bBlinkOn) {
                m_bBlinkOn = false;
                setBackColor(m_nBlinkColor);
            } else {
                m_bBlinkOn = true;
                setBackColor(m_nSaveBackColor);
            }
        }
    }

    @Override
    public void free() {
        // Cancels the timer first, so no further ticks call setBackColor once the fields below are
        // cleared.
        if (m_timerBlink != null) {
            m_timerBlink.cancel();
            m_timerBlink = null;
        }
        super.free();
        m_paintText = null;
        m_paintBack = null;
    	m_drawableImage = null;

    	m_strBackImage = null;
    	m_strText = null;
    	m_strData = null;
    }

    @Override
    public void refresh() {
        // Drops any press in progress and its pending long-press message.
        this.m_bPressed = false;
        this.m_bLongPressed = false;
        this.m_handlerLongTab.removeMessages(0);

        // Unlike setProperties, this always converts m_Prop.m_fontSize, even when it is zero or
        // less.
        this.m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(this.m_Prop.m_fontSize);
        this.m_paintText.setTextSize(m_fontSize);

        if (this.m_pView == null) {
            return;
        }

        this.m_strText = null;
        // Reformats the current data, so a change in m_Prop shows up without new data.
        this.m_strText = ObjectUtils.setOutput(this.m_strData, this.m_Prop);

        this.m_textColor = (int)ObjectUtils.getOutputColor(this.m_strData, this.m_Prop, this.m_eqColor, this.m_Prop.m_upColor, this.m_Prop.m_downColor);
        ((subView)this.m_pView).postInvalidate();
    }
}
