package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.util.ObjectUtils;

public class AxGridEx extends AxBaseGrid
{
	private float m_nHeadHeight = 0;
	private float m_nRowHeight = 0;
	
	private class axGridRow extends AxGridRow {
		
		private void drawRowText( Canvas canvas, int col, float l, float t, float w, float h ) {

			float fLeft = l;
			float fWidth = w;
			boolean bDrawSign = false;
			
			// Draw the sign icon if the column has one; the text is shifted after it below.
			switch( (int)(m_arrColumnInfo[col].prop.m_subAttribute & 0xFF0) ) {
			case 0x40:
			case 0x50:
			case 0x60:
			case 0x70:
				bDrawSign = true;
				ObjectUtils.drawSignWithInset(m_context,
						canvas,
						m_arrGridInfo.get(m_nRow)[col].strData,
						m_arrGridInfo.get(m_nRow)[col].strText,
						false, 
						m_arrColumnInfo[col].paintDataText, 
						new Rect((int)fLeft, (int)t, (int)(fLeft + fWidth), (int)(t + h)),
						m_arrColumnInfo[col].rectInset,
						AxisFont.getInstance().getFontSizePixelsFromPoints(m_arrColumnInfo[col].prop.m_fontSize),
						m_arrColumnInfo[col].prop);			
				break;
			}

			if (m_arrGridInfo.get(m_nRow)[col].strText != null) {
				m_arrColumnInfo[col].paintDataText.setColor(m_arrGridInfo.get(m_nRow)[col].nTextColor);
			}

			switch( m_arrColumnInfo[col].prop.m_cellKind ) {
			case 1:	// ckCheckComponent
				// A check column reserves a square of the row height on the left, then falls
				// through to draw text in the rest of the cell.
				fLeft += m_nRowTotalHeight;
				fWidth -= (float)m_nRowTotalHeight;
			case 3:	// ckTextComponent
				// A fixed m_data string on the column takes priority over the row's own text.
				String strText = ObjectUtils.isEmpty(m_arrColumnInfo[col].prop.m_data) ? m_arrGridInfo.get(m_nRow)[col].strText : m_arrColumnInfo[col].prop.m_data;
				ObjectUtils.drawTextWithInset(canvas, m_arrColumnInfo[col].paintDataText, strText, fLeft, t, fWidth, h, m_arrColumnInfo[col].rectInset,
						m_arrColumnInfo[col].prop.m_dataAlignment, m_arrColumnInfo[col].nDataFontStyle, m_arrColumnInfo[col].bResize);
				break; 
			case 4: 	// ckCheckBox
				break;
			case 2: 
				// nSelIndex indexes arrComboText directly, so it must be within the array for
				// every combo row.
				String strTextCombo = m_arrGridInfo.get(m_nRow)[col].arrComboText[m_arrGridInfo.get(m_nRow)[col].nSelIndex];
				ObjectUtils.drawTextWithInset(canvas, m_arrColumnInfo[col].paintDataText, strTextCombo, fLeft, t, fWidth, h, m_arrColumnInfo[col].rectInset,
						m_arrColumnInfo[col].prop.m_dataAlignment, m_arrColumnInfo[col].nDataFontStyle, m_arrColumnInfo[col].bResize);
				break;
			case 9: 	// ckNumericFormula
			case 10: 	// ckValueComboValue
				break;
			case 5: 	// ckDatePicker
			case 6: 	// ckTime
			case 7: 	// ckDateTime
			case 11: 	// ckValueComboName;
			default:
				{
					int nPrintAlign = m_arrColumnInfo[col].prop.m_dataAlignment;
		
					String strRowText = m_arrGridInfo.get(m_nRow)[col].strText;
					// With a sign drawn and alignment 1, the text starts after the sign's width so
					// the two don't overlap.
					if( bDrawSign && nPrintAlign == 1 ) { // alTopLeft
						fLeft += ObjectUtils.getSignWidth(m_context, m_arrGridInfo.get(m_nRow)[col].strData, AxisFont.getInstance().getFontSizePixelsFromPoints(m_arrColumnInfo[col].prop.m_fontSize), m_Prop.m_sdHome);
					}

					ObjectUtils.drawTextWithInset(canvas, m_arrColumnInfo[col].paintDataText, strRowText, fLeft, t, fWidth, h, m_arrColumnInfo[col].rectInset,
							m_arrColumnInfo[col].prop.m_dataAlignment, m_arrColumnInfo[col].nDataFontStyle, m_arrColumnInfo[col].bResize);
				}
				break;
			}
		}
		
		@Override
		protected void drawRowDragColumn(Canvas canvas) {
			float l, r;
			
			r = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			// The dragged column is centred on the drag x: a column 80 wide at x=200 spans 160 to
			// 240.
			l = m_fColumnDragX - (float)(r / 2);
			float fWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			
			// column background
			m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[m_nDraggingColumn].nBackColor);
			// The inset of one pixel on each side keeps the grid lines beside the dragged column
			// visible.
			canvas.drawRect(l + 1, 0, l + fWidth - 1, getHeight(), m_paintBack);
	
			// draw the sign icon if the column has one.
			switch( (int)(m_arrColumnInfo[m_nDraggingColumn].prop.m_subAttribute & 0xFF0) ) {
			case 0x40:
			case 0x60:
			case 0x50:
			case 0x70:
				ObjectUtils.drawSignWithInset(m_context,
						canvas,
						m_arrGridInfo.get(m_nRow)[m_nDraggingColumn].strData,
						m_arrGridInfo.get(m_nRow)[m_nDraggingColumn].strText,
						false,
						m_paintBack,
						new Rect((int)l, 0, (int)(l + fWidth),m_nRowTotalHeight),
						m_arrColumnInfo[m_nDraggingColumn].rectInset,
						m_arrColumnInfo[m_nDraggingColumn].paintDataText.getTextSize(),
						m_arrColumnInfo[m_nDraggingColumn].prop);
				break;
			}
	
			String arrText = m_arrGridInfo.get(m_nRow)[m_nDraggingColumn].strText;
			
			ObjectUtils.drawTextWithInset(canvas, m_arrColumnInfo[m_nDraggingColumn].paintDataText, arrText, l, 0, fWidth, getHeight(), m_arrColumnInfo[m_nDraggingColumn].rectInset,
					m_arrColumnInfo[m_nDraggingColumn].prop.m_dataAlignment, m_arrColumnInfo[m_nDraggingColumn].nDataFontStyle, m_arrColumnInfo[m_nDraggingColumn].bResize);
		}
		
	}

	private class axGridView extends AxGridView {
		public axGridView(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
			super(context, prop, rect, (AxBaseGrid)m_pSelf);
		}

		@Override
		public void setProperties( fmProperties.foLayoutProperties prop) {
			 if( getRectInset() != null ) {
				 m_RectInsets = getRectInset();
			 }

			super.setProperties(prop) ;

			try {
				m_bMerge = (prop.m_subAttribute & 0x800) > 0;
				m_bMultiLine = (prop.m_subAttribute & 1) > 0;
				m_bInnerLine = (prop.m_subAttribute & 0x4000) > 0;
				m_bColumnDragMode = (prop.m_subAttribute & 0x8000) > 0;
				
				// The single-line heights are kept here because m_nHeadTotalHeight and
				// m_nRowTotalHeight are multiplied by the line count further down.
				m_nRowHeight = m_nRowTotalHeight;
				m_nHeadHeight = m_nHeadTotalHeight;

				if(m_bMultiLine == true) {
					for( int i = 0; i < m_nColumnCount; i++ ) {
						if( ObjectUtils.isStringExist(prop.m_item.get(i).m_hint) ) {
							// This runs before setColumnInfo and the height pass;
							// setMultiLineMerge later repeats the hint handling once the column
							// tops and heights are known.
							setMultiLineMergeVisible(i);
						}
					}
				}


				int nWidth = 0;
				int nDataRowWidth = 0;
				for (int i = 0; i < m_nColumnCount; i++) {
					if ((prop.m_item.get(i).m_properties & 0x02) > 0) { // cpVisible
						nDataRowWidth += prop.m_item.get(i).m_rect.width();
					}

					// Each line of a multi-line layout ends at a column flagged 0x10 or at the
					// last column; the widest line's visible width decides horizontal scrolling.
					if ((i == m_nColumnCount - 1) || ((prop.m_item.get(i).m_attribute & 0x10) > 0)) { // caLastColumnInLine
						if (nDataRowWidth > nWidth) {
							nWidth = nDataRowWidth;
						}

						nDataRowWidth = 0;
					}
				}

				if (nWidth > prop.m_rect.width()) {
					m_bHorScroll = true;
				} else {
					m_bHorScroll = false;
					// With no horizontal scroll, every column counts as fixed.
					m_nFixedColumn = m_nColumnCount;
				}

				setColumnInfo(prop	);

				if (m_bMerge) {
					setMergeInfo();
				}

				// nHeadRowCount starts at 1 and gains one per 0x10 flag, so a trailing line with
				// no flag is still counted.
				int i, nHeadRowCount = 1;
				float nRowHeadHeight = 0;
				float nRowDataHeight = 0;
				float nRowHeight, nHeadHeight;
				int nDataStartColumn = 0;

				if (m_bMultiLine == true) {
					for (i = 0; i < m_nColumnCount; i++) {
						if ((prop.m_item.get(i).m_attribute & 0x10) > 0) { // caLastColumnInLine
							nHeadRowCount++;
							nHeadHeight = AxisLayout.sharedLayout().convertToHeight(prop.m_item.get(i).m_headHeight);
							// A zero head or cell height on the line's last column falls back to
							// the single-line height saved above.
							if(nHeadHeight == 0) {
								nHeadHeight = m_nHeadHeight;
							}
							nRowHeight = AxisLayout.sharedLayout().convertToHeight(prop.m_item.get(i).m_cellHeight);
							if(nRowHeight == 0) {
								nRowHeight = m_nRowHeight;
							}

							// Every column in the finished line gets the same top and height,
							// taken from that line's last column.
							for (int j = nDataStartColumn; j <= i; j++) {
								m_arrColumnInfo[j].fHeadTop = nRowHeadHeight;
								m_arrColumnInfo[j].fCellTop = nRowDataHeight;
								m_arrColumnInfo[j].fHeadHeight = nHeadHeight;
								m_arrColumnInfo[j].fCellHeight = nRowHeight;
							}
							nRowHeadHeight += nHeadHeight;
							nRowDataHeight += nRowHeight;
							nDataStartColumn = i + 1;
						}
					}
					// The totals grow by the single-line height times the line count, not by the
					// summed per-line heights, so custom line heights change only how the last
					// line fills the rest.
					m_nHeadTotalHeight *= nHeadRowCount;
					m_nRowTotalHeight *= nHeadRowCount;

					// Columns after the last 0x10 flag form the final line, which takes whatever
					// height the totals leave below the earlier lines.
					for (i = nDataStartColumn; i < m_nColumnCount; i++) {
						m_arrColumnInfo[i].fHeadTop = nRowHeadHeight;
						m_arrColumnInfo[i].fCellTop = nRowDataHeight;
						m_arrColumnInfo[i].fHeadHeight = m_nHeadTotalHeight - nRowHeadHeight;
						m_arrColumnInfo[i].fCellHeight = m_nRowTotalHeight - nRowDataHeight;
					}

					for (i = 0; i < m_nColumnCount; i++) {
						if( ObjectUtils.isStringExist(prop.m_item.get(i).m_hint) ) {
							setMultiLineMerge(i);
						}
					}
				}

				initPaint();
				setRect(m_Rect);
			} catch( NumberFormatException e ) {
				Log.w("Axis", "axGridEx setProperties NumberFormatException");
			}
		}
	}
	
    private boolean m_bColumnDragMode = false;
	private int m_nDraggingColumn = -1;
	private float m_fColumnDragX = -1;
	
	boolean m_bMerge = false;
	private boolean m_bMultiLine = false;
	private boolean m_bInnerLine = false;

}
