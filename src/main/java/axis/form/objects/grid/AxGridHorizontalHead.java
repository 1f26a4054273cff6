/*
 * Lays out and draws the header band of the horizontally scrolling columns, sized to the header
 * plus the fixed rows. For an AxGridEx whose append row lies inside the fixed rows, the append
 * view height is added here. The data containers add it only in the opposite case, when that row
 * is at or below the fixed rows.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

class AxGridHorizontalHead extends FrameLayout {

	private AxBaseGrid m_pGrid = null;

	public AxGridHorizontalHead(Context context, AxBaseGrid pGrid) {
		super(context);
		m_pGrid = pGrid;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (m_pGrid instanceof AxGridEx
				&& ((AxGridEx) m_pGrid).m_bAppend
				&& ((AxGridEx) m_pGrid).m_nAppendRow < m_pGrid.m_nFixedRow) {
			// With header height 40 and 2 fixed rows of 30, the height is 40 + 60 = 100, plus the
			// append height in this branch.
			setMeasuredDimension(m_pGrid.m_nHorScrollContainerWidth,
					m_pGrid.m_nHeadTotalHeight + (m_pGrid.m_nFixedRow * m_pGrid.m_nRowTotalHeight) + ((AxGridEx) m_pGrid).m_nAppendViewHeight);
		} else {
			setMeasuredDimension(m_pGrid.m_nHorScrollContainerWidth,
					m_pGrid.m_nHeadTotalHeight
							+ (m_pGrid.m_nFixedRow * m_pGrid.m_nRowTotalHeight));
		}

		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			if (child.getVisibility() != View.GONE)
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// With no header height nothing is drawn, border lines included. Otherwise merged headers
		// cover columns m_nFixedColumn through the last one, and the border lines come afterwards
		// so they lie on top.
		if(m_pGrid.m_nHeadTotalHeight <= 0) return;
		
		// 헤더 그림
		if(m_pGrid instanceof AxGridEx &&
				((AxGridEx)m_pGrid).m_bMerge)
		{
			((AxGridEx)m_pGrid).drawHeadMerge(canvas, m_pGrid.m_nFixedColumn, m_pGrid.m_nColumnCount -1, true);
		}
		else
		{
			m_pGrid.drawHead(canvas, true);
		}

		// 바닥 줄 끝그림
		canvas.drawLine(0, m_pGrid.m_nHeadTotalHeight - 1, getWidth(), m_pGrid.m_nHeadTotalHeight - 1, m_pGrid.m_paintLine);
		// 최상단 그림
		canvas.drawLine(0, 0, getWidth(), 0, m_pGrid.m_paintLine);
		
		// 맨 앞에 안고정이면
		if(m_pGrid.m_nFixedColumn == 0)
			canvas.drawLine(0, 0, 0, m_pGrid.m_nHeadTotalHeight -1, m_pGrid.m_paintLine);
	}

}
