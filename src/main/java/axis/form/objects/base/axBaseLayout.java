/*
 * Base FrameLayout for form containers that holds the state axBaseViewInterface exposes:
 * visibility, the enable flag, the back color with alpha, scale ratios and margin insets. The
 * constructor computes the ratios from the design rectangle and the actual rectangle.
 * setProperties then applies the flags, alpha, color and insets, and setRect sizes and positions
 * the view. setVisible and setEnable store their value at once and apply it through the view's
 * message queue.
 */
package axis.form.objects.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.fmProperties;
import axis.form.util.ObjectUtils;

public abstract class axBaseLayout extends FrameLayout implements axBaseViewInterface
{
	private boolean m_bVisible = true;
	private boolean m_bEnable = true;
	
	private float m_fXRatio = 1.0f;
	private float m_fYRatio = 1.0f;
	
	private long m_lBackColor = 0;
	private int m_nBackARGB = 0;
	
	private int m_nAlpha = 100;
	
	private Rect m_Rect = null;
	
	private Rect m_RectInset = null;

	public axBaseLayout(Context a_Context, fmProperties.foLayoutProperties a_prop, Rect rect)
	{
		super(a_Context);
		
		setRatio(a_prop, rect);
	}
	
	@Override
	public void setProperties(fmProperties.foLayoutProperties a_prop) 
	{	
		// Value 2 of m_properties means visible and value 1 means enabled; 3 gives both, 2 gives
		// visible but disabled.
		m_bVisible = (a_prop.m_properties & 2L) > 0;
		m_bEnable = (a_prop.m_properties & 1L) > 0;
		if(m_bVisible) 
			setVisibility(View.VISIBLE);
		else 
			setVisibility(View.INVISIBLE);
		
		// Stored before setBackColor runs, so the ARGB value is built with the new alpha.
		m_nAlpha = a_prop.m_alpha;
		
		m_lBackColor = a_prop.m_paintColor;
		setBackColor(m_lBackColor);
		
		m_RectInset = ObjectUtils.getInsets(a_prop.m_Margin);
	}
	
	public Rect getRectInset(){
		return m_RectInset;
	}
	
	@Override
	public void setRatio(fmProperties.foLayoutProperties a_prop, Rect rect) 
	{
		m_Rect = rect;
		if(a_prop.m_rect == null || m_Rect == null)
		{
			m_fXRatio = 1.0f;
			m_fYRatio = 1.0f;
		}
		else
		{
			// Actual size over design size: a design width of 200 shown at 300 gives an X ratio of
			// 1.5. If either rectangle is null, both ratios stay 1.0.
			m_fXRatio = ((float)m_Rect.width() / (float)a_prop.m_rect.width());
			m_fYRatio = ((float)m_Rect.height() / (float)a_prop.m_rect.height());
		}
	}
	
	@Override
	public float getXRatio() { return m_fXRatio; }
	@Override
	public float getYRatio() { return m_fYRatio; }
	
	@Override
	public void setRect(Rect a_rect) 
	{
		m_Rect = null;
		m_Rect = a_rect;
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( m_Rect.width(),  m_Rect.height(), Gravity.TOP | Gravity.LEFT );
		layoutParams.setMargins( m_Rect.left, m_Rect.top, 0, 0 );
	
		setLayoutParams(layoutParams);	
	}
	
	@Override
	public void setVisible(boolean a_bVisible) 
	{
		m_bVisible = a_bVisible;
		
		// m_bVisible is read again when the posted task runs, so the last call before it runs
		// decides the visibility.
		post( new Runnable() {
			
			@Override
			public void run() {
				if(m_bVisible) 
					axBaseLayout.this.setVisibility(View.VISIBLE);
				else 
					axBaseLayout.this.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public boolean isVisible() { return m_bVisible; }
	
	@Override
	public void setEnable(boolean a_bEnable) 
	{
		m_bEnable = a_bEnable;
		postInvalidate();
	}

	@Override
	public boolean isEnable() { return m_bEnable; }

	@Override
	public void setBackColor(long a_lColor) 
	{
		m_lBackColor = a_lColor;
		m_nBackARGB = (int) AxisColor.getColor(a_lColor,m_nAlpha);
		postInvalidate();
	}
	
	@Override
	public long getBackColor() { return m_lBackColor; }
	@Override
	public int getBackARGB() { return m_nBackARGB; }
}
