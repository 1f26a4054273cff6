package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.combo.AxComboDialog;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Grid variant that can open an extra form view under one row and push the following rows down,
 * and that repositions rows while one is being dragged.
 */
public class AxGridEx extends axis.form.objects.grid.AxBaseGrid {

    private float m_nHeadHeight = 0;
    private float m_nRowHeight = 0;

    private int m_nDraggingRow = -1;
    private int m_nDraggingRowPosition = -1;
    boolean m_bRowDragged = false;

    int m_nAppendRow = -1;
    int m_nAppendViewHeight = 0;
    Rect m_rectAppend = null;
    boolean m_bAppend = false;
    int m_nAppendKey = 0;

    boolean m_bMerge = false;
    private int m_nMergeHeadCount = 0;
    private boolean m_bMultiLine = false;
    private ArrayList<Integer> m_arrMultiLineCount = null;
    private boolean m_bInnerLine = false;
    private Timer m_timerAutoScroll = null;
    private boolean m_bAutoScroll = false;

    private float m_fRowDragY = -1;
    private float m_fDraggingRowOriginY = -1;
    private float m_fDragDiffY = -1;
    private boolean m_bColumnDragMode = false;

    private int m_nDraggingColumn = -1;
    private int m_nDraggingColumnPosition = -1;
    boolean m_bColumnDragged = false;
    private float m_fColumnDragX = -1;
    private AxComboDialog m_comboDialog = null;

    private int m_nChartHPadding = (int) AxisLayout.sharedLayout().convertToWidth(4);
    private int m_nChartVPadding = (int) AxisLayout.sharedLayout().convertToHeight(4);
    float m_fAutoScrollUnit = AxisLayout.sharedLayout().convertToHeight(2);
    float m_fAutoScrollFastUnit = AxisLayout.sharedLayout().convertToHeight(5);

    /**
     * Constructor
     *
     * @param context - context    
     * @param prop       - the form property
     * @param rect       - Rect with the width, height and position of the Grid.
     */
    public AxGridEx(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
        super(context, prop, rect);

        m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axGridEx);

        m_pView = new axGridView(context, prop, rect);
    }

    public static void setArrowImage(String strLeft, String strRight, int width, int height, int padding) {
        AxGridValue.GRIDEX_ARROW_LEFT = strLeft;
        AxGridValue.GRIDEX_ARROW_RIGHT = strRight;

        AxGridValue.GRIDEX_ARROW_PADDING = padding;

        AxGridValue.GRIDEX_ARROW_WIDTH = width;
        AxGridValue.GRIDEX_ARROW_HEIGHT = height;
    }

    public void appendView(final String strFormName, final int nLeftOffset, final int nTopOffset, final int nWidth, final int nHeight) {
        Log.d("GRID", "APPENDVIEW NAME " + strFormName);
        // Only acts when m_nHitPos is 3 and the script row indexes an existing main row; otherwise
        // the call does nothing.
        if (m_nHitPos != 3 || m_nScriptRow < 0 || m_nScriptRow >= m_arrRowMain.size())
            return;

        float fLeft = AxisLayout.sharedLayout().convertToWidth(nLeftOffset);
        float fTop;
        // Rows above m_nFixedRow sit in the fixed area below the header, so their top also counts
        // the header height. Scrolling rows start at zero, offset by how far past the fixed rows
        // they are. For example, with row height 40, fixed rows 2 and script row 5, the top is (5
        // - 2 + 1) * 40 = 160 before the offset.
        if (m_nScriptRow < m_nFixedRow) {
            fTop = (m_nScriptRow + 1) * m_nRowTotalHeight + m_nHeadTotalHeight + AxisLayout.sharedLayout().convertToHeight(nTopOffset);
        } else {
            fTop = (m_nScriptRow - m_nFixedRow + 1) * m_nRowTotalHeight + AxisLayout.sharedLayout().convertToHeight(nTopOffset);
        }
        float fRight = AxisLayout.sharedLayout().convertToWidth(nWidth) + fLeft;
        final float nBottom = AxisLayout.sharedLayout().convertToHeight(nHeight) + fTop;
        m_rectAppend = new Rect((int) fLeft, (int) fTop, (int) fRight, (int) nBottom);
        // The reserved height includes the top offset twice, so the gap holds the view with equal
        // space above and below it.
        m_nAppendViewHeight = (int) AxisLayout.sharedLayout().convertToHeight(nHeight + nTopOffset * 2);

        // Layout and rows are moved before the old view is closed, because both helpers compare
        // m_nAppendRow, which still names the previous row, with m_nScriptRow.
        changeViewLayoutByAppend();
        moveRowsByAppendView(m_nAppendViewHeight, (int) nBottom);
        if (m_nAppendRow >= 0) {
            closeAppendView(false);
            // Appending to the row that already has the view works as a toggle: the view is closed
            // and the state reset, and nothing new is created.
            if (m_nScriptRow == m_nAppendRow) {
                m_nAppendViewHeight = 0;
                m_nAppendRow = -1;
                return;
            }
        }

        // View creation is queued and posted to the handler, so the form is attached on the
        // handler's thread after the layout changes above.
        m_runQueue.queue(new Runnable() {
            @Override
            public void run() {
                // The view goes into the root view for a fixed row and into the scrolling
                // container otherwise, matching where the row itself lives.
                if (m_nScriptRow < m_nFixedRow) {
                    m_nAppendKey = createView(m_rectAppend, (ViewGroup) m_pView);
                } else {
                    m_nAppendKey = createView(m_rectAppend, m_pContainerMain);
                }

                AxGridEx.this.attachForm(m_nAppendKey, strFormName);
                // Redraws the row that previously held the view before m_nAppendRow is moved to
                // the new row.
                if (m_nAppendRow >= 0)
                    drawRow(m_nAppendRow);

                m_bAppend = true;
                m_nAppendRow = m_nScriptRow;
                updateGridLayout();

                // Posted once more so the scroll check reads sizes after updateGridLayout has
                // taken effect.
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int nBottomY = (int) nBottom;
                        int nScrollBottom = m_pScrollMain.getScrollY() + m_pScrollMain.getHeight();
                        if (!m_bAppend)
                            nScrollBottom -= m_nAppendViewHeight;

                        // Scrolls only when the appended view ends below the visible area, then
                        // adds about one row height of margin.
                        if (m_pScrollMain != null && ((m_bAppend && nBottomY > nScrollBottom) || (!m_bAppend && nBottomY > m_pContainerMain.getHeight()))) {
                            m_pScrollMain.smoothScrollBy(0, nBottomY - (m_nHeight + m_nHeadTotalHeight) - m_pScrollMain.getScrollY() + m_nHeight / m_nVisibleRowCount);
                        }
                    }
                });
            }
        });
        m_handler.post(m_runQueue);
    }

    /**
     * Removes the appended view from the same parent that appendView used for that row. When
     * bUpdateLayout is true, the reserved space is given back in a queued step, and m_nAppendRow
     * and the rect are cleared there.
     */
    private void closeAppendView(boolean bUpdateLayout) {
        if (m_nAppendRow < 0)
            return;

        if (m_nAppendRow < m_nFixedRow) {
            closeView(m_nAppendKey, (ViewGroup) m_pView);
        } else {
            closeView(m_nAppendKey, m_pContainerMain);
        }
        drawRow(m_nAppendRow);
        m_bAppend = false;

        if (bUpdateLayout) {
            // The grid may already be freed, and the queued step checks again because it runs
            // later.
            if (m_pView == null)
                return;

            m_runQueue.queue(new Runnable() {
                @Override
                public void run() {
                    if (m_pView == null)
                        return;
                    changeViewLayoutByAppend();
                    m_nAppendRow = -1;
                    m_rectAppend = null;
                    m_nAppendViewHeight = 0;
                }
            });

            m_handler.post(m_runQueue);
        }
    }

    /**
     * Grows or shrinks the scroll and horizontal-scroll containers by m_nAppendViewHeight. The
     * direction depends on whether the old and new append rows are in the fixed area or in the
     * scrolling area.
     */
    private void changeViewLayoutByAppend() {
        FrameLayout.LayoutParams param;

        // Same row or no script row: the existing gap is removed. Fixed-area gaps widen the header
        // parts and pull the scroll view back up.
        if (m_nScriptRow == m_nAppendRow || m_nScriptRow < 0) {
            if (m_nAppendRow < m_nFixedRow) {
                param = (FrameLayout.LayoutParams) m_pScrollMain.getLayoutParams();
                param.topMargin -= m_nAppendViewHeight;
                param.height += m_nAppendViewHeight;
                m_pScrollMain.setLayoutParams(param);

                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_pHorHead.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pHorHead.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pHorScrollHead.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pHorScrollHead.setLayoutParams(param);
                }
            } else {
                param = (FrameLayout.LayoutParams) m_pContainerMain.getLayoutParams();
                param.height -= m_nAppendViewHeight;
                m_pContainerMain.setLayoutParams(param);

                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_pContainerHorData.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pContainerHorData.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pHorScrollData.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pHorScrollData.setLayoutParams(param);
                }
            }
        } else if (m_nAppendRow >= 0) {
            // both rows on the same side of the fixed area: layout stays as it is
            if ((m_nAppendRow < m_nFixedRow && m_nScriptRow < m_nFixedRow) ||
                    (m_nAppendRow >= m_nFixedRow && m_nScriptRow >= m_nFixedRow))
                return;

            // Moving from a scrolling row to a fixed row: the gap changes from the data container
            // to the header side.
            if (m_nScriptRow < m_nFixedRow) {
                param = (FrameLayout.LayoutParams) m_pScrollMain.getLayoutParams();
                param.topMargin += m_nAppendViewHeight;
                param.height -= m_nAppendViewHeight;
                m_pScrollMain.setLayoutParams(param);

                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_pHorScrollHead.getLayoutParams();
                    param.height += m_nAppendViewHeight;
                    m_pHorScrollHead.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pHorHead.getLayoutParams();
                    param.height += m_nAppendViewHeight;
                    m_pHorHead.setLayoutParams(param);
                }
            } else {
                param = (FrameLayout.LayoutParams) m_pScrollMain.getLayoutParams();
                param.topMargin -= m_nAppendViewHeight;
                param.height += m_nAppendViewHeight;
                m_pScrollMain.setLayoutParams(param);

                param = (FrameLayout.LayoutParams) m_pContainerMain.getLayoutParams();
                param.height += m_nAppendViewHeight;
                m_pContainerMain.setLayoutParams(param);

                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_pHorHead.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pHorHead.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pHorScrollHead.getLayoutParams();
                    param.height -= m_nAppendViewHeight;
                    m_pHorScrollHead.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pHorScrollData.getLayoutParams();
                    param.height += m_nAppendViewHeight;
                    m_pHorScrollData.setLayoutParams(param);

                    param = (FrameLayout.LayoutParams) m_pContainerHorData.getLayoutParams();
                    param.height += m_nAppendViewHeight;
                    m_pContainerHorData.setLayoutParams(param);
                }
            }
        } else if (m_nScriptRow < m_nFixedRow) {
            param = (FrameLayout.LayoutParams) m_pScrollMain.getLayoutParams();
            param.topMargin += m_nAppendViewHeight;
            param.height -= m_nAppendViewHeight;
            m_pScrollMain.setLayoutParams(param);

            if (m_bHorScroll) {
                param = (FrameLayout.LayoutParams) m_pHorScrollHead.getLayoutParams();
                param.height += m_nAppendViewHeight;
                m_pHorScrollHead.setLayoutParams(param);

                param = (FrameLayout.LayoutParams) m_pHorHead.getLayoutParams();
                param.height += m_nAppendViewHeight;
                m_pHorHead.setLayoutParams(param);
            }
        } else {
            param = (FrameLayout.LayoutParams) m_pContainerMain.getLayoutParams();
            param.height += m_nAppendViewHeight;
            m_pContainerMain.setLayoutParams(param);

            if (m_bHorScroll) {
                param = (FrameLayout.LayoutParams) m_pHorScrollData.getLayoutParams();
                param.height += m_nAppendViewHeight;
                m_pHorScrollData.setLayoutParams(param);

                param = (FrameLayout.LayoutParams) m_pContainerHorData.getLayoutParams();
                param.height += m_nAppendViewHeight;
                m_pContainerHorData.setLayoutParams(param);
            }
        }
    }

    /**
     * Shifts the top margins of the rows after the view by the gap height. A range never crosses
     * the fixed-row boundary, because fixed and scrolling rows are laid out separately.
     */
    private void moveRowsByAppendView(int nHeightDelta, int nBottom) {
        if (m_nAppendRow == -1 || m_nAppendRow == m_nScriptRow) {
            if (m_nAppendRow < 0) {
                if (m_nScriptRow < m_nFixedRow) {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, nHeightDelta);
                } else {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, nHeightDelta);
                }
            } else if (m_nAppendRow == m_nScriptRow) {
                // Brought to the front so the row stays drawn above the view that is being closed.
                m_arrRowMain.get(m_nAppendRow).bringToFront();

                if (m_nAppendRow < m_nFixedRow) {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, -nHeightDelta);
                } else {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, -nHeightDelta);
                }
            }
        } else if (m_nAppendRow < m_nScriptRow) {
            if (m_nAppendRow < m_nFixedRow && m_nScriptRow >= m_nFixedRow) {
                changeRowLayoutParams(m_nAppendRow + 1, m_nFixedRow - 1, -nHeightDelta);
                changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, nHeightDelta);
            } else {
                changeRowLayoutParams(m_nAppendRow + 1, m_nScriptRow, -nHeightDelta);
            }
        } else {
            if (m_nScriptRow < m_nFixedRow && m_nAppendRow >= m_nFixedRow) {
                changeRowLayoutParams(m_nAppendRow + 1, m_nValidRowCount - 1, -nHeightDelta);
                changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, nHeightDelta);
            } else {
                changeRowLayoutParams(m_nScriptRow + 1, m_nAppendRow, nHeightDelta);
            }
        }
    }

    /**
     * Places the dragged row at the finger's y position. Rows between its original index and the
     * target position are shifted one slot toward the gap it left, and every other row goes back
     * to its own slot.
     */
    private void moveRowsByDrag() {
        if (m_nDraggingRow < 0 || m_nDraggingRow >= m_arrRowMain.size())
            return;

        FrameLayout.LayoutParams layoutParam;

        layoutParam = (FrameLayout.LayoutParams) m_arrRowMain.get(m_nDraggingRow).getLayoutParams();
        layoutParam.topMargin = (int) m_fRowDragY;
        m_arrRowMain.get(m_nDraggingRow).setLayoutParams(layoutParam);

        if (m_bHorScroll) {
            layoutParam = (FrameLayout.LayoutParams) m_arrRowHor.get(m_nDraggingRow).getLayoutParams();
            layoutParam.topMargin = (int) m_fRowDragY;
            m_arrRowHor.get(m_nDraggingRow).setLayoutParams(layoutParam);
        }

        int nDrawStartIndex = m_nDrawStartIndex;
        // Fixed rows never move during a drag, so the loop starts at the first scrolling row.
        if (m_nDrawStartIndex < m_nFixedRow)
            nDrawStartIndex = m_nFixedRow;
        for (int i = nDrawStartIndex; i <= m_nDrawEndIndex && i < m_arrRowMain.size(); i++) {
            if (i == m_nDraggingRow)
                continue;

            layoutParam = (FrameLayout.LayoutParams) m_arrRowMain.get(i).getLayoutParams();

            // Dragging down moves the rows in between up by one slot, and dragging up moves them
            // down by one.
            if (m_nDraggingRow < m_nDraggingRowPosition && i > m_nDraggingRow && i <= m_nDraggingRowPosition)
                layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow - 1);
            else if (m_nDraggingRow > m_nDraggingRowPosition && i < m_nDraggingRow && i >= m_nDraggingRowPosition)
                layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow + 1);
            else
                layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow);
            m_arrRowMain.get(i).setLayoutParams(layoutParam);

            if (m_bHorScroll) {
                layoutParam = (FrameLayout.LayoutParams) m_arrRowHor.get(i).getLayoutParams();

                if (m_nDraggingRow < m_nDraggingRowPosition && i > m_nDraggingRow && i <= m_nDraggingRowPosition)
                    layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow - 1);
                else if (m_nDraggingRow > m_nDraggingRowPosition && i < m_nDraggingRow && i >= m_nDraggingRowPosition)
                    layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow + 1);
                else
                    layoutParam.topMargin = m_nRowTotalHeight * (i - m_nFixedRow);
                m_arrRowHor.get(i).setLayoutParams(layoutParam);
            }
        }
    }

    /**
     * Adds nHeightDelta to the top margin of rows from..to inclusive, in the main and horizontal
     * lists. If to is below m_nFixedRow, the loop also stops at the fixed boundary. An empty range
     * (from > to) changes nothing.
     */
    private void changeRowLayoutParams(int from, int to, int nHeightDelta) {
        FrameLayout.LayoutParams param;

        if (to >= m_nFixedRow) {
            for (int i = from; i <= to; i++) {
                param = (FrameLayout.LayoutParams) m_arrRowMain.get(i).getLayoutParams();
                param.topMargin += nHeightDelta;
                m_arrRowMain.get(i).setLayoutParams(param);
                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_arrRowHor.get(i).getLayoutParams();
                    param.topMargin += nHeightDelta;
                    m_arrRowHor.get(i).setLayoutParams(param);
                }
            }
        } else {
            for (int i = from; i < m_nFixedRow && i <= to; i++) {
                param = (FrameLayout.LayoutParams) m_arrRowMain.get(i).getLayoutParams();
                param.topMargin += nHeightDelta;
                m_arrRowMain.get(i).setLayoutParams(param);
                if (m_bHorScroll) {
                    param = (FrameLayout.LayoutParams) m_arrRowHor.get(i).getLayoutParams();
                    param.topMargin += nHeightDelta;
                    m_arrRowHor.get(i).setLayoutParams(param);
                }
            }
        }
    }

    @Override
    protected void clearData() {
        // The appended view is closed after the base data is cleared. clear() does it the other
        // way round, closing the view first.
        super.clearData();
        closeAppendView(true);
    }

    @Override
    public void clear() {
        closeAppendView(true);
        super.clear();
    }

    @Override
    public void free() {
        // Unsaved order changes are saved before clear() and super.free() run.
        if (m_bOrderInfoChanged)
            saveGridOrderInfo();

        clear();
        super.free();
    }
}
