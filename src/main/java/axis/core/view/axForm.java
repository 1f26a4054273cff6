package axis.core.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ScrollView;

/**
 * Script-facing wrapper over an axView; lu_ methods are called from scripts.
 */
public class axForm {
	public static final int targetTHIS = 0;
	public static final int targetMAIN = 1;
	public static final int targetAll = 2;
	
	
	/**
	 * Swipe start and end points in form units, written by SwipeGestureListener before stopForm.
	 */
	public int m_meSx = 0;
	public int m_meSy = 0;
	public int m_meEx = 0;
	public int m_meEy = 0;
	public boolean m_onSend ;
	public boolean m_visibility=true;

	private axView m_view = null;

	public axForm(axView view) {
		this.m_view = view;
	}

	public void lu_runScript(String func, String param) {
		// The parameter is escaped and wrapped in double quotes so it is passed as one string
		// literal; a null parameter gives the text null inside the quotes.
		m_view.evalScript( String.format("%s(\"%s\")", func, escapeScriptParam(param)) );
	}

	/**
	 * Escapes only backslash, double quote, CR and LF; a null input returns null.
	 */
	private static String escapeScriptParam(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	public void lu_close() {
		//자기 자신 닫음.
		m_view.sendStart();
	}

	//해당폼의 addView된 자식들 제거
	public void lu_clear(){
		m_view.clearForms();
	}

	public int lu_getmeStartX() {
		return this.m_meSx;
	}

	public int lu_getmeStartY() {
		return this.m_meSy;
	}

	public int lu_getmeEndX() {
		return this.m_meEx;
	}

	public int lu_getmeEndY() {
		return this.m_meEy;
	}

	/**
	 * The lu_setme setters are no-ops; the swipe fields are written only by the gesture listener.
	 */
	public void lu_setmeStartX(int param) {
	}

	public void lu_setmeStartY(int param) {
	}


	public void lu_setmeEndX(int param) {
	}


	public void lu_setmeEndY(int param) {
	}

	public void lu_changeForm(String param) {
		this.m_view.showForm(param, false);
	}

	@SuppressLint("DefaultLocale")
	public void lu_send(long target, String data) {
		// Data is upper-cased before sending; lu_send always passes size 0.
		String m = data.toUpperCase() ;
		m_view.sendToTarget((int) target, m, 0 );
	}
	
	public void lu_send2(long target, String data , int size) {
		String m = data.toUpperCase() ;
		m_view.sendToTarget((int) target, m, size );
	}

	/**
	 * 현재 폼의 이름을 가져온다.
	 */
	@SuppressWarnings("unused")
	public String lu_getFormName(long target) {
		String formName = null;

		// Any target other than targetMAIN, targetAll included, returns this form's name.
		switch ((int) target) {
		case targetMAIN:
			formName = ((axView) this.m_view.resolveParent(true)).getFormName();
			break;
		case targetTHIS:
		default:
			formName = this.m_view.getFormName();
			break;
		}

		return formName;
	}

	public Object lu_getParent() {
		axView parentView = (axView) this.m_view.resolveParent(false);
		return parentView.rootForm; // lua 객체를 리턴
	}

	public Object lu_getMain() {
		axView mainView = (axView) this.m_view.resolveParent(true);
		return mainView.rootForm; // lua 객체를 리턴
	}

	public Object lu_getObject(String param) {
		return this.m_view.getObject(param);
	}

	// onSend callback
	public void lu_setOnSend(boolean param){
		this.m_onSend = (boolean) param;
	}

	public boolean lu_getOnSend(){
		return this.m_onSend;
	}

	/**
	 * 폼내에 있는 객체의 절대좌표 값을 가져온다.
	 */
	public int lu_getAbsCoord(String objName, int retCode) {
		return m_view.getFormScreenPos(objName, retCode);
	}

	/**
	 * 폼에 애니메이션 효과를 준다.
	 */
	public void lu_setAnimation(int anim_type, int duration, int option) {
		m_view.playAnimation(anim_type, duration, option);
	}

	/**
	 * 지정한 대상에 애니메이션을 적용한다.
	 */
	public void lu_commitAnimation(Object anim, long duration, int option,String target) {
		m_view.playAnimationOn(anim, duration, option ,target);
	}

	/**
	 * 현재 폼의 View를 가져온다.
	 */
	public View getView() {
		return this.m_view.getContentView();
	}

	/**
	 * 현재 폼의 표시 여부를 설정한다.
	 */
	public void lu_setvisible(boolean arg) {
		// Nothing happens when the state is unchanged; otherwise 0 shows and 4 hides, matching
		// View.VISIBLE and View.INVISIBLE.
		if (arg == this.m_visibility)
			return;
		if (arg)
			m_view.setVisible(0);
		else
			m_view.setVisible(4);
		this.m_visibility = arg;

	}

	public boolean lu_getvisible() {
		return this.m_visibility;
	}

	/**
	 * 팝업을 표시하고 지정한 스크립트 함수를 실행한다.
	 */
	public void lu_triggerAndRun(int idx, String title,String msg,String popup , String jsFnName ) {
		// A null title or message does nothing, and an empty title returns without a dialog.
		if (title != null && msg != null) {
			if (title.length() <= 0) {
				return;
			} else {
				m_view.showDialog(idx, title, msg, popup,	jsFnName);
			}
		}
	}
	
	public void lu_messageBoxAndRun(int dialog_type, int nMesg, String title, String msg, String popup , String jsFnName){
		m_view.showConfirmDialog(dialog_type, nMesg, msg, title, popup,	jsFnName);
	}

	public void lu_setRtsOn(boolean param) {
		m_view.setWizardBusy(param);
	}

	public void lu_runCustomMethod(String name,String property){
		m_view.formInterface.runMethod(name,property);
	}

	/**
	 * 폼 레이아웃을 다른 타입으로 재생성
	 */
	public void lu_setLayout(String param){
		m_view.relayoutForm(param);
	}
	
	public void lu_setDefaultLayout() {
		m_view.relayoutForm("default");
	}

	/**
	 * 해당 View의 Right 방향으로 Scroll을 이동한다.
	 */
	public void lu_setscrollX(int param){
		( this.m_view.getContentView() ).scrollTo(param, 0);
	}

	/**
	 * 해당 View의 X방향 Scroll 이동 정도 리턴한다.
	 */
	public int lu_getscrollX(){
		return ( this.m_view.getContentView() ).getScrollX();
	}

	/**
	 * 해당 View의 Bottom 방향으로 Scroll 을 이동한다.
	 */
	public void lu_setscrollY(int param){
		( this.m_view.getContentView() ).scrollTo(0,param);
	}

	/**
	 * 해당 View의 Y방향 Scroll 이동 정도를 리턴한다.
	 */
	public int lu_getscrollY(){
		return ( this.m_view.getContentView() ).getScrollY();
	}

	/**
	 *
	 * 해당 view의 scroll bar 를 smooth하게 이동한다.
	 * @param param 이동할 scrollX 크기
	 * @param smoothFlag smooth 애니메이션 사용여부 true=사용 false 미사용, 기존 setscroll 과 동일
	 */
	public void lu_smoothScrollX(int param , boolean smoothFlag){
		// The smooth path casts the content view to ScrollView, so it needs a ScrollView content
		// view; the other path works on any View.
		if(smoothFlag){
			( (ScrollView) this.m_view.getContentView() ).smoothScrollTo(param, 0);
		} else{
			lu_setscrollX(param);
		}
	}

	public void lu_smoothScrollY(int param , boolean smoothFlag){
		if(smoothFlag){
			( (ScrollView) this.m_view.getContentView() ).smoothScrollTo(0, param);
		} else{
			lu_setscrollY(param);
		}
	}

	/**
	 * 현재 폼의 스크롤 값 초기화
	 */
	public void lu_restoreView(){
		m_view.resetScroll();
	}

}
