package axis.core.wizard;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import axis.core.define.piAxisCloud;
import axis.form.define.piAxisCode;

import java.util.HashMap;

/**
 * 시스템 라이브러리 - 시스템 및 공용메모리 관련 함수를 지원한다.
 * 
 */
public class axSystem {
	private axWizard m_wizard;

	public piAxisCode m_piCode = null; // 코드관련 플러그인
	public piAxisCloud m_piCloud = null;
	/**
	 * Per-instance key/value store for lu_push and lu_pop; set to null by free, after which both
	 * throw.
	 */
	private HashMap<String, String> m_pops = null; // 사용자 보관함

	public axSystem(axWizard wizard) {
		m_wizard = wizard;
		m_pops = new HashMap<String, String>();
	}

	/**
	 * 자원을 해제한다.
	 */
	public void free() {
		m_pops = null;
	}

	/**
	 * 창을 만든다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param text
	 *            창에 넘길 문자열
	 * @param winId
	 *            실행창 ID
	 * @param sid
	 *            스크린ID(-2이면 주어진 좌표를 그대로 사용한다)
	 * @param owner
	 *            오너 창
	 * @param x
	 *            X 좌표
	 * @param y
	 *            Y 좌표
	 * @param width
	 *            폭
	 * @param height
	 *            길이
	 */
	public void lu_createWindow(String text, long winId, long sid, long owner, long x, long y, long width, long height) {
		Rect rc = null;

		// Screen id -2 keeps the given coordinates; any other id keeps only the size and places
		// the window at 0,0.
		if (sid == -2) {
			rc = new Rect((int) x, (int) y, (int) (x + width), (int) (y + height));
			m_wizard.openWorks((int) winId, (int) sid, (int) owner, text, rc);
		} else {
			rc = new Rect(0, 0, (int) width, (int) height);
			m_wizard.openWorks((int) winId, (int) sid, (int) owner, text, rc);
		}
	}

	/**
	 * 데이터 보관함에 저장한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param key
	 *            키
	 * @param value
	 *            값
	 */
	public void lu_push(String key, String value) {
		m_pops.put(key, value);
	}

	/**
	 * 데이터 보관함에 값을 읽어내거나 클리어 한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param key
	 *            키(null이면 클리어)
	 * @return 문자열형의 값
	 */
	public String lu_pop(String key) {
		// A null key empties the whole store instead of reading; a missing key gives null.
		if (key == null) {
			m_pops.clear();
			return null;
		}
		return m_pops.get(key);
	}

	/**
	 * 선택지를 내고 확인을 받는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param message
	 *            메시지
	 * @param caption
	 *            캡션
	 */
	public void lu_messageBox(String message, String caption) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(m_wizard.getContext());
		dlg.setIcon(android.R.drawable.ic_dialog_alert);
		// caption must not be null, since its length is read.
		dlg.setTitle((caption.length() > 0) ? caption : "");
		dlg.setMessage(message);
		// The dialog only closes through its single OK button.
		dlg.setPositiveButton("OK", new DismissClickListener(this));
		dlg.show();
	}

	/**
	 * 토스트 메시지를 보여준다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param message
	 *            메시지
	 */
	public void lu_toast(String message) {
		Toast.makeText(m_wizard.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 다른 do 작업을 트리거링 한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param name
	 *            작업 이름
	 * @param action
	 *            명령
	 * @param arg
	 *            명령 인자
	 */
	public void lu_trigger(String name, String action, String arg) {
		m_wizard.updateWorksByName(name, action, arg);
	}

	/**
	 * 시스템 속성을 읽는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param type
	 *            타입
	 * @return 해당 값
	 */
	public int lu_getMetrics(int type) {
		return m_wizard.getScreenSize(type);
	}

	/**
	 * 실행관련 속성을 읽는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param key
	 *            키
	 * @return 해당 값
	 */
	public String lu_getAccount(String key) {
		return m_wizard.getCachedValue(key);
	}

	/**
	 * 도메인 없는(공용) 데이터 보관함에 값을 저장한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 * @param value
	 *            값
	 */
	public void lu_setValueDefault(String section, String group, String item, String value) {
		// false selects the shared store without a domain; the lu_setValue family passes true for
		// the framework store.
		m_wizard.setRepository(false, section, group, item, value);
	}

	/**
	 * 도메인 없는(공용) 데이터 보관함에 값을 읽는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 */
	public String lu_getValueDefault(String section, String group, String item) {
		return m_wizard.getRepositoryValue(false, section, group, item);
	}

	/**
	 * 도메인 없는(공용) 데이터 보관함에 값을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 */
	public void lu_deleteValueDefault(String section, String group, String item) {
		// The number passed picks the level to delete: 3 an item, 2 a group, 1 a whole section.
		m_wizard.deleteRepository(false, 3, section, group, item);
	}

	/**
	 * 도메인 없는(공용) 데이터 보관함에 그룹을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 */
	public void lu_deleteGroupDefault(String section, String group) {
		m_wizard.deleteRepository(false, 2, section, group, null);
	}

	/**
	 * 도메인 없는(공용) 데이터 보관함에 섹션을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 */
	public void lu_deleteFileDefault(String section) {
		m_wizard.deleteRepository(false, 1, section, null, null);
	}

	/**
	 * 프레임웤 데이터 보관함에 값을 저장한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 * @param value
	 *            값
	 */
	public void lu_setValue(String section, String group, String item, String value) {
		m_wizard.setRepository(true, section, group, item, value);
	}

	/**
	 * 프레임웤 데이터 보관함에 값을 읽는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 */
	public String lu_getValue(String section, String group, String item) {
		return m_wizard.getRepositoryValue(true, section, group, item);
	}

	/**
	 * 프레임웤 데이터 보관함에 값을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 * @param item
	 *            항목 이름
	 */
	public void lu_deleteValue(String section, String group, String item) {
		m_wizard.deleteRepository(true, 3, section, group, item);
	}

	/**
	 * 프레임웤 데이터 보관함에 그룹을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 * @param group
	 *            그룹 이름
	 */
	public void lu_deleteGroup(String section, String group) {
		m_wizard.deleteRepository(true, 2, section, group, null);
	}

	/**
	 * 프레임웤 데이터 보관함에 섹션을 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            섹션
	 */
	public void lu_deleteFile(String section) {
		m_wizard.deleteRepository(true, 1, section, null, null);
	}

	/**
	 * 히스토리를 삭제한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param mode
	 *            문자 인코딩
	 * @param payload
	 *            삭제할 문자열
	 */
	public void lu_delHistory(int mode, String payload) {
		// The history and code calls become no-ops without a code plugin; getters then return an
		// empty string or 0.
		if (m_piCode != null) {
			m_piCode.delHistory(mode, payload);
		}
	}

	/**
	 * 히스토리를 초기화시킨다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param mode
	 *            문자 인코딩
	 */
	public void lu_clearHistory(int mode) {
		if (m_piCode != null) {
			m_piCode.clearHistory(mode);
		}
	}

	/**
	 * 히스토리의 문자열을 얻는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param mode
	 *            문자 인코딩
	 * @param allFlag
	 *            전체를 요구하나 여부
	 * @return 전체 또는 한줄의 문자열
	 */
	public String lu_getHistory(int mode, boolean allFlag) {
		if (m_piCode != null)
			return m_piCode.getHistory(mode, allFlag);
		return "";
	}

	/**
	 * 히스토리에 문자열을 추가한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param value
	 *            문자열
	 */
	public void lu_addHistory(String value) {
		if (m_piCode != null) {
			m_piCode.addHistory(value);
		}
	}

	/**
	 * 히스토리에 문자열을 추가한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param limit
	 *            라벨의 길이
	 * @param value
	 *            문자열
	 * @param mode
	 *            문자 인코딩
	 */
	public void lu_addHistoryWithType(int limit, String value, int mode) {
		if (m_piCode != null) {
			m_piCode.addHistoryWithType(limit, value, mode);
		}
	}

	/**
	 * 문자열의 문자 타입을 얻는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param value
	 *            문자열
	 * @return 문자 타입
	 */
	public int lu_getCodeType(String value) {
		if (m_piCode != null) {
			return m_piCode.getCodeType(value);
		}
		return 0;
	}

	/**
	 * 해당 코드의 이름을 얻는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param code
	 *            문자열
	 * @return 문자 이름
	 */
	public String lu_getCodeName(String code) {
		if (m_piCode != null) {
			return m_piCode.getCodeName(code);
		}
		return "";
	}

	/**
	 * 코드의 FULL 문자열을 얻는다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param code
	 *            문자열
	 * @return FULL 문자
	 */
	public String lu_getFullCode(String code) {
		if (m_piCode != null) {
			return m_piCode.getFullCode(code);
		}
		return "";
	}

	/**
	 * 화면 스택을 뒤로 가게 한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 */
	public void lu_goPreviousForm() {
		// Message 34 asks the wizard to go back one form on its own queue rather than at once.
		m_wizard.postMessage(34, null, 0, 0);
	}

	/**
	 * 클라우드에 저장한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            저장 섹션 명
	 * @param values
	 *            데이터값
	 */
	public void lu_saveCloudString(String section, String values) {
		// Without a cloud plugin, saves are dropped and loads return the given default, or null
		// for loadData.
		if (m_piCloud != null) {
			m_piCloud.saveString(section, values);
		}
	}

	public void lu_saveCloudData(String section, String name, String data) {
		if (m_piCloud != null) {
			m_piCloud.saveData(section, name, data);
		}
	}

	public void lu_saveCloudFloat(String section, float data) {
		if (m_piCloud != null) {
			m_piCloud.saveFloat(section, data);
		}
	}

	public void lu_saveCloudBool(String section, boolean flag) {
		if (m_piCloud != null) {
			m_piCloud.saveBool(section, flag);
		}
	}

	public void lu_saveCloudInt(String section, int val) {
		if (m_piCloud != null) {
			m_piCloud.saveInt(section, val);
		}
	}

	/**
	 * 클라우드에서 읽어들인다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param section
	 *            저장 섹션 명
	 * @param values
	 *            클라우드가 없을 때 돌려줄 기본값
	 * @return 클라우드에 저장된 데이터
	 */
	public String lu_loadCloudString(String section, String values) {
		if (m_piCloud != null) {
			return m_piCloud.loadString(section, values);
		}
		return values;
	}

	public String lu_loadCloudData(String section) {
		if (m_piCloud != null) {
			return m_piCloud.loadData(section);
		}
		return null;
	}

	public float lu_loadCloudFloat(String section, float data) {
		if (m_piCloud != null) {
			return m_piCloud.loadFloat(section, data);
		}
		return data;
	}

	public boolean lu_loadCloudBool(String section, boolean flag) {
		if (m_piCloud != null) {
			return m_piCloud.loadBool(section, flag);
		}
		return flag;
	}

	public int lu_loadCloudInt(String section, int val) {
		if (m_piCloud != null) {
			return m_piCloud.loadInt(section, val);
		}
		return val;
	}

	public void lu_setOrientation(int type) {
		// Message 35 carries the orientation type in its first integer argument.
		m_wizard.postMessage(35, null, type, 0);
	}

	/**
	 * Shared by every instance and created on first use, so all instances speak through one
	 * engine.
	 */
	static TextToSpeech m_tts = null;

	private TextToSpeech.OnInitListener onInitListener = new TtsInitListener(this);

	private void sayTTS_FLUSH(String message) {
		if (m_tts != null) {
			// Queue mode 0 replaces anything still queued.
			m_tts.speak(message, 0, null);
		}
	}

	private void StopTTS() {
		if (m_tts != null) {
			m_tts.stop();
		}
	}

	private boolean isTTS() {
		if (m_tts != null) {
			return m_tts.isSpeaking();
		}
		return false;
	}

	/**
	 * TTS(음성출력)을 사용하고 즉시 리턴한다.
	 * 
	 * <p>
	 * Java implementation : axis.core.wizard.axSystem.java
	 * </p>
	 * 
	 * @param message
	 *            말을 내보낼 메시지
	 */
	public void lu_runTTS(String message) {
		// The engine is built with the first wizard's context; speaking right after creation can
		// be lost since setup may not have finished.
		if (m_tts == null) {
			m_tts = new TextToSpeech(m_wizard.getContext(), onInitListener); // TTS객체^^
		}
		// Any current speech is stopped so the new message is heard immediately.
		if (isTTS()) {
			StopTTS(); // TTS를 멈추는 부분
		}
		sayTTS_FLUSH(message); // TTS실행하는 부분
	}

}
