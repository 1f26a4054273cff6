/*
 * Runs a certificate-based login and signing flow as a state machine held in m_state. certifyId
 * first takes the user id and signing password from a fixed-layout login buffer. onCertify then
 * reacts to each server reply: in caNO it parses "code\tDN", and on success it signs "user(snd)"
 * and returns either "key\t" plus the signature (moving to caOK) or "pswd\t" (moving to caPWD).
 * The next reply in caOK moves to caRUN, and only then does certify sign later data. Every
 * signature is written into the shared m_bytes buffer, and every user message goes through the
 * static listener, which must be set before any reply arrives.
 */
package axis.services.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import axis.common.util.axMisc;
import axis.services.define.piAxisCertify;

import com.lumensoft.ks.KSCertificate;
import com.lumensoft.ks.KSCertificateLoader;
import com.lumensoft.ks.KSException;
import com.lumensoft.ks.KSKoscom;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class AxisCertify implements piAxisCertify {
	/**
	 * Login buffer layout: the user id sits at offset 0 for 12 bytes and the signing password at
	 * offset 138 for 30 bytes, so the buffer must hold at least 168 bytes.
	 */
	private final static int	SIZE_LOGIN_STRUCT 	= 138;
	private final static int	SIZE_CERT_PASS		= 30;
	private final static int	SIZE_USER_ID		= 12;
	/**
	 * Size of m_bytes, the signature output buffer, which both signing helpers zero before each
	 * signature.
	 */
	private final static int 	L_DEST		= 8192;

	/**
	 * Static, so one listener serves every instance; it is called without a null check.
	 */
	private static piAxisCertify.OnCertifyEventListener m_onWizard;
	static private AxisCertify		g_certify	= null;
	private String 					m_user		= null;
	private String 					m_pass		= null;
	private String 					m_dn		= null;
	private cState					m_state;

	private Context					m_context;
	private byte[]					m_bytes = null;
	private KSCertificateLoader 	m_loder = null;

	private byte[] arrTempByteData = null;

	private enum cState {
		caNO,
		caOK,
		caRUN,
		caPWD,
		caNOTCERT
	}
	public AxisCertify(Context context) {
		Log.d("AxisCertify", "AxisCertify START");
		m_context 	= context;
		m_bytes 	= new byte[L_DEST];
		m_state		= cState.caNO;
		m_loder 	= new KSCertificateLoader();

		// The constructor registers itself as the shared instance, so a direct new replaces what
		// sharedService returns.
		AxisCertify.g_certify = this;
	}
	static public AxisCertify sharedService(Context context) {
		if (AxisCertify.g_certify == null) {
			AxisCertify.g_certify = new AxisCertify(context);
		}
		return AxisCertify.g_certify;
	}
	public String getDn() {
		Log.d("AxisCertify", "getDn START["+m_dn+"]");
		return m_dn;
	}
	public void updateCertLoder() {
		Log.d("AxisCertify", "updateCertLoder START");
		m_loder = new KSCertificateLoader();
	}
	@Override
	public void certifyId(byte[] idpwd) {
		Log.d("AxisCertify", "certifyId START");
		m_user = axMisc.getString(idpwd,  0,SIZE_USER_ID).trim();
		// The password is read before its bytes are overwritten with spaces, so afterwards only
		// m_pass holds it.
		m_pass = axMisc.getString(idpwd,  SIZE_LOGIN_STRUCT, SIZE_CERT_PASS).trim();
		axMisc.fillMemory(idpwd, SIZE_LOGIN_STRUCT, SIZE_CERT_PASS, (byte) ' ');
	}
	@Override
	public byte[] onCertify(byte[] aryCert, int rlen, String snd, int tid) {
		Log.d("AxisCertify", "onCertify START");
		String str;
		// A null reply resets to caNO only when tid is 0; otherwise the state is kept.
		if (aryCert == null) {
			if (tid == 0) {
				m_state = cState.caNO;
			}
			return null;
		}
		switch (m_state) {
		case caOK: {
			Log.d("AxisCertify", "caOK");
			// Entering caRUN is what lets certify() sign; an empty array rather than null is
			// returned.
			m_state 			= cState.caRUN;
			arrTempByteData 	= null;
			arrTempByteData 	= new byte[0];
			return arrTempByteData;
		}
		case caPWD: {
			byte cnt = aryCert[0];

			// The failure count is the single character at offset 1; the state stays caPWD, so
			// every later reply repeats this message until a reset.
			str = String.format("%d회 전자서명 비밀번호가 바르지 못합니다\n",Integer.parseInt(axMisc.getString(aryCert,1,1)));
			str = str + "전자서명 비밀번호를 확인하신후 재시도 하시기 바랍니다.\n\n";
			str = str + "[주의사항]\n";
			str = str + "고객님의 안전한 금융거래를 위해\n";
			str = str + "전자서명 비밀번호가 연속해서 5회 오류시 접속이 제한됩니다.\n\n";
			str = str + "문의사항은 가까운 영업점 또는 고객지원(콜)센터(☎ 1500-0000)로 연락주시기 바랍니다.";

			m_onWizard.OnCertify(3, str, 0, tid);
			break;
		}
		case caNO: {
			str = axMisc.getString(aryCert, 0, rlen);
			int ix = str.indexOf('\t');
			// A reply without a tab leaves the state unchanged.
			if (ix == -1)
				return null;

			String szExCode = "";
			String szRcode = str.substring(0, ix);
			m_dn = str.substring(ix + 1);
			int rc = -1;
			
			// "S3\t..." gives rc 3, which shows the expired message and then the generic one;
			// "E..." or a nonzero number keeps the text as an error; "0" or "S0" leaves rc at most
			// 0 and goes on to signing.
			if (szRcode.charAt(0) == 'S') {
				rc = Integer.parseInt(szRcode.substring(1));
			} else if (szRcode.charAt(0) == 'E' || Integer.parseInt(szRcode) != 0) {
				szExCode = m_dn;
			}

			// trim
			ix = m_dn.indexOf('\0');
			if (ix != -1) {
				m_dn = m_dn.substring(0, ix);
			}
			m_dn = m_dn.trim();

			if (rc > 0 || szExCode.length() > 0) {
				if (rc != 20) {
					// Each code reports its own message before the generic one; an error text is
					// shown as sent, and other unknown codes return without any message.
					switch (rc) {
					case 1:
						str = "사용하신 인증서는 폐지된 인증서 입니다.";
						m_onWizard.OnCertify(3, str, 0, tid);
						break;
					case 2:
						str = "사용하신 인증서는 정지된 인증서 입니다.";
						m_onWizard.OnCertify(3, str, 0, tid);
						break;
					case 3:
						str = "사용하신 인증서는 만료된 인증서 입니다.";
						m_onWizard.OnCertify(3, str, 0, tid);
						break;
					case 4:
						str = "사용하신 인증서는 예제금융에 등록되지 않은 인증서 입니다.";
						m_onWizard.OnCertify(3, str, 0, tid);
						break;
					case 5:
						break;
					default:
						if (szExCode.length() > 0) {
							m_onWizard.OnCertify(3, m_dn, 0, tid);
						}
						return null;
					}
					str = "사용하신 인증서는 예제금융에서 사용하실 수 없는 인증서 입니다.";
					m_onWizard.OnCertify(3, str, 0, tid);
				} else {
					// rc 20: five wrong passwords
					str = "공인인증서 비밀번호 5회 오류입니다.\n예제금융 홈페이지를 방문하시여 공인인증서를 재발급 받으시기 바랍니다.\n[기타문의사항은 예제금융 고객지원센터 ☎1500-0000]";
					m_onWizard.OnCertify(3, str, 0, tid);
				}
			} else {
				// For example, user "abc" and snd "X" sign the bytes of "abc(X)" with the stored
				// password.
				byte[] bytePara = axMisc.getBytes(String.format("%s(%s)", m_user, snd));
				rc = fullCertify(bytePara,m_pass);
				if (rc > 0) {
					// With a 100-byte signature the reply is 104 bytes: "key\t" followed by the
					// signature.
					byte[] bufs = new byte[4+rc];
					byte[] byteD = axMisc.getBytes("key\t");
					axMisc.copyMemory(bufs, 0, byteD, 0, 4);
					axMisc.copyMemory(bufs, 4, m_bytes, 0, rc);
					m_state = cState.caOK;
					arrTempByteData =  bufs;
					return bufs;
				}
				// A rc of 0 means the certificate was found but signing failed, which is handled
				// as a wrong password.
				if (rc == 0) {
					byte[] bufs = new byte[5];
					byte[] byteD = axMisc.getBytes("pswd\t");
					axMisc.copyMemory(bufs, 0, byteD, 0, 5);
					m_state = cState.caPWD;
					return bufs;
				}
				// A negative rc means no certificate matched the DN or the library threw; the
				// state stays caNO.
				if (rc < 0){
					str = "공인인증서가 없습니다.\n공인인증서를 발급해주시기 바랍니다.";
					m_onWizard.OnCertify(3, str, 0, tid);
				}
			}
			break;
		}
		case caNOTCERT: {
			str = "공인인증서가 없습니다.\n공인인증서를 발급해주시기 바랍니다.";
			m_onWizard.OnCertify(3, str, 0, tid);
			break;
		}
		}
		return null;
	}
	@Override
	public int certify(byte[] bytes, byte[] cert, int fg) {
		Log.d("AxisCertify", "certify START");
		// In caNO nothing is signed and no message is given; any state other than caRUN reports
		// code 2.
		if (m_state == cState.caNO)
			return 0;
		if (m_state != cState.caRUN) {
			m_onWizard.OnCertify(2, "인증상태를 확인하십시오", 0, 0);
			return -1;
		}
		// Bits 1 and 2 request a signature, with bit 2 choosing full over brief, and bit 4 uses
		// the stored password instead of an empty one; for example, fg 6 gives a full signature
		// with the password, and fg 4 returns 0.
		if ((fg&3) == 0)
			return 0;

		int rc;
		String pwd;
		if ((fg&4) != 0)	{
			pwd = m_pass;
		} else {
			pwd = "";
		}
		if ((fg&2) != 0)	{
			rc = fullCertify(bytes, pwd);
		} else {
			rc = simpleCertify(bytes, pwd);
		}
		if (rc > 0)	{
			// The cert array must hold rc bytes, up to 8192.
			axMisc.copyMemory(cert, 0, m_bytes, 0, rc);
			return rc;
		} else if (rc == 0) {
			m_onWizard.OnCertify(3, "전자서명 비밀번호가 틀립니다", 0, 0);
		}
		return -1;
	}
	@Override
	public boolean certifyErr(String str) {
		Log.d("AxisCertify", "certifyErr START["+str+"]");
		m_state = cState.caNO;
		// The first five characters hold a one-character prefix and a four-digit code; the text
		// after them is shown, so "E1234msg" displays "msg".
		String c_str = str.substring(0, 5);
		c_str = c_str.substring(1);
		int c_nErrCode = Integer.parseInt(c_str);
		str = str.substring(5);
		m_onWizard.OnCertify(3, str, 0, 0);
		return true;
	}

	@Override
	public void certifyEx() {
		Log.d("AxisCertify", "certifyEx START");
		AlertDialog.Builder dialog = new AlertDialog.Builder(m_context);
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setTitle("공인인증 미사용 동의 확인");
		dialog.setMessage("공인인증 절차를 수행할 수 없습니다.\r\n공인인증을 사용하지 않고 진행을 계속하시겠습니까?");
		// OK only closes the dialog, while Cancel sends event 4 with no text.
		dialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				m_onWizard.OnCertify(4, null, 0, 0);
				dialog.dismiss();
			}
		}).show();
	}
	/**
	 * Returns the signature length, or -1 for every other outcome, including a missing certificate
	 * or an exception.
	 */
	private int simpleCertify(byte[] bytes, String pass) {
		try {
			int nIndex = KSCertificateLoader.getUserCertificate(m_dn, m_context);
			Log.d("AxisCertify", "simpleCertify START["+nIndex+"]["+m_dn+"]");
			int nRet = 0;
			if (nIndex >= 0) {
				axMisc.fillMemory(m_bytes, 0, L_DEST, (byte) 0);
				Vector<KSCertificate> tData = KSCertificateLoader.getUserCertificateList(m_context);
				nRet = KSKoscom.koscomBriefSign(m_bytes, bytes, tData.get(nIndex).getPath(), pass);
				Log.d("AxisCertify", "simpleCertify rc["+nRet+"]");
				if (nRet > 0) return nRet;
			}
		} catch (KSException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * Same lookup as simpleCertify, but a found certificate whose signing fails gives 0 rather
	 * than -1.
	 */
	private int fullCertify(byte[] bytes, String pass) {
		try {
			int nIndex = KSCertificateLoader.getUserCertificate(m_dn, m_context);
			Log.d("AxisCertify", "fullCertify START["+nIndex+"]["+m_dn+"]");
			int nRet = 0;
			if (nIndex >= 0) {
				axMisc.fillMemory(m_bytes, 0, L_DEST, (byte) 0);
				Vector<KSCertificate> tData = KSCertificateLoader.getUserCertificateList(m_context);
				nRet = KSKoscom.koscomSign(m_bytes, bytes, tData.get(nIndex).getPath(), pass);
				Log.d("AxisCertify", "fullCertify rc["+nRet+"]");
				if (nRet > 0) return nRet;
				return 0;
			}
		} catch (KSException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return -1;
	}
	@Override
	public void setOnCertifyEventListener(OnCertifyEventListener listener) {
		m_onWizard = listener;
	}
}
