/*
 * Keeps the signed-in user's ID, name and terminal, parsed from a sign-on record, and leaves
 * building ledger records from them to subclasses.
 */
package axis.services.define;

import axis.common.AxisStream;
import axis.common.util.axMisc;

/**
 *Login info(global) 
 * 
 */
public abstract class  AxisLogin {
	public String m_user;
	public String m_name;
	public String m_term;

	/**
	 * constructor...
	 */
	public AxisLogin() {
		clear();
	}

	public void clear() {
		m_user = new String("");
		m_name = new String("");
		m_term = new String("");
	} // clear

	/**
	 * set login info...
	 */
	public void setLogin(AxisStream.axSign sign) {
		if (sign == null) {
			clear();
			return;
		}

		// Each field is cut at its first NUL, but only the user ID is trimmed, so the name and
		// terminal keep any padding spaces.
		String user = axMisc.getString(sign.sign, 0, 12);

		int idx = user.indexOf('\0');
		if (idx != -1)
			user = user.substring(0, idx);
		
		user = user.trim();
		m_user = user;
		
		String term = axMisc.getString(sign.termN, 0, 8);
		
		idx = term.indexOf('\0');
		if (idx != -1) {
			m_term = term.substring(0, idx);
		} else {
			m_term = term;
		}
		
		String szname = axMisc.getString(sign.name, 0, 20);
		idx = szname.indexOf('\0');
		if (idx != -1) {
			m_name = szname.substring(0, idx);
		} else {
			m_name = szname;
		}
				
		// Only an empty name is replaced, so a name made of spaces stays as it is.
		if (m_name == null || m_name.length() <= 0)
			m_name = new String("Anonymous");
	}

	public String lu_getUser() {
		return m_user;
	}

	public String lu_getName() {
		return m_name;
	}

	public String lu_getTerm() {
		return m_term;
	}

	public abstract AxisLedger getLedger();
	public abstract void getLedgerData(byte[] ledger);
}
