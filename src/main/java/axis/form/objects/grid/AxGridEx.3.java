package axis.form.objects.grid;

import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.util.ObjectUtils;
import java.util.ArrayList;

public class AxGridEx extends AxBaseGrid
{
	private boolean m_bMultiLine = false;
	private ArrayList<Integer> m_arrMultiLineCount = null;
	
	@Override
	protected void setItemDataWithBlink(String strData, 
			int row, 
			int col,
			boolean bQueue,
			boolean bBlink)
	{
		// row and col are zero-based and must lie inside the declared row and column counts;
		// anything else is ignored.
		if(row < 0 || row >= m_nRowCount || col < 0 || col >= m_nColumnCount)
			return;
		
		// col is the logical column; colIndex is its slot in the current display order and indexes
		// the cell arrays.
		int colIndex = m_hashColumnOrderIndex.get(col);
		
		// A blink colour of zero turns blinking off.
		if(m_nBlinkColor == 0)
			bBlink = false;
		
		// Rows up to the target are created on demand, each cell taking its column defaults and
		// disabled when column property bit 0x8000 is set.
		if(m_arrGridInfo.size() <= row)
		{
			for(int i = m_arrGridInfo.size(); i <= row; i++)
			{
				AxGridCellInfo[] cellinfo = new AxGridCellInfo[m_nColumnCount];
				for(int j = 0; j < m_nColumnCount; j++)
				{
					cellinfo[j] = new AxGridCellInfo(m_arrColumnInfo[j]);
					if((m_arrColumnInfo[j].prop.m_properties & 0x8000L) > 0L)
						cellinfo[j].bEnable = false;
					setItemBackColor(cellinfo[j], i, j);
				}
				m_arrGridInfo.add(cellinfo);
			}
		}
		
		switch(m_arrColumnInfo[colIndex].prop.m_cellKind)
		{
		case 2:
			int nComboDataCount = m_arrGridInfo.get(row)[colIndex].nComboDataCount;
			int j = 0;
			for(; j < nComboDataCount; j++)
			{
				if(j < nComboDataCount)
				{
					if(strData.trim().equals(m_arrGridInfo.get(row)[colIndex].arrComboData[j]))
					{
						m_arrGridInfo.get(row)[colIndex].nSelIndex = j;
						break;
					}
				}
			}
			
			// value not in the list: rebuild the combo items from the column's combo text
			if(j == nComboDataCount)
			{
				String arrData[] = m_arrColumnInfo[colIndex].prop.m_gridComboText.split(",");

				m_arrGridInfo.get(row)[colIndex].arrComboData = null;
				m_arrGridInfo.get(row)[colIndex].arrComboText = null;
				
				m_arrGridInfo.get(row)[colIndex].nComboDataCount = arrData.length;
				m_arrGridInfo.get(row)[colIndex].arrComboData = new String[arrData.length];
				m_arrGridInfo.get(row)[colIndex].arrComboText = new String[arrData.length];
				
				int nLength = m_arrColumnInfo[colIndex].prop.m_length;
				
				for(j = 0; j < arrData.length; j++)
				{
					// An entry no longer than m_length keeps its data slot null; longer entries
					// split into data (first m_length chars) and display text.
					if(nLength > arrData[j].length())
						m_arrGridInfo.get(row)[colIndex].arrComboText[j] = arrData[j];
					else
					{
						m_arrGridInfo.get(row)[colIndex].arrComboData[j] = arrData[j].substring(0, nLength);
						m_arrGridInfo.get(row)[colIndex].arrComboText[j] = arrData[j].substring(nLength);
					}
				}
			}
			break;
		case 4:
			if(m_arrGridInfo.get(row)[colIndex].customGridItem == null)
				makeCustomItem(m_arrGridInfo.get(row)[colIndex], colIndex);

			m_arrGridInfo.get(row)[colIndex].customGridItem.setData(strData, true);
			break;
		// Cell kinds 9 and 10 store no data here but still get colours, blink and redraw.
		case 9:
		case 10:
			break;
		case 1:
		case 3:
			// blank input keeps the stored data
			if(strData.trim().length() <= 0)
				break;
		default:
			if(m_arrGridInfo.get(row)[colIndex].strData != null 
				&& m_arrGridInfo.get(row)[colIndex].strData.equals(strData))
			{
				// An unchanged value returns before the colour update, blink and redraw.
				return;
			}
				
			m_arrGridInfo.get(row)[colIndex].strData = strData;
			m_arrGridInfo.get(row)[colIndex].strText = ObjectUtils.setOutput(
				strData, m_arrColumnInfo[colIndex].prop);
			m_arrGridInfo.get(row)[colIndex].nTextColor = (int)AxisColor.getColor(
					m_arrColumnInfo[colIndex].prop.m_textColor,
					m_Prop.m_alpha);
			break;
		}

		setItemColor(m_arrGridInfo.get(row)[colIndex], row, colIndex);

		// The blink check indexes column info by col, not colIndex.
		if(bBlink && m_arrColumnInfo[col].bBlinkOn)
		{
			if(!m_arrGridInfo.get(row)[colIndex].bBlink)
			{
				// The original background is saved only on the first blink so repeated updates
				// inside the 500 ms window keep the true colour to restore.
				m_arrGridInfo.get(row)[colIndex].nSaveBackColor = m_arrGridInfo.get(row)[colIndex].nBackColor;
				m_arrGridInfo.get(row)[colIndex].nBackColor = m_nBlinkColor;
				m_arrGridInfo.get(row)[colIndex].bBlink = true;
			}

			Message message = new Message();
			message.what = 2;
			message.arg1 = row;
			message.arg2 = colIndex;
			message.obj = m_arrGridInfo.get(row);

			m_handlerBlink.sendMessageDelayed(message, 500L);
		}

		if(bQueue)
		{
			// View rows are created on the UI thread; missing row views up to the target row are
			// added and the layout redone, otherwise just that row is redrawn.
			m_runQueue.queue(new Runnable() {
				@Override
				public void run() {
					if(m_pView == null)
						return;
					
					if(m_nValidRowCount <= row)
					{
						for(int i = m_nValidRowCount; i <= row; i++)
						{
							m_arrRowMain.add(new axGridRow(m_context, row, AxGridValue.DataType.VERTICAL));
							if(m_bHorScroll)
								m_arrRowHor.add(new axGridRow(m_context, row, AxGridValue.DataType.HORIZONTAL));
							removeViewFromParent(m_arrRowMain.get(i));
							if(m_bHorScroll)
								removeViewFromParent(m_arrRowHor.get(i));
							// Rows below m_nFixedRow go into the fixed header area instead of the
							// scrolling container.
							if(row < m_nFixedRow)
							{
								((FrameLayout)m_pView).addView(m_arrRowMain.get(i));
								if(m_bHorScroll)
									m_pHorHead.addView(m_arrRowHor.get(i));
							}
							else
							{
								m_pContainerMain.addView(m_arrRowMain.get(i));
								if(m_bHorScroll)
									m_pContainerHorData.addView(m_arrRowHor.get(i));
							}
							m_arrRowMain.get(i).setRow(i);
							if(m_bHorScroll)
								m_arrRowHor.get(i).setRow(i);
							m_nValidRowCount++;
						}
						m_nDrawEndIndex = m_nValidRowCount - 1;
						updateGridLayout();
					}
					else
						drawRow(row);
				}
			});
			m_handler.post(m_runQueue);
			
		}
	}

	public void lu_appendView(String formName, int formID, int frameID, int row, int col)
	{
		appendView(formName, formID, frameID, row, col);
	}
	
	public void lu_closeAppendView()
	{
		closeAppendView(true);
	}
	
	public boolean lu_isCellEnable(long row, long col)
	{
		// These lu_ accessors take one-based row and column numbers.
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bEnable;
	}
	
	public void lu_setCellEnable(long row, long col, boolean enable)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bEnable = enable;
		
		// Redraw only when a row view exists for that row.
		if(m_arrRowMain.size() >= row)
			drawRow((int)row - 1);
	}
	
	public boolean lu_isCellChecked(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bCheck;
	}
	
	public void lu_setCellChecked(long row, long col, boolean checked)
	{
		// A negative row is allowed here, unlike the other setters.
		if(row == 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		// a negative row applies the check to the whole column
		if(row < 0)
		{
			m_arrColumnInfo[(int)col - 1].bCheck = checked;
			
			// The recursion uses row numbers up to the count of row views, which may be fewer than
			// the data rows.
			for(int i = 1; i <= m_arrRowMain.size(); i++)
				lu_setCellChecked(i, col, checked);
			return;
		}
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bCheck = checked;
		
		if(m_arrRowMain.size() >= row)
			drawRow((int)row - 1);
	}
	
	public boolean lu_isCellVisible(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return false;
		
		return m_arrGridInfo.get((int)row - 1)[(int)col - 1].bVisible;
	}
	
	public void lu_setCellVisible(long row, long col, boolean visible)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		m_arrGridInfo.get((int)row - 1)[(int)col - 1].bVisible = visible;
		
		drawRow((int)row - 1);
	}
	
	public String lu_getCellImage(long row, long col)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return null;
		
		String strReturn = m_arrGridInfo.get((int)row - 1)[(int)col - 1].strImage;
		if(strReturn == null)
			strReturn = m_arrColumnInfo[(int)col - 1].prop.m_backImage;
		if(strReturn != null && strReturn.trim().length() <= 0)
			strReturn = null;
			
		return strReturn;
	}
	
	public void lu_setCellImage(long row, long col, String strImage)
	{
		if(row <= 0 || col <= 0 || row > m_arrGridInfo.size() || col > m_nColumnCount)
			return;
		
		AxGridCellInfo cell = m_arrGridInfo.get((int)row - 1)[(int)col - 1];
		if(cell == null)
			return;
		
		cell.strImage = null;
		cell.strImage = strImage;
			
		cell.drawableNormal = null;
		cell.drawableDown = null;
		cell.drawableDisable = null;
		
		cell.drawableNormal = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage);
		if(cell.drawableNormal == null)
			return;
		
		if(strImage.contains(".9.png"))
		{
			// ".9.png" has 6 characters; "btn.9.png" looks for "btn_dn.9.png" and "btn_ds.9.png".
			cell.drawableDown = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 6) + "_dn.9.png");
			cell.drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 6) + "_ds.9.png");
		}
		else
		{
			// Assumes a 4-character extension such as ".png"; a shorter name throws here.
			cell.drawableDown = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 4) + "_dn.png");
			cell.drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImage.substring(0, strImage.length() - 4) + "_ds.png");
		}
		
		// Missing pressed or disabled images fall back to the normal one.
		if(cell.drawableDown == null)
			cell.drawableDown = cell.drawableNormal;
		
		if(cell.drawableDisable == null)
			cell.drawableDisable = cell.drawableNormal;
		
		drawRow((int)row - 1);
	}
	
	public void lu_setRowDragEnable(long row, boolean enable)
	{
		if(row <= 0 || row > m_arrGridInfo.size())
			return;
		
		for(int i = 0; i < m_nColumnCount; i++)
			m_arrGridInfo.get((int)row - 1)[i].bDragEnable = enable;
	}

	@Override
	protected boolean setGridOrderInfo(String strIndex, 
		boolean bUserDefined)
	{
		if(!super.setGridOrderInfo(strIndex, bUserDefined))
			return false;
		
		// strIndex is a comma list of "x:head:hide" entries; a missing field or a non-numeric hide
		// value throws and the method returns false with no grid state replaced.
		String[] arrValue = strIndex.split(",");
		ArrayList<fmProperties.foLayoutProperties> arrHeadInfo = new ArrayList<fmProperties.foLayoutProperties>();
		AxGridColumnInfo[] copyColumn = new AxGridColumnInfo[m_nColumnCount];
		
		ArrayList<AxGridCellInfo[]> copy = new ArrayList<AxGridCellInfo[]>();
		for(int i = 0; i < m_arrGridInfo.size(); i++)
			copy.add(new AxGridCellInfo[m_nColumnCount]);
		
		try
		{
			ArrayList<Integer> arrIndex = new ArrayList<Integer>();
			// Inserting at position 0 leaves arrIndex in descending order, so columns absent from
			// strIndex are appended later from the highest original index down.
			for(int i = 0; i < m_nColumnCount; i++)
				arrIndex.add(0, i);
			
			ArrayList<fmProperties.foLayoutProperties> arrDetachedHead = new ArrayList<fmProperties.foLayoutProperties>();
			boolean bBlockOnSeparateLine = false;
			int nLineIndex = 0;
			int nLineCount = 0;
			
			// Merge-detached heads are flushed at the end of every line when the first column has
			// a merged-below column, otherwise once after all listed columns.
			if(m_bMultiLine && m_arrColumnInfo.length > 0
				&& m_arrColumnInfo[0].nMergeBelowColumn > 0)
				bBlockOnSeparateLine = true;
			
			for(int i = 0; i < arrValue.length; i++)
			{
				if(i >= m_nColumnCount)
					break;
				
				String[] arrInfo = arrValue[i].split(":");
				
				String strHead = arrInfo[1];
				int nHide = Integer.parseInt(arrInfo[2]);
				
				int index = -1;
				
				// A head not found among the original items is skipped: it takes no slot, and
				// later listed columns still use their position i in the string.
				for(int j = 0; j < m_nColumnCount; j++)
				{
					if(m_arrOriginItems.get(j).m_head.equals(strHead))
					{
						index = j;
						break;
					}
				}
				
				int orgIndex;
				if(index >= 0)
				{
					// orgIndex is read before the put, so the cell and column data come from where
					// the column sat before this reorder.
					orgIndex = m_hashColumnOrderIndex.get(index);
					m_hashColumnOrderIndex.put(index, i);
					arrHeadInfo.add(m_arrOriginItems.get(orgIndex));
					arrHeadInfo.get(arrHeadInfo.size() - 1).m_head = null;
					arrHeadInfo.get(arrHeadInfo.size() - 1).m_head = arrInfo[1];
					// Casting to Integer removes by value; remove(int) would drop the element at
					// that position instead.
					arrIndex.remove((Integer)index);
					copyColumn[i] = m_arrColumnInfo[orgIndex];
					
					for(int j = 0; j < m_arrGridInfo.size(); j++)
						copy.get(j)[i] = m_arrGridInfo.get(j)[orgIndex];
					
					if(m_bMultiLine)
					{
						// A column merged under another one contributes no head of its own on this
						// line.
						if(m_arrColumnInfo[index].nMergeUpperColumn >= 0)
							arrHeadInfo.remove(arrHeadInfo.size() - 1);
						
						nLineCount++;
						
						int nLineCountOnMultiLine = 0;
						// The last entry of m_arrMultiLineCount is never used as a limit, so the
						// final line never gets the end-of-line flag from this check.
						if(nLineIndex < m_arrMultiLineCount.size() - 1)
							nLineCountOnMultiLine = m_arrMultiLineCount.get(nLineIndex);
						if(nLineCount == nLineCountOnMultiLine)
						{
							// Bit 0x10 marks a head that ends a line; stale flags from an earlier
							// order are cleared in the else branch.
							arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute |= 0x10L;
							nLineIndex++;
							if(bBlockOnSeparateLine)
								addMergeOrderInfo(arrHeadInfo, arrDetachedHead);
							
							nLineCount = 0;
						}
						else if((arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute
								& 0x10L) > 0L)
						{
							arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute -= 16L;	
						}
						
						if(m_arrColumnInfo[index].nMergeBelowColumn >= 0)
						{
							arrDetachedHead.add(m_arrOriginItems.get(m_arrColumnInfo[index].nMergeBelowColumn));
							// The merged-below column is taken out of the leftover list so it is
							// not appended a second time at the end.
							arrIndex.remove((Integer)m_arrColumnInfo[index].nMergeBelowColumn);
						}
					}
					
					// headIndex follows any removal above, so the hide bit may land on the
					// previous head when this column was merged upward.
					int headIndex = arrHeadInfo.size() - 1;

					if(nHide > 0)	
						arrHeadInfo.get(headIndex).m_properties |= 2L;
					else
						arrHeadInfo.get(headIndex).m_properties &= ~2L;
				}
			}
			
			if(!bBlockOnSeparateLine)
				addMergeOrderInfo(arrHeadInfo, arrDetachedHead);
			
			// The last head never ends a line, so its line-end flag is dropped.
			if(m_bMultiLine && (arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute
					& 0x10L) > 0L)
				arrHeadInfo.get(arrHeadInfo.size() - 1).m_attribute -= 16L;
			
			for(int i = 0; i < arrIndex.size(); i++)
			{
				m_hashColumnOrderIndex.put(arrIndex.get(i), arrHeadInfo.size());
				arrHeadInfo.add(m_arrOriginItems.get(arrIndex.get(i)));
				
				// Leftover columns fill the tail slots; with 5 columns and 2 leftovers they go to
				// slots 3 and 4.
				copyColumn[m_nColumnCount + i - arrIndex.size()] = m_arrColumnInfo[arrIndex.get(i)];
				
				for(int j = 0; j < m_arrGridInfo.size(); j++)
					copy.get(j)[m_nColumnCount + i - arrIndex.size()] = m_arrGridInfo.get(j)[arrIndex.get(i)];
			}
			
			// within the first line, hinted and unhinted heads may not alternate
			if(m_bMultiLine)
			{
				int nCount = 0;

				// Counts changes between hinted and unhinted heads up to the first line end; more
				// than one change aborts the reorder through the catch below.
				for(int i = 0; i < arrHeadInfo.size() - 1; i++)
				{
					if(ObjectUtils.isStringExist(arrHeadInfo.get(i).m_hint)
							!= ObjectUtils.isStringExist(arrHeadInfo.get(i + 1).m_hint))
						nCount++;
					
					if((arrHeadInfo.get(i + 1).m_attribute & 0x10L) > 0L)
						break;
				}
				
				if(nCount > 1)
					throw new Exception();
			}
			
			// Properties, cell rows, column info and the order string are only swapped in after
			// every check has passed.
			if(m_Prop.m_item != null)
				m_Prop.m_item.clear();
			m_Prop.m_item = null;
			m_Prop.m_item = arrHeadInfo;
			
			if(m_arrGridInfo != null)
				m_arrGridInfo.clear();
			m_arrGridInfo = null;
			m_arrGridInfo = copy;

			m_arrColumnInfo = null;
			m_arrColumnInfo = copyColumn;
	
			m_strGridOrderInfo = null;
			m_strGridOrderInfo = strIndex;
			
			// Marks the order as changed for code outside this method.
			m_bOrderInfoChanged = true;
	
			if(m_pView != null)
			{
				m_pView.setProperties(m_Prop);
				refresh();
			}
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		Log.w("Axis", "axGridEx setGridOrderInfo Exception");
		// Only the local head list is cleared; m_hashColumnOrderIndex may already hold entries
		// written inside the try.
		arrHeadInfo.clear();
		return false;
	}
	
	private void addMergeOrderInfo(ArrayList<fmProperties.foLayoutProperties> arrHeadInfo,
		ArrayList<fmProperties.foLayoutProperties> arrDetachedHead)
	{
		if(arrDetachedHead.size() > 0)
		{
			for(fmProperties.foLayoutProperties info: arrDetachedHead)
			{
				// Detached heads never end a line themselves.
				if((info.m_attribute & 0x10L) > 0L)
					info.m_attribute -= 16L;
				
				arrHeadInfo.add(info);
			}
			arrDetachedHead.clear();
		}
	}
	
	private void resetItemBackColor()
	{
		for(int i = 0; i < m_arrGridInfo.size(); i++)
		{
			for(int j = 0; j < m_nColumnCount; j++)
				setItemBackColor(m_arrGridInfo.get(i)[j], i, j);
		}
	}
}
