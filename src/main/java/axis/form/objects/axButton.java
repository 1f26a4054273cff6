/*
 * Draws a push button from three image sets chosen by state (disabled, pressed, normal), with an
 * optional icon inside the insets and text drawn over them, and turns touches into click events.
 * The private subView loads images and paints in setProperties, handles touch in onTouchEvent and
 * paints in onDraw, all through fields of the outer axButton. The pressed and long-press flags and
 * the base class handlers tie touch handling to drawing. The lu_ methods change text, colours,
 * image and insets at run time and request a redraw.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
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

public class axButton extends axBaseObject
{
	private String m_strText = null;
	private int		m_nFontSize = 0;
	private long	m_textColor = 0;
	private String m_strBackImage = null;
	
	private Drawable m_drawableNormal = null;
	private Drawable m_drawableHighlight = null;
	private Drawable m_drawableDisable = null;

	private Drawable m_drawableIconNormal = null;
	private Drawable m_drawableIconHighlight = null;
	private Drawable m_drawableIconDisable = null;
	
	private Paint m_paintBack = null;
	private Paint m_paintText = null;
	private boolean m_bDefaultImage = false;
	
	private Rect m_rectPadding = null;

	private Context m_context = null;
	
	private boolean m_bResize = true;

	/**
	 * Fallback nine-patch images are used when no background image is held. They are tinted with
	 * the background colour in setProperties and setBackColor.
	 */
	private static final String DEFAULT_NORMAL		= "default/btn_default.9.png";
	private static final String DEFAULT_HIGHLIGHT	= "default/btn_default_dn.9.png";
	private static final String DEFAULT_DISABLE		= "default/btn_default_ds.9.png";
	
	public axButton( Context context, fmProperties.foLayoutProperties prop, Rect rect)
	{
		super( context, prop, rect);
		this.m_context = context;
		
		// Class-wide insets are read before the view is built, and subView's setProperties may
		// replace them. The padding rect turns insets into icon bounds: a 100 by 40 button with
		// insets of 5 gives (5, 5, 95, 35).
		m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject( AxisLayout.AxClassType.axButton);
		m_rectPadding = new Rect( m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
		
		m_pView = new subView( context, prop, rect);
	}
	
	@Override
	public void setTextColor( long textColor) {
		m_textColor = textColor;
		((subView)m_pView).invalidate();
	}
	
	@Override
	public long getTextColor(){
		return m_textColor;
	}
	
	@Override
	public void free() {
		super.free();
		
		m_drawableNormal	= null;
		m_drawableHighlight = null;
		m_drawableDisable	= null;
		m_paintText = null;
		m_paintBack = null;
		
		m_strText = null;
	}
	
	@Override
	public void refresh() {
		// Clears any press in progress and drops pending long-press and click-delay messages
		// before recomputing the text size, so the redraw shows the normal state.
		m_bPressed = false;
		m_bLongPressed = false;
		m_handlerLongTab.removeMessages( 0);
		m_handlerClickDelay.removeMessages( 0);
		
		m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints( m_Prop.m_fontSize);
		m_paintText.setTextSize( m_nFontSize);
		super.refresh();
	}
	
	/**
	 * The flag is passed to drawTextWithInset on each draw, and refresh triggers the redraw.
	 */
	public void setTextAutoResize( boolean bResize) {
		m_bResize = bResize;
		refresh();
	}
	
	public void lu_setenable( boolean enable) {
		setEnable( enable);
	}
	
	public boolean lu_getenable(){
		return isEnable();
	}
	
	public void lu_setvisible( boolean visible){
		setVisible( visible);
	}
	
	public boolean lu_getvisible() {
		return isVisible();
	}
	
	/**
	 * postInvalidate is used rather than invalidate because it may be called from a non-UI thread.
	 */
	public void lu_settext( String  strText) {
		m_strText = null;
		m_strText = strText;
		((subView)m_pView).postInvalidate();
	}
	
	public String lu_gettext() {
		return m_strText;
	}
	
	public void lu_setbackgroundColor( long backgroundColor) {
		setBackColor( backgroundColor);
	}
	
	public long lu_getbackgroundColor(){
		return getBackColor();
	}
	
	public void lu_settextColor( long textColor) {
		setTextColor( textColor);
	}
	
	public long lu_gettextColor(){
		return getTextColor();
	}
	
	/**
	 * A null name does nothing, and a name whose image does not load leaves the current images and
	 * name as they were. Pressed and disabled images are looked up by suffix and fall back to the
	 * normal image when missing.
	 */
	public void lu_setimage( String strImage) {
		if (strImage != null) {
			Drawable drawImage = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.trim());
			if (drawImage == null) return;
			
			m_drawableNormal = drawImage;
			m_strBackImage = null;
			m_strBackImage = strImage.trim();
			String strHighlight = null;
			String strDisable = null;
			
			// Names containing .9.png lose six characters and others lose four before the suffix
			// is added: "ok.9.png" gives "ok_dn.9.png" and "ok.png" gives "ok_dn.png".
			if (m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6) {
				strHighlight = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_dn.9.png";
				strDisable = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_ds.9.png";
			} else {
				strHighlight = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_dn.png";
				strDisable = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_ds.png";
			}
			m_drawableHighlight = axImageManager.getImage(m_context, m_Prop.m_sdHome, strHighlight);
			if (m_drawableHighlight == null) m_drawableHighlight = m_drawableNormal;
			m_drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strDisable);
			if (m_drawableDisable == null) m_drawableDisable = m_drawableNormal;
			
			((subView)m_pView).postInvalidate();
		}
	}
	
	public String lu_getimage(){
		return m_strBackImage;
	}
	
	public void lu_refresh(){
		refresh();
	}
	
	/**
	 * The arguments come in top, left, bottom, right order and are repacked as a Rect's left, top,
	 * right, bottom before the shared layout converts them. The padding rect used for icon bounds
	 * is then rebuilt from the result.
	 */
	public void lu_setInsets( int top, int left, int bottom, int right){
		m_RectInsets = null;
		
		m_RectInsets = AxisLayout.sharedLayout().convertToRect( new Rect( left, top, right, bottom));
		m_rectPadding = new Rect( m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
		
		((subView)m_pView).postInvalidate();
	}
	
	private class subView extends axBaseView
	{
		public subView( Context context, fmProperties.foLayoutProperties prop, Rect rect) {
			super( context, prop, rect);
			setProperties(prop);
		}

		@Override
		public boolean onTouchEvent( MotionEvent event) {
			// While the button is disabled or inside the post-click delay, touches go to the
			// default View handling and raise no click.
			if (!isEnable() || m_bClickEventDisable)
				return super.onTouchEvent( event);

	        switch (event.getAction()) {
		        // The long-press timer starts only on the first down of a press. Returning true
		        // keeps the following move and up events coming to this view.
		        case MotionEvent.ACTION_DOWN:
		        	if (!m_bPressed) {
		        		m_bPressed = true;
		        		m_handlerLongTab.sendEmptyMessageDelayed( 0, 500);
		    		}
		            invalidate();
		            return true;

		        case MotionEvent.ACTION_UP:
		        	// The press state is read before it is cleared, so the test below still knows
		        	// whether the press survived. An up outside the view bounds ends without a
		        	// click or a redraw.
		        	boolean bWasPressed = m_bPressed;
	        		m_bPressed = false;
	        		m_handlerLongTab.removeMessages( 0);
		        	if (event.getX() < 0 || event.getX() > getWidth()
		        			|| event.getY() < 0 || event.getY() > getHeight())
		        		return false;
		        	
		        	invalidate();
		        	// When m_bLongPressed is set, this up only clears it and raises no click.
		        	if (m_bLongPressed) {
		        		m_bLongPressed = false;
		        		break;
		        	}
		        	// A press cancelled by dragging off the view raises no click.
		        	if (!bWasPressed)
		        		break;

	        		// click event
	        		ObjectUtils.eventCall( m_pSelf, AxisForm.EV_CLICK);
	        		
	        		// Unless the object is set for no delay, m_bClickEventDisable diverts touches
	        		// to the default handling and a message is queued on the click-delay handler
	        		// 300 ms later, so a quick second tap in that wait raises no second click.
	        		if (!isPressNodelay()) {
		        		m_bClickEventDisable = true;
		        		m_handlerClickDelay.sendEmptyMessageDelayed( 0, 300);
	        		}
		            break;

		        case MotionEvent.ACTION_MOVE:
		        	// Dragging outside the bounds cancels the press and any pending long press, so
		        	// the later up raises no click.
		        	if (event.getX() < 0 || event.getX() > getWidth()
		        			|| event.getY() < 0 || event.getY() > getHeight()) {
		        		m_bPressed = false;
		        		m_bLongPressed = false;
		        		m_handlerLongTab.removeMessages( 0);
		        		invalidate();
		        	}
		        	break;
	        		
		        // Cancel and outside events end the press the same way, without raising a click.
		        case MotionEvent.ACTION_OUTSIDE:
		        case MotionEvent.ACTION_CANCEL:
		        	m_bPressed = false;
		        	m_bLongPressed = false;
	        		m_handlerLongTab.removeMessages( 0);
		        	invalidate();
		        	break;
	        }
			
			return false;
		}
		
		@SuppressLint("DrawAllocation") @Override
		protected void onDraw( Canvas canvas)
		{
			// States are checked in the order disabled, pressed, normal. Each image fills the
			// whole view and its icon fills the padding rect. Alpha is m_alpha times 2.55, so 100
			// gives 255 and 50 gives 127.
			if (!isEnable()) {
				m_drawableDisable.setBounds( 0, 0, m_Rect.width(), m_Rect.height());
				m_drawableDisable.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
				m_drawableDisable.draw( canvas);
				
				if (m_drawableIconDisable != null) {
					m_drawableIconDisable.setBounds( m_rectPadding);
					m_drawableIconDisable.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
					m_drawableIconDisable.draw( canvas);
				}
			} else if (m_bPressed) {
				m_drawableHighlight.setBounds( 0, 0, m_Rect.width(), m_Rect.height());
				m_drawableHighlight.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
				m_drawableHighlight.draw( canvas);
				
				if (m_drawableIconHighlight != null) {
					m_drawableIconHighlight.setBounds( m_rectPadding);
					m_drawableIconHighlight.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
					m_drawableIconHighlight.draw(canvas);
				}
			} else {
				m_drawableNormal.setBounds( 0, 0, m_Rect.width(), m_Rect.height());
				m_drawableNormal.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
				m_drawableNormal.draw( canvas);
				
				if (m_drawableIconNormal != null) {
					m_drawableIconNormal.setBounds( m_rectPadding);
					m_drawableIconNormal.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
					m_drawableIconNormal.draw(canvas);
				}
			}
	    	
			// single-line border
			if (m_Prop.m_border == 5) {
		        // Ending the lines at width-1 and height-1 keeps the right and bottom lines on the
		        // last pixel column and row inside the view. setProperties creates this paint
		        // whenever m_border is above 0, which this case meets.
		        int w = m_Rect.width() - 1;
		        int h = m_Rect.height() - 1;
		        
		        m_paintBack.setColor( (int) AxisColor.getColor( m_Prop.m_hPaintColor, m_Prop.m_alpha));
		        float fX = w;
		        float fY = h;
		    	canvas.drawLine( 0.0f,   0.0f,   fX,   0.0f,  m_paintBack);
		    	canvas.drawLine( fX,   0.0f,   fX,   fY, m_paintBack);
		    	canvas.drawLine( fX,   fY,   0.0f,   fY, m_paintBack);
		    	canvas.drawLine( 0.0f,   fY,   0.0f,   0.0f, m_paintBack);
			}
	    	        
	    	// While the button is pressed, a non-zero highlight text colour replaces the normal
	    	// one; a zero highlight colour keeps the normal colour.
	    	if (m_bPressed && m_Prop.m_hTextColor != 0)
	    		m_paintText.setColor( (int)AxisColor.getColor( m_Prop.m_hTextColor, m_Prop.m_alpha));
				
			else
				m_paintText.setColor(  (int)AxisColor.getColor( m_textColor, m_Prop.m_alpha));
	
			ObjectUtils.drawTextWithInset( canvas, m_paintText, m_strText, 0.0f, 0.0f, m_Rect.width(), m_Rect.height(), m_RectInsets, 
					m_Prop.m_dataAlignment, m_Prop.m_fontStyle, m_bResize);
		}
		

		@Override
		public void setProperties( fmProperties.foLayoutProperties prop) {
			super.setProperties( prop);
			String strNormal 	= null;
			String strHighlight = null;
			String strDisable	= null;
			String strIconHighlight = null;
			String strIconDisable = null;
			
			// The text comes from the layout data, so a null m_data leaves the text null.
			m_strText = null;
			if (prop.m_data != null) {
				m_strText = prop.m_data;
			}
			// A background image name needs more than four characters after trimming, for example
			// "a.png". The pressed and disabled names follow the same suffix rule as lu_setimage.
			if (prop.m_backImage != null && prop.m_backImage.trim().length() > 4) {		
				strNormal 	  = prop.m_backImage.trim();
				
				if (strNormal.contains(".9.png") && strNormal.length() > 6) {
					strHighlight = strNormal.substring(0, strNormal.length() - 6) + "_dn.9.png";
					strDisable = strNormal.substring(0, strNormal.length() - 6) + "_ds.9.png";
				} else {
					strHighlight = strNormal.substring(0, strNormal.length() - 4) + "_dn.png";
					strDisable = strNormal.substring(0, strNormal.length() - 4) + "_ds.png";
				}
			}
			
			String strIcon = prop.m_optionImage;
			if (strIcon != null)
				strIcon = strIcon.trim();

			// The icon name goes through the same length test and suffix rule.
			if (strIcon != null && strIcon.trim().length() > 4) {
				
				if (strIcon.contains(".9.png") && strIcon.length() > 6) {
					strIconHighlight = strIcon.substring(0, strIcon.length() - 6) + "_dn.9.png";
					strIconDisable = strIcon.substring(0, strIcon.length() - 6) + "_ds.9.png";
				} else {
					strIconHighlight = strIcon.substring(0, strIcon.length() - 4) + "_dn.png";
					strIconDisable = strIcon.substring(0, strIcon.length() - 4) + "_ds.png";
				}
			}
			
			// A font size of 0 or less keeps the previous pixel size, which starts at 0.
			if (prop.m_fontSize > 0)
				m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints( prop.m_fontSize);
			m_textColor = (int)prop.m_textColor;
			
			Typeface tf = AxisFont.getInstance().getFont( prop.m_fontName, prop.m_fontStyle, 0);
			
			// 문자열 
			if (m_paintText == null)
				m_paintText = new Paint();
			// The paint object is kept from the first call, while its size, antialiasing and
			// typeface are reset on every call.
			m_paintText.setTextSize( m_nFontSize);
			m_paintText.setAntiAlias( true);
			m_paintText.setTypeface( tf);
			
			if (m_paintBack == null && prop.m_border > 0) {
				m_paintBack = new Paint();
			}
			
			// The highlight and disabled images fall back to the normal image when their derived
			// names do not load.
			if (strNormal != null) {
				m_drawableNormal 	= axImageManager.getImage( getContext(), prop.m_sdHome, strNormal);
				m_drawableHighlight = axImageManager.getImage( getContext(), prop.m_sdHome, strHighlight);
				if (m_drawableHighlight == null)
					m_drawableHighlight = m_drawableNormal;
				m_drawableDisable	= axImageManager.getImage( getContext(), prop.m_sdHome, strDisable);
				if (m_drawableDisable == null)
					m_drawableDisable = m_drawableNormal;
			}
			
			// When no normal image is held, the default nine-patches are used and tinted by
			// multiplying with the background ARGB. m_bDefaultImage lets setBackColor retint them
			// later.
			if (m_drawableNormal == null) {
				m_bDefaultImage = true;
				m_drawableNormal = axImageManager.getImage( getContext(), prop.m_sdHome, DEFAULT_NORMAL);
				m_drawableNormal.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableNormal.setAlpha( (int) (prop.m_alpha * 2.55f));
				
				m_drawableHighlight = axImageManager.getImage( getContext(), prop.m_sdHome, DEFAULT_HIGHLIGHT);
				m_drawableHighlight.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableHighlight.setAlpha( (int) (prop.m_alpha * 2.55f));
				
				m_drawableDisable = axImageManager.getImage( getContext(), prop.m_sdHome, DEFAULT_DISABLE);
				m_drawableDisable.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableDisable.setAlpha( (int) (prop.m_alpha * 2.55f));
			} else {
				m_strBackImage = strNormal;
				m_bDefaultImage = false;
			}
			
			// The pressed and disabled icons fall back to the normal icon when their derived names
			// do not load.
			if (strIcon != null && strIcon.length() > 0) {
				m_drawableIconNormal 	= axImageManager.getImage( getContext(), prop.m_sdHome, strIcon);
				m_drawableIconHighlight	= axImageManager.getImage( getContext(), prop.m_sdHome, strIconHighlight);
				if (m_drawableIconHighlight == null)
					m_drawableIconHighlight = m_drawableIconNormal;
				
				m_drawableIconDisable = axImageManager.getImage( getContext(), prop.m_sdHome, strIconDisable);
				if (m_drawableIconDisable == null)
					m_drawableIconDisable = m_drawableIconNormal;
			}	
						
			// A non-null getRectInset() result replaces the insets chosen in the constructor, and
			// the padding rect is rebuilt to match.
			if (getRectInset() != null){
				m_RectInsets = getRectInset();
				m_rectPadding = new Rect( m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
			}
			this.setRect( m_Rect);
		}

		@Override
		public void setBackColor( long backColor) {
			super.setBackColor( backColor);
			// Only the default images are retinted; a custom background image keeps its own
			// colours when the background colour changes.
			if (m_bDefaultImage) {
				m_drawableNormal.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableNormal.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
				
				m_drawableHighlight.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableHighlight.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
				
				m_drawableDisable.setColorFilter( getBackARGB(), PorterDuff.Mode.MULTIPLY);
				m_drawableDisable.setAlpha( (int) (m_Prop.m_alpha * 2.55f));
			}
		}
	}
	
}
