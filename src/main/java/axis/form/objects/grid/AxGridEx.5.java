package axis.form.objects.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import axis.common.AxisLayout;
import axis.form.util.ObjectUtils;
import java.util.Timer;
import java.util.TimerTask;

public class AxGridEx extends AxBaseGrid
{
    private float m_nRowHeight = 0.0f;

    private int m_nDraggingRow = -1;
    private int m_nDraggingRowPosition = -1;
    boolean m_bRowDragged = false;
    private float m_fRowDragY = -1.0f;
    private float m_fDraggingRowOriginY = -1.0f;
    private float m_fDragDiffY = -1.0f;

    float m_fAutoScrollUnit = AxisLayout.sharedLayout().convertToHeight(2.0f);
    float m_fAutoScrollFastUnit = AxisLayout.sharedLayout().convertToHeight(5.0f);

    private boolean m_bMultiLine = false;
    private Timer m_timerAutoScroll = null;
    private boolean m_bAutoScroll = false;

    private class AutoScrollTimerTask extends TimerTask {
        @Override public void run() {
            try {
                // The timer is cancelled at the start of the tick, yet the rest of this run still
                // executes once. The null check on m_pView and the drag flag decide whether that
                // last run does anything.
                if( m_bAutoScroll==false ) {
                    m_timerAutoScroll.cancel();
                    m_timerAutoScroll = null;
                }

                if (AxGridEx.this.m_bRowDragged) {
                    if (AxGridEx.this.m_pView != null) {
                        // Timer callbacks run on a background thread, so view changes are queued
                        // and posted to the handler to run on the UI thread.
                        AxGridEx.this.m_runQueue.queue(new Runnable() {
                            @Override
                            public void run() {
                                // Drag position relative to the visible viewport: m_fRowDragY is
                                // in content coordinates, so the current scroll offset is
                                // subtracted before comparing with the edge bands.
                                float f = AxGridEx.this.m_fRowDragY - AxGridEx.this.m_pScrollMain.getScrollY();
                                // Within one row height of the viewport top the grid scrolls up by
                                // the fast step; between one and three row heights it scrolls by
                                // the slow step. The bottom edge mirrors this with two and four
                                // row heights.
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

                                // Rows are rearranged after every scroll step, because scrolling
                                // alone changes which row lies under the dragged row.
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


    private class axGridHorHead extends AxGridHorizontalHead {

        public axGridHorHead(Context context) {
            super(context, (AxBaseGrid) AxGridEx.this.m_pSelf);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // While the header is scrolling horizontally, touches are declined so the scroll
            // gesture is not taken as a column tap.
            if (m_bHorScrolling)
                return false;

            switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                m_handlerLongTab.removeMessages(0);

                if (m_bPressed) {
                    if (m_nSelectedColumn >= 0 && m_nPressY <= m_nHeadTotalHeight) {
                        // Columns with property bit 0x40 are sortable. Each tap toggles between
                        // sort mode 1 and 0, and m_arrSort keeps the current state per column.
                        if ((m_arrColumnInfo[m_nSelectedColumn].prop.m_properties & 0x40L) > 0) {
                            if (m_arrSort[m_nSelectedColumn] > 0) {
                                AxGridEx.this.sort(m_nSelectedColumn, false, 0);
                                m_arrSort[m_nSelectedColumn] = 0;
                            } else {
                                AxGridEx.this.sort(m_nSelectedColumn, false, 1);
                                m_arrSort[m_nSelectedColumn] = 1;
                            }

                            // Every pass of this loop writes the same selected column; no other
                            // column's header marker is changed.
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

                    // A long press has already been handled, so the release only clears the flag
                    // and does not also fire event 101.
                    if( m_bLongPressed ) {
                        m_bLongPressed = false;
                    } else {
                        ObjectUtils.eventCall( m_pSelf, 101 );

                        // 빠른 touch에 의한 중복호출 방지
                        m_bClickEventDisable = true;
                        // Clicks stay disabled until the delayed message arrives 300 ms later.
                        m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            // Consuming moves keeps the header as the gesture target, so the later ACTION_UP
            // reaches it.
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_DOWN:
                if (!m_bPressed) {
                    m_nPressX = ev.getX();
                    m_nPressY = ev.getY();

                    // Only horizontally scrolling, visible columns from m_nFixedColumn onward are
                    // hit-tested here; fixed columns are not handled by this header.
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
                    // A touch outside every column still returns true, but m_bPressed stays false,
                    // so the matching ACTION_UP returns false without firing an event.
                    if (m_nSelectedColumn < 0) {
                        return true;
                    }

                    if (m_nFixedRow == 0 || m_nPressY <= m_nHeadTotalHeight) {
                        m_nHitPos = 4;
                    } else {
                        // Row index under a press below the header. For example, with a header
                        // height of 40, a row height of 30 and a press at y = 100, (100 - 40) / 30
                        // gives row 2.
                        int rowNo = (int)((m_nPressY-m_nHeadTotalHeight) / m_nRowTotalHeight);
                        m_nSelectedRow = rowNo;
                        m_nScriptRow = m_nSelectedRow;
                        m_nHitPos = 3;
                    }

                    m_bPressed = true;
                    // If no release comes within 500 ms, the press is handled as a long tap.
                    m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                } else {
                    return true;
                }
                return true;
            }

            // UP and CANCEL both end the press here, so the next DOWN starts with a cleared
            // selection.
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

    private class axGridRow extends AxGridRow {

        public axGridRow(Context context, int nRow, AxGridValue.DataType type) {
            super(context, (AxBaseGrid) AxGridEx.this.m_pSelf, nRow, type);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // The cancel Y is kept so the row can be redrawn with the cancel state after the
                // parent takes the gesture.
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

                // When a cancel event has already been sent for this touch, event 107 is skipped
                // once and the flag is cleared.
                if( m_bSendCancelEvent ) {
                    m_bSendCancelEvent = false;
                } else {
                    ObjectUtils.eventCall( m_pSelf, 107 );
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchRowMove(ev);
                return true;
            case MotionEvent.ACTION_DOWN:
                touchRowDown(ev);

                ObjectUtils.eventCall( m_pSelf, 106) ;
                return true;
            }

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

        private void touchRowDown( MotionEvent event )
        {
            // The cancel flag is reset only when a different row is touched. A repeat touch on the
            // same row keeps its earlier cancel state.
            if( m_pTouchedRow!=this ) {
                m_bTouchCancelCalled = false;
            }
            m_pTouchedRow = this;

            if (m_bPressed) return;
            m_bPressed = true;
            m_nPressX = event.getX();
            m_nPressY = event.getY();

            // Cell hit areas span a full row block, or only a single line when multi-line mode is
            // on.
            float fRowStart = m_nRowTotalHeight;
            if( m_bMultiLine ) {
                fRowStart = m_nRowHeight;
            }

            int nColIndex = 0;
            for( ; nColIndex < m_nColumnCount; nColIndex++ ) {
                if( m_arrColumnInfo[nColIndex].bVisible==false ) continue;
                if( m_arrColumnInfo[nColIndex].bHorizontalScroll && m_type==AxGridValue.DataType.VERTICAL ) continue;
                if( m_arrColumnInfo[nColIndex].bHorizontalScroll==false && m_type==AxGridValue.DataType.HORIZONTAL ) continue;

                // nTopCount is the line index of the cell inside the row, so its top is that index
                // times the line height.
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
                // Attribute bit 8 makes the cell ignore the touch: the press is dropped and no
                // selection is made.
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

            // Dragging starts only on drag-enabled cells in rows below the fixed rows. Fixed rows
            // never move.
            if( m_nSelectedColumn >= 0 && m_arrGridInfo.get(m_nRow)[nColIndex].bDragEnable && m_nRow>=m_nFixedRow ) {
                closeAppendView( true );

                m_bRowDragged = true;
                m_nDraggingRow = m_nSelectedRow;
                m_nDraggingRowPosition = m_nSelectedRow;

                int[] location = new int[2];
                ((FrameLayout)m_pView).getLocationInWindow( location );

                // Finger Y relative to the grid view's window position; later drag moves are
                // measured from this origin.
                m_fDraggingRowOriginY = event.getRawY() - location[1];
                m_fDragDiffY = 0;
                m_fRowDragY = getTop();

                ViewGroup parent = (ViewGroup) getParent();
                // The row is re-parented into the content container so it is drawn above its
                // siblings while it moves with the finger.
                parent.removeView(axGridRow.this);
                if( m_bHorScroll && m_nSelectedColumn>m_nFixedColumn ) {
                    m_pContainerHorData.addView(axGridRow.this);
                } else {
                    m_pContainerMain.addView(this);
                }
                // This stops the scroll parent from intercepting the rest of the drag as a scroll.
                parent.requestDisallowInterceptTouchEvent(true);

                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)getLayoutParams();
                p.topMargin = (int)m_fRowDragY;
                setLayoutParams(p);

                // The matching half of the row in the other pane (main or horizontal data) is
                // re-parented and positioned the same way, so both halves move together.
                switch( m_type ) {
                case VERTICAL:{
                    // Without a horizontal pane there is no second half to move, so the method
                    // returns early. In that case m_nHitPos is not set to 3.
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
                // A non-drag press schedules the long-tap message after 500 ms.
                m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
            }
            m_nHitPos = 3;
        }
    }
}
