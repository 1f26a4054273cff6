package axis.form.objects.grid;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.form.util.ObjectUtils;
import java.util.ArrayList;

public class AxGridEx extends AxBaseGrid {
    private boolean m_bColumnDragMode = false;
    private int m_nDraggingColumn = -1;
    private int m_nDraggingColumnPosition = -1;
    boolean m_bColumnDragged = false;
    private float m_fColumnDragX = -1;
    private int m_nMergeHeadCount = 0;

    private class axGridView extends AxGridView {

        private void setMultiLineMerge(int nColumn) {
            // The column's hint names the group; each later column whose name equals it is stacked
            // below this one, and both the cell and head heights of this column grow by the merged
            // column's heights.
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
                    // When this column is itself stacked under another, the upper column also
                    // absorbs the new row, so the top of a chain always carries the full stacked
                    // height.
                    if (m_arrColumnInfo[nColumn].nMergeUpperColumn >= 0) {
                        int nUpper = m_arrColumnInfo[nColumn].nMergeUpperColumn;
                        m_arrColumnInfo[nUpper].nMultiLineMergeCount++;
                        m_arrColumnInfo[nUpper].fCellHeight += m_arrColumnInfo[i].fCellHeight;
                        m_arrColumnInfo[nUpper].fHeadHeight += m_arrColumnInfo[i].fHeadHeight;
                    }

                    if (m_arrColumnInfo[nColumn].drawableHeadIconImage != null) {
                        // Keeps the icon's aspect ratio: a 20x10 image in a head 30 high is drawn
                        // 60 wide, right-aligned to the column's edge.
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
            String sMergeName = m_Prop.m_item.get(nColumn).m_hint.trim();
            for (int i = nColumn + 1; i < m_nColumnCount; i++) {
                if (ObjectUtils.isStringExist(m_Prop.m_item.get(i).m_name) == true
                        && sMergeName.equals(m_Prop.m_item.get(i).m_name) == true) {
                    // Bit 2 of m_properties is copied from the group's leading column to every
                    // merged column: cleared first, then set only if the leader has it, so merged
                    // rows share one setting.
                    if ((m_Prop.m_item.get(i).m_properties & 2) > 0)
                        m_Prop.m_item.get(i).m_properties -= 2;
                    m_Prop.m_item.get(i).m_properties += (2 & m_Prop.m_item.get(nColumn).m_properties);
                }
            }
        }

        private void setMergeInfo() {
            for (int i = 0; i < m_nColumnCount; i++) {
                if (ObjectUtils.isEmpty(m_arrColumnInfo[i].prop.m_head) == false) {
                    String arrHead[] = m_arrColumnInfo[i].prop.m_head.split(",");
                    if (m_nMergeHeadCount < arrHead.length)
                        m_nMergeHeadCount = arrHead.length;
                }
            }
            // Scales the single head-row height by the deepest comma-separated head, e.g. a height
            // of 30 with heads "A,B,C" gives 90; setMergeInfo must run only once per layout or the
            // height is multiplied again.
            m_nHeadTotalHeight *= m_nMergeHeadCount;

            for (int i = 0; i < m_nColumnCount; i++) {
                m_arrColumnInfo[i].arrMergeHeadText = new String[m_nMergeHeadCount];
                m_arrColumnInfo[i].arrMergeHeadVMerge = new boolean[m_nMergeHeadCount];
                m_arrColumnInfo[i].arrMergeHeadHMerge = new boolean[m_nMergeHeadCount];

                // A column with no head text still gets arrays of m_nMergeHeadCount slots, and
                // slots past its own comma count stay null, which the merge checks below treat as
                // "no merge".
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
            if (m_paintLine == null)
                m_paintLine = new Paint();
            // Paint objects for lines and background are reused across calls, while text paints
            // are rebuilt per column so font, size or colour changes take effect.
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
                // Head text uses the grid-wide font name and size, but each column's own head
                // style and colour.
                pt.setTextSize(m_nFontSize);
                pt.setColor((int) AxisColor.getColor(m_arrColumnInfo[j].prop.m_hTextColor, m_Prop.m_alpha));
                pt.setAntiAlias(true);
                pt.setTypeface(font);

                m_arrColumnInfo[j].paintHeadText = pt;
            }
        }

        @Override
        public void setRect(Rect rtPos) {
            // Clears every child view and rebuilds the scroll views, containers and row lists, so
            // a resize loses any rows added before it until updateGridLayout runs again.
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

            // The vertical scroller starts below the heads and the fixed rows, which therefore
            // stay visible while the data scrolls.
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
                // Without horizontal scrolling, the scroll start is pushed to the full width so no
                // column falls into a scrolled area.
                m_nHorScrollStartX = m_nWidth;
            }

            m_pScrollMain.addView(m_pContainerMain);
            addView(m_pScrollMain);

            if (m_arrRowMain != null && m_arrRowMain.size() > 0)
                updateGridLayout();
        }

        private void addHorizontalScroll(int nTotalHeadRowHeight) {
            {
                m_pHorScrollHead = null;
                m_pHorScrollHead = new AxGridHorizontalScrollView(m_context, AxGridValue.HorScrollType.HEAD, (AxBaseGrid) m_pSelf);
                // The head and data scrollers start at m_nHorScrollStartX and are 2 pixels
                // narrower than the space left.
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
            // After a horizontal scroll has reached its end, the next event is handed to the
            // parent once, so the gesture can move an enclosing view; the flag is reset so later
            // events dispatch normally.
            if (m_bHorScrollEnd) {
                m_bHorScrollEnd = false;
                return ((ViewGroup) getParent()).onInterceptTouchEvent(ev);
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While either scroller is moving, touches are left to it and the grid does nothing
            // with them.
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
            if (!m_bPressed) {
                m_bPressed = true;
                m_nPressX = event.getX();
                m_nPressY = event.getY();
            }

            // Presses below the heads set hit position 3 and pick a row by dividing the offset by
            // the row height, e.g. head 60, row 30, press at y=125 gives row 2; presses on the
            // heads set hit position 4.
            if (m_nPressY > m_nHeadTotalHeight) {
                m_nHitPos = 3;
                m_nSelectedRow = (int) (((m_nPressY - m_nHeadTotalHeight) / m_nRowTotalHeight));
                m_nScriptRow = m_nSelectedRow;
            } else {
                m_nHitPos = 4;
            }

            int nCount = m_nColumnCount;
            // With horizontal scrolling only the fixed columns are tested, since the scrolled
            // columns live in their own views.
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

            // A press on the heads in drag mode starts a column drag; any other press starts a 500
            // ms long-tap timer instead.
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
                    // Drag positions are measured from x=0 by summing visible widths, while hidden
                    // columns still count towards the position index without taking space.
                    if (m_fColumnDragX >= nOffset && m_fColumnDragX < nOffset + nWidth) {
                        m_nDraggingColumnPosition = nPosition;
                        break;
                    } else {
                        // Remembers the position of the last tested column, used when the drag
                        // point lies past every column.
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
                // Each valid row is redrawn as well as the grid, so the drag marker follows in the
                // data area.
                for (idx = 0; idx < m_nValidRowCount; idx++) {
                    AxGridRow row = m_arrRowMain.get(idx);
                    row.invalidate();
                }
                return true;
            }
            return true;
        }

    }

}
