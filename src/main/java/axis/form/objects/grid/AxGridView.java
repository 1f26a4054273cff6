/*
 * Builds the layout view that hosts a grid and copies form layout properties into the grid object
 * it is given, which holds all grid state. The constructor first records the original column list
 * and an initial column-order string. It then decodes bit flags, colors, sizes, and row and column
 * limits into the grid's fields. Left and right arrow image views are created in the header area
 * on demand and removed on demand, using the arrow names, sizes and head height that setProperties
 * stored.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import axis.common.AxisColor;
import axis.common.AxisEnvironments;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties.foLayoutProperties;
import axis.common.util.axImageManager;
import axis.form.objects.axImageView;
import axis.form.objects.base.axBaseLayout;

import java.util.ArrayList;

class AxGridView extends axBaseLayout {
	/**
	 * Grid whose fields every method here reads or writes; the constructor assigns it before any
	 * setter runs because both setters dereference it.
	 */
	protected AxBaseGrid	m_pGrid	= null;
	
	public AxGridView(Context context, foLayoutProperties properties,
			Rect rect, AxBaseGrid pGrid) {
		super(context, properties, rect);
		
		m_pGrid = pGrid;
		
		// Runs before setProperties so the column snapshot, order map and initial info string
		// exist before sizes and flags are applied.
		setInitialProperties(properties);
		setProperties(properties);
	}

	private void setInitialProperties(foLayoutProperties properties) {
		m_pGrid.m_arrGridInfo = new ArrayList<>();
		// ArrayList.clone is shallow, so the snapshot holds the same item objects in their
		// starting order.
		m_pGrid.m_arrOriginItems = (ArrayList) properties.m_item.clone();
	
		String strInitialInfo = "";
	
		for (int i = 0; i < properties.m_item.size(); i++) {
			// Starts with an identity mapping, so column i sits at display position i.
			m_pGrid.m_hashColumnOrderIndex.put(i, i);
	
			strInitialInfo += i + ":";
			strInitialInfo += properties.m_item.get(i).m_head + ":";
	
			// "index:head:hidden" per column, hidden flag is bit 0x2
			if ((properties.m_item.get(i).m_properties & 2L) > 0) { 
				strInitialInfo += 1; 
	   		} else { 
	   			strInitialInfo += 0; 
	   		}
	
			// A comma goes only between entries; for a visible column "A" and a hidden column "B"
			// the result is "0:A:0,1:B:1".
			if (i < properties.m_item.size()-1) {
				strInitialInfo += ",";
			}
		}
	
		m_pGrid.m_strInitialInfo = strInitialInfo; 
	}
	
	public void setProperties(foLayoutProperties properties) {
		super.setProperties(properties);
	
		// AxGrid takes the GRID_ arrow constants and any other grid type takes the GRIDEX_ ones;
		// sizes are converted to screen units through the shared layout.
		if (m_pGrid instanceof AxGrid) {
			m_pGrid.m_strArrowLeft = AxGridValue.GRID_ARROW_LEFT;
			m_pGrid.m_strArrowRight = AxGridValue.GRID_ARROW_RIGHT;
			m_pGrid.m_nArrowPadding = (int) AxisLayout.sharedLayout().convertToWidth(AxGridValue.GRID_ARROW_PADDING);
			m_pGrid.m_nArrowWidth = (int) AxisLayout.sharedLayout().convertToWidth(AxGridValue.GRID_ARROW_WIDTH);
			m_pGrid.m_nArrowHeight = (int) AxisLayout.sharedLayout().convertToHeight(AxGridValue.GRID_ARROW_HEIGHT);
		} else {
			m_pGrid.m_strArrowLeft = AxGridValue.GRIDEX_ARROW_LEFT;
			m_pGrid.m_strArrowRight = AxGridValue.GRIDEX_ARROW_RIGHT;
			m_pGrid.m_nArrowPadding = (int) AxisLayout.sharedLayout().convertToWidth(AxGridValue.GRIDEX_ARROW_PADDING);
			m_pGrid.m_nArrowWidth = (int) AxisLayout.sharedLayout().convertToWidth(AxGridValue.GRIDEX_ARROW_WIDTH);
			m_pGrid.m_nArrowHeight = (int) AxisLayout.sharedLayout().convertToHeight(AxGridValue.GRIDEX_ARROW_HEIGHT);
		}
	
		// Bit 0x1000 turns the bounce effect off, while bit 0x2000 turns pull-to-refresh on.
		m_pGrid.m_bScrollBounceEffect = (properties.m_properties & 0x1000L) > 0 ? false : true;
		m_pGrid.m_bPullToRefresh = (properties.m_properties & 0x2000L) > 0 ? true : false; 
	
		// 설정 값
		m_pGrid.m_style = (properties.m_subAttribute & 0x20L) > 0 ? AxGridValue.GridStyle.DATA : AxGridValue.GridStyle.COMBINE;
		m_pGrid.m_bStripe = (properties.m_subAttribute & 0x40L) > 0 ? true : false;
		// The line flags are inverted: a set bit hides the line, and a clear bit draws it.
		m_pGrid.m_bHorLine = (properties.m_subAttribute & 0x100L) == 0 ? true : false;
		m_pGrid.m_bVerLine = (properties.m_subAttribute & 0x80L) == 0 ? true : false;
		m_pGrid.m_bAutoSize = (properties.m_subAttribute & 0x2000L) > 0 ? true : false;
		m_pGrid.m_bInsertTop = (properties.m_subAttribute & 0x10L) > 0 ? true : false;
	
		m_pGrid.m_bBlinkOn = (properties.m_subAttribute & 0x10000L) > 0 ? true : false;
		m_pGrid.m_nBlinkColor = (int) AxisColor.getColor(properties.m_bPaintColor, properties.m_alpha);
		m_pGrid.m_nBlinkStyle = properties.m_blinkStyle;
		m_pGrid.m_nSelectionStyle = properties.m_selectionStyle;
	
		m_pGrid.m_nStripeRows = properties.m_selIndex;
		m_pGrid.m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(properties.m_fontSize);
		m_pGrid.m_nValidRowCount = 0;
			
		m_pGrid.m_nVisibleRowCount = properties.m_visibleCount;
		// The visible row count is clamped, so zero or a negative value becomes 30 and anything
		// above 99 becomes 99.
		if (m_pGrid.m_nVisibleRowCount <= 0) {
			m_pGrid.m_nVisibleRowCount = 30;
		} else {
			if (m_pGrid.m_nVisibleRowCount > 99) {
				m_pGrid.m_nVisibleRowCount = 99;
			}
		}

		if (m_pGrid.m_bAutoSize) {
			if (m_pGrid.m_nVisibleRowCount > 0) {
				// The body height is the rectangle height minus the head height, converted and
				// then split evenly; a converted body of 300 with 30 visible rows gives each row
				// 10.
				m_pGrid.m_nRowTotalHeight = (int) (AxisLayout.sharedLayout().convertToHeight(properties.m_rect.height() - properties.m_headHeight) / m_pGrid.m_nVisibleRowCount);
			} else {
				if (properties.m_cellHeight > 0) {
					m_pGrid.m_nRowTotalHeight = (int) AxisLayout.sharedLayout().convertToHeight(properties.m_cellHeight);
				} else {
					if (properties.m_headHeight > 0) {
						m_pGrid.m_nRowTotalHeight = (int) AxisLayout.sharedLayout().convertToHeight(properties.m_headHeight);
					} else {
						m_pGrid.m_nRowTotalHeight = (int) ((float) AxisLayout.sharedLayout().convertToHeight(properties.m_rect.height() - properties.m_headHeight) / 10.0f);
					}
				}
			}
		} else {
			// Without auto-size, the fixed cell height alone sets the row height.
			m_pGrid.m_nRowTotalHeight = (int) AxisLayout.sharedLayout().convertToHeight(properties.m_cellHeight);
		}
	
		switch (m_pGrid.m_style) {
		case COMBINE:
			// A combined grid draws a header row; if it has no positive head height, it borrows
			// the row height. A data-only grid has no header.
			m_pGrid.m_nHeadTotalHeight = (int) AxisLayout.sharedLayout().convertToHeight(properties.m_headHeight);
			if (m_pGrid.m_nHeadTotalHeight <= 0)
				m_pGrid.m_nHeadTotalHeight = m_pGrid.m_nRowTotalHeight;
			break;
	
		case DATA:
			m_pGrid.m_nHeadTotalHeight = 0;
			break;

		default:
			break;
		}
	
		m_pGrid.m_nRowCount = properties.m_entryCount;
	
		// A row count of zero or less, or above 9999, becomes 9999.
		if (m_pGrid.m_nRowCount <= 0 || m_pGrid.m_nRowCount > 9999) {
			m_pGrid.m_nRowCount = 9999;
		}
		
		m_pGrid.m_nLineColor = (int) AxisColor.getColor(properties.m_hPaintColor, properties.m_alpha);
		m_pGrid.m_lHeadLineColor = properties.m_hPaintColor;
		m_pGrid.m_nHeadLineColor = m_pGrid.m_nLineColor;
	
		if (properties.m_item != null) {
			// The column info array is sized to the item count, and its slots stay null until
			// filled elsewhere.
			m_pGrid.m_nColumnCount = properties.m_item.size();
			m_pGrid.m_arrColumnInfo = null;
			m_pGrid.m_arrColumnInfo = new AxGridColumnInfo[m_pGrid.m_nColumnCount];
		}
	
		m_pGrid.m_nFixedColumn = properties.m_fixedColumn;
		m_pGrid.m_nFixedRow = properties.m_fixedRow;
	
		// Fixed columns are capped at the column count so they never exceed the real columns.
		if (m_pGrid.m_nFixedColumn > m_pGrid.m_nColumnCount) {
			m_pGrid.m_nFixedColumn = m_pGrid.m_nColumnCount;
		}
		
		m_pGrid.m_arrSort = null;
		m_pGrid.m_arrHeaderSort = null;
	
		// The sort arrays are rebuilt at the current column count on every call, which drops any
		// earlier sort state.
		m_pGrid.m_arrSort = new int[m_pGrid.m_nColumnCount];
		m_pGrid.m_arrHeaderSort = new char[m_pGrid.m_nColumnCount];

		m_pGrid.m_strGridOrderInfo = null;
		m_pGrid.m_strGridOrderInfo = "";
	}

	public void removeArrowImageView() {
		if (m_pGrid.m_imageArrowLeft != null) {
			// Each arrow view is detached from its parent before it is freed, and the field is
			// then cleared so a later add starts fresh.
			ViewGroup viewGroup = (ViewGroup) m_pGrid.m_imageArrowLeft.getView().getParent();
			if (viewGroup != null) {
				viewGroup.removeView(m_pGrid.m_imageArrowLeft.getView());
			}
			
			m_pGrid.m_imageArrowLeft.free();
			m_pGrid.m_imageArrowLeft = null;
		}
	
		if (m_pGrid.m_imageArrowRight != null) {
			ViewGroup viewGroup = (ViewGroup) m_pGrid.m_imageArrowRight.getView().getParent();
			if (viewGroup != null) {
				viewGroup.removeView(m_pGrid.m_imageArrowRight.getView());
			}

			m_pGrid.m_imageArrowRight.free();
			m_pGrid.m_imageArrowRight = null;
		}
	}
	
	public void addArrowImageView() {
		Drawable drawable = axImageManager.getImage(m_pGrid.m_context, AxisEnvironments.sdHomePath, m_pGrid.m_strArrowLeft);
		
		// Without a set arrow height, the arrow fills the head minus padding at top and bottom; a
		// head of 40 with padding 5 gives 30.
		float nHeight = m_pGrid.m_nArrowHeight > 0 ? m_pGrid.m_nArrowHeight : m_pGrid.m_nHeadTotalHeight - (m_pGrid.m_nArrowPadding * 2);
		
		float nWidth = 0f;
		if (m_pGrid.m_nArrowWidth > 0) {
			nWidth = m_pGrid.m_nArrowWidth;
		} else {
			if (drawable == null) {
				nWidth = nHeight;
			} else {
				// The width keeps the drawable's aspect ratio; a 20x40 image at height 30 gets
				// width 15.
				nWidth = (drawable.getMinimumWidth() * nHeight) / drawable.getMinimumHeight();
			}
		}

		// This centers the arrow vertically within the header row.
		float top = (m_pGrid.m_nHeadTotalHeight - nHeight) / 2;
		float left = m_pGrid.m_nHorScrollStartX + m_pGrid.m_nArrowPadding;
		
		foLayoutProperties properties = new foLayoutProperties();
		properties.m_rect = new Rect((int) left, (int) top, (int) (left + nWidth), (int) (top + nHeight));
		// stretched image
		properties.m_properties = 1L;
		properties.m_backImage = m_pGrid.m_strArrowLeft;
		
		m_pGrid.m_imageArrowLeft = null;
		m_pGrid.m_imageArrowLeft = new axImageView(m_pGrid.m_context, properties, properties.m_rect);
		this.addView(m_pGrid.m_imageArrowLeft.getView());
		
		// The right arrow's right edge sits one padding inside the grid width, mirroring the left
		// arrow's offset from the scroll start.
		left = m_pGrid.m_nWidth - m_pGrid.m_nArrowPadding;
		properties.m_rect = new Rect((int) (left - nWidth), (int) top, (int) left, (int) (top + nHeight));
		// stretched and horizontally flipped image
		properties.m_properties = 3L;
		properties.m_backImage = m_pGrid.m_strArrowRight;
		
		m_pGrid.m_imageArrowRight = null;
		m_pGrid.m_imageArrowRight = new axImageView(m_pGrid.m_context, properties, properties.m_rect);
		this.addView(m_pGrid.m_imageArrowRight.getView());
	}
}
