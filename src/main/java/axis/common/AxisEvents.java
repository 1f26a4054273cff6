package axis.common;

public class AxisEvents {

	public static final int normalVIEW	= 0;  /* 일반적인 창의 모양  */
	public static final int popupVIEW	= 1;  /* 팝업이 가능한 창의 모양 */
	public static final int dialogVIEW	= 2;  /* 모달 창의 모양   */
	public static final int cancelDialogVIEW	= 3;  /* 취소 버튼을 가진 모달 창의 모양   */

	public static final int okMSGBOX	= 1;  /* OK 버튼을 표시하는 메시지 박스   */
	public static final int yesnoMSGBOX	= 2;  /* YES, NO 버튼을 표시하는 메시지 박스   */

	public static final int fileDEL		= 1; /* 화일 삭제   */
	public static final int groupDEL	= 2; /* 그룹 삭제   */
	public static final int valueDEL	= 3; /* Value 삭제   */

	// form 타입
	public static final int builderFORM	= 1;
	public static final int customFORM	= 2;

	/**
	 * The four side positions are bit flags and may be OR'ed, e.g. leftPOS|topPOS = 5; centerPOS
	 * is the absence of all of them.
	 */
	public static final int leftPOS	    = 1; // 팝업의 좌측 | *
	public static final int rightPOS	= 2; // 팝업의 우측 | *
	public static final int topPOS	    = 4; // 팝업의 위   | *
	public static final int bottomPOS	= 8; // 팝업의 아래 | *
	public static final int centerPOS	= 0; // 팝업의 중앙    *
	/**
	 * Negative values are whole modes, not flags, and must not be combined with the side bits.
	 */
	public static final int userPOS		= -2; // 사용자가 지정   
	public static final int fullPOS		= -1; // 전체 화면    
	
	
	/**
	 * These extend the side flags with separate bits 16 and 32 so horizontal and vertical
	 * centering can be requested independently.
	 */
	public static final int	xCenterPOS		= 16; //16
	public static final int	yCenterPOS		= 32; //32

	public static final int inTRIGGER		= 1; //전송전 트리거
	public static final int outTRIGGER		= 2; //전송후 트리거
	/**
	 * allTRIGGER equals inTRIGGER | outTRIGGER, so callers can test either bit with a mask.
	 */
	public static final int allTRIGGER		= 3; //전송전 및 전송후 트리거

	public static final int metricsWIDTH	= 1; //width
	public static final int metricsHEIGHT	= 2; //height

	/**
	 * Status bits, one per feature; a status word is the OR of any of them, e.g. statENC|statCA =
	 * 3.
	 */
	public static final int statENC			= 0x01; //enc
	public static final int statCA			= 0x02; //ca
	public static final int statOOP			= 0x04; //oop
	public static final int statXPUSH		= 0x08; //xpush
	public static final int statCAf			= 0x10; //caf - first
	public static final int statCAp			= 0x20; //cap - periodic
	public static final int statEF			= 0x40; //ef

	/**
	 * Repository kinds as bits, so a value of 3 means both shared and user.
	 */
	public static final int shareREPO		    = 0x01; //repository share
	public static final int userREPO		    = 0x02; //repository user

	/**
	 * Generic event payload; m_countObj is expected to say how many entries of m_obj are in use.
	 */
	public static class  evArgs {
		public int m_countObj;
		public Object[] m_obj;
	}
	/**
	 * Event codes start at 129, above the small constants in this class, so they do not overlap.
	 */
	public static final int evCloseView			= 129;
	public static final int evPushData			= 130;
	public static final int evPopData			= 131;
	public static final int evCreateView		= 132;
	public static final int evGetFormObject		= 133;
	public static final int evInvokeTR			= 134;
	public static final int evRunProc			= 135;
	public static final int evGetAccount		= 136;
	public static final int evChangeForm		= 137;
	public static final int evSecKeyboard		= 138;
	public static final int evChangeSubForm		= 139;
	public static final int evSetValue			= 140;
	public static final int evGetValue			= 141;
	public static final int evDelValue			= 142;
	public static final int evGetFormName		= 143;
	public static final int evGetUserID			= 144;
	public static final int evGetUserName		= 145;
	public static final int evInvokeTR2		    = 146;
	public static final int evSetRts		    = 147;
	public static final int evSetOrder		    = 148;
	public static final int evFreePush	   	    = 149;

	public static final String ROTATEEVENT		= "rotateevent";
}
