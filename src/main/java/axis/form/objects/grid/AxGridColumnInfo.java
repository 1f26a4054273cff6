/*
 * Holds one grid column's settings: layout properties, header text and images, geometry, fonts and
 * paints, domino links, chart and last-day options, header merge data and a reflective constructor
 * handle. Every field is public and mutable, with no behavior of its own. AxGridCellInfo reads
 * prop and bCheck when it builds a cell for this column.
 */
package axis.form.objects.grid;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import axis.common.fmProperties;

import java.lang.reflect.Constructor;

class AxGridColumnInfo {
	/**
	 * Must be set before an AxGridCellInfo is built from this column, because that constructor
	 * reads its cell kind, data, combo text and property bits without a null check.
	 */
	public fmProperties.foLayoutProperties prop  =null;
	public String strHead = null;
	public String strHeadImage = null;
	public Drawable drawableHeadImage = null;
	public Drawable drawableHeadIconImage = null;
	public float fHeadIconLeft = 0;
	public float fLeft = 0;
	public float fWidth = 0;
	public boolean bVisible = true;
	public boolean bResize = false;
	public float fFontSize = 0;

	public int nHeadBackColor = 0;
	public int nHeadTextColor = 0;
	
	public int nDominoTo = -1;
	public int nDominoFrom = -1;

	public boolean bHorizontalScroll = false;

	public Rect rectInset = null;

	public Paint paintDataText = null;
	public Paint paintHeadText = null;

	public int nDataFontStyle = 0;
	public int nHeadFontStyle = 0;
	public boolean bBlinkOn = false;

	public Drawable drawableNormal = null;
	public Drawable drawableDown = null;
	public Drawable drawableDisable = null;
	public boolean bCheck = false;

	public int[] arrChartData = null;
	public boolean bUseLastDay = false;
	public boolean bUseLimitPrice = false;
	public int nLastDayCol = -1;

	public String[] arrMergeHeadText = null;
	public boolean[] arrMergeHeadVMerge = null;
	public boolean[] arrMergeHeadHMerge = null;
	public int nTopCount = 0;
	/**
	 * Starts at 1, unlike nTopCount, which starts at 0.
	 */
	public int nMultiLineMergeCount = 1;
	public int nMergeUpperColumn = -1;
	public int nMergeBelowColumn = -1;
	
	public float fHeadTop     = 0;
	public float fCellTop     = 0;
	public float fHeadHeight  = 0;
	public float fCellHeight  = 0;
	public Constructor<?> customObjectConstructor = null;
};
