/*
 * Holds one grid cell's state: text, combo lists, check, enable and visibility flags, colors,
 * images, chart values and positions, blink, and an optional custom item. A cell built from an
 * AxGridColumnInfo copies that column's check flag. Depending on the column's cell kind, it also
 * takes the column's text or comma-separated combo lists, then sets drag enabling from a property
 * bit.
 */
package axis.form.objects.grid;

import android.graphics.drawable.Drawable;

class AxGridCellInfo {
	private final static String SEPERATOR_COMMA = ",";

	public String strData = null;
	public String strText = null;
	public boolean bCheck = false;
	public boolean bVisible = true;

	public boolean bEnable = true;
	public int nTextColor;
	public long lTextColor;
	public int nBackColor;
	public long lBackColor;

	public int nSaveBackColor;

	public String strImage = null;
	public Drawable drawableNormal = null;
	public Drawable drawableDown = null;
	public Drawable drawableDisable = null;

	public boolean bDragEnable = false;

	public int nSelIndex = 0;
	public int nComboDataCount = 0;
	public String[] arrComboData = null;
	public String[] arrComboText = null;

	public boolean bChartVisible = false;
	public boolean bLastDayBarVisible = false;
	public boolean bHorizontalChart = false;
	/**
	 * Chart values and positions start at -1 and keep it until other code assigns them.
	 */
	public float fChartInitData = -1.f;
	public float fChartHighData = -1.f;
	public float fChartLowData = -1.f;
	public float fChartCloseData = -1.f;
	public float fChartLastDayData = -1.f;

	public float fChartUpperData = -1.f;
	public float fChartLowerData = -1.f;
	public int	 nChartSign = 0;

	public float fChartHighPosition = -1.f;
	public float fChartLowPosition = -1.f;
	public float fChartRectTopPosition = -1.f;
	public float fChartRectBottomPosition = -1.f;
	public float fChartRectLeftPosition = -1.f;
	public float fChartRectRightPosition = -1.f;

	public boolean bBlink = false;
	public AxCustomGridItem customGridItem = null;

	public AxGridCellInfo() {

	}

	public AxGridCellInfo(AxGridColumnInfo columnInfo) {
		bCheck = columnInfo.bCheck;

		// Kinds 0x01 and 0x03 take m_data as text, 0x02 builds the combo lists, and 0x04 or any
		// other kind keeps the defaults.
		switch (columnInfo.prop.m_cellKind) {
		case 0x01:
		case 0x03:
			strText = columnInfo.prop.m_data;
			break;
		case 0x02:
			if (columnInfo.prop.m_gridComboText != null)
				arrComboText = columnInfo.prop.m_gridComboText.split(SEPERATOR_COMMA);
			if (columnInfo.prop.m_data != null)
				arrComboData = columnInfo.prop.m_data.split(SEPERATOR_COMMA);
			// The count follows the text list, not the data list, so the two arrays can differ in
			// length; split drops trailing empty strings, so text "A,B," gives two entries and a
			// count of 2.
			nComboDataCount = arrComboText != null ? arrComboText.length : 0;
			break;
		case 0x04:
			break;
		}

		// 드래그 가능 속성 비트
		if ((columnInfo.prop.m_properties & 0x400L) > 0)
			bDragEnable = true;
	}

};
