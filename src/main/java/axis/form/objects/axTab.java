/*
 * Renders a horizontally scrolling strip of tabs on a form and reports taps on them as click
 * events. Tabs come from a data string of separator-delimited "flag:id[:link]" entries and a
 * matching head string of names. subView parses these, measures each tab into a Rect held in
 * tabInfo, and sizes the inner tabView to the total width so the HorizontalScrollView can scroll
 * it. tabView paints the tabs and edge arrows and turns touches, including those subScrollView
 * forwards, into tabClick calls that update selection fields shared by all inner classes. The lu_
 * methods let scripts change data, names, visibility, images and selection, and a saved tab order
 * is loaded through form events in getView and written back in free.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import axis.common.AxisColor;
import axis.common.AxisEvents;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.define.AxisForm;
import axis.form.objects.base.axBaseLayout;
import axis.form.objects.base.axBaseObject;
import axis.form.util.ObjectUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

@SuppressLint({ "Override", "ViewConstructor" })
public class axTab extends axBaseObject
{
	// Gap between an icon and its label in drawTab: 10 layout units, converted to screen width
	// once for the class.
	private static final float INTERVEL_ICON_TEXT = AxisLayout.sharedLayout().convertToWidth(10);

	// Default arrow image paths and sizes. setArrowImage replaces them for every tab created
	// afterwards, because setProperties copies them into the per-instance m_strArrow and m_nArrow
	// fields. A width or height of 0 makes drawArrow derive the size from the font and the image.
	private static String ARROW_LEFT = "default/default_arrow_left.png";
	private static String ARROW_RIGHT = "default/default_arrow_right.png";
	
	private static int ARROW_PADDING = 8;
	private static int ARROW_WIDTH;
	private static int ARROW_HEIGHT;
	// Delimiter between tab entries in the data and head strings. It is matched literally through
	// Pattern.quote, while fields inside one entry are always split on ":".
	private String m_strSeparator = ",";

	private float m_fontSize;
	
	private Paint m_paintText = null;
	private Paint m_paintBack = null;
	private Paint m_paintLine = null;
	private float m_nPadding = 0;
	
	private String m_strArrowLeft = null;
	private String m_strArrowRight = null;
	private float m_nArrowPadding = 0;
	private float m_nArrowWidth = 0;
	private float m_nArrowHeight = 0;
			
	private boolean m_bSetting = false;
	
	private int m_textColor = 0;
	private int m_sFontColor = 0;
	// One entry per data item, in data order, including hidden ones. m_nSelectedIndex and
	// findIndex use indices into this array.
	private tabInfo[] m_arrInfo = null;

	// Selected position in m_arrInfo and the id of that entry. lu_getid reads the id, and
	// setTabOrderInfo uses it to find the same tab in a reordered list.
	private int m_nSelectedIndex = -1;
	private int m_nSelectedID = 1;
	// Index under the finger at ACTION_DOWN. ACTION_UP clicks only if its own index matches this
	// one, and cancel and a completed up both reset it to -1.
	private int m_nClickedIndex = -1;
	// Set to 0 after a tab click and to 1 after a settings button click; reported through
	// getHitPos and lu_gethitPos.
	private int m_nHitPos = 0;
	// Right edge of a tab to bring into view once the scroll view has been laid out. lu_setid sets
	// it while the content still has zero width, and subScrollView.onLayout consumes it.
	private int m_nScrollOffset = 0;

	private String m_strFormName = null;
	private String m_strOrderInfo = null;
	// Built in setProperties as data, then a tab character, then head, which is the same layout
	// setTabOrderInfo splits. getView compares it with the stored copy to decide whether a saved
	// order still applies.
	private String m_strInitialInfo = null;
	// Set by lu_setOrderInfo so that free writes m_strOrderInfo back through saveTabOrderInfo.
	private boolean m_bChangeOrderInfo = false;
	private static final String TABORDER_SAVEKEY = "TAB";
	private static final String TABORDER_INITKEY = "INIT";
	private static final String TABSEPARATOR_COLON = ":";
	private static final String TABSEPARATOR_COMMA = ",";
	

	private String m_strBackImage = null;
	private String m_strDownImage = null;
	private String m_strDisableImage = null;
	private Drawable m_drawableImageArrowLeft = null;
	private Drawable m_drawableImageArrowRight = null;

	// Icon data keyed by tab id, not by index. setTabInfo adds an empty entry for each parsed id
	// that has none, so the width and draw lookups find an entry.
	private HashMap<Integer, IconInfo> m_hashIconInfo = null;
	
	// Per-tab state. rect is in tabView content coordinates and stays null for an entry that was
	// hidden when the data was parsed. The three image fields are per-tab overrides set by
	// lu_setImage; drawTab falls back to the shared images when they are null.
	private class tabInfo
	{
		private int id = 0;
		private Rect rect = null;
		private boolean visible = true;
		private String name = "";
		private String link = "";
		private String backImage = null;
		private String downImage = null;
		private String disableImage = null;
	}
			
	// The inner subView runs setProperties inside its own constructor, so parsing and measuring
	// happen before m_pView is assigned here. Posted runnables run after this assignment, and the
	// one in setTabInfo returns early if m_pView is null.
	public axTab(Context context, fmProperties.foLayoutProperties properties, Rect Rect) 
	{
		super(context, properties, Rect);
		m_pView = new subView(context, properties, Rect);
	}
	
	@SuppressWarnings("unused")
	private class subView extends axBaseLayout
	{		
		private tabView m_tabView;
		private subScrollView m_svHorizon;		
		private axButton m_btSetting;

		private String m_strData;
		private String m_strHead;
		
		private int m_nScrollViewOffset;
		private int m_nTabViewWidth;		

		/**
		 * Parses the layout properties into paints, images, icons and tab rects. The scroll view
		 * and tab view are built only on the first call, and later calls reuse them. It expects
		 * m_strData to hold "flag:id" entries and m_selIndex to be a valid index, because both are
		 * read directly.
		 */
		@Override
		@SuppressLint("UseSparseArrays") 
		public void setProperties(fmProperties.foLayoutProperties properties)
		{
			super.setProperties(properties);

			m_strArrowLeft = ARROW_LEFT;
			m_strArrowRight = ARROW_RIGHT;
			m_nArrowPadding = AxisLayout.sharedLayout().convertToWidth(ARROW_PADDING);
			m_nArrowWidth = AxisLayout.sharedLayout().convertToWidth(ARROW_WIDTH);
			m_nArrowHeight = AxisLayout.sharedLayout().convertToHeight(ARROW_HEIGHT);

			// A per-object inset, when present, replaces the class default loaded in the
			// constructor, and the horizontal padding used by setTabInfo follows it.
			if (getRectInset() != null)
			{
				m_RectInsets = getRectInset();
				m_nPadding = m_RectInsets.left + m_RectInsets.right;
			}
			
			m_strData = properties.m_data;
			m_strHead = properties.m_head;
			
			m_strBackImage = properties.m_backImage;			
			
			// Names whose trimmed length is under 5 are dropped. Down and disabled variants are
			// derived by suffix: "tab.9.png" loses its last 6 characters and becomes
			// "tab_dn.9.png" and "tab_ds.9.png"; "tab.png" loses 4 and becomes "tab_dn.png" and
			// "tab_ds.png".
			if (m_strBackImage != null && m_strBackImage.trim().length() < 5)
				m_strBackImage = null;
			
			if (m_strBackImage != null)
			{
				m_strBackImage = m_strBackImage.trim();
				if (m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6)
				{
					m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_dn.9.png";
					m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_ds.9.png";
				}
				else 
				{
					m_strDownImage = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_dn.png";
					m_strDisableImage = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_ds.png";
				}
			}
							
			// Flag bit 0x800 in the property mask turns on the square settings button placed after
			// the last tab.
			if ((properties.m_properties & 0x800L) > 0)
				m_bSetting = true;
			else
				m_bSetting = false;
			
			m_strInitialInfo = m_strData + "\t" + m_strHead;			
			
			// With a zero-height rect the font size is left as it was, which is 0 on the first
			// call.
			if (properties.m_rect.height() > 0)
				m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(properties.m_fontSize);
			
			m_textColor = (int)properties.m_textColor;
			m_sFontColor = (int)properties.m_sTextColor;
							
			// Paints are created once and kept across calls. The line alpha scales m_alpha from a
			// 0 to 100 range up to 0 to 255.
			if (m_paintLine == null)
			{
				m_paintLine = new Paint();
				m_paintLine.setColor(0xff999999);
				m_paintLine.setAlpha((int)(properties.m_alpha / 100 * 255.0F));
			}
							
			if (m_paintBack == null)
				m_paintBack = new Paint();
			
			if (m_paintText == null)
				m_paintText = new Paint();
			
			// Fake bold is applied only for BOLD_ITALIC when the loaded typeface is not bold
			// itself; a plain BOLD style relies on the typeface.
			Typeface font = AxisFont.getInstance().getFont(m_Prop.m_fontName, m_Prop.m_fontStyle, Typeface.NORMAL);
			
			if (m_Prop.m_fontStyle == Typeface.BOLD_ITALIC)
			{
				if (!font.isBold())
					m_paintText.setFakeBoldText(true);
			}
					
			// The text size must be set before setTabInfo runs below, because tab widths come from
			// measureText on this paint.
			m_paintText.setTextAlign(Paint.Align.CENTER);
			m_paintText.setTextSize(m_fontSize);
			m_paintText.setTypeface(font);
			m_paintText.setAntiAlias(true);
			
			// The tab view sits inside the horizontal scroll view so that a strip wider than the
			// object can be scrolled. Both are transparent so the object's own background shows
			// through.
			if (m_svHorizon == null)
			{
				FrameLayout.LayoutParams mLParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP|Gravity.LEFT);
				m_svHorizon = new subScrollView(getContext());
				m_svHorizon.setLayoutParams(mLParams);
				
				m_svHorizon.setFadingEdgeLength(0);
				m_svHorizon.setHorizontalScrollBarEnabled(false);
				m_svHorizon.setHorizontalFadingEdgeEnabled(false);
				
				m_svHorizon.setBackgroundColor(Color.TRANSPARENT);
				addView(m_svHorizon);
			}
			
			if (m_tabView == null)
			{
				m_tabView = new tabView(getContext());
				m_tabView.setBackgroundColor(Color.TRANSPARENT);
				m_svHorizon.addView(m_tabView);
			}
						
			// Collects the id of each data entry so that icon i from m_itemImage is stored under
			// the id of entry i. For example, data "1:10,1:20" with images "a.png,b.png" stores
			// a.png under id 10 and b.png under id 20.
			String[] arrDatas = m_strData.split(Pattern.quote(m_strSeparator));
			Integer[] arrIntDatas = new Integer[arrDatas.length];
			
			for (int i=0; i < arrDatas.length; i++)
			{
				String[] arrTemp = arrDatas[i].split(":");
				int nId = Integer.parseInt(arrTemp[1]);
				arrIntDatas[i] = nId;
			}
				
			// The icon map is rebuilt on every call, so icons from an earlier call are dropped.
			m_hashIconInfo = new HashMap<Integer, IconInfo>();
			String[] arrName;
		
			if (m_Prop.m_itemImage == null) arrName = null;
			else arrName = m_Prop.m_itemImage.split(",");
			
			if (arrName != null)
			{
				for (int i=0; i < arrName.length; i++)
				{
					IconInfo icon = new IconInfo();
					if (arrName[i] != null && arrName[i].trim().length() > 0)
						icon.iconImage = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, arrName[i]);					
					
					// Icons are scaled to the inset content height while keeping their aspect
					// ratio. With height 40, insets 4 and 4, and a 20 by 10 image, the icon is 32
					// high and 64 wide.
					float nHeight = m_Rect.height() - (m_RectInsets.top + m_RectInsets.bottom);
					icon.iconWidth = (icon.iconImage == null) ? 0 : nHeight * icon.iconImage.getMinimumWidth() / icon.iconImage.getMinimumHeight();
					
					// For names over 4 characters a "_dn" variant is tried for the selected state,
					// using the same suffix rule as the back image. If that variant does not load,
					// the normal icon is used.
					if (arrName[i].length() > 4)
					{
						String strSelectedImage;
						
						if (!arrName[i].contains(".9.png") || arrName[i].length() <= 6)
							strSelectedImage = arrName[i].substring(0, arrName[i].length() - 4) + "_dn.png";
						else
							strSelectedImage = arrName[i].substring(0, arrName[i].length() - 6) + "_dn.9.png";
						icon.iconSelectedImage = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strSelectedImage);
					}
					
					if (icon.iconSelectedImage == null)
						icon.iconSelectedImage = icon.iconImage;
					
					m_hashIconInfo.put(arrIntDatas[i], icon);
				}
			}
									
			// Tabs must be built before the selection is read, because the selected id comes from
			// m_arrInfo.
			setTabInfo(true);
			
			m_nSelectedIndex = properties.m_selIndex;
			m_nSelectedID = m_arrInfo[m_nSelectedIndex].id;
			
			adjustScrollView();
		}
				
		public subView(Context context, fmProperties.foLayoutProperties properties, Rect rect) 
		{
			super(context, properties, rect);			
			
			// Class default insets from the shared layout are loaded before setProperties, so
			// measuring has padding even when the object defines none.
			m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axTab);
			m_nPadding = m_RectInsets.left + m_RectInsets.right;
			
			setProperties(properties);
		}
		
		/**
		 * Builds or re-measures the tab rects, then, on the UI queue, resizes the tab view and
		 * places the settings button. With Init true it re-parses m_strData and m_strHead and
		 * rebuilds m_arrInfo. With Init false it keeps the entries and only lays out the visible
		 * ones again.
		 */
		private void setTabInfo(boolean Init)
		{
			// nCnt != 0 means fixed-width columns (m_colCount per view width)
			int nCnt = 0;
			int nVisibleCnt = 0;
			float fWidth = 0;
			float nLastX = 0;
			float nAddSize = 0;
			float nTabSize = 0;
						
			// Flag bit 0x40 with a positive column count switches to equal widths; for example, a
			// 300 wide object with 4 columns gives tabs 75 wide.
			if ((m_Prop.m_properties & 0x40L) == 0x40L && m_Prop.m_colCount > 0)
				nCnt = 1;
					
			if (Init)
			{				
				freeInfo();

				// With no data or no head, the old entries have already been freed and m_arrInfo
				// stays null.
				if (m_strData == null ||m_strHead == null) return;
				
				String[] arrDatas = m_strData.split(Pattern.quote(m_strSeparator));
				String[] arrHeads = m_strHead.split(Pattern.quote(m_strSeparator));
								
				m_arrInfo = null;
				m_arrInfo = new tabInfo[arrDatas.length];

				for (int i=0; i < m_arrInfo.length; i++)
				{
					m_arrInfo[i] = new tabInfo();
					// Heads beyond the data count are ignored, and missing heads become empty
					// names.
					if (arrHeads.length > i)
						m_arrInfo[i].name = arrHeads[i];
					else
						m_arrInfo[i].name = "";
				}

				// Free width is shared evenly among tabs. With a 300 wide object and two names
				// measuring 60 and 40, each tab gets 100 extra, giving widths of 160 and 140
				// before icon widths. When the names fill the width, each tab only gets the left
				// and right insets as padding. All new entries still count as visible here,
				// because visibility is read from the data only afterwards.
				if (nCnt == 0)
				{
					for (int i=0; i < m_arrInfo.length; i++)
					{
						if (!m_arrInfo[i].visible) continue;
						float nTabwidth = 0;
						nTabwidth += m_paintText.measureText(m_arrInfo[i].name);
						fWidth += nTabwidth;
						nVisibleCnt++;
					}

					if (fWidth < m_Rect.width())
						nAddSize = (m_Rect.width() - fWidth) / nVisibleCnt;
					else
						nAddSize = m_RectInsets.left + m_RectInsets.right;
				}
				else nTabSize = (float)m_Rect.width() / m_Prop.m_colCount;
				
				nLastX = 0;

				for (int i=0; i < arrDatas.length; i++)
				{
					// Entry fields are flag, id and an optional link. Only a flag of "1" gives the
					// tab a rect and advances the running x position.
					String[] arrValue = arrDatas[i].split(":");					
					if (arrValue.length < 2) 
					{ 
						m_arrInfo[i].visible = false; 
						// An entry with fewer than two fields is hidden and keeps no rect and
						// default id 0; later entries are still processed.
						continue; 
					}
					
					int nId = Integer.parseInt(arrValue[1]);
					m_arrInfo[i].id = nId;
					if (!m_hashIconInfo.containsKey(m_arrInfo[i].id))
						m_hashIconInfo.put(m_arrInfo[i].id, new IconInfo());
					
					if (arrValue.length > 2)
						m_arrInfo[i].link = arrValue[2];
										
					if (arrValue[0].equals("1"))
					{
						float fResult = (nCnt == 0) ? nAddSize + m_paintText.measureText(m_arrInfo[i].name) + m_hashIconInfo.get(m_arrInfo[i].id).iconWidth : nTabSize;
						m_arrInfo[i].visible = true;
						
						m_arrInfo[i].rect = new Rect((int)nLastX, 0, (int)(nLastX + fResult), m_Rect.height());
						nLastX += fResult;						
					}
					else m_arrInfo[i].visible = false;
				}
			}
			else
			{
				// Hidden entries are skipped and keep whatever rect they had; only visible entries
				// are packed left to right from x = 0.
				if (nCnt == 0)
				{
					for (int i=0; i < m_arrInfo.length; i++)
					{
						if (!m_arrInfo[i].visible) continue;
						float nTabwidth = 0;
						nTabwidth += m_paintText.measureText(m_arrInfo[i].name);
						fWidth += nTabwidth;
						nVisibleCnt++;
					}

					if (fWidth < m_Rect.width())
						nAddSize = (m_Rect.width() - fWidth) / nVisibleCnt;
					else
						nAddSize = m_nPadding;
				}
				else nTabSize = (float)m_Rect.width() / m_Prop.m_colCount;

				nLastX = 0;

				for (int i=0; i < m_arrInfo.length; i++)
				{
					if (!m_arrInfo[i].visible) continue;
					float fResult = (nCnt == 0) ? nAddSize + m_paintText.measureText(m_arrInfo[i].name) + m_hashIconInfo.get(m_arrInfo[i].id).iconWidth : nTabSize;
					m_arrInfo[i].visible = true;
					m_arrInfo[i].rect = null;
					m_arrInfo[i].rect = new Rect((int)nLastX, 0, (int)(nLastX + fResult), m_Rect.height());
					nLastX += fResult;
				}
			}
			
			// The settings button is a square as wide as the object is high, plus a 1 pixel gap,
			// so it is added to the content width.
			if (m_bSetting)
				nLastX += m_Rect.height() + 1;

			final float contentWidth = nLastX;

			// The width is captured in contentWidth and applied to the layout params in a posted
			// runnable on the UI thread. onMeasure reports this width, and that is what lets the
			// scroll view scroll.
			post(new Runnable()
			{	
				public void run() 
				{
					if (m_pView == null) return;
					m_nTabViewWidth = (int)contentWidth;
					FrameLayout.LayoutParams mLParams = new FrameLayout.LayoutParams(m_nTabViewWidth, m_Rect.height(), Gravity.TOP|Gravity.LEFT);
					m_tabView.setLayoutParams(mLParams);					

					// The button is created once and placed 1 pixel right of the last tab that has
					// a rect, or at x 1 when no tab has one. Later calls only move it.
					if (m_btSetting == null && m_bSetting && m_arrInfo != null)
					{
						fmProperties.foLayoutProperties prop = new fmProperties.foLayoutProperties();
						
						Rect rect = null;
						
						for (int i = m_arrInfo.length - 1; i >= 0; i--)
						{
							if (rect != null) break;
							rect = m_arrInfo[i].rect;
						}
						
						if (rect == null) rect = new Rect(0, 0, 0, m_Rect.height());
						prop.m_rect = new Rect(rect.right + 1, 0, rect.right + 1 + m_Rect.height(), m_Rect.height());
						prop.m_fontName = m_Prop.m_fontName;
						prop.m_alpha = m_Prop.m_alpha;
						prop.m_paintColor = m_Prop.m_paintColor;
						prop.m_properties = 3L;
						prop.m_backImage = m_Prop.m_optionImage;						
						prop.m_sdHome = m_Prop.m_sdHome;
						
						m_btSetting = new axButton(getContext(), prop, prop.m_rect);
						// A button click sets m_nHitPos to 1 and sends EV_CLICK with no link, so a
						// handler can tell it apart from a tab click, which resets m_nHitPos to 0.
						m_btSetting.setOnObjectEventListener(new AxisForm.OnObjectEventListener()
						{
							public boolean attachForm(int axisID, String resFormID)
							{
								return false;
							}
							
							public Message OnObject(Message msg, Object view)
							{
								if (msg.what == AxisForm.EV_CLICK)
								{
									m_nHitPos = 1;
									eventCall(AxisForm.EV_CLICK, null, true);
								}
								return null;
							}
							
							public int createView(Rect rtObject, ViewGroup vgParent)
							{
								return 0;
							}
							
							public void closeView(int mode, ViewGroup vgParent)
							{								
							}
							
							public boolean getWait() 
							{
								return false;
							}
							
							public Object getObject(String strName) 
							{
								return null;
							}
						});

						m_tabView.addView(m_btSetting.getView());
					}
					else if (m_bSetting && m_arrInfo != null)
					{
						Rect rect = null;
						
						for (int i = m_arrInfo.length - 1; i >= 0; i--)
						{
							rect = m_arrInfo[i].rect;
							if (rect != null) break;
						}
						
						if (rect == null) rect = new Rect(0, 0, 0, m_Rect.height());
						Rect Rect = new Rect(rect.right + 1, 0, rect.right + 1 + m_Rect.height(), m_Rect.height());
						m_btSetting.setRect(Rect);
					}
				}
			});
		}
						
		/**
		 * Scrolls just enough to show the selected tab. If the tab starts left of the viewport, it
		 * is aligned to the left edge; if it ends past the right edge, its right edge is aligned
		 * to the viewport's. With a 300 wide viewport at scroll 0 and a tab from 250 to 400, the
		 * target is 100. Nothing happens when the selection is hidden or already fully visible.
		 */
		private void adjustScrollView()
		{
			Rect rect = null;
			
			for (int i = 0; i < m_arrInfo.length; i++)
			{
				tabInfo info = m_arrInfo[i];
				if (info.visible && m_nSelectedIndex == i)
				{
					rect = info.rect;
					break;
				}
			}
			
			if (rect == null) return;
			
			int left = m_svHorizon.getScrollX();
			int right = m_svHorizon.getScrollX() + m_Rect.width();
			
			if (left > rect.left)	m_nScrollViewOffset = rect.left;
			else if (rect.right > right) m_nScrollViewOffset = rect.left + rect.width() - m_Rect.width();
			else return;
			
			// The scroll is posted so it runs after pending layout, and it is skipped if free has
			// cleared the scroll view.
			m_svHorizon.post(new Runnable()
			{
				public void run()
				{
					if (m_svHorizon == null) return;
					m_svHorizon.scrollTo(m_nScrollViewOffset, 0);
				}
			});		
		}
		
		/**
		 * Nulls every slot and then the field; m_arrInfo stays null until setTabInfo rebuilds it.
		 */
		private void freeInfo()
		{
			if (m_arrInfo != null)
			{
				for (int i=0; i < m_arrInfo.length; i++)
					m_arrInfo[i] = null;
				m_arrInfo = null;
			}
		}
		
		/**
		 * Disabling asks the scroll view's parents not to intercept touches, and enabling allows
		 * interception again. The tab view is redrawn because the images used for the selected tab
		 * depend on isEnable.
		 */
		@Override
		public void setEnable(boolean Enabled)
		{
			super.setEnable(Enabled);
			if (m_svHorizon != null) m_svHorizon.requestDisallowInterceptTouchEvent(!Enabled);			
			if (m_tabView != null) m_tabView.postInvalidate();
		}
	};
		
	// Icon pair and its scaled width for one tab id. iconSelectedImage falls back to iconImage,
	// and both stay null for an id that was given no image.
	private class IconInfo
	{
		private Drawable iconImage;
		private Drawable iconSelectedImage;
		private float iconWidth;
		
		private IconInfo()
		{
			iconImage = null;
			iconSelectedImage = null;
			iconWidth = 0;
		}
	};

	// Draws the tabs in content coordinates. It is sized to the full strip width, which is wider
	// than the object when the tabs overflow.
	private class tabView extends FrameLayout
	{
		public tabView(Context context)
		{			
			super(context);
			
			LayoutParams params = new FrameLayout.LayoutParams(m_Rect.width(), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP|Gravity.LEFT);
			setLayoutParams(params);			
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{
			// A NullPointerException or IndexOutOfBoundsException raised while drawing ends this
			// frame's drawing without reaching the framework.
			try 
			{
				drawTab(canvas);
				drawArrow(canvas);
			} 
			catch (NullPointerException e) {} 
			catch (IndexOutOfBoundsException e) {}
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			// The width comes from m_nTabViewWidth, set by the runnable in setTabInfo, not from
			// the measure spec, so this view can be wider than its scroll parent. Children such as
			// the settings button are still measured normally.
			setMeasuredDimension(((subView)m_pView).m_nTabViewWidth, m_Rect.height());
			
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE)
					continue;
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
		}		
		
		
		/**
		 * Only ACTION_DOWN returns true. Down starts a 500 ms long-press timer on m_handlerLongTab
		 * and remembers the touched index, and moving outside the view clears the press. Up calls
		 * tabClick only when it lands inside the view, no long press has fired, and the tab under
		 * it is the one touched at down. An up outside the view returns before EV_TAPUP is sent.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			if (!isEnable()) return false;
			
			switch (event.getAction())
			{				
				case MotionEvent.ACTION_DOWN:					
					// A repeated ACTION_DOWN while already pressed neither restarts the timer nor
					// changes m_nClickedIndex, but EV_TAPDOWN is still sent.
					if (m_bPressed == false)
					{
						m_bPressed = true;
						m_handlerLongTab.sendEmptyMessageDelayed(0, 500L);												
						m_nClickedIndex = findIndex(-1, (int)event.getX());
					}
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_TAPDOWN);
					return true;
				case MotionEvent.ACTION_MOVE:
					if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight())
					{
						m_bPressed = false;
						m_bLongPressed = false;
						m_handlerLongTab.removeMessages(0);
					}
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_MOVE);
					break;
				case MotionEvent.ACTION_UP:
					m_bPressed = false;
					
					m_handlerLongTab.removeMessages(0);
						
					if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight())
						return false;
					else if (m_bLongPressed)
						m_bLongPressed = false;
					else 
					{
						int Index = findIndex(-1, (int)event.getX());
						if (Index >= 0 && Index == m_nClickedIndex)
							tabClick(Index, true);
					}
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_TAPUP);
					m_nClickedIndex = -1;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					m_bPressed = false;
					m_bLongPressed = false;
					m_handlerLongTab.removeMessages(0);
					m_nClickedIndex = -1;
					break;
			}
			return false;
		}
		
		/**
		 * Arrow images load lazily from m_sdHome. The height is the configured arrow height or
		 * else the font size. The width is the configured width, else derived from the left
		 * image's aspect ratio, else equal to the height. The derived values are written back so
		 * later frames reuse them.
		 */
		private void drawArrow(Canvas canvas)
		{
			if (m_drawableImageArrowLeft == null)
				m_drawableImageArrowLeft = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, m_strArrowLeft);			
			if (m_drawableImageArrowRight == null)
				m_drawableImageArrowRight = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, m_strArrowRight);
			
			float nHeight = (m_nArrowHeight > 0) ? m_nArrowHeight : m_fontSize;
			
			float nWidth;
			
			if (m_nArrowWidth > 0)
				nWidth = m_nArrowWidth;
			else if (m_drawableImageArrowLeft == null) 
				nWidth = nHeight;
			else 
				nWidth = nHeight * m_drawableImageArrowLeft.getMinimumWidth() / m_drawableImageArrowLeft.getMinimumHeight();
			
			if (m_nArrowHeight <= 0) m_nArrowHeight = nHeight;
			if (m_nArrowWidth <= 0) m_nArrowWidth = nWidth;
			
			// The canvas is in content coordinates, so adding getScrollX pins the arrows to the
			// visible edges. The left arrow shows only when scrolled right, and the right arrow
			// only while content extends past the right edge. Alpha maps m_alpha from 0..100 to
			// 0..255, so 100 gives 255.
			if (m_drawableImageArrowLeft != null && ((subView)m_pView).m_svHorizon.getScrollX() > 0)
			{
				m_drawableImageArrowLeft.setBounds((int)(((subView)m_pView).m_svHorizon.getScrollX() + m_nArrowPadding), (int)(m_Rect.height() - nHeight) / 2, (int)(((subView)m_pView).m_svHorizon.getScrollX() + nWidth + m_nArrowPadding), (int)(m_Rect.height() + nHeight) / 2);
				m_drawableImageArrowLeft.setAlpha((int)(m_Prop.m_alpha * 2.55f));
				m_drawableImageArrowLeft.draw(canvas);
			}

			if (m_drawableImageArrowRight != null && ((subView)m_pView).m_svHorizon.getScrollX() + m_Rect.width() < ((subView)m_pView).m_nTabViewWidth)
			{
				m_drawableImageArrowRight.setBounds((int)(((subView)m_pView).m_svHorizon.getScrollX() + m_Rect.width() - nWidth - m_nArrowPadding), (int)(m_Rect.height() - nHeight) / 2, (int)(((subView)m_pView).m_svHorizon.getScrollX() + m_Rect.width() - m_nArrowPadding), (int)(m_Rect.height() + nHeight) / 2);				
				m_drawableImageArrowRight.setAlpha((int)(m_Prop.m_alpha * 2.55f));
				m_drawableImageArrowRight.draw(canvas);
			}
		}
		
		/**
		 * For each visible tab, picks an image by selection and enabled state. A selected tab uses
		 * its down image when enabled, otherwise its disabled image, and falls back to its back
		 * image. An unselected tab uses its back image when enabled, otherwise its disabled image.
		 * Without an image, the rect is filled with the selected or normal background colour and
		 * outlined.
		 */
		private void drawTab(Canvas canvas)
		{
			if (m_arrInfo == null) return;
			
			for(int i=0; i < m_arrInfo.length; i++)
			{
				tabInfo info = m_arrInfo[i];
				if (!info.visible) continue;
				
				Drawable drawableImageUse = null;
				int paintBackARGB;
				int paintTextARGB;
				
				String strBackImage = (m_arrInfo[i].backImage == null) ? m_strBackImage : m_arrInfo[i].backImage;
								
				String strDownImage = (m_arrInfo[i].downImage == null) ? m_strDownImage : m_arrInfo[i].downImage;
				String strDisableImage = (m_arrInfo[i].disableImage == null) ? m_strDisableImage : m_arrInfo[i].disableImage;					
	
				if (m_nSelectedIndex == i)
				{
					if (isEnable() && strDownImage != null)
						drawableImageUse = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strDownImage);
					else if (strDisableImage != null)
						drawableImageUse = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strDisableImage);
					
					if (drawableImageUse == null && strBackImage != null)
						drawableImageUse = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strBackImage);
					
					paintBackARGB = (int)AxisColor.getColor(m_Prop.m_sPaintColor, m_Prop.m_alpha);
					paintTextARGB = m_sFontColor;
				}
				else
				{
					if (isEnable() && strBackImage != null)
						drawableImageUse = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strBackImage);
					else if (strDisableImage != null)
						drawableImageUse = axImageManager.getImage(this.getContext(), m_Prop.m_sdHome, strDisableImage);
					
					paintBackARGB = m_pView.getBackARGB();
					paintTextARGB = (int)m_textColor;		
				}
				
				if (drawableImageUse != null)
				{
					drawableImageUse.setBounds(info.rect.left, info.rect.top, info.rect.right, info.rect.bottom);
					drawableImageUse.setAlpha((int)(m_Prop.m_alpha * 2.55f));
					drawableImageUse.draw(canvas);
				}
				else 
				{
					m_paintBack.setColor(paintBackARGB);
					canvas.drawRect(info.rect, m_paintBack);
					
					// Each tab draws its top, right and bottom edges, and only the first tab draws
					// a left edge, so neighbouring tabs share one dividing line.
					if (i == 0)
						canvas.drawLine(info.rect.left, info.rect.top, info.rect.left, info.rect.bottom - 1, m_paintLine);
								
					canvas.drawLine(info.rect.left, info.rect.top, info.rect.right - 1, info.rect.top, m_paintLine);
					canvas.drawLine(info.rect.right - 1, info.rect.top, info.rect.right - 1, info.rect.bottom - 1, m_paintLine);
					canvas.drawLine(info.rect.right - 1, info.rect.bottom - 1, info.rect.left, info.rect.bottom - 1, m_paintLine);
				}
				
				
				// Icon and label are centred as a group. In a tab from 0 to 160 with text 60 wide
				// and an icon 32 wide, the icon spans 34 to 66 and the text starts at 66 plus
				// INTERVEL_ICON_TEXT. The map lookup needs an entry for info.id, which setTabInfo
				// adds for each parsed id.
				float h = info.rect.height() - (m_RectInsets.top + m_RectInsets.bottom);
				float iconWidth = (m_hashIconInfo.get(info.id).iconImage == null) ? 0 : (h * m_hashIconInfo.get(info.id).iconImage.getMinimumWidth()) / m_hashIconInfo.get(info.id).iconImage.getMinimumHeight();
				Drawable icon = (m_nSelectedIndex == i) ? m_hashIconInfo.get(info.id).iconSelectedImage : m_hashIconInfo.get(info.id).iconImage;
				m_paintText.setColor((int)AxisColor.getColor(paintTextARGB, m_Prop.m_alpha));
				
				if (icon != null)
				{
					float x = ObjectUtils.getTextWidth(info.name, m_paintText);					
					float left = info.rect.left + (info.rect.width() - (x + iconWidth)) / 2; 
					float right = left + iconWidth;
					float txtStartX = right + INTERVEL_ICON_TEXT;
					
					icon.setBounds((int)left, m_RectInsets.top, (int)right, (int)(m_RectInsets.top + h));
					icon.draw(canvas);
					ObjectUtils.drawText(canvas, m_paintText, info.name, txtStartX, m_RectInsets.top, info.rect.width(), info.rect.height() - (m_RectInsets.top + m_RectInsets.bottom), 0, 1, true);
				}
				else
					ObjectUtils.drawText(canvas, m_paintText, info.name, info.rect.left, info.rect.top, info.rect.width(), info.rect.height(), 0, 0, true);
			}
		}
	};
	
    // Horizontal scroller that hosts tabView. Each touch is handled by the scroller first and then
    // passed to tabView.onTouchEvent, so tab taps and drags share one event stream.
    @SuppressWarnings("unused")
	private class subScrollView extends HorizontalScrollView
    {
		public subScrollView(Context context)		
		{
			super(context);
			setHorizontalFadingEdgeEnabled(false);
		}
				
		@Override
		public boolean onTouchEvent(MotionEvent e)
		{
			boolean bResult = super.onTouchEvent(e);
			((subView)m_pView).m_tabView.onTouchEvent(e);
			// A cancelled gesture is reported to the form as EV_CANCEL, after tabView has already
			// cleared its press state.
			if(e.getAction() == MotionEvent.ACTION_CANCEL)
			{
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CANCEL);
			}				
			return bResult;
		}
		
		/**
		 * Invalidating tabView on each scroll step keeps the edge arrows drawn at the new viewport
		 * edges.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt)
		{
			((subView)m_pView).m_tabView.invalidate();
			super.onScrollChanged(l, t, oldl, oldt);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			super.onLayout(changed, l, t, r, b);
			
			// Applies a scroll deferred by lu_setid. Scrolling to the stored right edge minus the
			// width puts that tab's right edge at the viewport's right edge; for example, edge 500
			// in a 300 wide view scrolls to 200. The offset is then cleared so it is applied once.
			if (m_nScrollOffset > 0)
			{
				scrollTo(m_nScrollOffset - getWidth(), 0);
				m_nScrollOffset = 0;
			}
		}
    };
    
	// Changes class-wide defaults only. Existing tabs keep their values until setProperties runs
	// again; lu_setArrowImage changes a single instance instead.
	public static void setArrowImage(String strLeftArrow, String strRightArrow, int nWidth, int nHeight, int nPadding)
	{
		ARROW_LEFT = strLeftArrow;
		ARROW_RIGHT = strRightArrow;
		ARROW_PADDING = nPadding;
		ARROW_WIDTH = nWidth;
		ARROW_HEIGHT = nHeight;		
	}
		
	// Packs m_nHitPos as the only argument, so a handler can tell a settings button click (1) from
	// a tab click (0).
	@Override
	public Message getHitPos()
	{
		Message message = new Message();
		message.arg1 = 0;
		message.arg2 = 0;
		
		AxisEvents.evArgs args = new AxisEvents.evArgs();
		args.m_countObj = 1;
		args.m_obj = new Object[1];
		args.m_obj[0] = (int)m_nHitPos;
		
		message.obj = args;
		return message;
	}
		
	public void lu_setenable(boolean bEnable)
	{
		setEnable(bEnable);
	}

	public boolean lu_getenable()
	{
		return isEnable();
	}

	public void lu_setvisible(boolean bVisible)
	{
		setVisible(bVisible);
	}
	
	public boolean lu_getvisible()
	{
		return isVisible();
	}

	// Replaces the entry string and rebuilds all tabs, keeping the current head string for the
	// names. m_nSelectedIndex is not changed here, so it keeps pointing at the same position.
	public void lu_setdata(String strData)
	{
		if (m_pView != null)
		{
			((subView)m_pView).m_strData = strData;
			((subView)m_pView).setTabInfo(true);
		}
	}

	public String lu_getdata()
	{
		if (m_pView != null)
			return ((subView)m_pView).m_strData;
		
		return null;
	}

	// Renames tabs in order, up to the shorter of the two lists, then re-measures widths without
	// re-parsing the data; extra names are ignored.
	public void lu_settext(String strText)
	{
		if (m_pView != null)
		{
			String[] arrValues = strText.split(Pattern.quote(m_strSeparator));
			for (int i=0; i < m_arrInfo.length && i < arrValues.length; i++)
				m_arrInfo[i].name = arrValues[i];
			((subView)m_pView).setTabInfo(false);
			((subView)m_pView).m_tabView.postInvalidate();
		}
	}

	// Returns the selected tab's name, or null when nothing is selected.
	public String lu_gettext()
	{
		if (m_pView != null && m_nSelectedIndex >= 0)
			return m_arrInfo[m_nSelectedIndex].name;
													
		return null;
	}

	public void lu_setbackgroundColor(long Color)
	{		
		setBackColor(Color);
	}

	public long lu_getbackgroundColor()
	{
		return getBackColor();
	}

	public void lu_settextColor(long Color)
	{		
		setTextColor(Color);
	}

	public long lu_gettextColor()
	{
		return getTextColor();
	}

	// Selects the tab with the given id and skips the wait check, so EV_CLICK is still sent unless
	// click events are disabled; the tab is then scrolled into view after layout. An unknown id
	// selects index 0, because findIndex falls back to 0. If the content has no width yet, the
	// right edge is stored in m_nScrollOffset for subScrollView.onLayout to apply.
	public void lu_setid(long nId)
    {
    	if (m_pView != null)
    	{
    		final int nIndex = findIndex(nId, -1);
    		tabClick(nIndex, false);
    				
    		((subView)m_pView).post(new Runnable()
    		{
    			public void run()
    			{
    				try
    				{
    					subScrollView horizon = ((subView)m_pView).m_svHorizon;
    					if (horizon.getScrollX() + horizon.getWidth() < m_arrInfo[nIndex].rect.right)
    					{
    						if (horizon.getChildAt(0).getWidth() == 0)
    							m_nScrollOffset = m_arrInfo[nIndex].rect.right; 
    						else
    							horizon.scrollTo(m_arrInfo[nIndex].rect.right - horizon.getWidth(), 0);
    					}
    					else if (horizon.getScrollX() > m_arrInfo[nIndex].rect.left)
    						horizon.scrollTo(m_arrInfo[nIndex].rect.left, 0);
    				}
    				catch (Exception e) {}
    			}
    		});
    	}
    }
    
    public long lu_getid()
    {
    	return m_nSelectedID;
    }

	public long lu_gethitPos() 
	{
		return m_nHitPos;
	}

	public void lu_setseparator(String strSeparator)
	{
		m_strSeparator = strSeparator;		
	}

	public String lu_getseparator()
	{
		return m_strSeparator;
	}

	public void lu_refresh()
	{
		refresh();
	}
	
	public String lu_getText(long nId)
	{
		if (m_pView != null)
		{
			int nIndex = findIndex(nId, -1);			
			return m_arrInfo[nIndex].name;
		}
		return "";
	}
	
	public void lu_setText(long nId, String strText)
	{
		if (m_pView != null)
		{
			int nIndex = findIndex(nId, -1);
			m_arrInfo[nIndex].name = strText;
			((subView)m_pView).m_tabView.postInvalidate();
		}
	}
	
	public boolean lu_isTabVisible(long nId)
	{
		if (m_pView != null)
		{
			int nIndex = findIndex(nId, -1);
			if (m_arrInfo != null)
				return m_arrInfo[nIndex].visible;
		}
		return false;
	}
		
	// Hidden tabs keep their slot and id but lose their space, because setTabInfo(false) packs
	// only visible entries. adjustScrollView then keeps the selection in view.
	public void lu_setTabVisible(long nId, boolean bOption)
    {
		if (m_pView != null)
		{
			int nIndex = findIndex(nId, -1);
			if (m_arrInfo != null)
				m_arrInfo[nIndex].visible = bOption;
			((subView)m_pView).setTabInfo(false);
			((subView)m_pView).m_tabView.postInvalidate();
			((subView)m_pView).adjustScrollView();
		}
    }
		
	// Sets per-tab back, down and disabled images using the same suffix rule as the shared back
	// image, so "x.png" also sets "x_dn.png" and "x_ds.png". drawTab prefers these over the shared
	// images.
	public void lu_setImage(long nId, String strName)
	{
		if (m_pView != null && ObjectUtils.isStringExist(strName))
		{
			int nIndex = findIndex(nId, -1);

			if (m_arrInfo != null)
			{
				m_arrInfo[nIndex].backImage = strName.trim();
				
				if (strName.contains(".9.png") && strName.length() > 6)
				{
					m_arrInfo[nIndex].downImage = strName.substring(0, strName.length() - 6) + "_dn.9.png";
					m_arrInfo[nIndex].disableImage = strName.substring(0, strName.length() - 6) + "_ds.9.png";
				}
				else
				{
					m_arrInfo[nIndex].downImage = strName.substring(0, strName.length() - 4) + "_dn.png";
					m_arrInfo[nIndex].disableImage = strName.substring(0, strName.length() - 4) + "_ds.png";
				}
			}
			((subView)m_pView).m_tabView.postInvalidate();
		}
	}
	
	// Affects this instance only. Padding is always replaced, but width and height change only
	// when positive, so passing 0 keeps the current size. Both images load here rather than lazily
	// in drawArrow.
	public void lu_setArrowImage(String strLeftImageName, String strRightImageName, int nWidth, int nHeight, int nPadding)
	{
		m_strArrowLeft = null;
		m_strArrowLeft = strLeftImageName;
		m_strArrowRight = null;
		m_strArrowRight = strRightImageName;
		m_nArrowPadding = (int)AxisLayout.sharedLayout().convertToWidth(nPadding);
		
		if (nWidth > 0) m_nArrowWidth = (int)AxisLayout.sharedLayout().convertToWidth(nWidth);
		if (nHeight > 0) m_nArrowHeight = (int)AxisLayout.sharedLayout().convertToHeight(nHeight);

		m_drawableImageArrowLeft = axImageManager.getImage(((subView)m_pView).getContext(), m_Prop.m_sdHome, m_strArrowLeft);
		m_drawableImageArrowRight = axImageManager.getImage(((subView)m_pView).getContext(), m_Prop.m_sdHome, m_strArrowRight);
		
		((subView)m_pView).m_tabView.postInvalidate();
	}
	
	// The order string has the same form as m_strInitialInfo: data, then a tab character, then
	// names. Marking it changed makes free persist it.
	public void lu_setOrderInfo(String strOrderInfo)
	{
		setTabOrderInfo(strOrderInfo);
		m_bChangeOrderInfo = true;
	}

	public String lu_getOrderInfo(boolean bInitial)
	{
		if (bInitial) 
			return m_strInitialInfo;
		else 
			return m_strOrderInfo;
	}
	
	// Sends two store requests with code 140 to the form. The first stores the order value under
	// the given owner and key; the second stores the initial definition under the form name and
	// the object name plus "INIT", so getView can later check that a saved order matches the
	// current definition.
	private void saveTabOrderInfo(String strOwner, String strKey, String strValue)
	{
		Message message = new Message();
		message.what = 140;
				
		AxisEvents.evArgs args = new AxisEvents.evArgs();
		args.m_countObj = 5;
		args.m_obj = new Object[5];
		args.m_obj[0] = 2;
		args.m_obj[1] = TABORDER_SAVEKEY;
		args.m_obj[2] = strOwner;
		args.m_obj[3] = strKey;
		args.m_obj[4] = strValue;
		message.obj = args;
		OnObjectEvent(message, this);
	
		message = new Message();
		message.what = 140;
		
		args = new AxisEvents.evArgs();
		args.m_countObj = 5;
		args.m_obj = new Object[5];
		args.m_obj[0] = 2;
		args.m_obj[1] = TABORDER_SAVEKEY;
		args.m_obj[2] = m_strFormName;
		args.m_obj[3] = m_Prop.m_name + TABORDER_INITKEY;
		args.m_obj[4] = m_strInitialInfo;
		message.obj = args;		
		OnObjectEvent(message, this);
	}
	
	// Ignores null or blank input. Before the tabs are rebuilt, it finds where the selected id
	// sits in the new data so the same tab stays selected after reordering; if the id is missing,
	// the selection becomes -1. The string must contain a tab character, since its second part is
	// passed to lu_settext.
	private void setTabOrderInfo(String strOrderInfo)
	{
		if (strOrderInfo == null || strOrderInfo.trim().length() < 1)
			return;
		
		m_strOrderInfo = strOrderInfo;
		
		String[] arrData = m_strOrderInfo.split("\t");
		if (arrData.length < 1) return;
				
		String[] arrDatas = arrData[0].split(Pattern.quote(m_strSeparator));
		
		int nIndex =0;
		
		for (; nIndex < arrDatas.length; nIndex++)
		{
			String[] arrTemp = arrDatas[nIndex].split(TABSEPARATOR_COLON);
			int nId = Integer.parseInt(arrTemp[1]);
			if (m_nSelectedID == nId)
				break;
		}
		
		m_nSelectedIndex = (nIndex < arrDatas.length) ? nIndex : -1;
		
		lu_setdata(arrData[0]);
		lu_settext(arrData[1]);
	}
	
	// Asks the form, with code 141, for a stored value keyed by the form name and either the
	// object name or the name plus "INIT". The handler must replace message.obj with a String;
	// anything else yields null.
	private String getTabOrderInfo(boolean bInitial)
	{
		Message message = new Message();
		message.what = 141;
		
		AxisEvents.evArgs args = new AxisEvents.evArgs();
		args.m_countObj = 4;
		args.m_obj = new Object[4];
		args.m_obj[0] = 2;
		args.m_obj[1] = TABORDER_SAVEKEY;
		args.m_obj[2] = m_strFormName;
		args.m_obj[3] = (!bInitial) ? m_Prop.m_name : m_Prop.m_name + TABORDER_INITKEY;
		message.obj = args;
		OnObjectEvent(message, this);
		
		if (message.obj != null && message.obj instanceof String)
			return (String)message.obj;
		
		return null;
	}
	
	// The form answers code 143 by placing the form name in message.obj.
	private String getFormName()
	{
		Message message = new Message();
		message.what = 143;

		OnObjectEvent(message, this);
		return (String)message.obj;
	}
	
	// Loads a saved order only when the stored initial definition equals the current one, so a
	// saved order is ignored once the tab definition changes. m_strFormName is set only here, and
	// free passes it to saveTabOrderInfo.
	@Override
	public View getView()
	{
		m_strFormName = getFormName();
		String strInitialInfo = getTabOrderInfo(true);
		
		if (!m_strInitialInfo.equals(strInitialInfo))
			return super.getView();
		
		m_strOrderInfo = getTabOrderInfo(false);
		
		if (m_strOrderInfo != null)
			setTabOrderInfo(m_strOrderInfo);
				
		return super.getView();
	}

	// Stores the text colour for unselected tabs; the selected text colour, m_sFontColor, is
	// unaffected. Nothing changes when there is no view.
	@Override
	public void setTextColor(long PaintColor)
	{		
		if (m_pView != null)
		{
			m_textColor = (int)PaintColor;
			((subView)m_pView).m_tabView.postInvalidate();
		}
	}
	
	@Override
	public long getTextColor()
	{
		return m_textColor;
	}

	// The order is saved before anything is cleared, because saving reads m_Prop and
	// m_strFormName.
	@Override
	public void free()
	{
		if (m_bChangeOrderInfo && m_Prop != null)
			saveTabOrderInfo(m_strFormName, m_Prop.m_name, m_strOrderInfo);
		
		m_paintText = null;
		m_paintBack = null;		
		m_arrInfo = null;
						
		m_drawableImageArrowLeft = null;
		m_drawableImageArrowRight = null;
	
		m_strBackImage = null;
		m_strDisableImage = null;
		m_strDownImage = null;
		
		if (m_pView != null)
		{
			((subView)m_pView).freeInfo();
			((subView)m_pView).m_tabView = null;
			((subView)m_pView).m_svHorizon = null;
			((subView)m_pView).m_strData = null;
			((subView)m_pView).m_strHead = null;			
		}
		
		super.free();
	}
	
	// Cancels any pending press and long-press timer, re-reads the font size so tab widths follow
	// font changes, and re-lays out the visible tabs.
	@Override
	public void refresh()
	{
		m_bPressed = false;
		m_bLongPressed = false;
		m_handlerLongTab.removeMessages(0);
		
		m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
		m_paintText.setTextSize(m_fontSize);
		
		if (m_pView != null)
		{
			((subView)m_pView).setTabInfo(false);
			((subView)m_pView).m_tabView.postInvalidate();
			((subView)m_pView).adjustScrollView();
		}
	}
	
	// Updates the selection and resets m_nHitPos to 0, then sends EV_CLICK with the tab's link and
	// repaints, unless click events are disabled. It always sets m_bClickEventDisable and queues a
	// message on m_handlerClickDelay after 300 ms. While the flag is set, clicks still change the
	// selection but send no event and do not repaint.
	private void tabClick(int nIndex, boolean checkWait)
	{
		m_nSelectedIndex = nIndex;
		m_nSelectedID = m_arrInfo[nIndex].id;
		m_nHitPos = 0;
						
		if (!m_bClickEventDisable)
		{
			eventCall(AxisForm.EV_CLICK, m_arrInfo[nIndex].link, checkWait);
			((subView)m_pView).m_tabView.postInvalidate();
		}
		
		m_bClickEventDisable = true;
		m_handlerClickDelay.sendEmptyMessageDelayed(0, 300L);
	}
	
	// Looks up by id when nId is 0 or more, otherwise by x among visible tabs. Both rect edges are
	// inclusive, so an x on a shared edge matches the earlier tab. When nothing matches it returns
	// 0, not -1, so a miss selects the first entry.
	private int findIndex(long nId, int nXPos)
	{
		if (nId >= 0)
		{
			for (int i=0; i < m_arrInfo.length; i++)
			{
				if (nId == m_arrInfo[i].id)
					return i;
			}			
			return 0;
		}
		else 
		{
			for (int i=0; i < m_arrInfo.length; i++)
			{
				if (!m_arrInfo[i].visible) continue;				
				if (m_arrInfo[i].rect.left <= nXPos && nXPos <= m_arrInfo[i].rect.right)
					return i;
			}			
			return 0;
		}
    }
	
	// With checkWait set, the event is dropped while getWait reports true. The link goes into
	// message.obj only when it is non-empty, and any exception from the dispatch is caught here.
	private void eventCall(int what, String strLink, boolean checkWait)
	{
		try
		{
			if (checkWait && getWait())
				return;
			
			Message message = new Message();
	
			message.what = what;
			
			if (strLink != null && strLink.length() > 0)
				message.obj = strLink;
			
			OnObjectEvent(message, this);
		}
		catch (Exception e) {}
	}
}
