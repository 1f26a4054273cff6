/*
 * A base Android View for form objects that stores visibility, enable state, a no-press-delay
 * flag, background color, margin insets and scale ratios taken from layout properties. setRatio
 * compares the actual rectangle with the designed one to get x and y scale factors, and setRect
 * places the view with left and top margins. Visibility changes are posted to the view's thread;
 * enable and color changes request a redraw with postInvalidate.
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

public abstract class axBaseView extends View implements axBaseViewInterface
{	
	private boolean m_bVisible = true;
	private boolean m_bEnable = true;
	private boolean m_bNoPressDelay = false;
	
	private float m_fXRatio = 1.0f, m_fYRatio = 1.0f;	//ratio
	private long m_lBackColor = 0;
	private int m_nBackARGB = 0;	
	private int m_nAlpha = 100;
	private Rect m_Rect = null;
	private Rect m_RectInset = null;
	
	public axBaseView(Context context, fmProperties.foLayoutProperties prop, Rect r)
	{
		super(context);
		setRatio(prop, r);
	}

	public void setProperties(fmProperties.foLayoutProperties prop)
	{  
		// property bits: 0x2 visible, 0x1 enable, 0x4000 no press delay
		m_bVisible = (prop.m_properties&2L)>0;
		m_bEnable = (prop.m_properties&1L)>0;
		m_bNoPressDelay = (prop.m_properties&0x4000L)>0;
		if(m_bVisible)	this.setVisibility(VISIBLE);
		else 			this.setVisibility(INVISIBLE);   
        // Alpha is set before setBackColor because that method combines the color with m_nAlpha.
        m_nAlpha = prop.m_alpha; 
        m_lBackColor = prop.m_paintColor; 
        setBackColor(m_lBackColor);
        m_RectInset = ObjectUtils.getInsets(prop.m_Margin);
	}
	
	public Rect getRectInset()
	{
		return m_RectInset;
	}
	
	public void setRatio(fmProperties.foLayoutProperties prop, Rect r)
	{
	    m_Rect = r;

	    if(prop.m_rect==null||m_Rect==null)
	    {
	    	m_fXRatio = 1.0f;
	    	m_fYRatio = 1.0f;
	    	return;
	    }
	    
	    // Scale of actual to designed size: 360 actual over 180 designed gives an x ratio of 2.0.
	    m_fXRatio = (float)m_Rect.width()/prop.m_rect.width();
	    m_fYRatio = (float)m_Rect.height()/prop.m_rect.height();
	}
	
	public float getXRatio()
	{
		return m_fXRatio;
	}
	
	public float getYRatio()
	{
		return m_fYRatio;
	}
	
	public void setRect(Rect r)
	{   
		m_Rect =null;
		m_Rect = r;
		// The rectangle's width and height become the view size, and its left and top become
		// margins that position it at the parent's top-left origin.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(m_Rect.width(), m_Rect.height(), Gravity.LEFT | Gravity.TOP);
		lp.setMargins(m_Rect.left, m_Rect.top, 0, 0);
		this.setLayoutParams(lp);
	}

	public void setVisible(boolean bEnable)
	{
		m_bVisible = bEnable;
		// The Runnable reads m_bVisible when it runs, so the last value set before it runs wins.
		post(new Runnable() {
            public void run() {
        		if(m_bVisible)	setVisibility(VISIBLE);
        	    else 			setVisibility(INVISIBLE);		
            }
		});
	}
	
	public boolean isVisible()
	{
		return m_bVisible;
	}
	
	public void setEnable(boolean bEnable)
    {
		m_bEnable = bEnable;
        postInvalidate();
    }
	
	public boolean isEnable()
    {
        return m_bEnable;
    }

	public void setPressNodelay(boolean b)
    {
		m_bNoPressDelay = b;
    }
	
	public boolean isPressNodelay()
    {
        return m_bNoPressDelay;
    }
	
	public void setBackColor(long color)
	{
		m_lBackColor = color;
        // The raw color stays in m_lBackColor, and the color combined with the current alpha goes
        // to m_nBackARGB.
        m_nBackARGB = (int)AxisColor.getColor(color, m_nAlpha);
		postInvalidate();
	}
	
	public long getBackColor()
	{
		return (long)m_lBackColor;
	}
	
	public int getBackARGB()
	{
		return m_nBackARGB;
	}

}
