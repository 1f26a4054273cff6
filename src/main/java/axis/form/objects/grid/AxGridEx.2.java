package axis.form.objects.grid;

import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import axis.common.AxisFont;
import axis.form.util.ObjectUtils;

public class AxGridEx extends AxBaseGrid {
    int m_nAppendViewHeight = 0;

    @Override
    public String getItemData(int nRow, int nColumn) {
        if (nRow >= 0 && nRow < m_arrGridInfo.size() && nColumn >= 0 && nColumn < m_nColumnCount
                && m_arrColumnInfo[nColumn].prop != null) {
            if (m_arrColumnInfo[nColumn].prop.m_cellKind == 4
                    && m_arrGridInfo.get(nRow)[nColumn].customGridItem != null) {
                return m_arrGridInfo.get(nRow)[nColumn].customGridItem.getData();
            } else {
                return super.getItemData(nRow, nColumn);
            }
        } else {
            return null;
        }
    }
    
    @Override
    public String getItemData(int nRow, int nColumn, int nLength) {
        if (nRow >= 0 && nRow < m_arrGridInfo.size() && nColumn >= 0 && nColumn < m_nColumnCount
                && m_arrColumnInfo[nColumn].prop != null) {
            if (m_arrColumnInfo[nColumn].prop.m_cellKind == 4
                    && m_arrGridInfo.get(nRow)[nColumn].customGridItem != null) {
                return m_arrGridInfo.get(nRow)[nColumn].customGridItem.getData();
            } else {
                String strData = m_arrGridInfo.get(nRow)[nColumn].strData;
                if (nLength < 0) {
                    return strData;
                } else if (m_arrColumnInfo[nColumn].prop.m_kind == 1) {
                    return ObjectUtils.convertStringToNString(strData, nLength, false, "0");
                } else {
                    return ObjectUtils.convertStringToNString(strData, nLength, true);
                }
            }
        } else {
            return null;
        }
    }

    @Override
    protected void insertWithBlink(int nRow, String strData, boolean bColumnOrder, boolean bBlink) {
        final int nInsertRowCount = insertData(nRow, strData, bColumnOrder, bBlink);

        // Row views are created and attached on the UI thread through the run queue; insertData
        // has already changed m_arrGridInfo, so views trail the data until this runs.
        m_runQueue.queue(new Runnable() {
            public void run() {
                // The grid view may be released before the queued work runs; nothing is touched
                // then.
                if (m_pView == null) {
                    return;
                }
                try {
                    // A pending clean drops every existing row view from its parent before new
                    // rows are attached. Rows below m_nFixedRow sit in the fixed header, the rest
                    // in the scrolling container.
                    if (m_bDataClean) {
                        for (int i = 0; i < m_arrRowMain.size(); i++) {
                            if (i < m_nFixedRow) {
                                ((FrameLayout) m_pView).removeView(m_arrRowMain.get(i));
                                if (m_bHorScroll) {
                                    m_pHorHead.removeView(m_arrRowMain.get(i));
                                }
                            } else {
                                m_pContainerMain.removeView(m_arrRowMain.get(i));
                                if (m_bHorScroll && i < m_arrRowHor.size()) {
                                    m_pContainerHorData.removeView(m_arrRowHor.get(i));
                                }
                            }
                        }
                        m_arrRowMain.clear();
                        if (m_bHorScroll) {
                            m_arrRowHor.clear();
                        }
                        m_bDataClean = false;
                    }

                    int nRowMainCount = m_arrRowMain.size();
                    axGridRow row = null;
                    axGridRow rowHor = null;

                    // insertData returns -1 on rejected input, so this loop does not run and no
                    // views are added.
                    for (int i = 0; i < nInsertRowCount; i++) {
                        // A negative nRow appends at the end; otherwise rows are inserted at nRow
                        // + i, so a block keeps its input order.
                        if (nRow < 0) {
                            row = new axGridRow(m_context, m_arrRowMain.size(), AxGridValue.DataType.VERTICAL);
                            m_arrRowMain.add(row);
                            if (m_bHorScroll) {
                                rowHor = new axGridRow(m_context, m_arrRowHor.size(), AxGridValue.DataType.HORIZONTAL);
                                m_arrRowHor.add(rowHor);
                            }
                        } else {
                            row = new axGridRow(m_context, nRow + i, AxGridValue.DataType.VERTICAL);
                            m_arrRowMain.add(nRow + i, row);
                            if (m_bHorScroll) {
                                rowHor = new axGridRow(m_context, nRow + i, AxGridValue.DataType.HORIZONTAL);
                                m_arrRowHor.add(nRow + i, rowHor);
                            }
                        }
                        if (m_nFixedRow > 0) {
                            // A new row joins the fixed header when its index falls inside the
                            // first m_nFixedRow rows. When appending, that is while the list
                            // length stays within the fixed count.
                            if ((nRow >= 0 && nRow + i < m_nFixedRow)
                                    || (nRow < 0 && m_arrRowMain.size() <= m_nFixedRow)) {
                                ((FrameLayout) m_pView).addView(row);
                                if (m_bHorScroll) {
                                    m_pHorHead.addView(rowHor);
                                }
                                continue;
                            }
                        }
                        m_pContainerMain.addView(row);
                        if (m_bHorScroll) {
                            m_pContainerHorData.addView(rowHor);
                        }
                    }
                    // first row after the inserted block, counted from the row count before insertion when appending
                    if (nRow < 0) {
                        nRowMainCount = nRowMainCount + nInsertRowCount;
                    } else {
                        nRowMainCount = nRow + nInsertRowCount;
                    }
                    if (nRowMainCount < 0) {
                        nRowMainCount = 0;
                    }
                    m_nDrawEndIndex = m_pScrollMain.getDisplayTopRowIndex() + 50;
                    for (int i = nRowMainCount; i < m_nValidRowCount; i++) {
                        if (i >= m_arrRowMain.size()) {
                            break;
                        }
                        // Inserting into the fixed area pushes rows that used to be fixed past
                        // m_nFixedRow. Such a row, whose old index i - nInsertRowCount was below
                        // the fixed count, is moved from the header into the scrolling container.
                        if (m_nFixedRow > 0 && i >= m_nFixedRow
                                && (i - nInsertRowCount) < m_nFixedRow) {
                            ((ViewGroup) m_arrRowMain.get(i).getParent()).removeView(m_arrRowMain.get(i));
                            m_pContainerMain.addView(m_arrRowMain.get(i));

                            if (m_bHorScroll) {
                                ((ViewGroup) m_arrRowHor.get(i).getParent()).removeView(m_arrRowHor.get(i));
                                m_pContainerHorData.addView(m_arrRowHor.get(i));
                            }
                        }
                        // Every row after the insert point shifts down, so its stored index is
                        // reset to match its new position.
                        m_arrRowMain.get(i).setRow(i);
                        m_arrRowMain.get(i).invalidate();
                        if (m_bHorScroll) {
                            m_arrRowHor.get(i).setRow(i);
                            m_arrRowHor.get(i).invalidate();
                        }
                    }
                } catch (IllegalStateException ise) {
                    Log.w("Axis", "axGridEx insert IllegalStateException");
                    ise.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.w("Axis", "axGridEx insert IndexOutOfBoundsException");
                    e.printStackTrace();
                }
            }
        });
        m_handler.post(m_runQueue);
    }

    @Override
    protected int insertData(int nRow, String strData, boolean bColumnOrder, boolean bBlink) {
        // Input made only of whitespace is rejected unless it contains a tab, so rows of empty
        // cells can still be inserted.
        if (strData == null || (strData.trim().length() < 1 && !strData.contains("\t"))) {
            return -1;
        }

        // nRow may equal the size, which appends; anything larger is out of range.
        if (nRow > m_arrGridInfo.size()) {
            return -1;
        }
        // Blinking needs a blink colour; 0 turns it off for this call.
        if (m_nBlinkColor == 0) {
            bBlink = false;
        }
        String[] strRow = strData.split("\n");
        String[][] strColumn = new String[strRow.length][m_nColumnCount];
        // The row count is taken before insertion so the trim below compares against the new size.
        m_nValidRowCount = m_arrGridInfo.size();

        int nCol;
        for (int i = 0; i < strRow.length; i++) {
            AxGridCellInfo[] cellInfo = new AxGridCellInfo[m_nColumnCount];
            strColumn[i] = strRow[i].split("\t");
			int nInsertRow = -1;
            if (nRow < 0) {
                m_arrGridInfo.add(cellInfo);
                nInsertRow = m_arrGridInfo.size() - 1;
            } else {
				nInsertRow = nRow + i;
                // A later row of the block can fail this check only if the list changed meanwhile.
                // Rows already added stay in place and -1 is returned.
                if (nInsertRow > m_arrGridInfo.size()) {
                    return -1;
                }
                m_arrGridInfo.add(nInsertRow, cellInfo);
            }

            for (int j = 0; j < m_nColumnCount; j++) {
                nCol = j;
                // With column order, input field j goes to display column
                // m_hashColumnOrderIndex[j]. Fields with no mapping are dropped and their cell
                // stays null.
                if (bColumnOrder) {
                    if (m_hashColumnOrderIndex.get(j) == null) {
                        nCol = -1;
                    } else {
                        nCol = m_hashColumnOrderIndex.get(j).intValue();
                    }
                }
                if (nCol >= 0) {
                    cellInfo[nCol] = new AxGridCellInfo(m_arrColumnInfo[j]);
                    // The original back colour is kept in nSaveBackColor so the blink handler can
                    // restore it.
                    if (bBlink && m_arrColumnInfo[nCol].bBlinkOn && !cellInfo[nCol].bBlink) {
                        cellInfo[nCol].nSaveBackColor = cellInfo[nCol].nBackColor;
                        cellInfo[nCol].nBackColor = m_nBlinkColor;
                        cellInfo[nCol].bBlink = true;
                    }
                    // Bit 0x8000 of the column properties marks its cells as disabled.
                    if ((m_arrColumnInfo[nCol].prop.m_properties & 0x8000L) > 0L) {
                        cellInfo[nCol].bEnable = false;
                    }
                    // A row with fewer tab fields than columns leaves the trailing cells with
                    // default data and colours.
                    if (j < strColumn[i].length) {
                        // Kinds 1 to 3 keep their default when the field is blank and otherwise
                        // fall through to the default branch. Kind 4 stores the field in a custom
                        // item instead of strData.
                        switch (m_arrColumnInfo[nCol].prop.m_cellKind) {
                            case 1:
                            case 2:
                            case 3:
                                if (strColumn[i][j].trim().length() <= 0) {
                                    break;
                                }
                            default:
                                cellInfo[nCol].strData = strColumn[i][j];
                                cellInfo[nCol].strText = ObjectUtils.setOutput(strColumn[i][j], m_arrColumnInfo[nCol].prop);
                                break;
                            case 4:
                                makeCustomItem(cellInfo[nCol], j);
                                cellInfo[nCol].customGridItem.setData(strColumn[i][j], true);
                                break;
                        }
                        setItemColor(cellInfo[nCol], nInsertRow, nCol);
                        // With striping, each insert shifts the rows below it, so their background
                        // colours are recomputed from the new indexes.
                        if (m_bStripe) {
                            for (int nTemp = nInsertRow + 1; nTemp < m_arrGridInfo.size(); nTemp++) {
                                setItemBackColor(m_arrGridInfo.get(nTemp)[nCol], nTemp, nCol);
                            }
                        }
                    }
                }
            }

            // Each blinking row gets message 1 after 500 ms, carrying its index and its cell array
            // so the handler can act on it.
            if (bBlink) {
                Message msg = new Message();
                msg.what = 1;
                if (nRow < 0) {
                    msg.arg1 = m_arrGridInfo.size() - 1;
                } else {
                    msg.arg1 = nRow + i;
                }
                msg.obj = m_arrGridInfo.get(msg.arg1);
                m_handlerBlink.sendMessageDelayed(msg, 500);
            }
        }

        // Rows beyond m_nRowCount are dropped. An append drops the oldest rows from the top, and
        // an insert drops them from the bottom. The returned count is reduced by the overflow.
        // Example: with capacity 100, 98 rows and 5 appended, 3 rows are removed from the top and
        // 2 is returned.
        int nCount = strRow.length;
        m_nValidRowCount = m_arrGridInfo.size();
        if (m_nValidRowCount > m_nRowCount) {
            for (int i = m_nRowCount; i < m_nValidRowCount; i++) {
                if (nRow < 0) {
                    m_arrGridInfo.remove(0);
                } else {
                    m_arrGridInfo.remove(m_arrGridInfo.size() - 1);
                }
            }
            nCount -= m_nValidRowCount - m_nRowCount;
            m_nValidRowCount = m_nRowCount;
        }
        return nCount;
    }

    @Override
    public void refresh() {
        // Font sizes are read again in points and turned into pixels; a column with no size of its
        // own uses the grid size.
        m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
        for (int i = 0; i < m_nColumnCount; i++) {
            m_arrColumnInfo[i].fFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_item.get(i).m_fontSize);
            if (m_arrColumnInfo[i].fFontSize <= 0) {
                m_arrColumnInfo[i].fFontSize = m_nFontSize;
            }
            m_arrColumnInfo[i].paintDataText.setTextSize(m_arrColumnInfo[i].fFontSize);
            m_arrColumnInfo[i].paintHeadText.setTextSize(m_nFontSize);
        }

        for (int i = 0; i < m_arrGridInfo.size(); i++) {
            for (int j = 0; j < m_nColumnCount; j++) {
                // Cells left null by the column-order mapping in insertData are filled with
                // defaults here so every cell can be formatted.
                if (m_arrGridInfo.get(i)[j] == null) {
                    m_arrGridInfo.get(i)[j] = new AxGridCellInfo(m_arrColumnInfo[j]);
                }
                m_arrGridInfo.get(i)[j].strText = ObjectUtils.setOutput(m_arrGridInfo.get(i)[j].strData, m_arrColumnInfo[j].prop);
                setItemColor(m_arrGridInfo.get(i)[j], i, j);
            }
        }
        // Setting both draw indexes to -1 makes the next draw recompute the visible range.
        m_nDrawStartIndex = -1;
        m_nDrawEndIndex = -1;

        m_runQueue.queue(new Runnable() {
            public void run() {
                if (m_pView == null) {
                    return;
                }
                try {
                    // The append view is collapsed and rows are moved back by its height before
                    // rows are rebuilt.
                    moveRowsByAppendView(m_nAppendViewHeight, 0);
                    closeAppendView(true);

                    // Row views are created for any data rows that have none yet. Each goes to the
                    // fixed header or the scrolling container depending on its index.
                    if (m_nValidRowCount < m_arrGridInfo.size()) {
                        m_nValidRowCount = m_arrGridInfo.size();
                        if (m_arrRowMain.size() < m_nValidRowCount) {
                            for (int i = m_arrRowMain.size(); i < m_nValidRowCount; i++) {
                                axGridRow row = new axGridRow(m_context, i, AxGridValue.DataType.VERTICAL);
                                m_arrRowMain.add(row);
                                if (m_bHorScroll) {
                                    axGridRow rowHor = new axGridRow(m_context, i, AxGridValue.DataType.HORIZONTAL);
                                    m_arrRowHor.add(rowHor);
                                }
                                if (i < m_nFixedRow) {
                                    ((FrameLayout) m_pView).addView(m_arrRowMain.get(i));
                                    if (m_bHorScroll) {
                                        m_pHorHead.addView(m_arrRowHor.get(i));
                                    }
                                } else {
                                    m_pContainerMain.addView(m_arrRowMain.get(i));
                                    if (m_bHorScroll) {
                                        m_pContainerHorData.addView(m_arrRowHor.get(i));
                                    }
                                }
                            }
                        }
                    } else {
                        if (m_arrGridInfo.size() > m_arrRowMain.size()) {
                            m_nValidRowCount = m_arrGridInfo.size();
                            for (int i = m_arrRowMain.size(); i < m_arrGridInfo.size(); i++) {
                                axGridRow row = new axGridRow(m_context, i, AxGridValue.DataType.VERTICAL);
                                m_arrRowMain.add(row);

                                if (m_bHorScroll) {
                                    axGridRow rowHor = new axGridRow(m_context, i, AxGridValue.DataType.HORIZONTAL);
                                    m_arrRowHor.add(rowHor);
                                }
                                if (i < m_nFixedRow) {
                                    ((FrameLayout) m_pView).addView(m_arrRowMain.get(i));
                                    if (m_bHorScroll) {
                                        m_pHorHead.addView(m_arrRowHor.get(i));
                                    }
                                } else {
                                    m_pContainerMain.addView(m_arrRowMain.get(i));
                                    if (m_bHorScroll) {
                                        m_pContainerHorData.addView(m_arrRowHor.get(i));
                                    }
                                }
                                m_arrRowMain.get(i).setRow(i);
                                if (m_bHorScroll) {
                                    m_arrRowHor.get(i).setRow(i);
                                }
                                // m_nValidRowCount was already set to the data size, and this
                                // increments it again for each added row.
                                m_nValidRowCount++;
                            }
                            m_nDrawEndIndex = m_nValidRowCount - 1;
                            updateGridLayout();
                        }
                    }
                    drawRows();
                } catch (Exception e) {
                    Log.w("Axis", "axGridEx refresh Exception");
                }
            }
        });
        m_handler.post(m_runQueue);
    }
    
    @Override
    public void reload() {
        super.reload();
        refresh();
    }

    @Override
    public void remove(int nRow) {
        if (nRow >= m_arrGridInfo.size() || nRow < 0) {
            return;
        }
        // A custom cell item keeps its row index, so items below the removed row are renumbered
        // before the base class removes it. The removed row's item is freed first.
        for (int i = 0; i < m_nColumnCount; i++) {
            if (m_arrColumnInfo[i].customObjectConstructor != null) {
                m_arrGridInfo.get(nRow)[i].customGridItem.free();
                for (int j = nRow + 1; j < m_arrGridInfo.size(); j++) {
                    m_arrGridInfo.get(j)[i].customGridItem.setRow(j - 1);
                }
            }
        }
        super.remove(nRow);
    }
}
