/*
 * Base for a scrolling data grid that keeps cell data apart from the views that draw it. Cell
 * values live in m_arrGridInfo, which holds one AxGridCellInfo array per row, and column settings
 * live in m_arrColumnInfo. Row views are kept in m_arrRowMain, and also in m_arrRowHor when the
 * horizontal-scroll layout is on. Data is changed right away on the calling thread, but view work
 * is wrapped in Runnables that are queued on m_runQueue and posted through m_handler, so the views
 * catch up after the data. Script-facing lu_ methods take 1-based rows and columns, while the
 * fields hold 0-based indexes. The class also builds and parses a fixed-position header string
 * used for paging and sorting, sorts rows, clears blink colors after a delay, and exchanges column
 * order text through OnObjectEvent messages.
 */
package axis.form.objects.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.AxisEvents;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.axButton;
import axis.form.objects.axImageView;
import axis.form.objects.base.axBaseLayout;
import axis.form.objects.base.axBaseObject;
import axis.form.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

abstract class AxBaseGrid extends axBaseObject
{
    /**
     * Vertical scroll view around m_pContainerMain. drawRows, lu_scrollToRow and the clear paths
     * cast it to AxGridScrollView to read the visible row range or to scroll.
     */
    AxGridScrollView m_pScrollMain = null;
	AxGridContainer m_pContainerMain = null;
	AxGridHorizontalScrollView m_pHorScrollHead = null;
	AxGridHorizontalHead m_pHorHead = null;
	AxGridHorizontalScrollView m_pHorScrollData = null;
	AxGridContainer m_pContainerHorData = null;
    ArrayList<AxGridRow> m_arrRowMain = null;   //BODY of Grid( VScrolling)
    /**
     * Row views for the horizontally scrolling part, kept index-for-index with m_arrRowMain.
     * remove() and drawRow() read the same index from both lists.
     */
    ArrayList<AxGridRow> m_arrRowHor = null;
    Context m_context = null;
    axImageView m_imageArrowLeft = null;
    axImageView m_imageArrowRight = null;
    int m_nArrowWidth = 0;
    int m_nArrowHeight = 0;
    String m_strArrowLeft = null;
    String m_strArrowRight = null;
    int m_nArrowPadding = 0;
    ArrayList<AxGridCellInfo[]> m_arrGridInfo = null;  // data storage
    AxGridColumnInfo[] m_arrColumnInfo = null; // Column info
    /**
     * Width of m_pContainerHorData, the scrollable strip that holds the non-fixed columns.
     * lu_setColumnVisible grows or shrinks it by the width of the column it shows or hides.
     */
    int m_nHorScrollContainerWidth = 0;
    /**
     * X offset where the horizontal scroll views start, just right of the fixed columns.
     * lu_setColumnVisible uses it as their left margin and sets their width to m_nWidth minus it.
     */
    int m_nHorScrollStartX = 0;
    int m_nVScrollHeight = 0;
    ArrayList<fmProperties.foLayoutProperties> m_arrOriginItems = null;
    int m_nHitPos = 0;  // HTS( HitPos) property
    int m_nValidRowCount = 0;
    int m_nColumnCount = 0;
    int m_nSelectedRow = -1;  // selected row of grid( for click event)
    int m_nSelectedColumn = -1;  // selected column of grid( for click event)
    int m_nScriptRow = -1;  // selected row given from script language
    int m_nScriptColumn = -1;  // selected column given from script language
    String m_strGridOutHeader = null;
    int m_nHeight = 0;
    int m_nWidth = 0;
    AxGridValue.GridStyle m_style = AxGridValue.GridStyle.COMBINE;
    int m_nHeadTotalHeight = 0;
    int m_nRowTotalHeight = 0;
    int m_nRowCount = 0;
    int m_nVisibleRowCount = 0;
    boolean m_bStripe = false;
    /**
     * Number of rows in each stripe band. setItemBackColor divides the row index by it to choose
     * the band color.
     */
    int m_nStripeRows = 1;
    int m_nFixedColumn = 0;
    /**
     * Rows below this index are attached to m_pView, or to m_pHorHead, instead of the scroll
     * containers. clear() uses it to pick which parent each row view is removed from.
     */
    int m_nFixedRow = 0;
    boolean m_bHorScroll = false;
    boolean m_bVerLine = true;
    boolean m_bHorLine = true;
    int m_nSelectionStyle = 0;
    float m_nFontSize = 0;
    boolean m_bInsertTop = true; // if insert top = true( set data to top)
    AxGridValue.InsertType m_addType = AxGridValue.InsertType.CLEAR;
    boolean m_bAutoSize = false;
    boolean m_bDataClean = false;
    String m_strGridOrderInfo = null; // grid order information
    String m_strInitialInfo = null;
    String m_strFormName = null;
    boolean m_bOrderInfoChanged = false;
    char[] m_arrHeaderSort;
    /**
     * Sort character for each column: '0', '1' or '2'. setGridHeader writes it at m_nHeaderColumn,
     * and getGridHeader reads it back when no one-character sort direction override is set.
     */
    int m_nHeaderColumn = 0;
    /**
     * Request key digit placed in the outgoing header. lu_setScrollUp sets 3, lu_setScrollDown
     * sets 4, and clear, clearData and setGridHeader reset it to 0. With value 6, getGridHeader
     * ignores m_strHeaderSortDirection.
     */
    int m_nHeaderKey = 0;
    int m_nLineColor = 0;  // color of RowLine &ColumnLine
    long m_lHeadLineColor = 0;
    int m_nHeadLineColor = 0;
    int[] m_arrSort;
    Paint m_paintLine = null;
    Paint m_paintBack = null;
    boolean  m_bVerScrolling = false;
    boolean  m_bHorScrolling = false;
    float m_nPressX = -1;
    float m_nPressY = -1;
    /**
     * First and last row indexes that drawRows last invalidated. remove() lowers the end index
     * when the removed row was the last one counted.
     */
    int m_nDrawStartIndex = -1;
    int m_nDrawEndIndex = -1;
    String m_strHeaderDirection = null;
    String m_strHeaderSortDirection = null;
    String m_strHeaderSortColumn = null;
    String m_strHeaderPage = null;
    String m_strHeaderSave = null;
    boolean m_bNoLocalSort = false;
    /**
     * Set by setGridHeader when flag bit 1 of header character 18 is clear and the insert type is
     * TOP or CLEAR. lu_setScrollUp only requests more data while it is false.
     */
    boolean m_bDataTopEnd = false;
    boolean m_bDataBottomEnd = false;
    axButton m_btSetting = null;  // button for grid setting
    boolean m_bHorScrollEnd = false;
    /**
     * Serial queue for view work. Callers queue a Runnable and then post m_runQueue itself to
     * m_handler, so queued work runs on the handler's thread.
     */
    AxGridQueue m_runQueue = null;
    Handler m_handler = null;
    ArrayList<Integer> m_arrScrollX = null;  // ScrollX Changing Array
    ArrayList<Integer> m_arrScrollY = null; // ScrollY Changing Array
    boolean m_bScrollAlwaysEnable = false;
    boolean m_bBlinkOn = false;
    int m_nBlinkColor = 0;
    int m_nBlinkStyle = 0;
    Handler m_handlerBlink = null;
    int m_nVerticalLineOption = 0;
    /**
     * Maps a column number to the index of the cell that holds its data in a row array.
     * getItemData reads through it and expects an entry for every column it is asked about.
     */
    HashMap<Integer, Integer> m_hashColumnOrderIndex = null;
    /**
     * Retry counter for m_handlerScroll while it waits for the container to grow tall enough.
     */
    int m_nScrollDelayCount = 0;
    /**
     * Target scroll position handed from lu_scrollToRow to m_handlerScroll. It is reset to 0 after
     * the scroll runs.
     */
    int m_nScrollPositionX = 0;
    int m_nScrollPositionY = 0;
    AxGridRow m_pTouchedRow = null;
    boolean m_bPullToRefresh = false;
    boolean m_bScrollBounceEffect = true;
    /**
     * Performs the scroll that lu_scrollToRow requests. When rows are not yet laid out far enough
     * down, it re-sends itself every 100 ms. After ten retries, about one second, it resets the
     * counter and returns without scrolling.
     */
    Handler m_handlerScroll = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Example: with a target of row 51 and 40-pixel rows, m_nScrollPositionY is 2000. If
            // the container is only 1500 pixels tall, scrolling now would stop short, so it waits.
            if( m_pContainerMain.getHeight() < m_nScrollPositionY)
            {
                if( m_nScrollDelayCount < 10)
                {
                    m_nScrollDelayCount++;
                    sendEmptyMessageDelayed(0, 100);
                }
                else
                    m_nScrollDelayCount = 0;
                return;
            }
            // The scroll runs through the shared queue so it follows any row insertion or layout
            // work already queued.
            m_runQueue.queue(new Runnable()
            {
                @Override
                public void run()
                {
                    if( m_pScrollMain != null)
                        ((AxGridScrollView) m_pScrollMain).scrollTo( m_nScrollPositionX, m_nScrollPositionY);
                    m_nScrollPositionX = 0;
                    m_nScrollPositionY = 0;
                }
            });
            m_handler.post(m_runQueue);
        }
    };

    /**
     * Builds the run queue, the handlers and the column order map. Handler() binds to the Looper
     * of the constructing thread, so the grid must be created on a thread that has one, normally
     * the UI thread.
     */
    @SuppressLint("UseSparseArrays")
    public AxBaseGrid(Context context, fmProperties.foLayoutProperties prop, Rect rectAbs)
    {
        super(context, prop, rectAbs);
        m_runQueue = new AxGridQueue();
        m_handler = new Handler();
        m_context = context;
        m_hashColumnOrderIndex = new HashMap<>();
        // Restores the background color after a blink. msg.what is 1 for a whole row and 2 for a
        // single column. msg.obj is the row's cell array, which is looked up again here so the
        // right row is found even after inserts or sorts.
        m_handlerBlink = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                try
                {
                    // indexOf matches the array object itself. If the row has since been removed,
                    // it returns -1, get(-1) throws, and the empty catch below drops the message
                    // without redrawing.
                    int nRow = m_arrGridInfo.indexOf(msg.obj);

                    switch( msg.what)
                    {
                        case 2:
                            // column blink
                            int nColumn = msg.arg2;

                            if( m_arrGridInfo != null
                                    && m_arrGridInfo.size() > nRow
                                    && nColumn >= 0
                                    && nColumn < m_nColumnCount)
                            {
                                // nSaveBackColor holds the color captured when the blink began, so
                                // this puts the cell back to its pre-blink look.
                                m_arrGridInfo.get(nRow)[nColumn].nBackColor =
                                        m_arrGridInfo.get(nRow)[nColumn].nSaveBackColor;
                                m_arrGridInfo.get(nRow)[nColumn].bBlink = false;
                                drawRow(nRow);
                            }
                            break;
                        case 1:
                            // row blink
                            if( m_arrGridInfo != null && m_arrGridInfo.size() > nRow)
                            {
                                for( int i = 0; i < m_nColumnCount; i++)
                                {
                                    m_arrGridInfo.get(nRow)[i].nBackColor
                                            = m_arrGridInfo.get(nRow)[i].nSaveBackColor;
                                    m_arrGridInfo.get(nRow)[i].bBlink = false;
                                }
                                drawRow(nRow);
                            }
                            break;
                        default:
                            break;
                    }
                }
                catch( Exception e)
                {
                }
            }
        };
    }

    /**
     * Empties the data but keeps the row views so they can be refilled. clear() instead removes
     * the row views as well. Afterwards the queued step re-measures the containers and scrolls
     * back to the top.
     */
    protected void clearData()
    {
        // data only clear function(for updating)
        if( m_handlerBlink != null)
        {
            // Pending blink restores are dropped first. Otherwise they would fire against rows
            // that are about to disappear.
            m_handlerBlink.removeMessages(2);
            m_handlerBlink.removeMessages(1);
        }
        m_nHeaderKey = 0;
        m_nValidRowCount = 0;
        // m_bDataClean is set here and not in clear(). It is not read in this class.
        m_bDataClean = true;
        for( int i = 0; i < m_arrGridInfo.size(); i++)
        {
            for( int j = 0; j < m_nColumnCount; j++ )
            {
                // Only columns with a customObjectConstructor have a customGridItem in their
                // cells, so only those cells are freed.
                if( m_arrColumnInfo[j].customObjectConstructor != null)
                    m_arrGridInfo.get(i)[j].customGridItem.free();
            }
        }
        m_arrGridInfo.clear();
        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_pView == null || m_arrRowMain == null)
                    return;
                updateGridLayout();
                if( m_pScrollMain != null)
                    m_pScrollMain.scrollTo(0, 0);
            }
        });
        m_handler.post(m_runQueue);
    }

    /**
     * Removes both the data and every row view, then re-measures the grid and scrolls to the top.
     * The catch only covers errors thrown before the Runnable is queued, because the view removal
     * runs later.
     */
    @Override
    public void clear()
    {
        // clear total data & view
        try
        {
            if( m_handlerBlink != null)
            {
                m_handlerBlink.removeMessages(2);
                m_handlerBlink.removeMessages(1);
            }
            m_nHeaderKey = 0;
            m_nValidRowCount = 0;
            for( int i = 0; i < m_arrGridInfo.size(); i++)
            {
                for( int j = 0; j < m_nColumnCount; j++ )
                {
                    if( m_arrColumnInfo[j].customObjectConstructor != null)
                        m_arrGridInfo.get(i)[j].customGridItem.free();
                }
            }
            m_arrGridInfo.clear();
            m_runQueue.queue(new Runnable()
            {
                public void run()
                {
                    if( m_pView == null)
                        return;
                    // remove all row views
                    for( int i = 0; i < m_arrRowMain.size(); i++)
                    {
                        // Fixed rows sit directly in the grid view, and in the horizontal head
                        // when horizontal scrolling is on. Other rows sit in the main container
                        // and its horizontal twin.
                        if( i < m_nFixedRow)
                        {
                            ((FrameLayout) m_pView).removeView(m_arrRowMain.get(i));
                            if( m_bHorScroll)
                                m_pHorHead.removeView(m_arrRowMain.get(i));
                        }
                        else
                        {
                            m_pContainerMain.removeView(m_arrRowMain.get( i));
                            if( m_bHorScroll)
                            {
                                // m_arrRowHor may be shorter than m_arrRowMain, so this guard
                                // keeps the loop from indexing past its end.
                                if( i < m_arrRowHor.size())
                                    m_pContainerHorData.removeView(m_arrRowHor.get(i));
                            }
                        }
                    }
                    m_arrRowMain.clear();
                    if( m_bHorScroll)
                        m_arrRowHor.clear();
                    updateGridLayout();
                    if( m_pScrollMain != null)
                        m_pScrollMain.scrollTo(0, 0);
                }
            });
            m_handler.post(m_runQueue);
        }
        catch (NullPointerException | IndexOutOfBoundsException e)
        {
        }
    }

    @Override
    public void free()
    {
        // Drops queued view work first, so no pending Runnable touches views after the superclass
        // frees them.
        m_runQueue.clear();
        super.free();
    }

    @Override
    public int getColCount() {return m_nColumnCount;}

    @Override
    public int getRowCount() {return m_nRowCount;}

    /**
     * Returns the size of the data list, not m_nValidRowCount. The two can differ while view
     * updates are still queued.
     */
    @Override
    public int getValidRowCount() {return m_arrGridInfo.size();}

    @Override
    public void insert(int row, String strData) {
        // Inserted rows blink only when the grid-wide blink flag m_bBlinkOn is on.
        insertWithBlink(row, strData, m_bBlinkOn, true);
    }

    /**
     * The data row is removed at once, while the view row is removed later on the handler thread.
     * The row index is captured by the Runnable. Indexes outside the data list are ignored.
     */
    @Override
    public void remove( int row)
    {
        if( row >= m_arrGridInfo.size() || row < 0)
            return;
        m_arrGridInfo.remove(row);
        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_pView == null)
                    return;
                ((ViewGroup) m_arrRowMain.get(row).getParent()).removeView(m_arrRowMain.get(row));
                m_arrRowMain.remove(row);
                if( m_bHorScroll)
                {
                    ((ViewGroup) m_arrRowHor.get(row).getParent()).removeView(m_arrRowHor.get(row));
                    m_arrRowHor.remove(row);
                }
                // renumber the following rows
                for( int i = row; i < m_arrRowMain.size(); i++)
                {
                    m_arrRowMain.get(i).setRow(i);
                    if( m_bHorScroll)
                        m_arrRowHor.get(i).setRow(i);
                }
                // Compares the draw end index with the valid count before the count is lowered.
                // Example: a count of 20 and an end index of 20 become 19 and 19. If the end index
                // is 15, it stays 15 and the count still becomes 19.
                if( m_nDrawEndIndex == m_nValidRowCount--)
                    m_nDrawEndIndex--;
                updateGridLayout();
            }
        });
        m_handler.post(m_runQueue);
    }

    @Override
    public void pushItemData( String strValue, int row, int col)
    {
        setItemDataWithBlink(strValue, row, col, true, m_bBlinkOn);
    }

    @Override
    public void setDomino()
    {
        for (int i = 0; i < m_nColumnCount; i++ )
        {
            int nDomino = m_arrColumnInfo[i].nDominoFrom;
            if( nDomino >= 0)
            {
                for( int j = 0; j < m_arrGridInfo.size(); j++)
                {
                    m_arrGridInfo.get(j)[i].lTextColor = m_arrGridInfo.get(j)[nDomino].lTextColor;
                    m_arrGridInfo.get(j)[i].nTextColor = m_arrGridInfo.get(j)[nDomino].nTextColor;
                }
            }
        }
        drawRows();
    }

    @Override
    public void setAllData(String strResponse)
    {
        if( m_bScrollAlwaysEnable)
            m_addType = AxGridValue.InsertType.BOTTOM;
        switch (m_addType)
        {
            case BOTTOM:
                if( strResponse != null)
                    insertWithBlink(-1, strResponse, false, true);
                break;
            case TOP:
                if( strResponse != null)
                    insertWithBlink(0, strResponse, false, true);
                break;
            case CLEAR:
                clearData();
                if( strResponse != null)
                    insertWithBlink(0, strResponse, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAllCurrentData(String strResponse)
    {
        if( m_bScrollAlwaysEnable)
            m_addType = AxGridValue.InsertType.BOTTOM;
        switch (m_addType)
        {
            case BOTTOM:
                if( strResponse != null)
                    insertWithBlink(-1, strResponse, false, false);
                break;
            case TOP:
                if( strResponse != null)
                    insertWithBlink(0, strResponse, false, false);
                break;
            case CLEAR:
                clearData();
                if( strResponse != null)
                    insertWithBlink(0, strResponse, false, false);
                break;
            default:
                break;
        }
    }


    @Override
    public String getItemData( int row, int col)
    {
        if( row < 0 || row >= m_arrGridInfo.size())
            return null;
        if( col < 0 || col >= m_nColumnCount)
            return null;
        if( m_arrColumnInfo[col].prop == null)
            return null;
        if( m_arrGridInfo.get(row) == null)
            return null;
        if( m_arrGridInfo.get(row)[col] == null)
            return null;
        // map to the column order index
        int nIndex = m_hashColumnOrderIndex.get(col);
        return m_arrGridInfo.get(row)[nIndex].strData;
    }

    @Override
    public void setItemData( String strValue, int row, int col, boolean bDraw)
    {
        // setItemDataWithBlink maps the column to its order index
        setItemDataWithBlink( strValue, row, col, bDraw, false);
    }

    @Override
    public String getGridHeader()
    {
        StringBuilder strHeader = new StringBuilder("");

        strHeader.append(String.format("%02d", m_nVisibleRowCount));
        strHeader.append(String.format("%04d", m_nRowCount));
        strHeader.append("1");
        // A one-character direction set by script wins. Otherwise 1 means insert at top and 2
        // means insert at bottom.
        if( m_strHeaderDirection != null && m_strHeaderDirection.length() == 1)
            strHeader.append(m_strHeaderDirection);
        else
        {
            if( m_bInsertTop)
                strHeader.append(1);
            else
                strHeader.append(2);
        }

        // The stored sort direction is used only when the header key is not 6. Otherwise the
        // current column's sort char from m_arrHeaderSort is used.
        if( m_nHeaderKey != 6 && m_strHeaderSortDirection != null && m_strHeaderSortDirection.length() == 1)
            strHeader.append(m_strHeaderSortDirection);
        else
            strHeader.append(m_arrHeaderSort[m_nHeaderColumn]);
        if( m_strHeaderSortColumn != null)
            strHeader.append(ObjectUtils.convertStringToNString( m_strHeaderSortColumn, 16, true));
        else
            strHeader.append(ObjectUtils.convertStringToNString("", 16, true));
        strHeader.append(""+m_nHeaderKey);
        // The page comes from script first, then from characters 19 to 22 of the last header
        // received, and otherwise "0000". The save field falls back in the same way, using
        // everything from character 23 on.
        if( m_strHeaderPage != null)
            strHeader.append(ObjectUtils.convertStringToNString(m_strHeaderPage, 4, true));
        else if( m_strGridOutHeader != null)
            strHeader.append(m_strGridOutHeader.substring(19, 23));
        else
            strHeader.append("0000");
        if( m_strHeaderSave != null)
            strHeader.append(ObjectUtils.convertStringToNString(m_strHeaderSave, 80, true));
        else if( m_strGridOutHeader != null)
            strHeader.append(m_strGridOutHeader.substring(23));
        else
            strHeader.append(ObjectUtils.convertStringToNString("", 80, true));
        return strHeader.toString();
    }

    @Override
    public void setGridHeader( String strHeader)
    {
        // insert type
        switch( strHeader.charAt(0))
        {
            case '1':
                m_addType = AxGridValue.InsertType.TOP;
                break;
            case '2':
                m_addType = AxGridValue.InsertType.BOTTOM;
                break;
            default:
                m_addType = AxGridValue.InsertType.CLEAR;
                break;
        }

        // sort information
        switch( strHeader.charAt(1))
        {
            case '1':
                m_arrHeaderSort[m_nHeaderColumn] = '1';
                break;
            case '2':
                m_arrHeaderSort[m_nHeaderColumn] = '2';
                break;
            default:
                m_arrHeaderSort[m_nHeaderColumn] ='0';
                break;
        }

        // Kept as a one-character override for getGridHeader. A blank character becomes null, so
        // the per-column sort char is used instead.
        m_strHeaderSortDirection = strHeader.substring(1, 2);
        if( m_strHeaderSortDirection.trim().length() == 0)
            m_strHeaderSortDirection = null;

        // back to default
        m_strHeaderDirection = "1";
        m_strHeaderSortColumn = null;

        m_strHeaderPage = strHeader.substring(19, 23);
        m_strHeaderSave = strHeader.substring(23);

        // data last packet setting

        if( ((byte)strHeader.charAt(18) & 2) > 0 ) // end of top( bottom last packet)
            m_bDataBottomEnd = false;
        else if( m_addType == AxGridValue.InsertType.BOTTOM ||
                m_addType == AxGridValue.InsertType.CLEAR)
            m_bDataBottomEnd = true;
        else
            m_bDataBottomEnd = false;


        if( ((byte)strHeader.charAt(18) & 1) > 0 ) // end of top( top last packet)
            m_bDataTopEnd = false;
        else if( m_addType == AxGridValue.InsertType.TOP ||
                m_addType == AxGridValue.InsertType.CLEAR)
            m_bDataTopEnd = true;
        else
            m_bDataTopEnd = false;

        // Bit 4 of the flag byte marks that local sorting is off. The flag is stored here, but
        // nothing in this class reads it.
        m_bNoLocalSort = ( ((byte)strHeader.charAt(18) & 4 ) > 0);
        m_nHeaderKey = 0;
        m_strGridOutHeader = strHeader;
    }

    @Override
    public Message getHitPos()
    {
        Message msg = new Message();

        msg.arg1 = m_nScriptRow;
        msg.arg2 = m_nScriptColumn;
        AxisEvents.evArgs args = new AxisEvents.evArgs();
        args.m_countObj = 1;
        args.m_obj = new Object[1];
        args.m_obj[0] = m_nHitPos;
        msg.obj = args;
        return msg;
    }


    public void sort( int col, boolean bSign, int bAsc)
    {
        final int nColumnIndex = col;
        final boolean bCodeSign = bSign;
        final int nAscending = bAsc;

        Comparator<AxGridCellInfo[]> comparator = new Comparator<AxGridCellInfo[]>()
        {
            @Override
            public int compare(AxGridCellInfo[] lhs, AxGridCellInfo[] rhs)
            {
                String str1;
                String str2;

                // If either row lacks the column or its display text, the pair counts as equal.
                if (lhs != null && lhs.length > nColumnIndex && lhs[nColumnIndex].strText != null &&
                        rhs != null && rhs.length > nColumnIndex && rhs[nColumnIndex].strText != null) {
                    if (bCodeSign) {
                        // Commas, plus signs and minus signs are stripped here. The sign is then
                        // restored below from the raw strData.
                        str1 = lhs[nColumnIndex].strData.replace(",", "").replace("+", "").replace("-", "").trim();
                        str2 = rhs[nColumnIndex].strData.replace(",", "").replace("+", "").replace("-", "").trim();
                        // Attribute bit 0x40 marks a column whose data starts with a sign code.
                        // For sub-attributes 64, 80, 96 and 112 (masked with 0xff0), the first
                        // character is dropped. Example: "5 1,200" becomes "1200", and its leading
                        // '5' then turns it into "-1200".
                        if ((m_arrColumnInfo[nColumnIndex].prop
                                .m_attribute & 0x40L) > 0) {
                            int nSubAttribute = (int) m_arrColumnInfo[nColumnIndex].prop.m_subAttribute
                                    & 0xff0;
                            switch (nSubAttribute) {
                                case 64:
                                case 80:
                                case 96:
                                case 112:
                                    if (ObjectUtils.isStringExist(str1))
                                        str1 = str1.trim().substring(1).trim();
                                    if (ObjectUtils.isStringExist(str2))
                                        str2 = str2.trim().substring(1).trim();
                                    break;
                            }

                            // A raw value starting with '4', '5' or '-' counts as negative. An
                            // empty value compares as 0.
                            if (ObjectUtils.isStringExist(lhs[nColumnIndex].strData)) {
                                switch (lhs[nColumnIndex].strData.trim().charAt(0)) {
                                    case '4':
                                    case '5':
                                    case '-':
                                        str1 = "-" + str1;
                                        break;
                                    default:
                                        break;
                                }

                            } else
                                str1 = "0";
                            if (ObjectUtils.isStringExist(rhs[nColumnIndex].strData)) {
                                switch (rhs[nColumnIndex].strData.trim().charAt(0)) {
                                    case '4':
                                    case '5':
                                    case '-':
                                        str2 = "-" + str2;
                                        break;
                                    default:
                                        break;
                                }

                            } else
                                str2 = "0";
                        } else {
                            if (ObjectUtils.isStringExist(lhs[nColumnIndex].strData)) {
                               if( lhs[nColumnIndex].strData.trim().charAt(0) == '-')
                                    str1 = "-" + str1;
                            }
                            else {
                                // An empty value gets the largest int when ascending and the
                                // smallest when descending, so empty cells end up last in both
                                // directions.
                                if (nAscending > 0)
                                    str1 = "2147483647";
                                else
                                    str1 = "-2147483648";
                            }

                            if (ObjectUtils.isStringExist(rhs[nColumnIndex].strData)) {
                                if( rhs[nColumnIndex].strData.trim().charAt(0) == '-')
                                    str2 = "-" + str2;
                            }
                            else {
                                if (nAscending > 0)
                                    str2 = "2147483647";
                                else
                                    str2 = "-2147483648";
                            }
                        }
                    }
                    else
                    {
                        str1 = lhs[nColumnIndex].strText.replace(",", "").replace("+", "").replace("-", "").trim();
                        str2 = rhs[nColumnIndex].strText.replace(",", "").replace("+", "").replace("-", "").trim();
                    }

                    // Values are compared numerically only when both sides parse. Otherwise a
                    // value that parses comes first, then the raw data strings are compared, with
                    // empty strings placed last.
                    if( ObjectUtils.isFloat(str1) && ObjectUtils.isFloat(str2))
                    {
                        // Both sides parse, so numbers are compared. Descending order just swaps
                        // the subtraction.
                        double l_val1 = Double.parseDouble(str1);
                        double l_val2 = Double.parseDouble(str2);
                        if( l_val1 == l_val2)
                            return 0;
                        else if( nAscending > 0)
                        {
                            if( (l_val1 - l_val2) > 0)
                                return 1;
                            else
                                return -1;
                        }
                        else
                        {
                            if( (l_val2 - l_val1) > 0)
                                return 1;
                            else
                                return -1;
                        }
                    }
                    else
                    {
                        if( ObjectUtils.isFloat(str1)) return -1;
                        if( ObjectUtils.isFloat(str2)) return 1;
                        str1 = lhs[nColumnIndex].strData;
                        str2 = rhs[nColumnIndex].strData;
                        if(ObjectUtils.isEmpty(str1)) return ObjectUtils.isEmpty(str2) ? 0 : 1;
                        if(ObjectUtils.isEmpty(str2)) return -1;

                        // The fallback compares raw strData by String.compareTo, and descending
                        // reverses the two operands.
                        if( nAscending > 0)
                            return str1.compareTo(str2);
                        else
                            return str2.compareTo(str1);
                    }
                }
                return 0;
            }
        };

        // Start sort process
        try
        {
            // Rows are copied into a 2D array for Arrays.sort, which is stable for objects, so
            // equal rows keep their order. Each sorted row array is written back only up to
            // m_nColumnCount cells, and any exception is logged and leaves the list as it was.
            AxGridCellInfo[][] gridSort = new AxGridCellInfo[m_arrGridInfo.size()][m_nColumnCount];
            for (int i=0;i<m_arrGridInfo.size();i++)
            {
                gridSort[i] = new AxGridCellInfo[m_nColumnCount];
                for( int j=0; j<m_nColumnCount; j++)
                    gridSort[i][j] = m_arrGridInfo.get(i)[j];
            }
            Arrays.sort( gridSort, comparator);
            for( int i = 0; i < m_arrGridInfo.size(); i++)
                m_arrGridInfo.set( i, gridSort[i]);
            refresh();
        }
        catch( Exception e)
        {
            Log.w("Axis", "AxBaseGrid sort Exception");
        }
    }

    public void setScrollEnable( boolean bEnable)
    {
        if( m_pScrollMain != null)
            ((AxGridScrollView)m_pScrollMain).setScrollEnable(bEnable);
        if(m_pHorScrollData != null )
            m_pHorScrollData.setScrollEnable(bEnable);
        if(m_pHorScrollHead != null )
            m_pHorScrollHead.setScrollEnable(bEnable);
    }

    public boolean isScrollEnable()
    {
        if( m_pScrollMain != null)
            return ((AxGridScrollView)m_pScrollMain).isScrollEnable();
        return false;
    }

    public void lu_setvisible( boolean bV)
    {
        setVisible( bV);
    }

    public boolean lu_getvisible()
    {
        return isVisible();
    }
    public void lu_setdata( String strData)
    {
        // Writes at the script cursor with drawing on and blinking off. The cursor is already
        // 0-based.
        setItemDataWithBlink( strData, m_nScriptRow, m_nScriptColumn, true, false);
    }
    public String lu_getdata()
    {
        return getItemData( m_nScriptRow, m_nScriptColumn);
    }

    public String lu_gettext()
    {
        // This bounds check uses m_nValidRowCount and not the list size, so rows beyond that count
        // read as null.
        if( m_nScriptColumn < 0 || m_nScriptRow < 0
                || m_nScriptColumn >= m_nColumnCount
                || m_nScriptRow >= m_nValidRowCount)
            return null;
        return m_arrGridInfo.get(m_nScriptRow)[m_nScriptColumn].strText;
    }

    public void lu_setbackgroundColor( long color)
    {
        // The cursor is 0-based, but lu_setBackColor takes 1-based numbers, hence the +1.
        lu_setBackColor( m_nScriptRow+1, m_nScriptColumn+1, color);
    }

    public long lu_getbackgroundColor()
    {
        return lu_getBackColor( m_nScriptRow+1, m_nScriptColumn+1);
    }


    public void lu_settextColor( long color)
    {
        if( m_nScriptColumn < 0 || m_nScriptRow < 0
                || m_nScriptColumn >= m_nColumnCount
                || m_nScriptRow >= m_nValidRowCount)
            return;

        // Both forms are stored: the raw long color for getters, and the int with the grid alpha
        // applied by AxisColor.getColor for drawing.
        m_arrGridInfo.get(m_nScriptRow)[m_nScriptColumn].lTextColor = color;
        m_arrGridInfo.get(m_nScriptRow)[m_nScriptColumn].nTextColor =
                (int) AxisColor.getColor( color, m_Prop.m_alpha);
        drawRow( m_nScriptRow);
    }

    public long lu_gettextColor()
    {
        if( m_nScriptColumn < 0 || m_nScriptRow < 0
                || m_nScriptColumn >= m_nColumnCount
                || m_nScriptRow >= m_nValidRowCount)
            return 0;
        return m_arrGridInfo.get(m_nScriptRow)[m_nScriptColumn].lTextColor;
    }

    public long lu_getrow()
    {

        return m_nScriptRow+1;
    }

    public void lu_setrow( long l)
    {
        // Accepts 1 to m_nValidRowCount and stores it 0-based. Example: 3 becomes row index 2.
        // Out-of-range values leave the cursor unchanged.
        if( l > 0 && l <= m_nValidRowCount)
            m_nScriptRow = (int)l-1;
    }

    public void lu_sethead( String l)
    {
        if( m_nScriptColumn < 0 || m_nScriptColumn >= m_nColumnCount)
            return;
        // Changes the header text of the cursor column. postInvalidate can be called off the UI
        // thread, so the head repaints without going through the queue.
        m_arrColumnInfo[ m_nScriptColumn].strHead = null;
        m_arrColumnInfo[ m_nScriptColumn].strHead = l;
        ((FrameLayout)m_pView).postInvalidate();
        if( m_bHorScroll)
            m_pHorHead.postInvalidate();
    }

    public String lu_gethead()
    {
        if( m_nScriptColumn < 0 || m_nScriptColumn >= m_nColumnCount)
            return null;
        return m_arrColumnInfo[m_nScriptColumn].strHead;
    }

    public long lu_gethitPos()
    {
        return m_nHitPos;
    }

    public long lu_getcolumn()
    {
        return m_nScriptColumn + 1;
    }

    public void lu_setcolumn( long l)
    {
        if( l > 0 && l <= m_nColumnCount)
            m_nScriptColumn = (int)l-1;
    }

    public long lu_getrows()
    {
        return m_arrGridInfo.size();
    }

    public long lu_getcolumns()
    {
        return m_nColumnCount;
    }

    public long lu_getaction()
    {
        // Turns the insert type back into the codes setGridHeader reads from character 0: TOP is
        // 1, BOTTOM is 2, and CLEAR is 0.
        switch( m_addType)
        {
            case TOP:
                return 1;
            case BOTTOM:
                return 2;
            default:
                return 0;
        }
    }

    public long lu_getrealTm()
    {
        if( m_bInsertTop)
            return 1;
        else
            return 2;
    }

    public String lu_getheaderDirection()
    {
        return m_strHeaderDirection;
    }
    public void lu_setheaderDirection( String direction) { m_strHeaderDirection = direction; }


    public String lu_getheaderSortDirection()
    {
        return m_strHeaderSortDirection;
    }
    public void lu_setheaderSortDirection( String sort) { m_strHeaderSortDirection = sort; }


    public String lu_getheaderSortColumn() { return m_strHeaderSortColumn; }
    public void lu_setheaderSortColumn( String column) { m_strHeaderSortColumn = column; }

    public String lu_getheaderPage()
    {
        return m_strHeaderPage;
    }
    public void lu_setheaderPage(String page) {
        m_strHeaderPage = page;
    }

    public String lu_getheaderSave()
    {
        return m_strHeaderSave;
    }
    public void lu_setheaderSave(String save) {
        m_strHeaderSave = save;
    }

    public void lu_setscrollX(int nScrollX)
    {
        if( m_bHorScroll == false || m_pHorScrollHead == null)
            return;

        if( m_arrScrollX == null)
            m_arrScrollX = new ArrayList<>();

        m_arrScrollX.add(nScrollX);
        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_arrScrollX.size() > 1)
                    m_arrScrollX.remove(0);
                else
                {
                    if( m_pHorScrollHead == null)
                        return;
                    if( m_arrScrollX.size() == 1)
                    {
                        m_pHorScrollHead.scrollTo(m_arrScrollX.get(0), 0);
                        m_arrScrollX.clear();
                    }
                }
            }
        });
        m_handler.post(m_runQueue);
    }

    public int lu_getscrollX()
    {
        if( m_bHorScroll == false || m_pHorScrollHead == null)
            return 0;
        return m_pHorScrollHead.getScrollX();
    }

    public void lu_setscrollY(int nScrollY)
    {
        if( m_pScrollMain == null)
            return;

        if( m_arrScrollY == null)
            m_arrScrollY = new ArrayList<>();

        m_arrScrollY.add(nScrollY);
        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_arrScrollY.size() > 1)
                    m_arrScrollY.remove(0);
                else
                {
                    if( m_pScrollMain == null)
                        return;
                    m_pScrollMain.scrollTo(0, m_arrScrollY.get(0));
                    m_arrScrollY.clear();
                }
            }
        });
        m_handler.post(m_runQueue);
    }

    public int lu_getscrollY()
    {
        if( m_pScrollMain == null)
            return 0;
        return m_pScrollMain.getScrollY();
    }

    public void lu_setrtsBlink( boolean b)
    {
        // Also copies the flag to every column. This overrides any per-column setting made through
        // lu_setColumnBlink.
        m_bBlinkOn = b;
        // set column blink attribute
        for( int i = 0; i < m_nColumnCount; i++)
            m_arrColumnInfo[i].bBlinkOn = m_bBlinkOn;
    }
    public boolean lu_getrtsBlink()
    {
        return m_bBlinkOn;
    }

    public void lu_setverticalLineOption( int n)
    {
        m_nVerticalLineOption = n;
        drawHead();
        drawRows();
    }
    public int lu_getverticalLineOption()
    {
        return m_nVerticalLineOption;
    }

    public void lu_setheadLineColor( long l)
    {
        m_lHeadLineColor = l;
        m_nHeadLineColor = (int)AxisColor.getColor( l, m_Prop.m_alpha);
        drawHead();
    }

    public long lu_getheadLineColor()
    {
        return m_lHeadLineColor;
    }

    public void lu_clear()
    {
        clear();
    }

    public void lu_refresh()
    {
        refresh();
    }


    public String lu_getHead( long col)
    {
        if( col <= 0 || col > m_nColumnCount)
            return null;
        return  m_arrColumnInfo[(int)col - 1].strHead;
    }

    public void lu_setHead(long col, String strHead)
    {
        if( col <= 0 || col > m_nColumnCount)
            return;
        m_arrColumnInfo[(int)col - 1].strHead = null;
        m_arrColumnInfo[(int)col - 1].strHead = strHead;
        ((FrameLayout) m_pView).postInvalidate();
        if( m_bHorScroll)
            m_pHorHead.postInvalidate();
    }

    public long lu_getBackColor( long row, long col)
    {
        if( row <= 0 || row > m_arrGridInfo.size() ||
                col <= 0 || col > m_nColumnCount)
            return 0;
        return m_arrGridInfo.get((int)row-1)[(int)col-1].lBackColor;
    }

    public void lu_setBackColor( long row, long col, long l)
    {
        if( row <= 0 || row > m_arrGridInfo.size() ||
                col <= 0 || col > m_nColumnCount)
            return;
        int nFixedRow = (int)row - 1;
        m_arrGridInfo.get(nFixedRow)[(int)col-1].lBackColor = l;
        m_arrGridInfo.get(nFixedRow)[(int)col-1].nBackColor =
                (int)AxisColor.getColor(l, m_Prop.m_alpha);
        drawRow( nFixedRow);
    }

    public long lu_getTextColor( long row, long col)
    {
        if( row <= 0 || row > m_arrGridInfo.size() ||
                col <= 0 || col > m_nColumnCount)
            return 0;
        return m_arrGridInfo.get((int)row-1)[(int)col-1].lTextColor;
    }

    public void lu_setTextColor( long row, long col, long l)
    {
        if( row <= 0 || row > m_arrGridInfo.size() ||
                col <= 0 || col > m_nColumnCount)
            return;
        int nFixedRow = (int)row - 1;
        m_arrGridInfo.get(nFixedRow)[(int)col-1].lTextColor = l;
        m_arrGridInfo.get(nFixedRow)[(int)col-1].nTextColor =
                (int)AxisColor.getColor(l, m_Prop.m_alpha);
        drawRow( nFixedRow);
    }


    public String lu_getGridData(long row, long col)
    {
        return getItemData( (int)row-1, (int)col-1);
    }

    public void lu_setGridData( long row, long col, String strData)
    {
        setItemDataWithBlink(strData, (int) row - 1, (int) col - 1, true, false);
    }

    public boolean lu_isColumnVisible( long col)
    {
        if( col <= 0 || col > m_nColumnCount)
            return false;
        return m_arrColumnInfo[(int)col-1].bVisible;
    }

    public void lu_setColumnVisible( long col, boolean bVisible)
    {
        if( col <= 0 || col > m_nColumnCount)
            return;
        float fChange = 0;
        int nTotal = 0;
        // check current status.
        if( bVisible)
        {
            if( m_arrColumnInfo[(int)col-1].bVisible ||
                    m_arrColumnInfo[(int)col - 1].fWidth <= 0)
                return;
            m_arrColumnInfo[(int)col-1].bVisible = true;
            fChange = m_arrColumnInfo[(int)col - 1].fWidth;
            // A non-fixed column (col above m_nFixedColumn) changes the scrollable strip width,
            // and the shift runs through the last column. A fixed column moves the scroll start
            // instead and shifts only the fixed columns.
            if( m_bHorScroll &&
                    m_nFixedColumn < col)
            {
                m_nHorScrollContainerWidth += (int) m_arrColumnInfo[(int)col - 1].fWidth;
                nTotal = m_nColumnCount - 1;
            }
            else
            {
                m_nHorScrollStartX +=
                        m_arrColumnInfo[(int) col - 1].fWidth;
                nTotal = m_nFixedColumn - 1;
            }
        }
        else
        {
            if( m_arrColumnInfo[(int)col-1].bVisible == false)
                return;
            m_arrColumnInfo[(int)col-1].bVisible = false;
            fChange = -1 * m_arrColumnInfo[(int)col - 1].fWidth;
            if( m_bHorScroll &&
                    m_nFixedColumn < col)
            {
                m_nHorScrollContainerWidth -= (int) m_arrColumnInfo[(int)col - 1].fWidth;
                nTotal = m_nColumnCount - 1;
            }
            else
            {
                m_nHorScrollStartX -=
                        m_arrColumnInfo[(int)col - 1].fWidth;
                nTotal = m_nFixedColumn - 1;
            }
        }
        // update left position
        for(int i = (int)col; i <= nTotal; i++)
            m_arrColumnInfo[i].fLeft += fChange;

        if( m_pView == null)
            return;

        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_pView == null)
                    return;
                // update main layout & all grid layout
                ((FrameLayout) m_pView).invalidate();

                if( m_bHorScroll)
                {
                    FrameLayout.LayoutParams container = (FrameLayout.LayoutParams)
                            m_pContainerHorData.getLayoutParams();
                    // The strip, both horizontal scroll views and the head are resized so they
                    // match the new start offset and strip width.
                    container.width = m_nHorScrollContainerWidth;
                    m_pContainerHorData.setLayoutParams(container);
                    // scroll container
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)
                            m_pHorScrollHead.getLayoutParams();
                    p.leftMargin = m_nHorScrollStartX;
                    p.width = m_nWidth - m_nHorScrollStartX;
                    m_pHorScrollHead.setLayoutParams(p);
                    FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams)
                            m_pHorScrollData.getLayoutParams();
                    pp.leftMargin = m_nHorScrollStartX;
                    pp.width = m_nWidth - m_nHorScrollStartX;
                    m_pHorScrollData.setLayoutParams(pp);
                    // head
                    FrameLayout.LayoutParams head = (FrameLayout.LayoutParams)
                            m_pHorHead.getLayoutParams();
                    head.width = m_nHorScrollContainerWidth;
                    m_pHorHead.setLayoutParams(head);
                    // if there is no space, scrollX = 0
                    if (m_nHorScrollContainerWidth + m_nHorScrollStartX  < m_nWidth)
                        m_pHorScrollHead.scrollTo(0, 0);
                    m_pHorHead.invalidate();

                    // if there is data area
                    if (m_imageArrowLeft != null)
                    {
                        Rect rectImage = m_imageArrowLeft.getRect(false);
                        rectImage.left = m_nHorScrollStartX + m_nArrowPadding;
                        m_imageArrowLeft.setRect(rectImage);
                    }
                    if (m_imageArrowRight != null)
                    {
                        Rect rectImage = m_imageArrowRight.getRect(false);
                        rectImage.right = m_nWidth -m_nArrowPadding;
                        m_imageArrowRight.setRect(rectImage);
                    }
                    // When everything fits, both arrows are hidden. Otherwise only the right arrow
                    // is made visible.
                    if ((m_nHorScrollStartX + m_nHorScrollContainerWidth) <= m_nWidth)
                    {
                        if (m_imageArrowLeft != null)
                            m_imageArrowLeft.setVisible(false);
                        if (m_imageArrowRight != null)
                            m_imageArrowRight.setVisible(false);
                    }
                    else
                    {
                        if (m_imageArrowRight != null)
                            ((axImageView) m_imageArrowRight).setVisible(true);
                    }
                }
                drawRows();
            }
        });
        m_handler.post(m_runQueue);
    }

    public String lu_getColumnName( long col)
    {
        if( col <= 0 || col > m_nColumnCount)
            return null;
        return m_arrColumnInfo[(int)col-1].prop.m_name;
    }

    public void lu_insertRow( long row, String strData)
    {
        // Converts a 1-based row to 0-based. 0 and negative values pass through unchanged.
        // Example: 1 and 0 both become 0, and -1 stays -1.
        if( row > 0)
            row = row - 1;
        insert((int) row, strData);
    }

    public void lu_removeRow( long row)
    {
        // Converts to 0-based. remove() ignores rows outside the data.
        remove( (int)row - 1);
    }

    public void lu_setDataPosition(int nPosition)
    {
        switch( nPosition)
        {
            case 0: // clear
                m_addType = AxGridValue.InsertType.CLEAR;
                break;
            case 1 : // top
                m_addType = AxGridValue.InsertType.TOP;
                break;
            // Falling through into default is harmless, because default only breaks.
            case 2 : // bottom
                m_addType = AxGridValue.InsertType.BOTTOM;
            default:
                break;
        }
    }

    public void lu_scrollToRow( long lRow)
    {
        if( m_pScrollMain == null)
            return;
        // Target Y is the row's top edge. Example: row 11 with 40-pixel rows gives 400.
        m_nScrollPositionY = (int)(lRow-1)*m_nRowTotalHeight;

        // If the container is still shorter than the target, the first check is delayed 100 ms.
        // Otherwise the handler runs at once.
        if( m_pContainerMain.getHeight() < m_nScrollPositionY)
            m_handlerScroll.sendEmptyMessageDelayed(0, 100);
        else
            m_handlerScroll.sendEmptyMessage(0);
    }
    /**
     * @brief Run filter
     * @param   filterSymbol - symbol name
     *                           filterValue - filter value
     *                           filterOperator - operator
     * @return void
     */
    public void lu_setFilter(String filterSymbol, String filterValue, int filterOperator)
    {
        this.filterSymbol = null;
        // Only the three filter fields are stored here. No rows are filtered in this class.
        this.filterSymbol = filterSymbol;
        this.filterValue = null;
        this.filterValue = filterValue;
        this.filterOperator = filterOperator;
    }

    /**
     * @brief Clear filter
     * @return void
     */
    public void lu_clearFilter()
    {
        this.filterSymbol = null;
        this.filterValue = null;
        this.filterOperator = 0;
    }

    public void lu_setScrollEnd( boolean b)
    {
        // When on, setAllData and setAllCurrentData force BOTTOM inserts, and the scroll up and
        // down header keys are set whatever the end flags say.
        m_bScrollAlwaysEnable = b;
    }

    public void lu_setBlinkColor( long l)
    {
        m_nBlinkColor = (int) AxisColor.getColor( l, m_Prop.m_alpha);
    }

    public void lu_blink( long row)
    {
        // A blink color of 0 turns row blinking off.
        if( m_nBlinkColor == 0)
            return;
        int nRow = (int)row - 1;
        if( nRow < 0 || nRow >= m_arrGridInfo.size())
            return;

        AxGridCellInfo info;
        for( int i = 0; i < m_nColumnCount; i++)
        {
            info = m_arrGridInfo.get(nRow)[i];
            // The original color is saved only if the cell is not already blinking. Otherwise a
            // second blink would save the blink color as the color to restore.
            if( info.bBlink == false)
            {
                info.nSaveBackColor = info.nBackColor;
                info.nBackColor = m_nBlinkColor;
                info.bBlink = true;
            }
        }
        drawRow( nRow);
        // set blinking to false
        Message blink = new Message();
        blink.what = 1;
        blink.arg1 = nRow; // row index
        // Sends the row array, not just its index, so the restore still finds the row after
        // inserts or sorts move it.
        blink.obj = m_arrGridInfo.get(nRow);
        m_handlerBlink.sendMessageDelayed(blink, 500);
    }


    public void lu_setColumnInsets( long col, int top, int left, int bottom, int right)
    {
        if ( col > 0 && col <= m_nColumnCount )
        {
            // Android's Rect takes left, top, right, bottom. The converted rect is then scaled by
            // the shared layout.
            Rect rect = new Rect(left, top, right, bottom);
            m_arrColumnInfo[(int)col-1].rectInset = AxisLayout.sharedLayout().convertToRect( rect);
            drawHead();
            drawRows();
        }
    }

    public void lu_setArrowImage( String strLeft, String strRight, int nWidth, int nHeight, int nPadding)
    {
        m_strArrowLeft = null;
        m_strArrowLeft = strLeft;
        m_strArrowRight = null;
        m_strArrowRight = strRight;
        // Values are converted to screen units by the shared layout. A width or height of 0 or
        // less keeps the previous size.
        m_nArrowPadding = (int) AxisLayout.sharedLayout().convertToWidth(nPadding);
        if( nWidth > 0)
            m_nArrowWidth = (int) AxisLayout.sharedLayout().convertToWidth(nWidth);
        if( nHeight > 0)
            m_nArrowHeight = (int) AxisLayout.sharedLayout().convertToHeight(nHeight);
        // When the view already exists, the arrow image views are rebuilt so the new images and
        // sizes take effect.
        if( m_pView != null)
        {
            // remove & change arrow imageview
            ((AxGridView)m_pView).removeArrowImageView();
            ((AxGridView)m_pView).addArrowImageView();
        }
    }

    public void lu_setHeadFontStyle( int i)
    {
        for( int j = 0; j < m_nColumnCount; j++)
            m_arrColumnInfo[j].nHeadFontStyle = i;
        drawHead();
    }

    public void lu_setDataFontStyle( int i)
    {
        for( int j = 0; j < m_nColumnCount; j++)
            m_arrColumnInfo[j].nDataFontStyle = i;
        drawRows();
    }

    public void lu_setColumnBlink( long col, boolean bBlinkOn)
    {
        if ( col > 0 && col <= m_nColumnCount )
        {
            m_arrColumnInfo[(int)col-1].bBlinkOn = bBlinkOn;
        }
    }

    public void lu_setOrderInfo( String strOrderInfo)
    {
        // Passes bForce false, so an empty or unchanged order string is ignored.
        setGridOrderInfo( strOrderInfo, false);
    }

    public String lu_getOrderInfo( boolean bInitial)
    {
        if( bInitial)
            return m_strInitialInfo;
        else
            return m_strGridOrderInfo;
    }

    /*
	Protected Functions
	 */

    protected void drawHead()
    {
        // Queued so it runs after pending data or layout work. The horizontal head is invalidated
        // as well when it exists.
        if( m_pView == null)
            return;
        // Head area
        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if( m_pView == null)
                    return;
                if( m_bHorScroll)
                    m_pHorHead.invalidate();
                ((axBaseLayout)m_pView).invalidate();
            }
        });
        m_handler.post(m_runQueue);
    }

    public void drawRow( final int nRow)
    {
        // Checked once here and again when the Runnable runs, because rows may be removed between
        // queueing and running.
        if( m_pView == null  || m_arrRowMain == null
                || nRow < 0 || nRow >= m_arrRowMain.size())
            return;

        m_runQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                // row draw
                if( m_arrRowMain == null || m_arrRowMain.size() <= nRow)
                    return;
                if( m_bHorScroll)
                {
                    m_arrRowHor.get(nRow).invalidate();
                }
                m_arrRowMain.get(nRow).invalidate();
            }
        });
        m_handler.post(m_runQueue);
    }


    protected void drawRows()
    {
        // draw rows ( only visible area
        m_nDrawStartIndex = ((AxGridScrollView)m_pScrollMain).getDisplayBottomRowIndex()-50;
        m_nDrawEndIndex = ((AxGridScrollView)m_pScrollMain).getDisplayTopRowIndex()+50;
        if (m_nDrawStartIndex < 0)
            m_nDrawStartIndex = 0;
        if (m_nDrawEndIndex >= m_arrRowMain.size())
            m_nDrawEndIndex = m_arrRowMain.size()-1;
        for (int row = m_nDrawStartIndex; row <= m_nDrawEndIndex; row++)
            drawRow(row);
    }

    protected void setItemColor( AxGridCellInfo info, int nRow, int col)
    {
        if( info == null || m_arrColumnInfo[col].prop == null)
            return;
        setItemTextColor(info, nRow, col);
        setItemBackColor(info, nRow, col);
    }

    protected void setItemTextColor( AxGridCellInfo info, int row, int col)
    {
        if( info == null || m_arrColumnInfo[col].prop == null)
            return;
        // font color.
        info.lTextColor = ObjectUtils.getOutputColor(info.strData, m_arrColumnInfo[col].prop);
        info.nTextColor = (int)AxisColor.getColor(info.lTextColor, m_Prop.m_alpha);

        // Domino check ( must come later.)
        if( m_arrColumnInfo[col].nDominoTo >= 0 &&
                m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoTo] != null)
        {
            m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoTo].lTextColor = info.lTextColor;
            m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoTo].nTextColor = info.nTextColor;
        }
        if( m_arrColumnInfo[col].nDominoFrom >= 0  &&
                m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoFrom] != null)
        {
            info.lTextColor = m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoFrom].lTextColor;
            info.nTextColor = m_arrGridInfo.get(row)[m_arrColumnInfo[col].nDominoFrom].nTextColor;
        }
    }

    protected void setItemBackColor( AxGridCellInfo info, int nRow, int col)
    {
        if( info == null || m_arrColumnInfo[col].prop == null)
            return;

        // Set background color
        info.lBackColor = m_arrColumnInfo[col].prop.m_paintColor;
        info.nBackColor = (int)AxisColor.getColor(m_arrColumnInfo[col].prop.m_paintColor, m_Prop.m_alpha);

        if( m_bStripe)
        {
            // Example: with 2 stripe rows, rows 0 and 1 are band 0 and get m_sTextColor, while
            // rows 2 and 3 are band 1 and get m_textColor.
            if ( m_nStripeRows > 0 && (nRow/m_nStripeRows)%2 == 1)
            {
                info.lBackColor = m_Prop.m_textColor;
                info.nBackColor = (int)AxisColor.getColor( m_Prop.m_textColor, m_Prop.m_alpha);
            }
            else
            {
                info.lBackColor = m_Prop.m_sTextColor;
                info.nBackColor = (int)AxisColor.getColor( m_Prop.m_sTextColor, m_Prop.m_alpha);
            }
        }
        // Empty data keeps the base or stripe color. charAt(0) below needs at least one character
        // after trim.
        if( ObjectUtils.isEmpty(info.strData)) // set to normal
            return ;
        char cSign = info.strData.trim().charAt(0);

        // up/down background color by sign
        if ( 80 == ((int) m_arrColumnInfo[col].prop.m_subAttribute
                    & 0xff0) )
        {
            switch (cSign) {
                case '1':
                    info.lBackColor = m_arrColumnInfo[col].prop.m_upColor;
                    info.nBackColor = (int) AxisColor.getColor(m_arrColumnInfo[col].prop.m_upColor, m_Prop.m_alpha);
                    break;
                case '4':
                    info.lBackColor = m_arrColumnInfo[col].prop.m_downColor;
                    info.nBackColor = (int) AxisColor.getColor(m_arrColumnInfo[col].prop.m_downColor, m_Prop.m_alpha);
                    break;
            }
        }
    }

    protected String getFormName()
    {
        Message msg = new Message();
        msg.what = 143;

        OnObjectEvent( msg, this);
        return (String)msg.obj;
    }

    protected void saveGridOrderInfo()
    {
        Message msg = new Message();
        msg.what = 140;
        AxisEvents.evArgs args = new AxisEvents.evArgs();

        args.m_countObj = 5;
        args.m_obj = new Object[ 5];
        args.m_obj[0] = 2;
        args.m_obj[1] = "GRID";
        args.m_obj[2] = m_strFormName;
        args.m_obj[3] = m_Prop.m_name;
        args.m_obj[4] = m_strGridOrderInfo;
        msg.obj = args;
        OnObjectEvent( msg, this);

        msg = new Message();
        msg.what = 140;
        args = new AxisEvents.evArgs();
        args.m_countObj = 5;
        args.m_obj = new Object[ 5];
        args.m_obj[0] = 2;
        args.m_obj[1] = "GRID";
        args.m_obj[2] = m_strFormName;
        args.m_obj[3] = m_Prop.m_name + "INIT";
        args.m_obj[4] = m_strInitialInfo;
        msg.obj = args;
        OnObjectEvent( msg, this);
    }

    protected boolean setGridOrderInfo( String strOrderInfo, boolean bForce)
    {
        if( bForce == false)
        {
            if( ObjectUtils.isEmpty(strOrderInfo ) ||
                    strOrderInfo.equals(m_strGridOrderInfo))
                return false;
        }
        m_strGridOrderInfo = strOrderInfo;
        return true;
    }

    /**
     * @brief get order info
     * @return Order info
     */
    protected String getGridOrderInfo( boolean bInitial)
    {
        Message msg = new Message();
        msg.what = 141;
        AxisEvents.evArgs args = new AxisEvents.evArgs();

        args.m_countObj = 4;
        args.m_obj = new Object[ 4 ];
        args.m_obj[0] = 2;
        args.m_obj[1] = "GRID";
        args.m_obj[2] = m_strFormName;
        args.m_obj[3] = ( bInitial?(m_Prop.m_name + "INIT"):(m_Prop.m_name) );
        msg.obj = args;
        OnObjectEvent( msg, this);
        if( msg.obj != null && msg.obj instanceof String)
            return (String)msg.obj;
        return null;
    }

    protected void updateGridLayout()
    {
        //set container
        m_pContainerMain.measure(0, 0);
        // hor scroll
        if( m_bHorScroll)
        {
            m_pHorScrollData.measure(0, 0);
            m_pContainerHorData.measure(0, 0);
        }
    }

    /**
     * @brief check view attached to parent view
     * @param view the target view to remove
     * @return void
     */
    protected void removeViewFromParent( View view)
    {
        // A null view, or one with no parent, is left as it is.
        if( view == null)
            return;
        ViewGroup parent = (ViewGroup)view.getParent();
        if( parent != null)
            parent.removeView(view);
    }

    /*
     *******************************************************************************
     * Override functions
     *******************************************************************************/

    @Override
    public View getView()
    {
        // check form info( each grid)
        m_strFormName = getFormName();
        if( !m_strInitialInfo.equals(getGridOrderInfo(true)))
            return super.getView();

        // set order information.
        m_strGridOrderInfo = getGridOrderInfo( false);
        if( m_strGridOrderInfo != null)
            setGridOrderInfo( m_strGridOrderInfo, true);

        return super.getView();
    }

    public void lu_sort( int col, int bAsc)
    {
        // Converts the 1-based column and sorts by display text. lu_sortWithSign below sorts by
        // data with the sign rules instead.
        sort( col-1, false, bAsc);
    }

    public void lu_sortWithSign( int col, int bAsc)
    {
        sort( col-1, true, bAsc);
    }

    public void lu_setScrollDown()
    {
        // Key 4 asks for data below. It is set only while more data below is expected or the
        // scroll-always flag is on.
        if( m_bScrollAlwaysEnable || m_bDataBottomEnd == false)
            m_nHeaderKey = 4; // change header
    }

    public void lu_setScrollUp()
    {
        // Key 3 asks for data above, with the same gating on the top end flag.
        if( m_bScrollAlwaysEnable || m_bDataTopEnd == false)
            m_nHeaderKey = 3; // change header
    }

    boolean isPressed()
    {
        return m_bPressed;
    }

    void setPressed(boolean pressed)
    {
        m_bPressed = pressed;
    }

    boolean isLongPressed()
    {
        return m_bLongPressed;
    }

    void setLongPressed(boolean longPressed)
	{
		m_bLongPressed = longPressed;
	}

    /**
     * Hook for drawing the header on a canvas. It does nothing here.
     */
    protected void drawHead( Canvas canvas, boolean bDraw) {}

    @Override
    public int getGridHeaderLength()
    {
        // Fixed length reported for the grid header string.
        return 103;
    }

    /**
     * Hook for subclasses. It returns -1 and changes nothing here.
     */
    protected int insertData( int row, String strData, boolean bInsert, boolean bEqualCheck)
    {
        return -1;
    }

    /**
     * Hook for inserting rows with an optional blink. It does nothing here, so insert and
     * setAllData depend on a subclass.
     */
    protected void insertWithBlink( int row, String strData, boolean bBlink, boolean bInsert) {}

    /**
     * Hook for setting one cell. setItemData, pushItemData and the lu_ setters all route through
     * it.
     */
    protected void setItemDataWithBlink(String strValue, int nRow, int nColumn, boolean bDraw, boolean bBlink) {}

}
