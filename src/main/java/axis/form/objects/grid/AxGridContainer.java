/*
 * Sizes the scrollable content of a grid from the owning AxBaseGrid's row metrics, acting as
 * either the vertical or the horizontal container, then measures the visible children with the
 * incoming specs. Height covers the non-fixed rows plus one pixel. The append view height is added
 * when the grid is an AxGridEx whose append row is at or below the fixed rows. The measured height
 * never falls below the grid's vertical viewport height.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class AxGridContainer extends FrameLayout {

	protected AxGridValue.DataType m_type = AxGridValue.DataType.VERTICAL;
	protected AxGridValue.GridType m_gridType = AxGridValue.GridType.Grid;
	protected AxBaseGrid m_pGrid = null;

	public AxGridContainer(Context context, AxBaseGrid pGrid,
			AxGridValue.DataType type, AxGridValue.GridType gridType) {
		super(context);
		m_type = type;
		m_gridType = gridType;
		m_pGrid = pGrid;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;

		switch (m_type) {
		// Only the vertical container touches the main scroll view's scrollbar: off when the
		// height is within 1 pixel of m_nVScrollHeight, on when taller, and left as it was when
		// shorter.
		case VERTICAL:
			// 세로 스크롤 영역 가로 계산
			width = m_pGrid.m_nWidth - 1;
			// 세로 스크롤 영역 세로 계산
			if (m_pGrid.m_nValidRowCount == 0) {
				height = 0;
			} else {
				// The AxGridEx casts happen only when gridType is GridEx, so that type must match
				// a grid that really is an AxGridEx.
				if (m_gridType == AxGridValue.GridType.GridEx
						&& ((AxGridEx) m_pGrid).m_bAppend
						&& ((AxGridEx) m_pGrid).m_nAppendRow >= m_pGrid.m_nFixedRow) {
					// With row height 30, 10 valid rows, 2 fixed rows and append height 50, this
					// gives 30*8 + 1 + 50 = 291.
					height = (m_pGrid.m_nRowTotalHeight * (m_pGrid.m_nValidRowCount - m_pGrid.m_nFixedRow))
							+ 1
							+ ((AxGridEx) m_pGrid).m_nAppendViewHeight;
				} else
					height = (m_pGrid.m_nRowTotalHeight * (m_pGrid.m_nValidRowCount - m_pGrid.m_nFixedRow)) + 1;
			}

			// 스크롤 여부 처리
			if (Math.abs(height - m_pGrid.m_nVScrollHeight) < 1)
				m_pGrid.m_pScrollMain.setVerticalScrollBarEnabled(false);
			else if (height > m_pGrid.m_nVScrollHeight)
				m_pGrid.m_pScrollMain.setVerticalScrollBarEnabled(true);
			break;
		case HORIZONTAL:
			// 가로 스크롤 영역 가로 계산
			width = m_pGrid.m_nHorScrollContainerWidth - 1;
			// 가로 스크롤 영역 세로 계산
			if (m_pGrid.m_nValidRowCount == 0) {
				height = 0;
			} else {
				if (m_gridType == AxGridValue.GridType.GridEx
						&& ((AxGridEx) m_pGrid).m_bAppend
						&& ((AxGridEx) m_pGrid).m_nAppendRow >= m_pGrid.m_nFixedRow) {
					height = 1
							+ ((m_pGrid.m_nRowTotalHeight * (m_pGrid.m_nValidRowCount - m_pGrid.m_nFixedRow)) + ((AxGridEx) m_pGrid).m_nAppendViewHeight);
				} else
					height = 1 + (m_pGrid.m_nRowTotalHeight * (m_pGrid.m_nValidRowCount - m_pGrid.m_nFixedRow));
			}
			break;
		}

		// An empty grid measures 0 above, so the height falls back to m_nVScrollHeight.
		setMeasuredDimension(width, Math.max(m_pGrid.m_nVScrollHeight, height));

		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			if (child.getVisibility() != View.GONE)
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
	}

}
