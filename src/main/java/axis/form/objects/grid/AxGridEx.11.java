package axis.form.objects.grid;
import android.graphics.Canvas;
import android.view.MotionEvent;

import axis.common.AxisColor;
import axis.form.util.ObjectUtils;

public class AxGridEx extends AxBaseGrid
{
    private int m_nDraggingColumn = -1;
    private int m_nDraggingColumnPosition = -1;
    boolean m_bColumnDragged = false;
    boolean m_bMerge = false;

    private class axGridView extends AxGridView
    {
        private void touchHeadUp(MotionEvent e)
        {
            m_handlerLongTab.removeMessages(0);

            if (m_bColumnDragged)
            {
                if (m_nDraggingColumn != m_nDraggingColumnPosition)
                {
                    // A column dragged from index m_nDraggingColumn to m_nDraggingColumnPosition
                    // is removed and reinserted, shifting the columns in between by one. For
                    // example, dragging 4 to 1 moves 1..3 to 2..4, then puts the saved column at
                    // 1.
                    AxGridColumnInfo pColumnInfo = m_arrColumnInfo[m_nDraggingColumn];

                    if (m_nDraggingColumn > m_nDraggingColumnPosition)
                    {
                        for (int i = m_nDraggingColumn; i > m_nDraggingColumnPosition; i--)
                            m_arrColumnInfo[i] = m_arrColumnInfo[i - 1];
                    }
                    else
                    {
                        for (int i = m_nDraggingColumnPosition; i < m_nDraggingColumn; i++)
                            m_arrColumnInfo[i] = m_arrColumnInfo[i + 1];
                    }

                    m_arrColumnInfo[m_nDraggingColumnPosition] = pColumnInfo;

                    // Every valid row's cells must be reordered the same way as m_arrColumnInfo,
                    // or cell data would no longer line up with its column headers.
                    for (int j = 0; j < m_nValidRowCount; j++)
                    {
                        // Save the dragged cell before shifting, since the shift loop overwrites
                        // its slot.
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

                // Drag state is cleared only after the event is raised, so handlers still see
                // m_bColumnDragged as true.
                m_nHitPos = 6;

                if (m_bLongPressed)
                    m_bLongPressed = false;

                ObjectUtils.eventCall(m_pSelf, 101);

                m_bColumnDragged = false;
                m_nDraggingColumn = -1;
                m_nDraggingColumnPosition = -1;

                invalidate();

                // Row views draw separately from the header view, so each one must be redrawn to
                // show the new column order.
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

                    // The header tap only counts inside the fixed area: left of the horizontal
                    // scroll start and above the header plus the fixed rows.
                    if (x <= m_nHorScrollStartX &&
                            y <= m_nHeadTotalHeight + (m_nFixedRow * m_nRowTotalHeight))
                    {
                        int i, nColumn, nEndColumn = m_nColumnCount;

                        // While scrolling horizontally, only fixed columns lie in this region, so
                        // the hit search stops at m_nFixedColumn.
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

                        // The selection counts as a header click only when release lands on the
                        // same column that was pressed.
                        if (m_nSelectedColumn == nColumn)
                        {
                            if (m_nSelectedColumn >= 0 && y <= m_nHeadTotalHeight)
                            {
                                if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0L)
                                {
                                    if (m_bNoLocalSort == false)
                                    {
                                        // A local sort flips between the two sort modes on each
                                        // click. m_arrSort is kept in step with what was last
                                        // applied.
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

                                    // m_arrHeaderSort flips between '1' and '2' even when local
                                    // sorting is off, so the sort direction stays reported.
                                    if (m_arrHeaderSort[m_nSelectedColumn] == '1')
                                        m_arrHeaderSort[m_nSelectedColumn] = '2';
                                    else
                                        m_arrHeaderSort[m_nSelectedColumn] = '1';

                                    m_nHeaderKey = 6;
                                    m_nHeaderColumn = m_nSelectedColumn;
                                    m_strHeaderSortColumn = m_arrColumnInfo[m_nHeaderColumn].prop.m_name;
                                }
                            }

                            ObjectUtils.eventCall(m_pSelf, 101);

                            // prevent onClick event
                            m_bClickEventDisable = true;

                            // Click events are re-enabled only by the delayed handler, which runs
                            // 300 ms after the header click.
                            m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                        }

                        if (m_bLongPressed)
                            m_bLongPressed = false;
                    }

                    // The press state is reset whether or not the release landed on the header.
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
            canvas.drawColor((int) AxisColor.getColor(m_Prop.m_paintColor, m_Prop.m_alpha));

            // The fixed-column header is drawn here only in the COMBINE style, when there are
            // fixed columns and a header with height.
            if (m_style == AxGridValue.GridStyle.COMBINE && m_nFixedColumn > 0 && m_nHeadTotalHeight > 0)
            {
                if (m_bMerge)
                    drawHeadMerge(canvas, 0, m_nFixedColumn - 1, false);
                else
                    drawHead(canvas, false);

                canvas.drawLine(0, m_nHeadTotalHeight - 1, m_nWidth, m_nHeadTotalHeight - 1, m_paintLine);
            }

            // A one-pixel border is drawn inside the view bounds, so the right and bottom edges
            // sit at width-1 and height-1.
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
