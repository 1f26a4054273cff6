/*
 * Serves as either the data area or the header of a grid's scrolling columns, and keeps the two in
 * step. A horizontal scroll in either one scrolls its peer to the same X, updates the header's
 * arrow images, clears the grid's pressed and selected-row state and fires EV_SCROLL. In the data
 * role, touches are also forwarded with an adjusted Y to the grid's touched row. Sizes come from
 * the owning AxBaseGrid's width, start X and row metrics.
 */
package axis.form.objects.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import axis.form.define.AxisForm;
import axis.form.objects.axImageView;
import axis.form.util.ObjectUtils;

class AxGridHorizontalScrollView extends HorizontalScrollView {

	private boolean m_bScrollEnable = true;
	private AxBaseGrid m_pGrid = null;
	protected AxGridValue.HorScrollType m_scrollType;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public AxGridHorizontalScrollView(Context context,
			AxGridValue.HorScrollType type, AxBaseGrid pGrid) {
		super(context);
		m_pGrid = pGrid;
		m_scrollType = type;

		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);

		// Level 9 is GINGERBREAD, the level named in @TargetApi, where setOverScrollMode first
		// exists.
		if (Build.VERSION.SDK_INT >= 9)
			setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	public void setScrollEnable(boolean enable) {
		m_bScrollEnable = enable;
	}

	public boolean isScrollEnable() {
		return m_bScrollEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When scrolling is off, the event never reaches the scroll view and false is returned,
		// but row forwarding and cancel handling below still run.
		boolean ret = m_bScrollEnable;
		if (m_bScrollEnable)
			ret = super.onTouchEvent(ev);

		// 데이터 영역이면 터치된 행에 이벤트를 보정해서 전달한다
		if (m_scrollType == AxGridValue.HorScrollType.DATA) {
			AxGridRow pRow = m_pGrid.m_pTouchedRow;
			if (pRow != null) {
				// The event is changed in place after super has handled it. For example, Y 100,
				// cancel Y 100, pre-cancel Y 80, pre-cancel scroll 0 and current scroll 0 give 100
				// - 100 + 80 - 0 + 0 = 80.
				ev.setLocation(
						ev.getX(),
						ev.getY() - pRow.m_fTouchCancelY
								+ pRow.m_fTouchBeforeCancelY
								- pRow.m_fScrollPosYBeforeCancel
								+ getScrollY());
				m_pGrid.m_pTouchedRow.onTouchEvent(ev);
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_CANCEL)// cancel call 일 때 처리.
			ObjectUtils.eventCall(m_pGrid, AxisForm.EV_CANCEL);
		return ret;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;

		// 가로 스크롤 영역 가로 계산
		width = m_pGrid.m_nWidth - m_pGrid.m_nHorScrollStartX - 1;
		
		boolean bEx = m_pGrid instanceof AxGridEx ? true : false;

		switch (m_scrollType) {
		case DATA:
			if (m_pGrid.m_nValidRowCount == 0)
				height = 0;
			else {
				height = (m_pGrid.m_nRowTotalHeight * (m_pGrid.m_nValidRowCount - m_pGrid.m_nFixedRow));
				if(bEx && ((AxGridEx)m_pGrid).m_bAppend && ((AxGridEx)m_pGrid).m_nAppendRow >= m_pGrid.m_nFixedRow)
				{
					height +=  ((AxGridEx)m_pGrid).m_nAppendViewHeight;
				}
			}
			break;
		case HEAD:
			height = m_pGrid.m_nHeadTotalHeight + (m_pGrid.m_nFixedRow * m_pGrid.m_nRowTotalHeight);
			
			// The header counts the append view only when its row lies inside the fixed rows,
			// matching AxGridHorizontalHead.
			if(bEx && ((AxGridEx)m_pGrid).m_bAppend && ((AxGridEx)m_pGrid).m_nAppendRow < m_pGrid.m_nFixedRow)
				height += ((AxGridEx)m_pGrid).m_nAppendViewHeight;
			break;
		}
		setMeasuredDimension(width, height);

		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			if (child.getVisibility() != View.GONE)
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		// An unchanged X means only the vertical position moved, so the horizontal scroll is
		// marked ended and the method returns without syncing or firing EV_SCROLL.
		if (l == oldl) {
			m_pGrid.m_bHorScrollEnd = true;
			return;
		} else {
			if (m_pGrid.m_bHorScrollEnd) {
				m_pGrid.m_bHorScrollEnd = false;
			}
		}

		m_pGrid.m_bHorScrolling = true;

		switch (m_scrollType) {
		case DATA:
			AxGridHorizontalScrollView scrlHead = m_pGrid.m_pHorScrollHead;
			// The peer's scrollTo runs its own onScrollChanged, which asks this view to go to the
			// X it already has; View.scrollTo treats that as no change, which ends the
			// back-and-forth.
			scrlHead.scrollTo(getScrollX(), scrlHead.getScrollY());
			break;
		case HEAD:
			AxGridHorizontalScrollView scrlData = m_pGrid.m_pHorScrollData;

			axImageView arrowLeft = m_pGrid.m_imageArrowLeft;
			axImageView arrowRight = m_pGrid.m_imageArrowRight;

			scrlData.scrollTo(getScrollX(), scrlData.getScrollY());
			if (getScrollX() > 0)
				arrowLeft.setVisible(true);
			else
				arrowLeft.setVisible(false);

			// With header width 800 and view width 379, the right arrow shows while X is below
			// 420.
			if (getScrollX() < m_pGrid.m_pHorHead.getWidth() - getWidth() - 1)
				arrowRight.setVisible(true);
			else
				arrowRight.setVisible(false);
			break;
		default:
			break;
		}

		m_pGrid.m_bHorScrolling = false;
		((AxBaseGrid) m_pGrid).m_bPressed = false;
		m_pGrid.m_nSelectedRow = -1;

		ObjectUtils.eventCallWithArguments(m_pGrid, AxisForm.EV_SCROLL, m_pGrid.lu_getscrollX(), m_pGrid.lu_getscrollY());

	}

}
