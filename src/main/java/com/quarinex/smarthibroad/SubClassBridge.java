package com.quarinex.smarthibroad;

import com.quarinex.configure.Configure;
import com.quarinex.connect.Connect;
import com.quarinex.managementscreen.ManagementScreen;

import java.util.ArrayList;

public interface SubClassBridge
{
	public void connectNotify(int connectInfo, ArrayList<String> arrayList);						// 연결 상태 알림
	public String requestConnectInfo(int infoType);													// 연결 관련 정보 요청
	public Connect getConnect();																	// 접속 클래스 요청
	public ManagementScreen getManagementScreen();													// 화면관리 클래스 요청
	public Configure getConfigure();																// 설정값 클래스 요청
	public void requestOrder(int orderType, Object object, ArrayList<String> arrayList);			// 작업요청
	public void receiveUserInfo(int infoType, String userInfo);										// 사용자 값 전송.
	public String requestUserInfo(int infoType);													// 사용자 정보 요청
}
