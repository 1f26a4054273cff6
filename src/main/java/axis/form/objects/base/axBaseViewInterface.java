/*
 * Contract axBaseObject uses to drive its view: properties, ratios, placement, visibility, enable
 * state and background color, with getBackARGB giving the alpha-applied color.
 */
package axis.form.objects.base;

import android.graphics.Rect;

import axis.common.fmProperties;

public interface axBaseViewInterface {

    public void setProperties(fmProperties.foLayoutProperties prop);
	public void setRatio(fmProperties.foLayoutProperties prop, Rect r);
	public float getXRatio();
	public float getYRatio();
	
	public void setBackColor(long color);
	
	public void setRect(Rect r);
	public void setVisible(boolean bEnable);	
	public void setEnable(boolean bEnable);
	
	public boolean isVisible();
	public boolean isEnable();
	
	public long getBackColor();
	public int getBackARGB();
	
}
