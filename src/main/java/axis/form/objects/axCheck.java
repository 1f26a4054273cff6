/*
 * Draws and runs a checkbox-style form object whose state, text, colours, insets and drawables
 * live in the outer class. The lu_ methods change that state and ask the inner view to redraw. The
 * inner subView is built in the constructor and runs setProperties straight away. setProperties
 * reads the layout properties, derives pressed and disabled image names, loads the background and
 * icon drawables, and creates both paints, so setTextColor and refresh work only after
 * construction has finished. A short tap inside the bounds flips the check and fires EV_CLICK.
 * onDraw picks the drawables by enabled and checked state and draws the text after the icon, or
 * over it in overlay mode.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import axis.common.fmProperties.foLayoutProperties;
import axis.common.util.axImageManager;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;
import axis.form.util.ObjectUtils;

public class axCheck extends axBaseObject {
	/**
	 * Current check state. It is flipped by a tap, set by lu_setchecked, and loaded from bit 4 of
	 * m_properties in setProperties.
	 */
	protected boolean									m_bCheck = false;
	/**
	 * Loaded from bit 0x800 of m_properties. When set, the icon fills the whole object, or the
	 * padding rect if an option image is used, and the text is not shifted past the icon.
	 */
	protected boolean									m_bOverlay = false;				// ownerdraw or overlay...

	protected int										m_nFontSize = 0;
	
	/**
	 * True only when setSubProperties loaded the default nine-patch images. setBackColor then
	 * reloads them and tints them with the new colour.
	 */
	protected boolean									m_bDefaultImage = false;

	/**
	 * Icon size in pixels, computed in setProperties only outside overlay mode. The width also
	 * sets how far the text is shifted right.
	 */
	protected int										m_nImageHeight =0;
	protected int										m_nImageWidth = 0;
	
	/**
	 * The background set is chosen in onDraw by enabled and checked state. The checked and
	 * disabled images fall back to the unchecked one when their suffixed files do not load.
	 */
	protected Drawable									m_drawableUnCheck = null;
	protected Drawable									m_drawableChecked = null;
	protected Drawable									m_drawableDisable = null;
	/**
	 * The icon set, chosen the same way as the background set.
	 */
	protected Drawable									m_drawableIconUnCheck = null;
	protected Drawable									m_drawableIconChecked = null;
	protected Drawable									m_drawableIconDisable = null;

	private String										m_strBackImage = null;

	/**
	 * True when m_optionImage is not blank. Then m_backImage is the background and m_optionImage
	 * the icon; otherwise m_backImage is the icon.
	 */
	protected boolean									m_bUseIconImage = false;
	/**
	 * Set when the platform checkbox drawables are used. They have no disabled variant, so onDraw
	 * keeps the on and off icons while disabled.
	 */
	private boolean										m_bUseResourceImage = false;

	private String										m_strText = null;
	/**
	 * Raw colour value kept for getTextColor. onDraw converts it again with the current alpha on
	 * every draw.
	 */
	private long										m_textColor = 0;
	private int											m_nTextColor = Color.BLACK;
	/**
	 * Passed to drawTextWithInset: 1 normally, 0 in overlay mode.
	 */
	private int											m_nAlignment = 0;

	/**
	 * Insets turned into a rect in view coordinates. For example, a 100x40 view with 5px insets
	 * gives (5,5,95,35).
	 */
	protected Rect										m_rectPadding = null;
	protected float										m_fContentMargin = 0.0f;
	
	/**
	 * Set when the view reports its own insets. The icon then fills the height between the insets
	 * and sits at the top instead of being centred.
	 */
	protected boolean									m_bIconHeightWithMargin = false;
	
	private Paint										m_paintBack = null;
	private Paint										m_paintText = null;
	
	protected static final String						DEFAULT_DISABLE			= "default/btn_default_ds.9.png";
	protected static final String						DEFAULT_HIGHRIGHT		= "default/btn_default_dn.9.png";
	protected static final String						DEFAULT_NORMAL			= "default/btn_default.9.png";
	
	/**
	 * Icon height as a multiple of the font size when there are no view insets. For example, a
	 * 20px font gives a 30px icon.
	 */
	protected static float								IMAGERATIO = 1.5f;

	@Override
	public void setTextColor(long color) {
		m_textColor = color;
		m_nTextColor = (int)AxisColor.getColor(color, m_Prop.m_alpha);
		m_paintText.setColor(m_nTextColor);
		((subView)m_pView).postInvalidate();
	}

	@Override
	public long getTextColor() {
		return m_textColor;
	}
	
	public axCheck(Context context, foLayoutProperties layoutProperties, Rect rectView) {
		super(context, layoutProperties, rectView);

		// Class-wide insets and padding are set before the subView exists, because its
		// setProperties may replace both with the view's own insets.
		m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axCheck);
		m_rectPadding = new Rect(m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);

		// Gap between the icon and the text, converted to width units.
		m_fContentMargin = AxisLayout.sharedLayout().convertToWidth(AxisLayout.sharedLayout().getContentMargin(AxisLayout.AxClassType.axCheck));
		
		m_pView = new subView(context, layoutProperties, rectView);
	}

	@Override
	public void refresh() {
		// Dropping the press state and any pending long-tap message keeps an old press from
		// carrying over past the refresh.
		m_bPressed = false;
		m_bLongPressed = false;
		m_handlerLongTab.removeMessages(0);

		// The font size is recomputed from the point size in m_Prop, so a changed font size takes
		// effect here.
		m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
		m_paintText.setTextSize(m_nFontSize);
		
		super.refresh();
	}

	@Override
	public void clear() {
		// Only the text is cleared; the check state and the images stay.
		m_strText = null;
		refresh();
	}

	@Override
	public void free() {
		// After this the object must not be refreshed or have its text colour set, since both
		// paints are null.
		super.free();

		m_drawableChecked = null;
		m_drawableUnCheck = null;
		m_drawableDisable = null;

		m_paintBack = null;
		m_paintText = null;
		m_strText = null;
	}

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

	public void lu_settext(String text) {
		m_strText = null;
		m_strText = text;
		((subView)m_pView).postInvalidate();
	}

	public String lu_gettext() {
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

	/**
	 * Changes the state without firing EV_CLICK; only a tap fires it.
	 */
	public void lu_setchecked(boolean bCheck) {
		m_bCheck = bCheck;
		((subView)m_pView).postInvalidate();
	}

	public boolean lu_getchecked() {
		return m_bCheck;
	}

	/**
	 * Replaces only the background set; the icons stay as they are. A null name, or an image that
	 * does not load, changes nothing. With an option image in use, m_bDefaultImage is cleared so
	 * that setBackColor no longer reloads the defaults over this image.
	 */
	public void lu_setimage(String strImagename) {
		if (strImagename != null) {
			Drawable d = axImageManager.getImage(((subView)m_pView).getContext(), m_Prop.m_sdHome, strImagename.trim());
			if (d != null) {
				m_drawableUnCheck = d;
				if (m_bUseIconImage) m_bDefaultImage = false;

				m_strBackImage = null;
				m_strBackImage = strImagename.trim();
				
				String strDN = null;
				String strDS = null;
				// Name derivation: "a.9.png" gives "a_dn.9.png" and "a_ds.9.png", and "a.png"
				// gives "a_dn.png". Any other name loses its last four characters and gets
				// "_dn.png".
				if (m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6) {
					strDN = m_strBackImage.substring(0, m_strBackImage.length()- 6)+"_dn.9.png";
					strDS = m_strBackImage.substring(0, m_strBackImage.length()- 6)+"_ds.9.png";
				}
				else {
					strDN = m_strBackImage.substring(0, m_strBackImage.length()- 4)+"_dn.png";
					strDS = m_strBackImage.substring(0, m_strBackImage.length()- 4)+"_ds.png";
				}
				
				m_drawableChecked = axImageManager.getImage(((subView)m_pView).getContext(), m_Prop.m_sdHome, strDN);
				if (m_drawableChecked == null) m_drawableChecked = m_drawableUnCheck;
				
				m_drawableDisable = axImageManager.getImage(((subView)m_pView).getContext(), m_Prop.m_sdHome, strDS);
				if (m_drawableDisable == null) m_drawableDisable = m_drawableUnCheck;

				((subView)m_pView).postInvalidate();
			}
		}
	}

	public String lu_getimage() {
		return m_strBackImage;
	}

	public void lu_refresh() {
		refresh();
	}

	/**
	 * The arguments come in top, left, bottom, right order and are reordered into a Rect(left,
	 * top, right, bottom) before layout conversion. The icon size and m_bIconHeightWithMargin are
	 * not recomputed.
	 */
	public void lu_setInsets(int top, int left, int bottom, int right) {
		m_RectInsets = null;
		m_RectInsets = AxisLayout.sharedLayout().convertToRect(new Rect(left, top, right, bottom));
		m_rectPadding = new Rect(m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
		((subView)m_pView).postInvalidate();
	}

	// click event ====================================
	protected void changeCheckState() {
		// Called only from tap handling, before EV_CLICK, so event handlers already see the new
		// state.
		if (m_bCheck) {
			m_bCheck = false;
		} else {
			m_bCheck = true;
		}
	}
	
	private class subView extends axBaseView {
		public subView(Context context, foLayoutProperties layoutProperties, Rect rectView) {
			super(context, layoutProperties, rectView);
			setProperties(layoutProperties);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// While disabled, or inside the 300ms window after a click, touches go to the default
			// handling, so rapid taps cannot toggle twice.
			if (isEnable() == false || m_bClickEventDisable) return super.onTouchEvent(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (m_bPressed == false) {
					m_bPressed = true;
					// Schedules the long-tap message for 500ms later. Returning true on down lets
					// this view receive the rest of the gesture.
					m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
				}
				return true;

			case MotionEvent.ACTION_UP:
				m_bPressed = false;
				m_handlerLongTab.removeMessages(0);

				// Letting go outside the view cancels the tap without toggling.
				if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
					invalidate();
					return false;
				}
				else {
					// A release after a long press only clears the flag, so a long press never
					// toggles the check.
					if (!m_bLongPressed) {
						changeCheckState();
						
						ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
						
						// Blocks further taps until m_handlerClickDelay gets its message 300ms
						// later.
						m_bClickEventDisable = true;
						m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
					}
					else {
						m_bLongPressed = false;
					}
				}
				invalidate();

				break;

			case MotionEvent.ACTION_MOVE:
				// Sliding out of the view cancels the press and any pending long tap, so a later
				// release inside does not count as a long press.
				if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
					m_bPressed = false;
					m_bLongPressed = false;
					m_handlerLongTab.removeMessages(0);
					invalidate();
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:

				m_bPressed = false;
				m_bLongPressed = false;
				m_handlerLongTab.removeMessages(0);
				invalidate();

				break;
			}

			return false;
		}

		@SuppressLint("DrawAllocation") @Override
		protected void onDraw(Canvas canvas) {
			Drawable icon = null;
			Drawable d1 = null;
			
			if(isEnable() == false ) {
				d1 = m_drawableDisable;
			}
			else {
				if (m_bCheck) {
					d1 = m_drawableChecked;
				}
				else {
					d1 = m_drawableUnCheck;
				}
			}

			// Background ---------------------------
			if (d1 != null)	d1.setAlpha((int)(m_Prop.m_alpha * 2.55f));

			// Checked mark -------------------------
			if (m_drawableIconUnCheck != null) {
				// The platform resource icons have no disabled image, so they keep showing on or
				// off while disabled.
				if(isEnable() == false && m_bUseResourceImage == false) {
					icon = m_drawableIconDisable;
				}
				else {
					if (m_bCheck) {
						icon = m_drawableIconChecked;
					}
					else {
						icon = m_drawableIconUnCheck;
					}
				}
				
				if (icon != null) icon.setAlpha((int)(m_Prop.m_alpha * 2.55f));
			}

			// Overlay with an option image draws the background over the whole view and the icon
			// inside the padding. Without an option image, the icon itself covers the whole view.
			if (m_bOverlay) {
				if (m_bUseIconImage) {
					d1.setBounds(0, 0, m_Rect.width(), m_Rect.height());
					d1.draw(canvas);
					
					if (icon != null) {
						icon.setBounds(m_rectPadding);
						icon.draw(canvas);
					}
				}
				else {
					if (icon != null) {
						icon.setBounds(0, 0, m_Rect.width(), m_Rect.height());
						icon.draw(canvas);
					}
				}
			}
			else {
				if (d1 != null) {
					
					d1.setBounds(0,0,getWidth(), getHeight());
					d1.draw(canvas);
				}
				else {
					// With no background drawable, the view is filled with the back colour
					// instead.
					m_paintBack.setColor(getBackARGB());

					canvas.drawRect(0,  0, getWidth(), getHeight(), m_paintBack);
				}

				if (icon != null) {
					// A centred icon in a 40px-high view with a 30px icon runs from y=5 to y=35.
					if (m_bIconHeightWithMargin)
						icon.setBounds(m_RectInsets.left, m_RectInsets.top, m_nImageWidth + m_RectInsets.left, m_RectInsets.top + m_nImageHeight);
					else
						icon.setBounds(m_RectInsets.left, (m_Rect.height() - m_nImageHeight) / 2, m_nImageWidth + m_RectInsets.left, (m_Rect.height() + m_nImageHeight) / 2);
					icon.draw(canvas);
				}
			}

			
			// Text --------------------------------- 
			float fOffsetX = m_nImageWidth + m_fContentMargin;
			// In overlay mode the text is not shifted, since the icon lies behind it.
			if (m_bOverlay) fOffsetX = 0;

			// When checked, a positive m_hTextColor replaces the normal text colour.
			if(m_bCheck && m_Prop.m_hTextColor > 0){
				m_paintText.setColor((int)AxisColor.getColor(m_Prop.m_hTextColor, m_Prop.m_alpha));
			}
			else{
				m_paintText.setColor((int)AxisColor.getColor(m_textColor, m_Prop.m_alpha));
			}
			ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, fOffsetX, 0, m_Rect.width() - fOffsetX, m_Rect.height(), m_RectInsets, m_nAlignment, m_Prop.m_fontStyle, true);
		}
		
		
		@Override
		public void setProperties(foLayoutProperties layoutProperties) {
			super.setProperties(layoutProperties);

			// Insets reported by the view replace the class-wide ones and switch the icon to full
			// inset height.
			if (getRectInset() != null) {
				m_RectInsets = getRectInset();
				m_rectPadding = new Rect(m_RectInsets.left, m_RectInsets.top, m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
				m_bIconHeightWithMargin = true;
			}
			
			// pressed/disabled images sit beside the normal one with _dn / _ds suffixes
			boolean bCurrentCheck = (layoutProperties.m_properties & 4L) > 0;
			m_bCheck = bCurrentCheck;
			m_bOverlay = (layoutProperties.m_properties & 0x800L) > 0;

			m_bUseIconImage = (layoutProperties.m_optionImage != null && layoutProperties.m_optionImage.trim().length() > 0);

			String strImageDN = null;
			String strImageDS = null;
			String strImage = null;
			// Pressed and disabled names are derived here only when m_backImage serves as a
			// background, which happens when an option image is present.
			if (m_bUseIconImage && layoutProperties.m_backImage != null && layoutProperties.m_backImage.length() > 4) {
				strImage = layoutProperties.m_backImage.trim();

				if (strImage.contains(".9.png") && strImage.length() > 6) {
					strImageDN = strImage.substring(0, strImage.length()- 6) + "_dn.9.png";
					strImageDS = strImage.substring(0, strImage.length()- 6) + "_ds.9.png";
				}
				else {
					strImageDN = strImage.substring(0, strImage.length()- 4) + "_dn.png";
					strImageDS = strImage.substring(0, strImage.length()- 4) + "_ds.png";
				}
			}
			// ---------------------------------------------------------------------
			
			
			String strSelectImg = null;
			// Without an option image, m_backImage is the icon, so the _dn and _ds names are
			// derived from it as icons.
			if (m_bUseIconImage)
				strSelectImg = layoutProperties.m_optionImage;
			else
				strSelectImg = layoutProperties.m_backImage;
			
			if (strSelectImg != null) strSelectImg = strSelectImg.trim();
			
			String strSelectImgDN = null;
			String strSelectImgDS = null;
			if (strSelectImg != null && strSelectImg.trim().length() > 4) {
				if (strSelectImg.contains(".9.png") && strSelectImg.length() > 6) {
					strSelectImgDN = strSelectImg.substring(0, strSelectImg.length() - 6) + "_dn.9.png";
					strSelectImgDS = strSelectImg.substring(0, strSelectImg.length() - 6) + "_ds.9.png";
				}
				else {
					strSelectImgDN = strSelectImg.substring(0, strSelectImg.length() - 4) + "_dn.png";
					strSelectImgDS = strSelectImg.substring(0, strSelectImg.length() - 4) + "_ds.png";
				}
			}
			// --------------------------------------------------
			
			if (layoutProperties.m_data != null) {
				m_strText = null;
				m_strText = layoutProperties.m_data.trim();
			}

			// Text is aligned with code 1 beside the icon and 0 in overlay mode.
			m_nAlignment = 1;
			if (m_bOverlay) m_nAlignment = 0;
			m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(layoutProperties.m_fontSize);

			m_textColor = layoutProperties.m_textColor;
			m_nTextColor = (int)AxisColor.getColor(layoutProperties.m_textColor, layoutProperties.m_alpha);

			// The paints are created once and reused on later property updates.
			if (m_paintBack == null) m_paintBack = new Paint();
			m_paintBack.setColor(getBackARGB());
			
			Typeface fontFace = AxisFont.getInstance().getFont(layoutProperties.m_fontName, layoutProperties.m_fontStyle, 0);

			if (m_paintText == null) m_paintText = new Paint();
			m_paintText.setTextSize(m_nFontSize);
			m_paintText.setColor(m_nTextColor);
			m_paintText.setTypeface(fontFace);
			m_paintText.setAntiAlias(true);

			m_strBackImage = strImage;
			if (strImage != null) {
				m_drawableUnCheck = axImageManager.getImage(getContext(), m_Prop.m_sdHome, strImage);
				m_drawableChecked = axImageManager.getImage(getContext(), m_Prop.m_sdHome, strImageDN);
				if (m_drawableChecked == null) m_drawableChecked = m_drawableUnCheck;
				
				m_drawableDisable = axImageManager.getImage(getContext(), m_Prop.m_sdHome, strImageDS);
				if (m_drawableDisable == null) m_drawableDisable = m_drawableUnCheck;
			}
			
			if (strSelectImg != null) {
				m_drawableIconUnCheck = axImageManager.getImage(getContext(), layoutProperties.m_sdHome, strSelectImg);
				m_drawableIconChecked = axImageManager.getImage(getContext(), layoutProperties.m_sdHome, strSelectImgDN);

				if (m_drawableIconChecked == null) m_drawableIconChecked = m_drawableIconUnCheck;
				
				m_drawableIconDisable = axImageManager.getImage(getContext(), layoutProperties.m_sdHome, strSelectImgDS);
				if (m_drawableIconDisable == null) m_drawableIconDisable = m_drawableIconUnCheck;
			}
			//------------------------------------------------------------------------------------------------------
			setSubProperties(getContext(), layoutProperties, getBackARGB());
			
			// icon size follows the icon drawable's aspect ratio
			if(!m_bOverlay) {
				if (m_bIconHeightWithMargin)
					m_nImageHeight = m_Rect.height() - (m_RectInsets.top + m_RectInsets.bottom);
				else
					m_nImageHeight = (int)(m_nFontSize * IMAGERATIO);
				// The width keeps the drawable's aspect ratio. For example, a 30px height with a
				// 40x20 drawable gives a 60px width.
				m_nImageWidth = m_nImageHeight*m_drawableIconUnCheck.getMinimumWidth()/m_drawableIconUnCheck.getMinimumHeight();
			}
			// The view background is made transparent because onDraw paints the back colour or
			// background drawable itself.
			setBackgroundColor(Color.TRANSPARENT);
			setRect(m_Rect);
		}
		
		@SuppressWarnings("deprecation") @Override
		public void setBackColor(long color) {
			super.setBackColor(color);
			
			// Default images are reloaded and tinted with MULTIPLY, so the new back colour shows
			// through them.
			if(m_bDefaultImage) {
				m_drawableUnCheck = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_NORMAL);
				m_drawableUnCheck.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY); 
				m_drawableUnCheck.setAlpha((int)(m_Prop.m_alpha * 1.00f)); 

				m_drawableChecked = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_HIGHRIGHT);
				m_drawableChecked.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY); 
				m_drawableChecked.setAlpha((int)(m_Prop.m_alpha * 1.00f)); 

				m_drawableDisable = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_DISABLE);
				m_drawableDisable.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY); 
				m_drawableDisable.setAlpha((int)(m_Prop.m_alpha * 1.00f)); 

				// Without an option image, the default set also serves as the icon set.
				if (!m_bUseIconImage) {
					m_drawableIconUnCheck = m_drawableUnCheck;
					m_drawableIconChecked = m_drawableChecked;
					m_drawableIconDisable = m_drawableDisable;
				}
			}
			
			postInvalidate();
		}
	}
	
	protected void setSubProperties(Context context, foLayoutProperties layoutProperties, int color) {
		// Reset first, so the flag reflects only the defaults loaded in this call.
		m_bDefaultImage = false;
		// Overlay with an option image but no background gets the default nine-patch set, tinted
		// with the back colour.
		if (m_drawableUnCheck == null && m_bUseIconImage && m_bOverlay) {
			m_drawableUnCheck = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_NORMAL);
			m_drawableUnCheck.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
			m_drawableUnCheck.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 

			m_drawableChecked = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_HIGHRIGHT);
			m_drawableChecked.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
			m_drawableChecked.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 

			m_drawableDisable = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_DISABLE);
			m_drawableDisable.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
			m_drawableDisable.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 
			
			m_bDefaultImage = true;
		}
		
		// With no icon loaded, overlay mode uses the tinted defaults. Otherwise the platform
		// checkbox on and off drawables are used, with no disabled icon.
		if (m_drawableIconUnCheck == null) {
			if (m_bOverlay) {
				m_drawableIconUnCheck = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_NORMAL);
				m_drawableIconUnCheck.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
				m_drawableIconUnCheck.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 

				m_drawableIconChecked = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_HIGHRIGHT);
				m_drawableIconChecked.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
				m_drawableIconChecked.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 

				m_drawableIconDisable = axImageManager.getImage(context, layoutProperties.m_sdHome, DEFAULT_DISABLE);
				m_drawableIconDisable.setColorFilter(color, PorterDuff.Mode.MULTIPLY); 
				m_drawableIconDisable.setAlpha((int)(layoutProperties.m_alpha * 2.55f)); 
				
				m_bDefaultImage = true;
			} else {
				m_drawableIconUnCheck = context.getResources().getDrawable(android.R.drawable.checkbox_off_background);
				m_drawableIconUnCheck.setAlpha((int)(layoutProperties.m_alpha * 2.55f));
				m_drawableIconChecked = context.getResources().getDrawable(android.R.drawable.checkbox_on_background);
				m_drawableIconChecked.setAlpha((int)(layoutProperties.m_alpha * 2.55f));
				m_bUseResourceImage = true;
			}
		}
	}
}
