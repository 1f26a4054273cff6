/*
 * Gives custom grid cell objects a base on AxisForm that answers the whole form API with empty
 * bodies, zeros, nulls or false, so a subclass overrides only what it needs. Code in the grid
 * package places an item by setting its row, column and parent grid through package-private
 * setters. Only visibility is tied to the real view.
 */
package axis.form.objects.grid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import axis.common.AxisPush;
import axis.common.fmProperties;
import axis.form.define.AxisForm;
import axis.form.objects.axGridEx;

import java.util.ArrayList;

public abstract class AxCustomGridItem extends AxisForm
{
	/**
	 * Protected so subclasses can read the cell position directly, but outside this package it can
	 * only be changed through the package-private setters; both start at 0.
	 */
	protected int m_nRow = 0;	
	protected int m_nColumn = 0;	
	/**
	 * Null until setGrid is called, so getGrid returns null for an item that has not been placed.
	 */
	private axGridEx m_pParentGrid= null;
	
	public AxCustomGridItem(Context aContext, fmProperties.foLayoutProperties aProp, Rect aOffset) 
	{
		super(aContext, aProp, aOffset);
	}
	int getRow()
	{
		return m_nRow;
	}
	void setRow(int nRow)
	{
		m_nRow = nRow;
	}
	int getColumn()
	{
		return m_nColumn;
	}
	void setColumn(int nColumn)
	{
		m_nColumn = nColumn;
	}
	public axGridEx getGrid()
	{
		return m_pParentGrid;
		
	}
	void setGrid(axGridEx pGrid)
	{
		m_pParentGrid = pGrid;
	}
	
	@Override
	public int getValidRowCount()
	{
		return 0;
	}
	
	/**
	 * Items report themselves disabled, and setEnable below ignores its argument, so a subclass
	 * that needs an enabled state must override both.
	 */
	@Override
	public boolean isEnable() {
		return false;
	}
	
	
	
	@Override
	public void setData(byte[] buffer,int offset, int len)
	{
		
	}
	
	
	
	@Override
	public void insert(int nRow, String strData)
	{
		
	}
	@Override
	public void remove(int nRow)
	{
		
	}
	@Override
	public void clear()
	{
		
	}
	@Override
	public String getItemData(int nRow, int nColumn)
	{
		return null;
	}
	
	@Override
	public void setGridHeader(String strData)
	{
		
	}
	@Override
	public String getGridHeader()
	{
		return null;
	}
	
	@Override
	public int getRowCount() 
	{
		return 0;
	}
	@Override
	public int getColCount()
	{
		return 0;
	}
	@Override
	public int getGridHeaderLength()
	{
		return 0;
	}
	
	
	
	@Override
	public void timeout(int id){}
	
	

	@Override
	public void setFocus(){}
	
	@Override
	public void pushData(String name){}
	@Override
	public void pushObject(String name, ArrayList<AxisPush> items, AxisPush push){}
	
	
	
	@Override
	public void setAllData(String applyString){}
	@Override
	public void reload(){}
	@Override
	public void refresh(){}
	
	
	
	/**
	 * INVISIBLE rather than GONE keeps the view's layout space, so hiding an item leaves its cell
	 * area in place; getView must return a view here.
	 */
	@Override
	public void setVisible(boolean bEnable){
		if(bEnable)
			getView().setVisibility(View.VISIBLE);
		else
			getView().setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both give false.
	 */
	@Override
	public boolean isVisible()
	{
		if(getView().getVisibility() == View.VISIBLE)
			return true;
		else
			return false;
	}
	
	@Override
	public void setEnable(boolean bEnable){}
	
	

	@Override
	public void setItemData(String itemData, int nRow, int nCol, boolean isExecutePushData){}
	
	@Override
	public void pushItemData(String aData, int ln, int col){}
	
	 @Override
	 public void setLayout(Rect aOffset, boolean bInvalidate)
	 {
	 }
	
	 @Override
	public void setDomino()
	{
		
		
	}
	

	/**
	 * Colors passed in are ignored, and the getters below return 0 whatever was set.
	 */
	@Override
	public void setBackColor(long bkColor){}
	@Override 
	public void setTextColor(long textColor){}
	
	
	@Override
	public long getBackColor()
	{
		return 0;
	}

	@Override
	public long getTextColor()
	{
		return 0;
	}
	
}
