/*
 * Grid form object that keeps cell data in m_arrGridInfo, a list holding one AxGridCellInfo array
 * per data row, and shows it through row views in m_arrRowMain and, when columns scroll sideways,
 * twin rows in m_arrRowHor. Rows below m_nFixedRow sit in the vertically scrolling container;
 * earlier rows sit directly in the root view under the head. Model changes run on the caller's
 * thread, while view work is queued as Runnables on m_runQueue and posted through m_handler. The
 * inner axGridView builds column geometry from form properties, and axGridRow and the head views
 * handle drawing and touch, including row and column dragging, combo dialogs and forms appended
 * below a row.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import axis.form.define.AxisForm;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.combo.AxComboDialog;
import java.util.ArrayList;
import java.util.Timer;
import android.os.Message;
import axis.common.AxisFont;
import axis.form.util.ObjectUtils;
import axis.common.AxisColor;
import axis.common.util.axImageManager;
import android.graphics.Canvas;
import axis.form.objects.axGridEx;
import java.lang.reflect.InvocationTargetException;
import android.view.MotionEvent;
import java.util.TimerTask;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.PorterDuff;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

/**
 * Shared grid state, such as row counts, scroll views, selection and hit fields, is inherited from
 * AxBaseGrid. This subclass adds the append, drag, merge and multi-line state declared below.
 */
public class AxGridEx extends axis.form.objects.grid.AxBaseGrid {

    /**
     * Height of one head line and of one data line. setProperties copies them from the total
     * heights before multi-line mode multiplies those totals by the line count.
     */
    private float m_nHeadHeight = 0;
    private float m_nRowHeight = 0;

    /**
     * Row drag state: the model index of the dragged row and the slot it would drop into. Both are
     * -1 while no drag is running.
     */
    private int m_nDraggingRow = -1;
    private int m_nDraggingRowPosition = -1;
    boolean m_bRowDragged = false;

    /**
     * Appended form state. m_nAppendRow is the row the form hangs under (-1 for none),
     * m_nAppendViewHeight is the pixel gap opened below it, m_rectAppend holds its bounds in the
     * parent it was added to, and m_nAppendKey is the key from createView that closeAppendView
     * needs to remove it.
     */
    int m_nAppendRow = -1;
    int m_nAppendViewHeight = 0;
    Rect m_rectAppend = null;
    boolean m_bAppend = false;
    int m_nAppendKey = 0;

    /**
     * Display modes read from prop.m_subAttribute in setProperties. m_nMergeHeadCount is the
     * number of comma-separated head lines when merging. m_arrMultiLineCount holds the visible
     * column count per line, collected by setColumnInfo.
     */
    boolean m_bMerge = false;
    private int m_nMergeHeadCount = 0;
    private boolean m_bMultiLine = false;
    private ArrayList<Integer> m_arrMultiLineCount = null;
    private boolean m_bInnerLine = false;
    /**
     * Auto-scroll timer for row dragging. It is non-null only while running, so touchRowMove
     * starts at most one at a time.
     */
    private Timer m_timerAutoScroll = null;
    private boolean m_bAutoScroll = false;

    /**
     * Row drag geometry: m_fRowDragY is the top margin given to the dragged row,
     * m_fDraggingRowOriginY is the finger Y relative to the root view at press time, and
     * m_fDragDiffY is the finger offset since then.
     */
    private float m_fRowDragY = -1;
    private float m_fDraggingRowOriginY = -1;
    private float m_fDragDiffY = -1;
    private boolean m_bColumnDragMode = false;

    /**
     * Column drag state, used only when m_bColumnDragMode is on: source column, target position,
     * whether a drag is running, and the finger X that centers the ghost column.
     */
    private int m_nDraggingColumn = -1;
    private int m_nDraggingColumnPosition = -1;
    boolean m_bColumnDragged = false;
    private float m_fColumnDragX = -1;
    private AxComboDialog m_comboDialog = null;

    /**
     * Paddings around chart bodies and the slow and fast per-tick auto-scroll steps, converted
     * once to screen units when the grid is built.
     */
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
        // The base constructor runs first so the shared fields exist. The grid insets fetched next
        // are what setColumnInfo falls back to for columns without their own margin.
        super(context, prop, rect);

        m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axGridEx);

        // The root view is created last, after m_RectInsets is set; its setProperties replaces
        // those insets when the view reports its own through getRectInset.
        m_pView = new axGridView(context, prop, rect);
    }

    /**
     * Writes the arrow image names, size and padding into static AxGridValue fields, so the
     * setting is shared by every grid that reads them, not only this one.
     */
    public static void setArrowImage(String strLeft, String strRight, int width, int height, int padding) {
        AxGridValue.GRIDEX_ARROW_LEFT = strLeft;
        AxGridValue.GRIDEX_ARROW_RIGHT = strRight;

        AxGridValue.GRIDEX_ARROW_PADDING = padding;

        AxGridValue.GRIDEX_ARROW_WIDTH = width;
        AxGridValue.GRIDEX_ARROW_HEIGHT = height;
    }

    /**
     * Opens the form strFormName as a child view in a gap under the current script row. Offsets
     * and size are form units converted through AxisLayout. Layout changes happen at once,
     * comparing the old m_nAppendRow with the new m_nScriptRow; creating and attaching the form is
     * queued for the UI thread. Calling it again for the row that already has a form closes that
     * form instead.
     */
    public void appendView(final String strFormName, final int nLeftOffset, final int nTopOffset, final int nWidth, final int nHeight) {
        Log.d("GRID", "APPENDVIEW NAME " + strFormName);
        // Acts only after a row hit (m_nHitPos 3) on a row that has a row view.
        if (m_nHitPos != 3 || m_nScriptRow < 0 || m_nScriptRow >= m_arrRowMain.size())
            return;

        float fLeft = AxisLayout.sharedLayout().convertToWidth(nLeftOffset);
        float fTop;
        // Fixed rows are children of the root view below the head, so their Y includes the head
        // height; scrolling rows are placed in the container whose top is the first scrolling row.
        // Example with m_nFixedRow 2, row height 40 and script row 5: (5 - 2 + 1) * 40 = 160 plus
        // the top offset, just under row 5.
        if (m_nScriptRow < m_nFixedRow) {
            fTop = (m_nScriptRow + 1) * m_nRowTotalHeight + m_nHeadTotalHeight + AxisLayout.sharedLayout().convertToHeight(nTopOffset);
        } else {
            fTop = (m_nScriptRow - m_nFixedRow + 1) * m_nRowTotalHeight + AxisLayout.sharedLayout().convertToHeight(nTopOffset);
        }
        float fRight = AxisLayout.sharedLayout().convertToWidth(nWidth) + fLeft;
        final float nBottom = AxisLayout.sharedLayout().convertToHeight(nHeight) + fTop;
        m_rectAppend = new Rect((int) fLeft, (int) fTop, (int) fRight, (int) nBottom);
        // The gap is the form height plus the top offset counted twice, so the form gets the same
        // space above and below it.
        m_nAppendViewHeight = (int) AxisLayout.sharedLayout().convertToHeight(nHeight + nTopOffset * 2);

        // Both helpers compare the previous m_nAppendRow with m_nScriptRow, so they must run
        // before m_nAppendRow is updated in the queued block.
        changeViewLayoutByAppend();
        moveRowsByAppendView(m_nAppendViewHeight, (int) nBottom);
        // An earlier form is closed without its own layout pass, because the two calls above have
        // already moved the layout. If it hung under the same row, the call acts as a toggle and
        // stops here.
        if (m_nAppendRow >= 0) {
            closeAppendView(false);
            if (m_nScriptRow == m_nAppendRow) {
                m_nAppendViewHeight = 0;
                m_nAppendRow = -1;
                return;
            }
        }

        // Runs on the UI thread. The form goes into the root view or the scroll container,
        // matching where the script row lives, and the previous append row is redrawn.
        m_runQueue.queue(new Runnable() {
            @Override
            public void run() {
                if (m_nScriptRow < m_nFixedRow) {
                    m_nAppendKey = createView(m_rectAppend, (ViewGroup) m_pView);
                } else {
                    m_nAppendKey = createView(m_rectAppend, m_pContainerMain);
                }

                AxGridEx.this.attachForm(m_nAppendKey, strFormName);
                if (m_nAppendRow >= 0)
                    drawRow(m_nAppendRow);

                m_bAppend = true;
                m_nAppendRow = m_nScriptRow;
                updateGridLayout();

                // Posted separately, so the new layout exists before checking whether the form's
                // bottom lies below the visible scroll area.
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int nBottomY = (int) nBottom;
                        int nScrollBottom = m_pScrollMain.getScrollY() + m_pScrollMain.getHeight();
                        // While no form is shown, the gap height is taken off the visible bottom
                        // before comparing.
                        if (!m_bAppend)
                            nScrollBottom -= m_nAppendViewHeight;

                        if (m_pScrollMain != null && ((m_bAppend && nBottomY > nScrollBottom) || (!m_bAppend && nBottomY > m_pContainerMain.getHeight()))) {
                            // Scrolls the form's bottom edge into view, adding m_nHeight /
                            // m_nVisibleRowCount, the height share of one visible row, as a
                            // margin.
                            m_pScrollMain.smoothScrollBy(0, nBottomY - (m_nHeight + m_nHeadTotalHeight) - m_pScrollMain.getScrollY() + m_nHeight / m_nVisibleRowCount);
                        }
                    }
                });
            }
        });
        m_handler.post(m_runQueue);
    }

    /**
     * Removes the appended form from whichever parent matches its row's side and redraws that row.
     * With bUpdateLayout false, the caller keeps responsibility for m_nAppendRow and the layout.
     * With true, the gap is removed on the UI thread and the append fields are reset there.
     */
    private void closeAppendView(boolean bUpdateLayout) {
        if (m_nAppendRow < 0)
            return;

        if (m_nAppendRow < m_nFixedRow) {
            closeView(m_nAppendKey, (ViewGroup) m_pView);
        } else {
            closeView(m_nAppendKey, m_pContainerMain);
        }
        // The row is redrawn because drawRow leaves out the bottom line of the row equal to
        // m_nAppendRow.
        drawRow(m_nAppendRow);
        m_bAppend = false;

        if (bUpdateLayout) {
            if (m_pView == null)
                return;

            m_runQueue.queue(new Runnable() {
                @Override
                public void run() {
                    if (m_pView == null)
                        return;
                    // Runs while m_nAppendRow still holds the old row, which
                    // changeViewLayoutByAppend needs in order to choose how to remove the gap.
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
     * Resizes the scroll area and its containers for a gap of m_nAppendViewHeight, choosing by the
     * old m_nAppendRow and the current m_nScriptRow. There are four cases: closing (same row, or
     * no script row), moving between the fixed and scrolling areas, opening under a fixed row, and
     * opening under a scrolling row.
     */
    private void changeViewLayoutByAppend() {
        FrameLayout.LayoutParams param;

        // Closing takes the gap out again. A gap under a fixed row had pushed the scroll view
        // down, so its top margin and height are restored and the head-side horizontal views
        // shrink. A gap under a scrolling row had only lengthened the containers, so they shrink.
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

            // The form moves from a scrolling row to a fixed row: the scroll view is pushed down
            // by the gap, and the head-side horizontal views grow.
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
                // The form moves from a fixed row to a scrolling row: the scroll view moves back
                // up, and the main and horizontal data containers grow instead.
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
            // No form yet and the script row is fixed: the gap opens above the scroll view, so the
            // scroll view moves down and shrinks by the gap.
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
            // No form yet and the script row scrolls: the containers are lengthened so the scroll
            // range covers the gap.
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
     * Shifts row view top margins so a gap of nHeightDelta opens below m_nScriptRow and closes
     * below the old m_nAppendRow. Each row is moved only within the area, fixed or scrolling, it
     * belongs to. nBottom is not read.
     */
    private void moveRowsByAppendView(int nHeightDelta, int nBottom) {
        if (m_nAppendRow == -1 || m_nAppendRow == m_nScriptRow) {
            // New form: every later row on the same side moves down by the gap.
            if (m_nAppendRow < 0) {
                if (m_nScriptRow < m_nFixedRow) {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, nHeightDelta);
                } else {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, nHeightDelta);
                }
            } else if (m_nAppendRow == m_nScriptRow) {
                // Same row again: the form closes, the row is raised above its neighbours, and the
                // rows below it move back up.
                m_arrRowMain.get(m_nAppendRow).bringToFront();

                if (m_nAppendRow < m_nFixedRow) {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, -nHeightDelta);
                } else {
                    changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, -nHeightDelta);
                }
            }
        } else if (m_nAppendRow < m_nScriptRow) {
            // The old gap lies above the new row. Across the fixed boundary the two sides are
            // handled separately. On one side, rows from the old append row + 1 through the script
            // row move up, while rows after the script row keep the shift they already have.
            // Example: old row 3, new row 6, gap 100: rows 4 to 6 rise by 100 and rows 7 onward
            // stay 100 lower, so the gap now sits under row 6.
            if (m_nAppendRow < m_nFixedRow && m_nScriptRow >= m_nFixedRow) {
                changeRowLayoutParams(m_nAppendRow + 1, m_nFixedRow - 1, -nHeightDelta);
                changeRowLayoutParams(m_nScriptRow + 1, m_nValidRowCount - 1, nHeightDelta);
            } else {
                changeRowLayoutParams(m_nAppendRow + 1, m_nScriptRow, -nHeightDelta);
            }
        } else {
            // The old gap lies below the new row: the mirror case, where rows from the script row
            // + 1 through the old append row move down.
            if (m_nScriptRow < m_nFixedRow && m_nAppendRow >= m_nFixedRow) {
                changeRowLayoutParams(m_nAppendRow + 1, m_nValidRowCount - 1, -nHeightDelta);
                changeRowLayoutParams(m_nScriptRow + 1, m_nFixedRow - 1, nHeightDelta);
            } else {
                changeRowLayoutParams(m_nScriptRow + 1, m_nAppendRow, nHeightDelta);
            }
        }
    }

    /**
     * Places the dragged row at m_fRowDragY and lays out every other drawn scrolling row in its
     * slot. Rows between the source and target index are shifted by one slot, leaving a hole at
     * the target. Margins are relative to the scroll container, where slot 0 is row m_nFixedRow.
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

        // Fixed rows never move while dragging, so the pass starts at m_nFixedRow at the earliest.
        int nDrawStartIndex = m_nDrawStartIndex;
        if (m_nDrawStartIndex < m_nFixedRow)
            nDrawStartIndex = m_nFixedRow;
        for (int i = nDrawStartIndex; i <= m_nDrawEndIndex && i < m_arrRowMain.size(); i++) {
            if (i == m_nDraggingRow)
                continue;

            layoutParam = (FrameLayout.LayoutParams) m_arrRowMain.get(i).getLayoutParams();

            // Example with m_nFixedRow 0, row height 40, and row 5 dragged to slot 8: rows 6 to 8
            // get (i - 1) * 40 and slide up one slot, and the rest stay at i * 40.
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
     * Adds nHeightDelta to the top margins of rows from through to, on the main rows and their
     * horizontal twins. When to lies in the fixed area, the loop also stops at m_nFixedRow.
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
        // The data is cleared first; then the appended form is removed and its gap is taken out on
        // the UI thread.
        super.clearData();
        closeAppendView(true);
    }

    @Override
    public void clear() {
        // Here the form is closed before the base clear runs, the reverse order of clearData.
        closeAppendView(true);
        super.clear();
    }

    @Override
    public void free() {
        // The column order string is saved only when setGridOrderInfo has marked it changed.
        if (m_bOrderInfoChanged)
            saveGridOrderInfo();

        clear();
        super.free();
    }

    @Override
    public String getItemData(int nRow, int nColumn) {
        // Custom cells (cell kind 4 with an item) report their own data; any other valid cell goes
        // to the base class. Rows are checked against the model size, and null means out of range.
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
                // A negative length returns the stored string as is. Otherwise
                // ObjectUtils.convertStringToNString fits the string to nLength: columns with
                // m_kind 1 pass false and a fill of "0", and others pass true.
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
    protected void insertWithBlink(int nRow, String strData, boolean bBlink, boolean bColumnOrder) {
        // The model is updated first and the view work is queued. insertData returns how many
        // lines it kept; the queued block creates that many row views, places them, and renumbers
        // the rows after them.
        final int nInsertRowCount = insertData(nRow, strData, bBlink, bColumnOrder);

        m_runQueue.queue(new Runnable() {
            public void run() {
                if (m_pView == null) {
                    return;
                }
                try {
                    // After a data clean, every row view is detached from its parent and both
                    // lists are emptied, so the views are rebuilt from scratch.
                    if (m_bDataClean) {
                        for (int i = 0; i < m_arrRowMain.size(); i++) {
                            if (i < m_nFixedRow) {
                                ((FrameLayout) m_pView).removeView(m_arrRowMain.get(i));
                                if (m_bHorScroll && i < m_arrRowHor.size()) {
                                    m_pHorHead.removeView(m_arrRowHor.get(i));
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

                    // A count of -1 from a rejected insert, or 0, creates no views. New rows go to
                    // the end for a negative nRow, and otherwise to nRow + i, each with a
                    // horizontal twin when sideways scrolling is on.
                    for (int i = 0; i < nInsertRowCount; i++) {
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
                        // A row lands in the root view when its index is inside the fixed area.
                        // For inserts this is judged by its index; for appends, by whether the
                        // list has grown past m_nFixedRow.
                        if (m_nFixedRow > 0) {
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
                    // The redraw window ends 50 rows after the top displayed row.
                    m_nDrawEndIndex = m_pScrollMain.getDisplayTopRowIndex() + 50;
                    // Every later row is renumbered and redrawn. A row whose index crossed
                    // m_nFixedRow because of the insert moves from the root view into the scroll
                    // container. Example: with m_nFixedRow 2 and one row inserted at 0, the old
                    // row 1 becomes row 2 and moves into the container.
                    for (int i = nRowMainCount; i < m_nValidRowCount; i++) {
                        if (i >= m_arrRowMain.size()) {
                            break;
                        }
                        if (m_nFixedRow > 0 && i >= m_nFixedRow
                                && (i - nInsertRowCount) < m_nFixedRow) {
                            ((ViewGroup) m_arrRowMain.get(i).getParent()).removeView(m_arrRowMain.get(i));
                            m_pContainerMain.addView(m_arrRowMain.get(i));

                            if (m_bHorScroll) {
                                ((ViewGroup) m_arrRowHor.get(i).getParent()).removeView(m_arrRowHor.get(i));
                                m_pContainerHorData.addView(m_arrRowHor.get(i));
                            }
                        }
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
    protected int insertData(int nRow, String strData, boolean bBlink, boolean bColumnOrder) {
        // Parses strData into model rows without touching views: rows are separated by newlines
        // and fields by tabs. Null or blank input is rejected, but a line made only of tabs passes
        // because it stands for empty fields. Returns the number of rows kept, or -1.
        if (strData == null || (strData.trim().length() < 1 && !strData.contains("\t"))) {
            return -1;
        }

        if (nRow > m_arrGridInfo.size()) {
            return -1;
        }
        // A blink color of 0 turns blinking off.
        if (m_nBlinkColor == 0) {
            bBlink = false;
        }
        String[] strRow = strData.split("\n");
        String[][] strColumn = new String[strRow.length][m_nColumnCount];
        m_nValidRowCount = m_arrGridInfo.size();

        int nCol;
        for (int i = 0; i < strRow.length; i++) {
            AxGridCellInfo[] cellInfo = new AxGridCellInfo[m_nColumnCount];
            strColumn[i] = strRow[i].split("\t");
			int nInsertRow = -1;
            // A negative nRow appends. Otherwise rows go to nRow, nRow + 1 and so on, each index
            // checked against the current size.
            if (nRow < 0) {
                m_arrGridInfo.add(cellInfo);
                nInsertRow = m_arrGridInfo.size() - 1;
            } else {
				nInsertRow = nRow + i;
                if (nInsertRow > m_arrGridInfo.size()) {
                    return -1;
                }
                m_arrGridInfo.add(nInsertRow, cellInfo);
            }

            for (int j = 0; j < m_nColumnCount; j++) {
                nCol = j;
                // With bColumnOrder, field j is mapped to its display column through
                // m_hashColumnOrderIndex. A field without a mapping is dropped, and its cell stays
                // null until refresh creates it.
                if (bColumnOrder) {
                    if (m_hashColumnOrderIndex.get(j) == null) {
                        nCol = -1;
                    } else {
                        nCol = m_hashColumnOrderIndex.get(j).intValue();
                    }
                }
                if (nCol >= 0) {
                    cellInfo[nCol] = new AxGridCellInfo(m_arrColumnInfo[j]);
                    // On blink, the normal back color is saved in nSaveBackColor and replaced by
                    // the blink color. A cell that is already blinking keeps its saved color.
                    if (bBlink && m_arrColumnInfo[nCol].bBlinkOn && !cellInfo[nCol].bBlink) {
                        cellInfo[nCol].nSaveBackColor = cellInfo[nCol].nBackColor;
                        cellInfo[nCol].nBackColor = m_nBlinkColor;
                        cellInfo[nCol].bBlink = true;
                    }
                    // A column with the 0x8000 bit in m_properties gets disabled cells.
                    if ((m_arrColumnInfo[nCol].prop.m_properties & 0x8000L) > 0L) {
                        cellInfo[nCol].bEnable = false;
                    }
                    if (j < strColumn[i].length) {
                        // Kinds 1, 2 and 3 keep their default data for a blank field and otherwise
                        // fall through to the default branch. Kind 4 builds a custom item and
                        // passes it the field.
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
                        // Stripe colors depend on the row index, so every row after the inserted
                        // one gets its back color recomputed.
                        if (m_bStripe) {
                            for (int nTemp = nInsertRow + 1; nTemp < m_arrGridInfo.size(); nTemp++) {
                                setItemBackColor(m_arrGridInfo.get(nTemp)[nCol], nTemp, nCol);
                            }
                        }
                    }
                }
            }

            // A delayed message with what 1 carries the row index and its cell array to
            // m_handlerBlink after 500 ms.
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

        int nCount = strRow.length;
        m_nValidRowCount = m_arrGridInfo.size();
        // Rows beyond m_nRowCount are dropped: from the front when appending, from the end when
        // inserting. The returned count shrinks by the excess. Example: limit 100, 98 rows, 5
        // appended gives 103, so the 3 oldest are removed and 2 is returned.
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

    /**
     * Recomputes fonts, fills empty cells, and reformats every cell's text and colors. Then, on
     * the UI thread, it closes any appended form, adds row views for model rows that have none,
     * and redraws all rows.
     */
    @Override
    public void refresh() {
        m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
        for (int i = 0; i < m_nColumnCount; i++) {
            m_arrColumnInfo[i].fFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_item.get(i).m_fontSize);
            // A column font size of 0 or less falls back to the grid font size.
            if (m_arrColumnInfo[i].fFontSize <= 0) {
                m_arrColumnInfo[i].fFontSize = m_nFontSize;
            }
            m_arrColumnInfo[i].paintDataText.setTextSize(m_arrColumnInfo[i].fFontSize);
            m_arrColumnInfo[i].paintHeadText.setTextSize(m_nFontSize);
        }

        for (int i = 0; i < m_arrGridInfo.size(); i++) {
            for (int j = 0; j < m_nColumnCount; j++) {
                // Cells left null by a column-ordered insert are created here from their column
                // info.
                if (m_arrGridInfo.get(i)[j] == null) {
                    m_arrGridInfo.get(i)[j] = new AxGridCellInfo(m_arrColumnInfo[j]);
                }
                m_arrGridInfo.get(i)[j].strText = ObjectUtils.setOutput(m_arrGridInfo.get(i)[j].strData, m_arrColumnInfo[j].prop);
                setItemColor(m_arrGridInfo.get(i)[j], i, j);
            }
        }
        // The draw window is reset to -1 and set again below only on the path that adds row views.
        m_nDrawStartIndex = -1;
        m_nDrawEndIndex = -1;

        m_runQueue.queue(new Runnable() {
            public void run() {
                if (m_pView == null) {
                    return;
                }
                try {
                    // The append gap is first taken out of the row margins; then the form is
                    // closed with a layout pass.
                    moveRowsByAppendView(m_nAppendViewHeight, 0);
                    closeAppendView(true);

                    // Two paths add missing row views. When m_nValidRowCount lags the model, it is
                    // raised to the model size at once. Otherwise it starts at the view count and
                    // grows by one per added view, so it never exceeds the views that exist. Views
                    // below m_nFixedRow go to the root view, and the rest to the scroll container.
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
                            m_nValidRowCount = m_arrRowMain.size();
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
                                // m_nValidRowCount starts at the row view count and grows by
                                // one for each added row.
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
        // The base reload runs first; refresh then rebuilds text, colors and row views from the
        // reloaded data.
        super.reload();
        refresh();
    }

    @Override
    public void remove(int nRow) {
        // Custom items of the removed row are freed, and the items of every later row are
        // renumbered to their index after removal, before the base class drops the row.
        if (nRow >= m_arrGridInfo.size() || nRow < 0) {
            return;
        }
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
	
	@Override
	protected void setItemDataWithBlink(String strData, 
			int row, 
			int col,
			boolean bQueue,
			boolean bBlink)
	{
		// Rows are checked against the capacity m_nRowCount rather than the current size, so a row
		// past the end is allowed and padded below. Columns are mapped through
		// m_hashColumnOrderIndex before use.
		if(row < 0 || row >= m_nRowCount || col < 0 || col >= m_nColumnCount)
			return;
		
		int colIndex = m_hashColumnOrderIndex.get(col);
		
		if(m_nBlinkColor == 0)
			bBlink = false;
		
		// Missing rows up to row are created with default cells, disabled bits and back colors, so
		// the row index is valid afterwards.
		if(m_arrGridInfo.size() <= row)
		{
			for(int i = m_arrGridInfo.size(); i <= row; i++)
			{
				AxGridCellInfo[] cellinfo = new AxGridCellInfo[m_nColumnCount];
				for(int j = 0; j < m_nColumnCount; j++)
				{
					cellinfo[j] = new AxGridCellInfo(m_arrColumnInfo[j]);
					if((m_arrColumnInfo[j].prop.m_properties & 0x8000L) > 0L)
						cellinfo[j].bEnable = false;
					setItemBackColor(cellinfo[j], i, j);
				}
				m_arrGridInfo.add(cellinfo);
			}
		}
		
		switch(m_arrColumnInfo[colIndex].prop.m_cellKind)
		{
		// Combo cell: the value selects the matching entry of arrComboData. When none matches, the
		// entries are rebuilt from the column's comma-separated m_gridComboText. The first
		// m_length characters of each entry become data and the rest display text, while shorter
		// entries get text only. Example: m_length 2 and "01Apple" give data "01" and text
		// "Apple". The selection index is not changed by the rebuild.
		case 2:
			int nComboDataCount = m_arrGridInfo.get(row)[colIndex].nComboDataCount;
			int j = 0;
			for(; j < nComboDataCount; j++)
			{
				if(j < nComboDataCount)
				{
					if(strData.trim().equals(m_arrGridInfo.get(row)[colIndex].arrComboData[j]))
					{
						m_arrGridInfo.get(row)[colIndex].nSelIndex = j;
						break;
					}
				}
			}
			
			// value not in the list: rebuild the combo items from the column's combo text
			if(j == nComboDataCount)
			{
				String arrData[] = m_arrColumnInfo[colIndex].prop.m_gridComboText.split(",");

				m_arrGridInfo.get(row)[colIndex].arrComboData = null;
				m_arrGridInfo.get(row)[colIndex].arrComboText = null;
				
				m_arrGridInfo.get(row)[colIndex].nComboDataCount = arrData.length;
				m_arrGridInfo.get(row)[colIndex].arrComboData = new String[arrData.length];
				m_arrGridInfo.get(row)[colIndex].arrComboText = new String[arrData.length];
				
				int nLength = m_arrColumnInfo[colIndex].prop.m_length;
				
				for(j = 0; j < arrData.length; j++)
				{
					if(nLength > arrData[j].length())
						m_arrGridInfo.get(row)[colIndex].arrComboText[j] = arrData[j];
					else
					{
						m_arrGridInfo.get(row)[colIndex].arrComboData[j] = arrData[j].substring(0, nLength);
						m_arrGridInfo.get(row)[colIndex].arrComboText[j] = arrData[j].substring(nLength);
					}
				}
			}
			break;
		case 4:
			if(m_arrGridInfo.get(row)[colIndex].customGridItem == null)
				makeCustomItem(m_arrGridInfo.get(row)[colIndex], colIndex);

			m_arrGridInfo.get(row)[colIndex].customGridItem.setData(strData, true);
			break;
		// Chart cells store nothing; their values are read from the columns listed in
		// arrChartData.
		case 9:
		case 10:
			break;
		case 1:
		case 3:
			// blank input keeps the stored data
			if(strData.trim().length() <= 0)
				break;
		default:
			// An unchanged value returns at once, with no recoloring, no blink and no redraw.
			if(m_arrGridInfo.get(row)[colIndex].strData != null 
				&& m_arrGridInfo.get(row)[colIndex].strData.equals(strData))
			{
				return;
			}
				
			m_arrGridInfo.get(row)[colIndex].strData = strData;
			m_arrGridInfo.get(row)[colIndex].strText = ObjectUtils.setOutput(
				strData, m_arrColumnInfo[colIndex].prop);
			// The text color is reset to the column color; setItemColor below may change it.
			m_arrGridInfo.get(row)[colIndex].nTextColor = (int)AxisColor.getColor(
					m_arrColumnInfo[colIndex].prop.m_textColor,
					m_Prop.m_alpha);
			break;
		}

		setItemColor(m_arrGridInfo.get(row)[colIndex], row, colIndex);

		// Blink swaps the back color for the blink color unless the cell is already blinking. A
		// message with what 2, carrying row, column and cell array, goes to m_handlerBlink after
		// 500 ms.
		if(bBlink && m_arrColumnInfo[col].bBlinkOn)
		{
			if(!m_arrGridInfo.get(row)[colIndex].bBlink)
			{
				m_arrGridInfo.get(row)[colIndex].nSaveBackColor = m_arrGridInfo.get(row)[colIndex].nBackColor;
				m_arrGridInfo.get(row)[colIndex].nBackColor = m_nBlinkColor;
				m_arrGridInfo.get(row)[colIndex].bBlink = true;
			}

			Message message = new Message();
			message.what = 2;
			message.arg1 = row;
			message.arg2 = colIndex;
			message.obj = m_arrGridInfo.get(row);

			m_handlerBlink.sendMessageDelayed(message, 500L);
		}

		// With bQueue the view update is queued: row views are added up to row when it has none
		// yet, and otherwise only that row is redrawn.
		if(bQueue)
		{
			m_runQueue.queue(new Runnable() {
				@Override
				public void run() {
					if(m_pView == null)
						return;
					
					if(m_nValidRowCount <= row)
					{
						// Each new view is placed according to which side of m_nFixedRow the
						// target row is on, and is then numbered with its own index i.
						for(int i = m_nValidRowCount; i <= row; i++)
						{
							m_arrRowMain.add(new axGridRow(m_context, row, AxGridValue.DataType.VERTICAL));
							if(m_bHorScroll)
								m_arrRowHor.add(new axGridRow(m_context, row, AxGridValue.DataType.HORIZONTAL));
							removeViewFromParent(m_arrRowMain.get(i));
							if(m_bHorScroll)
								removeViewFromParent(m_arrRowHor.get(i));
							if(row < m_nFixedRow)
							{
								((FrameLayout)m_pView).addView(m_arrRowMain.get(i));
								if(m_bHorScroll)
									m_pHorHead.addView(m_arrRowHor.get(i));
							}
							else
							{
								m_pContainerMain.addView(m_arrRowMain.get(i));
								if(m_bHorScroll)
									m_pContainerHorData.addView(m_arrRowHor.get(i));
							}
							m_arrRowMain.get(i).setRow(i);
							if(m_bHorScroll)
								m_arrRowHor.get(i).setRow(i);
							m_nValidRowCount++;
						}
						m_nDrawEndIndex = m_nValidRowCount - 1;
						updateGridLayout();
					}
					else
						drawRow(row);
				}
			});
			m_handler.post(m_runQueue);
			
		}
	}

	public void lu_appendView(String formName, int formID, int frameID, int row, int col)
	{
		// Script entry point; forwards its five arguments to appendView in the same order.
		appendView(formName, formID, frameID, row, col);
	}
	
	public void lu_closeAppendView()
	{
		closeAppendView(true);
	}
	
	public boolean lu_isCellEnable(long row, long col)
	{
		// Script accessors use 1-based row and column numbers. Out-of-range positions return false
		// or null, or do nothing.
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bEnable;
	}
	
	public void lu_setCellEnable(long row, long col, boolean enable)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bEnable = enable;
		
		// The row is redrawn only when a row view exists for it.
		if(m_arrRowMain.size() >= row)
			drawRow((int)row - 1);
	}
	
	public boolean lu_isCellChecked(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bCheck;
	}
	
	public void lu_setCellChecked(long row, long col, boolean checked)
	{
		// Row 0 is rejected. A negative row sets the column-wide check flag and then applies the
		// value, through the 1-based path, to every row that has a view.
		if(row == 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		// a negative row applies the check to the whole column
		if(row < 0)
		{
			m_arrColumnInfo[(int)col - 1].bCheck = checked;
			
			for(int i = 1; i <= m_arrRowMain.size(); i++)
				lu_setCellChecked(i, col, checked);
			return;
		}
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bCheck = checked;
		
		if(m_arrRowMain.size() >= row)
			drawRow((int)row - 1);
	}
	
	public boolean lu_isCellVisible(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bVisible;
	}
	
	public void lu_setCellVisible(long row, long col, boolean visible)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bVisible = visible;
		
		drawRow((int)row - 1);
	}
	
	public String lu_getCellImage(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return null;
		
		// The cell image overrides the column background image, and a blank name counts as no
		// image.
		String strReturn = m_arrGridInfo.get((int)row - 1)[(int)col - 1].strImage;
		if(strReturn == null)
			strReturn = m_arrColumnInfo[(int)col - 1].prop.m_backImage;
		if(strReturn != null && strReturn.trim().length() <= 0)
			strReturn = null;
			
		return strReturn;
	}
	
	public void lu_setCellImage(long row, long col, String strImage)
	{
		// Sets a cell image and its pressed and disabled variants. Variant names drop ".9.png" (6
		// characters) or the last 4 characters and add _dn or _ds with the same ending:
		// "btn.9.png" gives "btn_dn.9.png", and "btn.png" gives "btn_dn.png". Missing variants
		// reuse the normal image.
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		AxGridCellInfo cell = m_arrGridInfo.get((int)row - 1)[(int)col - 1];
		if(cell == null)
			return;
		
		cell.strImage = null;
		cell.strImage = strImage;
			
		cell.drawableNormal = null;
		cell.drawableDown = null;
		cell.drawableDisable = null;
		
		cell.drawableNormal = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage);
		// If the normal image cannot be loaded, the name stays set but all three drawables stay
		// null, so drawing falls back to the column images.
		if(cell.drawableNormal == null)
			return;
		
		if(strImage.contains(".9.png"))
		{
			cell.drawableDown = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 6) + "_dn.9.png");
			cell.drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 6) + "_ds.9.png");
		}
		else
		{
			cell.drawableDown = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 4) + "_dn.png");
			cell.drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 4) + "_ds.png");
		}
		
		if(cell.drawableDown == null)
			cell.drawableDown = cell.drawableNormal;
		
		if(cell.drawableDisable == null)
			cell.drawableDisable = cell.drawableNormal;
		
		drawRow((int)row - 1);
	}
	
	public void lu_setRowDragEnable(long row, boolean enable)
	{
		// The drag flag is set on every cell of the row; touchRowDown reads it from the touched
		// cell.
		if(row <= 0 || row > m_arrGridInfo.size())
			return;
		
		for(int i = 0; i < m_nColumnCount; i++)
			m_arrGridInfo.get((int)row - 1)[i].bDragEnable = enable;
	}

	@Override
	protected boolean setGridOrderInfo(String strIndex, 
		boolean bUserDefined)
	{
		// Reorders columns from strIndex, a comma-separated list of entries whose second field is
		// the head text and third field the visibility flag. The base check runs first. New head,
		// column and cell lists are built from the original items and checked; only then are they
		// swapped in and the view rebuilt.
		if(!super.setGridOrderInfo(strIndex, bUserDefined))
			return false;
		
		String[] arrValue = strIndex.split(",");
		ArrayList<fmProperties.foLayoutProperties> arrHeadInfo = new ArrayList<fmProperties.foLayoutProperties>();
		AxGridColumnInfo[] copyColumn = new AxGridColumnInfo[m_nColumnCount];
		
		ArrayList<AxGridCellInfo[]> copy = new ArrayList<AxGridCellInfo[]>();
		for(int i = 0; i < m_arrGridInfo.size(); i++)
			copy.add(new AxGridCellInfo[m_nColumnCount]);
		
		try
		{
			// Holds the original column indices not yet placed. add(0, i) stores them in
			// descending order, and they are appended after the listed columns.
			ArrayList<Integer> arrIndex = new ArrayList<Integer>();
			for(int i = 0; i < m_nColumnCount; i++)
				arrIndex.add(0, i);
			
			ArrayList<fmProperties.foLayoutProperties> arrDetachedHead = new ArrayList<fmProperties.foLayoutProperties>();
			boolean bBlockOnSeparateLine = false;
			int nLineIndex = 0;
			int nLineCount = 0;
			
			// In multi-line mode, when the first column has a column merged below it, merged-below
			// heads are added at the end of each line. Otherwise they are all added once after the
			// loop.
			if(m_bMultiLine && m_arrColumnInfo.length > 0
				&& m_arrColumnInfo[0].nMergeBelowColumn > 0)
				bBlockOnSeparateLine = true;
			
			for(int i = 0; i < arrValue.length; i++)
			{
				if(i >= m_nColumnCount)
					break;
				
				String[] arrInfo = arrValue[i].split(":");
				
				String strHead = arrInfo[1];
				int nHide = Integer.parseInt(arrInfo[2]);
				
				int index = -1;
				
				for(int j = 0; j < m_nColumnCount; j++)
				{
					// Entries are matched to original items by head text; an entry with an unknown
					// head is skipped.
					if(m_arrOriginItems.get(j).m_head.equals(strHead))
					{
						index = j;
						break;
					}
				}
				
				int orgIndex;
				if(index >= 0)
				{
					// orgIndex is the column's current position, whose column info and cells are
					// copied into position i. The order map then points the original index at i.
					orgIndex = m_hashColumnOrderIndex.get(index);
					m_hashColumnOrderIndex.put(index, i);
					arrHeadInfo.add(m_arrOriginItems.get(orgIndex));
					arrHeadInfo.get(arrHeadInfo.size() - 1).m_head = null;
					arrHeadInfo.get(arrHeadInfo.size() - 1).m_head = arrInfo[1];
					arrIndex.remove((Integer)index);
					copyColumn[i] = m_arrColumnInfo[orgIndex];
					
					for(int j = 0; j < m_arrGridInfo.size(); j++)
						copy.get(j)[i] = m_arrGridInfo.get(j)[orgIndex];
					
					if(m_bMultiLine)
					{
						// A column merged under another gets no head of its own in the new list.
						if(m_arrColumnInfo[index].nMergeUpperColumn >= 0)
							arrHeadInfo.remove(arrHeadInfo.size() - 1);
						
						nLineCount++;
						
						int nLineCountOnMultiLine = 0;
						// Columns are counted per line against m_arrMultiLineCount. The line-end
						// bit 0x10 is set on the head that closes a line and cleared elsewhere.
						// The last entry is never used as a limit, because a count of 0 is never
						// reached.
						if(nLineIndex < m_arrMultiLineCount.size() - 1)
							nLineCountOnMultiLine = m_arrMultiLineCount.get(nLineIndex);
						if(nLineCount == nLineCountOnMultiLine)
						{
							arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute |= 0x10L;
							nLineIndex++;
							if(bBlockOnSeparateLine)
								addMergeOrderInfo(arrHeadInfo, arrDetachedHead);
							
							nLineCount = 0;
						}
						else if((arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute
								& 0x10L) > 0L)
						{
							arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute -= 16L;	
						}
						
						// The column merged below is held back in arrDetachedHead and removed from
						// the unplaced set.
						if(m_arrColumnInfo[index].nMergeBelowColumn >= 0)
						{
							arrDetachedHead.add(m_arrOriginItems.get(m_arrColumnInfo[index].nMergeBelowColumn));
							arrIndex.remove((Integer)m_arrColumnInfo[index].nMergeBelowColumn);
						}
					}
					
					int headIndex = arrHeadInfo.size() - 1;

					// A positive third field sets the 0x2 bit, which setColumnInfo reads as
					// visible; 0 clears it.
					if(nHide > 0)	
						arrHeadInfo.get(headIndex).m_properties |= 2L;
					else
						arrHeadInfo.get(headIndex).m_properties &= ~2L;
				}
			}
			
			if(!bBlockOnSeparateLine)
				addMergeOrderInfo(arrHeadInfo, arrDetachedHead);
			
			// The final head never carries the line-end bit.
			if(m_bMultiLine && (arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute
					& 0x10L) > 0L)
				arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute -= 16L;
			
			// Unplaced columns fill the last positions in arrIndex order. Example: with 5 columns,
			// 3 placed and arrIndex [4, 1], column 4 goes to position 3 and column 1 to position
			// 4.
			for(int i = 0; i < arrIndex.size(); i++)
			{
				m_hashColumnOrderIndex.put(arrIndex.get(i), arrHeadInfo.size());
				arrHeadInfo.add(m_arrOriginItems.get(arrIndex.get(i)));
				
				copyColumn[m_nColumnCount + i - arrIndex.size()] = m_arrColumnInfo[arrIndex.get(i)];
				
				for(int j = 0; j < m_arrGridInfo.size(); j++)
					copy.get(j)[m_nColumnCount + i - arrIndex.size()] = m_arrGridInfo.get(j)[arrIndex.get(i)];
			}
			
			// within the first line, hinted and unhinted heads may not alternate
			if(m_bMultiLine)
			{
				// Along the first line, hinted and unhinted heads may switch at most once. More
				// switches throw, which returns false before the lists below are replaced.
				int nCount = 0;

				for(int i = 0; i < arrHeadInfo.size() - 1; i++)
				{
					if(ObjectUtils.isStringExist(arrHeadInfo.get(i).m_hint)
							!= ObjectUtils.isStringExist(arrHeadInfo.get(i + 1).m_hint))
						nCount++;
					
					if((arrHeadInfo.get(i + 1).m_attribute & 0x10L) > 0L)
						break;
				}
				
				if(nCount > 1)
					throw new Exception();
			}
			
			if(m_Prop.m_item != null)
				m_Prop.m_item.clear();
			m_Prop.m_item = null;
			m_Prop.m_item = arrHeadInfo;
			
			// The old list is cleared only after copy has taken references to its cell arrays, so
			// the cells survive.
			if(m_arrGridInfo != null)
				m_arrGridInfo.clear();
			m_arrGridInfo = null;
			m_arrGridInfo = copy;

			m_arrColumnInfo = null;
			m_arrColumnInfo = copyColumn;
	
			m_strGridOrderInfo = null;
			m_strGridOrderInfo = strIndex;
			
			m_bOrderInfoChanged = true;
	
			if(m_pView != null)
			{
				m_pView.setProperties(m_Prop);
				refresh();
			}
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		Log.w("Axis", "axGridEx setGridOrderInfo Exception");
		arrHeadInfo.clear();
		return false;
	}
	
	private void addMergeOrderInfo(ArrayList<fmProperties.foLayoutProperties> arrHeadInfo,
		ArrayList<fmProperties.foLayoutProperties> arrDetachedHead)
	{
		// Appends the held-back merged heads with the line-end bit cleared, then empties the
		// holding list.
		if(arrDetachedHead.size() > 0)
		{
			for(fmProperties.foLayoutProperties info: arrDetachedHead)
			{
				if((info.m_attribute & 0x10L) > 0L)
					info.m_attribute -= 16L;
				
				arrHeadInfo.add(info);
			}
			arrDetachedHead.clear();
		}
	}
	
	private void resetItemBackColor()
	{
		// Back colors depend on the row index, so all cells are recolored after rows change order.
		for(int i = 0; i < m_arrGridInfo.size(); i++)
		{
			for(int j = 0; j < m_nColumnCount; j++)
				setItemBackColor(m_arrGridInfo.get(i)[j], i, j);
		}
	}
	
	private void setChartData(int nRow, int nColumn, int nCellLeft, int nCellTop, int nCellRight, int nCellBottom, boolean bIsHor){
		// Computes and caches the chart geometry of one cell. Open, high, low and close come from
		// the columns in arrChartData; optional extra fields give a previous-day value or up and
		// down limits. Prices are mapped linearly into the cell. Any failure, including a
		// non-positive price, hides the chart.
		try{
			int nLeft = (int) (nCellLeft + AxisLayout.sharedLayout().convertToWidth(1));
			int nTop = (int) (nCellTop + AxisLayout.sharedLayout().convertToHeight(1));
			int nRight = (int) (nCellRight - AxisLayout.sharedLayout().convertToWidth(1));
			int nBottom = (int) (nCellBottom - AxisLayout.sharedLayout().convertToHeight(1));
			
			boolean bLastDay = m_arrColumnInfo[nColumn].bUseLastDay;
			boolean bLimit = m_arrColumnInfo[nColumn].bUseLimitPrice;
			
			float fOpen = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[0]].strData.trim());
			float fHigh = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[1]].strData.trim());
			float fLow = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[2]].strData.trim());
			float fClose = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[3]].strData.trim());
			
			// Without limit fields, both bounds start at the high price, so the high maps to the
			// cell edge.
			float fUpPrice = fHigh;
			float fDownPrice = fHigh;
			
			float fLastDay = -1;
			
			// Fields 4 and 5 hold the up and down limits, or field 4 holds the previous-day value;
			// setColumnInfo sets at most one of the two flags.
			if(bLimit){
				fUpPrice = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[4]].strData.trim());
				fDownPrice = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[5]].strData.trim());
			}
			
			if(bLastDay){
				fLastDay = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[4]].strData.trim());
			}
			
			// A close price outside the high-low range widens the range.
			if(fClose > fHigh) fHigh = fClose;
			if(fClose < fLow) fLow = fClose;
			
			// If the five values match the last call, the stored positions and visibility are kept
			// and nothing is recomputed.
			if(m_arrGridInfo.get(nRow)[nColumn].fChartInitData == fOpen && m_arrGridInfo.get(nRow)[nColumn].fChartHighData == fHigh &&
					m_arrGridInfo.get(nRow)[nColumn].fChartLowData == fLow && m_arrGridInfo.get(nRow)[nColumn].fChartCloseData == fClose &&
					m_arrGridInfo.get(nRow)[nColumn].fChartLastDayData == fLastDay){
				return;
			}
			
			m_arrGridInfo.get(nRow)[nColumn].fChartInitData = fOpen;
			m_arrGridInfo.get(nRow)[nColumn].fChartHighData = fHigh;
			m_arrGridInfo.get(nRow)[nColumn].fChartLowData = fLow;
			m_arrGridInfo.get(nRow)[nColumn].fChartCloseData = fClose;
			
			m_arrGridInfo.get(nRow)[nColumn].fChartLastDayData = fLastDay;
			
			if(fOpen <= 0.0f || fHigh <= 0.0f || fLow <= 0.0f || fClose <= 0.0f) throw new Exception();
			
			//high 보다 low가 더 크면 error
			float fGap = fHigh - fLow;
			if(fGap < 0.0f) throw new Exception(); //에러처리
			
			float fRow = nBottom - nTop;
			float fCol = nRight - nLeft;
			
			// With a previous-day value, the range is made symmetric around it. Example: previous
			// 100, high 104, low 97: the wider distance is 4, so the range runs from 96 to 104
			// with a gap of 8, and the previous-day bar sits in the middle.
			if(fLastDay > 0.0f){
				float fModiHigh = Math.max(Math.abs(fLastDay - fHigh), Math.abs(fLastDay - fLow)) ;
				fUpPrice = fLastDay + fModiHigh;
				fDownPrice = fLastDay - fModiHigh;
				fGap = fUpPrice - fDownPrice;
				
				m_arrGridInfo.get(nRow)[nColumn].bLastDayBarVisible = true;
			}else{
				m_arrGridInfo.get(nRow)[nColumn].bLastDayBarVisible = false;
			}
			
			// Kind 9 (bIsHor false) maps price to Y with fUpPrice at the top: y = nTop + (fUpPrice
			// - price) / fGap * height. Kind 10 maps price to X with fUpPrice at the right.
			// Example, vertical, range 96 to 104, nTop 0, height 80: high 104 gives 0 and low 97
			// gives 70.
			float fPositionHighTemp = (float) ((bIsHor)?(nRight - ((fUpPrice  - fHigh) / fGap * fCol)):(nTop + (fUpPrice  - fHigh) / fGap * fRow));
			float fPositionLowTemp = (float) ((bIsHor)?(nRight - ((fUpPrice - fLow) / fGap * fCol)):(nTop + (fUpPrice-fLow) / fGap * fRow));
			float fTempOpen = (float) ((bIsHor)?(nRight - ((fUpPrice - fClose) / fGap * fCol)):nLeft);
			float fTempClose = (float) ((bIsHor)?(nRight - ((fUpPrice - fOpen) / fGap * fCol)):nRight);
			float fTempOpen2 = (float) ((bIsHor)?nTop:(nTop + ((fUpPrice - fClose) / fGap * fRow)));
			float fTempClose2 = (float) ((bIsHor)?nBottom:(nTop+ ((fUpPrice - fOpen) / fGap * fRow)));
			
			// no price range: put the bar in the middle of the cell
			if(fGap == 0.0f){
				if(bIsHor){
					fTempOpen = nLeft + fCol / 2;
					fTempClose = fTempOpen;
				}else{
					fTempOpen2 = nTop + fRow / 2;
					fTempClose2 = fTempOpen2;
				}
			}
			
			// A body of zero size is widened by one unit so that it stays visible.
			if(fTempOpen2 <= fTempClose2) fTempClose2 += AxisLayout.sharedLayout().convertToHeight(1);
			if(fTempOpen <= fTempClose) fTempClose += AxisLayout.sharedLayout().convertToWidth(1);
			
			// nChartSign selects the draw color: 1 when open is above close, 2 when below, 3 when
			// open equals close and the range is zero, and 0 otherwise. drawRowChart skips the
			// high-low line for 3.
			if(fOpen > fClose) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 1; //하락
			else if(fOpen < fClose) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 2; //상승
			else if(fGap == 0.0f) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 3; // 다 같을 때
			else m_arrGridInfo.get(nRow)[nColumn].nChartSign = 0; // 보합
			
			// The pair is ordered so that the stored left position is the smaller X.
			if(!(fTempClose < fTempOpen)){
				float fTemp = fTempClose;
				fTempClose = fTempOpen;
				fTempOpen = fTemp;
			}
			
			m_arrGridInfo.get(nRow)[nColumn].fChartHighPosition = fPositionHighTemp;
			m_arrGridInfo.get(nRow)[nColumn].fChartLowPosition = fPositionLowTemp;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectTopPosition = fTempOpen2;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectBottomPosition = fTempClose2;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectLeftPosition = fTempClose;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectRightPosition = fTempOpen;
			
			m_arrGridInfo.get(nRow)[nColumn].bChartVisible = true;
		}catch(Exception e){
			m_arrGridInfo.get(nRow)[nColumn].bChartVisible = false;
		}
	}
	
	private void makeCustomItem(AxGridCellInfo curGridCell, int col)
	{
		// Creates the custom item for a kind 4 cell through the constructor setColumnInfo found by
		// reflection. It passes the column's m_data and the cell bounds minus insets, then links
		// the item to this grid. On a reflection failure the exception is printed and the cell
		// keeps its previous item.
		try{
			fmProperties.foLayoutProperties iprop = new fmProperties.foLayoutProperties();
			iprop.m_data = m_arrColumnInfo[col].prop.m_data;

			curGridCell.customGridItem = (AxCustomGridItem)m_arrColumnInfo[col].customObjectConstructor.newInstance(
					m_context, iprop, new Rect((int)m_arrColumnInfo[col].fLeft+m_arrColumnInfo[col].rectInset.left,
					(int)(m_arrColumnInfo[col].fCellTop+m_arrColumnInfo[col].rectInset.top),
					(int)(m_arrColumnInfo[col].fLeft+m_arrColumnInfo[col].fWidth-m_arrColumnInfo[col].rectInset.right),
					(int)(m_arrColumnInfo[col].fCellTop+m_arrColumnInfo[col].fCellHeight-m_arrColumnInfo[col].rectInset.bottom)));
			curGridCell.customGridItem.setGrid((axGridEx)m_pSelf);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	void drawHeadMerge(Canvas canvas, int nStartCol, int nEndCol, boolean bIsHor){
		// Draws merged head lines for columns nStartCol to nEndCol. A head cell is drawn only
		// where it starts, meaning it is merged neither horizontally nor vertically. Its width
		// takes in the following columns merged into it on that line, and its height the following
		// lines merged under it. A second pass draws the vertical separators.
		m_paintLine.setColor(m_nHeadLineColor);
		
		for(int i = nStartCol; i <= nEndCol; i++){
			if(!m_arrColumnInfo[i].bVisible){
				continue;
			}
			float fLeft = m_arrColumnInfo[i].fLeft;
			
			for(int j = 0; j < m_nMergeHeadCount; j++){
				float fTop = m_nHeadHeight * j;
				float fHeight = m_nHeadHeight;
				
				if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j] && !m_arrColumnInfo[i].arrMergeHeadHMerge[j]){
					float fWidth = m_arrColumnInfo[i].fWidth;
					// Horizontal merge: the widths of following columns flagged on line j are
					// added until the first unflagged one.
					for(int k = i+1; k <= nEndCol; k++){
						if(!m_arrColumnInfo[k].arrMergeHeadHMerge[j]) break;
						fWidth += m_arrColumnInfo[k].fWidth;
					}
					
					// vertically merged rows are taken into this cell and skipped
					for (; j < m_nMergeHeadCount-1; j++) {
						if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j+1]) break;
						fHeight += m_nHeadHeight;						
					}					
	
					//Draw Head Back color					
					m_paintBack.setColor(m_arrColumnInfo[i].nHeadBackColor);
					if(bIsHor)
						canvas.drawRect(fLeft, fTop+1, fLeft + fWidth, fTop+fHeight, m_paintBack);
					else
						canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + fHeight, m_paintBack);
					
					//Draw Head Bitmap					
					if(m_arrColumnInfo[i].drawableHeadImage != null){	
						if(bIsHor)
							m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)(fTop+1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						else
							m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)fTop, (int)(fLeft + fWidth), (int)(fTop + fHeight));
						m_arrColumnInfo[i].drawableHeadImage.draw(canvas);
					}
					
					//Draw Up Down Icon				
					if(m_arrColumnInfo[i].drawableHeadIconImage != null){
						if(bIsHor)
							m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop + 1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						else
							m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						m_arrColumnInfo[i].drawableHeadIconImage.draw(canvas);                    
					}
					
					m_arrColumnInfo[i].paintHeadText.setColor(m_arrColumnInfo[i].nHeadTextColor);
					ObjectUtils.drawText(canvas, m_arrColumnInfo[i].paintHeadText, m_arrColumnInfo[i].arrMergeHeadText[j], fLeft, fTop, fWidth, fHeight, 0, m_arrColumnInfo[i].prop.m_headAlignment, m_arrColumnInfo[i].nHeadFontStyle, m_arrColumnInfo[i].bResize);
					if(i >= m_nFixedColumn){
						canvas.drawLine(fLeft, fTop + fHeight, fLeft + fWidth, fTop + fHeight, m_paintLine);
					}					
					else
						canvas.drawLine(fLeft, fTop + fHeight - 1, fLeft + fWidth, fTop + fHeight - 1, m_paintLine);
				}						
				
			}
		}
		
		// Separators sit at the left edge of each cell that starts a merge; columns past the
		// visible width are skipped.
		if(m_bVerLine){
			for(int i = nStartCol; i <= nEndCol; i++){
				if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
					continue;
				}
				
				if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
					continue;
				}
				float fLeft = (int)m_arrColumnInfo[i].fLeft;
				if(!bIsHor && fLeft >=m_nWidth) continue;
				if(bIsHor && fLeft >= m_nHorScrollContainerWidth) continue;
				
				// On the fixed side, the separator before a scrolling column moves one pixel left.
				if(m_bHorScroll && (!bIsHor)){
					if(i < m_nColumnCount-1){
						if(m_arrColumnInfo[i+1].bHorizontalScroll)	fLeft-=1;						
					}	
				}
				
				for(int j = 0; j < m_nMergeHeadCount; j++){
					if(m_arrColumnInfo[i].arrMergeHeadVMerge[j] || m_arrColumnInfo[i].arrMergeHeadHMerge[j]){
						continue;
					}
					
					float fTop = m_nHeadHeight * j;
					float fHeight = m_nHeadHeight;
					
					for (; j < m_nMergeHeadCount-1; j++) {
						if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j+1]) break;
						fHeight += m_nHeadHeight;
					}
					
					canvas.drawLine(fLeft, fTop, fLeft, fTop + fHeight, m_paintLine);					
				}
			}
		}
		
		m_paintLine.setColor(m_nLineColor);
	}
	
	@Override
	protected void drawHead(Canvas canvas, boolean bIsHor){
		// Draws the head for one side: bIsHor true draws only horizontally scrolling columns,
		// false only fixed ones. The dragged column and columns merged under another are left out.
		// Columns between the drag source and target shift by the dragged width, and the dragged
		// head is drawn last as a translucent ghost centered on the finger.
		float fTop = 0;
		float fHeight = m_nHeadHeight;
		
		m_paintLine.setColor(m_nHeadLineColor);
		
		for(int i = 0; i < m_nColumnCount; i++){
			if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
				continue;
			}
			
			if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
				continue;
			}
			
			fTop = m_arrColumnInfo[i].fHeadTop;
			
			// Columns with a multi-line merge use their merged head height.
			if(m_arrColumnInfo[i].nMultiLineMergeCount > 0)
				fHeight =m_arrColumnInfo[i].fHeadHeight;
			float fWidth = m_arrColumnInfo[i].fWidth;
			
			float fLeft = m_arrColumnInfo[i].fLeft;
			// Example: column 1, 80 wide, dragged to position 3: columns 2 and 3 are drawn 80 to
			// the left, so the gap opens at position 3.
			if(m_nDraggingColumn >= 0 && i < m_nDraggingColumn && i >= m_nDraggingColumnPosition){
				fLeft = m_arrColumnInfo[i].fLeft + m_arrColumnInfo[m_nDraggingColumn].fWidth;
			}else if(i > m_nDraggingColumn && i <= m_nDraggingColumnPosition){
				fLeft = m_arrColumnInfo[i].fLeft - m_arrColumnInfo[m_nDraggingColumn].fWidth;
			}
			
			//Draw Head Back color					
			m_paintBack.setColor(m_arrColumnInfo[i].nHeadBackColor);
			
			if(m_bInnerLine)
				canvas.drawRect(fLeft, fTop+1, fLeft + fWidth, fTop + fHeight, m_paintBack);
			else
				canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + fHeight, m_paintBack);
			
			if(m_arrColumnInfo[i].drawableHeadImage != null){	
				if(m_bInnerLine)
					m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)(fTop+1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				else
					m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)fTop, (int)(fLeft + fWidth), (int)(fTop + fHeight));
				m_arrColumnInfo[i].drawableHeadImage.draw(canvas);
			}
			
			//Draw Up Down Icon				
			if(m_arrColumnInfo[i].drawableHeadIconImage != null){
				if(m_bInnerLine)
					m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop + 1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				else
					m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				m_arrColumnInfo[i].drawableHeadIconImage.draw(canvas);                    
			}
			
			String tHead = (m_arrColumnInfo[i].prop.m_head == null)?"":m_arrColumnInfo[i].strHead;
			
			if(m_arrSort[i] == 0){
				tHead = ""+tHead;
			}else if(m_arrSort[i] == 1){
				tHead = ""+tHead;
			}
			
			m_arrColumnInfo[i].paintHeadText.setColor(m_arrColumnInfo[i].nHeadTextColor);
			ObjectUtils.drawText(canvas, m_arrColumnInfo[i].paintHeadText, tHead, fLeft, fTop, fWidth, fHeight, 0, m_arrColumnInfo[i].prop.m_headAlignment, m_arrColumnInfo[i].nHeadFontStyle, m_arrColumnInfo[i].bResize);
			
			if(!bIsHor) fLeft -= 1;
			
			// Inner lines are drawn above each head cell, except on the first line.
			if(m_bMultiLine && m_bInnerLine && m_arrColumnInfo[i].nMergeUpperColumn < 0){
				if(fTop > 0)//멀티라인은 상단 라인이 없기 때문에 처음에 표시 안됨
					canvas.drawLine(fLeft, fTop-1, fLeft + fWidth, fTop-1, m_paintLine);
			}
			
		}
		
		// Separators sit at each column's right edge; columns past the visible width are skipped.
		if(m_bVerLine){
			for(int i = 0; i < m_nColumnCount; i++){
				if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
					continue;
				}

				if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
					continue;
				}
				
				fTop = m_arrColumnInfo[i].fHeadTop;
				float fLeft = (int)(m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth);
				if(!bIsHor && fLeft >= m_nWidth) continue;
				if(bIsHor && fLeft >= m_nHorScrollContainerWidth) continue;
				
				if(m_bHorScroll){
					if(!bIsHor){
						if(i < m_nColumnCount-1){
							if(m_arrColumnInfo[i+1].bHorizontalScroll)	fLeft-=1;
						}						
					}								
				}
				
						
				// In multi-line mode a separator spans one head line; otherwise it spans the whole
				// head.
				if(m_bMultiLine)
					canvas.drawLine(fLeft, fTop, fLeft, fTop + m_nHeadHeight, m_paintLine);
				else
					canvas.drawLine(fLeft, 0, fLeft, m_nHeadTotalHeight - 1, m_paintLine);
			}
		}
		
		// Ghost of the dragged column: the head background at alpha 100, with alpha restored to
		// 255 before the text is drawn.
		if(m_bColumnDragged){
			m_paintBack.setColor(m_arrColumnInfo[m_nDraggingColumn].nHeadBackColor);
			m_paintBack.setAlpha(100);
			float fWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			float fLeft = m_fColumnDragX - fWidth/2;
			
			canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + m_nHeadTotalHeight, m_paintBack);
			m_paintBack.setAlpha(255);
			String tHead = (m_arrColumnInfo[m_nDraggingColumn].strHead == null)?"":m_arrColumnInfo[m_nDraggingColumn].strHead;
			float drawWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			float drawLeft = m_fColumnDragX - drawWidth/2;
			m_arrColumnInfo[m_nDraggingColumn].paintHeadText.setColor(m_arrColumnInfo[m_nDraggingColumn].nHeadTextColor);
			ObjectUtils.drawText(canvas, m_arrColumnInfo[m_nDraggingColumn].paintHeadText, tHead, drawLeft, 0, drawWidth, m_nHeadTotalHeight, 0, m_arrColumnInfo[m_nDraggingColumn].prop.m_headAlignment, m_arrColumnInfo[m_nDraggingColumn].nDataFontStyle, m_arrColumnInfo[m_nDraggingColumn].bResize);
		}
		
		m_paintLine.setColor(m_nLineColor);
	}

    /**
     * Runs on a java.util.Timer thread every 25 ms while a row drag is near an edge, and queues
     * the scrolling itself to the UI thread. Once m_bAutoScroll has been cleared, the timer is
     * cancelled and its field nulled, so touchRowMove may start a new one.
     */
    private class AutoScrollTimerTask extends TimerTask {
        @Override public void run() {
            try {
                if( m_bAutoScroll==false ) {
                    m_timerAutoScroll.cancel();
                    m_timerAutoScroll = null;
                }

                if (AxGridEx.this.m_bRowDragged) {
                    if (AxGridEx.this.m_pView != null) {
                        AxGridEx.this.m_runQueue.queue(new Runnable() {
                            @Override
                            public void run() {
                                // f is the dragged row's distance from the top of the visible
                                // area. Within one row of the top the list scrolls up by the fast
                                // step, and within three rows by the slow step. Within two rows of
                                // the bottom it scrolls down fast, and within four rows slowly;
                                // elsewhere auto scroll stops. These bands match the ones that
                                // start the timer in touchRowMove.
                                float f = AxGridEx.this.m_fRowDragY - AxGridEx.this.m_pScrollMain.getScrollY();
                                if (f < AxGridEx.this.m_nRowTotalHeight * 1) {
                                    AxGridEx.this.m_pScrollMain.scrollTo(AxGridEx.this.m_pScrollMain.getScrollX(), (int) (AxGridEx.this.m_pScrollMain.getScrollY() - AxGridEx.this.m_fAutoScrollFastUnit));
                                } else if (f < AxGridEx.this.m_nRowTotalHeight * 3) {
                                    AxGridEx.this.m_pScrollMain.scrollTo(AxGridEx.this.m_pScrollMain.getScrollX(), (int) (AxGridEx.this.m_pScrollMain.getScrollY() - AxGridEx.this.m_fAutoScrollUnit));
                                } else if (f > AxGridEx.this.m_pScrollMain.getHeight() - AxGridEx.this.m_nRowTotalHeight * 2) {
                                    AxGridEx.this.m_pScrollMain.scrollTo(AxGridEx.this.m_pScrollMain.getScrollX(), (int) (AxGridEx.this.m_pScrollMain.getScrollY() + AxGridEx.this.m_fAutoScrollFastUnit));
                                } else if (f > AxGridEx.this.m_pScrollMain.getHeight() - AxGridEx.this.m_nRowTotalHeight * 4) {
                                    AxGridEx.this.m_pScrollMain.scrollTo(AxGridEx.this.m_pScrollMain.getScrollX(), (int) (AxGridEx.this.m_pScrollMain.getScrollY() + AxGridEx.this.m_fAutoScrollUnit));
                                } else {
                                    AxGridEx.this.m_bAutoScroll = false;
                                }

                                // The dragged row keeps its margin while the list scrolls, and the
                                // other rows are laid out again.
                                AxGridEx.this.moveRowsByDrag();
                            }
                        });
                        AxGridEx.this.m_handler.post(AxGridEx.this.m_runQueue);
                    }
                } else {
                    AxGridEx.this.m_bAutoScroll = false;
                }
            }catch(Exception e){

            }
        }
    };


    /**
     * Head view for the horizontally scrolling columns. A press selects a scrolling column and,
     * below the head, a fixed row. A release sorts sortable columns or records the header key,
     * then fires the click event.
     */
    private class axGridHorHead extends AxGridHorizontalHead {

        public axGridHorHead(Context context) {
            super(context, (AxBaseGrid) AxGridEx.this.m_pSelf);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (m_bHorScrolling)
                return false;

            switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                m_handlerLongTab.removeMessages(0);

                if (m_bPressed) {
                    // Head taps only: the column's 0x40 bit makes it sortable, and each tap flips
                    // between sort direction 1 and 0.
                    if (m_nSelectedColumn >= 0 && m_nPressY <= m_nHeadTotalHeight) {
                        if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0) {
                            if (m_arrSort[m_nSelectedColumn] > 0) {
                                AxGridEx.this.sort(m_nSelectedColumn, false, 0);
                                m_arrSort[m_nSelectedColumn] = 0;
                            } else {
                                AxGridEx.this.sort(m_nSelectedColumn, false, 1);
                                m_arrSort[m_nSelectedColumn] = 1;
                            }

                            for (int i = 0; i < m_nColumnCount; i++) {
                                m_arrHeaderSort[m_nSelectedColumn] = '2';
                            }
                        } else {
                            if (m_nHeaderColumn != m_nSelectedColumn)
                                m_arrHeaderSort[m_nSelectedColumn] = '2';
                            m_nHeaderKey = 6;
                            m_nHeaderColumn = m_nSelectedColumn;
                        }
                    }

                    // A long press consumes the click. Otherwise the click event fires, and
                    // further clicks are blocked for 300 ms.
                    if( m_bLongPressed ) {
                        m_bLongPressed = false;
                    } else {
                        ObjectUtils.eventCall( m_pSelf, AxisForm.EV_CLICK );

                        // 빠른 touch에 의한 중복호출 방지
                        m_bClickEventDisable = true;
                        m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_DOWN:
                if (!m_bPressed) {
                    m_nPressX = ev.getX();
                    m_nPressY = ev.getY();

                    // Only visible scrolling columns at or after m_nFixedColumn are hit-tested,
                    // using each column's head line bounds.
                    for( int i = m_nFixedColumn; i < m_nColumnCount; i++) {
                        if (m_arrColumnInfo[i].bHorizontalScroll && m_arrColumnInfo[i].bVisible &&
                                m_nPressX >= m_arrColumnInfo[i].fLeft && m_nPressX < m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth &&
                                m_nPressY >= m_arrColumnInfo[i].fHeadTop&& m_nPressY < m_arrColumnInfo[i].fHeadTop + m_arrColumnInfo[i].fHeadHeight
                            ) {
                            m_nSelectedColumn = i;
                            m_nScriptColumn = i;
                            break;
                        }
                    }
                    // With no column under the finger, the touch is consumed without starting a
                    // press.
                    if (m_nSelectedColumn < 0) {
                        return true;
                    }

                    // This view is as tall as the head plus the fixed rows, so a press below the
                    // head selects a fixed row: (y - head height) / row height.
                    if (m_nFixedRow == 0 || m_nPressY <= m_nHeadTotalHeight) {
                        m_nHitPos = 4;
                    } else {
                        int rowNo = (int)((m_nPressY-m_nHeadTotalHeight) / m_nRowTotalHeight);
                        m_nSelectedRow = rowNo;
                        m_nScriptRow = m_nSelectedRow;
                        m_nHitPos = 3;
                    }

                    m_bPressed = true;
                    // The long tap message fires after 500 ms unless ACTION_UP removes it first.
                    m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                } else {
                    return true;
                }
                return true;
            }

            // Shared press state is reset after UP and CANCEL. With a selection style set, a row
            // hit is redrawn to clear the highlight.
            m_bPressed = false;
            m_nPressX = -1.0f;
            m_nPressY = -1.0f;
            m_nSelectedColumn = -1;
            m_nSelectedRow = -1;
            if (m_nSelectionStyle != 0 && m_nHitPos == 3) {
                invalidate();
            }

            return false;
        }
    }

    /**
     * One row view. VERTICAL rows draw the fixed columns, and HORIZONTAL twins draw the sideways
     * scrolling columns. Both index m_arrGridInfo by m_nRow and redraw each other on touch.
     */
    private class axGridRow extends AxGridRow {

        public axGridRow(Context context, int nRow, AxGridValue.DataType type) {
            super(context, (AxBaseGrid) AxGridEx.this.m_pSelf, nRow, type);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // Cancel records the finger Y and marks the cancel, then clears the press.
                m_bTouchCancelCalled = true;
                m_fTouchCancelY = ev.getY();
                invalidate();
                m_bPressed = false;
                m_nPressX = -1.0f;
                m_nSelectedColumn = -1;
                m_nSelectedRow = -1;
                break;
            case MotionEvent.ACTION_UP:
                touchRowUp();

                // When touchRowMove has already sent the cancel event, the tap-up event is left
                // out once.
                if( m_bSendCancelEvent ) {
                    m_bSendCancelEvent = false;
                } else {
                    ObjectUtils.eventCall( m_pSelf, AxisForm.EV_TAPUP );
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchRowMove(ev);
                return true;
            case MotionEvent.ACTION_DOWN:
                touchRowDown(ev);

                ObjectUtils.eventCall( m_pSelf, AxisForm.EV_TAPDOWN) ;
                return true;
            }

            // Selection highlights span both twins, so both are redrawn.
            if (m_nSelectionStyle != 0) {
                switch (m_type) {
                case VERTICAL:
                    invalidate(); // Main Row Redraw
                    if( m_bHorScroll ) {
                        m_arrRowHor.get(m_nRow).invalidate(); // HorizontalData Row Redraw
                    }
                    break;
                case HORIZONTAL:
                    invalidate(); // HorizontalData Row Redraw
                    m_arrRowMain.get(m_nRow).invalidate(); // Main Row Redraw
                    break;
                }
            }

            return false;
        }

        /**
         * Starts a press on this row. It finds the touched column and checks that the column
         * accepts touches. It then either starts a row drag, for a drag-enabled cell in a
         * scrolling row, or schedules a long tap.
         */
        private void touchRowDown( MotionEvent event )
        {
            // The cancel mark survives only while the same row keeps being touched.
            if( m_pTouchedRow!=this ) {
                m_bTouchCancelCalled = false;
            }
            m_pTouchedRow = this;

            if (m_bPressed) return;
            m_bPressed = true;
            m_nPressX = event.getX();
            m_nPressY = event.getY();

            float fRowStart = m_nRowTotalHeight;
            if( m_bMultiLine ) {
                fRowStart = m_nRowHeight;
            }

            int nColIndex = 0;
            for( ; nColIndex < m_nColumnCount; nColIndex++ ) {
                if( m_arrColumnInfo[nColIndex].bVisible==false ) continue;
                if( m_arrColumnInfo[nColIndex].bHorizontalScroll && m_type==AxGridValue.DataType.VERTICAL ) continue;
                if( m_arrColumnInfo[nColIndex].bHorizontalScroll==false && m_type==AxGridValue.DataType.HORIZONTAL ) continue;

                float y = m_arrColumnInfo[nColIndex].nTopCount * fRowStart;
                int nMinX = (int)m_arrColumnInfo[nColIndex].fLeft;
                int nMaxX = (int)m_arrColumnInfo[nColIndex].fWidth;
                if (m_nPressX >= nMinX && m_nPressX < nMinX + nMaxX &&
                    m_nPressY >= y && m_nPressY < y + fRowStart)
                    break;
            }
            // no column hit: fall back to the first column
            if( nColIndex >= m_nColumnCount ) {
                nColIndex = 0;
            }

            // columns with attribute bit 8 ignore the touch
            if( nColIndex>=0 ) {
                // Columns with the 8 bit in m_attribute cancel the press and leave the selection
                // untouched.
                if( (m_arrColumnInfo[nColIndex].prop.m_attribute & 8L)>0 ) {
                    m_bPressed = false;
                    m_nPressX = -1.0f;
                    m_nPressY = -1.0f;
                    return;
                }
            }

            m_nSelectedColumn = nColIndex;
            m_nScriptColumn = nColIndex;
            m_nSelectedRow = m_nRow;
            m_nScriptRow = m_nRow;

            // Fixed rows can't be dragged. Starting a drag closes any appended form first.
            if( m_nSelectedColumn >= 0 && m_arrGridInfo.get(m_nRow)[nColIndex].bDragEnable && m_nRow>=m_nFixedRow ) {
                closeAppendView( true );

                m_bRowDragged = true;
                m_nDraggingRow = m_nSelectedRow;
                m_nDraggingRowPosition = m_nSelectedRow;

                int[] location = new int[2];
                ((FrameLayout)m_pView).getLocationInWindow( location );

                // The origin is the raw finger Y relative to the root view's window position, so
                // later moves are compared in the same frame.
                m_fDraggingRowOriginY = event.getRawY() - location[1];
                m_fDragDiffY = 0;
                m_fRowDragY = getTop();

                // The row is detached and re-added at the end of its container, so it is drawn
                // over its neighbours. The parent is told not to intercept, so the scroll view
                // does not take the gesture.
                ViewGroup parent = (ViewGroup) getParent();
                parent.removeView(axGridRow.this);
                if( m_bHorScroll && m_nSelectedColumn>m_nFixedColumn ) {
                    m_pContainerHorData.addView(axGridRow.this);
                } else {
                    m_pContainerMain.addView(this);
                }
                parent.requestDisallowInterceptTouchEvent(true);

                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)getLayoutParams();
                p.topMargin = (int)m_fRowDragY;
                setLayoutParams(p);

                // The twin row is moved the same way, so both halves of the row drag together.
                switch( m_type ) {
                case VERTICAL:{
                    if( m_bHorScroll==false ) return;

                    ViewGroup parentHor = (ViewGroup) m_arrRowHor.get(m_nRow).getParent();
                    parentHor.removeView( m_arrRowHor.get(m_nRow) );
                    m_pContainerHorData.addView( m_arrRowHor.get(m_nRow) );
                    parentHor.requestDisallowInterceptTouchEvent(true);

                    FrameLayout.LayoutParams pHor = (FrameLayout.LayoutParams)m_arrRowHor.get(m_nRow).getLayoutParams();
                    pHor.topMargin = (int)m_fRowDragY;
                    m_arrRowHor.get(m_nRow).setLayoutParams(pHor);
                    break;
                }
                case HORIZONTAL: {
                    ViewGroup parentM = (ViewGroup) m_arrRowMain.get(m_nRow).getParent();
                    parentM.removeView( m_arrRowMain.get(m_nRow) );
                    m_pContainerMain.addView( m_arrRowMain.get(m_nRow) );

                    FrameLayout.LayoutParams pM = (FrameLayout.LayoutParams)m_arrRowMain.get(m_nRow).getLayoutParams();
                    pM.topMargin = (int)m_fRowDragY;
                    m_arrRowMain.get(m_nRow).setLayoutParams(pM);
                    break;
                }
                }
            } else {
                // Without a drag, both twins are redrawn for the press and a long tap is
                // scheduled.
                switch (m_type) {
                    case VERTICAL:
                        invalidate();
                        if( m_bHorScroll ) {
                            m_arrRowHor.get(m_nRow).invalidate();
                        }
                        break;
                    case HORIZONTAL:
                        invalidate();
                        m_arrRowMain.get(m_nRow).invalidate();
                        break;
                    }
                m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
            }
            m_nHitPos = 3;
        }

		private void touchRowMove(MotionEvent event)
		{
			// Tracks the finger over the grid: maps it to a column and row, and fires a move event
			// or a one-time cancel event. While dragging, it moves the row and starts auto scroll
			// near the edges. After a cancel, nothing more is tracked until release.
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
			// fRowY, the Y within one row height, is matched against each column's cell top and
			// height, and X against its left edge and width.
			for (int a = 0; a < m_nColumnCount; a++) {
				if (!m_arrColumnInfo[a].bVisible) continue;
				if (m_arrColumnInfo[a].bHorizontalScroll && m_type == AxGridValue.DataType.VERTICAL) continue;
				if (!m_arrColumnInfo[a].bHorizontalScroll && m_type == AxGridValue.DataType.HORIZONTAL) continue;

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
			
			// Leaving the grid sideways sends a cancel.
			if (x < 0 || x > m_nHorScrollStartX + m_nHorScrollContainerWidth ) {
				m_bSendCancelEvent = true;
			}
			// Rows are counted from this row in whole row heights. Example with height 40: y -10
			// gives the row above, and y 90 two rows below. Leaving the first or last row view
			// clamps the row and cancels.
			if (y < 0) {
				row -= (int)((y * -1) / cellHeight) + 1;
				if (row < 0) {
					m_bSendCancelEvent = true;
					row = 0;
				}
			} else if (y > cellHeight) {
				row += (int)(y / cellHeight);
				if (row >= m_arrRowMain.size()) {
					row = m_arrRowMain.size() - 1;
					m_bSendCancelEvent = true;
				}
			}
			
			
			// A cancel reports the last cell once. Otherwise a move event fires when the cell
			// changes and no scroll is running.
			if (m_bSendCancelEvent) {
				m_nScriptColumn = column;
				m_nScriptRow = row;
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CANCEL);
			} else if ((m_nScriptColumn != column || m_nScriptRow != row) && !m_bVerScrolling && !m_bHorScrolling){
				m_nScriptColumn = column;
				m_nScriptRow = row;
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_MOVE);
			}
			
			if (m_bRowDragged) {
				
				int[] loc = new int[2];
				((FrameLayout) m_pView).getLocationInWindow(loc);
				
				// The drag margin works out to the finger Y relative to the root view, plus the
				// scroll offset, minus one row height.
				m_fDragDiffY = event.getRawY() - loc[1] - m_fDraggingRowOriginY + m_pScrollMain.getScrollY() - m_nRowTotalHeight;
				m_fRowDragY = m_fDraggingRowOriginY + m_fDragDiffY;
				
				// The target slot is rounded to the nearest row. With height 40, m_nFixedRow 1 and
				// margin 130, (130 + 20) / 40 truncates to 3, giving slot 4. It never goes above
				// the first scrolling row.
				m_nDraggingRowPosition = (int)((m_fRowDragY + m_nRowTotalHeight/2) / m_nRowTotalHeight) + m_nFixedRow;
				if (m_nDraggingRowPosition < m_nFixedRow) {
					m_nDraggingRowPosition = m_nFixedRow;
				}
				moveRowsByDrag();
				// start auto scrolling when the dragged row gets near the top or bottom edge
				float fTmpY = m_fRowDragY - m_pScrollMain.getScrollY();
				// The timer starts within three rows of the top or four rows of the bottom, and
				// only if none is running.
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
			// Ends a press. A drag moves the row in the model and in the view lists, snaps it to
			// its slot and fires the click event. A plain tap acts according to the cell kind.
			m_handlerLongTab.removeMessages(0);
			
			if (m_bRowDragged) {
				
				if (m_nDraggingRow != m_nDraggingRowPosition) {
					
					// The drop slot is clamped to the scrolling rows that exist in the model.
					if (m_nDraggingRowPosition < m_nFixedRow) {
						m_nDraggingRowPosition = m_nFixedRow;
					} else if (m_nDraggingRowPosition >= m_arrGridInfo.size()) {
						m_nDraggingRowPosition = m_arrGridInfo.size() - 1;
					}
					
					AxGridCellInfo[] rowInfo = m_arrGridInfo.get(m_nDraggingRow);
					m_arrGridInfo.remove(rowInfo);
					if (m_nDraggingRowPosition < m_nDraggingRow) {
						m_arrGridInfo.add(m_nDraggingRowPosition, rowInfo);
					} else {
						m_arrGridInfo.add(m_nDraggingRowPosition, rowInfo);
					}
					
					// Moving down, the rows between the old and new slot take the index one less
					// and are re-added at the matching child position. Moving up, they take the
					// index one more.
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
					// The dragged view is moved in the list and in the container to the target
					// position (child index relative to m_nFixedRow) and renumbered.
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
				
				// The final margin is the slot times the row height, counted from the first
				// scrolling row: with row height 40, m_nFixedRow 1 and target 4 it is 120. This
				// also snaps back a row dropped on its own slot.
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
				
				// Hit position 5 marks a drop for the click handler. Back colors are recomputed
				// because stripes follow the row index.
				m_nHitPos = 5;
				if (m_bLongPressed) m_bLongPressed = false;
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
				
				m_nDraggingRowPosition = -1;
				m_nDraggingRow = -1;
				m_bRowDragged = false;
				resetItemBackColor();
			} 
			else if (m_bPressed && m_nSelectedColumn >= 0 && m_nSelectedColumn < m_nColumnCount 
					&& m_arrGridInfo.get(m_nRow)[m_nSelectedColumn].bEnable){
				// whether the click event is sent for this cell kind
				boolean bSendClick = true;
				// Combo cells open the dialog and report the click when it closes. Check cells
				// toggle unless a long press happened or clicks are blocked. Kinds 0, 3, 9 and 10
				// just click, and other kinds send no click.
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
				
				// The click is debounced: further clicks are blocked for 300 ms.
				if (bSendClick) {
					if (m_bLongPressed) m_bLongPressed = false;
					else {
						m_nSelectedRow = m_nRow;
						m_nScriptRow = m_nRow;
						
						ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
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
			// Press state is cleared after every release.
			m_bPressed = false;
			m_nPressX = -1;
			m_nSelectedColumn = -1;
			m_nSelectedRow = -1;
			m_pTouchedRow = null;
		}
		
		private void makeComboDialog(int rowNo, int columnNo) 
		{
			// Opens a combo dialog over the cell, in root view coordinates. Horizontal twins add
			// the scroll start X and subtract the horizontal scroll offset. Scrolling rows
			// subtract the vertical scroll offset; fixed rows don't.
			float fLeft = m_arrColumnInfo[columnNo].fLeft;
			if (m_type == AxGridValue.DataType.HORIZONTAL) {
				fLeft += m_nHorScrollStartX - m_pHorScrollData.getScrollX();
			}
			float fHeight = m_nRowTotalHeight;
			float fWidth = m_arrColumnInfo[columnNo].fWidth; 
			float fTop;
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
					
					if (m_comboDialog == null) {
						return;
					}
					
					// A changed selection stores the index, and both strData and strText take the
					// data value of the chosen entry. drawRowText shows arrComboText at nSelIndex,
					// so the display text still appears.
					if (m_comboDialog.getSelectionChanged()) {
						m_arrGridInfo.get(rowNo)[columnNo].nSelIndex = m_comboDialog.getSelectedIndex();

						m_arrGridInfo.get(rowNo)[columnNo].strData = null;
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
					
					// Hit position 3 and a click event are sent whether or not the selection
					// changed.
					m_nHitPos = 3;
					if (m_bLongPressed) m_bLongPressed = false;
					ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);
				}
			});
		}
		@Override
		protected void drawRow(Canvas canvas) {
			// Draws one row for its side. It fills the whole row for selection style 1; then, per
			// column, it draws the background, control and text; then the separators, the style 2
			// outline and the bottom line.
			float gridRowHeight = m_nRowTotalHeight;
			boolean bHor = m_type == AxGridValue.DataType.HORIZONTAL;
			boolean bSelect = false;
			if (m_nRow == m_nSelectedRow && (m_nSelectionStyle == 1)) {
				bSelect = true;
				m_paintBack.setColor((int) AxisColor.getColor(
						m_Prop.m_sPaintColor, m_Prop.m_alpha));
				canvas.drawRect(0, 0, getWidth(), getHeight(), m_paintBack);
			}
			float fLeft = 0;
			for (int i = 0; i < m_nColumnCount; i++) {
				if (i == m_nDraggingColumn
						|| !m_arrColumnInfo[i].bVisible
						|| m_arrColumnInfo[i].nMergeUpperColumn >= 0
						|| bHor != m_arrColumnInfo[i].bHorizontalScroll) {
					// Skipped columns still pass the column's visibility to their custom item, so
					// a hidden custom column hides its views.
					if (m_arrColumnInfo[i].customObjectConstructor != null)
						m_arrGridInfo.get(m_nRow)[i].customGridItem.setVisible(m_arrColumnInfo[i].bVisible);
					continue;
				}

				float fTop = m_arrColumnInfo[i].fCellTop;

				if (m_arrColumnInfo[i].nMultiLineMergeCount > 0)
					gridRowHeight = m_arrColumnInfo[i].fCellHeight;
				float fCellWidth = m_arrColumnInfo[i].fWidth;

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
					// Blink style 1 keeps the saved back color and draws an outline two units wide
					// in the text color, inset by half the stroke so it stays inside the cell.
					// Stroke and style are restored afterwards. Otherwise nBackColor, which holds
					// the blink color during a blink, fills the cell.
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

				if (m_bMultiLine && m_bInnerLine && m_arrColumnInfo[i].nMergeUpperColumn < 0 && fTop > 0)
					canvas.drawLine(fLeft, fTop-1, fLeft + fCellWidth,
							fTop-1, m_paintLine);
				
				// Only columns that start before the sideways area (main rows) or inside the
				// container width (twins) get separators.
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
									// Separators run down each column's right edge, and a line at
									// x 0 closes the left side.
									if (m_bMultiLine) {
										canvas.drawLine(nRight, fTop, nRight,
												fTop
														+ m_arrColumnInfo[i].fCellHeight - 1,
												m_paintLine);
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

			// Selection style 2 outlines the row, and the last row's bottom moves up one more
			// pixel. Main rows leave out the right edge when the outline continues on the twin.
			// Twins draw their right edge at the end of the visible scroll area, scrollX +
			// (m_nWidth - m_nHorScrollStartX) - 2.
			if (m_nRow == m_nSelectedRow && (m_nSelectionStyle == 2)) {
				int nBottom = getHeight() - 1;
				if(m_nRow == m_nValidRowCount - 1) nBottom--;
				m_paintBack.setColor((int) AxisColor.getColor(
						m_Prop.m_sPaintColor, m_Prop.m_alpha));
				if (m_type == AxGridValue.DataType.VERTICAL) {
					canvas.drawLine(1, 1, getWidth() - 1, 1, m_paintBack);
					canvas.drawLine(1, nBottom, getWidth() - 1, nBottom,
							m_paintBack);
					canvas.drawLine(1, 1, 1, nBottom, m_paintBack);
					if (!m_bHorScroll) {
						canvas.drawLine(getWidth() - 1, 1, getWidth() - 1,
								nBottom, m_paintBack);
					}
				} else {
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

			// After the loop, fLeft holds the last right edge, which marks the boundary to the
			// scrolling columns on main rows.
			if (m_bVerLine && m_nVerticalLineOption == 0 && m_bHorScroll
					&& m_type == AxGridValue.DataType.VERTICAL) {
				float fLineX = fLeft - 1;
				canvas.drawLine(fLineX, 0, fLineX, getHeight(), m_paintLine);
			}

			// No bottom line is drawn for the dragged row, the row with an appended form, or an
			// outlined selected row.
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
			// Applies the column insets and draws the cell's control according to its kind. An
			// invisible cell skips only the control; drawRowText is called separately.
			x += m_arrColumnInfo[column].rectInset.left;
			y += m_arrColumnInfo[column].rectInset.top;
			cx -= (m_arrColumnInfo[column].rectInset.left + m_arrColumnInfo[column].rectInset.right);
			cy -= (m_arrColumnInfo[column].rectInset.top + m_arrColumnInfo[column].rectInset.bottom);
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

			// Check cells show the down image while checked.
			case 1:
				drawRowControlImage(column, x, y, cx, cy,
						m_arrGridInfo.get(m_nRow)[column].bCheck, canvas);
				break;
				
			case 4:
				if(m_arrColumnInfo[column].customObjectConstructor != null)
					m_arrGridInfo.get(m_nRow)[column].customGridItem.setVisible(m_arrGridInfo.get(m_nRow)[column].bVisible);
				break;

			// Kind 9 draws vertical candles and kind 10 horizontal ones.
			case 9:
			case 10:
				drawRowChart(column, (int) x, (int) y, (int) (x + cx), (int) (y + cy), canvas);
				break;
			} // end switch
		}

		private void drawRowChart(int column, int nLeft, int nTop, int nRight, int nBottom, Canvas canvas) {
			// Draws the chart computed by setChartData. paintDataText is the column's text paint;
			// its color and stroke change here, and drawRowText sets its color again when the cell
			// has text.
			nLeft += 1;
			nTop += 1;
			nRight -=1;
			nBottom -= 1;

			boolean bLineChart = (m_arrColumnInfo[column].prop.m_cellKind == 10);
			setChartData(m_nRow, column, nLeft, nTop, nRight, nBottom, bLineChart);

			if (!m_arrGridInfo.get(m_nRow)[column].bChartVisible)
				return;

			// The previous-day bar is a line one unit thick across the middle of the cell.
			if (m_arrColumnInfo[column].bUseLastDay && m_arrGridInfo.get(m_nRow)[column].bLastDayBarVisible) {
				float thickness = AxisLayout.sharedLayout().convertToHeight(1) / 2;
				float y = (nTop + nBottom) / 2;
				m_arrColumnInfo[column].paintDataText.setColor((int) AxisColor
						.getColor(m_arrColumnInfo[column].prop.m_textColor,
								  m_Prop.m_alpha));
				canvas.drawRect(nLeft, y-thickness, nRight, y+thickness, m_arrColumnInfo[column].paintDataText);
			}
			// Falling candles (sign 1) use the down color, and every other sign uses the up color.
			// Vertical bodies pass the bottom position as the top, because for a falling candle
			// the stored top position is the larger Y.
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
			m_arrColumnInfo[column].paintDataText
					.setStrokeWidth(2);
			// The high-low line is skipped when open equals close and the range is zero.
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

		private void drawRowControlImage(int column, float x, float y,
				float cx, float cy, boolean bDown, Canvas canvas) {
			// Chooses the image. A disabled cell uses its own disable image if it has one, a
			// pressed cell its own down image, and otherwise its normal image. Only when the cell
			// has no normal image of its own are the column images tried by the same rules.
			// Nothing is drawn when no image exists.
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
		
		private void drawRowText( Canvas canvas, int col, float l, float t, float w, float h ) {

			// Draws a cell's text according to its kind. Columns whose m_subAttribute masked with
			// 0xFF0 is 0x40 to 0x70 also draw a sign icon through ObjectUtils.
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

			// The text color is set only for cells with text; otherwise the paint keeps its last
			// color.
			if (m_arrGridInfo.get(m_nRow)[col].strText != null) {
				m_arrColumnInfo[col].paintDataText.setColor(m_arrGridInfo.get(m_nRow)[col].nTextColor);
			}

			switch( m_arrColumnInfo[col].prop.m_cellKind ) {
			// Check cells reserve a square one row high on the left for the box, then fall through
			// to plain text.
			case 1:	// ckCheckComponent
				fLeft += m_nRowTotalHeight;
				fWidth -= (float)m_nRowTotalHeight;
			case 3:	// ckTextComponent
				// A non-empty column m_data replaces the cell text with a fixed label.
				String strText = ObjectUtils.isEmpty(m_arrColumnInfo[col].prop.m_data) ? m_arrGridInfo.get(m_nRow)[col].strText : m_arrColumnInfo[col].prop.m_data;
				ObjectUtils.drawTextWithInset(canvas, m_arrColumnInfo[col].paintDataText, strText, fLeft, t, fWidth, h, m_arrColumnInfo[col].rectInset,
						m_arrColumnInfo[col].prop.m_dataAlignment, m_arrColumnInfo[col].nDataFontStyle, m_arrColumnInfo[col].bResize);
				break; 
			case 4: 	// ckCheckBox
				break;
			case 2: 
				// Combo cells show the display text at the selected index.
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
					// With a sign and alignment 1, the text starts after the sign's width so the
					// two don't overlap.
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
			// Draws this row's part of the dragged column, centered on m_fColumnDragX with the
			// cell's back color and spanning the row's full height.
			float l, r;
			
			r = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			l = m_fColumnDragX - (float)(r / 2);
			float fWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			
			// column background
			m_paintBack.setColor(m_arrGridInfo.get(m_nRow)[m_nDraggingColumn].nBackColor);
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

	/**
	 * Root view of the grid. setProperties turns form properties into column geometry and flags,
	 * and setRect rebuilds the scroll views and containers. The touch methods handle the
	 * fixed-column head: sorting, header keys and column dragging.
	 */
	private class axGridView extends AxGridView {
		public axGridView(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
			super(context, prop, rect, (AxBaseGrid)m_pSelf);
		}

		@Override
		public void setProperties( fmProperties.foLayoutProperties prop) {
			 // A view-provided inset replaces the grid insets before the base class reads the
			 // properties.
			 if( getRectInset() != null ) {
				 m_RectInsets = getRectInset();
			 }

			super.setProperties(prop) ;

			try {
				// Modes come from m_subAttribute bits: 0x800 merged heads, 1 multi-line, 0x4000
				// inner lines, and 0x8000 column dragging.
				m_bMerge = (prop.m_subAttribute & 0x800) > 0;
				m_bMultiLine = (prop.m_subAttribute & 1) > 0;
				m_bInnerLine = (prop.m_subAttribute & 0x4000) > 0;
				m_bColumnDragMode = (prop.m_subAttribute & 0x8000) > 0;
				
				// The single-line heights are kept before multi-line mode multiplies the totals.
				m_nRowHeight = m_nRowTotalHeight;
				m_nHeadHeight = m_nHeadTotalHeight;

				// Visibility of merged partners is synced before setColumnInfo reads the visible
				// bits.
				if(m_bMultiLine == true) {
					for( int i = 0; i < m_nColumnCount; i++ ) {
						if( ObjectUtils.isStringExist(prop.m_item.get(i).m_hint) ) {
							setMultiLineMergeVisible(i);
						}
					}
				}


				// The widest line decides sideways scrolling. Visible widths are summed per line,
				// where a line ends at the last column or at one with the 0x10 attribute. Example:
				// lines of 300 and 450 in a grid 400 wide turn sideways scrolling on; otherwise
				// every column is fixed.
				int nWidth = 0;
				int nDataRowWidth = 0;
				for (int i = 0; i < m_nColumnCount; i++) {
					if ((prop.m_item.get(i).m_properties & 0x02) > 0) { // cpVisible
						nDataRowWidth += prop.m_item.get(i).m_rect.width();
					}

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
					m_nFixedColumn = m_nColumnCount;
				}

				setColumnInfo(prop	);

				if (m_bMerge) {
					setMergeInfo();
				}

				// Multi-line layout: each line takes its head and row heights from its closing
				// column, or the single-line heights when those convert to 0, and its columns get
				// running tops. The totals are multiplied by nHeadRowCount, which starts at 1 and
				// grows per closing column. Columns after the last closing column take the
				// remaining height. Example: one closing column with defaults 20 and 30 makes the
				// totals 40 and 60, and the second line starts at 20 and 30.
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
							if(nHeadHeight == 0) {
								nHeadHeight = m_nHeadHeight;
							}
							nRowHeight = AxisLayout.sharedLayout().convertToHeight(prop.m_item.get(i).m_cellHeight);
							if(nRowHeight == 0) {
								nRowHeight = m_nRowHeight;
							}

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
					m_nHeadTotalHeight *= nHeadRowCount;
					m_nRowTotalHeight *= nHeadRowCount;

					for (i = nDataStartColumn; i < m_nColumnCount; i++) {
						m_arrColumnInfo[i].fHeadTop = nRowHeadHeight;
						m_arrColumnInfo[i].fCellTop = nRowDataHeight;
						m_arrColumnInfo[i].fHeadHeight = m_nHeadTotalHeight - nRowHeadHeight;
						m_arrColumnInfo[i].fCellHeight = m_nRowTotalHeight - nRowDataHeight;
					}

					// Merges run after tops and heights exist, because they add heights together.
					for (i = 0; i < m_nColumnCount; i++) {
						if( ObjectUtils.isStringExist(prop.m_item.get(i).m_hint) ) {
							setMultiLineMerge(i);
						}
					}
				}

				// The paints need the column fonts set above, and setRect then builds the views
				// from the final heights.
				initPaint();
				setRect(m_Rect);
			} catch( NumberFormatException e ) {
				Log.w("Axis", "axGridEx setProperties NumberFormatException");
			}
		}

		/**
		 * 컬럼 속성으로 컬럼 정보(m_arrColumnInfo)와 정렬 정보 문자열을 구성한다.
		 */
		private void setColumnInfo(fmProperties.foLayoutProperties prop) {
			// All column info objects are new, so fields not set below keep their defaults.
			for (int i = 0; i < m_nColumnCount; i++) {
				m_arrColumnInfo[i] = null;
				m_arrColumnInfo[i] = new AxGridColumnInfo();			
			}			

			int nDisplayLine = 0;
			int nDisplayColumn = 0;
			int nDisplayHorScrollColumnWidth = 0;
			int nLeft = 0;

			for (int i = 0; i < m_nColumnCount; i++) {
				// The order string gets one entry per column: current order index, head, and 1 or
				// 0 from bVisible, joined by commas. setGridOrderInfo parses the head and flag
				// back.
				m_strGridOrderInfo += m_hashColumnOrderIndex.get(i) + ":";
				m_strGridOrderInfo += prop.m_item.get(i).m_head + ":";
				if(m_arrColumnInfo[i].bVisible) {
					m_strGridOrderInfo += 1;
				} else {
					m_strGridOrderInfo += 0;
				}
				if (i < m_nColumnCount - 1) {
					m_strGridOrderInfo += ",";
				}

				// Sort state starts unsorted: -1 per column, and '2' in the header sort array.
				m_arrSort[i] = -1;
				m_arrHeaderSort[i] = '2';

				m_arrColumnInfo[i].prop = prop.m_item.get(i);
				m_arrColumnInfo[i].strHead = prop.m_item.get(i).m_head;
				m_arrColumnInfo[i].nHeadBackColor = (int) AxisColor.getColor(
						prop.m_item.get(i).m_hPaintColor, prop.m_alpha);
				m_arrColumnInfo[i].nHeadTextColor = (int) AxisColor.getColor(
						prop.m_item.get(i).m_hTextColor, prop.m_alpha);
				// 0x2: 보이기, 0x800: 크기 조절
				m_arrColumnInfo[i].bVisible = (prop.m_item.get(i).m_properties & 2L) > 0 ? true : false;
				m_arrColumnInfo[i].bResize = (prop.m_item.get(i).m_properties & 0x800L) > 0 ? true : false;
				m_arrColumnInfo[i].nDataFontStyle = prop.m_item.get(i).m_fontStyle;
				m_arrColumnInfo[i].nHeadFontStyle = prop.m_fontStyle;
				m_arrColumnInfo[i].strHeadImage = prop.m_item.get(i).m_optionImage;
				m_arrColumnInfo[i].drawableHeadImage = axImageManager.getImage(m_context, prop.m_sdHome, m_arrColumnInfo[i].strHeadImage);
				m_arrColumnInfo[i].rectInset = ObjectUtils.getInsets(prop.m_item.get(i).m_Margin);
				
				// Columns without their own margin use the grid insets.
				if(m_arrColumnInfo[i].rectInset == null) {
					m_arrColumnInfo[i].rectInset = m_RectInsets;
				}
				
				// 사용자 정의 셀: m_domino에 axis.form.customs 아래 클래스 이름이 들어옴
				if(prop.m_item.get(i).m_cellKind == 4 &&
						ObjectUtils.isStringExist(prop.m_item.get(i).m_domino)) {					
					// Custom cells load the class named by m_domino from the axis.form.customs
					// package and look up its (Context, foLayoutProperties, Rect) constructor. If
					// either is missing, the column becomes kind 0.
					try {
						m_arrColumnInfo[i].customObjectConstructor = Class.forName("axis.form.customs."+prop.m_item.get(i).m_domino.trim()).
								getConstructor(new Class[] { Context.class, fmProperties.foLayoutProperties.class, Rect.class });
						
					} catch (NoSuchMethodException e) {
						Log.w("Axis", "axGridEx setColumnInfo NoSuchMethodException");
						prop.m_item.get(i).m_cellKind = 0;
					} catch (ClassNotFoundException e) {
						Log.w("Axis", "axGridEx setColumnInfo ClassNotFoundException");
						prop.m_item.get(i).m_cellKind = 0;
					}										
				}													

				m_arrColumnInfo[i].fHeadHeight = m_nHeadHeight;
				m_arrColumnInfo[i].fCellHeight = m_nRowHeight;
				m_arrColumnInfo[i].fFontSize = AxisFont.getInstance()
						.getFontSizePixelsFromPoints(
								prop.m_item.get(i).m_fontSize);
				if (m_arrColumnInfo[i].fFontSize <= 0) {
					m_arrColumnInfo[i].fFontSize = m_nFontSize;
				}

				// Chart columns list 1-based source columns in m_domino, stored here 0-based.
				// Lengths other than 4, 5 or 6 leave both flags off.
				if (prop.m_item.get(i).m_cellKind == 9
						|| prop.m_item.get(i).m_cellKind == 10) {
					// 차트 셀: 필드 수 4개는 기본, 5개는 전일 사용, 6개는 상하한가 사용
					String chartInfo = prop.m_item.get(i).m_domino;
					if (chartInfo != null && chartInfo.length() > 0) {
						String twoDepart[] = chartInfo.split(",");
						m_arrColumnInfo[i].arrChartData = new int[twoDepart.length];
						if (twoDepart.length == 4) {
							m_arrColumnInfo[i].bUseLastDay = false;
							m_arrColumnInfo[i].bUseLimitPrice = false;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						} else if (twoDepart.length == 5) {
							m_arrColumnInfo[i].bUseLastDay = true;
							m_arrColumnInfo[i].bUseLimitPrice = false;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						} else if (twoDepart.length == 6) {
							m_arrColumnInfo[i].bUseLastDay = false;
							m_arrColumnInfo[i].bUseLimitPrice = true;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						}
					}
				} else {
					// For other kinds, m_domino names another column, and the two are linked
					// through nDominoTo and nDominoFrom.
					String strDomino = prop.m_item.get(i).m_domino;
					if (ObjectUtils.isStringExist(strDomino)) {
						for (int j = 0; j < m_nColumnCount; j++) {
							if (i == j)
								continue;
							String strName = prop.m_item.get(j).m_name;
							if (strDomino.equals(strName)) {
								m_arrColumnInfo[j].nDominoTo = i;
								m_arrColumnInfo[i].nDominoFrom = j;
								break;
							}
						}
					}
				}

				m_arrColumnInfo[i].fWidth = AxisLayout.sharedLayout()
						.convertToWidth(m_arrColumnInfo[i].prop.m_rect.width());

				// nTopCount is the column's line index in multi-line layout.
				m_arrColumnInfo[i].nTopCount = nDisplayLine;

				if (m_arrColumnInfo[i].fWidth == 0) {
					m_arrColumnInfo[i].bVisible = false;
				}

				// X positions restart at 0 once the fixed columns are used up, so scrolling
				// columns are measured from the start of the sideways container. Example: fixed 2
				// and widths 100, 80, 120 give lefts of 0, 100 and 0 form units; the start X
				// becomes 180 converted, and the third column scrolls.
				if (nDisplayColumn == m_nFixedColumn) {
					nLeft = 0;
				}
				m_arrColumnInfo[i].fLeft = AxisLayout.sharedLayout()
						.convertToWidth(nLeft);

				if (m_arrColumnInfo[i].bVisible) {
					nLeft += m_arrColumnInfo[i].prop.m_rect.width();
					nDisplayColumn++;
				}

				if (nDisplayColumn == m_nFixedColumn) {
					int nHorScrollStartX = (int) AxisLayout.sharedLayout()
							.convertToWidth(nLeft);

					if (m_nFixedColumn > 0 && nDisplayColumn == m_nFixedColumn) {
						// The largest fixed width over all lines sets where the sideways area
						// starts.
						if (nHorScrollStartX > m_nHorScrollStartX) {
							m_nHorScrollStartX = nHorScrollStartX;
						}
					}
				} else if (nDisplayColumn > m_nFixedColumn) {
					m_arrColumnInfo[i].bHorizontalScroll = true;
					if (m_arrColumnInfo[i].bVisible) {
						nDisplayHorScrollColumnWidth += m_arrColumnInfo[i].prop.m_rect
								.width();
					}
				}

				// At a line end the visible column count is saved, the widest scrolling width sets
				// the container width, and the counters restart for the next line.
				if (i == m_nColumnCount - 1 || (m_bMultiLine && (m_arrColumnInfo[i].prop.m_attribute & 0x10L) > 0)) {
					// MultiLine
					if (m_arrMultiLineCount == null) {
						m_arrMultiLineCount = new ArrayList<Integer>();
					}
					if (nDisplayHorScrollColumnWidth > m_nHorScrollContainerWidth) {
						m_nHorScrollContainerWidth = (int) AxisLayout
								.sharedLayout().convertToWidth(
										nDisplayHorScrollColumnWidth);
					}
					m_arrMultiLineCount.add(nDisplayColumn);
					nDisplayLine++;
					nDisplayHorScrollColumnWidth = 0;
					nDisplayColumn = nLeft = 0;
				}

				String strBackImage = prop.m_item.get(i).m_backImage;
				m_arrColumnInfo[i].drawableNormal = axImageManager.getImage(
						m_context, prop.m_sdHome, strBackImage);

				// Without a back image, check cells use the platform checkbox drawables, with "on"
				// as the pressed image, and buttons use the default nine-patch images tinted with
				// the column paint color.
				if (m_arrColumnInfo[i].drawableNormal == null) {
					// 기본 버튼 drawable

					switch (m_arrColumnInfo[i].prop.m_cellKind) {
					case 1:
						m_arrColumnInfo[i].drawableNormal = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_off_background);
						m_arrColumnInfo[i].drawableDown = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_on_background);
						m_arrColumnInfo[i].drawableDisable = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_off_background);
						break;
					case 2:
					case 3: {
						m_arrColumnInfo[i].drawableNormal = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default.9.png");
						m_arrColumnInfo[i].drawableDown = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default_dn.9.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default_ds.9.png");
						{
							m_arrColumnInfo[i].drawableNormal.setColorFilter((int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
							m_arrColumnInfo[i].drawableDown.setColorFilter(	(int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
							m_arrColumnInfo[i].drawableDisable.setColorFilter(	(int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
						}
					}
						break;
					}
				} else {
					// 눌려진 버튼과 비활성화 버튼 추가
					if (strBackImage.contains(".9.png")) {
						// Pressed and disabled variants follow the same naming rule as
						// lu_setCellImage and fall back to the normal image.
						m_arrColumnInfo[i].drawableDown = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 6)
												+ "_dn.9.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 6)
												+ "_ds.9.png");
					} else {
						m_arrColumnInfo[i].drawableDown = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 4)
												+ "_dn.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 4)
												+ "_ds.png");
					}

					if (m_arrColumnInfo[i].drawableDown == null) {
						m_arrColumnInfo[i].drawableDown = m_arrColumnInfo[i].drawableNormal;
					}

					if (m_arrColumnInfo[i].drawableDisable == null) {
						m_arrColumnInfo[i].drawableDisable = m_arrColumnInfo[i].drawableNormal;
					}
					
					// The head icon name is the head image's base name plus _icon.png. Its width
					// is scaled to the head height by its aspect ratio, and it is right-aligned.
					// Example: a 20 by 10 icon with head height 40 is 80 wide, with its left at
					// the width minus 80.
					if(ObjectUtils.isStringExist(m_arrColumnInfo[i].strHeadImage)) {
						String iconImageName = "";
						if(m_arrColumnInfo[i].strHeadImage.contains(".9.png")) {
							iconImageName = m_arrColumnInfo[i].strHeadImage
									.substring(
											0,
											m_arrColumnInfo[i].strHeadImage.length() - 6)
									+ "_icon.png";
						} else if(m_arrColumnInfo[i].strHeadImage.trim().length() > 4) {
							iconImageName = m_arrColumnInfo[i].strHeadImage
									.substring(
											0,
											m_arrColumnInfo[i].strHeadImage.length() - 4)
									+ "_icon.png";
						}						
						
						m_arrColumnInfo[i].drawableHeadIconImage = axImageManager.getImage(m_context, prop.m_sdHome, iconImageName);					
					
						if(m_arrColumnInfo[i].drawableHeadIconImage != null) {
							float headImageWidth = m_nHeadTotalHeight*m_arrColumnInfo[i].drawableHeadIconImage.getMinimumWidth()/m_arrColumnInfo[i].drawableHeadIconImage.getMinimumHeight();
							m_arrColumnInfo[i].fHeadIconLeft = m_arrColumnInfo[i].fWidth - headImageWidth;
						}
					}
				}				
			}
		}

        private void setMultiLineMerge(int nColumn) {
            // Merges the columns named by this column's hint under it on the same side. Each match
            // adds its cell and head heights here and records links both ways. When this column is
            // itself merged under another, that one grows too. Icons of merged columns are
            // right-aligned over their head area.
            String sMergeName = m_arrColumnInfo[nColumn].prop.m_hint.trim();
            for (int i = nColumn + 1; i < m_nColumnCount; i++) {
                if (m_arrColumnInfo[nColumn].bHorizontalScroll == m_arrColumnInfo[i].bHorizontalScroll
                        && ObjectUtils.isStringExist(m_arrColumnInfo[i].prop.m_name) == true
                        && sMergeName.equals(m_arrColumnInfo[i].prop.m_name) == true) {
                    m_arrColumnInfo[nColumn].nMultiLineMergeCount++;
                    m_arrColumnInfo[nColumn].nMergeBelowColumn = i;
                    m_arrColumnInfo[i].nMergeUpperColumn = nColumn;

                    m_arrColumnInfo[nColumn].fCellHeight += m_arrColumnInfo[i].fCellHeight;
                    m_arrColumnInfo[nColumn].fHeadHeight += m_arrColumnInfo[i].fHeadHeight;
                    if (m_arrColumnInfo[nColumn].nMergeUpperColumn >= 0) {
                        int nUpper = m_arrColumnInfo[nColumn].nMergeUpperColumn;
                        m_arrColumnInfo[nUpper].nMultiLineMergeCount++;
                        m_arrColumnInfo[nUpper].fCellHeight += m_arrColumnInfo[i].fCellHeight;
                        m_arrColumnInfo[nUpper].fHeadHeight += m_arrColumnInfo[i].fHeadHeight;
                    }

                    if (m_arrColumnInfo[i].drawableHeadIconImage != null) {
                        float iconImageTargetWidth = m_arrColumnInfo[i].fHeadHeight
                                * m_arrColumnInfo[i].drawableHeadIconImage.getMinimumWidth()
                                / m_arrColumnInfo[i].drawableHeadIconImage.getMinimumHeight();
                        int iconImageRight = (int) (m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth);
                        m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int) (iconImageRight - iconImageTargetWidth)
                                , (int) m_arrColumnInfo[i].fHeadTop
                                , iconImageRight
                                , (int) (m_arrColumnInfo[i].fHeadTop + m_arrColumnInfo[i].fHeadHeight));
                    }
                }
            }
        }

        private void setMultiLineMergeVisible(int nColumn) {
            // Copies the 0x2 visible bit of the hinted column onto every column named by its hint:
            // the bit is cleared first, then added back from the source.
            String sMergeName = m_Prop.m_item.get(nColumn).m_hint.trim();
            for (int i = nColumn + 1; i < m_nColumnCount; i++) {
                if (ObjectUtils.isStringExist(m_Prop.m_item.get(i).m_name) == true
                        && sMergeName.equals(m_Prop.m_item.get(i).m_name) == true) {
                    if ((m_Prop.m_item.get(i).m_properties & 2) > 0)
                        m_Prop.m_item.get(i).m_properties -= 2;
                    m_Prop.m_item.get(i).m_properties += (2 & m_Prop.m_item.get(nColumn).m_properties);
                }
            }
        }

        private void setMergeInfo() {
            // Merged heads: m_head lists one text per head line, comma-separated, and the head
            // height is multiplied by the largest count. The same text in following columns on a
            // line merges horizontally; the same text on following lines merges vertically.
            // Example: "Price,Bid" and "Price,Ask" give one Price cell across both columns and
            // separate Bid and Ask cells.
            for (int i = 0; i < m_nColumnCount; i++) {
                if (ObjectUtils.isEmpty(m_arrColumnInfo[i].prop.m_head) == false) {
                    String arrHead[] = m_arrColumnInfo[i].prop.m_head.split(",");
                    if (m_nMergeHeadCount < arrHead.length)
                        m_nMergeHeadCount = arrHead.length;
                }
            }
            m_nHeadTotalHeight *= m_nMergeHeadCount;

            for (int i = 0; i < m_nColumnCount; i++) {
                m_arrColumnInfo[i].arrMergeHeadText = new String[m_nMergeHeadCount];
                m_arrColumnInfo[i].arrMergeHeadVMerge = new boolean[m_nMergeHeadCount];
                m_arrColumnInfo[i].arrMergeHeadHMerge = new boolean[m_nMergeHeadCount];

                String arrHead[] = m_arrColumnInfo[i].prop.m_head.split(",");
                for (int j = 0; j < m_nMergeHeadCount; j++) {
                    if (j < arrHead.length)
                        m_arrColumnInfo[i].arrMergeHeadText[j] = arrHead[j];
                }
            }

            for (int i = 0; i < m_nColumnCount; i++) {
                if (m_arrColumnInfo[i].bVisible == false)
                    continue;
                for (int k = 0; k < m_nMergeHeadCount; k++) {
                    // 수평병합, 중복되는 헤더들
                    for (int j = i + 1; j < m_nColumnCount; j++) {
                        if (m_arrColumnInfo[i].arrMergeHeadText[k] != null
                                && m_arrColumnInfo[j].arrMergeHeadText[k] != null
                                && m_arrColumnInfo[i].arrMergeHeadText[k].equals(m_arrColumnInfo[j].arrMergeHeadText[k])
                                && m_arrColumnInfo[i].bHorizontalScroll == m_arrColumnInfo[j].bHorizontalScroll)
                            m_arrColumnInfo[j].arrMergeHeadHMerge[k] = true;
                        else
                            break;
                    }

                    // 수직병합, 방해되는 헤더 지우기 (the head row index advances past the merged rows)
                    for (; k < m_nMergeHeadCount - 1 && m_arrColumnInfo[i].arrMergeHeadText[k] != null; k++) {
                        if (m_arrColumnInfo[i].arrMergeHeadText[k + 1] != null
                                && m_arrColumnInfo[i].arrMergeHeadText[k].equals(m_arrColumnInfo[i].arrMergeHeadText[k + 1]))
                            m_arrColumnInfo[i].arrMergeHeadVMerge[k + 1] = true;
                        else
                            break;
                    }
                }
            }
        }

        private void initPaint() {
            // Data paints use the column font and size, and head paints the grid font and size.
            // Both start with the column's head text color; cell colors are set at draw time.
            if (m_paintLine == null)
                m_paintLine = new Paint();
            m_paintLine.setColor(m_nLineColor);
            m_paintLine.setStyle(Paint.Style.STROKE);

            if (m_paintBack == null)
                m_paintBack = new Paint();

            for (int j = 0; j < m_nColumnCount; j++) {
                Paint pt = new Paint();
                Typeface font = AxisFont.getInstance().getFont(m_arrColumnInfo[j].prop.m_fontName, m_arrColumnInfo[j].nDataFontStyle, 0);
                pt.setTextSize(m_arrColumnInfo[j].fFontSize);
                pt.setColor((int) AxisColor.getColor(m_arrColumnInfo[j].prop.m_hTextColor, m_Prop.m_alpha));
                pt.setAntiAlias(true);
                pt.setTypeface(font);

                m_arrColumnInfo[j].paintDataText = pt;
            }
            // head font
            for (int j = 0; j < m_nColumnCount; j++) {
                Paint pt = new Paint();
                Typeface font = AxisFont.getInstance().getFont(m_Prop.m_fontName, m_arrColumnInfo[j].nHeadFontStyle, 0);
                pt.setTextSize(m_nFontSize);
                pt.setColor((int) AxisColor.getColor(m_arrColumnInfo[j].prop.m_hTextColor, m_Prop.m_alpha));
                pt.setAntiAlias(true);
                pt.setTypeface(font);

                m_arrColumnInfo[j].paintHeadText = pt;
            }
        }

        @Override
        public void setRect(Rect rtPos) {
            // Rebuilds the view tree: root layout, a vertical scroll view below the head and fixed
            // rows, its container, and the sideways scroll views when needed. The row lists are
            // replaced with empty ones, so row views must be created again.
            m_Rect = null;
            m_Rect = rtPos;
            m_nHeight = rtPos.height();
            m_nWidth = rtPos.width();
            removeAllViews();
            setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams lpRoot = new FrameLayout.LayoutParams(m_nWidth, m_nHeight, Gravity.LEFT | Gravity.TOP);
            lpRoot.topMargin = rtPos.top;
            lpRoot.leftMargin = rtPos.left;
            setLayoutParams(lpRoot);

            // Example: height 400, head 40 and one fixed row of 30 put the scroll view at 70 with
            // a height of 330.
            int vH = m_nHeadTotalHeight + (m_nRowTotalHeight * m_nFixedRow);
            m_nVScrollHeight = m_nHeight - vH;

            if (m_pScrollMain == null) {
                m_pScrollMain = new AxGridScrollView(m_context, (AxBaseGrid) m_pSelf);
            }
            FrameLayout.LayoutParams lpVSv = new FrameLayout.LayoutParams(m_nWidth, m_nVScrollHeight, Gravity.LEFT | Gravity.TOP);
            lpVSv.topMargin = vH;
            m_pScrollMain.setLayoutParams(lpVSv);
            m_pScrollMain.setVerticalFadingEdgeEnabled(false);

            if (m_pContainerMain == null) {
                m_pContainerMain = new AxGridContainer(m_context, (AxBaseGrid) m_pSelf, AxGridValue.DataType.VERTICAL, AxGridValue.GridType.GridEx);
            }
            FrameLayout.LayoutParams lpVC = new FrameLayout.LayoutParams(m_nWidth, m_nVScrollHeight, Gravity.LEFT | Gravity.TOP);
            m_pContainerMain.setLayoutParams(lpVC);
            m_pContainerMain.setBackgroundColor(Color.TRANSPARENT);

            removeAllViews();
            m_pScrollMain.removeAllViews();
            m_pContainerMain.removeAllViews();

            m_arrRowMain = null;
            m_arrRowMain = new ArrayList<AxGridRow>();
            m_arrRowHor = null;
            m_arrRowHor = new ArrayList<AxGridRow>();

            if (m_bHorScroll == true) {
                addHorizontalScroll(vH);
            } else {
                // Without sideways scrolling the start X is the full width, so every column counts
                // as lying before the sideways area.
                m_nHorScrollStartX = m_nWidth;
            }

            m_pScrollMain.addView(m_pContainerMain);
            addView(m_pScrollMain);

            if (m_arrRowMain != null && m_arrRowMain.size() > 0)
                updateGridLayout();
        }

        private void addHorizontalScroll(int nTotalHeadRowHeight) {
            {
                // The head scroller covers the head and the fixed rows and is added to the root
                // view. The data scroller sits inside the main container, so it scrolls vertically
                // with the rows. Both start at m_nHorScrollStartX and are 2 pixels narrower than
                // the space left.
                m_pHorScrollHead = null;
                m_pHorScrollHead = new AxGridHorizontalScrollView(m_context, AxGridValue.HorScrollType.HEAD, (AxBaseGrid) m_pSelf);
                FrameLayout.LayoutParams lpScHead = new FrameLayout.LayoutParams(m_nWidth - m_nHorScrollStartX - 2, nTotalHeadRowHeight, Gravity.LEFT | Gravity.TOP);
                lpScHead.leftMargin = m_nHorScrollStartX;
                m_pHorScrollHead.setLayoutParams(lpScHead);

                m_pHorHead = null;
                m_pHorHead = new axGridHorHead(m_context);
                FrameLayout.LayoutParams lphorHead = new FrameLayout.LayoutParams(m_nHorScrollContainerWidth, nTotalHeadRowHeight, Gravity.LEFT | Gravity.TOP);
                m_pHorHead.setLayoutParams(lphorHead);
                m_pHorHead.setBackgroundColor(Color.TRANSPARENT);
            }

            {
                m_pHorScrollData = null;
                m_pHorScrollData = new AxGridHorizontalScrollView(m_context, AxGridValue.HorScrollType.DATA, (AxBaseGrid) m_pSelf);
                FrameLayout.LayoutParams lpScData = new FrameLayout.LayoutParams(m_nWidth - m_nHorScrollStartX - 2, m_nHeight - nTotalHeadRowHeight, Gravity.LEFT | Gravity.TOP);
                lpScData.leftMargin = m_nHorScrollStartX;
                m_pHorScrollData.setLayoutParams(lpScData);

                m_pContainerHorData = null;
                m_pContainerHorData = new AxGridContainer(m_context, (AxBaseGrid) m_pSelf, AxGridValue.DataType.HORIZONTAL, AxGridValue.GridType.GridEx);
                FrameLayout.LayoutParams lphorData = new FrameLayout.LayoutParams(m_nHorScrollContainerWidth, m_nHeight - nTotalHeadRowHeight, Gravity.LEFT | Gravity.TOP);
                m_pContainerHorData.setLayoutParams(lphorData);
                m_pContainerHorData.setBackgroundColor(Color.TRANSPARENT);
            }

            m_pHorScrollData.addView(m_pContainerHorData);
            m_pHorScrollHead.addView(m_pHorHead);
            m_pContainerMain.addView(m_pHorScrollData);
            addView(m_pHorScrollHead);
            addArrowImageView();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // After a sideways scroll ends, the next event is passed once to the parent's
            // intercept check.
            if (m_bHorScrollEnd) {
                m_bHorScrollEnd = false;
                return ((ViewGroup) getParent()).onInterceptTouchEvent(ev);
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (m_bHorScrolling || m_bVerScrolling) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchHeadDown(event);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    return touchHeadMove(event);
                }
                case MotionEvent.ACTION_UP: {
                    touchHeadUp(event);
                    break;
                }
                default:
                    break;
            }
            return false;
        }

        private void touchHeadDown(MotionEvent event) {
            // A press on the fixed part: below the head it selects a fixed row, and inside the
            // head it records a head hit. The column is looked up among all columns, or only the
            // fixed ones when sideways scrolling exists, and defaults to 0 when none matches.
            // Column drag mode starts a drag for head presses; otherwise a long tap is scheduled.
            if (!m_bPressed) {
                m_bPressed = true;
                m_nPressX = event.getX();
                m_nPressY = event.getY();
            }

            if (m_nPressY > m_nHeadTotalHeight) {
                m_nHitPos = 3;
                m_nSelectedRow = (int) (((m_nPressY - m_nHeadTotalHeight) / m_nRowTotalHeight));
                m_nScriptRow = m_nSelectedRow;
            } else {
                m_nHitPos = 4;
            }

            int nCount = m_nColumnCount;
            if (m_bHorScroll) {
                nCount = m_nFixedColumn;
            }

            int idx = 0;
            for (idx = 0; idx < nCount; idx++) {
                if (m_arrColumnInfo[idx].bVisible == true) {
                    if (m_nPressX >= m_arrColumnInfo[idx].fLeft && (m_nPressX) < (m_arrColumnInfo[idx].fLeft + m_arrColumnInfo[idx].fWidth)) {
                        if (m_nPressY >= m_arrColumnInfo[idx].fHeadTop && m_nPressY < m_arrColumnInfo[idx].fHeadTop + m_arrColumnInfo[idx].fHeadHeight) {
                            break;
                        }
                    }
                }
            }
            // no column under the press point selects the first column
            if (idx >= nCount)
                idx = 0;
            m_nSelectedColumn = idx;
            m_nScriptColumn = m_nSelectedColumn;

            if (m_nPressY < m_nHeadTotalHeight && m_bColumnDragMode) {
                m_bColumnDragged = true;
                m_nDraggingColumn = idx;
                m_nDraggingColumnPosition = idx;
                m_fColumnDragX = m_nPressX;
            } else {
                m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
            }
        }

        private boolean touchHeadMove(MotionEvent event) {
            // The target position is found by summing visible widths from 0, without using fLeft,
            // and invisible columns still take up a position. Past every column, the position
            // recorded at the last column is used.
            if (m_bColumnDragged) {
                m_fColumnDragX = event.getX();

                int nCount = m_nColumnCount;
                int nOffset = 0;
                int nPreviousPosition = 0;
                int nPosition = 0;
                if (m_bHorScroll) {
                    nCount = m_nFixedColumn;
                }
                int idx;
                for (idx = 0; idx < nCount; idx++) {
                    if (m_arrColumnInfo[idx].bVisible == false) {
                        nPosition++;
                        continue;
                    }

                    int nWidth = (int) m_arrColumnInfo[idx].fWidth;
                    if (m_fColumnDragX >= nOffset && m_fColumnDragX < nOffset + nWidth) {
                        m_nDraggingColumnPosition = nPosition;
                        break;
                    } else {
                        if (idx == (nCount - 1)) {
                            nPreviousPosition = nPosition;
                        }
                    }
                    nOffset += nWidth;
                    nPosition++;
                }
                // drag point beyond every column: use the position recorded at the last column
                if (idx >= nCount)
                    m_nDraggingColumnPosition = nPreviousPosition;

                invalidate();
                for (idx = 0; idx < m_nValidRowCount; idx++) {
                    AxGridRow row = m_arrRowMain.get(idx);
                    row.invalidate();
                }
                return true;
            }
            return true;
        }
        private void touchHeadUp(MotionEvent e)
        {
            m_handlerLongTab.removeMessages(0);

            // On drop, the column info and every row's cells rotate between source and target.
            // Example: dragging column 1 to 3 turns A B C D E into A C D B E.
            if (m_bColumnDragged)
            {
                if (m_nDraggingColumn != m_nDraggingColumnPosition)
                {
                    AxGridColumnInfo pColumnInfo = m_arrColumnInfo[m_nDraggingColumn];

                    if (m_nDraggingColumn > m_nDraggingColumnPosition)
                    {
                        for (int i = m_nDraggingColumn; i > m_nDraggingColumnPosition; i--)
                            m_arrColumnInfo[i] = m_arrColumnInfo[i - 1];
                    }
                    else
                    {
                        for (int i = m_nDraggingColumn; i < m_nDraggingColumnPosition; i++)
                            m_arrColumnInfo[i] = m_arrColumnInfo[i + 1];
                    }

                    m_arrColumnInfo[m_nDraggingColumnPosition] = pColumnInfo;

                    for (int j = 0; j < m_nValidRowCount; j++)
                    {
                        AxGridCellInfo pCellInfo = m_arrGridInfo.get(j)[m_nDraggingColumn];

                        if (m_nDraggingColumn < m_nDraggingColumnPosition)
                        {
                            for (int i = m_nDraggingColumn; i < m_nDraggingColumnPosition; i++)
                                m_arrGridInfo.get(j)[i] = m_arrGridInfo.get(j)[i + 1];
                        }
                        else
                        {
                            for (int i = m_nDraggingColumn; i > m_nDraggingColumnPosition; i--)
                                m_arrGridInfo.get(j)[i] = m_arrGridInfo.get(j)[i - 1];
                        }

                        m_arrGridInfo.get(j)[m_nDraggingColumnPosition] = pCellInfo;
                    }
                }

                // Hit position 6 marks a column move for the click handler.
                m_nHitPos = 6;

                if (m_bLongPressed)
                    m_bLongPressed = false;

                ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);

                m_bColumnDragged = false;
                m_nDraggingColumn = -1;
                m_nDraggingColumnPosition = -1;

                invalidate();

                for (int i = 0; i < m_nValidRowCount; i++)
                    m_arrRowMain.get(i).invalidate();

                m_bPressed = false;
            }
            else
            {
                if (m_bPressed)
                {
                    float x = e.getX();
                    float y = e.getY();

                    // Taps count only inside the fixed columns and above the end of the fixed
                    // rows, and act only when the release falls on the pressed column.
                    if (x <= m_nHorScrollStartX &&
                            y <= m_nHeadTotalHeight + (m_nFixedRow * m_nRowTotalHeight))
                    {
                        int i, nColumn, nEndColumn = m_nColumnCount;

                        if (m_bHorScroll == true)
                        {
                            nEndColumn = m_nFixedColumn;
                        }

                        for (i = 0; i < nEndColumn; i++)
                        {
                            if ((m_arrColumnInfo[i].bVisible == true) &&
                                    x >= m_arrColumnInfo[i].fLeft &&
                                    x < (m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth))
                            {
                                break;
                            }
                        }

                        // no visible column under the touch falls back to the first column
                        nColumn = (i < nEndColumn) ? i : 0;

                        if (m_nSelectedColumn == nColumn)
                        {
                            if (m_nSelectedColumn >= 0 && y <= m_nHeadTotalHeight)
                            {
                                // Sortable heads (0x40) sort locally unless m_bNoLocalSort is set.
                                // The header sort char flips between '1' and '2', and the header
                                // key and column name are recorded for the click event; the key is
                                // reset to 0 after release.
                                if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0L)
                                {
                                    if (m_bNoLocalSort == false)
                                    {
                                        if (m_arrSort[m_nSelectedColumn] > 0)
                                        {
                                            sort(m_nSelectedColumn, false, 0);
                                            m_arrSort[m_nSelectedColumn] = 0;
                                        }
                                        else
                                        {
                                            sort(m_nSelectedColumn, false, 1);
                                            m_arrSort[m_nSelectedColumn] = 1;
                                        }
                                    }

                                    if (m_arrHeaderSort[m_nSelectedColumn] == '1')
                                        m_arrHeaderSort[m_nSelectedColumn] = '2';
                                    else
                                        m_arrHeaderSort[m_nSelectedColumn] = '1';

                                    m_nHeaderKey = 6;
                                    m_nHeaderColumn = m_nSelectedColumn;
                                    m_strHeaderSortColumn = m_arrColumnInfo[m_nHeaderColumn].prop.m_name;
                                }
                            }

                            ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);

                            // prevent onClick event
                            m_bClickEventDisable = true;

                            m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                        }

                        if (m_bLongPressed)
                            m_bLongPressed = false;
                    }

                    m_bPressed = false;
                    m_nPressX = -1f;
                    m_nPressY = -1f;

                    m_nSelectedRow = -1;
                    m_nSelectedColumn = -1;

                    m_nHeaderKey = 0;

                    invalidate();
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            // Draws the background. In COMBINE style it also draws the fixed-column head, with a
            // line under it, and a border around the grid.
            canvas.drawColor((int) AxisColor.getColor(m_Prop.m_paintColor, m_Prop.m_alpha));

            if (m_style == AxGridValue.GridStyle.COMBINE && m_nFixedColumn > 0 && m_nHeadTotalHeight > 0)
            {
                if (m_bMerge)
                    drawHeadMerge(canvas, 0, m_nFixedColumn - 1, false);
                else
                    drawHead(canvas, false);

                canvas.drawLine(0, m_nHeadTotalHeight - 1, m_nWidth, m_nHeadTotalHeight - 1, m_paintLine);
            }

            if (m_style == AxGridValue.GridStyle.COMBINE)
            {
                canvas.drawLine(0, 0, m_nWidth - 1, 0, m_paintLine);
                canvas.drawLine(0, 0, 0, m_nHeight - 1, m_paintLine);
                canvas.drawLine(m_nWidth - 1, 0, m_nWidth - 1, m_nHeight, m_paintLine);
                canvas.drawLine(0, m_nHeight - 1, m_nWidth, m_nHeight - 1, m_paintLine);
            }
        }
	}
}
