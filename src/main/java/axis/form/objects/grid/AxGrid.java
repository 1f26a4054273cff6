/*
 * Implements a grid form object whose cell model is m_arrGridInfo, a list of AxGridCellInfo arrays
 * indexed by display slot, drawn by axGridRow views kept in m_arrRowMain. Data calls such as
 * insertData, setItemDataWithBlink and refresh change the model at once. They then queue a
 * Runnable on m_runQueue and post it to m_handler, so the view work (adding, moving and
 * renumbering row views, redrawing) happens later on that handler's thread. When the visible
 * columns are wider than the grid, columns split into a fixed part and a scrolling part. The
 * scrolling part is drawn by a second, index-aligned list m_arrRowHor of HORIZONTAL rows inside
 * horizontal scroll views. m_hashColumnOrderIndex maps an original item index to its display slot;
 * setGridOrderInfo rewrites it and reload resets it. Touch handlers in the inner classes share
 * selection fields and fire form events.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.define.AxisForm;
import axis.form.objects.axButton;
import axis.form.objects.grid.AxGridValue.DataType;
import axis.form.objects.grid.AxGridValue.HorScrollType;
import axis.form.objects.grid.AxGridValue.SettingPos;
import axis.form.util.ObjectUtils;

import java.util.ArrayList;

/**
 * Concrete grid on AxBaseGrid: its inner view, header and row classes read and write the outer
 * class's shared fields directly.
 */
public class AxGrid extends AxBaseGrid {
	/**
	 * Set by axGridView.setProperties when m_optionType is 1 or 2; when true, setRect creates and
	 * places the setting button.
	 */
	private boolean m_bSetting = false;
	
	/**
	 * LEFT for option type 1, RIGHT for 2; together with m_bHorScroll and m_nFixedColumn it
	 * decides which parent holds the setting button.
	 */
	private AxGridValue.SettingPos m_settingPosition = AxGridValue.SettingPos.LEFT;
	/**
	 * Width of the setting button: the head height scaled by the button image's aspect ratio,
	 * computed in setRect.
	 */
	private float m_nSettingWidth = 0;

	/**
	 * Insets come from the shared layout for the grid class; they are the fallback margins for
	 * columns whose item has no margin of its own. The inner axGridView builds the column info and
	 * the view tree through its setProperties and setRect.
	 */
	public AxGrid(Context context, fmProperties.foLayoutProperties properties, Rect rect) {
		super(context, properties, rect);
		m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axGrid);
		m_pView = new axGridView(context, properties, rect);
	}

	/**
	 * Writes static fields of AxGridValue, so the values apply to every grid instance that reads
	 * them afterwards, not only to one grid.
	 */
	public static void setArrowImage(String left, String right,
			int width, int height, int padding) {
		AxGridValue.GRID_ARROW_LEFT = left;
		AxGridValue.GRID_ARROW_RIGHT = right;
		AxGridValue.GRID_ARROW_PADDING = padding;
		AxGridValue.GRID_ARROW_WIDTH = width;
		AxGridValue.GRID_ARROW_HEIGHT = height;
	}

	/**
	 * Order info is saved first, while clear() and super.free() have not yet run and the column
	 * state is still in place. The horizontal-scroll views are nulled only when this grid built
	 * them (m_bHorScroll).
	 */
	@Override
	public void free() {
		if (m_bOrderInfoChanged) {
			saveGridOrderInfo();
		}

		clear();

		super.free();

		if (m_arrOriginItems != null) {
			m_arrOriginItems.clear();
		}
		m_arrOriginItems = null;
		m_strGridOutHeader = null;
		m_arrGridInfo = null;
		m_arrRowMain = null;
		m_arrHeaderSort = null;
		m_arrSort = null;
		m_strGridOrderInfo = null;
		m_strInitialInfo = null;

		m_paintBack = null;
		m_paintLine = null;

		if (m_bHorScroll) {
			m_arrRowHor = null;
			m_pHorHead = null;
			m_pContainerHorData = null;
			m_pHorScrollData = null;
			m_pHorScrollHead = null;
		}

		m_pContainerMain = null;
		m_pScrollMain = null;
	}

	/**
	 * The model is updated synchronously by insertData, which returns the change in row count (or
	 * -1 when it rejects the data). The queued job then brings the row views into line with that
	 * change and redraws the rows whose index moved.
	 */
	@Override
	protected void insertWithBlink(final int row, final String _strData,
			boolean post, boolean bAssignColumnIndex) {
		final int nRowChange = insertData(row, _strData, post, bAssignColumnIndex);
		m_runQueue.queue(new Runnable() {
			@Override
			public void run() {
				if (m_pView == null)	return;

				try {
					// 모조리 지워 버리고, 다시 그린다.
					if (m_bDataClean) {
						// When m_bDataClean is set, every existing row view is detached from the
						// parent it was placed in. Fixed rows sit on the grid frame and
						// m_pHorHead; the rest sit in the two containers. Both lists are then
						// emptied, so the rows are rebuilt from scratch below.
						for (int i = 0; i < m_arrRowMain.size(); i++) {
							if (i < m_nFixedRow) {
								((FrameLayout) m_pView).removeView(m_arrRowMain
										.get(i));
								if (m_bHorScroll && i < m_arrRowHor.size())
									m_pHorHead.removeView(m_arrRowHor.get(i));
							} else {
								m_pContainerMain.removeView(m_arrRowMain
										.get(i));
								if (m_bHorScroll && i < m_arrRowHor.size()) {
									m_pContainerHorData.removeView(m_arrRowHor
											.get(i));
								}
							}
						}
						m_arrRowMain.clear();
						if (m_bHorScroll)
							m_arrRowHor.clear();
						m_bDataClean = false;
					}

					// The view count before any add is kept so an append can work out where its
					// redraw starts.
					int nRowOld = m_arrRowMain.size();
					// Row가 추가되었다면 addView함
					if (nRowChange > 0) {
						// One view is made per added data row, in both halves when horizontal
						// scrolling is on. An append uses the current list size as the row index;
						// an insert puts the view at row + i so view indexes stay equal to data
						// indexes.
						for (int i = 0; i < nRowChange; i++) {
							axGridRow row1 = null;
							axGridRow rowHor = null;
							// -1일 경우는 마지막 row에 insert한다,
							if (row < 0) {
								row1 = new axGridRow(m_context,
										m_arrRowMain.size(),
										DataType.VERTICAL);
								m_arrRowMain.add(row1);
								if (m_bHorScroll) {
									rowHor = new axGridRow(m_context,
											m_arrRowHor.size(),
											DataType.HORIZONTAL);
									m_arrRowHor.add(rowHor);
								}
							} else {
								row1 = new axGridRow(m_context, row + i,
										DataType.VERTICAL);
								m_arrRowMain.add(row + i, row1);

								if (m_bHorScroll) {
									rowHor = new axGridRow(m_context, row + i,
											DataType.HORIZONTAL);
									m_arrRowHor.add(row + i, rowHor);
								}
							}

							// A new view goes into the fixed area (the grid frame and m_pHorHead)
							// when its index falls inside the first m_nFixedRow rows. For appends,
							// this is when the list size after the add is at most m_nFixedRow.
							// Example with m_nFixedRow = 2 and an empty list: the first two
							// appended rows go to the fixed area and the third goes into
							// m_pContainerMain.
							if ((m_nFixedRow > 0)
									&& (((row >= 0) && (row + i < m_nFixedRow)) || ((row < 0) && (m_arrRowMain
											.size() <= m_nFixedRow)))) {
								((FrameLayout) m_pView).addView(row1);
								if (m_bHorScroll)
									m_pHorHead.addView(rowHor);
							} else {
								m_pContainerMain.addView(row1);
								if (m_bHorScroll)
									m_pContainerHorData.addView(rowHor);
							}
						}
					}
					// Row가 추가되지 않았으면 layout을 다시 잡는다.
					else {
						// row가 삭제되었으면 제거함.
						if (nRowChange < 0) {
							// Views are removed from the end until either the negative count is
							// used up or the view count no longer exceeds the data row count.
							// Example: nRowChange -3, 12 views and 10 data rows removes two views
							// and then stops at 10 == 10.
							for (int i = nRowChange; (i < 0) && (m_arrRowMain.size() > m_arrGridInfo.size()); i++) {
								removeViewFromParent(m_arrRowMain.remove(m_arrRowMain.size() - 1));

								if (m_bHorScroll)
									removeViewFromParent(m_arrRowHor.remove(m_arrRowHor.size() - 1));
							}
						}

						// Only a zero or negative change re-lays out the grid here. The positive
						// branch relies on the addView calls above.
						updateGridLayout();
					}

					// 그리고, 변화된 row들이 있다면 다시 그려준다.
					m_nDrawEndIndex = m_pScrollMain.getDisplayTopRowIndex()
							+ 50;

					// For an insert at r of n rows, renumbering starts at r + n, the first old row
					// whose index shifted. For an append it starts at nRowOld + n. Example: 10 old
					// rows with 2 appended gives 12, which equals the list size, so the loop below
					// does nothing.
					int startRow = row + nRowChange;
					if (row < 0)
						startRow = nRowOld + nRowChange;

					// A rejected insert returns -1, so row -1 gives -2 and the start is clamped to
					// 0, which renumbers every row.
					if (startRow < 0)
						startRow = 0;

					for (int i = startRow; (i < m_nValidRowCount)
							&& (i < m_arrRowMain.size()); i++) {
						// A row now at or past m_nFixedRow that sat inside the fixed area before
						// the shift (i - nRowChange < m_nFixedRow) is moved from its old parent
						// into the scrolling containers. Example: fixed 2, one row inserted at 0,
						// i = 2 gives 2 - 1 = 1 < 2, so old row 1 is moved.
						if ((m_nFixedRow > 0) && (i >= m_nFixedRow)
								&& (i - nRowChange < m_nFixedRow)) {
							((ViewGroup) m_arrRowMain.get(i).getParent())
									.removeView(m_arrRowMain.get(i));
							m_pContainerMain.addView(m_arrRowMain.get(i));

							if (m_bHorScroll) {
								((ViewGroup) m_arrRowHor.get(i).getParent())
										.removeView(m_arrRowHor.get(i));
								m_pContainerHorData.addView(m_arrRowHor.get(i));
							}
						}
						// setRow makes each view draw the m_arrGridInfo entry at its new list
						// position.
						m_arrRowMain.get(i).setRow(i);
						m_arrRowMain.get(i).invalidate();

						if (m_bHorScroll) {
							m_arrRowHor.get(i).setRow(i);
							m_arrRowHor.get(i).invalidate();
						}
					}
				} catch (IllegalStateException e) {
					// Both exception types are logged and swallowed, so the queued job ends
					// quietly whatever view changes it has already made.
					Log.w("Axis", "axGrid insert IllegalStateException");
				} catch (IndexOutOfBoundsException e) {
					Log.w("Axis", "axGrid insert IndexOutOfBoundsException");
					e.printStackTrace();
				}
			}
		});
		m_handler.post(m_runQueue);
	}

	/**
	 * Rows are split on "\n" and cells on "\t". Returns how many rows were added after trimming to
	 * m_nRowCount, or -1 when nothing is inserted. A blink color of 0 turns blinking off for the
	 * call.
	 */
	@Override
	protected int insertData(int row, String strData, boolean post,
			boolean isMainDataSet) {
		if (m_nBlinkColor == 0)
			post = false;

		// Whitespace-only text is rejected unless it contains a tab, so "\t" is accepted as an
		// empty row.
		if (strData == null || (strData.trim().length() < 1 && !strData.contains("\t"))) {
			return -1;
		}

		// Row 값이 현재 배열에 크기 보다 크면 data를 등록하지 않는다.
		if (row > m_arrGridInfo.size()) {
			// row equal to the current size is allowed and inserts at the end; only a larger row
			// is refused.
			return -1;
		}

		// Data를 Row별로 자른다.
		String[] strRowData = strData.split("\n");

		// 추가된 Row가 몇개인지를 비교하기 위해서 Line수를 봐 놓는다.
		int nRowChange = strRowData.length;

		// Each entry is replaced by its split result, so its length can differ from
		// m_nColumnCount. String.split drops trailing empty fields, so "a\t\t" yields one value
		// and the remaining cells keep null data.
		String[][] strData1 = new String[strRowData.length][m_nColumnCount];
		m_nValidRowCount = m_arrGridInfo.size();

		// Row개수 만큼 돈다.
		for (int j = 0; j < strRowData.length; j++) {
			// row수에 맞게, Cell정보인 AxGridCellInfo 배열이 저장된다.
			AxGridCellInfo[] strGrid = new AxGridCellInfo[m_nColumnCount];
			// Column별로 자른다.
			strData1[j] = strRowData[j].split("\t");

			// An append adds the row at the end; otherwise rows of one call go to row, row + 1,
			// and so on, in input order.
			int insertRow = 0;

			// -1일 경우는 마지막 row에 insert한다,
			if (row < 0) {
				m_arrGridInfo.add(strGrid);
				insertRow = m_arrGridInfo.size() - 1;
			} else {
				insertRow = row + j;
				if (insertRow > m_arrGridInfo.size())
					return -1;
				m_arrGridInfo.add(insertRow, strGrid);
			}

			// Column 개수만큼 루프를 돈다.
			for (int i = 0; i < m_nColumnCount; i++) {
				int nColOrg = i;

				// With isMainDataSet the input column i is in original item order and is mapped to
				// its display slot. Example: with a mapping 0→2, the first value lands in slot 2.
				// A column without a mapping becomes -1 and its value is dropped. Without the
				// flag, input position equals the slot.
				if (isMainDataSet) {
					if (m_hashColumnOrderIndex.get(nColOrg) != null) {
						// i 는 item의 순서(Order)이다
						nColOrg = m_hashColumnOrderIndex.get(nColOrg);
					} else
						nColOrg = -1;
				}

				// 해당 cell에 대한 기본값을 시트링 배열로 저장
				if (nColOrg >= 0) {
					// Cells are created only for mapped slots that the row reaches; other slots of
					// the new row stay null until refresh fills them.
					strGrid[nColOrg] = new AxGridCellInfo();
					if( i < strData1[j].length){
						strGrid[nColOrg].strData = strData1[j][i];
						// strData keeps the raw value, and strText holds the display form produced
						// from the column's item properties.
						strGrid[nColOrg].strText = ObjectUtils.setOutput(strData1[j][i], m_arrColumnInfo[nColOrg].prop);
						setItemColor(strGrid[nColOrg], insertRow, nColOrg);
						// Inserting a row changes the index of every row below it. With striping
						// on, their back colors for this column are recomputed from their new
						// index.
						if (m_bStripe) {
							for (int rr = insertRow + 1; rr < m_arrGridInfo.size(); rr++) {
								AxGridCellInfo ci = m_arrGridInfo.get(rr)[nColOrg];
								setItemBackColor(ci, rr, nColOrg);
							}
						}
						
						// The bBlink guard keeps the first saved back color when a cell is asked
						// to blink again before its previous blink has ended.
						if (post && !strGrid[nColOrg].bBlink) {
							strGrid[nColOrg].nSaveBackColor = strGrid[nColOrg].nBackColor;
							strGrid[nColOrg].nBackColor = m_nBlinkColor;
							strGrid[nColOrg].bBlink = true;
						}
					}
				}
			}

			// A what = 1 message carries the row index and the row's cell array itself to
			// m_handlerBlink, delivered 500 ms later.
			if (post) {
				Message msg = new Message();
				msg.what = 1;
				if (row < 0)
					msg.arg1 = m_arrGridInfo.size() - 1;
				else
					msg.arg1 = row + j;
				msg.obj = m_arrGridInfo.get(msg.arg1);
				m_handlerBlink.sendMessageDelayed(msg, 500);
			}
		}

		// row 개수 변동 사항을 구해 놓는다.
		nRowChange = strData1.length;

		// When the total rows exceed m_nRowCount, the surplus is removed: from the front for
		// appends (oldest rows) and from the end for inserts. Example: limit 100, 98 rows, append
		// 5 gives 103, three front rows are removed, and the method returns 5 - 3 = 2.
		m_nValidRowCount = m_arrGridInfo.size();
		// 최대 Row 개수를 넘으면 넘친 Row를 제거한다.
		if (m_nValidRowCount > m_nRowCount) {
			for (int i = m_nRowCount; i < m_nValidRowCount; i++) {
				if (row < 0)
					m_arrGridInfo.remove(0);
				else
					m_arrGridInfo.remove(m_arrGridInfo.size() - 1);
			}
			nRowChange -= (m_nValidRowCount - m_nRowCount);
			m_nValidRowCount = m_nRowCount;
		}

		return nRowChange;
	}

	/**
	 * Recomputes the font size from the point size and reformats and recolors every cell, creating
	 * empty cell infos for null slots. It then queues a job that adds any missing row views before
	 * drawRows.
	 */
	@Override
	public void refresh() {
		m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);

		for (int i = 0; i < m_nColumnCount; i++) {
			m_arrColumnInfo[i].paintDataText.setTextSize(m_nFontSize);
			m_arrColumnInfo[i].paintHeadText.setTextSize(m_nFontSize);
		}

		for (int j = 0; j < m_arrGridInfo.size(); j++) {
			for (int i = 0; i < m_nColumnCount; i++) {
				if (m_arrGridInfo.get(j)[i] == null) {
					m_arrGridInfo.get(j)[i] = new AxGridCellInfo();
				}

				m_arrGridInfo.get(j)[i].strText = ObjectUtils.setOutput(m_arrGridInfo.get(j)[i].strData, m_arrColumnInfo[i].prop);

				setItemColor(m_arrGridInfo.get(j)[i], j, i);
			}
		}

		// The draw window is reset to -1 on both ends before the queued drawRows runs.
		m_nDrawStartIndex = -1;
		m_nDrawEndIndex = -1;

		m_runQueue.queue(new Runnable() {

			@Override
			public void run() {
				if (m_pView == null) {
					return;
				}

				try {
					// View creation happens only when the model holds more rows than
					// m_nValidRowCount. Row indexes below m_nFixedRow go onto the grid frame and
					// m_pHorHead; the others go into the scrolling containers.
					if (m_nValidRowCount < m_arrGridInfo.size()) {
						m_nValidRowCount = m_arrGridInfo.size();

						if (m_arrRowMain.size() < m_nValidRowCount) {
							for (int i = m_arrRowMain.size(); i < m_nValidRowCount; i++) {
								axGridRow row = new axGridRow(m_context, i,
										DataType.VERTICAL);
								m_arrRowMain.add(row);

								if (m_bHorScroll) {
									axGridRow rowHor = new axGridRow(m_context,
											i, DataType.HORIZONTAL);
									m_arrRowHor.add(rowHor);
								}

								if (i < m_nFixedRow) {
									((FrameLayout) m_pView).addView(m_arrRowMain
											.get(i));
									if (m_bHorScroll)
										m_pHorHead
												.addView(m_arrRowHor.get(i));
								} else {
									m_pContainerMain.addView(m_arrRowMain
											.get(i));
									if (m_bHorScroll)
										m_pContainerHorData
												.addView(m_arrRowHor.get(i));
								}
							}
						}
					}

					// Any exception from view creation or drawing is logged and swallowed.
					drawRows();
				} catch (Exception e) {
					Log.w("Axis", "axGrid refresh Exception");
				}
			}

		});
		m_handler.post(m_runQueue);
	}

	/**
	 * Puts the columns back in original item order. Cells of every row are moved back to the
	 * original positions, the mapping becomes identity, and properties are re-applied so column
	 * info and layout are rebuilt.
	 */
	@Override
	public void reload() {
		if ((m_Prop == null) || (m_pView == null))
			return;

		m_Prop.m_item = null;
		m_Prop.m_item = m_arrOriginItems;

		// Cells go back to their original column positions to match the original items.
		for (int j = 0; j < m_arrGridInfo.size(); j++) {
			AxGridCellInfo[] arrRow = m_arrGridInfo.get(j);
			// The clone is needed because arrRow is overwritten in place while earlier slots are
			// still being read. Example: mapping {0→1, 1→0} turns a row [B, A] into [A, B].
			AxGridCellInfo[] arrOld = arrRow.clone();
			for (int i = 0; i < m_nColumnCount; i++) {
				Integer nSlot = m_hashColumnOrderIndex.get(i);
				arrRow[i] = arrOld[(nSlot != null) ? nSlot : i];
			}
		}
		for (int i = 0; i < m_nColumnCount; i++) {
			m_hashColumnOrderIndex.put(i, i);
		}

		// setProperties rebuilds column info from the restored items before refresh reformats the
		// cells with it.
		m_pView.setProperties(m_Prop);

		refresh();
	}

	/**
	 * Sets one cell, where col is an original column index mapped to its display slot. Rows past
	 * the end of the model are padded with empty, background-colored rows up to row. Rows or
	 * columns beyond m_nRowCount or m_nColumnCount are ignored.
	 */
	@Override
	protected void setItemDataWithBlink(final String data, final int row,
			final int col, boolean bAddView, boolean blink) {
		if ((row >= m_nRowCount) || (col >= m_nColumnCount))
			return;

		int nColOrg = m_hashColumnOrderIndex.get(col);
		
		if (m_nBlinkColor == 0)
			blink = false;

		if (m_arrGridInfo.size() <= row) {
			for (int r = m_arrGridInfo.size(); r <= row; r++) {
				AxGridCellInfo[] sci = new AxGridCellInfo[m_nColumnCount];
				for (int c = 0; c < m_nColumnCount; c++) {
					sci[c] = new AxGridCellInfo();
					setItemBackColor(sci[c], r, c);
				}
				m_arrGridInfo.add(sci);
			}
		}

		// An unchanged value returns here, so neither a blink message nor a redraw job is created.
		if ( (m_arrGridInfo.get(row)[nColOrg].strData != null) && 
				m_arrGridInfo.get(row)[nColOrg].strData.equals(data))
			return;

		m_arrGridInfo.get(row)[nColOrg].strData = data;
		m_arrGridInfo.get(row)[nColOrg].strText = ObjectUtils.setOutput(data, m_arrColumnInfo[nColOrg].prop);
		
		setItemColor(m_arrGridInfo.get(row)[nColOrg], row, nColOrg);

		if (blink) {
			if (!m_arrGridInfo.get(row)[nColOrg].bBlink) {
				m_arrGridInfo.get(row)[nColOrg].nSaveBackColor = m_arrGridInfo
						.get(row)[nColOrg].nBackColor;
				m_arrGridInfo.get(row)[nColOrg].nBackColor = m_nBlinkColor;
				m_arrGridInfo.get(row)[nColOrg].bBlink = true;
			}
			// A what = 2 message carries the row index, the slot and the row array to
			// m_handlerBlink, delivered 500 ms later.
			Message msg = new Message();
			msg.what = 2;
			msg.arg1 = row;
			msg.arg2 = nColOrg;
			msg.obj = m_arrGridInfo.get(row);
			m_handlerBlink.sendMessageDelayed(msg, 500);
		}

		// If the view list is shorter than row, views are created for every index from
		// m_nValidRowCount to row and placed in the fixed or scrolling parents by index. The count
		// is then advanced and the layout updated; otherwise only that row is redrawn.
		m_runQueue.queue(new Runnable() {
			@Override
			public void run() {
				if (m_pView == null) {
					return;
				}

				if (m_nValidRowCount <= row) {
					for (int i = m_nValidRowCount; i <= row; i++) {
						axGridRow row1 = new axGridRow(m_context, row,
								DataType.VERTICAL);
						m_arrRowMain.add(row1);

						if (m_bHorScroll) {
							axGridRow rowHor = new axGridRow(m_context, row,
									DataType.HORIZONTAL);
							m_arrRowHor.add(rowHor);
						}
						
						removeViewFromParent(m_arrRowMain.get(i));
	                    if (m_bHorScroll)
	                        removeViewFromParent(m_arrRowHor.get(i));

						// Each new view has just been detached from any parent, so the addView
						// calls here do not fail on a view that already has one.
						if (i < m_nFixedRow) {
							((FrameLayout) m_pView).addView(m_arrRowMain
									.get(i));
							if (m_bHorScroll)
								m_pHorHead.addView(m_arrRowHor.get(i));
						} else {
							m_pContainerMain.addView(m_arrRowMain.get(i));
							if (m_bHorScroll)
								m_pContainerHorData.addView(m_arrRowHor
										.get(i));
						}
						m_arrRowMain.get(i).setRow(i);
						if (m_bHorScroll) {
							m_arrRowHor.get(i).setRow(i);
						}
						m_nValidRowCount++;
					}

					// The draw window is extended to the last valid row so the newly added rows
					// get painted.
					m_nDrawEndIndex = m_nValidRowCount - 1;
					updateGridLayout();
				} else {
					drawRow(row);
				}
			}
		});

		// With bAddView false the job stays in m_runQueue until a later call posts the queue,
		// which lets several cell updates share one post.
		if (bAddView) {
			m_handler.post(m_runQueue);
		}
	}

	/**
	 * Expects comma-separated entries of the form "x:head:visible", as built by setColumnInfo. The
	 * head text finds the original item, and the entry's position j becomes its display slot. New
	 * item, cell and column-info arrays are built from the current slots, then swapped in before
	 * the view is re-set.
	 */
	@Override
	protected boolean setGridOrderInfo(String strOrder, boolean bAddView) {
		if (!super.setGridOrderInfo(strOrder, bAddView))
			return false;

		String[] strOrder1 = strOrder.split(",");

		ArrayList<fmProperties.foLayoutProperties> arrayItems = new ArrayList<fmProperties.foLayoutProperties>();
		ArrayList<AxGridCellInfo[]> arrCell = new ArrayList<AxGridCellInfo[]>();
		AxGridColumnInfo[] arrColumnInfo = new AxGridColumnInfo[m_nColumnCount];

		for (int j = 0; j < m_arrGridInfo.size(); j++) {
			AxGridCellInfo[] arrInfo = new AxGridCellInfo[m_nColumnCount];
			arrCell.add(arrInfo);
		}

		try {
			// The list starts with every original index in reverse order. Named columns are
			// removed from it, so the remainder is placed after them in reverse original order.
			// Example: original A, B, C, D with only A named gives A, D, C, B.
			ArrayList<Integer> arrNoVisible = new ArrayList<Integer>();
			int i = 0, j = 0;

			// visible하지 않는 colum을 기록하기 위해서.
			for (i = 0; i < m_nColumnCount; i++) {
				arrNoVisible.add(0, i);
			}

			// Extra entries beyond m_nColumnCount are ignored, and an entry whose head matches no
			// original item leaves its slot unfilled.
			for (j = 0; (j < strOrder1.length) && (j < m_nColumnCount); j++) {
				String[] strHeadVisible = strOrder1[j].split(":");

				int nOrderOrg = -1;
				// The first field of each entry is not read here; only the head text and the
				// visibility flag are used.
				String strHead = strHeadVisible[1];
				int iVisible = Integer.parseInt(strHeadVisible[2]);

				// 원래 위치를 찾는다.
				for (i = 0; i < m_nColumnCount; i++) {
					if (m_arrOriginItems.get(i).m_head.equals(strHead)) {
						nOrderOrg = i;
						break;
					}
				}

				// order로 등록할 수 없다.
				if (nOrderOrg < 0)
					continue;
				
				// nColDN is where this column's cells and info sit now, so they are copied from
				// that slot into new slot j.
				int nColDN = m_hashColumnOrderIndex.get(nOrderOrg);

				m_hashColumnOrderIndex.put(nOrderOrg, j);
				arrayItems.add(m_arrOriginItems.get(nOrderOrg));
				arrNoVisible.remove((Integer) nOrderOrg);

				arrColumnInfo[j] = m_arrColumnInfo[nColDN];

				for (int k = 0; k < m_arrGridInfo.size(); k++) {
					arrCell.get(k)[j] = m_arrGridInfo.get(k)[nColDN];
				}

				int nLast = arrayItems.size() - 1;

				// Bit 2 of the item properties is the visibility flag that setColumnInfo reads
				// back as bVisible.
				if (iVisible > 0)
					arrayItems.get(nLast).m_properties |= 2L; // Visible
				else {
					arrayItems.get(nLast).m_properties &= (~(2L)); // Non Visible
				}
			}

			// 위에서 비교되지 않은 것들
			int nSizeOfRest = arrNoVisible.size();
			for (i = 0; i < nSizeOfRest; i++) {
				int nColDN = m_hashColumnOrderIndex.get(arrNoVisible.get(i));
				m_hashColumnOrderIndex.put(arrNoVisible.get(i), arrayItems
						.size());
				arrayItems.add(m_arrOriginItems.get(arrNoVisible.get(i)));
				// Unnamed columns fill the tail slots. Example: 4 columns with 3 unnamed puts them
				// in slots 1, 2 and 3.
				arrColumnInfo[m_nColumnCount + i - nSizeOfRest] = m_arrColumnInfo[nColDN];

				for (j = 0; j < m_arrGridInfo.size(); j++) {
					arrCell.get(j)[m_nColumnCount + i - nSizeOfRest] = m_arrGridInfo
							.get(j)[nColDN];
				}
			}

			// The old item list is cleared only when it is not m_arrOriginItems, because the
			// origin list is still needed for head lookups and reload.
			if (m_Prop.m_item != null && m_Prop.m_item != m_arrOriginItems) {
				m_Prop.m_item.clear();
			}
			m_Prop.m_item = null;
			m_Prop.m_item = arrayItems;

			if (m_arrGridInfo != null) {
				m_arrGridInfo.clear();
			}
			m_arrGridInfo = null;
			m_arrGridInfo = arrCell;

			m_arrColumnInfo = null;
			m_arrColumnInfo = arrColumnInfo;

			// Marks the order as changed so free() saves it.
			m_bOrderInfoChanged = true;

			if (m_pView != null) {
				m_pView.setProperties(m_Prop);
				refresh();
			}
		} catch (NumberFormatException e) {
			Log.w("Axis", "axGrid setGridOrderInfo NumberFormatException");
			arrayItems.clear();
			return false;
		}

		return true;
	}

	/**
	 * Draws the header for one half: only visible columns whose bHorizontalScroll equals
	 * isHorizontal. Their fLeft is relative to that half, because setColumnInfo restarts left
	 * positions at the scroll boundary. Each column gets a background, an optional stretched
	 * image, an optional icon from fHeadIconLeft to the right edge, and its text.
	 */
	@Override
	protected void drawHead(Canvas g, boolean isHorizontal) {
		m_paintLine.setColor(m_nHeadLineColor);
		float fLeftColumn;
		float fWidthColumn;
		int i;
		float fHeightHead = m_nHeadTotalHeight;

		for (i = 0; i < m_nColumnCount; i++) {
			if (!m_arrColumnInfo[i].bVisible)
				continue;

			if (m_arrColumnInfo[i].bHorizontalScroll != isHorizontal)
				continue;

			fWidthColumn = m_arrColumnInfo[i].fWidth; 
			fLeftColumn = m_arrColumnInfo[i].fLeft; 
			
			// m_paintBack is shared with row drawing, so its color is set for every column.
			m_paintBack.setColor(m_arrColumnInfo[i].nHeadBackColor);
			g.drawRect(fLeftColumn, 0, fLeftColumn + fWidthColumn, fHeightHead,
					m_paintBack);
			
			if (m_arrColumnInfo[i].drawableHeadImage != null) {
				m_arrColumnInfo[i].drawableHeadImage.setBounds((int) fLeftColumn,
						0, (int) (fLeftColumn + fWidthColumn), (int) fHeightHead);

				m_arrColumnInfo[i].drawableHeadImage.draw(g);
			}
			
			if (m_arrColumnInfo[i].drawableHeadIconImage != null) {
				m_arrColumnInfo[i].drawableHeadIconImage
						.setBounds((int) (fLeftColumn + m_arrColumnInfo[i].fHeadIconLeft), 0, (int) (fLeftColumn + fWidthColumn),
								(int) fHeightHead);

				m_arrColumnInfo[i].drawableHeadIconImage.draw(g);
			}

			String strOut = "";
			
			if (m_arrColumnInfo[i].prop.m_head != null)
				strOut = m_arrColumnInfo[i].strHead;

			if (m_arrSort[i] == 0) {
				strOut += "";
			} else if (m_arrSort[i] == 1) {
				strOut += "";
			}
			
			// Header text uses the column's header alignment and font style, and shrinks with
			// bResize.
			m_arrColumnInfo[i].paintHeadText.setColor(m_arrColumnInfo[i].nHeadTextColor);
			ObjectUtils.drawText(g, m_arrColumnInfo[i].paintHeadText, strOut, fLeftColumn, 0, fWidthColumn,
					fHeightHead, 0,
					m_arrColumnInfo[i].prop.m_headAlignment,
					m_arrColumnInfo[i].nHeadFontStyle, m_arrColumnInfo[i].bResize);
		}

		if (m_bVerLine) {
			for (i = 0; i < m_nColumnCount; i++) {
				if (!m_arrColumnInfo[i].bVisible)
					continue;

				if (m_arrColumnInfo[i].bHorizontalScroll != isHorizontal)
					continue;

				// 우선 맨 마지막 Column에 Line을 그리지 않는다.
				float nX = m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth;

				// 오른쪽 끝에 걸린 라인은 여기서 찍지 않는다.
				if (!isHorizontal && (nX >= m_nWidth))
					continue;

				// A line at the right end of a half is skipped: at m_nWidth for the fixed head, or
				// at the scroll container's width for the scrolling head.
				if (isHorizontal && (nX >= m_nHorScrollContainerWidth))
					continue;

				// 자신의 컬럼 끝에 (0인 경우 왼쪽 끝과 오른쪽 끝이 겹칭니다.)
				if (m_bHorScroll && !isHorizontal && (i < m_nColumnCount - 1) && 
						m_arrColumnInfo[i+1].bHorizontalScroll)
						nX = nX - 1; 
				
				g.drawLine(nX, 0, nX, m_nHeadTotalHeight - 1, m_paintLine);
			}
		}

		// m_paintLine is shared with the rows, so its line color is restored after drawing the
		// header lines.
		m_paintLine.setColor(m_nLineColor);
	}

	/**
	 * Header view inside the horizontal scroll head. It hit-tests only the scrolling columns and
	 * ignores touches while a horizontal scroll is in progress.
	 */
	private class axGridHorHead extends AxGridHorizontalHead {
		public axGridHorHead(Context context) {
			super(context, (AxBaseGrid) m_pSelf);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (m_bHorScrolling) {
				return false;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!m_bPressed) {
					m_bPressed = true;
					m_nPressX = event.getX();
					m_nPressY = event.getY();

					int dx = 0;
					int nWidth;
					// x is in the head's own coordinates, so widths of visible scrolling columns
					// are summed from 0. Example: columns 2 and 3 with widths 80 and 120, pressed
					// at x = 100, selects column 3.
					for (int i = m_nFixedColumn; i < m_nColumnCount; i++) {
						nWidth = (int) m_arrColumnInfo[i].fWidth;
						if (m_arrColumnInfo[i].bVisible) {
	
							 if (m_nPressX >= dx && m_nPressX < dx + nWidth) {
								m_nSelectedColumn = i;
								break;
							}
							dx += nWidth;
						}
					}
					m_nScriptColumn = m_nSelectedColumn;

					// 3: content, 4: head
					if ((m_nFixedRow != 0) && (m_nPressY > m_nHeadTotalHeight)) {
						// A press below the header with fixed rows present hits a fixed row.
						// Example: head 40, row height 30, y 75 gives row 1.
						int idx = (int) ((m_nPressY - m_nHeadTotalHeight) / m_nRowTotalHeight);
						m_nSelectedRow = idx;
						m_nHitPos = 3;
					} else {
						m_nHitPos = 4;
					}

					// The long-tap message fires after 500 ms unless ACTION_UP removes it first.
					// If m_bLongPressed is set by then, the up event skips the click.
					m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
					
					return true;
				}
				return true;

			case MotionEvent.ACTION_UP:
				m_handlerLongTab.removeMessages(0);
				if (m_bPressed) {
					// HEAD 누른 경우, HeadSort			
					if (m_nSelectedColumn >= 0) {
						if (m_nPressY <= m_nHeadTotalHeight) {
							if (m_nPressY <= m_nHeadTotalHeight) {

								// 0x40: sortable column
								if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0) {
									if (m_arrSort[m_nSelectedColumn] > 0) {
										sort(m_nSelectedColumn, false, 0);
										m_arrSort[m_nSelectedColumn] = 0;
									} else {
										sort(m_nSelectedColumn, false, 1);
										m_arrSort[m_nSelectedColumn] = 1;

									}

									for (int i = 0; i < m_nColumnCount; i++) {
										m_arrHeaderSort[m_nSelectedColumn] = '2';
									}
								}
								else {
									if( m_nHeaderColumn != m_nSelectedColumn ){
										m_arrHeaderSort[m_nSelectedColumn] = '2';
									}

									m_nHeaderKey = 6;									
									m_nHeaderColumn = m_nSelectedColumn;														
								}
							}
						}
					}
					
					// A normal tap fires EV_CLICK, then sets m_bClickEventDisable and posts a 300
					// ms message to m_handlerClickDelay.
					if (m_bLongPressed) {
						m_bLongPressed = false;
					} else {
						ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
						m_bClickEventDisable = true;
						m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
					}
				} else {
					return false;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				return true;
			}

			// Reached after a handled ACTION_UP or an action with no case, such as ACTION_CANCEL;
			// the press and selection state is cleared.
			m_bPressed = false;
			m_nPressX = (float) -1.0;
			m_nPressY = (float) -1.0;
			m_nSelectedColumn = -1;
			m_nSelectedRow = -1;
			
			// 8: setting button
			if ((m_nSelectionStyle != 0)
					&& (m_nHitPos == 3) || (m_nHitPos == 8)) {
				invalidate();
			}
			
			return false;
		}
	}

	/**
	 * View for one data row in one half: VERTICAL rows draw the fixed columns (or all of them
	 * without horizontal scrolling), HORIZONTAL rows draw the scrolling ones. m_nRow indexes both
	 * m_arrGridInfo and the partner row list.
	 */
	private class axGridRow extends AxGridRow {
		public axGridRow(Context context, int row, DataType type) {
			super(context, (AxBaseGrid) m_pSelf, row, type);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// EV_TAPDOWN is fired whether or not the press hit a usable column.
				boolean bHit = touchRowDown(event);
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_TAPDOWN);
				return bHit;

			case MotionEvent.ACTION_UP:
				bHit = touchRowUp();
				
				// After a drag has sent EV_CANCEL, the following up event skips EV_TAPUP and
				// clears the flag for the next gesture.
				if (m_bSendCancelEvent) {
					m_bSendCancelEvent = false;
				} else {
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_TAPUP);
				}

				if (!bHit) {
					return false;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				touchRowMove(event);
				return true;

			case MotionEvent.ACTION_CANCEL:
				// The cancel position is saved; touchRowMove stops updating the pre-cancel values
				// while the flag is set.
				m_bTouchCancelCalled = true;
				m_fTouchCancelY = event.getY();
			}

			m_bPressed = false;
			m_nPressX = (float) -1.0;
			m_nSelectedColumn = -1;
			m_nSelectedRow = -1;

			// Both halves of the row are invalidated so the selection look stays the same across
			// the fixed and scrolling parts.
			if (m_nSelectionStyle != 0) {
				switch (m_type) {
				case VERTICAL:
					invalidate();
					if (m_bHorScroll) {
						m_arrRowHor.get(m_nRow).invalidate();
					}
					break;
				case HORIZONTAL:
					invalidate();
					m_arrRowMain.get(m_nRow).invalidate();
					break;
				}
			}

			return false;
		}

		/**
		 * Touching a different row clears the cancel flag left by an earlier row. Only the columns
		 * this row draws are searched, with x measured from 0 in the row's own coordinates.
		 */
		private boolean touchRowDown(MotionEvent event) {
			if (m_pTouchedRow != this) {
				m_bTouchCancelCalled = false;
			}

			m_pTouchedRow = this;

			if (!m_bPressed) {
				m_bPressed = true;
				m_nPressX = event.getX();

				int nWidth = 0;
				int dx = 0;

				switch (m_type) {
				case VERTICAL:
					m_nStartColumn = 0;
					if (m_bHorScroll) {
						m_nEndColumn = m_nFixedColumn;
					} else {
						m_nEndColumn = m_nColumnCount;
					}
					break;

				case HORIZONTAL:
					m_nStartColumn = m_nFixedColumn;
					m_nEndColumn = m_nColumnCount;
					break;
				}

				int nSelectedColumn = -1;

				for (int i = m_nStartColumn; i < m_nEndColumn; i++) {
					if (m_arrColumnInfo[i].bVisible) {
						nWidth = (int) m_arrColumnInfo[i].fWidth;

						if (m_nPressX >= dx && m_nPressX < dx + nWidth) {
							nSelectedColumn = i;
							break;
						}
						dx += nWidth;
					}
				}
				
				// attribute 0x8: column ignores touch
				if (nSelectedColumn >= 0) {
					// A column with attribute bit 8 refuses the press. Returning false from
					// ACTION_DOWN means Android sends this view no more events for the gesture.
					if ((m_arrColumnInfo[nSelectedColumn].prop.m_attribute & 8L) > 0) {
						m_bPressed = false;
						m_nPressX = (float) -1.0;
						m_nPressY = (float) -1.0;
						return false;
					}
				}

				m_nSelectedColumn = nSelectedColumn;
				m_nScriptColumn = m_nSelectedColumn;

				m_nSelectedRow = m_nRow;
				m_nScriptRow = m_nSelectedRow;

				if (m_nSelectionStyle != 0) {
					switch (m_type) {
					case VERTICAL:
						invalidate();
						if (m_bHorScroll) {
							m_arrRowHor.get(m_nRow).invalidate();
						}
						break;

					case HORIZONTAL:
						invalidate();
						m_arrRowMain.get(m_nRow).invalidate();
						break;
					}
				}

				// m_nHitPos 3 marks a content hit, and the long-tap timer starts as in the header.
				m_nHitPos = 3;
				m_handlerLongTab.sendEmptyMessageDelayed(0, 500);

				return true;
			}
			return true;
		}

		/**
		 * Tracks a drag across cells, firing EV_MOVE when the cell under the finger changes and
		 * EV_CANCEL once the finger leaves the grid. After a cancel, later moves return at once
		 * until ACTION_UP clears the flag.
		 */
		private void touchRowMove(MotionEvent event) {
			if (m_bSendCancelEvent) {
				return;
			}

			// Until a cancel occurs, the latest y and, for scrolling rows, the vertical scroll
			// position are kept for later use.
			if (!m_bTouchCancelCalled) {
				m_fTouchBeforeCancelY = event.getY();
				
				if (m_nRow >= m_nFixedRow) {
					m_fScrollPosYBeforeCancel = m_pScrollMain.getScrollY();
				}
			}

			int nScriptRow = m_nRow;
			int nScriptColumn = m_nScriptColumn;

			// The vertical offset is halved before converting to rows, so a row change needs twice
			// the distance.
			float fMotionY = (event.getY() / 2.0f);
			float fTempY;
			float fRowTotalHeight = m_nRowTotalHeight;

			// Upward drag: with row height 30 and y -70, the half-offset is 35, giving int(35/30)
			// + 1 = 2 rows up. Going past row 0 clamps to 0 and triggers a cancel.
			if (fMotionY < 0) {
				fTempY = -fMotionY;
				nScriptRow -= (((int) (fTempY / fRowTotalHeight)) + 1);

				if (nScriptRow < 0) {
					nScriptRow = 0;
					m_bSendCancelEvent = true;
				}
			} else if (fMotionY > fRowTotalHeight) {
				// Downward drag: y 100 gives 50 / 30 = 1 row down. Going past the last row view
				// clamps and triggers a cancel.
				nScriptRow += ((int) (fMotionY / fRowTotalHeight));

				if (nScriptRow >= m_arrRowMain.size()) {
					nScriptRow = m_arrRowMain.size() - 1;
					m_bSendCancelEvent = true;
				}
			}

			float fLeft;
			float fWidth;
			float fMotionX = event.getX();

			// The column is found among the visible columns of this row's half by their
			// half-relative fLeft; if none matches, the previous script column is kept.
			for (int i = 0; i < m_nColumnCount; i++) {
				if (!m_arrColumnInfo[i].bVisible) {
					continue;
				}

				if ((m_arrColumnInfo[i].bHorizontalScroll && (m_type == DataType.VERTICAL))
						|| (!m_arrColumnInfo[i].bHorizontalScroll && (m_type == DataType.HORIZONTAL))) {
					continue;
				}

				fLeft = (int) (m_arrColumnInfo[i].fLeft);
				fWidth = (int) (m_arrColumnInfo[i].fWidth);

				// 해당 Column 위치를 잡는다.
				if (fMotionX >= fLeft && fMotionX < fLeft + fWidth) {
					nScriptColumn = i;
					break;
				}
			}

			// x below 0 or beyond the scroll start plus the scroll container width cancels the
			// drag.
			if (fMotionX < 0 || fMotionX > m_nHorScrollStartX + m_nHorScrollContainerWidth) {
				m_bSendCancelEvent = true;
			}

			// The cancel event reports the clamped cell. Move events are not sent while a vertical
			// or horizontal scroll is running.
			if (m_bSendCancelEvent) {
				m_nScriptColumn = nScriptColumn;
				m_nScriptRow = nScriptRow;
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CANCEL);
			} else if ((m_nScriptColumn != nScriptColumn || m_nScriptRow != nScriptRow)
					&& !m_bVerScrolling && !m_bHorScrolling) {
				m_nScriptColumn = nScriptColumn;
				m_nScriptRow = nScriptRow;
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_MOVE);
			}
		}

		/**
		 * Stops the long-tap timer. A press that was never accepted returns false; otherwise a
		 * normal tap fires EV_CLICK with this row as the script and selected row, and the
		 * selection is then cleared.
		 */
		private boolean touchRowUp() {
			m_handlerLongTab.removeMessages(0);

			if (!m_bPressed) {		
				return false;
			}
			
			if (m_bLongPressed) {
				m_bLongPressed = false;
			} else {
				m_nScriptRow = m_nRow;
				m_nSelectedRow = m_nRow;
				
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
				m_bClickEventDisable = true;
				m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
			}

			m_nSelectedRow = -1;
			m_pTouchedRow = null;
			return true;
		}

		/**
		 * Paints one row half. A style-1 selection fills the whole row first and skips the cell
		 * backgrounds. Cells that are null, hidden or belong to the other half are skipped, and
		 * each remaining cell draws its background, an optional sign and its text.
		 */
		@Override
		protected void drawRow(Canvas g) {
			float fLeft;
			float fWidth;

			int bottom = getHeight() - 1;

			float fRowTotalHeight = m_nRowTotalHeight;

			boolean bHorizontal = (m_type == DataType.HORIZONTAL);
			boolean bHit = false;

			// draw selected row first
			if (m_nRow == m_nSelectedRow && (m_nSelectionStyle == 1)) {
				// bHit makes the cell loop leave the selection fill visible instead of painting
				// each cell's background over it.
				m_paintBack.setColor((int) AxisColor.getColor(m_Prop.m_sPaintColor, m_Prop.m_alpha));
				g.drawRect(0, 0, getWidth(), getHeight(), m_paintBack);
				bHit = true;				
			}
			
			// draw items
			for (int i = 0; i < m_nColumnCount; i++) {
				if (m_arrGridInfo.get(m_nRow)[i] == null) {
					continue;
				}

				if (!m_arrColumnInfo[i].bVisible) {
					continue;
				}
				
				if (bHorizontal != m_arrColumnInfo[i].bHorizontalScroll) {
					continue;
				}

				fWidth = m_arrColumnInfo[i].fWidth;
				fLeft = m_arrColumnInfo[i].fLeft; 

				// For blink style 1 a blinking cell keeps its saved back color and gets a border 2
				// layout units wide in its text color. Otherwise the current back color is used,
				// which is the blink color while a cell is blinking.
				if (!bHit) {
					// blink style 1: saved back color with a border in text color
					if ((m_arrGridInfo.get(m_nRow)[i].bBlink) && (m_nBlinkStyle == 1)) {
						m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[i].nSaveBackColor);
						g.drawRect( fLeft, 0, fLeft + fWidth, fRowTotalHeight, m_paintBack);

						m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[i].nTextColor);
						float fValue = AxisLayout.sharedLayout().convertToWidth(2.0F);
						m_paintBack.setStrokeWidth(fValue);
						m_paintBack.setStyle(Paint.Style.STROKE);
						g.drawRect( fLeft + fValue, fValue , fLeft + fWidth - fValue, fRowTotalHeight - fValue,	m_paintBack);
						// m_paintBack is shared by all drawing, so the stroke width and fill style
						// are put back right after the border.
						m_paintBack.setStrokeWidth(0);
						m_paintBack.setStyle(Paint.Style.FILL);
					}
					else {
						m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[i].nBackColor);
						g.drawRect(fLeft, 0, fLeft + fWidth, fRowTotalHeight, m_paintBack);
					}
				}
				
				// sign display
				int nSubAlign = (int) (m_arrColumnInfo[i].prop.m_subAttribute & 0x0ff0);

				// Only these three values of the masked sub-attribute bits draw a sign before the
				// text.
				if (nSubAlign == 64
						|| nSubAlign == 80
						|| nSubAlign == 112) {
					ObjectUtils.drawSignWithInset(getContext(), g,
							m_arrGridInfo.get(m_nRow)[i].strData,
							m_arrGridInfo.get(m_nRow)[i].strText,
							false,
							m_arrColumnInfo[i].paintDataText,
							new Rect( (int)fLeft, 0, (int) (fLeft + fWidth), (int)fRowTotalHeight),
							m_arrColumnInfo[i].rectInset, m_nFontSize,
							m_arrColumnInfo[i].prop);					
				}

				// set font color
				m_arrColumnInfo[i].paintDataText.setColor(m_arrGridInfo
						.get(m_nRow)[i].nTextColor);

				// Text is placed inside the column's inset rectangle with the data alignment and
				// font style, and shrinks when bResize is set.
				ObjectUtils.drawTextWithInset(
						g, 
						m_arrColumnInfo[i].paintDataText, 
						m_arrGridInfo.get(m_nRow)[i].strText, 
						fLeft, 
						0, 
						fWidth,
						fRowTotalHeight,
						m_arrColumnInfo[i].rectInset, 
						m_arrColumnInfo[i].prop.m_dataAlignment,
						m_arrColumnInfo[i].nDataFontStyle,
						m_arrColumnInfo[i].bResize);
			}

			if (m_bVerLine) {
				// With option 0, every column's right edge gets a line, skipping edges at the
				// right end of a half, and x = 0 is drawn as the left edge.
				if (m_nVerticalLineOption == 0) {
					float nX = 0.0f; 
					float fWidthVisible = 0;
					
					for (int i = 0; i < m_nColumnCount; i++) {
						// 우선 맨 마지막 Column에 Line을 그리지 않는다.
						fWidthVisible = m_arrColumnInfo[i].fWidth;
						nX = (int) (m_arrColumnInfo[i].fLeft + fWidthVisible);

						if (m_type == DataType.VERTICAL && nX >= m_nWidth)
							continue;

						if (m_type == DataType.HORIZONTAL	&& nX >= m_nHorScrollContainerWidth)
							continue;

						g.drawLine(nX, 0, nX, getHeight(), m_paintLine);
						g.drawLine(0, 0, 0, getHeight(), m_paintLine);
						

						if( m_bHorScroll && m_type == DataType.VERTICAL ){
							fWidthVisible =  nX-1;
							g.drawLine( fWidthVisible, 0, fWidthVisible, getHeight(), m_paintLine);
						}	
					}
				}
			}

			// shadow
			if (m_nRow == m_nValidRowCount - 1) {
				// On the last valid row the bottom edge moves up one pixel.
				bottom--;
			}

			// Style 2 outlines the selected row in the selection color instead of filling it.
			if (m_nRow == m_nSelectedRow && m_nSelectionStyle == 2) {
				m_paintBack.setColor((int) AxisColor.getColor(m_Prop.m_sPaintColor, m_Prop.m_alpha));

				// A fixed-part row leaves its right edge open when horizontal scrolling is on,
				// because the row continues in the scrolling half.
				if (m_type == DataType.VERTICAL) {
					g.drawLine( 1, 1, getWidth()-1, 1, m_paintBack);
					g.drawLine( 1, bottom, getWidth()-1, bottom, m_paintBack);
					g.drawLine( 1, 1, 1, bottom, m_paintBack);

					if( !m_bHorScroll )
						g.drawLine( getWidth()-1, 0, getWidth()-1, bottom, m_paintBack);
				} 
				else {
					// The scrolling half closes the outline at the right edge of its visible part.
					// Example: scroll x 150, width 400 and scroll start 100 give 150 + 300 - 2 =
					// 448 in container coordinates.
					float _x = m_pHorScrollData.getScrollX()
							+ (m_nWidth - m_nHorScrollStartX) - 2; 

					// The left edge belongs to the scrolling half only when there are no fixed
					// columns.
					if (m_nFixedColumn == 0)
						g.drawLine( 1, 1, 1, bottom, m_paintBack);

					g.drawLine( 1, 1, getWidth()-1, 1, m_paintBack);
					g.drawLine( 1, bottom, getWidth()-1, bottom, m_paintBack);
					g.drawLine( _x, 1, _x, bottom, m_paintBack);
				}
			} else {
				// Unselected rows, and selected rows of other styles, get the bottom grid line
				// when horizontal lines are on.
				if (m_bHorLine) {
					g.drawLine(0, bottom, getWidth(), bottom, m_paintLine);
				}
			}
		}
	}

	/**
	 * Root frame of the grid: it builds column info and the child view tree from the properties
	 * and handles touches on the fixed header and fixed rows.
	 */
	private class axGridView extends AxGridView {
		public axGridView(Context context, fmProperties.foLayoutProperties properties, Rect r) {
			super(context, properties, r, (AxBaseGrid) m_pSelf);
		}

		/**
		 * Horizontal scrolling is chosen by summing the raw widths of visible items against the
		 * grid rect. Example: three 150-wide columns in a 400-wide grid gives 450 > 400, so it
		 * scrolls. Without scrolling, every column counts as fixed.
		 */
		@Override
		public void setProperties(fmProperties.foLayoutProperties properties) {
			if (getRectInset() != null) {
				m_RectInsets = getRectInset();
			}
			super.setProperties(properties);

			int zz = 0;
			for (int i = 0; i < m_nColumnCount; i++) {
				// 0x2: visible
				if ((properties.m_item.get(i).m_properties & 2L) > 0)
					zz += m_Prop.m_item.get(i).m_rect.width();
			}

			if (zz > m_Prop.m_rect.width()) {
				m_bHorScroll = true;
			} else {
				m_bHorScroll = false;
				m_nFixedColumn = m_nColumnCount;
			}

			setColumnInfo(properties);

			// Option type 1 puts a setting button on the left, 2 on the right, and any other value
			// turns it off.
			switch (properties.m_optionType) {
			case 1:
				m_bSetting = true;
				m_settingPosition = SettingPos.LEFT;
				break;
			case 2:
				m_bSetting = true;
				m_settingPosition = SettingPos.RIGHT;
				break;
			default:
				m_bSetting = false;
				break;
			}

			if (m_bSetting ) {
				fmProperties.foLayoutProperties prop = new fmProperties.foLayoutProperties();
				prop.m_properties = 3L;
				prop.m_backImage = properties.m_optionImage;
				prop.m_rect = new Rect(0, 0, 0, 0);										
				
				// An earlier button's view is detached from its parent before the new button
				// replaces it, so repeated setProperties calls leave one button.
				if( m_btSetting != null){
					if( m_btSetting.getView() != null && m_btSetting.getView().getParent() != null)
						((ViewGroup)m_btSetting.getView().getParent()).removeView( m_btSetting.getView() );
					m_btSetting = null;
				}
				m_btSetting = new axButton(m_context, prop, prop.m_rect);
				
				// A click on the button is reported as the grid's own click with m_nHitPos 8,
				// using the same 300 ms click delay as other taps.
				m_btSetting.setOnObjectEventListener( new AxisForm.OnObjectEventListener() {
					@Override
					public Message OnObject(Message msg, Object oSender) {
						if( msg.what == AxisForm.EV_CLICK){
							m_nHitPos = 8;
							ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
							m_bClickEventDisable = true;
							m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
						}
						return null;
					}		
					@Override
					public Object getObject(String name){
						return null;
					}

					@Override
					public void closeView(int viewCode, ViewGroup vg) {
					}

					@Override
					public int createView(Rect rect, ViewGroup vg) {
						return 0;
					}

					@Override
					public boolean attachForm(int formCode, String strViewCode) {
						return false;
					}
					@Override
					public boolean getWait() {
						return false;
					}});
			}
			// Column info has to exist before initPaint, which loops over m_arrColumnInfo. setRect
			// then rebuilds the views using the scroll flag and widths computed above.
			initPaint();
			
			this.setRect(m_Rect);
		}

		/*
		 * Column info를 설정한다. Column Position은 한 곳에서 관리한다. Rect를 바로 받아 쓰기 위함.
		 */
		private void setColumnInfo(fmProperties.foLayoutProperties properties) {
			// Column info is rebuilt from scratch. Left positions add up the raw widths of visible
			// columns and restart at 0 at the first visible scrolling column; the fixed total
			// becomes m_nHorScrollStartX. Example: one fixed column, widths 100, 150 and 200 give
			// a start of 100, with fLeft 0 and 150 for the scrolling columns.
			m_nHorScrollStartX = 0;

			for (int i = 0; i < m_nColumnCount; i++) {
				m_arrColumnInfo[i] = null;
				m_arrColumnInfo[i] = new AxGridColumnInfo();
			}

			int nLeftToAdd = 0;
			int nFixedCount = 0;
			// Header and data text use the grid-wide font style for every column.
			for (int i = 0; i < m_nColumnCount; i++) {
				m_arrColumnInfo[i].prop = properties.m_item.get(i);

				m_arrColumnInfo[i].strHead = properties.m_item.get(i).m_head;

				m_arrColumnInfo[i].nHeadBackColor = (int) AxisColor.getColor(
						properties.m_item.get(i).m_hPaintColor,
						properties.m_alpha);
				m_arrColumnInfo[i].nHeadTextColor = (int) AxisColor.getColor(
						properties.m_item.get(i).m_hTextColor,
						properties.m_alpha);
				// Bit 2 means visible and bit 0x800 means the text may shrink to fit.
				m_arrColumnInfo[i].bVisible = (properties.m_item.get(i).m_properties & 2L) > 0;
				m_arrColumnInfo[i].bResize = (properties.m_item.get(i).m_properties & 0x800L) > 0;
				m_arrColumnInfo[i].nDataFontStyle = properties.m_fontStyle;
				m_arrColumnInfo[i].nHeadFontStyle = properties.m_fontStyle;

				// image for header
				m_arrColumnInfo[i].strHeadImage = properties.m_item.get(i).m_optionImage;
				m_arrColumnInfo[i].drawableHeadImage = axImageManager.getImage(m_context, properties.m_sdHome, m_arrColumnInfo[i].strHeadImage);
				
				// A column without its own margins uses the grid's default insets.
				m_arrColumnInfo[i].rectInset = ObjectUtils.getInsets(properties.m_item.get(i).m_Margin);
				if (m_arrColumnInfo[i].rectInset == null) {
					m_arrColumnInfo[i].rectInset = m_RectInsets;
				}

				// check for domino
				String strDominoEnd = properties.m_item.get(i).m_domino;

				// The m_domino value names another item; the first item with that name is linked
				// both ways, as nDominoFrom on this column and nDominoTo on the other.
				if (!ObjectUtils.isEmpty(strDominoEnd)) {
					for (int n = 0; n < m_nColumnCount; n++) {
						if (i == n)	continue;
						if (strDominoEnd.equals(properties.m_item.get(n).m_name)) {
							m_arrColumnInfo[n].nDominoTo = i;
							m_arrColumnInfo[i].nDominoFrom = n;
							break;
						}
					}
				}

				// Column별로 frozen위치에 따라서, Column의 Left Pos를 잡는다.
				if (nFixedCount >= m_nFixedColumn) {
					// Columns become scrolling once the count of visible columns before them has
					// reached m_nFixedColumn. Without horizontal scrolling that count equals
					// m_nColumnCount, so no column scrolls.
					m_arrColumnInfo[i].bHorizontalScroll = true;
				} else {
					m_arrColumnInfo[i].bHorizontalScroll = false;
				}

				m_arrColumnInfo[i].fWidth = AxisLayout.sharedLayout()
						.convertToWidth(m_arrColumnInfo[i].prop.m_rect.width());

				// A zero converted width hides the column whatever its visible flag says.
				if( m_arrColumnInfo[i].fWidth == 0 )
					m_arrColumnInfo[i].bVisible = false;

				// The scroll start is taken at the first visible column after the fixed ones,
				// converted from the raw sum, and the running left resets to 0 for the scrolling
				// half.
				if (nFixedCount == m_nFixedColumn
						&& m_arrColumnInfo[i].bVisible) {
					m_nHorScrollStartX = (int) AxisLayout.sharedLayout()
							.convertToWidth(nLeftToAdd);
					nLeftToAdd = 0;
				}

				// Hidden columns take the current left without advancing it, so they sit at the
				// same x as the next visible column.
				m_arrColumnInfo[i].fLeft = AxisLayout.sharedLayout()
						.convertToWidth(nLeftToAdd);
				if (m_arrColumnInfo[i].bVisible) {
					nLeftToAdd += m_arrColumnInfo[i].prop.m_rect.width();
					nFixedCount++;
				}

				// Each column adds "slot:head:1" or "slot:head:0" to the order string,
				// comma-separated, which is the format setGridOrderInfo parses.
				m_strGridOrderInfo += m_hashColumnOrderIndex.get(i) + ":";
				m_strGridOrderInfo += properties.m_item.get(i).m_head + ":";

				if (m_arrColumnInfo[i].bVisible)
					m_strGridOrderInfo += "1";
				else
					m_strGridOrderInfo += "0";

				if (i < m_nColumnCount - 1) {
					m_strGridOrderInfo += ",";
				}

				// Sort state resets to -1, so the first header tap on a sortable column sorts with
				// 1.
				m_arrSort[i] = -1;
				m_arrHeaderSort[i] = '2';
				
				// The icon name is derived from the head image: "x.9.png" becomes "x_icon.png" by
				// dropping six characters, and "head.png" becomes "head_icon.png" by dropping
				// four. Other names give an empty icon name.
				if( ObjectUtils.isStringExist(m_arrColumnInfo[i].strHeadImage)){
					String strIconImage = "";					
					if( m_arrColumnInfo[i].strHeadImage.contains(".9.png") ){
						strIconImage = m_arrColumnInfo[i].strHeadImage.substring(0, m_arrColumnInfo[i].strHeadImage.length() - 6) + "_icon.png";
					}else if( m_arrColumnInfo[i].strHeadImage.trim().length() > 4 ){
						strIconImage = m_arrColumnInfo[i].strHeadImage.substring(0, m_arrColumnInfo[i].strHeadImage.length() - 4) + "_icon.png";						
					}
					m_arrColumnInfo[i].drawableHeadIconImage = axImageManager.getImage(m_context, properties.m_sdHome, strIconImage);
					if( m_arrColumnInfo[i].drawableHeadIconImage != null ){
						// The icon is scaled to the head height keeping its aspect ratio and
						// pinned to the column's right edge. Example: head 40 with a 20x40 icon
						// gives width 20, so a 120-wide column places it at 100.
						float iiconW = m_nHeadTotalHeight*m_arrColumnInfo[i].drawableHeadIconImage.getMinimumWidth()/m_arrColumnInfo[i].drawableHeadIconImage.getMinimumHeight();	
						m_arrColumnInfo[i].fHeadIconLeft = m_arrColumnInfo[i].fWidth - iiconW;
					}
				}								
			}

			// The scroll container width is the last column's left plus its width when visible. It
			// sizes the scrolling head and data container and limits line drawing and the setting
			// button.
			m_nHorScrollContainerWidth = (int) m_arrColumnInfo[m_nColumnCount - 1].fLeft;
			m_nHorScrollContainerWidth += (m_arrColumnInfo[m_nColumnCount - 1].bVisible) ? m_arrColumnInfo[m_nColumnCount - 1].fWidth: 0;
		}

		/**
		 * Paints are created once and reused. The line paint takes the line color and stroke
		 * style; each column gets its own antialiased header and data text paint with the current
		 * font size and a typeface from the grid's font name.
		 */
		private void initPaint() {
			if (m_paintLine == null) {
				m_paintLine = new Paint();
			}
			m_paintLine.setColor(m_nLineColor);
			m_paintLine.setStyle(Paint.Style.STROKE);

			if (m_paintBack == null) {
				m_paintBack = new Paint();
			}

			for (int i = 0; i < m_nColumnCount; i++) {
				if (m_arrColumnInfo[i].paintHeadText == null) {
					m_arrColumnInfo[i].paintHeadText = new Paint();
				}

				m_arrColumnInfo[i].paintHeadText.setTextSize(m_nFontSize);
				m_arrColumnInfo[i].paintHeadText.setAntiAlias(true);

				Typeface tf = AxisFont.getInstance().getFont(m_Prop.m_fontName, m_arrColumnInfo[i].nDataFontStyle, 0);
				m_arrColumnInfo[i].paintHeadText.setTypeface(tf);
			}

			for (int i = 0; i < m_nColumnCount; i++) {
				if (m_arrColumnInfo[i].paintDataText == null) {
					m_arrColumnInfo[i].paintDataText = new Paint();
				}

				m_arrColumnInfo[i].paintDataText.setTextSize(m_nFontSize);
				m_arrColumnInfo[i].paintDataText.setAntiAlias(true);

				Typeface tf = AxisFont.getInstance().getFont(m_Prop.m_fontName, m_arrColumnInfo[i].nHeadFontStyle, 0);
				m_arrColumnInfo[i].paintDataText.setTypeface(tf);
			}
		}

		/**
		 * Rebuilds the whole child tree for the given rect. The rect's top and left become margins
		 * inside the parent frame.
		 */
		@Override
		public void setRect(Rect r) {
			m_Rect = null;
			m_Rect = r;

			m_nHeight = r.height();
			m_nWidth = r.width();

			removeAllViews();
			setBackgroundColor(Color.TRANSPARENT);

			FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(m_nWidth, m_nHeight, Gravity.LEFT | Gravity.TOP);

			glp.topMargin = r.top;
			glp.leftMargin = r.left;
			this.setLayoutParams(glp);

			// Header height plus fixed rows is the pinned top area, and the vertical scroll view
			// gets the rest below it. Example: height 500, head 40 and two fixed rows of 30 give a
			// top of 100 and a scroll height of 400.
			int nHeadHeight = m_nHeadTotalHeight + (m_nRowTotalHeight * m_nFixedRow);
			m_nVScrollHeight = m_nHeight - nHeadHeight;

			// scroll view ----------
			if (m_pScrollMain == null) {
				m_pScrollMain = new AxGridScrollView(m_context, (AxBaseGrid) m_pSelf);
			}

			FrameLayout.LayoutParams sllp = new FrameLayout.LayoutParams(m_nWidth, m_nVScrollHeight, Gravity.LEFT | Gravity.TOP);

			sllp.topMargin = nHeadHeight;
			m_pScrollMain.setLayoutParams(sllp);
			m_pScrollMain.setVerticalFadingEdgeEnabled(false);

			if (m_pContainerMain == null) {
				m_pContainerMain = new AxGridContainer(m_context, (AxBaseGrid) m_pSelf, DataType.VERTICAL, AxGridValue.GridType.Grid);
			}

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(m_nWidth, m_nVScrollHeight, Gravity.LEFT | Gravity.TOP);

			m_pContainerMain.setLayoutParams(lp);
			m_pContainerMain.setBackgroundColor(Color.TRANSPARENT);

			// All row lists are replaced by empty ones, so existing row views are dropped here.
			// refresh and the insert paths create new ones later.
			removeAllViews();
			m_pScrollMain.removeAllViews();
			m_pContainerMain.removeAllViews();

			m_arrRowMain = null;
			m_arrRowMain = new ArrayList<>();

			// hor scroll -----------			
			m_arrRowHor = null;
			m_arrRowHor = new ArrayList<>();

			// Without horizontal scrolling the scroll start is set to the full width, which makes
			// the drag bounds in touchRowMove cover the whole grid.
			if (m_bHorScroll) {
				addHorizontalScroll(nHeadHeight);
			} else {
				m_nHorScrollStartX = m_nWidth;
			}

			m_pScrollMain.addView(m_pContainerMain);
			this.addView(m_pScrollMain);
			
			//Setting Button
			if( m_bSetting ){				
				// A missing option image falls back to "btn_default.9.png". The pressed image is
				// looked for with "_dn.9.png" or "_dn.png" in place of the extension, falling back
				// to the normal image.
				String strImage = m_Prop.m_optionImage;
				Drawable images[] = new Drawable[2];
				images[0] = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage);		
				if( images[0] == null ){
					strImage = "btn_default.9.png";
					images[0] = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage );	
				}
				if( strImage.contains(".9.png") ){
					String strIconImage = strImage.substring(0, strImage.length() - 6) + "_dn.9.png";
					images[1] = axImageManager.getImage(m_context, m_Prop.m_sdHome, strIconImage );
				}else{
					String strIconImage = strImage.substring(0, strImage.length() - 4) + "_dn.png";
					images[1] = axImageManager.getImage(m_context, m_Prop.m_sdHome, strIconImage );					
				}
				if( images[1] == null ){
					images[1] = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage );	
				}
								
				// The button width is the head height scaled by the image's minimum width over its
				// minimum height.
				m_nSettingWidth = m_nHeadTotalHeight * images[0].getMinimumWidth()/images[0].getMinimumHeight();
				
				// In a scrolling grid a right-aligned button sits at the end of the scroll
				// container. Otherwise it sits at the right edge of the grid or at x 0.
				Rect rectSetting = null;
				if( m_bHorScroll && (m_settingPosition == SettingPos.RIGHT) ){
					rectSetting = new Rect( (int)(m_nHorScrollContainerWidth  - m_nSettingWidth), 0, (int)m_nHorScrollContainerWidth, m_nHeadTotalHeight );
				}else{
					if( m_settingPosition == SettingPos.RIGHT ){
						rectSetting = new Rect( (int)(m_nWidth - m_nSettingWidth), 0, (int)(m_nWidth), m_nHeadTotalHeight );
					}
					else
						rectSetting = new Rect( 0, 0, (int)(m_nSettingWidth), m_nHeadTotalHeight );
				}
				
				// fixedColumn이 0 이 아닌 상태에서...
				// leftAlign 혹은....
				// rightAlign이라도... Right로 잡힌게, HorScrollContainer로 안들어 가면 
				// 자신의 View가 된다.
				m_btSetting.setRect(rectSetting);
					
				// The button goes into the scrolling head (and scrolls with it) when positioned
				// right, or left with no fixed columns; otherwise it stays on the grid frame.
				if( (m_bHorScroll == true) 
					&& ((((SettingPos.LEFT == m_settingPosition) && (m_nFixedColumn == 0))) || (m_settingPosition == SettingPos.RIGHT)) )
					m_pHorHead.addView(m_btSetting.getView());
				else
					this.addView( m_btSetting.getView());				
			}
			if (m_arrRowMain != null && m_arrRowMain.size() > 0) {
				updateGridLayout();				
			}
		}
		
		/**
		 * Builds the scrolling half. The head scroll view is pinned to the grid frame at the
		 * scroll start and spans the header plus fixed rows. The data scroll view is placed inside
		 * m_pContainerMain, so it moves vertically with the main rows while scrolling sideways on
		 * its own.
		 */
		private void addHorizontalScroll(int nHeadHeight) {
			m_pHorScrollHead = null;

			m_pHorScrollHead = new AxGridHorizontalScrollView(m_context,
					HorScrollType.HEAD, (AxBaseGrid) m_pSelf);
			// Both scroll views are m_nWidth - m_nHorScrollStartX - 2 wide, while their content is
			// m_nHorScrollContainerWidth wide, which is what makes them scroll.
			FrameLayout.LayoutParams LeftHeadLP = new FrameLayout.LayoutParams(
					m_nWidth - m_nHorScrollStartX - 2, nHeadHeight,
					Gravity.LEFT | Gravity.TOP);

			LeftHeadLP.leftMargin = m_nHorScrollStartX;
			m_pHorScrollHead.setLayoutParams(LeftHeadLP);

			m_pHorHead = null;
			m_pHorHead = new axGridHorHead(m_context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					m_nHorScrollContainerWidth, nHeadHeight, Gravity.LEFT
							| Gravity.TOP);
			m_pHorHead.setLayoutParams(lp);
			m_pHorHead.setBackgroundColor(Color.TRANSPARENT);

			m_pHorScrollData = null;
			m_pHorScrollData = new AxGridHorizontalScrollView(m_context,
					HorScrollType.DATA, (AxBaseGrid) m_pSelf);
			FrameLayout.LayoutParams hsp = 
					new FrameLayout.LayoutParams(
							m_nWidth - m_nHorScrollStartX - 2, 
							m_nHeight - nHeadHeight, 
							Gravity.LEFT | Gravity.TOP);
			hsp.leftMargin = m_nHorScrollStartX;
			m_pHorScrollData.setLayoutParams(hsp);

			m_pContainerHorData = null;
			m_pContainerHorData = new AxGridContainer(m_context, (AxBaseGrid) m_pSelf,
					DataType.HORIZONTAL, AxGridValue.GridType.Grid);
			FrameLayout.LayoutParams ap = 
					new FrameLayout.LayoutParams(
							m_nHorScrollContainerWidth,
							m_nHeight - nHeadHeight, 
							Gravity.LEFT | Gravity.TOP);
			m_pContainerHorData.setLayoutParams(ap);
			m_pContainerHorData.setBackgroundColor(Color.TRANSPARENT);

			m_pHorScrollData.addView(m_pContainerHorData);
			m_pHorScrollHead.addView(m_pHorHead);
			m_pContainerMain.addView(m_pHorScrollData);

			this.addView(m_pHorScrollHead);

			addArrowImageView();
		}

		/**
		 * After a horizontal scroll ends, exactly one following event is handed to the parent's
		 * onInterceptTouchEvent instead of the children.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			if (m_bHorScrollEnd) {
				m_bHorScrollEnd = false;
				return ((ViewGroup) getParent()).onInterceptTouchEvent(ev);
			}

			return super.dispatchTouchEvent(ev);
		}

		/**
		 * Handles presses on the fixed header and fixed columns; all touches are ignored while
		 * either scroll is running.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!m_bHorScrolling && !m_bVerScrolling) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!m_bPressed) {
						m_bPressed = true;
						m_nPressX = event.getX();
						m_nPressY = event.getY();
					}

					// 3: content, 4: head
					if (m_nPressY > m_nHeadTotalHeight) {
						// Integer division gives the row. Example: head 40, row height 30 and y
						// 100 give row 2.
						m_nHitPos = 3;
						m_nSelectedRow = (int) (m_nPressY - m_nHeadTotalHeight)
								/ m_nRowTotalHeight;
						m_nScriptRow = m_nSelectedRow;
					} else {
						m_nHitPos = 4;
					}

					// Only the fixed columns are searched when scrolling is on, since the
					// scrolling columns belong to the horizontal head and rows.
					int j = m_nColumnCount;
					if (m_bHorScroll) {
						j = m_nFixedColumn;
					}

					int dx = 0;
					int nWidth = 0;
					int nIndex = 0;
					int i;
					// nIndex counts hidden columns too, so it ends as the array index. Example:
					// col0 100 wide, col1 hidden, col2 80 wide, x 130 gives 2.
					for (i = 0; i < j; i++) {
						if (!m_arrColumnInfo[i].bVisible) {
							nIndex++;
							continue;
						}

						nWidth = (int) m_arrColumnInfo[i].fWidth;
						if (m_nPressX >= dx && m_nPressX < dx + nWidth) {
							break;
						}
						dx += nWidth;
						nIndex++;
					}

					// 해당 Column을 찾지 못하면 0번 Column으로 한다.
					if (i >= j) {
						// A press past the searched columns falls back to column 0.
						nIndex = 0;
					}

					m_nSelectedColumn = nIndex;
					m_nScriptColumn = m_nSelectedColumn;

					m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
					
					return true;

				case MotionEvent.ACTION_UP:
					m_handlerLongTab.removeMessages(0);
					
					if (m_bPressed) {
						// Clicks fire only for presses inside the header or the fixed rows;
						// presses lower down only reset the state.
						if (m_nPressY <= m_nHeadTotalHeight + (m_nFixedRow * m_nRowTotalHeight)) {
							// Back상태이고, Head영영이면 ...
							if (m_nPressY <= m_nHeadTotalHeight) {
								// Sort일 경우는
								if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0) {
									// With m_bNoLocalSort set, no local sort runs, but the header
									// sort flag and header key are still updated for the form to
									// read.
									if (m_bNoLocalSort == false) {
										if (m_arrSort[m_nSelectedColumn] > 0) {
											sort(m_nSelectedColumn, false, 0);
											m_arrSort[m_nSelectedColumn] = 0;
										} else {
											sort(m_nSelectedColumn, false, 1);
											m_arrSort[m_nSelectedColumn] = 1;
										}
									}									
									
									// The header sort character toggles between '1' and '2' on
									// each tap of a sortable column.
									if( m_arrHeaderSort[m_nSelectedColumn] == '1' )
										m_arrHeaderSort[m_nSelectedColumn] = '2';
									else
										m_arrHeaderSort[m_nSelectedColumn] = '1';																	
								
									// The header key, column and column name are recorded before
									// EV_CLICK; the key is reset to 0 right after the click is
									// handled below.
									m_nHeaderKey = 6;									
									m_nHeaderColumn = m_nSelectedColumn;
									m_strHeaderSortColumn = m_arrColumnInfo[m_nHeaderColumn].prop.m_name;
								}
							}

							if (m_bLongPressed) {
								m_bLongPressed = false;
							} else {
								ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
								m_bClickEventDisable = true;
								m_handlerClickDelay.sendEmptyMessageDelayed( 0, 300);
							}
						}

						m_bPressed = false;
						m_nPressX = (float) -1.0;
						m_nPressY = (float) -1.0;
						m_nSelectedRow = -1;
						m_nSelectedColumn = -1;
						m_nHeaderKey = 0;
						invalidate();
					}
					break;

				case MotionEvent.ACTION_MOVE:
					return true;

				// A cancelled gesture clears the press state without firing any event.
				case MotionEvent.ACTION_CANCEL:
					m_bPressed = false;
					m_nPressX = (float) -1.0;
					m_nPressY = (float) -1.0;
					m_nSelectedRow = -1;
					m_nSelectedColumn = -1;
					m_nHeaderKey = 0;
					invalidate();
					break;
				}
			}
			return false;
		}

		/**
		 * Fills the background with the grid's paint color. Only the COMBINE style draws the fixed
		 * header, the line under it and the outer border here.
		 */
		@Override
		protected void onDraw(Canvas canvas) {			
			int nColor = (int) AxisColor.getColor(m_Prop.m_paintColor,
					m_Prop.m_alpha);
			canvas.drawColor(nColor);			
						
			if (m_style == AxGridValue.GridStyle.COMBINE) {
				drawHead(canvas, false);

				canvas.drawLine(0, m_nHeadTotalHeight - 1, m_nWidth,
						m_nHeadTotalHeight - 1, m_paintLine);
				canvas.drawLine(0, 0, m_nWidth - 1, 0, m_paintLine);
				canvas.drawLine(0, 0, 0, m_nHeight - 1, m_paintLine);
				canvas.drawLine(m_nWidth - 1, 0, m_nWidth - 1, m_nHeight,
						m_paintLine);
				canvas.drawLine(0, m_nHeight - 1, m_nWidth, m_nHeight - 1,
						m_paintLine);
			}
		}
	}
}
