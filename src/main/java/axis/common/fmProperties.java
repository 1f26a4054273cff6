package axis.common;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;

public class fmProperties {

	public String m_className;
	public Rect m_rect;
	public String m_formName;
	public int m_formKind;
	public int m_formMethod;
	public String m_trCode;
	public int m_ver;

	public int m_background;
	public String m_backImage;
	public long  m_paintColor;
	public String m_fontName;
	public int m_fontSize;
	public int m_repeatTime;  // 전문 재발송할 OnTimer인터벌//
	public long   m_flashColor;
	public int m_fontStyle;
	public String m_description;
	public String m_customClass;
	public String m_voiceOver;
	public ArrayList<String> m_rtsSymbol;
	public long m_options;
	public boolean	m_encryption;  // 전문 팩시 변환정보중 암호화여부
	public boolean	m_certify;
	public String m_script;
	public String m_caption;
	public ArrayList<foProperties> m_object;

	public String[] m_nameEvents;
	public int m_alpha;	/* Alpha Opacity, if 0 -> transparent */

	/** Support Form for Scratch view */
	public int  	m_leftOffset;
	public int  	m_topOffset;

	public String	m_formController;

	public HashMap<String , fmProperties.trMap> m_trInfo;
    public HashMap<String , ArrayList<formLayout>> m_formLayout;

	/**
	 * Names for form-level events, indexed to match the ONSTART..ONLAYOUT constants below. Keep
	 * the two in the same order.
	 */
	public static String[] m_stEventMap = { "_am_onload_am_", "_am_onsend_am_", "_am_onrecv_am_", "_am_onclose_am_",
			"_am_onalert_am_", "_am_ontimer_am_", "_am_ondevice_am_", "_am_onflicking_am_",
			"_am_ondeclaration_am_", "_am_onindeclaration_am_", "_am_onchangelayout_am_" };
	/**
	 * Starts as null. The map is not built in this class.
	 */
	public static HashMap<String, Integer> m_hmEventMap = null;

	/**
	 * Entries line up with foProperties.ONCLICK..ONSCROLL. The tap, move and cancel events have no
	 * name here.
	 */
	public static String[] m_stEventObject = { "_am_onclick_am_", "_am_onlongtap_am_", "_am_onchange_am_", "_am_onchar_am_", "_am_onscroll_am_" };
	public static HashMap<String, Integer> m_hmEventObject = null;

	/*
	 *  FormReserv Enumerator
	 */
	public static enum formReserv
	{
		axForm,	TRINFO, RTSINFO , LAYOUT
	}

	/**
	 * Upper bound for form events. Only indexes 0-10 have names in m_stEventMap.
	 */
	public static final int MAXEVENT = 40;
	public static final int ONSTART   		= 0;
	public static final int ONSEND    		= 1;
	public static final int ONRECV    		= 2;
	public static final int ONCLOSE   		= 3;
	public static final int ONALERT       	= 4;
	public static final int ONTIMER        	= 5;
	public static final int ONDEVICE 	  	= 6;
	public static final int ONFLICKING	  	= 7;
	public static final int ONDECLARE	   	= 8;	//#include 이벤트함수 //
	public static final int ONINDECLARE		= 9;	//ondeclare에서 나중에 처리하는 이벤트함수//
	public static final int ONLAYOUT		= 10;

	/**
	 * The OP_ values are bit flags held in m_options.
	 */
	public static final int OP_LEDGER      	= 0x0001;		/* 대장, */
	public static final int OP_PUSH    		= 0x0004;		/* 푸쉬 */
	public static final int OP_CR2TB    	= 0x0020;		/* Cr2Tb */
	public static final int OP_ENC	     	= 0x0040;		/* Encripsion Information */
	public static final int OP_CERTIFY    	= 0x0080;		/* Javascript 컴파일시 유효성 검증 */


	public static final int TP_NORMAL      	= 0;
	public static final int TP_VSCROLL     	= 1;
	public static final int TP_HSCROLL     	= 2;

	public static final int AT_NONE   		= 0x00;
	public static final int AT_SCALE      	= 0x01;
	public static final int AT_TRANSLATE  	= 0x02;

    // axBack Image
    public static final int ADJ_FONT        = 0;


    //axWindowProcessor - Form Android Version start~ //
    public static class trMap
    {
    	public HashMap<String, String> m_inmap;
    	public HashMap<String, String> m_outmap;
    }

	public static final String DECLAREFORM = "#include";


	public static class formLayout
	{
		public static final int FL_AVAILABLE   = 0x0001;

		public String m_name;
		public Rect m_rect;
		public int m_attribute;

		public formLayout()
		{

		}

		public formLayout(String name, Rect rect, int attribute)
		{
			m_name = name;
			m_rect = rect;
			m_attribute = attribute;
		}
	}
    //axWindowProcessor - Form Android Version end ~ //


	public static class foProperties
	{
		/* Object Type */
		public static final int CT_SUBFORM=101;
		public static final int CT_FORMOBJECT=102;
		public static final int CT_CUSTOM=104;
		public static final int CT_AXEDIT=1;
		public static final int CT_AXOUTPUT=2;
		public static final int CT_AXLABEL=3;
		public static final int CT_AXIMAGEVIEW=4;
		public static final int CT_AXGRID=5;

		public static final int CT_AXTABLE=6;
		public static final int CT_AXTAB=7;
		public static final int CT_AXBUTTON=8;
		public static final int CT_AXWEBVIEW=9;
		public static final int CT_AXCOMBO=10;

		public static final int CT_AXRADIO=11;
		public static final int CT_AXCHECK=12;
		public static final int CT_AXBOX=14;
		public static final int CT_AXGRIDEX=15;

		/* Sort Image Information  ImageLocation */
		public static final int FI_CELL = 0x0001;
		public static final int FI_RBOX = 0x0002;
		public static final int FI_RBAR = 0x0003;
		public static final int FI_RREC = 0x0004;

		/* Image Operator */
		public static final int IE_NOP   = 0x0000;
		public static final int IE_EDIT  = 0x0001;
		public static final int IE_CORGB = 0x0002;
		public static final int IE_CORGB2= 0x0009;

		/* Code Event */
		public static final int ONCLICK = 0;
		public static final int ONLONGTAP = 1;
		public static final int ONCHANGE = 2;
		public static final int ONCHARCHANGE = 3;
		public static final int ONSCROLL = 4;
		public static final int ONTAPDOWN = 5;
		public static final int ONTAPUP = 6;
		public static final int ONMOVE = 7;
		public static final int ONCANCEL = 8;

		/**
		 * Upper bound for object events, separate from the form-level MAXEVENT of 40.
		 */
		public static final int MAXEVENT=20;

		public String	m_className = null;
		public String	m_parseName = null;
		public String	m_name = null;

		public int m_classType;
		public String m_encryptKey = null;

		public String	m_description = null;

		public String	m_voiceover = null;
		public int   	m_tabOrder;			/* For 단축키 */
		public String	m_subFormName = null;

		public foLayoutProperties m_layout;

		public String[]  m_nameEvents = null;

	}

	public static class foLayoutProperties
	{

		/* CELL TYPE */
		public static final int CK_NORMAL=0;
		public static final int CK_CHECK=1;
		public static final int CK_COMBO=2;
		public static final int CK_BUTTON=3;
		public static final int CK_CUSTOM=4;
		public static final int CK_CHART=9;
		public static final int CK_VCANDLECHART=10;


		/* SPACE ATTRIBUTE */
		public static final int SS_NONE=0x0000;
		/**
		 * SS_NONE, SS_RECT and SS_BAR all equal 0, so these values cannot be told apart.
		 */
		public static final int SS_RECT=0x0000;
		public static final int SS_BAR=0x0000;

		/* XBORDER STYLE */
		public static final int BD_NONE = 0x00;
		public static final int BD_RAISED = 0x01;
		public static final int BD_SUNKEN = 0x02;
		public static final int BD_BUMP = 0x03;
		public static final int BD_ETCHED = 0x04;
		public static final int BD_LINE = 0x05;

		/* Font Style */
		public static final int FS_NONE = 0x0000;
		public static final int FS_NORM = 0x0001;		/* NORMAL */
		public static final int FS_ITALIC = 0x0002;		/* Italic */
		/**
		 * Font styles are sequential codes, not bit flags, so Bold (3) is not Normal | Italic.
		 */
		public static final int FS_BOLD = 0x0003;		/* Bold   */
		public static final int FS_IBOLD = 0x0004;		/* Bold Italic */

		/* axEdit Attribute */	/* delete 0x0001 ... */
		public static final int FA_COMMA=0x0001;			/* comma    number format */
		public static final int FA_PASSWD=0x0002;			/* password number */
		public static final int FA_ZEROSUP=0x0004;			/* zero suppress */
		public static final int FA_PROTECT=0x0008;			/* Edit-Attribute Protection */
		public static final int FA_WRAP=0x0010;				/* WordWrap */

		public static final int FA_SKIP=0x0020;				/* Hide Octech-symbol */
		public static final int FA_CORGB=0x0040;			/* Edit Color RGB */
		public static final int FA_DOMINO=0x0100;
		public static final int FA_FLOAT=0x0200;
		public static final int FA_FLOATx=0x0400;
		public static final int FA_NOR=0x1000;				/* No Reverse Choice */
		/**
		 * FA_UPPER (0x0800) lies between FA_FLOATx and FA_NOR. Check bit positions, not source
		 * order, when adding new flags.
		 */
		public static final int FA_UPPER=0x0800;

		/* Operation Kind */
		public static final int OP_NONE = 0x0000;
		public static final int OP_EQUAL = 0x0001;
		public static final int OP_NOTEQUAL = 0x0002;
		public static final int OP_GREATER = 0x0003;
		public static final int OP_EGREATER = 0x0004;
		public static final int OP_LESS = 0x0005;
		public static final int OP_ELESS = 0x0006;
		/**
		 * FA_PASS sits among the operation codes but is an attribute bit, 0x2000.
		 */
		public static final int FA_PASS = 0x2000;

		/* Initial Alignment Attribute */
		public static final int AL_CENTER = 0x0000;
		public static final int AL_LEFT = 0x0001;
		public static final int AL_RIGHT = 0x0002;
		public static final int AL_TOP = 0x0003;
		public static final int AL_BOTTOM = 0x0004;

		/* Input Attribute */
		public static final int IO_NUM = 0x0001;
		public static final int IO_ALPHA = 0x0002;
		public static final int IO_HAN = 0x0003;
		public static final int IO_MIXED = 0x0004;
		public static final int IO_DIGIT = 0x0005;
		public static final int IO_ANY = 0x0009;

		/* Overflow Attribute */
		public static final int OT_NONE=0x0000;
		public static final int OT_LEFT=0x0001;
		public static final int OT_RIGHT=0x0002;

		/* Space Attribute */
		public static final int SA_ASTER=0x0001;			/* "*"표시 암호화 */
		/**
		 * SA_SPACE is 0, so it cannot be detected with a bit test and applies when no other mask
		 * bit is set.
		 */
		public static final int SA_SPACE=0x0000;			/* " "표시 암호화 */
		public static final int SA_ZERO=0x0002;				/* "0"표시 암호화 */

		public static final int SA_CORAW=0x0010;			/* "복호화된 값 on/off */
		public static final int SA_TEXT=0x0040;				/* Text Exception */
		/**
		 * SA_TEXT, SA_PAINT, SA_COSIGN, SA_TEXTSUP and SA_PAINTSUP share bits, for example 0x0050
		 * = 0x0040 | 0x0010. They act as codes within the SA_CORGB mask (0x0ff0), not as
		 * independent flags.
		 */
		public static final int SA_PAINT=0x0050;			/* Paint Exception */

		public static final int SA_COSUP=0x0020;			/* 값이 있는 경우에만 암호 색 변경 */
		/**
		 * The 0x000f mask covers the low nibble, which includes SA_ASTER and SA_ZERO.
		 */
		public static final int SA_ZEROSUP=0x000f;			/* ZeroSup 루틴은 EDIT에서만 사용한다*/
		public static final int SA_CORGB=0x0ff0;			/* 암호색  All Bit */

		public static final int SA_COSIGN=0x0030;			/* 마이너스 수자에 적색 처리 */
		public static final int SA_TEXTSUP=0x0060;			/*  값이 있는 경우에만 Text 교체 */
		public static final int SA_PAINTSUP=0x0070;			/* 값이 있는 경우에만 Paint 교체 */

		/* Image Attribute */
		public static final int IA_STRETCH=0x0000;
		public static final int IA_CENTER=0x0001;
		public static final int IA_TILE=0x0002;


		/* Cell Property */
		public static final int PR_ENABLE=0x0001;
		public static final int PR_VISIBLE=0x0002;
		public static final int PR_CHECKED=0x0004;
		public static final int PR_MARGIN=0x0008;
		public static final int PR_IMAGE=0x0010;
		public static final int PR_IMAGETEXT=0x0020;
		public static final int PR_SORT=0x0040;				/* Grid Sort property */
		public static final int PR_HOVER=0x0080;			/* Hover Event 주기 */
		public static final int PR_EDIT=0x0100;				/* Edit property */

		/**
		 * PR_SETTING, PR_RESIZE and PR_OVERLAYIMG share bit 0x0800, so which meaning applies
		 * depends on the context of the cell.
		 */
		public static final int PR_SETTING=0x0800;			/* 설정필드를 나타냄 */
		public static final int PR_RESIZE=0x0800;			/* Resize, 단독 */
		public static final int PR_OVERLAYIMG=0x0800;		/* OverlayImage , 단독 */
		public static final int PR_SCRNOEFFECT=0x1000;

		public static final int PR_PULLREFRESH=0x2000;		/* Pull Refresh 기능 */

		/* Grid Style Attribute */
		public static final int GO_VALID = 0x1000;
		public static final int GO_MERGE = 0x0800;
		public static final int GO_AUTOSIZE = 0x2000;
		public static final int GO_FIX = 0x0400;
		//Default Cell property 반전여부//
		public static final int GO_MULTI = 0x0001;

		/* Exception Excption */
		public static final int PR_GRIDEXDISABLE=0x8000;		/* Disable 속성의 그리드일때만 적용되며 데이터를 제외하고 그림 등 모든것 활성 */

		public static final int PR_NODELAY = 0x4000;


		/* Grid Head-Style */
		public static final int GO_HEADER = 0x0200;
		public static final int GO_XHEAD = 0x0020;
		public static final int GO_XHLINE = 0x0100;
		public static final int GO_XVLINE = 0x0080;
		public static final int GO_XINLINE = 0x4000;

		/* Grid Attribute */
		public static final int GO_FLEX = 0x0002;
		public static final int GO_VSCR = 0x0004;
		public static final int GO_HSCR = 0x0008;
		public static final int GO_TOP  = 0x0010;
		public static final int GO_ROW  = 0x0040;
		public static final int GO_DRAGCOL  = 0x8000;

        /* Blink Style Attribute */
        public static final int GO_BLINK                = 0x00010000;	/* 깜빡임 필드 */


		public String		m_sdHome = null;
		public String		m_name = null;
		public int 			m_rts = -1;

        /* Cell Information */
		public Rect			m_rect = null;
		public int			m_length;			/* Cell-Data Byte-Length */
		public int			m_kind;				/* Kind of Column */
		public String		m_data = null;			/* Cell Content */

        /* Cell Style */
		public int			m_cellKind;			/* Cell Template Style */
		public String		 m_head = null;			/* Grid Head Data */
		public String		 m_domino = null;		/* Domino Data */

        public int			m_lineThick;			/* XBOX 불필요, Line Thich */
        public int			m_dataAlignment;		/* 상하좌우 */
        public int			m_headAlignment;		/* 상하좌우 */
        public int			m_entryCount;

		public int			m_colCount;
		public int			m_visibleCount;

		public int			m_headHeight;			/* Grid cell Height */
		public int			m_cellHeight;			/* Grid cell Height */
		public int			m_digit;				/* Edit Digit Count */
		public long			m_attribute;			/* Cell Attribute */

		public long			m_subAttribute;			/* Cell Sub Attribute */
		public long			m_properties;			/* Cell Property Predefined Kind Of "PO~" */

		public String		m_backImage = null;			/* Cell Back Image */
		public int			m_imageAlign;			/* Cell Back Image Style */

		public long			m_paintColor;			/* COLOR_BOX Pain Color */
		public long			m_textColor;			/* Host Text Color */
		public long			m_sPaintColor;			/* Secondary COLOR_BOX Pain Color */
		public long			m_sTextColor;			/* Secondary Text Color */

		public long			m_hPaintColor;			/* Hint COLOR_BOX Pain Color */
		public long			m_hTextColor;			/* Hint Text Color */

        // Font
		public String		m_fontName = null;		/* Font Name */
        public int			m_fontSize;			/* Font Size */
		public int			m_fontStyle;			/* Bold, Italic, ... */

		public long			m_upColor;				/* x-flash Color */
		public long			m_downColor;			/* x-flash Color */

		public int			m_isEdit;				/* 계산식 위해 추가 0:Out, 1:IN*/
		public String		m_editFormat = null;

		public String		m_hint = null;
		public int			m_fixedColumn;
		public int			m_fixedRow;
		public int			m_border;				/* XBOX경우에만 사용 */

		public int			m_selIndex;
		/**
		 * The value 100 appears to mean fully opaque, and the fmProperties constructor sets the
		 * same default.
		 */
		public int			m_alpha = 100;					/* Alpha Opacity, if 0 -> transparent */
		public String		m_gridComboText = null;
        public String		m_optionImage = null;
		public int			m_optionType; // 방향여부..


        // XBox Style
		public int			m_selectionStyle;
		public int			m_autoNumber;

		public ArrayList <foLayoutProperties> m_item;
		public String		m_listImage = null;
	    public String		m_itemImage = null;
		public String		m_Margin = null;
		public long			m_bPaintColor; //전광판 배경색//
		public int			 m_chartlimit; 	//chart size초과하는 부분..
		public int 			 m_blinkStyle;
	}

	//Constructor -axWindowProcessor Definition --//
	public fmProperties() {
		// Numeric fields already default to 0 in Java, so these assignments only make the defaults
		// explicit. m_alpha is the one field given a non-zero start.
		m_formKind = m_formMethod = m_background = 0;

		m_alpha = 100;
		m_fontSize = m_repeatTime = 0;

		m_leftOffset = m_topOffset = 0;

		m_paintColor = m_flashColor = 0;
		m_fontStyle = 0;

		// m_object begins as null, not as an empty list, so callers must check for null before
		// iterating.
		m_object = null;
	}
}
