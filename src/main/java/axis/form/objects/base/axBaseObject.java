/*
 * Keeps one form object's layout properties and rectangles and forwards display state to a view
 * that implements axBaseViewInterface. The constructor works on its own copy of the given
 * properties, and reload rebuilds that copy from the inherited m_foLayout and pushes it to the
 * view. setRect and refresh call the view directly, while the other forwarding methods return
 * defaults when no view is attached. Two Handlers hold touch state shared with event code: one
 * raises the long-tap event while the object is still pressed, the other clears the
 * click-suppression flag reported by skipClickEvent.
 */
package axis.form.objects.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import axis.common.AxisPush;
import axis.common.fmProperties;
import axis.form.define.AxisForm;
import axis.form.util.ObjectUtils;

import java.util.ArrayList;

/**
 *  OP에서 사용하는 모든 데이터를 관리하고 그래픽을 뷰에 넘긴다.
 */
public abstract class axBaseObject extends AxisForm
{
	protected static final String SEPERATOR_TAB = "\t";
	protected static final String SEPERATOR_NEWLINE = "\n";
	protected static final String SEPERATOR_COMMA = ",";
	protected static final String SEPERATOR_COLON = ":";
    protected static final String SIGN_PLUS = "+";
    protected static final String SIGN_MINUS = "-";
    
	public static final String EXTENSION_ICON_IMAGE = "_icon.png";
	protected static final String EXTENSION_DISABLE_IMAGE = "_ds.png";
	protected static final String EXTENSION_HIGHLIGHT_IMAGE = "_dn.png";
	protected static final String EXTENSION_IMAGE = ".png";
	/**
	 * Equals the length of ".png", the suffix length to strip from a plain image name.
	 */
	protected static final int EXTENSION_LENGTH = 4;

	protected static final String EXTENSION9_DISABLE_IMAGE = "_ds.9.png";
	protected static final String EXTENSION9_HIGHLIGHT_IMAGE = "_dn.9.png";
	protected static final String EXTENSION9_IMAGE = ".9.png";
	/**
	 * Equals the length of ".9.png", the suffix length for nine-patch image names.
	 */
	protected static final int EXTENSION9_LENGTH = 6;
	
	protected static final int BLINK_STYLE_FILL = 0;
	protected static final int BLINK_STYLE_RECT = 1;
	
	/**
	 * Holds the outer object so the anonymous Handler can pass it to ObjectUtils.eventCall, where
	 * this would mean the Handler.
	 */
	protected AxisForm m_pSelf = null;
	protected fmProperties.foLayoutProperties m_Prop = null;
	protected Rect m_Rect = null;
	protected Rect m_RectInsets = null;	//margin
	protected axBaseViewInterface m_pView = null;

	protected static final float ALPHA_ANDROID_MAX = 255.0f;
	protected static final float ALPHA_BUILDER_MAX = 100.0f;
	
	// click flag
	public boolean m_bPressed = false;
	protected boolean m_bLongPressed = false;
	/**
	 * Reported by skipClickEvent; the click-delay handler sets it back to false when its message
	 * arrives.
	 */
	protected boolean m_bClickEventDisable = false;
	protected static final long LONGTAB_DELAY = 500;
	protected static final long CLICK_DELAY = 300;
	protected Handler m_handlerLongTab = null;
	protected Handler m_handlerClickDelay = null;
	
	
	public axBaseObject(Context context, fmProperties.foLayoutProperties prop, Rect r)
	{
		super(context, prop, r);
		m_pSelf = this;
		// Works on a copy so that changes made through m_Prop leave the caller's properties
		// untouched.
		m_Prop = cloneProperty(prop);
		m_Rect = r;
		
		// The no-argument Handler binds to the calling thread's Looper and throws RuntimeException
		// on a thread without one; catching it still builds the object, with the handlers left
		// null.
		try {
			m_handlerLongTab = new Handler() {
				public void handleMessage(Message msg) {
					// A message that arrives after the press is released is ignored, so a quick
					// tap never fires EV_LONGTAP.
					if( !m_bPressed ) return;
					// 102: long click event
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_LONGTAP);
					m_bLongPressed = true;
                    return;
				}
			};

			// clickDelay handler 
			m_handlerClickDelay = new Handler() {
				public void handleMessage(Message msg)
				{
					if (m_bClickEventDisable)
					{
						m_bClickEventDisable = false;
					} 
				}
			};
		} catch(RuntimeException e) {
		}
	}
	
	public View getView()
	{
		// Returns null when no view is attached or when the attached implementation is not an
		// Android View.
		if(m_pView!=null&&m_pView instanceof View) return (View) m_pView;
		return null;
	}
	
	public Rect getRect(boolean bProp)
	{
		// true gives the designed rectangle from the cloned properties; false gives the current
		// one from the constructor or setRect.
		if(bProp) return m_Prop.m_rect;
		return m_Rect;
	}

	public void setRect(Rect r)
	{
		m_Rect =null;
		m_Rect = r;
		// The new rectangle also reaches the view, which turns it into layout parameters.
		m_pView.setRect(m_Rect);
	}
	
	public boolean isVisible()
	{	
		// Before a view is attached or after free, the object reports itself hidden, and isEnable
		// below likewise reports disabled.
		if(m_pView==null)	return false;
		return m_pView.isVisible();
	}
	
	public void setVisible(boolean b)
	{
		if(m_pView==null) return;
		m_pView.setVisible(b);
	}

	public boolean isEnable()
	{
		if(m_pView==null)	return false;
		return m_pView.isEnable();
	}

	public void setEnable(boolean b)
	{
		if(m_pView==null) return;
		m_pView.setEnable(b);
	}

	public void setBackColor(long color)
	{
		if(m_pView==null) return;
		m_pView.setBackColor(color);
	}

	public long getBackColor()
	{
		if(m_pView==null) return 0;
		return m_pView.getBackColor();
	}
	
	/**
	 * This base draws no text, so it reports 0 and the setter ignores its argument.
	 */
	public long getTextColor()
	{
		return 0;
	}
	
	public void setTextColor(long color)
	{
	}
	
	/**
	 * postInvalidate queues a redraw, so this may be called off the UI thread.
	 */
	public void refresh()
	{
		((View)m_pView).postInvalidate();
	}
	
	public void reload()
	{
		// Throws away any changes to m_Prop by cloning the layout properties again, then reapplies
		// visibility, alpha, color and margin through setProperties.
		if(m_foLayout==null||m_pView==null) return;
		m_Prop = null;
		m_Prop = cloneProperty(m_foLayout);
		m_pView.setProperties(m_Prop);
	}
	
	public void free()
	{
		// After this, getName returns null and the forwarding methods fall back to their defaults.
		m_Rect = null;
		m_Prop = null;
		m_pView = null;
	}

	public void timeout(int nTimeID)
	{
	}
	
	public void setFocus()
	{
	}
	
	// r.right and r.bottom hold width and height
	public void setLayout(Rect r, boolean bShow)
	{
		// Turns width and height into right and bottom: r = (10, 20, 100, 50) becomes Rect(10, 20,
		// 110, 70).
		setRect(new Rect(r.left, r.top, r.left+r.right, r.top+r.bottom));
		setVisible(bShow);
	}
	

	/**
	 * The data, grid and item methods below do nothing or return null or 0 in this base.
	 */
	public void setData(String data, boolean bToProp)
	{
	}

	public void setData(byte[] data, int offset, int length) {
		
	}
	
	public String getData()
	{
		return null;
	}
	
	public void pushData(String data)
	{
	}
	
	public void pushItemData(String data, int nRow, int nCol)
	{
	}

	public void setAllData(String data)
	{
	}

	public void setAllCurrentData(String data)
	{
	}

	public void setItemData(String data, int row, int col, boolean bProp)
	{
	}

	public String getItemData(int row, int col)
	{
		return null;
	}
	
	public void clear()
	{
	}
		
	public void setDomino()
	{
	}

	public Message getHitPos()
	{
		return null;
	}
	
	public int getRowCount()
	{
		return 0;
	}
	
	public int getColCount()
	{
		return 0;
	}
	
	public int getValidRowCount()
	{
		return 0;
	}
	
	public int getGridHeaderLength()
	{
		return 0;
	}
	
	public String getGridHeader()
	{
		return null;
	}
	
	public void setGridHeader(String head)
	{
	}
	
	public void pushObject(String fomId, ArrayList<AxisPush> oList, AxisPush ap)
	{
	}

	public void remove(int nIndex)
	{
	}

	public void insert(int nIndex, String data)
	{
	}
	
    public String getName()
    {
    	if(m_Prop==null) return null;
    	return m_Prop.m_name;
    }
    
	/**
	 * true while a click should be skipped, until the click-delay handler clears the flag.
	 */
	public boolean skipClickEvent()
    {
    	return m_bClickEventDisable;
    }
	
	/**
	 * Copies each field into a fresh properties object; primitive and other fields are assigned
	 * directly, strings and the rectangle are copied when present.
	 */
	private fmProperties.foLayoutProperties cloneProperty(fmProperties.foLayoutProperties in)
	{
		fmProperties.foLayoutProperties out = new fmProperties.foLayoutProperties();
	    out.m_alpha= in.m_alpha;
	    out.m_attribute= in.m_attribute;
	    out.m_autoNumber= in.m_autoNumber;
	    out.m_border= in.m_border;
	    out.m_bPaintColor= in.m_bPaintColor;
	    out.m_cellHeight= in.m_cellHeight;
	    out.m_cellKind= in.m_cellKind;
	    out.m_colCount= in.m_colCount;
	    out.m_dataAlignment= in.m_dataAlignment;
	    out.m_digit= in.m_digit;
	    out.m_downColor= in.m_downColor;
	    out.m_entryCount= in.m_entryCount;
	    out.m_fixedColumn= in.m_fixedColumn;
	    out.m_fixedRow= in.m_fixedRow;
	    out.m_fontSize= in.m_fontSize;
	    out.m_fontStyle= in.m_fontStyle;
	    out.m_headAlignment= in.m_headAlignment;
	    out.m_headHeight= in.m_headHeight;
	    out.m_hPaintColor= in.m_hPaintColor;
	    out.m_hTextColor= in.m_hTextColor;
	    out.m_imageAlign= in.m_imageAlign;
	    out.m_isEdit= in.m_isEdit;
	    out.m_kind= in.m_kind;
	    out.m_length= in.m_length;
	    out.m_lineThick= in.m_lineThick;
	    out.m_optionType= in.m_optionType;
	    out.m_paintColor= in.m_paintColor;
	    out.m_properties= in.m_properties;
	    out.m_rts= in.m_rts;
	    out.m_selectionStyle= in.m_selectionStyle;
	    out.m_selIndex= in.m_selIndex;
	    out.m_sPaintColor= in.m_sPaintColor;
	    out.m_sTextColor= in.m_sTextColor;
	    out.m_subAttribute= in.m_subAttribute;
	    out.m_textColor= in.m_textColor;
	    out.m_upColor= in.m_upColor;
	    out.m_visibleCount= in.m_visibleCount;
	    out.m_blinkStyle= in.m_blinkStyle;
	    out.m_chartlimit = in.m_chartlimit;

	    // A null string is not copied, so the field keeps whatever default the new object has.
	    if (in.m_backImage!=null) out.m_backImage = new String(in.m_backImage);
	    if (in.m_data!=null) out.m_data = new String(in.m_data);
	    if (in.m_domino!=null) out.m_domino = new String(in.m_domino);
	    if (in.m_editFormat!=null) out.m_editFormat = new String(in.m_editFormat);
	    if (in.m_fontName!=null) out.m_fontName = new String(in.m_fontName);
	    if (in.m_gridComboText!=null) out.m_gridComboText = new String(in.m_gridComboText);
	    if (in.m_head!=null) out.m_head = new String(in.m_head);
	    if (in.m_hint!=null) out.m_hint = new String(in.m_hint);
	    if (in.m_itemImage!=null) out.m_itemImage = new String(in.m_itemImage);
	    if (in.m_listImage!=null) out.m_listImage = new String(in.m_listImage);
	    if (in.m_Margin!=null) out.m_Margin = new String(in.m_Margin);
	    if (in.m_name!=null) out.m_name = new String(in.m_name);
	    if (in.m_optionImage!=null) out.m_optionImage = new String(in.m_optionImage);
	    if (in.m_sdHome!=null) out.m_sdHome = new String(in.m_sdHome);
	    //Rect
        if (in.m_rect!=null) out.m_rect = new Rect(in.m_rect);
        // ArrayList.clone is shallow: the list is new but its elements are shared with the source.
        if (in.m_item!=null) out.m_item = (ArrayList) in.m_item.clone();

	    return out;
	}
	
}
