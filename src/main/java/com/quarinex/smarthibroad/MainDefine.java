package com.quarinex.smarthibroad;

public class MainDefine
{
	public static final String NICK_NAME_KEY			= "NICK_NAME";										// 닉네임 키

	public static final int GetID						= 1;												// ID 요청
	public static final int GetPWD						= 2;												// PWD 요청
	public static final int GetCertifyPWD				= 3;												// Certify Password 요청
	public static final int GetIP						= 1;												// IP 요청
	public static final int GetPort						= 2;												// Port 요청
	public static final int GetAssetIP					= 3;												// Asset IP 요청
	public static final int GetAssetPort				= 4;												// Asset Port 요청
	public static final int GetLoginLevel				= 5;												// Login Level 요청

	public static final int SetID						= 1;												// ID 설정
	public static final int SetPWD						= 2;												// PWD 설정
	public static final int SetCertifyPWD				= 3;												// Certify Password 설정
	public static final int SetLoginLevel				= 5;												// Login Level 설정
	public static final int SetClear					= 6;												// Login 정보 삭제
	
	public static final int MainPopupTypeClickable		= 1;												// 클릭만 할수있는 타입
	public static final int MainPopupTypeBlock			= 2;												// 클릭 및 포커스 금지 타입
	
	public static final int OrderTypeSendLoginTR		= 11;												// 로그인 전문 요청
	public static final int OrderTypeLogOut				= 12;												// Login Out 요청
	public static final int OrderTypeGoPrevMap			= 13;												// 이전맵으로 이동 요청
	public static final int OrderTypeChangeMap			= 14;												// 맵변경 요청
	
	// Connection Notify 관련
	public static final int ConnectNotifyConnectFail	= -1;												// 연결 실패
	public static final int ConnectNotifyError			= -2;												// 연결 오류
	public static final int ConnectNotifyConnectComplete= 1;												// 연결 완료
	public static final int ConnectNotifySetRequestUserInfo	= 10;											// 연결 성공 및 사용자 정보 요청
	
	public static final int axLoginLevelNone			= 0;
	public static final int axLoginLevelAuto			= 1;
	public static final int axLoginLevelSise			= 2;
	public static final int axLoginLevelCertify			= 4;
}
