/*
 * Draws a one-column table of rows on an Android canvas and exposes its cells to form scripts. The
 * outer object keeps one record per row in an array. The inner view is built in the constructor
 * and does the rest: setProperties loads the array from the layout properties, onDraw paints it,
 * and onTouchEvent turns a touch into a selected row and a click event. A layout bit picks one of
 * three modes: header only, data only, or a header column beside a data column. Rows whose item
 * lacks property flag 2 are hidden, and both drawing and hit testing skip them. Row height is
 * either shared equally or fixed per cell. Script methods count rows from 1, either through an
 * argument or through a current row set by lu_setrow or by a press.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import axis.form.define.AxisForm;
import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;
import axis.form.util.ObjectUtils;

public class axTable extends axBaseObject
{
    /**
     * Display mode, chosen from the layout's sub-attribute bits in setProperties; drawRow and the
     * header hit test branch on it.
     */
    private enum TableType { HEAD, DATA, COMBINE }
    private TableType m_type;

    /**
     * Per-item record holding the raw data, the formatted text, the header label, four colours and
     * the resize flag.
     */
    private class axTableRowInfo {
        public String strData;
        /**
         * Display form of strData from ObjectUtils.setOutput for the row's item; it is rebuilt by
         * setItemData with auto-processing, by refresh and by the script data setters.
         */
        public String strText;
        public String strHead;
        /**
         * Colours are stored as long and converted, with the layout alpha, through
         * AxisColor.getColor at draw time.
         */
        public long lHeadBackColor;
        public long lHeadTextColor;
        public long lDataBackColor;
        public long lDataTextColor;
        /**
         * Set from item property bit 0x800 and passed to drawTextWithInset for this row's texts.
         */
        public boolean bResize;

        public axTableRowInfo() {
            strData = null;
            strText = null;
            strHead = null;
            bResize = false;
        }
    }
    /**
     * One entry per layout item, indexed by item position and rebuilt from scratch by
     * setProperties; refresh and setDomino index it and m_Prop.m_item with the same counter, so
     * the lengths must match.
     */
    private axTableRowInfo[]		m_arrRowInfo = null;

    /**
     * Coordinates in view pixels of the last accepted press; the header test reads m_fPressX.
     */
    private float   m_fPressX = -1;
    private float	m_fPressY = -1;
    /**
     * True while the current press started on a header cell; lu_gethitPos reports it, and release,
     * cancel or leaving the view clears it.
     */
    private boolean m_bClickHead = false;
    /**
     * 0-based row under the current press, or -1; reset at every release, cancel or exit from the
     * view.
     */
    private int     m_nClickedRow = -1;
    /**
     * 0-based row used by the script accessors that take no row argument, or -1 for none;
     * lu_setrow or a press sets it, and a release does not clear it.
     */
    private int     m_nScriptRow = -1;
    /**
     * Fixed row height in pixels, used only when m_bAutoSize is false.
     */
    private float	m_nCellHeight = 0f;
    /**
     * Width in pixels of the header column in COMBINE mode, taken from the first item's rectangle.
     */
    private float	m_nHeadWidth = 0f;
    private int 	m_nRowCount = 0;
    /**
     * When true, the view height is split equally across the visible rows instead of using
     * m_nCellHeight.
     */
    private boolean m_bAutoSize = true;
    /**
     * Text size in pixels, converted from the layout's point size.
     */
    private float	m_nFontSize = 0f;
    private int 	m_nLineColor = 0;

    /**
     * Paints created once in setProperties and reused by every draw; each fill or text sets its
     * colour just before use.
     */
    private Paint m_paintBack = null;
    private Paint m_paintText = null;
    private Paint m_paintLine = null;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor & override methods..
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public axTable(Context context, fmProperties.foLayoutProperties lp, Rect rectObject) {
        super(context, lp, rectObject);

        // Layout insets for this class. setProperties runs later, inside the subView constructor,
        // and replaces them with the view's own inset when it has one.
        m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axTable);

        // Creating the view runs setProperties, which builds the row array and the paints, so
        // nothing that reads them can run before this line.
        m_pView = new subView(context, lp, rectObject);
    }

    /**
     * Gives every row the same data background and redraws through refresh; header backgrounds are
     * untouched.
     */
    public void setBackColor(long lDataBackColor) {
        for (int i=0; i<m_nRowCount; i++)
            m_arrRowInfo[i].lDataBackColor = lDataBackColor;

        refresh();
    }

    /**
     * Empties the raw data and text of every row; refresh then rebuilds each text from the empty
     * data, while headers and colours stay.
     */
    public void clear() {
        for (int i=0; i<m_nRowCount; i++) {
            m_arrRowInfo[i].strData = "";
            m_arrRowInfo[i].strText = "";
        }
        refresh();
    }

    /**
     * Drops the paints and the row array after the base release; only setProperties creates them
     * again.
     */
    public void free() {
        super.free();

        m_paintLine = null;
        m_paintBack = null;
        m_paintText = null;

        m_arrRowInfo = null;
    }

    /**
     * Returns the raw data of a 0-based row, or null when the index is out of range; nSubIndex is
     * not used because each row has a single data cell.
     */
    public String getItemData(int nItemIndex, int nSubIndex) {
        if (nItemIndex<0 || nItemIndex>=m_nRowCount)
            return null;

        return m_arrRowInfo[nItemIndex].strData;
    }

    /**
     * Ignores null and whitespace-only strings, so a blank push never overwrites a row; other
     * strings are stored, formatted and redrawn.
     */
    public void pushItemData(String strData, int nItemIndex, int nSubIndex) {
        if (strData==null || strData.trim().length()<1) return;
        setItemData(strData, nItemIndex, nSubIndex, true);
    }

    /**
     * Has no bounds check, so nItemIndex must be a valid 0-based row. Without auto-processing only
     * the raw data changes; the shown text and the screen keep the old value until refresh.
     */
    public void setItemData(String strData, int nItemIndex, int nSubIndex, boolean bAutoProcessing) {
        m_arrRowInfo[nItemIndex].strData = strData;
        if (bAutoProcessing) {
            m_arrRowInfo[nItemIndex].strText = null;
            m_arrRowInfo[nItemIndex].strText = ObjectUtils.setOutput(m_arrRowInfo[nItemIndex].strData, m_Prop.m_item.get(nItemIndex));
            ((subView)m_pView).postInvalidate();
        }
    }

    /**
     * Clears the press flags and removes any pending long-press message (what 0), recomputes the
     * font size, then reformats every row's text before the base refresh.
     */
    public void refresh() {
        m_bPressed = false;
        m_bLongPressed = false;
        m_handlerLongTab.removeMessages(0);

        // Always recomputes the size here, whereas setProperties keeps the previous size when the
        // property is 0 or less.
        m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
        m_paintText.setTextSize(m_nFontSize);

        int i;
        for (i=0; i<m_Prop.m_item.size(); i++) {
            m_arrRowInfo[i].strText = ObjectUtils.setOutput(m_arrRowInfo[i].strData, m_Prop.m_item.get(i));
        }

        super.refresh();
    }

    public int getRowCount() {
        return m_nRowCount;
    }

    /**
     * For each row whose m_domino is longer than one character, copies the data text colour of the
     * row whose m_name equals it; if several rows match, the last one wins. Rows run in index
     * order, so a chain that points down the table spreads one colour. If row 1 follows row 0 and
     * row 2 follows row 1, both end with row 0's colour. A chain pointing up copies the old
     * values.
     */
    public void setDomino() {
        for (int i = 0; i<m_nRowCount; i++) {
            if (m_Prop.m_item.get(i).m_domino != null && m_Prop.m_item.get(i).m_domino.length()>1) {
                for (int j = 0; j<m_nRowCount; j++) {
                    if (j != m_nRowCount && m_Prop.m_item.get(j).m_name.equals(m_Prop.m_item.get(i).m_domino))
                        m_arrRowInfo[i].lDataTextColor =  m_arrRowInfo[j].lDataTextColor;
                }
            }
        }

        ((subView)m_pView).postInvalidate();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // script support..
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void lu_setvisible(boolean bVisible) {
        setVisible(bVisible);
    }
    public boolean lu_getvisible() {
        return isVisible();
    }

    /**
     * Sets the data of the current script row and reformats its text; a null string or no current
     * row makes this a no-op.
     */
    public void lu_setdata(String strData) {
        if (strData==null || m_nScriptRow<0) return;

        m_arrRowInfo[m_nScriptRow].strData = null;
        m_arrRowInfo[m_nScriptRow].strData = strData;

        m_arrRowInfo[m_nScriptRow].strText = null;
        m_arrRowInfo[m_nScriptRow].strText = ObjectUtils.setOutput(strData, m_Prop.m_item.get(m_nScriptRow));
        ((subView)m_pView).postInvalidate();
    }
    public String lu_getdata() {
        if (m_nScriptRow<0) return null;
        return m_arrRowInfo[m_nScriptRow].strData;
    }
    public String lu_gettext() {
        if (m_nScriptRow<0) return null;
        return m_arrRowInfo[m_nScriptRow].strText;
    }
    /**
     * Takes a 1-based row; a value outside 1..row count leaves the current row unchanged, so 0
     * does not clear it.
     */
    public void lu_setrow(long row) {
        if (row<1 || row>m_nRowCount) return;
        m_nScriptRow = (int)row-1;
    }
    /**
     * 1-based; returns 0 when no row is current.
     */
    public long lu_getrow() {
        return m_nScriptRow+1;
    }
    /**
     * Ignores null, unlike lu_setHead.
     */
    public void lu_sethead(String strHead) {
        if (m_nScriptRow<0 || strHead==null) return;

        m_arrRowInfo[m_nScriptRow].strHead = null;
        m_arrRowInfo[m_nScriptRow].strHead = strHead;
        ((subView)m_pView).postInvalidate();
    }
    public String lu_gethead() {
        if (m_nScriptRow<0) return null;
        return m_arrRowInfo[m_nScriptRow].strHead;
    }

    /**
     * Returns 4 for a press on a header cell and 3 otherwise. ACTION_UP calls eventCall before it
     * clears m_bClickHead, so a click handler still sees where the press landed.
     */
    public long lu_gethitPos() {
        if (m_bClickHead) return 4;
        return 3;
    }
    public long lu_getrows() {
        return (long)getRowCount();
    }

    public void lu_clear() {
        clear();
    }
    public void lu_refresh() {
        refresh();
    }

    /**
     * 1-based row; returns null outside 1..row count.
     */
    public String lu_getText(long nRow) {
        if (nRow<1 || nRow>m_nRowCount) return null;

        return m_arrRowInfo[(int)nRow-1].strText;
    }
    /**
     * Converts to 0-based and lets getItemData check the range, so 0 or a row past the end returns
     * null.
     */
    public String lu_getData(long nRow) {
        return getItemData((int)nRow-1, 0);
    }
    /**
     * Stores, reformats and redraws one row; an out-of-range row is ignored, and null data is
     * passed on to setOutput without a check.
     */
    public void lu_setData(long nRow, String strData) {
        if (nRow<1 || nRow>m_nRowCount) return;

        setItemData(strData, (int)nRow-1, 0, true);
    }
    public String lu_getHead(long nRow) {
        if (nRow<1 || nRow>m_nRowCount) return null;

        return m_arrRowInfo[(int)nRow-1].strHead;
    }
    /**
     * Accepts null and stores it, whereas lu_sethead ignores null.
     */
    public void lu_setHead(long nRow, String strHead) {
        if (nRow<1 || nRow>m_nRowCount) return;

        m_arrRowInfo[(int)nRow-1].strHead = null;
        m_arrRowInfo[(int)nRow-1].strHead = strHead;

        ((subView)m_pView).postInvalidate();
    }
    /**
     * Returns 0 for an out-of-range row, the same value as a stored colour of 0.
     */
    public long lu_getTextColor(long nRow) {
        if (nRow<1 || nRow>m_nRowCount) return 0;

        return m_arrRowInfo[(int)nRow-1].lDataTextColor;
    }
    /**
     * Outside HEAD mode, a row with a sign attribute gets its text colour recomputed from its data
     * on every draw, so a value set here does not show on such rows.
     */
    public void lu_setTextColor(long nRow, long lColor) {
        if (nRow<1 || nRow>m_nRowCount) return;

        m_arrRowInfo[(int)nRow-1].lDataTextColor = lColor;
        ((subView)m_pView).postInvalidate();
    }
    public long lu_getBackColor(long nRow) {
        if (nRow<1 || nRow>m_nRowCount) return 0;
        return m_arrRowInfo[(int)nRow-1].lDataBackColor;
    }
    public void lu_setBackColor(long nRow, long lColor) {
        if (nRow<1 || nRow>m_nRowCount) return;

        m_arrRowInfo[(int)nRow-1].lDataBackColor = lColor;
        ((subView)m_pView).postInvalidate();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // sub view class declear..
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private class subView extends axBaseView
    {
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // local constructor & overrided method..
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////
        public subView(Context context, fmProperties.foLayoutProperties lp, Rect rectObject) {
            super(context, lp, rectObject);

            // The base constructor runs first, then setProperties loads the outer table's state.
            setProperties(lp);
        }

        /**
         * Reloads the whole table from the layout properties and then reapplies the rectangle;
         * every earlier row edit made by scripts is lost. Needs at least one item, because the
         * header width is read from item 0.
         */
        public void setProperties(fmProperties.foLayoutProperties lp) {
            super.setProperties(lp);

            if (getRectInset() != null)
                m_RectInsets = getRectInset();

            // Bit 0x20 wins over bit 1, so a layout with both bits set is DATA, and a layout with
            // neither is HEAD.
            if ((lp.m_subAttribute & 0x20L) > 0)
                m_type = TableType.DATA;
            else if ((lp.m_subAttribute & 1L) > 0)
                m_type = TableType.COMBINE;
            else
                m_type = TableType.HEAD;

            m_bAutoSize  = (lp.m_subAttribute & 0x2000L) > 0;
            m_nHeadWidth = AxisLayout.sharedLayout().convertToWidth(lp.m_item.get(0).m_rect.width());
            m_nCellHeight = AxisLayout.sharedLayout().convertToHeight(lp.m_cellHeight);
            m_nRowCount = lp.m_item.size();

            m_arrRowInfo = null;
            // The array is replaced rather than resized, so earlier per-row data and colours are
            // lost.
            m_arrRowInfo = new axTableRowInfo[m_nRowCount];
            m_nLineColor = (int)AxisColor.getColor(lp.m_hPaintColor, lp.m_alpha);

            // Paints are created only on the first call and kept afterwards; their line colour,
            // typeface and size are updated below on every call.
            if (m_paintText==null)
                m_paintText = new Paint();
            if (m_paintBack==null)
                m_paintBack = new Paint();
            if (m_paintLine==null)
                m_paintLine = new Paint();

            m_paintLine.setColor(m_nLineColor);
            // A size of 0 or less keeps the previous pixel size, which starts at 0.
            if (lp.m_fontSize>0)
                m_nFontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(lp.m_fontSize);

            Typeface tf = AxisFont.getInstance().getFont(lp.m_fontName, lp.m_fontStyle, 0);

            m_paintText.setTypeface(tf);
            m_paintText.setTextSize(m_nFontSize);
            m_paintText.setAntiAlias(true);

            for (int i=0; i<lp.m_item.size(); i++) {
                m_arrRowInfo[i] = new axTableRowInfo();

                m_arrRowInfo[i].lDataBackColor = lp.m_item.get(i).m_paintColor;
                m_arrRowInfo[i].lDataTextColor = lp.m_item.get(i).m_textColor;
                m_arrRowInfo[i].lHeadBackColor = lp.m_item.get(i).m_hPaintColor;
                m_arrRowInfo[i].lHeadTextColor = lp.m_item.get(i).m_hTextColor;

                m_arrRowInfo[i].strData = lp.m_item.get(i).m_data;
                m_arrRowInfo[i].strHead = lp.m_item.get(i).m_head;
                m_arrRowInfo[i].strText = ObjectUtils.setOutput(m_arrRowInfo[i].strData, lp.m_item.get(i));

                m_arrRowInfo[i].bResize = (lp.m_item.get(i).m_properties & 0x800L)>0;
            }

            // Reapplies the rectangle after the sizes and rows have changed.
            setRect(m_Rect);
        }

        /**
         * Tracks one press at a time. Down records the position, picks header or data side and the
         * row under it, and arms a long-press message after 500 ms. Moving out of the view or a
         * cancel abandons the press. Up inside the view fires the click event unless a long press
         * was flagged.
         */
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new press position is taken only when no press is active or while the
                    // post-click lock m_bClickEventDisable is set; otherwise the earlier
                    // coordinates feed the tests below.
                    if (!m_bPressed || m_bClickEventDisable) {
                        m_bPressed = true;

                        m_fPressX = event.getX();
                        m_fPressY = event.getY();

                        m_handlerLongTab.sendEmptyMessageDelayed(0, 500);
                    }

                    // DATA mode never reports a header hit and HEAD mode always does; COMBINE
                    // compares x with the header width, so x equal to that width still counts as
                    // header.
                    if ((m_type == TableType.COMBINE && m_fPressX <= m_nHeadWidth) || m_type == TableType.HEAD)
                        m_bClickHead = true;
                    else
                        m_bClickHead = false;

                    // With fixed cell heights each row's bottom is tested in turn, so a press below
                    // every row leaves m_nClickedRow unchanged (-1 after a prior release); rows
                    // hidden in onDraw are skipped here too, so the hit row is the drawn row.
                    int nCount = m_nRowCount;
                    for (int i=0; i<m_nRowCount; i++) {
                        if ((m_Prop.m_item.get(i).m_properties & 2L)==0)
                            nCount--;
                    }
                    float fRow = m_Rect.height() / (float)nCount;
                    float fRowBottom = 0f;
                    // Example with cell height 40, row 0 hidden and rows 1 and 2 visible, press at
                    // y=55: row 1 ends at 40, row 2 ends at 80, which is past 55, so row 2 is hit.
                    if (!m_bAutoSize) {
                        for (int i=0; i<m_nRowCount; i++) {
                            if ((m_Prop.m_item.get(i).m_properties & 2L)==0)
                                continue;
                            if (!m_bAutoSize)
                                fRow =  m_nCellHeight;

                            fRowBottom += fRow;

                            if (fRowBottom > m_fPressY) {
                                m_nClickedRow = i;
                                break;
                            }
                        }
                    }
                    else {
                        // Auto-size rows share the height equally, as onDraw draws them: the
                        // press falls in the nVisible-th visible row.
                        int nVisible = (int)(m_fPressY / fRow);
                        for (int i=0; i<m_nRowCount; i++) {
                            if ((m_Prop.m_item.get(i).m_properties & 2L)!=0 && nVisible-- == 0) {
                                m_nClickedRow = i;
                                break;
                            }
                        }
                    }
                    // The pressed row also becomes the current script row and stays so after
                    // release; when nothing matched, it copies whatever m_nClickedRow held, which
                    // is -1 after an earlier release.
                    m_nScriptRow = m_nClickedRow;
                }
                // Returning true on down makes Android deliver the rest of the gesture to this
                // view.
                return true;

                case MotionEvent.ACTION_MOVE:
                    // A move with no active press is ignored.
                    if (!m_bPressed) {
                        return false;
                    }

                    // Leaving the view bounds abandons the press, so there is no long press, no
                    // click and no clicked row; m_nScriptRow keeps the pressed row.
                    if (event.getX()<0 || event.getX()>getWidth()
                            ||event.getY()<0 || event.getY()>getHeight()) {
                        m_handlerLongTab.removeMessages(0);
                        m_bLongPressed = false;
                        m_bPressed = false;
                        m_nClickedRow = -1;
                        m_bClickHead = false;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    m_handlerLongTab.removeMessages(0);
                    m_bPressed = false;
                    m_bLongPressed = false;
                    m_nClickedRow = -1;
                    m_bClickHead = false;
                    break;

                case MotionEvent.ACTION_UP:
                    // Up always ends the press and removes the pending long-press message, even
                    // when it happens outside the view.
                    m_bPressed = false;
                    m_handlerLongTab.removeMessages(0);

                    if (event.getX()<0 || event.getX()>getWidth()
                            ||event.getY()<0 || event.getY()>getHeight()) {
                        return false;
                    }

                    // A long press flagged during this gesture uses up the release. Otherwise the
                    // click event fires, clicks are locked, and a message is posted to
                    // m_handlerClickDelay after 300 ms.
                    if (m_bLongPressed) {
                        m_bLongPressed = false;
                    } else {
                        ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CLICK);

                        m_bClickEventDisable = true;
                        m_handlerClickDelay.sendEmptyMessageDelayed(0, 300);
                    }
                    // Cleared only after the click event, so click handlers can still read them.
                    m_nClickedRow = -1;
                    m_bClickHead = false;
                    break;
            }

            return false;
        }

        /**
         * Stacks rows by visible rank: top = (i - hidden rows before i) * fRow. With three rows,
         * row 1 hidden, height 90 and auto size, fRow is 45; row 0 starts at 0 and row 2 at
         * (2-1)*45 = 45.
         */
        protected void onDraw(Canvas canvas) {
            float fRow;
            if (m_bAutoSize) {
                int nCount	= m_nRowCount;
                for (int i = 0; i<m_nRowCount; i++) {
                    if ((m_Prop.m_item.get(i).m_properties & 2L) == 0) {
                        nCount--;
                    }
                }
                fRow = m_Rect.height() / (float)nCount;
            }
            else
                fRow = m_nCellHeight;

            int nSubRow = 0;

            for (int i = 0; i<m_nRowCount; i++) {
                if ((m_Prop.m_item.get(i).m_properties & 2L)==0) {
                    nSubRow++;
                    continue;
                }

                drawRow(canvas, i, (i - nSubRow) * fRow, fRow);
            }

            // Drawn after the rows so the row fills do not cover the grid.
            drawLine(canvas);
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // private functions..
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////

        private void drawLine(Canvas canvas)
        {
            float fWidth	= m_Rect.width();
            float fHeight 	= m_Rect.height();

            // The header and data divider exists only in COMBINE mode.
            if (m_type == TableType.COMBINE) {
                canvas.drawLine((int)m_nHeadWidth, 0, (int)m_nHeadWidth, fHeight, m_paintLine);
            }

            int nCount	= m_nRowCount;
            for (int i=0; i<m_nRowCount; i++) {
                if ((m_Prop.m_item.get(i).m_properties & 2L)==0)
                    nCount--;
            }

            float	fRow;
            if (m_bAutoSize)
                fRow	= fHeight / (float)nCount;
            else
                fRow	= m_nCellHeight;

            float	fAddLine, fAddFirstLine;

            fAddLine 		= fRow;
            fAddFirstLine	= fRow;

            // Draws one separator for each visible row among all but the last item, stepping by
            // fRow from the first row's bottom. With three visible rows, height 90 and auto size,
            // lines fall at y=30 and y=60; the outer border is drawn separately.
            for (int i=0; i<m_nRowCount-1; i++) {
                if ((m_Prop.m_item.get(i).m_properties & 2L)==0)
                    continue;

                if (!m_bAutoSize)
                    fAddLine	= m_nCellHeight;

                canvas.drawLine(0, fAddFirstLine, fWidth, fAddFirstLine, m_paintLine);
                fAddFirstLine += fAddLine;
            }

            //--->Top Horizontal Line
            canvas.drawLine(0, 0, (int)fWidth, 0, m_paintLine);
            // Offset by one pixel, as the right border below is, so the line falls on the last
            // pixel inside the view.
            canvas.drawLine(0, (int)fHeight - 1, (int)fWidth, (int)fHeight - 1, m_paintLine);

            //--->Left Vertical Line
            canvas.drawLine(0, 0, 0, (int)fHeight, m_paintLine);
            //--->Right Vertical Line
            canvas.drawLine((int)fWidth - 1, 0, (int)fWidth - 1, (int)fHeight, m_paintLine);
        }

        /**
         * Paints one row between fTopSkip and fTopSkip+fRow. HEAD uses header colours and header
         * text; DATA uses data colours, an optional sign and data text; COMBINE does both side by
         * side, split at m_nHeadWidth. Outside HEAD mode, a row with any 0xff0 sign bits first
         * gets its data text colour from getOutputColor on every draw.
         */
        private void drawRow(Canvas canvas, int nRow, float fTopSkip, float fRow) {
            //---> Sign ------------//
            if (m_type!=TableType.HEAD && (m_Prop.m_item.get(nRow).m_subAttribute & 0xff0L)>0)
                m_arrRowInfo[nRow].lDataTextColor = ObjectUtils.getOutputColor(m_arrRowInfo[nRow].strData, m_Prop.m_item.get(nRow));

            //---> Sign Type ------------//
            int	nTypeSign = (int)(m_Prop.m_item.get(nRow).m_subAttribute & 0xff0L);
            // Full view width; DATA and HEAD fill all of it.
            int width = m_Rect.width();
            switch (m_type) {
                case DATA:
                    //--->Draw background shape.
                    m_paintBack.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lDataBackColor, m_Prop.m_alpha));
                    canvas.drawRect(0, fTopSkip, width, (fTopSkip + fRow), m_paintBack);

                    // The sign is drawn only for these three values of the 0xff0 field, and before
                    // the text so the text lands on top.
                    if (nTypeSign == 64
                            || nTypeSign == 80
                            || nTypeSign == 112) { //--->draw sign
                        Rect	rectSign = new Rect(0, (int) fTopSkip, (int) width, (int) (fTopSkip + fRow));

                        ObjectUtils.drawSignWithInset(getContext(), canvas, m_arrRowInfo[nRow].strData, m_arrRowInfo[nRow].strText, false, m_paintText, rectSign, m_RectInsets, m_nFontSize, m_Prop.m_item.get(nRow));
                    }

                    // The text colour is set after the sign call because both use the same
                    // m_paintText.
                    m_paintText.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lDataTextColor, m_Prop.m_alpha));
                    ObjectUtils.drawTextWithInset(canvas, m_paintText, m_arrRowInfo[nRow].strText,
                            0, fTopSkip, width, fRow, m_RectInsets, m_Prop.m_item.get(nRow).m_dataAlignment, m_Prop.m_fontStyle,
                            m_arrRowInfo[nRow].bResize);

                    break;

                case COMBINE: {
                    //--->Draw Header background shape.
                    m_paintBack.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lHeadBackColor, m_Prop.m_alpha));
                    // The header fill covers only the header column.
                    canvas.drawRect(0, fTopSkip, m_nHeadWidth, (fTopSkip + fRow), m_paintBack);

                    //--->Draw Data background shape.
                    m_paintBack.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lDataBackColor, m_Prop.m_alpha));
                    // The data fill starts at the header width and runs to the right edge.
                    canvas.drawRect(m_nHeadWidth, fTopSkip, m_Rect.width(), (fTopSkip + fRow), m_paintBack);

                    //--->Draw Header Text.
                    m_paintText.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lHeadTextColor, m_Prop.m_alpha));
                    ObjectUtils.drawTextWithInset(canvas, m_paintText, m_arrRowInfo[nRow].strHead,
                            0, fTopSkip, m_nHeadWidth, fRow, m_RectInsets, m_Prop.m_item.get(nRow).m_headAlignment, m_Prop.m_fontStyle, m_arrRowInfo[nRow].bResize);

                    //--->Draw Sign
                    if (nTypeSign == 64
                            || nTypeSign == 80
                            || nTypeSign == 112) {
                        // The sign rectangle covers only the data column.
                        Rect	rectSign = new Rect((int) m_nHeadWidth, (int) fTopSkip, (int) width, (int) (fTopSkip + fRow));

                        ObjectUtils.drawSignWithInset(getContext(), canvas, m_arrRowInfo[nRow].strData, m_arrRowInfo[nRow].strText, false, m_paintText, rectSign, m_RectInsets, m_nFontSize, m_Prop.m_item.get(nRow));
                    }

                    //--->Draw Data Text.
                    m_paintText.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lDataTextColor, m_Prop.m_alpha));
                    // The data text gets the width left after the header column.
                    ObjectUtils.drawTextWithInset(canvas, m_paintText, m_arrRowInfo[nRow].strText,
                            m_nHeadWidth, fTopSkip, width-m_nHeadWidth, fRow, m_RectInsets,
                            m_Prop.m_item.get(nRow).m_dataAlignment, m_Prop.m_fontStyle, m_arrRowInfo[nRow].bResize);
                }
                break;

                case HEAD: {
                    //--->Draw background shape.
                    m_paintBack.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lHeadBackColor, m_Prop.m_alpha));
                    // HEAD mode shows only header texts, filled with header colours across the
                    // full width.
                    canvas.drawRect(0, fTopSkip, (int) width, (fTopSkip + fRow), m_paintBack);

                    //--->Draw Text
                    m_paintText.setColor((int) AxisColor.getColor(m_arrRowInfo[nRow].lHeadTextColor, m_Prop.m_alpha));
                    ObjectUtils.drawTextWithInset(canvas, m_paintText, m_arrRowInfo[nRow].strHead,
                            0, fTopSkip, width, fRow, m_RectInsets, m_Prop.m_item.get(nRow).m_headAlignment, m_Prop.m_fontStyle, m_arrRowInfo[nRow].bResize);
                }
                break;

            }

        }
    }
}
