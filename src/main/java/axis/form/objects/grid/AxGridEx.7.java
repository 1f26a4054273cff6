package axis.form.objects.grid;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import axis.common.AxisColor;
import axis.common.AxisLayout;

public class AxGridEx extends AxBaseGrid {
	private int m_nDraggingRow = -1;
	private int m_nDraggingColumn = -1;
	private int m_nDraggingColumnPosition = -1;

	private int m_nChartHPadding = (int) AxisLayout.sharedLayout().convertToWidth(4);
	private int m_nChartVPadding = (int) AxisLayout.sharedLayout().convertToHeight(4);

	int m_nAppendRow = -1;

	private boolean m_bMultiLine = false;
	private boolean m_bInnerLine = false;

	/**
	 * Row view for this grid; drawRow paints cells in passes so that grid lines and the selection
	 * outline sit on top of cell backgrounds and contents.
	 */
	private class axGridRow extends AxGridRow {
		@Override
		protected void drawRow(Canvas canvas) {
			float gridRowHeight = m_nRowTotalHeight;
			boolean bHor = m_type == AxGridValue.DataType.HORIZONTAL;
			boolean bSelect = false;
			// Selection style 1 fills the whole row; bSelect then suppresses the per-cell
			// backgrounds so the fill stays visible.
			if (m_nRow == m_nSelectedRow && (m_nSelectionStyle == 1)) {
				bSelect = true;
				m_paintBack.setColor((int) AxisColor.getColor(
						m_Prop.m_sPaintColor, m_Prop.m_alpha));
				canvas.drawRect(0, 0, getWidth(), getHeight(), m_paintBack);
			}
			float fLeft = 0;
			for (int i = 0; i < m_nColumnCount; i++) {
				// Skipped columns still have their custom item's visibility synced to the column's
				// visibility, so a hidden column also hides its embedded view.
				if (i == m_nDraggingColumn
						|| !m_arrColumnInfo[i].bVisible
						|| m_arrColumnInfo[i].nMergeUpperColumn >= 0
						|| bHor != m_arrColumnInfo[i].bHorizontalScroll) {
					if (m_arrColumnInfo[i].customObjectConstructor != null)
						m_arrGridInfo.get(m_nRow)[i].customGridItem.setVisible(m_arrColumnInfo[i].bVisible);
					continue;
				}

				float fTop = m_arrColumnInfo[i].fCellTop;

				// A multi-line merged column uses its own cell height, and that height stays in
				// gridRowHeight for every later column in this row.
				if (m_arrColumnInfo[i].nMultiLineMergeCount > 0)
					gridRowHeight = m_arrColumnInfo[i].fCellHeight;
				float fCellWidth = m_arrColumnInfo[i].fWidth;

				// Shift columns between the dragged column's old index and its drop position by
				// the dragged width. Example: dragging column 4 (width 60) to position 1 draws
				// columns 1 to 3 at fLeft + 60; dragging it to position 6 draws columns 5 and 6 at
				// fLeft - 60.
				if (m_nDraggingColumn >= 0 && i < m_nDraggingColumn
						&& i >= m_nDraggingColumnPosition) {
					fLeft = m_arrColumnInfo[i].fLeft
							+ m_arrColumnInfo[m_nDraggingColumn].fWidth;
				} else if (i > m_nDraggingColumn
						&& i <= m_nDraggingColumnPosition) {
					fLeft = m_arrColumnInfo[i].fLeft
							- m_arrColumnInfo[m_nDraggingColumn].fWidth;
				} else {
					fLeft = m_arrColumnInfo[i].fLeft;
				}

				if (!bSelect && (m_arrGridInfo.get(m_nRow)[i] != null)) {
					// Blinking cells get their saved back color plus a frame in the text color;
					// the frame is inset by half the stroke so it stays inside the cell.
					if (m_arrGridInfo.get(m_nRow)[i].bBlink && m_nBlinkStyle == 1) {
						m_paintBack
								.setColor(m_arrGridInfo.get(m_nRow)[i].nSaveBackColor);
						float fBlinkRight;
						fBlinkRight = (fLeft + fCellWidth);
						float fBlinkBottom = (fTop + gridRowHeight);
						canvas.drawRect(fLeft, fTop, fBlinkRight, fBlinkBottom,
								m_paintBack);

						m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[i].nTextColor);
						float fStrokeWidth = AxisLayout.sharedLayout()
								.convertToWidth(2);
						float fStrokeOffset = fStrokeWidth / 2;
						m_paintBack.setStrokeWidth(fStrokeWidth);
						m_paintBack.setStyle(Paint.Style.STROKE);
						canvas.drawRect(fLeft + fStrokeOffset, fTop + fStrokeOffset,
										fBlinkRight - fStrokeOffset,
										fBlinkBottom - fStrokeOffset, m_paintBack);
						// Reset the shared paint to fill with zero stroke, since later fills reuse
						// m_paintBack.
						m_paintBack.setStrokeWidth(0);
						m_paintBack.setStyle(Paint.Style.FILL);
					} else {
						m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[i].nBackColor);
						float fRight = fLeft + fCellWidth;
						float fBottom = fTop + gridRowHeight;
						canvas.drawRect(fLeft, fTop, fRight, fBottom,
								m_paintBack);
					} // end if
				} // end if

				// Controls are drawn before text so the text lands on top of any image.
				drawRowControl(canvas, i, fLeft, fTop, fCellWidth, gridRowHeight);
				drawRowText(canvas, i, fLeft, fTop, fCellWidth, gridRowHeight);
			} // end for

			for (int i = 0; i < m_nColumnCount; i++) {
				if (i == m_nDraggingColumn)
					continue;
				if (!m_arrColumnInfo[i].bVisible
						|| m_arrColumnInfo[i].nMergeUpperColumn >= 0
						|| bHor != m_arrColumnInfo[i].bHorizontalScroll) {
					continue;
				}

				float fTop = m_arrColumnInfo[i].fCellTop;
				float fCellWidth = m_arrColumnInfo[i].fWidth;
				// This must match the shift in the first loop, or lines would not line up with the
				// cells they border.
				if (m_nDraggingColumn >= 0 && i < m_nDraggingColumn
						&& i >= m_nDraggingColumnPosition) {
					fLeft = m_arrColumnInfo[i].fLeft
							+ m_arrColumnInfo[m_nDraggingColumn].fWidth;
				} else if (i > m_nDraggingColumn
						&& i <= m_nDraggingColumnPosition) {
					fLeft = m_arrColumnInfo[i].fLeft
							- m_arrColumnInfo[m_nDraggingColumn].fWidth;
				} else {
					fLeft = m_arrColumnInfo[i].fLeft;
				}

				if ((m_arrGridInfo.get(m_nRow)[i] == null))
					continue;

				// The inner separator is drawn one pixel above the cell top and is skipped for the
				// top cell, so it never draws at y = -1.
				if (m_bMultiLine && m_bInnerLine && m_arrColumnInfo[i].nMergeUpperColumn < 0 && fTop > 0)
					canvas.drawLine(fLeft, fTop-1, fLeft + fCellWidth,
							fTop-1, m_paintLine);
				
				if (m_type != AxGridValue.DataType.VERTICAL
						|| !(fLeft >= m_nHorScrollStartX)) {
					if (m_type != AxGridValue.DataType.HORIZONTAL
							|| !(fLeft >= m_nHorScrollContainerWidth)) {
						if (m_bVerLine && m_nVerticalLineOption == 0) {
							int nRight = (int) (m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth);
							// the right edge is also used for the line drawn after the loop
							fLeft = nRight;
							if (m_type != AxGridValue.DataType.VERTICAL
									|| !(nRight >= m_nWidth)) {
								if (m_type != AxGridValue.DataType.HORIZONTAL
										|| !(nRight >= m_nHorScrollContainerWidth)) {
									if (m_bMultiLine) {
										canvas.drawLine(nRight, fTop, nRight,
												fTop
														+ m_arrColumnInfo[i].fCellHeight - 1,
												m_paintLine);
										// The x = 0 line is repeated for every column; only its
										// height changes.
										canvas.drawLine(0, 0, 0, fTop
														+ m_arrColumnInfo[i].fCellHeight - 1,
												m_paintLine);
									} else {
										canvas.drawLine(nRight, 0, nRight,
												fTop + m_nRowTotalHeight - 1,
												m_paintLine);
										canvas.drawLine(0, 0, 0, fTop
														+ m_nRowTotalHeight - 1,
												m_paintLine);
									} // end if
								} // end if
							} // end if
						} // end if
					} // end if
				} // end if
			} // end for

			// Selection style 2 outlines the row instead of filling it; the bottom horizontal grid
			// line is then skipped so it does not cover the outline.
			if (m_nRow == m_nSelectedRow && (m_nSelectionStyle == 2)) {
				int nBottom = getHeight() - 1;
				// The last valid row's bottom edge is raised one pixel, the same as the bottom
				// grid line below.
				if(m_nRow == m_nValidRowCount - 1) nBottom--;
				m_paintBack.setColor((int) AxisColor.getColor(
						m_Prop.m_sPaintColor, m_Prop.m_alpha));
				if (m_type == AxGridValue.DataType.VERTICAL) {
					canvas.drawLine(1, 1, getWidth() - 1, 1, m_paintBack);
					canvas.drawLine(1, nBottom, getWidth() - 1, nBottom,
							m_paintBack);
					canvas.drawLine(1, 1, 1, nBottom, m_paintBack);
					// With horizontal scrolling, the right edge of the outline is left out.
					if (!m_bHorScroll) {
						canvas.drawLine(getWidth() - 1, 1, getWidth() - 1,
								nBottom, m_paintBack);
					}
				} else {
					// The right edge of the outline follows the horizontal scroll offset, so it
					// sits at the visible end of the scrolled area.
					float nScrollEndX = m_pHorScrollData.getScrollX()
							+ (m_nWidth - m_nHorScrollStartX) - 2;
					if (m_nFixedColumn == 0)
						canvas.drawLine(1, 1, 1, nBottom, m_paintBack);
					canvas.drawLine(1, 1, getWidth() - 1, 1, m_paintBack);
					canvas.drawLine(1, nBottom, getWidth() - 1, nBottom,
							m_paintBack);
					canvas.drawLine(nScrollEndX, 1, nScrollEndX, nBottom,
							m_paintBack);
				}
			}

			if (m_bVerLine && m_nVerticalLineOption == 0 && m_bHorScroll
					&& m_type == AxGridValue.DataType.VERTICAL) {
				float fLineX = fLeft - 1;
				canvas.drawLine(fLineX, 0, fLineX, getHeight(), m_paintLine);
			}

			// No bottom line for a row that is being dragged or appended, or for a row with the
			// style 2 outline.
			if (!m_bHorLine || m_nDraggingRow == m_nRow
					|| m_nAppendRow == m_nRow
					|| (m_nSelectedRow == m_nRow && (m_nSelectionStyle == 2)))
				return;
			int nBottom = getHeight() - 1;
			if(m_nRow == m_nValidRowCount - 1) nBottom--;
			canvas.drawLine(0, nBottom, getWidth(), nBottom, m_paintLine);
		}

		private void drawRowControl(Canvas canvas, int column, float x,
				float y, float cx, float cy) {
			x += m_arrColumnInfo[column].rectInset.left;
			y += m_arrColumnInfo[column].rectInset.top;
			cx -= (m_arrColumnInfo[column].rectInset.left + m_arrColumnInfo[column].rectInset.right);
			cy -= (m_arrColumnInfo[column].rectInset.top + m_arrColumnInfo[column].rectInset.bottom);
			// The insets are applied first, but a hidden cell draws no control at all.
			if (!m_arrGridInfo.get(m_nRow)[column].bVisible)
				return;

			switch (m_arrColumnInfo[column].prop.m_cellKind) {
			case 0:
				drawRowControlImage(column, x, y, cx, cy, false, canvas);
				break;

			case 2:
				// button: pressed image while the column is pressed
				if (m_bPressed && m_nSelectedColumn == column) {
					drawRowControlImage(column, x, y, cx, cy, true, canvas);
				} else {
					drawRowControlImage(column, x, y, cx, cy, false, canvas);
				}
				break;

			case 3:
				// direct button: pressed image only for the pressed cell
				if (m_bPressed && m_nSelectedColumn == column
						&& m_nSelectedRow == m_nRow) {
					drawRowControlImage(column, x, y, cx, cy, true, canvas);
				} else {
					drawRowControlImage(column, x, y, cx, cy, false, canvas);
				}
				break;

			case 1:
				// Check cells use the pressed image slot to show the checked state.
				drawRowControlImage(column, x, y, cx, cy,
						m_arrGridInfo.get(m_nRow)[column].bCheck, canvas);
				break;
				
			case 4:
				if(m_arrColumnInfo[column].customObjectConstructor != null)
					m_arrGridInfo.get(m_nRow)[column].customGridItem.setVisible(m_arrGridInfo.get(m_nRow)[column].bVisible);
				break;

			case 9:
			case 10:
				drawRowChart(column, (int) x, (int) y, (int) (x + cx), (int) (y + cy), canvas);
				break;
			} // end switch
		}

		/**
		 * Draws a bar (kind 9, vertical) or line (kind 10, horizontal) chart cell. setChartData
		 * runs before the visibility check, so positions are computed even when the chart is
		 * hidden.
		 */
		private void drawRowChart(int column, int nLeft, int nTop, int nRight, int nBottom, Canvas canvas) {
			// The chart area is inset by one pixel on each side.
			nLeft += 1;
			nTop += 1;
			nRight -=1;
			nBottom -= 1;

			boolean bLineChart = (m_arrColumnInfo[column].prop.m_cellKind == 10);
			setChartData(m_nRow, column, nLeft, nTop, nRight, nBottom, bLineChart);

			if (!m_arrGridInfo.get(m_nRow)[column].bChartVisible)
				return;

			if (m_arrColumnInfo[column].bUseLastDay && m_arrGridInfo.get(m_nRow)[column].bLastDayBarVisible) {
				// The last-day bar is a band centred vertically, half of one layout unit thick on
				// each side of the centre.
				float thickness = AxisLayout.sharedLayout().convertToHeight(1) / 2;
				float y = (nTop + nBottom) / 2;
				m_arrColumnInfo[column].paintDataText.setColor((int) AxisColor
						.getColor(m_arrColumnInfo[column].prop.m_textColor,
								  m_Prop.m_alpha));
				canvas.drawRect(nLeft, y-thickness, nRight, y+thickness, m_arrColumnInfo[column].paintDataText);
			}
			// A sign of 1 uses the down color; any other sign uses the up color. In the down case
			// the bar's top and bottom positions are passed the other way round.
			if (m_arrGridInfo.get(m_nRow)[column].nChartSign == 1) {
				m_arrColumnInfo[column].paintDataText
						.setColor((int) AxisColor.getColor(
								m_arrColumnInfo[column].prop.m_downColor,
								m_Prop.m_alpha));
				if (bLineChart) {
					canvas.drawRect(m_arrGridInfo.get(m_nRow)[column].fChartRectLeftPosition,
									m_nChartVPadding+nTop,
									m_arrGridInfo.get(m_nRow)[column].fChartRectRightPosition,
									nBottom-m_nChartVPadding,
									m_arrColumnInfo[column].paintDataText);
				} else {
					canvas.drawRect(m_nChartHPadding+nLeft,
									m_arrGridInfo.get(m_nRow)[column].fChartRectBottomPosition,
									nRight-m_nChartHPadding,
									m_arrGridInfo.get(m_nRow)[column].fChartRectTopPosition,
									m_arrColumnInfo[column].paintDataText);
				}
			} else {
				m_arrColumnInfo[column].paintDataText.setColor((int) AxisColor
						.getColor(m_arrColumnInfo[column].prop.m_upColor,
								  m_Prop.m_alpha));
				if (bLineChart) {
					canvas.drawRect(m_arrGridInfo.get(m_nRow)[column].fChartRectLeftPosition,
									m_nChartVPadding+nTop,
									m_arrGridInfo.get(m_nRow)[column].fChartRectRightPosition,
									nBottom-m_nChartVPadding,
									m_arrColumnInfo[column].paintDataText);
				} else {
					canvas.drawRect(m_nChartHPadding+nLeft,
									m_arrGridInfo.get(m_nRow)[column].fChartRectTopPosition,
									nRight-m_nChartHPadding,
									m_arrGridInfo.get(m_nRow)[column].fChartRectBottomPosition,
									m_arrColumnInfo[column].paintDataText);
				}
			}
			// The high/low line is drawn with stroke 2 and the paint is reset to 1 afterwards,
			// because the column's text paint is shared. Sign 3 draws no high/low line.
			m_arrColumnInfo[column].paintDataText
					.setStrokeWidth(2);
			if(m_arrGridInfo.get(m_nRow)[column].nChartSign != 3) {
				if (bLineChart) {
					float x0 = m_arrGridInfo.get(m_nRow)[column].fChartHighPosition;
					float x1 = m_arrGridInfo.get(m_nRow)[column].fChartLowPosition;
					float y = (nTop + nBottom) / 2;
					canvas.drawLine(x0, y, x1, y,m_arrColumnInfo[column].paintDataText);
				} else {
					float x = (nLeft + nRight) / 2;
					canvas.drawLine(x, m_arrGridInfo.get(m_nRow)[column].fChartHighPosition,
									   x,  m_arrGridInfo.get(m_nRow)[column].fChartLowPosition,
									 m_arrColumnInfo[column].paintDataText);
				}
			}
			m_arrColumnInfo[column].paintDataText
					.setStrokeWidth(1);
		}

		/**
		 * Picks one drawable. Cell-level images come before column-level ones. Disabled beats
		 * pressed, and pressed beats normal, but only when that image exists. If nothing is found,
		 * nothing is drawn.
		 */
		private void drawRowControlImage(int column, float x, float y,
				float cx, float cy, boolean bDown, Canvas canvas) {
			// Bounds are truncated to ints, so fractional cell edges round toward zero.
			int left = (int) x;
			int right = (int) (x + cx);
			int top = (int) y;
			int bottom = (int) (y + cy);
			Drawable pDraw = null;
			if (m_arrGridInfo.get(m_nRow)[column].bEnable
					|| m_arrGridInfo.get(m_nRow)[column].drawableDisable == null) {
				if (!bDown
						|| m_arrGridInfo.get(m_nRow)[column].drawableDown == null) {
					if (m_arrGridInfo.get(m_nRow)[column].drawableNormal != null) {
						pDraw = m_arrGridInfo.get(m_nRow)[column].drawableNormal;
					} else {
						if (m_arrGridInfo.get(m_nRow)[column].bEnable
								|| m_arrColumnInfo[column].drawableDisable == null) {
							if (!bDown
									|| m_arrColumnInfo[column].drawableDown == null) {
								if (m_arrColumnInfo[column].drawableNormal != null) {
									pDraw = m_arrColumnInfo[column].drawableNormal;
								}
							} else
								pDraw = m_arrColumnInfo[column].drawableDown;
						} else
							pDraw = m_arrColumnInfo[column].drawableDisable;
					}
				} else
					pDraw = m_arrGridInfo.get(m_nRow)[column].drawableDown;
			} else
				pDraw = m_arrGridInfo.get(m_nRow)[column].drawableDisable;

			if (pDraw != null) {
				pDraw.setBounds(left, top, right, bottom);
				pDraw.draw(canvas);
			}
		}

	}

}
