/*
 * Keeps one shared set of scale factors that map form design coordinates to device pixels, along
 * with insets and content margins for each widget type. initializeLayout records the display and
 * form sizes, derives width and height ratios as display size over form size plus three combined
 * ratios, and hands the height ratio to the shared AxisFont so text scales with form height. The
 * form-size and landscape view-size setters recompute the affected ratio and the combined ratios
 * the same way. Conversion methods multiply by a ratio to get pixels and divide by it to get back
 * form units.
 */
package axis.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;

import java.util.HashMap;

public class AxisLayout {

	public enum AxClassType {
		axBox, axButton, axCheck, axCombo, axEdit, axGrid, axGridEx, axImageView, axLabel, axOutput, axRadio, axTab, axTable, axWebView, axObject;
	}
	
	private static AxisLayout singleton = null;
	
	/**
	 * Display size over form size; both stay 1 until a size is set, so conversions change nothing
	 * before then.
	 */
	private float m_fWidthRatio 	=  1;
	private float m_fHeightRatio 	= 1;
	/**
	 * Each recompute sets m_fMinRatio to the larger of the width and height ratios, m_fMidRatio to
	 * their mean and m_fMaxRatio to the smaller.
	 */
	private float m_fMinRatio 		= 1;
	private float m_fMidRatio 		= 1;
	private float m_fMaxRatio 		= 1;
	
	private int   m_nFormWidth		= 0;
	private int   m_nFormHeight		= 0;

	private int   m_nDisplayWidth 		= 0;
	private int   m_nDisplayHeight 		= 0;
	private int   m_nGridCellMargin		= 0;	

	/**
	 * Insets are stored already converted with the ratios current when set, and are not rescaled
	 * when the ratios change later.
	 */
	private HashMap<AxClassType, Rect> m_hashInset ;
	/**
	 * Margins are stored as given and never scaled.
	 */
	private HashMap<AxClassType, Integer> m_hashMargin ;  // content margin 
	

	/**
	 * Runs while every ratio is 1, so these defaults are stored unscaled; for example a button's
	 * left and right insets stay 5 pixels even after initializeLayout.
	 */
	private AxisLayout()
	{
		m_hashInset = new HashMap<AxClassType, Rect>() ;
		m_hashMargin = new HashMap<AxClassType, Integer>() ;

		setInsetsOfObject( AxClassType.axButton, 	new Rect(5, 0, 5,  0));
		setInsetsOfObject( AxClassType.axCheck, 	new Rect(5, 0, 5,  0));
		setInsetsOfObject( AxClassType.axRadio, 	new Rect(5, 0, 5,  0));
		setInsetsOfObject( AxClassType.axCombo, 	new Rect(5, 0, 5,  0));
		setInsetsOfObject( AxClassType.axEdit, 		new Rect(5, 0, 5,  0));
		setInsetsOfObject( AxClassType.axTab, 		new Rect(5, 0, 5,  0));	
		setInsetsOfObject( AxClassType.axLabel, 	new Rect(5, 0, 5,  0));	
		setInsetsOfObject( AxClassType.axOutput, 	new Rect(5, 0, 5,  0));	

		setInsetsOfObject( AxClassType.axGrid, 		new Rect(8, 0, 8,  0));	
		setInsetsOfObject( AxClassType.axGridEx, 	new Rect(8, 0, 8,  0));	
		setInsetsOfObject( AxClassType.axTable, 	new Rect(8, 0, 8,  0));	
		
		setContentMargin( AxClassType.axCheck, 5);
		setContentMargin( AxClassType.axRadio, 5);
		
	}
	
	public static void initializeLayout(Activity activity, int width, int height )
	{
		if ( singleton == null ) singleton = new AxisLayout();
		
		// Reads the platform status bar height by resource name. The usable height excludes it,
		// except on extra-large screens, where only API level 12 subtracts it.
		int resourceId_sb = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusbar_height = activity.getResources().getDimensionPixelSize(resourceId_sb);
	
		singleton.m_nDisplayWidth = activity.getResources().getDisplayMetrics().widthPixels;
		if ( AxisLayout.isTablet(activity) ){
			if ( Build.VERSION.SDK_INT == 12 ) singleton.m_nDisplayHeight  = activity.getResources().getDisplayMetrics().heightPixels - statusbar_height;
			else singleton.m_nDisplayHeight  = activity.getResources().getDisplayMetrics().heightPixels;
		}
		else {
			singleton.m_nDisplayHeight  = activity.getResources().getDisplayMetrics().heightPixels - statusbar_height;
		}
		
		singleton.m_nFormWidth = width;
		singleton.m_nFormHeight = height;
		// Example: a 1080 x 1776 display and a 360 x 640 form give a width ratio of 3.0 and a
		// height ratio of 2.775, so m_fMinRatio is 3.0, m_fMidRatio 2.8875 and m_fMaxRatio 2.775.
		// A form dimension of 0 gives an infinite float ratio, not an exception.
		singleton.m_fWidthRatio = (float) singleton.m_nDisplayWidth / (float) width;
		singleton.m_fHeightRatio = (float) singleton.m_nDisplayHeight / (float) height;
		
		singleton.m_fMinRatio = Math.max( singleton.m_fHeightRatio, singleton.m_fWidthRatio );
		singleton.m_fMidRatio = (singleton.m_fHeightRatio + singleton.m_fWidthRatio)/2;
		singleton.m_fMaxRatio = Math.min( singleton.m_fHeightRatio, singleton.m_fWidthRatio );
		
		// Goes to whichever instance AxisFont.getInstance() holds at this moment. A later
		// AxisFont.getInstance(context, path) replaces that instance and the ratio is lost.
		AxisFont.getInstance().setFontHeightRatio(singleton.m_fHeightRatio);
	}	
	
	/**
	 * Same calculation with caller-supplied screen sizes, with no status bar adjustment and no
	 * tablet check.
	 */
	public static void initializeLayout( int screenWidth, int screenHeight, int width, int height )
	{
		if ( singleton == null ) singleton = new AxisLayout();
		
		singleton.m_nDisplayWidth = screenWidth;
		singleton.m_nDisplayHeight = screenHeight;
		singleton.m_nFormWidth = width;
		singleton.m_nFormHeight = height;
		                                        
		singleton.m_fWidthRatio = (float) singleton.m_nDisplayWidth / (float) width;
		singleton.m_fHeightRatio = (float) singleton.m_nDisplayHeight / (float) height;
		                                                                           
		singleton.m_fMinRatio = Math.max( singleton.m_fHeightRatio, singleton.m_fWidthRatio );
		singleton.m_fMidRatio = (singleton.m_fHeightRatio + singleton.m_fWidthRatio)/2;
		singleton.m_fMaxRatio = Math.min( singleton.m_fHeightRatio, singleton.m_fWidthRatio );
		
		AxisFont.getInstance().setFontHeightRatio(singleton.m_fHeightRatio);
	}
	
	public static AxisLayout sharedLayout()
	{
		if ( singleton == null ) singleton = new AxisLayout();
		return singleton;
	}

	public void setFormHeight(int height )
	{
		// m_nFormHeight is updated along with the height ratio.
		m_nFormHeight = height;
		// Uses the stored display height, which is 0 until initializeLayout runs, and in that case
		// the height ratio becomes 0.
		m_fHeightRatio = (float) m_nDisplayHeight / (float) height;

		m_fMinRatio = Math.max( m_fHeightRatio, m_fWidthRatio );
		m_fMidRatio = (m_fHeightRatio + m_fWidthRatio)/2;
		m_fMaxRatio = Math.min( m_fHeightRatio, m_fWidthRatio );

		AxisFont.getInstance().setFontHeightRatio(m_fHeightRatio);

	}

	/**
	 * Unlike setFormHeight, this leaves the font ratio alone, because fonts follow only the height
	 * ratio.
	 */
	public void setFormWidth( int width  )
	{
		m_nFormWidth = width;
		m_fWidthRatio = (float) m_nDisplayWidth / (float) width;

		m_fMinRatio = Math.max( m_fHeightRatio, m_fWidthRatio );
		m_fMidRatio = (m_fHeightRatio + m_fWidthRatio)/2;
		m_fMaxRatio = Math.min( m_fHeightRatio, m_fWidthRatio );
	}

	public int getFormWidth() {	return m_nFormWidth	;   }
	public int getFormHeight() {	return m_nFormHeight; }
	public int getWidth() {	return m_nDisplayWidth;   }
	public int getHeight() { return m_nDisplayHeight; }

	public float getWidthRatio() {return m_fWidthRatio;  }
	public float getHeightRatio() { return m_fHeightRatio; }
	public float getMinRatio() { return m_fMinRatio; }
	public float getMidRatio() { return m_fMidRatio; }
	public float getMaxRatio() { return m_fMaxRatio; }

	/**
	 * Form units to pixels; for example 100 units at a height ratio of 2.775 give 277.5 pixels,
	 * and convertToFormHeight divides back.
	 */
	public float convertToHeight( float height )  {  return height * m_fHeightRatio;  }
	public float convertToFormHeight( float pixel )  { return pixel / m_fHeightRatio;  }
	public float convertToWidth( float width ) { return width * m_fWidthRatio; }
	public float convertToFormWidth( float pixel ) { return pixel / m_fWidthRatio; }

	/**
	 * Scales each edge on its own axis and truncates toward zero; for example left 5 at a width
	 * ratio of 2.775 becomes 13. A null rect returns null.
	 */
	public Rect convertToRect( Rect rect) 
	{
		if ( rect == null ) return null;
		else return new Rect( (int)(rect.left * m_fWidthRatio),  (int)(rect.top * m_fHeightRatio),
				(int)(rect.right * m_fWidthRatio), (int)(rect.bottom * m_fHeightRatio) );
	}

	/**
	 * Truncation means a round trip can shrink values: 13 divided by 2.775 is about 4.68, which
	 * gives 4 rather than the original 5.
	 */
	public Rect convertToFormRect( Rect rect) 
	{
		if ( rect == null ) return null;
		else return new Rect( (int)(rect.left / m_fWidthRatio),  (int)(rect.top / m_fHeightRatio),
				(int)(rect.right / m_fWidthRatio), (int)(rect.bottom / m_fHeightRatio) );
	}

	/**
	 * A null inset passes through convertToRect as null, and getInsetsOfObject then returns null
	 * just as it does for a type that was never set.
	 */
	public void setInsetsOfObject( AxClassType object, Rect inset)
	{
		m_hashInset.put(object, convertToRect( inset  )  );
	}

	public Rect getInsetsOfObject( AxClassType object)
	{
		if ( m_hashInset.containsKey(object) ) return m_hashInset.get(object);
		return null;
	}

	public void setContentMargin( AxClassType object, int margin)
	{
		m_hashMargin.put(object, margin );
	}

	/**
	 * Types never given a margin get 0; the constructor sets 5 only for check boxes and radio
	 * buttons.
	 */
	public int getContentMargin( AxClassType object)
	{
		if ( m_hashMargin.containsKey(object) ) return m_hashMargin.get(object);
		return 0;
	}
	
	/**
	 * Scaled once by the width ratio at call time and truncated; for example 3 at a ratio of 3.0
	 * stores 9.
	 */
	public void setGridCellMargin( int margin)
	{
		m_nGridCellMargin =  (int) convertToWidth(margin);
	}
	
	public int getGridCellMargin( )
	{
		return m_nGridCellMargin;
	}


	/**
	 * Changes only the width ratio, to view width over nWidth. m_nFormWidth and the display width
	 * keep their values, and the font ratio is not touched.
	 */
	public void setFormLandWidthwithViewWidth( int nWidth , float fViewWidth )
	{
		m_fWidthRatio = (float) fViewWidth / (float) nWidth;

		m_fMinRatio = Math.max( m_fHeightRatio, m_fWidthRatio );
		m_fMidRatio = (m_fHeightRatio + m_fWidthRatio)/2;
		m_fMaxRatio = Math.min( m_fHeightRatio, m_fWidthRatio );
	}

	/**
	 * Same for height, and it also pushes the new height ratio to AxisFont; m_nFormHeight is not
	 * changed.
	 */
	public void setFormLandHeightwithViewHeight( int nHeight , float fViewHeight )
	{
		m_fHeightRatio = (float) fViewHeight / (float) nHeight;

		m_fMinRatio = Math.max( m_fHeightRatio, m_fWidthRatio );
		m_fMidRatio = (m_fHeightRatio + m_fWidthRatio)/2;
		m_fMaxRatio = Math.min( m_fHeightRatio, m_fWidthRatio );

		AxisFont.getInstance().setFontHeightRatio(m_fHeightRatio);
	}	
	/**
	 * Returns false below API level 9. Otherwise it returns true only when the screen layout size
	 * bits equal extra-large, so large screens do not count as tablets.
	 */
	public static boolean isTablet(Context context) {   
		  if ( Build.VERSION.SDK_INT < 9) return false;
		  
		  int actual_screen_size = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE);
		  return (actual_screen_size == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}
	
}
