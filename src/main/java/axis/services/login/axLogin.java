/*
 * Keeps one shared login state for the app. It holds the sign-on record's user, name and terminal,
 * plus up to 17 tab-separated fields of extra login information, with the ID number stored only in
 * encrypted form. sharedService returns the shared instance. setContext must supply an Android
 * Context before the MAC and SIM lookups run, because they fetch system services through it.
 * getLedger and getLedgerData turn the stored user fields into ledger records.
 */
package axis.services.login;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import axis.common.AxisStream;
import axis.common.util.axMisc;
import axis.services.define.AxisLedger;
import axis.services.define.AxisLogin;
import axis.services.newseedkisa.NewSeedKisa;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class axLogin extends AxisLogin {
	/**
	 * Every constructor call replaces this, so the most recently created axLogin is the one that
	 * sharedService and getContext use.
	 */
	private static axLogin g_service = null;

	public static axLogin sharedService() {
		if (g_service == null)
			g_service = new axLogin();

		return g_service;
	}

	private Context m_context = null;
	
	/**
	 * Stores the context on the shared instance, and only while this object has none, so once a
	 * context is stored later calls have no effect.
	 */
	public void setContext(Context context) {
		
		if ( m_context == null ) {
			g_service.m_context = context;
		}
	}
	
	/**
	 * context를 얻어온다.
	 */
	public Context getContext() {
		return g_service.m_context;
	}

	/**
	 * constructor...
	 */
	public axLogin() {
		// The base constructor has already run clear(), this class's override included. That works
		// because the string fields below have no initializers to overwrite the values clear()
		// set.
		g_service = this;
		m_dept = "F07";
	}

	// ////////////////////////////////////////////////////////////////////////
	// member variables
	// ////////////////////////////////////////////////////////////////////////

	public String m_commKind;
	public String m_media;
	public String m_dept;
	public String m_deptName;
	public String m_svrNo;
	public String m_method;
	public String m_idNo;
	public String m_grade;
	public String m_date;
	public String m_today;
	public String m_lmedia;
	public String m_ldate;
	public String m_ltime;
	public String m_check;
	public String m_popup;
	public String m_member;
	public String m_beforedate;
	public String m_macaddress;   //mac address
	public String m_ipaddress;     //ip address
	public String m_simnumber;   //gsm sim card serial number

	// ////////////////////////////////////////////////////////////////////////
	// member methods
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * clear values
	 */
	@Override
	public void clear() {
		// super.clear() 먼저 함수호출해야 함
		super.clear();

		m_commKind = new String("");
		m_media = new String("");
		// Department resets to "F07" rather than empty, the same fallback setDefault uses for a
		// blank department.
		m_dept = "F07";    
		m_deptName = new String("");
		m_svrNo = new String("");
		m_method = new String("");
		m_idNo = new String("");
		m_grade = new String("");
		m_date = new String("");
		m_today = new String("");
		m_lmedia = new String("");
		m_ldate = new String("");
		m_ltime = new String("");
		m_check = new String("");
		m_popup = new String("");
		m_member = new String("");
		m_beforedate = new String("");
		m_macaddress = new String("");
		m_ipaddress = new String("");
		m_simnumber = new String("");
		
	}

	/**
	 * set login info
	 */
	@Override
	public void setLogin(AxisStream.axSign sign) {
		// super.set 먼저 함수호출해야 함
		super.setLogin(sign);
		
		// MAC and IP are refreshed only when a context is set; otherwise they keep their earlier
		// values.
		if (m_context != null) {
			m_macaddress = getMacAddress();
			m_ipaddress = getLocalIpAddress();
		}

		// tab-separated login info fields
		String infoTail = axMisc.getString(sign.infox, 0, 192);
		int idx = 0;
		String infoHead;
		int tabIndex;
		// trim also strips tabs and NULs at both ends, because both are at or below a space. An
		// empty first field is therefore dropped, and every later field shifts down one position.
		infoTail = infoTail.trim();
		// Fields are assigned by position. An empty field between two tabs sets its member to "",
		// a trailing empty field is never reached, and positions past 16 are skipped. Example:
		// "A\tB\t\tD" sets commKind "A", media "B", dept "" and deptName "D".
		while (infoTail.length() > 0) {
			tabIndex = infoTail.indexOf('\t');
			if (tabIndex == -1) {
				infoHead = infoTail;
				infoTail = "";
			} else {
				infoHead = infoTail.substring(0, tabIndex);
				infoTail = infoTail.substring(tabIndex + 1);
			}
			
			switch(idx) {
			case 0: m_commKind = infoHead; break;
			case 1: m_media = infoHead; break;
			case 2: m_dept = infoHead; break;
			case 3: m_deptName = infoHead; break;
			case 4: m_svrNo = infoHead; break;
			case 5: m_method = infoHead; break;
			// The ID number is held only in encrypted form, and lu_getidNo decrypts it on every
			// read.
			case 6: m_idNo = NewSeedKisa.encrypt(infoHead); break;
			case 7: m_grade = infoHead; break;
			case 8: m_date = infoHead; break;
			case 9:	m_today = infoHead; break;
			case 10: m_lmedia = infoHead; break; 
			case 11: m_ldate = infoHead; break;
			case 12: m_ltime = infoHead; break;
			case 13: m_check = infoHead; break;
			case 14: m_popup = infoHead; break;
			case 15: m_member = infoHead; break;
			case 16: m_beforedate = infoHead; break;
			}
			idx++;
		}
	}

	/**
	 * get ledger
	 */
	@Override
	public AxisLedger getLedger() {
		AxisLedger cLedger;

		cLedger = new axLedger();
		// Builds a new ledger on each call, so edits to one returned ledger never reach later
		// ones. Blank user or name values fall back inside setDefault.
		cLedger.setDefault(m_user, m_dept, m_term, m_name);

		return cLedger;
	}
	
	@Override
	public void getLedgerData(byte[] ledger) {
		// Fills the caller's record with the current user, department, terminal and name.
		axLedger.getLedgerData(ledger, m_user, m_dept, m_term, m_name);
	}
	
	public String lu_getcommKind() {
		return  m_commKind;
	}
	
	public void lu_setcommKind(String commKind) {
	}
	
	public String lu_getmedia() {
		return  m_media;
	}
	
	public void lu_setmedia(String media) {
	}
	
	public String lu_getdept() {
		return  m_dept;
	}
	
	public void lu_setdept(String dept) {
	}
	
	public String lu_getdeptName() {
		return  m_deptName;
	}
	
	public void lu_setdeptName(String deptName) {
	}
	
	public String lu_getsvrNo() {
		return  m_svrNo;
	}
	
	public void lu_setsvrNo(String svrNo) {
	}
	
	public String lu_getmethod() {
		return  m_method;
	}
	
	public void lu_setmethod(String method) {
	}
	
	public String lu_getidNo() {
		return  NewSeedKisa.decrypt(m_idNo);
	}
	
	public void lu_setidNo(String idNo) {
	}
	
	public String lu_getgrade() {
		return  m_grade;
	}
	
	public void lu_setgrade(String grade) {
	}
	
	public String lu_getdate() {
		return  m_date;
	}
	
	public void lu_setdate(String date) {
	}
	
	public String lu_gettoday() {
		return  m_today;
	}
	
	public void lu_settoday(String today) {
	}
	
	public String lu_getlmedia() {
		return  m_lmedia;
	}
	
	public void lu_setlmedia(String lmedia) {
	}
	
	public String lu_getldate() {
		return  m_ldate;
	}
	
	public void lu_setldate(String ldate) {
	}
	
	public String lu_getltime() {
		return  m_ltime;
	}
	
	public void lu_setltime(String ltime) {
	}

	public String lu_getcheck() {
		return  m_check;
	}

	public void lu_setcheck(String check) {
	}

	public String lu_getpopup() {
		return  m_popup;
	}

	public void lu_setpopup(String popup) {
	}
	public String lu_getmember() {
		return  m_member;
	}

	public void lu_setmember(String member) {
	}
	public String lu_getbeforedate() {
		return  m_beforedate;
	}

	public void lu_setbeforedate(String beforedate) {
	}
	
	/**
	 * Looks up the MAC address live on each call instead of returning the value captured at login.
	 */
	public String lu_getMacAddress() {
		return  getMacAddress();
	}

	public void lu_setMacAddress(String macaddress) {
	}
	public String lu_getIpAddress() {
		
		return  getLocalIpAddress();
	}

	public void lu_setIpAddress(String ipaddress) {
	}
	
	public String lu_getSimNumber() {
		// Needs a context set through setContext, which getContext reads from the shared instance.
		TelephonyManager telManager = (TelephonyManager)sharedService().getContext().getSystemService(Context.TELEPHONY_SERVICE);  
		String ICCID = telManager.getSimSerialNumber();
		return ICCID;
	}

	public void lu_setSimNumber(String simnumber) {
	}


	public static final int INET4ADDRESS = 1;
	public static final int INET6ADDRESS = 2;

	/**
	 * The switch is on the constant INET4ADDRESS, so only the IPv4 branch ever runs. It returns
	 * the first non-loopback IPv4 address in interface enumeration order, or null when there is
	 * none or the interfaces cannot be listed.
	 */
	private String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						switch (INET4ADDRESS) {
						case 1:
							if (inetAddress instanceof Inet4Address) {
								// IPv4 text has no colons, so the replace leaves it unchanged.
								return inetAddress.getHostAddress().toString().replaceAll(":","");
							}
							break;
						case 2:
							if (inetAddress instanceof Inet6Address) {
								return inetAddress.getHostAddress().toString().replaceAll(":","");
							}
							break;
						}
					}

				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}
	
	private String getMacAddress() {
        WifiManager manager = (WifiManager) sharedService().getContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a missing or blank
        // address gives "".
        if(address != null && address.trim().length() > 0)
            return address.replace(":", "");
        else
            return "";
    }
	
	/**
	 * Works like the private lookup but for the chosen address family, and keeps the colons in
	 * IPv6 text. Any addressType other than INET4ADDRESS or INET6ADDRESS matches nothing and
	 * returns null.
	 */
	public String getLocalIpAddress(int addressType) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						switch (addressType) {
						case INET4ADDRESS:
							if (inetAddress instanceof Inet4Address) {
								
								return inetAddress.getHostAddress().toString();
							}
							break;
						case INET6ADDRESS:
							if (inetAddress instanceof Inet6Address) {
								
								return inetAddress.getHostAddress().toString();
							}
							break;
						}
					}

				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}
}
