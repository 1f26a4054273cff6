package axis.form.objects.grid;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.form.objects.combo.AxComboDialog;
import axis.form.util.ObjectUtils;
import java.util.Timer;

public class AxGridEx extends AxBaseGrid {

	private int m_nDraggingRow = -1;
	private int m_nDraggingRowPosition = -1;
	
	// Drag up & down checker
	boolean	m_bRowDragged = false;
	private float m_fRowDragY = -1;
	private float m_fDraggingRowOriginY = -1;
	private float m_fDragDiffY = -1;
	private AxComboDialog m_comboDialog = null;
	
	private Timer m_timerAutoScroll = null;
	private boolean m_bAutoScroll = false;
	
	private class axGridRow extends AxGridRow {

		private void touchRowMove(MotionEvent event)
		{
			if (m_bSendCancelEvent) return;
			if (!m_bTouchCancelCalled) {
				m_fTouchBeforeCancelY = event.getY();
				if (m_nRow >= m_nFixedRow) {
					m_fScrollPosYBeforeCancel = m_pScrollMain.getScrollY();
				}
			}
			float cellHeight = m_nRowTotalHeight;
			int column = m_nScriptColumn; // current event cell position
			int row = m_nRow;
			float x = event.getX();
			float y = event.getY();
			// touch position inside a single row
			float fRowY = y % cellHeight;
			for (int a = 0; a < m_nColumnCount; a++) {
				if (!m_arrColumnInfo[a].bVisible) continue;
				if (m_arrColumnInfo[a].bHorizontalScroll && m_type == AxGridValue.DataType.VERTICAL) continue;
				if (!m_arrColumnInfo[a].bHorizontalScroll && m_type == AxGridValue.DataType.HORIZONTAL) continue;

				// Column geometry is truncated to whole pixels before the hit test; the names are
				// swapped, so fCellX holds the cell's top within the row and fCellY holds its left
				// edge.
				float fCellX = (int) m_arrColumnInfo[a].fCellTop;
				float fCellY = (int) m_arrColumnInfo[a].fLeft;
				float fWidth = (int) m_arrColumnInfo[a].fWidth;
				float fHeight = (int) m_arrColumnInfo[a].fCellHeight;
				if (x >= fCellY
						&& x < fCellY + fWidth
						&& fRowY >= fCellX
						&& fRowY < fCellX + fHeight) {
					column = a;
					break;
				}
			}
			
			if (x < 0 || x > m_nHorScrollStartX + m_nHorScrollContainerWidth ) {
				m_bSendCancelEvent = true;
			}
			if (y < 0) {
				// A touch above this row moves the target up by at least one row; for example,
				// with a row height of 40 and y of -10, the row is one less, and with y of -50 it
				// is two less.
				row -= (int)((y * -1) / cellHeight) + 1;
				if (row < 0) {
					m_bSendCancelEvent = true;
					row = 0;
				}
			} else if (y > cellHeight) {
				// A touch below this row moves the target down by whole rows; for example, with a
				// row height of 40 and y of 95, the row is two more.
				row += (int)(y / cellHeight);
				if (row >= m_arrRowMain.size()) {
					row = m_arrRowMain.size() - 1;
					m_bSendCancelEvent = true;
				}
			}
			
			
			// Once a cancel is flagged, event 109 fires here on every later move, while event 108
			// fires only when the cell under the finger changes and no scroll is running.
			if (m_bSendCancelEvent) {
				m_nScriptColumn = column;
				m_nScriptRow = row;
				ObjectUtils.eventCall(m_pSelf, 109);
			} else if ((m_nScriptColumn != column || m_nScriptRow != row) && !m_bVerScrolling && !m_bHorScrolling){
				m_nScriptColumn = column;
				m_nScriptRow = row;
				ObjectUtils.eventCall(m_pSelf, 108);
			}
			
			if (m_bRowDragged) {
				
				int[] loc = new int[2];
				((FrameLayout) m_pView).getLocationInWindow(loc);
				
				// This is the window Y turned into content Y of the main scroll view, measured
				// from where the dragged row started, less one row height.
				m_fDragDiffY = event.getRawY() - loc[1] - m_fDraggingRowOriginY + m_pScrollMain.getScrollY() - m_nRowTotalHeight;
				m_fRowDragY = m_fDraggingRowOriginY + m_fDragDiffY;
				
				// Adding half a row height rounds to the nearest slot; for example, with a row
				// height of 40 and m_fRowDragY of 70, the slot is 2 plus m_nFixedRow.
				m_nDraggingRowPosition = (int)((m_fRowDragY + m_nRowTotalHeight/2) / m_nRowTotalHeight) + m_nFixedRow;
				if (m_nDraggingRowPosition < m_nFixedRow) {
					m_nDraggingRowPosition = m_nFixedRow;
				}
				moveRowsByDrag();
				// start auto scrolling when the dragged row gets near the top or bottom edge
				float fTmpY = m_fRowDragY - m_pScrollMain.getScrollY();
				// Auto scroll starts within three rows of the top or four rows of the bottom of
				// the visible area, and only if no timer is running, so a single timer ticks every
				// 25 ms.
				if ( (fTmpY < m_nRowTotalHeight*3 
						|| fTmpY > m_pScrollMain.getHeight() - m_nRowTotalHeight*4)
					&& m_timerAutoScroll == null) 
				{
					m_bAutoScroll = true;
					m_timerAutoScroll = new Timer();
					m_timerAutoScroll.schedule(new AutoScrollTimerTask(), 0, 100L/4);
				}
			} 
		}
		
		private void touchRowUp() {
			m_handlerLongTab.removeMessages(0);
			
			if (m_bRowDragged) {
				
				if (m_nDraggingRow != m_nDraggingRowPosition) {
					
					// The drop position is clamped to the scrollable rows before any list is
					// changed, so the insert indexes below stay in range.
					if (m_nDraggingRowPosition < m_nFixedRow) {
						m_nDraggingRowPosition = m_nFixedRow;
					} else if (m_nDraggingRowPosition >= m_arrGridInfo.size()) {
						m_nDraggingRowPosition = m_arrGridInfo.size() - 1;
					}
					
					AxGridCellInfo[] rowInfo = m_arrGridInfo.get(m_nDraggingRow);
					// Removing by object rather than index deletes the first equal entry, which is
					// the dragged row's cell array.
					m_arrGridInfo.remove(rowInfo);
					if (m_nDraggingRowPosition < m_nDraggingRow) {
						m_arrGridInfo.add(m_nDraggingRowPosition, rowInfo);
					} else {
						m_arrGridInfo.add(m_nDraggingRowPosition, rowInfo);
					}
					
					// Rows between the old and new slot shift one place toward the old slot, and
					// their container index is offset by m_nFixedRow because fixed rows are not in
					// m_pContainerMain.
					if (m_nDraggingRow < m_nDraggingRowPosition)  {
						for (int a = m_nDraggingRow+1; a <= m_nDraggingRowPosition; a++) {
							m_arrRowMain.get(a).setRow(a-1);
							((ViewGroup) m_arrRowMain.get(a).getParent()).removeView(m_arrRowMain.get(a));
							m_pContainerMain.addView(m_arrRowMain.get(a), a - m_nFixedRow - 1);
							
							if (m_bHorScroll) {
								m_arrRowHor.get(a).setRow(a-1);
								((ViewGroup) m_arrRowHor.get(a).getParent()).removeView(m_arrRowHor.get(a));
								m_pContainerHorData.addView(m_arrRowHor.get(a), a - m_nFixedRow - 1);
							}
						}
					} else if (m_nDraggingRow > m_nDraggingRowPosition) {
						
						for (int a = m_nDraggingRowPosition; a < m_nDraggingRow; a++) {
							
							m_arrRowMain.get(a).setRow(a+1);
							if (m_bHorScroll) m_arrRowHor.get(a).setRow(a+1);
						}
					}
					
					// .. Main grid container' view
					AxGridRow tmpRow = m_arrRowMain.get(m_nRow);
					m_arrRowMain.remove(tmpRow);
					m_arrRowMain.add(m_nDraggingRowPosition, tmpRow);
					m_pContainerMain.removeView(tmpRow);
					m_pContainerMain.addView(tmpRow, m_nDraggingRowPosition - m_nFixedRow);
					tmpRow.setRow(m_nDraggingRowPosition);
					
					if (m_bHorScroll) 
					{
						AxGridRow tmpHor = m_arrRowHor.get(m_nRow);
						m_arrRowHor.remove(tmpHor);
						m_arrRowHor.add(m_nDraggingRowPosition, tmpHor);
						((ViewGroup) tmpHor.getParent()).removeView(tmpHor);
						m_pContainerHorData.addView(tmpHor, m_nDraggingRowPosition - m_nFixedRow);
						tmpHor.setRow(m_nDraggingRowPosition);
					}
				} 
				
				// The top margin is measured from the first scrollable row, so fixed rows are left
				// out.
				int nTop = m_nRowTotalHeight * (m_nDraggingRowPosition - m_nFixedRow);

				FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
				param.topMargin = nTop;
				setLayoutParams(param);
				
				if (m_bHorScroll) 
				{
					switch (m_type) {
					case VERTICAL:
						param = (FrameLayout.LayoutParams) m_arrRowHor.get(m_nRow).getLayoutParams();
						param.topMargin = nTop;
						m_arrRowHor.get(m_nRow).setLayoutParams(param);
						break;
					case HORIZONTAL:
						param = (FrameLayout.LayoutParams) m_arrRowHor.get(m_nRow).getLayoutParams();
						param.topMargin = nTop;
						m_arrRowHor.get(m_nRow).setLayoutParams(param);
						break;
					default:
						break;
					}
				}
				
				((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(false);
				
				// m_nHitPos is set before event 101 so the handler can tell a drop (5) from a
				// combo close (3).
				m_nHitPos = 5;
				if (m_bLongPressed) m_bLongPressed = false;
				ObjectUtils.eventCall(m_pSelf, 101);
				
				// The drag state is reset after event 101, so the handler can still read it.
				m_nDraggingRowPosition = -1;
				m_nDraggingRow = -1;
				m_bRowDragged = false;
				resetItemBackColor();
			} 
			else if (m_bPressed && m_nSelectedColumn >= 0 && m_nSelectedColumn < m_nColumnCount 
					&& m_arrGridInfo.get(m_nRow)[m_nSelectedColumn].bEnable){
				// whether the click event is sent for this cell kind
				boolean bSendClick = true;
				switch (m_arrColumnInfo[m_nSelectedColumn].prop.m_cellKind) {
				case 2:
					makeComboDialog(m_nRow, m_nSelectedColumn);
					bSendClick = false;
					break;
				case 1:
					if (!m_bLongPressed && !m_bClickEventDisable){
						if (m_arrGridInfo.get(m_nRow)[m_nSelectedColumn].bCheck){
							m_arrGridInfo.get(m_nRow)[m_nSelectedColumn].bCheck = false;
						} else {
							m_arrGridInfo.get(m_nRow)[m_nSelectedColumn].bCheck = true;
						}
					}
					break;
				case 0:
				case 3:
				case 9:
				case 10:
					break;
				default:
					bSendClick = false;
					break;
				}
				
				if (bSendClick) {
					if (m_bLongPressed) m_bLongPressed = false;
					else {
						m_nSelectedRow = m_nRow;
						m_nScriptRow = m_nRow;
						
						ObjectUtils.eventCall(m_pSelf, 101);
						// Further clicks are blocked until m_handlerClickDelay handles the message
						// sent 300 ms later.
						m_bClickEventDisable = true;
						m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
					}
				}
				
				invalidate();
				if (m_bHorScroll) {
					switch (m_type) {
					case HORIZONTAL:
						if (m_arrRowMain.size() > m_nRow)m_arrRowMain.get(m_nRow).invalidate();
						break;
					case VERTICAL:
						if (m_arrRowHor.size() > m_nRow)m_arrRowHor.get(m_nRow).invalidate();
						break;
					default:
						break;
					}
				}
			}
			// This reset runs on every release, whether it ended a drag, a click or neither.
			m_bPressed = false;
			m_nPressX = -1;
			m_nSelectedColumn = -1;
			m_nSelectedRow = -1;
			m_pTouchedRow = null;
		}
		
		private void makeComboDialog(int rowNo, int columnNo) 
		{
			float fLeft = m_arrColumnInfo[columnNo].fLeft;
			if (m_type == AxGridValue.DataType.HORIZONTAL) {
				// In horizontal grids the dialog is moved by the horizontal scroll start and
				// offset so it lines up with the visible cell.
				fLeft += m_nHorScrollStartX - m_pHorScrollData.getScrollX();
			}
			float fHeight = m_nRowTotalHeight;
			float fWidth = m_arrColumnInfo[columnNo].fWidth; 
			float fTop;
			// Fixed rows do not scroll, so only scrollable rows subtract the vertical scroll
			// offset.
			if (rowNo < m_nFixedRow) {
				fTop = m_nHeadTotalHeight + m_nRowTotalHeight * rowNo;
			} else {
				fTop = m_nHeadTotalHeight + m_nRowTotalHeight * rowNo
								- m_pScrollMain.getScrollY();
			}
			Rect dialogRect = new Rect((int)fLeft, (int)fTop, (int)(fLeft + fWidth), (int)(fTop + fHeight));
			
			int count = m_arrGridInfo.get(rowNo)[columnNo].nComboDataCount;
			String[] comboData = m_arrGridInfo.get(rowNo)[columnNo].arrComboText;
			
			m_comboDialog = new AxComboDialog((FrameLayout)m_pView, dialogRect, m_arrColumnInfo[columnNo].rectInset, count, comboData);
			m_comboDialog.setAlpha(m_Prop.m_alpha);
			m_comboDialog.setBackgroundColor(m_pView.getBackARGB());
			m_comboDialog.setSelectedItemBackgroundColor(m_Prop.m_sPaintColor);
			m_comboDialog.setFont(m_Prop.m_fontName, m_arrColumnInfo[columnNo].nDataFontStyle, m_arrColumnInfo[columnNo].prop.m_dataAlignment);
			m_comboDialog.setFontSize(m_arrColumnInfo[columnNo].paintDataText.getTextSize());
			m_comboDialog.setTextColor((int)AxisColor.getColor(m_arrColumnInfo[columnNo].prop.m_textColor, m_Prop.m_alpha));
			m_comboDialog.setSelectedIndex(m_arrGridInfo.get(rowNo)[columnNo].nSelIndex);
			m_comboDialog.createDialog();
			m_comboDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					
					// A null dialog means the dismissal was already handled, so the cell is not
					// written again.
					if (m_comboDialog == null) {
						return;
					}
					
					if (m_comboDialog.getSelectionChanged()) {
						m_arrGridInfo.get(rowNo)[columnNo].nSelIndex = m_comboDialog.getSelectedIndex();

						m_arrGridInfo.get(rowNo)[columnNo].strData = null;
						// The value and display text are both taken from arrComboData at the
						// chosen index, not from arrComboText.
						m_arrGridInfo.get(rowNo)[columnNo].strData = m_arrGridInfo.get(rowNo)[columnNo].arrComboData[m_comboDialog.getSelectedIndex()];
						
						m_arrGridInfo.get(rowNo)[columnNo].strText = null;
						m_arrGridInfo.get(rowNo)[columnNo].strText = m_arrGridInfo.get(rowNo)[columnNo].arrComboData[m_comboDialog.getSelectedIndex()];
					}
					
					//redraw row (which hitted at ComboBox)
					m_arrRowMain.get(rowNo).invalidate();
					if (m_bHorScroll) {
						m_arrRowHor.get(rowNo).invalidate();
					}
					
					m_comboDialog = null;
					
					m_nHitPos = 3;
					if (m_bLongPressed) m_bLongPressed = false;
					ObjectUtils.eventCall(m_pSelf, 101);
				}
			});
		}
	}
}
