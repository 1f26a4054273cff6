package axis.form.objects.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.axGridEx;
import axis.form.util.ObjectUtils;
import java.lang.reflect.InvocationTargetException;

public class AxGridEx extends AxBaseGrid {
	private float m_nHeadHeight = 0;
	private int m_nDraggingColumn = -1;
	private int m_nDraggingColumnPosition = -1;
	
	boolean m_bColumnDragged = false;
	private float m_fColumnDragX = -1;
	
	/* Multi-row head */
	private int m_nMergeHeadCount = 0;
	private boolean m_bMultiLine = false;
	private boolean m_bInnerLine = false;
	
	/**
	 * Computes and caches candle positions for one cell from the open, high, low and close columns
	 * named by the column's arrChartData; bIsHor lays the price axis along the width instead of
	 * the height.
	 */
	private void setChartData(int nRow, int nColumn, int nCellLeft, int nCellTop, int nCellRight, int nCellBottom, boolean bIsHor){
		try{
			// Inset by one layout unit on each side so the candle does not touch the cell border.
			int nLeft = (int) (nCellLeft + AxisLayout.sharedLayout().convertToWidth(1));
			int nTop = (int) (nCellTop + AxisLayout.sharedLayout().convertToHeight(1));
			int nRight = (int) (nCellRight - AxisLayout.sharedLayout().convertToWidth(1));
			int nBottom = (int) (nCellBottom - AxisLayout.sharedLayout().convertToHeight(1));
			
			boolean bLastDay = m_arrColumnInfo[nColumn].bUseLastDay;
			boolean bLimit = m_arrColumnInfo[nColumn].bUseLimitPrice;
			
			float fOpen = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[0]].strData.trim());
			float fHigh = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[1]].strData.trim());
			float fLow = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[2]].strData.trim());
			float fClose = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[3]].strData.trim());
			
			float fUpPrice = fHigh;
			float fDownPrice = fHigh;
			
			float fLastDay = -1;
			
			if(bLimit){
				fUpPrice = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[4]].strData.trim());
				fDownPrice = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[5]].strData.trim());
			}
			
			if(bLastDay){
				// Last-day and limit prices both read slot 4 of arrChartData, so with both flags
				// set fUpPrice comes from the same field as fLastDay, and the last-day branch then
				// replaces both bounds.
				fLastDay = ObjectUtils.parseAbsFloat(m_arrGridInfo.get(nRow)[m_arrColumnInfo[nColumn].arrChartData[4]].strData.trim());
			}
			
			// A close outside the reported high/low widens the range so the body never falls
			// outside the wick.
			if(fClose > fHigh) fHigh = fClose;
			if(fClose < fLow) fLow = fClose;
			
			// Skip recomputing positions when the four prices and the last-day value equal what
			// was cached for this cell.
			if(m_arrGridInfo.get(nRow)[nColumn].fChartInitData == fOpen && m_arrGridInfo.get(nRow)[nColumn].fChartHighData == fHigh &&
					m_arrGridInfo.get(nRow)[nColumn].fChartLowData == fLow && m_arrGridInfo.get(nRow)[nColumn].fChartCloseData == fClose &&
					m_arrGridInfo.get(nRow)[nColumn].fChartLastDayData == fLastDay){
				return;
			}
			
			m_arrGridInfo.get(nRow)[nColumn].fChartInitData = fOpen;
			m_arrGridInfo.get(nRow)[nColumn].fChartHighData = fHigh;
			m_arrGridInfo.get(nRow)[nColumn].fChartLowData = fLow;
			m_arrGridInfo.get(nRow)[nColumn].fChartCloseData = fClose;
			
			m_arrGridInfo.get(nRow)[nColumn].fChartLastDayData = fLastDay;
			
			// Any non-positive price hides the chart through the catch below; the cached values
			// are already stored, so the same data later returns early and stays hidden.
			if(fOpen <= 0.0f || fHigh <= 0.0f || fLow <= 0.0f || fClose <= 0.0f) throw new Exception();
			
			//high 보다 low가 더 크면 error
			float fGap = fHigh - fLow;
			if(fGap < 0.0f) throw new Exception(); //에러처리
			
			float fRow = nBottom - nTop;
			float fCol = nRight - nLeft;
			
			if(fLastDay > 0.0f){
				// With a last-day price the range is made symmetric around it so that price sits
				// in the middle. Example: last 100, high 104, low 97 gives up 104, down 96, gap 8.
				float fModiHigh = Math.max(Math.abs(fLastDay - fHigh), Math.abs(fLastDay - fLow)) ;
				fUpPrice = fLastDay + fModiHigh;
				fDownPrice = fLastDay - fModiHigh;
				fGap = fUpPrice - fDownPrice;
				
				m_arrGridInfo.get(nRow)[nColumn].bLastDayBarVisible = true;
			}else{
				m_arrGridInfo.get(nRow)[nColumn].bLastDayBarVisible = false;
			}
			
			// Position scale: fUpPrice maps to the top edge (vertical) or right edge (horizontal)
			// and fDownPrice to the other, so a price p lands at (fUpPrice - p) / fGap of the
			// span. Example: up 110, gap 20, fRow 40, high 105 gives nTop + 10.
			float fPositionHighTemp = (float) ((bIsHor)?(nRight - ((fUpPrice  - fHigh) / fGap * fCol)):(nTop + (fUpPrice  - fHigh) / fGap * fRow));
			float fPositionLowTemp = (float) ((bIsHor)?(nRight - ((fUpPrice - fLow) / fGap * fCol)):(nTop + (fUpPrice-fLow) / fGap * fRow));
			float fTempOpen = (float) ((bIsHor)?(nRight - ((fUpPrice - fClose) / fGap * fCol)):nLeft);
			float fTempClose = (float) ((bIsHor)?(nRight - ((fUpPrice - fOpen) / fGap * fCol)):nRight);
			float fTempOpen2 = (float) ((bIsHor)?nTop:(nTop + ((fUpPrice - fClose) / fGap * fRow)));
			float fTempClose2 = (float) ((bIsHor)?nBottom:(nTop+ ((fUpPrice - fOpen) / fGap * fRow)));
			
			// no price range: put the bar in the middle of the cell
			if(fGap == 0.0f){
				if(bIsHor){
					fTempOpen = nLeft + fCol / 2;
					fTempClose = fTempOpen;
				}else{
					fTempOpen2 = nTop + fRow / 2;
					fTempClose2 = fTempOpen2;
				}
			}
			
			// Bodies whose open and close map to the same point still get one layout unit of
			// thickness so they stay visible.
			if(fTempOpen2 <= fTempClose2) fTempClose2 += AxisLayout.sharedLayout().convertToHeight(1);
			if(fTempOpen <= fTempClose) fTempClose += AxisLayout.sharedLayout().convertToWidth(1);
			
			if(fOpen > fClose) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 1; //하락
			else if(fOpen < fClose) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 2; //상승
			else if(fGap == 0.0f) m_arrGridInfo.get(nRow)[nColumn].nChartSign = 3; // 다 같을 때
			else m_arrGridInfo.get(nRow)[nColumn].nChartSign = 0; // 보합
			
			// Order the edges so the stored left is the smaller value and the right the larger,
			// whichever way the candle runs.
			if(!(fTempClose < fTempOpen)){
				float fTemp = fTempClose;
				fTempClose = fTempOpen;
				fTempOpen = fTemp;
			}
			
			m_arrGridInfo.get(nRow)[nColumn].fChartHighPosition = fPositionHighTemp;
			m_arrGridInfo.get(nRow)[nColumn].fChartLowPosition = fPositionLowTemp;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectTopPosition = fTempOpen2;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectBottomPosition = fTempClose2;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectLeftPosition = fTempClose;
			m_arrGridInfo.get(nRow)[nColumn].fChartRectRightPosition = fTempOpen;
			
			m_arrGridInfo.get(nRow)[nColumn].bChartVisible = true;
		}catch(Exception e){
			m_arrGridInfo.get(nRow)[nColumn].bChartVisible = false;
		}
	}
	
	/**
	 * Builds the column's custom item through its stored constructor, sized to the cell rectangle
	 * minus the column inset; reflection failures are only printed and leave customGridItem unset.
	 */
	private void makeCustomItem(AxGridCellInfo curGridCell, int col)
	{
		try{
			fmProperties.foLayoutProperties iprop = new fmProperties.foLayoutProperties();
			iprop.m_data = m_arrColumnInfo[col].prop.m_data;

			curGridCell.customGridItem = (AxCustomGridItem)m_arrColumnInfo[col].customObjectConstructor.newInstance(
					m_context, iprop, new Rect((int)m_arrColumnInfo[col].fLeft+m_arrColumnInfo[col].rectInset.left,
					(int)(m_arrColumnInfo[col].fCellTop+m_arrColumnInfo[col].rectInset.top),
					(int)(m_arrColumnInfo[col].fLeft+m_arrColumnInfo[col].fWidth-m_arrColumnInfo[col].rectInset.right),
					(int)(m_arrColumnInfo[col].fCellTop+m_arrColumnInfo[col].fCellHeight-m_arrColumnInfo[col].rectInset.bottom)));
			curGridCell.customGridItem.setGrid((axGridEx)m_pSelf);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws the multi-row head for columns nStartCol..nEndCol, merging cells across columns (H)
	 * and rows (V) of the head.
	 */
	void drawHeadMerge(Canvas canvas, int nStartCol, int nEndCol, boolean bIsHor){
		m_paintLine.setColor(m_nHeadLineColor);
		
		for(int i = nStartCol; i <= nEndCol; i++){
			if(!m_arrColumnInfo[i].bVisible){
				continue;
			}
			float fLeft = m_arrColumnInfo[i].fLeft;
			
			for(int j = 0; j < m_nMergeHeadCount; j++){
				float fTop = m_nHeadHeight * j;
				float fHeight = m_nHeadHeight;
				
				// Only the cell that starts a merge draws; cells flagged as merged into a
				// neighbour are covered by it.
				if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j] && !m_arrColumnInfo[i].arrMergeHeadHMerge[j]){
					float fWidth = m_arrColumnInfo[i].fWidth;
					for(int k = i+1; k <= nEndCol; k++){
						if(!m_arrColumnInfo[k].arrMergeHeadHMerge[j]) break;
						fWidth += m_arrColumnInfo[k].fWidth;
					}
					
					// vertically merged rows are taken into this cell and skipped
					for (; j < m_nMergeHeadCount-1; j++) {
						if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j+1]) break;
						fHeight += m_nHeadHeight;						
					}					
	
					//Draw Head Back color					
					m_paintBack.setColor(m_arrColumnInfo[i].nHeadBackColor);
					if(bIsHor)
						canvas.drawRect(fLeft, fTop+1, fLeft + fWidth, fTop+fHeight, m_paintBack);
					else
						canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + fHeight, m_paintBack);
					
					//Draw Head Bitmap					
					if(m_arrColumnInfo[i].drawableHeadImage != null){	
						if(bIsHor)
							m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)(fTop+1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						else
							m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)fTop, (int)(fLeft + fWidth), (int)(fTop + fHeight));
						m_arrColumnInfo[i].drawableHeadImage.draw(canvas);
					}
					
					//Draw Up Down Icon				
					if(m_arrColumnInfo[i].drawableHeadIconImage != null){
						if(bIsHor)
							m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop + 1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						else
							m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop), (int)(fLeft + fWidth), (int)(fTop + fHeight));
						m_arrColumnInfo[i].drawableHeadIconImage.draw(canvas);                    
					}
					
					m_arrColumnInfo[i].paintHeadText.setColor(m_arrColumnInfo[i].nHeadTextColor);
					ObjectUtils.drawText(canvas, m_arrColumnInfo[i].paintHeadText, m_arrColumnInfo[i].arrMergeHeadText[j], fLeft, fTop, fWidth, fHeight, 0, m_arrColumnInfo[i].prop.m_headAlignment, m_arrColumnInfo[i].nHeadFontStyle, m_arrColumnInfo[i].bResize);
					// Fixed columns draw their bottom line one pixel higher.
					if(i >= m_nFixedColumn){
						canvas.drawLine(fLeft, fTop + fHeight, fLeft + fWidth, fTop + fHeight, m_paintLine);
					}					
					else
						canvas.drawLine(fLeft, fTop + fHeight - 1, fLeft + fWidth, fTop + fHeight - 1, m_paintLine);
				}						
				
			}
		}
		
		if(m_bVerLine){
			for(int i = nStartCol; i <= nEndCol; i++){
				// The dragged column is skipped here; drawHead paints it separately at the finger
				// position.
				if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
					continue;
				}
				
				if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
					continue;
				}
				float fLeft = (int)m_arrColumnInfo[i].fLeft;
				if(!bIsHor && fLeft >=m_nWidth) continue;
				if(bIsHor && fLeft >= m_nHorScrollContainerWidth) continue;
				
				// Where the next column starts the scrolled part, the shared border moves one
				// pixel left so both parts do not draw it.
				if(m_bHorScroll && (!bIsHor)){
					if(i < m_nColumnCount-1){
						if(m_arrColumnInfo[i+1].bHorizontalScroll)	fLeft-=1;						
					}	
				}
				
				// Vertical lines follow the same merge rules as the cells, one line per merged
				// block.
				for(int j = 0; j < m_nMergeHeadCount; j++){
					if(m_arrColumnInfo[i].arrMergeHeadVMerge[j] || m_arrColumnInfo[i].arrMergeHeadHMerge[j]){
						continue;
					}
					
					float fTop = m_nHeadHeight * j;
					float fHeight = m_nHeadHeight;
					
					for (; j < m_nMergeHeadCount-1; j++) {
						if(!m_arrColumnInfo[i].arrMergeHeadVMerge[j+1]) break;
						fHeight += m_nHeadHeight;
					}
					
					canvas.drawLine(fLeft, fTop, fLeft, fTop + fHeight, m_paintLine);					
				}
			}
		}
		
		// Restore the body line colour so later grid drawing does not use the head colour.
		m_paintLine.setColor(m_nLineColor);
	}
	
	@Override
	protected void drawHead(Canvas canvas, boolean bIsHor){
		float fTop = 0;
		float fHeight = m_nHeadHeight;
		
		m_paintLine.setColor(m_nHeadLineColor);
		
		for(int i = 0; i < m_nColumnCount; i++){
			if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
				continue;
			}
			
			if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
				continue;
			}
			
			fTop = m_arrColumnInfo[i].fHeadTop;
			
			// fHeight is not reset per column, so after a column with merged lines the next ones
			// keep that height unless they set their own.
			if(m_arrColumnInfo[i].nMultiLineMergeCount > 0)
				fHeight =m_arrColumnInfo[i].fHeadHeight;
			float fWidth = m_arrColumnInfo[i].fWidth;
			
			float fLeft = m_arrColumnInfo[i].fLeft;
			// While a column is dragged, the columns between its old and new place shift by its
			// width to open a gap.
			if(m_nDraggingColumn >= 0 && i < m_nDraggingColumn && i >= m_nDraggingColumnPosition){
				fLeft = m_arrColumnInfo[i].fLeft + m_arrColumnInfo[m_nDraggingColumn].fWidth;
			}else if(i > m_nDraggingColumn && i <= m_nDraggingColumnPosition){
				fLeft = m_arrColumnInfo[i].fLeft - m_arrColumnInfo[m_nDraggingColumn].fWidth;
			}
			
			//Draw Head Back color					
			m_paintBack.setColor(m_arrColumnInfo[i].nHeadBackColor);
			
			if(m_bInnerLine)
				canvas.drawRect(fLeft, fTop+1, fLeft + fWidth, fTop + fHeight, m_paintBack);
			else
				canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + fHeight, m_paintBack);
			
			if(m_arrColumnInfo[i].drawableHeadImage != null){	
				if(m_bInnerLine)
					m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)(fTop+1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				else
					m_arrColumnInfo[i].drawableHeadImage.setBounds((int)fLeft, (int)fTop, (int)(fLeft + fWidth), (int)(fTop + fHeight));
				m_arrColumnInfo[i].drawableHeadImage.draw(canvas);
			}
			
			//Draw Up Down Icon				
			if(m_arrColumnInfo[i].drawableHeadIconImage != null){
				if(m_bInnerLine)
					m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop + 1), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				else
					m_arrColumnInfo[i].drawableHeadIconImage.setBounds((int)m_arrColumnInfo[i].fHeadIconLeft, (int)(fTop), (int)(fLeft + fWidth), (int)(fTop + fHeight));
				m_arrColumnInfo[i].drawableHeadIconImage.draw(canvas);                    
			}
			
			String tHead = (m_arrColumnInfo[i].prop.m_head == null)?"":m_arrColumnInfo[i].strHead;
			
			// Both sort states leave the text unchanged.
			if(m_arrSort[i] == 0){
				tHead = ""+tHead;
			}else if(m_arrSort[i] == 1){
				tHead = ""+tHead;
			}
			
			m_arrColumnInfo[i].paintHeadText.setColor(m_arrColumnInfo[i].nHeadTextColor);
			ObjectUtils.drawText(canvas, m_arrColumnInfo[i].paintHeadText, tHead, fLeft, fTop, fWidth, fHeight, 0, m_arrColumnInfo[i].prop.m_headAlignment, m_arrColumnInfo[i].nHeadFontStyle, m_arrColumnInfo[i].bResize);
			
			if(!bIsHor) fLeft -= 1;
			
			if(m_bMultiLine && m_bInnerLine && m_arrColumnInfo[i].nMergeUpperColumn < 0){
				// Multi-line heads have no top border, so the first row gets no separator line.
				if(fTop > 0)//멀티라인은 상단 라인이 없기 때문에 처음에 표시 안됨
					canvas.drawLine(fLeft, fTop-1, fLeft + fWidth, fTop-1, m_paintLine);
			}
			
		}
		
		if(m_bVerLine){
			for(int i = 0; i < m_nColumnCount; i++){
				if(i == m_nDraggingColumn || !m_arrColumnInfo[i].bVisible || m_arrColumnInfo[i].nMergeUpperColumn >= 0){
					continue;
				}

				if(bIsHor != m_arrColumnInfo[i].bHorizontalScroll){
					continue;
				}
				
				fTop = m_arrColumnInfo[i].fHeadTop;
				// Vertical lines are drawn at each column's right edge; those at or past the
				// visible width are skipped.
				float fLeft = (int)(m_arrColumnInfo[i].fLeft + m_arrColumnInfo[i].fWidth);
				if(!bIsHor && fLeft >= m_nWidth) continue;
				if(bIsHor && fLeft >= m_nHorScrollContainerWidth) continue;
				
				if(m_bHorScroll){
					if(!bIsHor){
						if(i < m_nColumnCount-1){
							if(m_arrColumnInfo[i+1].bHorizontalScroll)	fLeft-=1;
						}						
					}								
				}
				
						
				if(m_bMultiLine)
					canvas.drawLine(fLeft, fTop, fLeft, fTop + m_nHeadHeight, m_paintLine);
				else
					canvas.drawLine(fLeft, 0, fLeft, m_nHeadTotalHeight - 1, m_paintLine);
			}
		}
		
		// The dragged column is drawn half transparent, centred on the drag position, over the
		// whole head height.
		if(m_bColumnDragged){
			m_paintBack.setColor(m_arrColumnInfo[m_nDraggingColumn].nHeadBackColor);
			m_paintBack.setAlpha(100);
			float fWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			float fLeft = m_fColumnDragX - fWidth/2;
			
			canvas.drawRect(fLeft, fTop, fLeft + fWidth, fTop + m_nHeadTotalHeight, m_paintBack);
			// Alpha is restored so later fills are opaque.
			m_paintBack.setAlpha(255);
			String tHead = (m_arrColumnInfo[m_nDraggingColumn].strHead == null)?"":m_arrColumnInfo[m_nDraggingColumn].strHead;
			float drawWidth = m_arrColumnInfo[m_nDraggingColumn].fWidth;
			float drawLeft = m_fColumnDragX - drawWidth/2;
			m_arrColumnInfo[m_nDraggingColumn].paintHeadText.setColor(m_arrColumnInfo[m_nDraggingColumn].nHeadTextColor);
			ObjectUtils.drawText(canvas, m_arrColumnInfo[m_nDraggingColumn].paintHeadText, tHead, drawLeft, 0, drawWidth, m_nHeadTotalHeight, 0, m_arrColumnInfo[m_nDraggingColumn].prop.m_headAlignment, m_arrColumnInfo[m_nDraggingColumn].nDataFontStyle, m_arrColumnInfo[m_nDraggingColumn].bResize);
		}
		
		m_paintLine.setColor(m_nLineColor);
	}
}
