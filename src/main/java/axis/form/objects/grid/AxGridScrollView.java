/*
 * Scrolls the grid body vertically and turns scroll positions into grid events. The constructor
 * sets the overscroll distance from the grid's pull-to-refresh and bounce flags. overScrollBy
 * fires a pull-up click once when a non-touch scroll moves back from above the top. onTouchEvent
 * either forwards events to the touched row or snaps an overscrolled view back on release.
 * onScrollChanged clears press and selection state. At the top or bottom edge it requests more
 * data, with a 300 ms debounce. It asks the grid to redraw rows near the edges of the drawn range
 * and reports each scroll. The grid fields m_nHitPos, m_nHeaderKey and m_bVerScrolling are shared
 * with the grid and set just before events are sent.
 */
package axis.form.objects.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.ScrollView;

import axis.form.define.AxisForm;
import axis.form.util.ObjectUtils;

import java.util.Calendar;

class AxGridScrollView extends ScrollView
{
	/**
	 * The value is in dp and scaled by display density; at density 2 the limit is 200 px.
	 */
	private static final int MAX_Y_OVERSCROLL_DISTANCE = 100;
	
	private boolean m_bScrollEnable = true;
	/**
	 * Holds the time of the last top or bottom edge arrival and is used to debounce repeated edge
	 * events.
	 */
	private long m_lLineEndTime = 0;
	private AxBaseGrid m_pGrid = null;

	private int m_nMaxYOverscroll = 0;
	
	/**
	 * Allows one pull event per gesture; any touch-driven overscroll sets it back to true.
	 */
	private boolean m_bPullEnable = true;
	/**
	 * Set when a pull event fires; the next edge arrival then clears it instead of requesting
	 * data.
	 */
	private boolean m_bIsPulling = false;
	/**
	 * Holds the last overscroll delta, which onTouchEvent uses on ACTION_UP to choose the
	 * direction of the snap-back.
	 */
	private int m_nDeltaY = 0;
	
	@TargetApi(9)
	public AxGridScrollView(Context context, AxBaseGrid pGrid)
	{
		super(context);
		
		// GB(Gingerbread)에서의 오버스크롤 처리를 한다.
		if( android.os.Build.VERSION.SDK_INT >= 9 )
			setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
		
		m_pGrid = pGrid;

		// 그리드에 설정한 pull to refresh 또는 scroll bounce 효과가 설정되어 있다면 설정된다.  
		m_nMaxYOverscroll = ( m_pGrid.m_bPullToRefresh || 
							  m_pGrid.m_bScrollBounceEffect ) 
							  ? (int) (context.getResources().getDisplayMetrics().density * MAX_Y_OVERSCROLL_DISTANCE) : 0;
	}
	
	public void setScrollEnable(boolean bEnable)
	{
		m_bScrollEnable = bEnable;
	}
	
	public boolean isScrollEnable()
	{
		return m_bScrollEnable;
	}	
	
	@Override	
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		m_nDeltaY = deltaY;
		
		if( !m_pGrid.m_bPullToRefresh )
		{
			// Without pull-to-refresh this only limits vertical overscroll to m_nMaxYOverscroll,
			// which is 0 unless bounce is on.
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, m_nMaxYOverscroll, isTouchEvent);
		}

		if( isTouchEvent )
		{
			m_bPullEnable = true;
		}
		else if( m_bPullEnable && !isTouchEvent )
		{
			// Fires only during non-touch movement with positive deltaY while the view is still
			// above the top (scrollY < 0). It then clears m_bPullEnable so the event is not sent
			// again until the next touch.
			if( deltaY != 0 && 
				m_pGrid.m_bPullToRefresh &&
				deltaY > 0 &&
				scrollY < 0	)
			{
				m_pGrid.m_nHitPos = AxGridValue.HP_PULL_UP;
				ObjectUtils.eventCall(m_pGrid, AxisForm.EV_CLICK);
				m_bPullEnable = false;
				m_bIsPulling = true;
			}
		}				
		
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, m_nMaxYOverscroll, isTouchEvent);
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if( !m_pGrid.m_bPullToRefresh && 
			!m_pGrid.m_bScrollBounceEffect )
		{
			// If scrolling is disabled, super is not called and false is returned.
			boolean ret = m_bScrollEnable;
			if( m_bScrollEnable )
			{
				ret = super.onTouchEvent(ev);
				m_pGrid.m_bVerScrolling = true;
			}
			
			AxGridRow row = m_pGrid.m_pTouchedRow;
			if( row != null )
			{			
				// For example, y 200, cancel y 150, before-cancel y 120, scroll before 300 and
				// scroll now 340 give 200 - 150 + 120 - 300 + 340 = 210.
				ev.setLocation(ev.getX(), ev.getY()-row.m_fTouchCancelY+row.m_fTouchBeforeCancelY-row.m_fScrollPosYBeforeCancel+getScrollY());
				row.onTouchEvent(ev);
			}
			
			if( ev.getAction() == MotionEvent.ACTION_CANCEL ) 	
				ObjectUtils.eventCall(m_pGrid, AxisForm.EV_CANCEL);			
			
			m_pGrid.m_bVerScrolling = false;
			return ret;
		}
		
		else
		{
			final int action = ev.getAction();
			
			// On release, an overscrolled view is scrolled back to 0 or to the child's height
			// minus the view's height. The direction comes from the last overscroll delta.
			if( action == MotionEvent.ACTION_UP )
			{
				if( m_bPullEnable )
				{
					if( m_nDeltaY < 0 && getScrollY() < 0 )
						smoothScrollTo(getScrollX(), 0);
					else if( m_nDeltaY > 0 && getScrollY() > (getChildAt(0).getHeight()-getHeight()) )
						smoothScrollTo(getScrollX(), getChildAt(0).getHeight()-getHeight());
				}		
			}
			
			return super.onTouchEvent(ev);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		m_pGrid.m_bVerScrolling = true;
		
		m_pGrid.setPressed(false);
		m_pGrid.m_nPressX = -1;
		m_pGrid.m_nPressY = -1;
		
		// A cast to AxGridEx is made for any grid that is not an AxGrid. Selection is kept only
		// while a row drag is in progress.
		if( m_pGrid instanceof AxGrid || !((AxGridEx)m_pGrid).m_bRowDragged )
			m_pGrid.m_nSelectedRow = -1;				
		
		// 3-1. 스크롤이 bottom에 도착하면 다음 데이터를 요청한다.
		float scrollPos = getScrollY();			// scroll y 좌표
		float maxScrollPos = m_pGrid.m_pContainerMain.getHeight() - getHeight();	// 최대 스크롤 위치
		// During a pull or a row drag, reaching an edge does not request data; it only clears
		// m_bIsPulling.
		boolean bIsForcePressed = m_bIsPulling || ((m_pGrid instanceof AxGridEx) && ((AxGridEx)m_pGrid).m_bRowDragged);
		
		if( scrollPos == maxScrollPos )
		{
			// Edge arrivals less than LINE_END_TIMEDELAY ms apart refresh the timestamp and return
			// early, which also skips the redraw and scroll event. Arrivals at 1000, 1200 and 1600
			// ms pass, skip, and pass. When the content fits the view, 0 equals the maximum, so
			// the top test right after this returns early.
			if( Calendar.getInstance().getTimeInMillis() - m_lLineEndTime < AxGridValue.LINE_END_TIMEDELAY )
			{
				m_lLineEndTime = Calendar.getInstance().getTimeInMillis();
				m_pGrid.m_bVerScrolling = false;
				return;
			}
			
			m_lLineEndTime = Calendar.getInstance().getTimeInMillis();
			if( !bIsForcePressed )
			{
				m_pGrid.m_nHitPos = AxGridValue.HP_SCROLL_DOWN;// 그리드 아래로 스크롤
				// A pending long press uses up this edge arrival and no data is requested.
				if( m_pGrid.isLongPressed() )
				{
					m_pGrid.setLongPressed(false);
				}
				else
				{
					if( m_pGrid.m_bScrollAlwaysEnable || !m_pGrid.m_bDataBottomEnd )
					{
						m_pGrid.m_nHeaderKey = AxGridValue.HEADER_KEY_SCRDN;
						ObjectUtils.eventCall(m_pGrid, AxisForm.EV_CLICK);
					}
					else
					{				
						m_pGrid.m_nHitPos = AxGridValue.HP_NONE;
					}
				}
			}
			else
			{
				if( m_bIsPulling )
					m_bIsPulling = false;
			}
		}
		// 3-2. 스크롤이 top에 도착하면 이전 데이터를 요청한다
		if( scrollPos == 0 )
		{
			if( Calendar.getInstance().getTimeInMillis() - m_lLineEndTime < AxGridValue.LINE_END_TIMEDELAY )
			{
				m_lLineEndTime = Calendar.getInstance().getTimeInMillis();
				m_pGrid.m_bVerScrolling = false;
				return;
			}
			
			m_lLineEndTime = Calendar.getInstance().getTimeInMillis();
			if( !bIsForcePressed )
			{			
				m_pGrid.m_nHitPos = AxGridValue.HP_SCROLL_UP;
				if( m_pGrid.isLongPressed() )
				{
					m_pGrid.setLongPressed(false);
				}
				else
				{
					// A scroll-up request also needs at least one valid row.
					if( (m_pGrid.m_bScrollAlwaysEnable || !m_pGrid.m_bDataTopEnd) && m_pGrid.getValidRowCount() > 0 )
					{
						m_pGrid.m_nHeaderKey = AxGridValue.HEADER_KEY_SCRUP;
						ObjectUtils.eventCall(m_pGrid, AxisForm.EV_CLICK);
					}
					else
					{				
						m_pGrid.m_nHitPos = AxGridValue.HP_NONE;
					}
				}
			}
			else
			{
				if( m_bIsPulling )
					m_bIsPulling = false;
			}
			
		}
		
		// 그려진 Row 범위의 끝에 가까워지면 Row를 다시 그린다.
		if( getDisplayBottomRowIndex() >= m_pGrid.m_nDrawEndIndex-AxGridValue.REDRAW_OFFSET_ROWCOUNT && m_pGrid.m_nDrawEndIndex < m_pGrid.getValidRowCount()-1 ||
			getDisplayTopRowIndex() <= m_pGrid.m_nDrawStartIndex+AxGridValue.REDRAW_OFFSET_ROWCOUNT && m_pGrid.m_nDrawStartIndex > m_pGrid.m_nFixedRow )
		{
			// Redraws when the bottom visible row comes within REDRAW_OFFSET_ROWCOUNT (5) of
			// m_nDrawEndIndex and rows remain after it, or when the top comes near a start beyond
			// the fixed rows. For example, with end 50, a bottom row of 46 meets 46 >= 45.
			m_pGrid.drawRows();
		}
		
		m_pGrid.m_bVerScrolling = false;
		
		// 스크롤 후 눌려진 상태가 남지 않도록 해제한다.
		((AxBaseGrid)m_pGrid).m_bPressed = false;
		
		// Sends the grid's horizontal scroll from lu_getscrollX together with the new vertical
		// offset t.
		if( m_pGrid.getValidRowCount() > 0 )
			ObjectUtils.eventCallWithArguments(m_pGrid, AxisForm.EV_SCROLL, m_pGrid.lu_getscrollX(), t);
	}
	
	/**
	 * 현재 화면의 상단에 있는 Row의 Index를 반환한다.
	 * @return
	 */
	public int getDisplayTopRowIndex()
	{
		// The division is truncated; a scroll of 95 with rows 30 high gives 3.
		return (int)((float)getScrollY() / m_pGrid.m_nRowTotalHeight);
	}
	
	/**
	 * 현재 화면의 하단에 있는 Row의 Index를 반환한다.
	 * @return
	 */
	public int getDisplayBottomRowIndex()
	{
		// Subtracts the header and fixed rows from the grid height. For example, scroll 95, height
		// 500, header 40, row 30 and one fixed row give (95 + 500 - 70) / 30 = 17.
		return (int)((float)(getScrollY()+m_pGrid.m_nHeight-(m_pGrid.m_nHeadTotalHeight+m_pGrid.m_nRowTotalHeight*m_pGrid.m_nFixedRow)) / m_pGrid.m_nRowTotalHeight);
	}
}
