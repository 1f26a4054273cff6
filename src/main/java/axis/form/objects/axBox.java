/*
 * Draws a rectangular outline in the object's background colour. axBox holds the paint and the two
 * stroke thicknesses, and its private subView fills in the thicknesses from layout properties and
 * reads them when drawing. The lu_ methods forward to the axBaseObject visibility, colour and
 * refresh calls.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseView;

public class axBox extends axBaseObject{

	private Paint m_paintBack = null;
	private float m_fXLineThick = 1;
	private float m_fYLineThick = 1;
	
	public axBox( Context context, fmProperties.foLayoutProperties prop, Rect rect)
	{
		super( context, prop, rect);
		this.m_pView = new subView( context, prop, rect);
		
		m_paintBack = new Paint();
	}
	
	
	public void lu_setvisible( boolean visible) {
		setVisible( visible);
	}
	
	public boolean lu_getvisible() {
		return isVisible();
	}
	
	public void lu_setbackgroundColor( long backColor) {
		setBackColor( backColor);
	}
	
	public long lu_getbackgroundColor() {
		return getBackColor();
	}

	public void lu_refresh(){
		refresh();
	}
	
	@Override
	public void free() {
		super.free();
		
		m_paintBack = null;
	}

	
	private class subView extends axBaseView
	{
		public subView( Context context, fmProperties.foLayoutProperties prop, Rect rect) {
			super( context, prop, rect);
			setProperties( prop);
		}
		
		@Override
		public void setProperties( fmProperties.foLayoutProperties prop) {
			super.setProperties( prop);
			// A thickness of 1 or less stays at one pixel. Larger values are scaled separately for
			// each axis by the shared layout, so the horizontal and vertical strokes can differ in
			// width.
			if (m_Prop.m_lineThick <= 1){
				m_fXLineThick = 1;
				m_fYLineThick = 1;
			} else {
				m_fXLineThick = AxisLayout.sharedLayout().convertToWidth( m_Prop.m_lineThick);
				m_fYLineThick = AxisLayout.sharedLayout().convertToHeight( m_Prop.m_lineThick);
			}
			
			setRect( m_Rect);
		}
		
		@Override
		protected void onDraw( Canvas canvas) {
			// Each edge is inset by half its stroke so the line, centred on its coordinate, stays
			// inside the view; with a thickness of 4 the left line sits at x=2 and covers 0 to 4.
			float fLeft		= m_fXLineThick / 2;
			float fRight	= m_Rect.width() - m_fXLineThick / 2;
			float fTop		= m_fYLineThick / 2;
			float fBottom	= m_Rect.height() - m_fYLineThick / 2;
			
			// A property rect one unit high or wide collapses the box to a line: fBottom or fRight
			// becomes 0, which skips the vertical pair or the horizontal pair below.
			if (m_Prop.m_rect.height() == 1){
				fBottom = 0;
			}
			if (m_Prop.m_rect.width() == 1){
				fRight = 0;
			}

	        m_paintBack.setColor( getBackARGB());
	        if (fRight > 0){
				m_paintBack.setStrokeWidth( m_fXLineThick);
				canvas.drawLine( 0, fTop, m_Rect.width(), fTop, m_paintBack);
				canvas.drawLine( 0, fBottom, m_Rect.width(), fBottom, m_paintBack);
	        }
	        if (fBottom > 0){
				m_paintBack.setStrokeWidth( m_fYLineThick);
		        canvas.drawLine( fLeft, 0, fLeft, m_Rect.height(), m_paintBack);
		        canvas.drawLine( fRight, 0, fRight, m_Rect.height(), m_paintBack);
	        }
		}
	}
}
