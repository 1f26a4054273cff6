/*
 * Collects the enums and constants that the grid classes share. These include hit-position and
 * header-key codes written into the grid before click events, the draw-window sizes, the edge
 * debounce time, autoscroll settings and asset paths. Several fields, such as the arrow sizes,
 * arrow paths and REDRAW_OFFSET_ROWCOUNT, are static but not final, so any code can change them at
 * run time.
 */
package axis.form.objects.grid;

// 관련 클래스는 이곳에서 선언한다.
class AxGridValue
{
	public enum GridStyle			// 그리드 스타일의 결합상태를 지정한다 
	{
		COMBINE,					// 그리고 전체영역에 결합하여 적용된다.
		DATA					    // 데이터영역에 적용된다
	};
	
	public enum InsertType
	{
		CLEAR,
		TOP,
		BOTTOM
	};
	
	// 그리드 구분을 위한 enum, 그리드와 그리드EX는 호환성이 불가능
	public static enum GridType
	{
		Grid,
		GridEx
	}
	
	public enum SettingPos			// 그리드의 데이터요청 라벨이 좌측 또는 우측에 표시된다.
	{
		LEFT,
		RIGHT
	};
	
	/**
	 * VERTICAL marks a row over the fixed columns and HORIZONTAL a row over the horizontally
	 * scrolled columns; AxGridRow picks its width and column range from this value.
	 */
	public enum DataType
	{
		VERTICAL,
		HORIZONTAL
	};
	
	public enum HorScrollType
	{
		DATA,
		HEAD
	};
	
	/**
	 * These are not final and stay 0 until assigned.
	 */
	public static int GRID_ARROW_WIDTH;
	public static int GRID_ARROW_HEIGHT;
	public static final int MAX_VISIBLE_ROW_COUNT = 99;
	
	public static int GRIDEX_ARROW_WIDTH;
	public static int GRIDEX_ARROW_HEIGHT;
	
	public static final int DEFAULT_ROW_COUNT	= 10; 
	
	public static final String SORT_ASCEND = "";
	public static final String SORT_DESCEND = "";
	public static final String ORDERINFO_FILENAME = "GRID";
	public static final String ORDERINFO_INIT_KEY = "INIT";
	
	public static final String SEPERATOR_COMMA = ",";
	public static final String SEPERATOR_COLON = ":";
	
	public static final int DRAW_COUNT 	= 50;
	/**
	 * Equals 50/10 = 5 rows and is the margin AxGridScrollView uses to trigger drawRows near
	 * either end of the drawn range.
	 */
	public static int REDRAW_OFFSET_ROWCOUNT = (DRAW_COUNT/10);
	
	public static final int CHART_HORIZONTAL_PADDING = 4;
	
	/**
	 * AxGridScrollView stores one of these in m_nHitPos before EV_CLICK: SCROLL_UP at the top,
	 * SCROLL_DOWN at the bottom, PULL_UP for a pull, and NONE when no request is made.
	 */
	public static final int HP_NONE = 0;
	public static final int HP_SCROLL_UP = 1;
	public static final int HP_SCROLL_DOWN = 2;
	public static final int HP_ITEM = 3;					// 그리드의 Row에서 클릭이 발생할 경우
	public static final int HP_HEAD = 4;
	public static final int HP_DRAGROW = 5;
	public static final int HP_DRAGCOLUMN = 6;
	public static final int HP_SETTING = 8;					// setting 버튼 클릭
	public static final int HP_PULL_UP = 11;
	public static final int HP_PULL_DOWN = 12;
	
	public static final String BUTTON_DEFAULT_NORMAL = "default/btn_default.9.png";	
	public static final String BUTTON_DEFAULT_DISABLE = "default/btn_default_ds.9.png";
	public static final String BUTTON_DEFAULT_HIGHLIGHT = "default/btn_default_dn.9.png";
	
	public static final int MAX_ROW_COUNT = 9999;
	
	public static final int HEADER_PAGE_LENGTH  = 4;										// 페이지번호 길이
	public static final String HEADER_PAGE_DEFAULT = "0000";								// 페이지번호 길이 - 디폴트값
	public static final String CUSTOM_CLASS_NAME = "axis.form.customs.";
	public static final int HEADER_KEY_LENGTH  = 1; 							    // 그리드에서 키 데이터값
	public static final int HEADER_SDIR_LENGTH	= 1;									// Sort Direction 길이
	public static final int HEADER_SCOL_LENGTH	= 16; 									// Sort Column 길이
	public static final int HEADER_XPOS_LENGTH	= 1;
	public static final int HEADER_DIR_LENGTH	= 1;
	public static final int HEADER_SAVE_LENGTH	= 80;									// Header Save 길이
	/**
	 * 18 is the sum of the key, sort-direction and sort-column lengths (1 + 1 + 16).
	 */
	public static final int HEADER_XPOS_POSITION  	= 18; 								// Xpos_position(위치)
	
	public static final int HEADER_DIR_TOP =1;
	public static final int HEADER_DIR_BOTTOM =2;
	/**
	 * These are stored in m_nHeaderKey together with the matching scroll hit position.
	 */
	public static final int HEADER_KEY_SCRUP = 3;											// 그리드에서 스크롤 업 Push	
	public static final int HEADER_KEY_SCRDN = 4;
	public static final int HEADER_KEY_ENTER = 0;
	public static final int HEADER_KEY_SORT = 6;
	
	public static final int ALPHA_OPAQUE = 255;
	public static final int ALPHA_SEMI = 100;
	
	public static final int SELECTION_BAR = 1;
	public static final int SELECTION_BOX = 2;	
	
	public static String GRID_ARROW_LEFT = "default/default_arrow_left.png";
	public static String GRID_ARROW_RIGHT = "default/default_arrow_right.png";
	
	public static String GRIDEX_ARROW_LEFT = "default/default_arrow_left.png";
	public static String GRIDEX_ARROW_RIGHT = "default/default_arrow_right.png";
	
	public static int GRID_ARROW_PADDING = 8;
	public static int GRIDEX_ARROW_PADDING = 8;
	
	// 순차적 스크롤
	public static final float AUTOSCROLL_UNIT = 2;
	public static final int AUTOSCROLL_TIMER_UNIT = 25;							// 25ms
	public static final int AUTOSCROLL_START_ROWCOUNT = 3;
	public static final int AUTOSCROLL_FAST_START_ROWCOUNT = 1;
	public static final float AUTOSCROLL_FAST_UNIT = 5;
	
	/**
	 * This is in milliseconds and is compared with the difference between Calendar millisecond
	 * timestamps.
	 */
	public static final int LINE_END_TIMEDELAY = 300;
	
	public static final int SCROLL_DELAY_MAXCOUNT = 10;
	public static final int SCROLL_DELAY_UNIT = 100;
	
	public static final byte		statPREV          = 0x01                            ;
	public static final byte		statNEXT          = 0x02                            ;
	/**
	 * Evaluates to 4.
	 */
	public static final byte		statXLOCAL_SORT   = 0x03 + 1                        ;
	
	public static final int 		VERTICAL_LINE_ALL = 0;
}
