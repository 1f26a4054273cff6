/*
 * Gives each field of the 256-byte record a string getter and setter at a fixed offset: time 0,
 * flag 4, svcn 14, svid 34, pgid 36, usid 66, dept 74, term 77, usnm 92, trcd 122, scrn 126, kend
 * 130, fxcp 131, ikey 132, eofd 133, reqn 134, ecod 138, emsg 142, accn 222 and fill 232. Together
 * these cover all 256 bytes without overlap. Getters read the full field width, padding included.
 * Setters copy at most that width and leave any remaining bytes unchanged.
 */
package axis.services.login;

import axis.common.util.axMisc;
import axis.services.define.AxisLedger;

public class axLedger extends AxisLedger {

	/**
	 * Returns the record array itself, so any write through it changes this ledger directly.
	 */
	public byte[] getLedgerByteArr() {
		return m_ledger;
	}
	public String lu_gettime() {
		return axMisc.getString(m_ledger, 0, 4);
	}	
	public void lu_settime(String time) {
		byte[] cTmp = axMisc.getBytes(time);
		axMisc.copyMemory(m_ledger, 0, cTmp, 0, Math.min(cTmp.length, 4));
	}	
	
	public String lu_getflag() {
		return axMisc.getString(m_ledger, 4, IEFLAG_SIZE);
	}
	
	/**
	 * A value shorter than 10 bytes overwrites only its own length; for example, "01" leaves bytes
	 * 6 to 13 as they were.
	 */
	public void lu_setflag(String sFlag) {
		byte[] cTmp = axMisc.getBytes(sFlag);
		axMisc.copyMemory(m_ledger, IEFLAG, cTmp, 0, Math.min(cTmp.length, 10));
	}	
	
	public String lu_getsvcn() {
		return axMisc.getString(m_ledger, 14, 20);
	}
	
	public void lu_setsvcn(String svcn) {
		byte[] cTmp = axMisc.getBytes(svcn);
		axMisc.copyMemory(m_ledger, 14, cTmp, 0, Math.min(cTmp.length, 20));
	}	
	
	public String lu_getsvid() {
		return axMisc.getString(m_ledger, 34, 2);
	}
	
	public void lu_setsvid(String svid) {
		byte[] cTmp = axMisc.getBytes(svid);
		axMisc.copyMemory(m_ledger, 34, cTmp, 0, Math.min(cTmp.length, 2));
	}	
	
	public String lu_getpgid() {
		return axMisc.getString(m_ledger, 36, 30);
	}
	
	public void lu_setpgid(String pgid) {
		byte[] cTmp = axMisc.getBytes(pgid);
		axMisc.copyMemory(m_ledger, 36, cTmp, 0, Math.min(cTmp.length, 30));
	}		

	
	public String lu_getusid() {
		return axMisc.getString(m_ledger, IEUSID, IEUSID_LEN);
	}
	
	public void lu_setusid(String usid) {
		byte[] cTmp = axMisc.getBytes(usid);
		axMisc.copyMemory(m_ledger, IEUSID, cTmp, 0, Math.min(cTmp.length, IEUSID_LEN));
	}	
	
	public String lu_getdept() {
		return axMisc.getString(m_ledger, IEDEPT, 3);
	}	
	
	public void lu_setdept(String dept) {
		// An empty dept becomes "F07", and dept must be non-null because its length is read.
		byte[] cTmp = axMisc.getBytes((dept.length() < 1 ? "F07" : dept)); 
		axMisc.copyMemory(m_ledger, IEDEPT, cTmp, 0, Math.min(cTmp.length, 3));
	}
	
	public String lu_getterm() {
		return axMisc.getString(m_ledger, 77, 15);
	}
	
	public void lu_setterm(String term) {
		byte[] cTmp = axMisc.getBytes(term);
		axMisc.copyMemory(m_ledger, IETERM, cTmp, 0, Math.min(cTmp.length, 15));
	}		
	
	public String lu_getusnm() {
		return axMisc.getString(m_ledger, IEUSNM, IEUSNM_LEN);
	}
	
	public void lu_setusnm(String usnm) {
		byte[] cTmp = axMisc.getBytes(usnm);
		axMisc.copyMemory(m_ledger, IEUSNM, cTmp, 0, Math.min(cTmp.length, IEUSNM_LEN));
	}	
	
	public String lu_gettrcd() {
		return axMisc.getString(m_ledger, 122, 4);
	}
	
	public void lu_settrcd(String trcd) {
		byte[] cTmp = axMisc.getBytes(trcd);
		axMisc.copyMemory(m_ledger, 122, cTmp, 0, Math.min(cTmp.length, 4));
	}	
	
	public String lu_getscrn() {
		return axMisc.getString(m_ledger, 126, 4);
	}
	
	public void lu_setscrn(String scrn) {
		byte[] cTmp = axMisc.getBytes(scrn);
		axMisc.copyMemory(m_ledger, 126, cTmp, 0, Math.min(cTmp.length, 4));
	}	
	
	public String lu_getkend() {
		return axMisc.getString(m_ledger, 130, 1);
	}
	
	public void lu_setkend(String kend) {
		byte[] cTmp = axMisc.getBytes(kend);
		axMisc.copyMemory(m_ledger, 130, cTmp, 0, Math.min(cTmp.length, 1));
	}	
	
	public String lu_getfxcp() {
		return axMisc.getString(m_ledger, 131, 1);
	}
	
	public void lu_setfxcp(String fxcp) {
		byte[] cTmp = axMisc.getBytes(fxcp);
		axMisc.copyMemory(m_ledger, 131, cTmp, 0, Math.min(cTmp.length, 1));
	}	
	
	public String lu_getikey() {
		return axMisc.getString(m_ledger, 132, 1);
	}
	
	public void lu_setikey(String ikey) {
		byte[] cTmp = axMisc.getBytes(ikey);
		axMisc.copyMemory(m_ledger, 132, cTmp, 0, Math.min(cTmp.length, 1));
	}	
	
	public String lu_geteofd() {
		return axMisc.getString(m_ledger, 133, 1);
	}
	
	public void lu_seteofd(String eofd) {
		byte[] cTmp = axMisc.getBytes(eofd);
		axMisc.copyMemory(m_ledger, 133, cTmp, 0, Math.min(cTmp.length, 1));
	}		
	
	public String lu_getreqn() {
		return axMisc.getString(m_ledger, IEREQN, IEREQN_SIZE);
	}
	
	public void lu_setreqn(String reqn) {
		byte[] cTmp = axMisc.getBytes(reqn);
		axMisc.copyMemory(m_ledger, IEREQN, cTmp, 0, Math.min(cTmp.length, IEREQN_SIZE));
	}	
	
	public String lu_getecod() {
		return axMisc.getString(m_ledger, IEECOD, IEECOD_SIZE);
	}
	
	/**
	 * setLedgerH treats a loaded record as complete only when these four bytes read "0000".
	 */
	public void lu_setecod(String ecod) {
		byte[] cTmp = axMisc.getBytes(ecod);
		axMisc.copyMemory(m_ledger, IEECOD, cTmp, 0, Math.min(cTmp.length, IEECOD_SIZE));
	}		

	/**
	 * The message occupies bytes 142 to 221, the same bytes the static getLedgerData writes as the
	 * memo.
	 */
	public String lu_getemsg() {
		return axMisc.getString(m_ledger, 142, 80);
	}
	
	public void lu_setemsg(String emsg) {
		byte[] cTmp = axMisc.getBytes(emsg);
		axMisc.copyMemory(m_ledger, 142, cTmp, 0, Math.min(cTmp.length, 80));
	}
	
	
	public String lu_getaccn() {
		return axMisc.getString(m_ledger, 222, 10);
	}
	
	public void lu_setaccn(String accn) {
		byte[] cTmp = axMisc.getBytes(accn);
		axMisc.copyMemory(m_ledger, 222, cTmp, 0, Math.min(cTmp.length, 10));
	}
	
	public String lu_getfill() {
		return axMisc.getString(m_ledger, 232, 24);
	}
	
	/**
	 * The filler runs to the end of the record, since 232 plus 24 is 256.
	 */
	public void lu_setfill(String fill) {
		byte[] cTmp = axMisc.getBytes(fill);
		axMisc.copyMemory(m_ledger, 232, cTmp, 0, Math.min(cTmp.length, 24));
	}
}
