/*
 * Represents one grid row as a FrameLayout. A VERTICAL row covers the fixed columns and is
 * m_nHorScrollStartX wide; a HORIZONTAL row covers the horizontally scrolled columns and is
 * m_nHorScrollContainerWidth wide. setRow places the row by top margin and, for an AxGridEx, moves
 * the cells' custom views onto it. Both draw callbacks skip rows outside the grid's draw window or
 * data lists and pass the drawing to the drawRow and drawRowDragColumn hooks. AxGridScrollView
 * reads the touch-cancel offsets to move forwarded touch events into this row's coordinates.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import axis.form.util.ObjectUtils;

class AxGridRow extends FrameLayout 
{
	protected AxGridValue.DataType m_type = AxGridValue.DataType.VERTICAL;	
	protected int m_nRow = 0;	
	/**
	 * The column range is half-open, [start, end). setRow fills it only when the grid is not an
	 * AxGridEx; otherwise both stay at their earlier values.
	 */
	protected int m_nStartColumn = 0; // 드래그시 컬럼을 리페인트 한다.
	protected int m_nEndColumn = 0;

	protected boolean m_bSendCancelEvent = false;
	/**
	 * AxGridScrollView uses these three values to shift a forwarded event's y by -m_fTouchCancelY
	 * + m_fTouchBeforeCancelY - m_fScrollPosYBeforeCancel + the current scroll y.
	 */
	float m_fTouchCancelY;
	float m_fTouchBeforeCancelY;
	float m_fScrollPosYBeforeCancel;
	protected boolean m_bTouchCancelCalled = false;
	
	private AxBaseGrid m_pGrid = null;	
	
	public AxGridRow(Context context, AxBaseGrid pGrid, int row, AxGridValue.DataType type) 
	{
		super(context);
		
		m_type = type;
		m_nRow = row;		
		
		m_pGrid = pGrid;
		// setRow assigns m_nRow again and builds the layout params, so the row has its size and
		// position once the constructor finishes.
		setRow(row);
	}	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The row sets its own size from the grid fields and ignores the parent's specs; children
		// are still measured against those specs.
		switch( m_type )
		{
		case VERTICAL:
			setMeasuredDimension(m_pGrid.m_nHorScrollStartX, m_pGrid.m_nRowTotalHeight);
			break;
			
		case HORIZONTAL:
			setMeasuredDimension(m_pGrid.m_nHorScrollContainerWidth, m_pGrid.m_nRowTotalHeight);
			break;
		}
		for(int i=0; i<getChildCount(); i++ )
		{
			View v = getChildAt(i);
			if( v.getVisibility() != GONE )
				measureChild(v, widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * Rows with index m_nFixedRow or lower skip the draw-window test. For example, with fixed=1
	 * and window 10..60, rows 0, 1 and 30 draw and row 5 does not. The early return also skips
	 * super.dispatchDraw, so a skipped row's child views are not drawn. An exception is printed,
	 * and the children are still drawn.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) 
	{
		try
		{
			// Row가 유효한지 체크한다.
			if( (m_nRow > m_pGrid.m_nFixedRow && (m_pGrid.m_nDrawEndIndex < m_nRow || m_pGrid.m_nDrawStartIndex > m_nRow)) || 
					m_nRow >= m_pGrid.m_arrGridInfo.size() || 
					m_nRow >= m_pGrid.m_arrRowMain.size())
				return;
			
			// Row 그리기
			drawRow(canvas);
			
			// 컬럼 드래그시 드래그 효과를 주기위한 작업을 한다.				
			if( (m_pGrid instanceof AxGridEx) && ((AxGridEx)m_pGrid).m_bColumnDragged )
				drawRowDragColumn(canvas);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		super.dispatchDraw(canvas);
	}
	
	/**
	 * Uses the same window and size test as dispatchDraw before calling the same hooks.
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		try
		{				
			// Row가 유효한지 체크한다.
			if( (m_nRow > m_pGrid.m_nFixedRow && (m_pGrid.m_nDrawEndIndex < m_nRow || m_pGrid.m_nDrawStartIndex > m_nRow)) || 
					m_nRow >= m_pGrid.m_arrGridInfo.size() || 
					m_nRow >= m_pGrid.m_arrRowMain.size())
				return;
			
			// Row 그리기
			drawRow(canvas);
			
			// 컬럼 드래그시 드래그 효과를 주기위한 작업을 한다.			
			if( (m_pGrid instanceof AxGridEx) && ((AxGridEx)m_pGrid).m_bColumnDragged )
				drawRowDragColumn(canvas);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The base implementation draws nothing; the row's look comes from an override or from its
	 * child views.
	 */
	protected void drawRow( Canvas canvas )
	{
	}
	
	/**
	 * 컬럼 드래그 중인 Row에 드래그 효과를 그리는 함수
	 */
	protected void drawRowDragColumn( Canvas canvas )
	{
	}	
	
	public void setRow(int nRow) 
	{
		try
		{
			boolean bIsGrid = m_pGrid instanceof AxGridEx;
			
			m_nRow = nRow;
			LayoutParams params = null;
			int nColStart = 0;
			int nColEnd = 0;		
			
			switch( m_type )
			{
			case VERTICAL:
				// A VERTICAL row in a plain grid ends at the fixed columns only when horizontal
				// scrolling is on; otherwise it spans every column.
				params = new LayoutParams( m_pGrid.m_nHorScrollStartX, m_pGrid.m_nRowTotalHeight, android.view.Gravity.LEFT | android.view.Gravity.TOP );
				
				if( !bIsGrid )
				{
					m_nStartColumn = 0;
					
					if( m_pGrid.m_bHorScroll )
						m_nEndColumn = m_pGrid.m_nFixedColumn;
					else
						m_nEndColumn = m_pGrid.m_nColumnCount;				
				}
				break;
				
			case HORIZONTAL:				
				params = new LayoutParams( m_pGrid.m_nHorScrollContainerWidth, m_pGrid.m_nRowTotalHeight, android.view.Gravity.LEFT | android.view.Gravity.TOP);
				
				if( !bIsGrid )
				{
					m_nStartColumn = m_pGrid.m_nFixedColumn;
					m_nEndColumn = m_pGrid.m_nColumnCount;
				}
				break;
			}
			
			// Row 위치에 따라 상단 Margin을 정한다.
			if( m_nRow < m_pGrid.m_nFixedRow )
			{
				// Fixed rows sit below the header. For example, header 40, row height 30 and row 1
				// give 40 + 30 = 70.
				params.topMargin = m_pGrid.m_nHeadTotalHeight + m_nRow*m_pGrid.m_nRowTotalHeight;
			}
			else if( bIsGrid && ((AxGridEx)m_pGrid).m_bAppend && m_nRow >= ((AxGridEx)m_pGrid).m_nAppendRow )
			{
				// Rows at or after the append point are pushed down by the append view's height.
				// For example, fixed 1, row 4, height 30 and append height 50 give 3*30 + 50 =
				// 140.
				params.topMargin = ((m_nRow-m_pGrid.m_nFixedRow) * m_pGrid.m_nRowTotalHeight) +  ((AxGridEx)m_pGrid).m_nAppendViewHeight;
			}
			else
			{
				// Scrolled rows are placed relative to the first non-fixed row. For example, fixed
				// 1, row 4 and height 30 give 90.
				params.topMargin = (m_nRow-m_pGrid.m_nFixedRow)*m_pGrid.m_nRowTotalHeight;
			}
			
			
			this.setLayoutParams(params);
			this.setBackgroundColor(Color.TRANSPARENT);
						
			if( bIsGrid )
			{
				switch( m_type )
				{
				case VERTICAL:
					// For an AxGridEx, a VERTICAL row always takes columns 0 to m_nFixedColumn,
					// whether or not horizontal scrolling is on.
					nColEnd = m_pGrid.m_nFixedColumn;
					nColStart = 0;
					break;
					
				case HORIZONTAL:
					nColStart = m_pGrid.m_nFixedColumn;
					nColEnd = m_pGrid.m_nColumnCount;
					break;
				}
				
				// 커스텀 셀 아이템의 위치를 갱신하고 Row에 붙인다.
				if( m_pGrid.m_arrGridInfo.size() > m_nRow )
				{
					for( int i=nColStart; i<nColEnd; i++ )
					{
						if( m_pGrid.m_arrGridInfo.get(m_nRow) == null || m_pGrid.m_arrGridInfo.get(m_nRow)[i] == null )
							continue;
						
						if( m_pGrid.m_arrGridInfo.get(m_nRow)[i].customGridItem != null )
						{
							m_pGrid.m_arrGridInfo.get(m_nRow)[i].customGridItem.setRow(m_nRow);
							m_pGrid.m_arrGridInfo.get(m_nRow)[i].customGridItem.setColumn(i);
							
							// The custom view is taken off its current parent first, because
							// Android's addView rejects a view that still has a parent. Reusing a
							// row view for a new index therefore moves the cells' views here.
							ObjectUtils.removeFromParent(m_pGrid.m_arrGridInfo.get(m_nRow)[i].customGridItem.getView());
							addView( m_pGrid.m_arrGridInfo.get(m_nRow)[i].customGridItem.getView() );
						}
					}
				}
			}
		}
		catch(Exception e)
		{
		    
		}
	}

}
