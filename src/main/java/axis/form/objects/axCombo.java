/*
 * Implements a drop-down combo box form object: the outer class holds the item lists, selection
 * and script accessors, and the inner view draws the closed box and handles touch. Items arrive
 * from layout properties, parsed in subView.setProperties, or from script through lu_setdata. Each
 * item has a raw value and a display string, kept in parallel arrays indexed by m_nSelectIndex.
 * Releasing a tap inside the view builds an AxComboDialog list in makeDialog; on dismissal,
 * dismissDialog applies a changed choice through setIndex, which fires the change event and posts
 * a redraw. m_nHitPos tells change handlers whether the last selection came from the list or from
 * script.
 */
package axis.form.objects;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Pattern;

import axis.form.define.AxisForm;
import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;
import axis.form.objects.combo.AxComboDialog;
import axis.form.util.ObjectUtils;

/**
 * axCombo Class
 */
public class axCombo extends axBaseObject {
	
	/**
	 * Values returned by lu_gethitPos: HP_DIRECT is stored when the user picks from the list,
	 * HP_SCRIPT when script calls lu_setindex, in both cases before the change event fires.
	 */
	private static final int HP_DIRECT 		= 0;
	private static final int HP_SCRIPT 	 	= 1;
	
	/**
	 * Built-in skin used when no back image loads: DEFAULT_LEFT is the tinted body, NORMAL and
	 * HIGHLIGHT are the button in normal and pressed states, DISABLE replaces the whole box when
	 * disabled.
	 */
	private static final String DEFAULT_LEFT = "default/combo_left_default.9.png";
	private static final String DEFAULT_NORMAL = "default/combo_default.png";
	private static final String DEFAULT_HIGHLIGHT = "default/combo_default_dn.png";
	private static final String DEFAULT_DISABLE = "default/combo_default_ds.9.png";
	
	/**
	 * Open list dialog; set by makeDialog and cleared again by dismissDialog or free, so a new one
	 * is built on every tap.
	 */
	private AxComboDialog 	m_dialogCombo = null;		
	
	/**
	 * Parallel arrays: the same index selects an item's display text and its raw value.
	 */
	private String[]		m_arrDispData = null;
	private String[]		m_arrRawData = null;
	
	/**
	 * Width of the default button, computed in setRect from the view height and the default
	 * image's aspect ratio; stays 0 while a back image is set.
	 */
	private int				m_nComboButtonWidth = 0;
	
	private int 			m_nSelectIndex = 0;

	private String 			m_strDisplay = null;
	
	/**
	 * Width of the text area left of the button; setRect sets it from the default button, and
	 * onDraw overwrites it when a custom button drawable is drawn.
	 */
	private int				m_nTextWidth = 0;
	/**
	 * Number of leading characters of each lu_setdata item taken as its raw value; the trimmed
	 * rest becomes the display text.
	 */
	private int 			m_nLength = 0;
	/**
	 * Rows shown in the list dialog; a value of 0 or less falls back to the item count.
	 */
	private int				m_nVisibleCount = 0;
	private int				m_nDataCount = 0;
	
	private int				m_nFontSize = 0;
	
	/**
	 * Colours are kept as longs and combined with the object alpha through AxisColor.getColor when
	 * used; the selected colour is used while pressed, the dialog colour for list rows.
	 */
	private long 			m_textColor = 0;
	private long 			m_dialogTextColor = 0;
	private long 			m_selectedTextColor = 0;
	
	/**
	 * Back image name and its derived pressed (_dn) and disabled (_ds) variants; onDraw reloads
	 * them by name on every draw.
	 */
	private String			m_strBackImage = null;
	private String			m_strDownImage = null;
	private String			m_strDisableImage = null;
	
	/**
	 * Set on touch down and kept while the dialog is open, so the box draws pressed; cleared on
	 * dismissal, on release outside, or on any other touch action.
	 */
	private boolean 		m_bPressed = false;
	
	private Drawable 		m_drawableImage = null;
	
	private Drawable		m_drawableDefaultLeft = null;
	private Drawable		m_drawableDefaultButton = null;
	
	private Drawable		m_drawableButtonNormal = null;
	private Drawable		m_drawableButtonHighlight = null;
	private Drawable 		m_drawableButtonDisable = null;
	
	private Drawable		m_drawableIconNormal = null;
	private Drawable		m_drawableIconHighlight = null;
	private Drawable 		m_drawableIconDisable = null;
	
	private Paint			m_paintBack = null;
	private Paint 			m_paintText = null;
	
	private int				m_nHitPos = 0;
	
	/**
	 * Separator set by script; while null, lu_setdata chooses a backtick or comma.
	 */
	private String			m_strSeparator = null;
	
	/**
	 * constructor method
	 * @param context
	 * @param prop
	 * @param rect
	 */
	public axCombo(Context context, fmProperties.foLayoutProperties prop, Rect rect)
	{
		super(context, prop, rect);
		
		// Insets are taken from the layout first; the subView constructor below may replace them
		// with the view's own inset in setProperties.
		m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axCombo);
		m_pView = new subView(context, prop, rect);
	}
	
	@Override
	public void setTextColor(long color)
	{
		// postInvalidate only schedules the redraw, so the colour can be set from threads other
		// than the UI thread.
		m_textColor = (int)color;
		((subView)m_pView).postInvalidate();
	}
	
	@Override
	public long getTextColor()
	{
		return m_textColor;
	}
	
	@Override
	public void clear()
	{
    	// Resets the selection and drops both arrays, so getData and lu_gettext return null until
    	// new data is set.
    	m_nSelectIndex = 0;
    	
    	m_nDataCount = 0;
    	
    	for(int i = 0; i < m_nDataCount; i++) {
    		m_arrDispData[i] = null;
    		m_arrRawData[i] = null;
    	}
    	
    	m_arrDispData = null;
    	m_arrRawData = null;
    	
    	m_strDisplay = null;
    	
    	((subView)m_pView).postInvalidate();
	}
	
	@Override
	public String getData()
	{
		// Returns null rather than throwing when there is no data or the index is past the end;
		// with 3 items, index 3 gives null.
		if(m_arrRawData == null || m_arrRawData.length <= m_nSelectIndex)
			return null;
		return m_arrRawData[m_nSelectIndex];
	}

	@Override
	public void free()
	{
		// Base resources are released first, then the list dialog, drawables, paints and image
		// names held here.
		super.free();
		
		m_arrDispData = null;
		m_arrRawData = null;
		
		m_drawableDefaultLeft = null;
		m_drawableDefaultButton = null;
		
		m_drawableImage = null;
		
		if(m_dialogCombo != null) {
    		m_dialogCombo.free();
    		m_dialogCombo = null;
    	}
		
		m_paintBack = null;
		m_paintText = null;
		
		m_strBackImage = null;
		
		m_strDisableImage = null;
		m_strDownImage = null;
	}
	
	@Override
	public void refresh()
	{
		// Recomputes the pixel size from the point size in the properties; m_paintText exists
		// because setProperties creates it during construction.
		m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
		m_paintText.setTextSize(m_nFontSize);
		super.refresh();
	}
	
	private void makeDialog()
	{
		// The dialog rect starts at the origin and is only sized like the object.
		Rect rect = new Rect(0, 0, m_Rect.width(), m_Rect.height());
		
		m_dialogCombo = new AxComboDialog((View)m_pView, rect, m_RectInsets, m_nVisibleCount, m_arrDispData);
		m_dialogCombo.setAlpha(m_Prop.m_alpha);
		
		// List and selected-row backgrounds each use an image when one is configured, otherwise a
		// paint colour.
		if(ObjectUtils.isEmpty(m_Prop.m_listImage)) {
			m_dialogCombo.setBackgroundColor(m_Prop.m_paintColor);
		} else {
			m_dialogCombo.setBackgroundImage(m_Prop.m_listImage);
		}
		
		if(ObjectUtils.isEmpty(m_Prop.m_itemImage)) {
			m_dialogCombo.setSelectedItemBackgroundColor(m_Prop.m_sPaintColor);
		} else {
			m_dialogCombo.setSelectedItemBackgroundImage(m_Prop.m_itemImage);
		}
		
		m_dialogCombo.setFont(m_Prop.m_fontName, m_Prop.m_fontStyle, m_Prop.m_dataAlignment);
		m_dialogCombo.setFontSize(m_nFontSize);
		// The list text colour set through lu_setListTextColor is read here, so it takes effect
		// the next time a list opens.
		m_dialogCombo.setTextColor((int)AxisColor.getColor(m_dialogTextColor, m_Prop.m_alpha));
		m_dialogCombo.setLineColor((int)AxisColor.getColor(m_Prop.m_hPaintColor, m_Prop.m_alpha));
		
		// The current selection is passed in before createDialog so the list opens with it marked.
		m_dialogCombo.setSelectedIndex(m_nSelectIndex);
		
		m_dialogCombo.createDialog();
		
		// Dismissal, by choice or by cancel, is routed back to dismissDialog.
		m_dialogCombo.setOnDismissListener(new DialogInterface.OnDismissListener(){

			@Override
			public void onDismiss(DialogInterface dialog) {
				dismissDialog();
			}
		});
	}
	
	private void dismissDialog()
	{
		if(m_dialogCombo == null)
			return;
		
    	// The selection is applied only when the dialog reports a change; m_nHitPos is set before
    	// setIndex so handlers of the change event see HP_DIRECT.
    	if(m_dialogCombo.getSelectionChanged())	{
    		m_nHitPos = HP_DIRECT;
			setIndex(m_dialogCombo.getSelectedIndex());
    		
    	}
    	
    	// The pressed look ends with the dialog, and the dialog is freed and dropped so the next
    	// tap builds a fresh one.
    	m_bPressed = false;
    	((subView)m_pView).postInvalidate();
    	m_dialogCombo.free();
    	m_dialogCombo = null;
	}
	
	/**
     * Set a Selected Combo Box Item
     * @param index Index of selected item
    */	
	public void setIndex(long index)
    {
    	try {
    		// Indices outside the display array are ignored with no event; with 3 items, -1 and 3
    		// both return here.
    		if(index < 0 || index >= m_arrDispData.length)
    			return;
    		
	    	m_nSelectIndex = (int)index;
	    	m_strDisplay = null;
	    	m_strDisplay = m_arrDispData[m_nSelectIndex];
	    	
	    	// selection changed event
	    	ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CHANGE);
	    	
	    	if(m_pView != null) {
	    		((subView)m_pView).post(new Runnable() {
	    			public void run() {
	    				// The runnable runs later, so it rechecks the view before redrawing.
	    				if(m_pView == null)
	    					return;
	    				
	    				((subView)m_pView).postInvalidate();
	    			}
	    		});
	    	}
    	} catch (Exception ex) {}
    }
	
	/**
	 * lu set method called from users on axScript.
	 * @param enable enable or disable
	 */
	public void lu_setenable(boolean enable)
	{
		// Script wrappers for the base-class enable and visible state.
		setEnable(enable);
	}
	
	/**
	 * lu get method called from users on axScript.
	 * @return boolean enable or disable
	 */
	public boolean lu_getenable()
	{
		return isEnable();
	}	
	
	/**
	 * lu set method called from users on axScript.
	 * @param visible visible or invisible
	 */
	public void lu_setvisible(boolean visible)
	{
		setVisible(visible);
	}
	
	/**
	 * lu get method called from users on axScript.
	 * @return boolean visible or invisible
	 */
	public boolean lu_getvisible()
	{
		return isVisible();
	}
	
	/**
     * lu_setdata support method.
     * @param data String data to be set to axCombo
    */	
	public void lu_setdata(String data)
	{
		// Empty input is ignored and the current items are kept.
		if (ObjectUtils.isEmpty(data))
			return;
		
		String[] delimit;
		// The separator is chosen in this order: the one set by script, then a backtick if the
		// data contains one, then a comma. The script separator is split on as plain text.
		if(m_strSeparator != null)
			delimit = data.split(Pattern.quote(m_strSeparator));
		else if (data.contains("`"))
			delimit = data.split("`");
		else
			delimit = data.split(",");
		
		// A string longer than m_nLength, or no data yet, rebuilds the item list; otherwise the
		// string is stored as the raw value of the selected item and its display text is left
		// unchanged. Example with m_nLength 3: "001Apple,002Pear" gives raw "001" and "002" with
		// display "Apple" and "Pear", while a later "005" replaces only the selected raw value.
		if(data.length() > m_nLength || m_arrRawData == null || m_arrRawData.length <= 0) {
			m_arrRawData = null;
			m_arrDispData = null;
			m_arrRawData = new String[delimit.length];
			m_arrDispData = new String[delimit.length];
			
			for(int i = 0; i < delimit.length; i++) {
				// An item shorter than m_nLength leaves both of its entries null.
				if(delimit[i].length() >= m_nLength){
					m_arrRawData[i] = delimit[i].substring(0, m_nLength);
					m_arrDispData[i] = delimit[i].substring(m_nLength).trim();
				}
			}
			
			m_nDataCount = delimit.length;
			
			// A visible count set earlier is kept; only an unset one follows the new item count.
			if(m_nVisibleCount <= 0)
				m_nVisibleCount = m_nDataCount;
			
			// Rebuilding always moves the selection back to the first item.
			m_nSelectIndex = 0;
			m_strDisplay = m_arrDispData[m_nSelectIndex];
		}
		else if (m_nDataCount > m_nSelectIndex) {
			m_arrRawData[m_nSelectIndex] = null;
			m_arrRawData[m_nSelectIndex] = data;
		}
		
		if(m_pView != null) {
    		((subView)m_pView).post(new Runnable() {
    			public void run() {
    				if(m_pView == null)
    					return;
    				
    				((subView)m_pView).postInvalidate();
    			}
    		});
    	}
	}
	
	/**
     * lu_getdata support method.
     * @return String return selected item`s data
    */	
	public String lu_getdata()
	{
		return getData();
	}
	
	/**
     * lu_gettext support method.
     * @return String return selected item`s display text
    */	
	public String lu_gettext()
	{
		if(m_arrDispData == null || m_arrDispData.length <= m_nSelectIndex)
			return null;
		return m_arrDispData[m_nSelectIndex];
	}
	
	public void lu_setbackgroundColor(long color)
	{
		setBackColor(color);
	}
	
	public long lu_getbackgroundColor()
	{
		return getBackColor();
	}
	
	public void lu_settextColor(long color)
	{
		setTextColor(color);
	}
	
	public long lu_gettextColor()
	{
		return getTextColor();
	}
	
	/**
     * Set selected index
     * @param index Item index
    */	
	public void lu_setindex(long index)
	{
		// The hit position is set before setIndex so the change event reports HP_SCRIPT.
		m_nHitPos = HP_SCRIPT;
		setIndex(index);
	}
	
	/**
     * Get selected item index
     * @return long selected item index
    */	
	public long lu_getindex()
	{
		return m_nSelectIndex;
	}
	
	/**
     * lu_setseparator support method.
     * @param separator set a separator string
    */	
	public void lu_setseparator(String separator)
	{
		m_strSeparator = separator;
	}
	
	public String lu_getseparator()
	{
		return m_strSeparator;
	}
	
	/**
     * lu_setListTextColor support method.
     * @param color set a text color of list
    */	
	public void lu_setListTextColor(long color)
	{
		m_dialogTextColor = color;
	}
	
	public long lu_getListTextColor()
	{
		return m_dialogTextColor;
	}
	
	/**
     * lu_setimage support method.
     * @param image_name set a image name
    */
	public void lu_setimage(String image_name)
	{
		// A null name leaves the current image unchanged; icon and button drawables are not
		// touched here.
		if(image_name == null)
			return;
		
		m_strBackImage = null;
		m_strBackImage = image_name.trim();
		
		// Variant names replace the extension: "box.9.png" gives "box_dn.9.png" and
		// "box_ds.9.png", and "box.png" gives "box_dn.png" and "box_ds.png".
		if(m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6) {
			m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length()-6)+"_dn.9.png";
			m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length()-6)+"_ds.9.png";
		} else {
			m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length()-4)+"_dn.png";
			m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length()-4)+"_ds.png";
		}
		
		((subView)m_pView).postInvalidate();
	}
	
	/**
     * lu_getimage support method.
     * @return String return the image name
    */
	public String lu_getimage()
	{
		return m_strBackImage;
	}
	
	/**
     * lu_gethitPos support method.
     * @return long return the value of hitting position
    */
	public long lu_gethitPos()
	{
		return m_nHitPos;
	}
	
	/**
     * refresh support method.
    */
	public void lu_refresh()
	{
		refresh();
	}
	
	/**
	 * axCombo`s view class
	 */
	private class subView extends axBaseView
	{
		/**
		 * Applying the properties in the constructor fills the outer object's fields, so the combo
		 * can be used as soon as it is constructed.
		 */
		public subView(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
			super(context, prop, rect);
			
			setProperties(prop);
		}
		
		@Override
		public void setProperties(fmProperties.foLayoutProperties prop)
		{
			super.setProperties(prop);
			
			if(this.getRectInset() != null)
				m_RectInsets = this.getRectInset();
			
			// A visible count of 0 or less means the list shows every entry.
			m_nVisibleCount = prop.m_visibleCount;
			m_nDataCount = prop.m_entryCount;
			
			if(m_nVisibleCount <= 0)
				m_nVisibleCount = m_nDataCount;
			
			m_nLength = prop.m_length;
			m_arrDispData = null;
			m_arrRawData = null;
			
			// Arrays are sized by the entry count; heads fill the display texts and data fills the
			// raw values, both split on commas, extra fields are dropped and missing ones stay
			// null. Example: 3 entries with head "A,B" give display {A, B, null}.
			m_arrDispData = new String[m_nDataCount];
			m_arrRawData = new String[m_nDataCount];
			
			m_nSelectIndex = prop.m_selIndex;
			
			if(prop.m_head != null && m_nDataCount > 0) {
				String[] delimit = prop.m_head.split(",");
				if(delimit.length > 0) {
					for(int i=0; i < delimit.length; i++){
						if(i >= m_nDataCount)
							break;
						m_arrDispData[i] = delimit[i];
					}
				}
			}
			
			if(prop.m_data != null && m_nDataCount > 0) {
				String[] delimit = prop.m_data.split(",");
				if(delimit.length > 0) {
					for(int i=0; i < delimit.length; i++){
						if(i >= m_nDataCount)
							break;
						m_arrRawData[i] = delimit[i];
					}
				}
			}
			
			m_strDisplay = null;
			
			// An out-of-range selected index shows the first entry instead, and "" is shown when
			// there are no entries; example: index 5 with 3 entries shows entry 0.
			if(m_nSelectIndex < m_arrDispData.length)
				m_strDisplay = m_arrDispData[m_nSelectIndex];
			else if(m_arrDispData.length > 0)
				m_strDisplay = m_arrDispData[0];
			else
				m_strDisplay = "";
			
			// A back image name needs more than 4 characters to hold an extension; its icon names
			// follow the same scheme, so "box.png" gives "box_icon.png", "box_icon_dn.png" and
			// "box_icon_ds.png".
			if(prop.m_backImage != null && prop.m_backImage.length() > 4) {
				m_strBackImage = null;
				m_strDownImage = null;
				m_strDisableImage = null;
				
				m_strBackImage = prop.m_backImage;
				String strIconNormal;
				String strIconHighlight;
				String strIconDisable;
				
				if(m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6){
					m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length()-6)+"_dn.9.png";
					m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length()-6)+"_ds.9.png";
					
					strIconNormal = m_strBackImage.substring(0, m_strBackImage.length()-6)+"_icon.png";
					strIconHighlight = strIconNormal.substring(0, strIconNormal.length()-4)+"_dn.png";
					strIconDisable = strIconNormal.substring(0, strIconNormal.length()-4)+"_ds.png";
				} else {
					m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length()-4)+"_dn.png";
					m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length()-4)+"_ds.png";
					
					strIconNormal = m_strBackImage.substring(0, m_strBackImage.length()-4)+"_icon.png";
					strIconHighlight = strIconNormal.substring(0, strIconNormal.length()-4)+"_dn.png";
					strIconDisable = strIconNormal.substring(0, strIconNormal.length()-4)+"_ds.png";
				}
				
				m_drawableIconNormal = axImageManager.getImage(getContext(), prop.m_sdHome, strIconNormal);
				m_drawableIconHighlight = axImageManager.getImage(getContext(), prop.m_sdHome, strIconHighlight);
				
				// A missing pressed or disabled icon falls back to the normal icon.
				if(m_drawableIconHighlight == null)
					m_drawableIconHighlight = m_drawableIconNormal;
				
				m_drawableIconDisable = axImageManager.getImage(getContext(), prop.m_sdHome, strIconDisable);
				
				if(m_drawableIconDisable == null)
					m_drawableIconDisable = m_drawableIconNormal;
			}
			
			String buttonImage = prop.m_optionImage;
			
			if(buttonImage != null) {
				buttonImage = buttonImage.trim();
			}

			// A button image derives its pressed and disabled names the same way, and either
			// missing one falls back to the normal button.
			if(buttonImage != null && buttonImage.trim().length() > 4) {
				String strButtonHighlight;
				String strButtonDisable;
				
				if(buttonImage.contains(".9.png") && buttonImage.length() > 6) {
					strButtonHighlight = buttonImage.substring(0, buttonImage.length()-6)+"_dn.9.png";
					strButtonDisable = buttonImage.substring(0, buttonImage.length()-6)+"_ds.9.png";
				} else {
					strButtonHighlight = buttonImage.substring(0, buttonImage.length()-4)+"_dn.png";
					strButtonDisable = buttonImage.substring(0, buttonImage.length()-4)+"_ds.png";
				}
				
				m_drawableButtonNormal = axImageManager.getImage(getContext(), prop.m_sdHome, buttonImage);
				m_drawableButtonHighlight = axImageManager.getImage(getContext(), prop.m_sdHome, strButtonHighlight);

				if(m_drawableButtonHighlight == null)
					m_drawableButtonHighlight = m_drawableButtonNormal;

				m_drawableButtonDisable = axImageManager.getImage(getContext(), prop.m_sdHome, strButtonDisable);
				
				if(m_drawableButtonDisable == null)
					m_drawableButtonDisable = m_drawableButtonNormal;
			}

			// A size of 0 or less keeps the previous font size.
			if(prop.m_fontSize > 0)
				m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(prop.m_fontSize);
			
			m_textColor = prop.m_textColor;
			// The pressed text colour falls back to the normal colour unless positive, and the
			// list colour falls back when it is 0.
			m_selectedTextColor = prop.m_hTextColor > 0 ? prop.m_hTextColor : m_textColor;
			m_dialogTextColor = prop.m_sTextColor;
			
			if(m_dialogTextColor == 0) {
				m_dialogTextColor = m_textColor;
			}
			
			setBackgroundColor(Color.TRANSPARENT);
			
			m_drawableImage = null;
			m_drawableDefaultLeft = null;
			m_drawableDefaultButton = null;
			
			if(m_strBackImage != null) {
				m_drawableImage = axImageManager.getImage(getContext(), prop.m_sdHome, m_strBackImage);
			}
			
			// Without a loaded back image the default body is tinted with the background colour by
			// MULTIPLY, and the default button is loaded only when no custom button exists.
			if(m_drawableImage == null) {
				m_drawableDefaultLeft = axImageManager.getImage(getContext(), prop.m_sdHome, DEFAULT_LEFT);
				m_drawableDefaultLeft.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY);
				
				if(m_drawableButtonNormal == null) {
					m_drawableDefaultButton = axImageManager.getImage(getContext(), prop.m_sdHome, DEFAULT_NORMAL);
				}
			}
			
			Typeface tf = AxisFont.getInstance().getFont(m_Prop.m_fontName, m_Prop.m_fontStyle, 0);
			
			// Paints are created once and reused when properties are applied again.
			if(m_paintBack == null)
				m_paintBack = new Paint();
			
			m_paintBack.setColor(getBackARGB());
			
			if(m_paintText == null)
				m_paintText = new Paint();
			
			m_paintText.setTextSize(m_nFontSize);
			m_paintText.setTypeface(tf);
			m_paintText.setAntiAlias(true);
			
			setBackgroundColor(Color.TRANSPARENT);
			
			// setRect runs last so the default button width is computed from the drawables loaded
			// just above.
			setRect(m_Rect);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// A disabled combo leaves all touches to the base view.
			if(!isEnable())
				return super.onTouchEvent(event);
			
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(!m_bPressed)
						m_bPressed = true;
					invalidate();
					
					// Returning true on the down event keeps the view receiving the release that
					// opens the list.
					return true;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					if(!m_bPressed)
						break;
					
					// A release outside the view or with no items cancels the press without
					// opening the list.
					if((event.getX() < 0) || (event.getX() > getWidth()) || (event.getY() < 0) || (event.getY() > getHeight())
							|| (m_nDataCount <= 0)) {
						m_bPressed = false;
						invalidate();
						break;
					}
					
					// m_bPressed stays true while the list is open and is cleared by
					// dismissDialog.
					makeDialog();
					invalidate();
					
					break;
				default:
					m_bPressed = false;
					invalidate();
					break;
			}
			return super.onTouchEvent(event);
		}	
		
		/**
		 * Override onDraw method of View class
		 */
		@Override
		protected void onDraw(Canvas canvas)
		{			
			Drawable buttonDrawable;
			Drawable iconDrawable;
			
			// Disabled: the body uses the _ds image, then the plain back image, then the tinted
			// default disabled skin; the text paint keeps its last colour.
			if(!isEnable()) {
				m_drawableImage = null;
				
				if(m_strBackImage != null) {
					m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strDisableImage);
					if(m_drawableImage == null)
						m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strBackImage);
				}
				if(m_drawableImage == null) {
					m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_DISABLE);
					m_drawableImage.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY);
				}
				
				buttonDrawable = m_drawableButtonDisable;
				iconDrawable = m_drawableIconDisable;
			}
			else if(m_bPressed) {
				m_drawableImage = null;
				
				if(m_strBackImage != null) {
					m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strDownImage);
					if(m_drawableImage == null)
						m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strBackImage);
				}
				
				// With no back image the default body and the pressed default button are drawn at
				// once; the button is inset 1 pixel at top and bottom and sits right of the text
				// area.
				if(m_drawableImage == null) {
					m_drawableDefaultButton = null;
					m_drawableDefaultButton = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_HIGHLIGHT);
					m_drawableDefaultButton.setBounds(m_Rect.width()-m_nComboButtonWidth-1, 1, m_Rect.width(), m_Rect.height()-1);
					m_drawableDefaultButton.setAlpha((int)((float)m_Prop.m_alpha*2.55f));
					
					m_drawableDefaultLeft.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY);
					
					m_drawableDefaultLeft.draw(canvas);
					m_drawableDefaultButton.draw(canvas);
				}
				
				buttonDrawable = m_drawableButtonHighlight;
				iconDrawable = m_drawableIconHighlight;
				
				m_paintText.setColor((int)AxisColor.getColor(m_selectedTextColor, m_Prop.m_alpha));
			}
			else {				
				m_drawableImage = null;
				
				if(m_strBackImage != null) {
					m_drawableImage = axImageManager.getImage(getContext(), m_Prop.m_sdHome, m_strBackImage);
				}
				
				if(m_drawableImage == null) {
					m_drawableDefaultButton = null;
					m_drawableDefaultButton = axImageManager.getImage(getContext(), m_Prop.m_sdHome, DEFAULT_NORMAL);
					m_drawableDefaultButton.setBounds(m_Rect.width() - m_nComboButtonWidth - 1, 1, m_Rect.width(),
							m_Rect.height() - 1);
					m_drawableDefaultButton.setAlpha((int) ((float) m_Prop.m_alpha * 2.55f));

					m_drawableDefaultLeft.setColorFilter(getBackARGB(), PorterDuff.Mode.MULTIPLY);

					m_drawableDefaultLeft.draw(canvas);
					m_drawableDefaultButton.draw(canvas);
				}
				
				iconDrawable = m_drawableIconNormal;
				buttonDrawable = m_drawableButtonNormal;

				m_paintText.setColor((int) AxisColor.getColor(m_textColor, m_Prop.m_alpha));
			}
			
			// Alpha is scaled from m_Prop.m_alpha by 2.55; 100 gives 255 and 50 gives 127.
			if(m_drawableImage != null) {
				m_drawableImage.setAlpha((int)((float)m_Prop.m_alpha*2.55f));
				// Without a button drawable the body fills the view; otherwise it is drawn below,
				// once the button width is known.
				if(buttonDrawable == null) {
					m_drawableImage.setBounds(0, 0, m_Rect.width(), m_Rect.height());	
					m_drawableImage.draw(canvas);
				}
			}
			
			if(buttonDrawable != null) {
				buttonDrawable.setAlpha((int)((float)m_Prop.m_alpha*2.55f));
				// The button keeps its aspect ratio at full view height; a 40x60 drawable in a 90
				// pixel view is 60 wide, and the text area takes the remaining width. Multiplying
				// first keeps integer precision.
				int width =  m_Rect.height()*buttonDrawable.getMinimumWidth()/buttonDrawable.getMinimumHeight();
				m_nTextWidth = m_Rect.width()-width;
				
				if(m_drawableImage != null) {
					m_drawableImage.setBounds(0, 0, m_nTextWidth, m_Rect.height());
					m_drawableImage.draw(canvas);
				}
				
				buttonDrawable.setBounds(m_nTextWidth, 0, m_Rect.width(), m_Rect.height());
				buttonDrawable.draw(canvas);
			}
			
			// The icon is scaled to the view height and right-aligned over the button area; it
			// does not change the text width.
			if(iconDrawable != null) {
				float scale_width = (float)iconDrawable.getMinimumWidth()*m_Rect.height()/iconDrawable.getMinimumHeight();
				iconDrawable.setAlpha((int)((float)m_Prop.m_alpha*2.55f));
				iconDrawable.setBounds((int)(m_Rect.width()-scale_width), 0, m_Rect.width(), m_Rect.height());
				iconDrawable.draw(canvas);
			}
			
			// The selected text is drawn inside the text area only, with the object insets and
			// alignment.
			ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strDisplay, 0, 0, m_nTextWidth, m_Rect.height(), m_RectInsets, m_Prop.m_dataAlignment,
					m_Prop.m_fontStyle, true);
		}
		
		/**
		 * Override setRect method of axBaseView class
		 */
		@Override
		public void setRect(Rect rect) {
			super.setRect(rect);
			
			// The default button is 2 pixels shorter than the view, matching its 1 pixel inset in
			// onDraw; a 20x40 image in a 42 pixel view gives a width of 20, and the left body
			// takes the rest.
			if(m_strBackImage == null && m_drawableDefaultButton != null) {
				m_nComboButtonWidth = (rect.height()-2)*m_drawableDefaultButton.getMinimumWidth()/m_drawableDefaultButton.getMinimumHeight();
			
				m_drawableDefaultLeft.setBounds(0, 0, rect.width()-m_nComboButtonWidth, rect.height());	
			}
			
			// When a back image is set the button width keeps its earlier value, 0 unless it was
			// computed before.
			m_nTextWidth = rect.width()-m_nComboButtonWidth;
		}
	}
}
