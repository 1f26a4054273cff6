/*
 * Holds one fixed 256-byte ledger record and moves it between that buffer and a larger byte
 * stream. Subclasses read and write fixed-width fields at the byte offsets declared at the bottom.
 * setDefault stamps user, department, terminal and status fields into a fresh record. The static
 * getLedgerData writes the user fields into any caller-supplied record, and setLedgerH loads a
 * record and reports how many bytes it consumed.
 */
package axis.services.define;

import axis.common.util.axMisc;

/**
 * Ledger define
 * 
 */
public abstract class AxisLedger {
	public byte[] m_ledger;

	public AxisLedger() {
		// Filling with spaces means a field written with a shorter value keeps trailing spaces,
		// because writes copy only the value's own bytes.
		m_ledger = new byte[256];
		axMisc.fillMemory(m_ledger, 0, 256, (byte) 0x20);
	}

	/**
	 * copyMemory takes the destination first, as setDefault's calls show, so this writes the
	 * record into stream at offset and always reports 256 bytes.
	 */
	public int getLedgerH(byte[] stream, int offset) {
		axMisc.copyMemory(stream, offset, m_ledger, 0, 256);
		return 256;
	}

	/**
	 * Reads 256 bytes from stream into the record, then checks the error code at 138. The result
	 * is 256 only for "0000"; any other code, or a szStream under 256 (then nothing is copied),
	 * returns szStream. Example: szStream 300 gives 256 for "0000" and 300 otherwise.
	 */
	public int setLedgerH(byte[] stream, int offset, int szStream) {
		
		if (szStream < AXIS_SIZE_LDGR)
			return szStream;
				
		axMisc.copyMemory(m_ledger, 0, stream, offset, AXIS_SIZE_LDGR);
		
		String out = axMisc.getString(m_ledger, IEECOD, IEECOD_SIZE);
		
		if(!out.equals("0000"))
			return szStream;
		
		return AXIS_SIZE_LDGR;
	}

	/**
	 * Blank or null usid and usnm become "ITS002", and a blank dept becomes "F07"; dept must be
	 * non-null because it is trimmed.
	 */
	public void setDefault(String usid, String dept, String term, String usnm) {
		String def = "ITS002";
		byte[] cTmp = axMisc.getBytes((usid == null || usid.trim().length() < 1 ? def : usid));
		axMisc.copyMemory(m_ledger, IEUSID, cTmp, 0, Math.min(cTmp.length, 8));
		
		cTmp = axMisc.getBytes((dept.trim().length() < 1 ? "F07" : dept));
		axMisc.copyMemory(m_ledger, IEDEPT, cTmp, 0, Math.min(cTmp.length, 3)); // dept
		
		cTmp = axMisc.getBytes(term);
		axMisc.copyMemory(m_ledger, IETERM, cTmp, 0, Math.min(cTmp.length, 15)); // term

		cTmp = axMisc.getBytes((usnm == null || usnm.trim().length() < 1 ? def : usnm));
		axMisc.copyMemory(m_ledger, 92, cTmp, 0, Math.min(cTmp.length, 30));
        
		cTmp = axMisc.getBytes("0020");
		axMisc.copyMemory(m_ledger, IEREQN, cTmp, 0, Math.min(cTmp.length, 4));
		
		cTmp = axMisc.getBytes("0000");
		axMisc.copyMemory(m_ledger, IEECOD, cTmp, 0, Math.min(cTmp.length, 4));
		
		cTmp = axMisc.getBytes("0");
		axMisc.copyMemory(m_ledger, IEIKEY, cTmp, 0, Math.min(cTmp.length, 1));
		
		cTmp = axMisc.getBytes("0000");
		// Only four bytes are written, so the other six bytes of the 10-byte flag field keep
		// spaces on a new record.
		axMisc.copyMemory(m_ledger, IEFLAG, cTmp, 0, Math.min(cTmp.length, IEFLAG_LEN));
		
		cTmp = axMisc.getBytes("01");
		axMisc.copyMemory(m_ledger, IESVID, cTmp, 0, Math.min(cTmp.length, 2));
		
	}
	
	/**
	 * Writes into the caller's array, not m_ledger. The memo is empty, so zero bytes are copied
	 * and the memo region keeps its old contents.
	 */
	public static void getLedgerData(byte[] ledger, String usid, String dept, String term, String usnm) {
		byte[] cTmp = axMisc.getBytes(usid);
		axMisc.copyMemory(ledger, IEUSID, cTmp, 0, Math.min(cTmp.length, IEUSID_LEN));
		
		cTmp = axMisc.getBytes(dept);
		axMisc.copyMemory(ledger, IEDEPT, cTmp, 0, Math.min(cTmp.length, 3)); // dept
		
		cTmp = axMisc.getBytes(term);
		axMisc.copyMemory(ledger, IETERM, cTmp, 0, Math.min(cTmp.length, 15)); // term

		cTmp = axMisc.getBytes(usnm);
		axMisc.copyMemory(ledger, IEUSNM, cTmp, 0, Math.min(cTmp.length, IEUSNM_LEN));
		
		String memo = "";
		
		cTmp = axMisc.getBytes(memo);
		axMisc.copyMemory(ledger, IEMEMO, cTmp, 0, Math.min(cTmp.length, IEMEMO_LEN));
	}

	/**
	 * Offsets are byte positions in the 256-byte record; the trailing comments give each field's
	 * width.
	 */
	protected static final short IESVID = 34; /* 2 CHAR(02) */

	protected static final short IEDEPT = 74; /* 3 CHAR(03) */
	
	protected static final short IETERM = 77; /* 15 CHAR(15) */
	
	protected static final short IEREQN = 134; /* 4 CHAR(04) */
	protected static final short IEECOD = 138;  /* 4 CHAR(04) */
	
	protected static final short IEFLAG = 4;  /* 10 CHAR(10) */
	protected static final short IEFLAG_LEN = 10;
	
	protected static final int IEFLAG_SIZE = 10;
    
	protected static final int IEREQN_SIZE 	= 4;
	protected static final int IEECOD_SIZE 	= 4;
	
	protected static final int AXIS_SIZE_LDGR = 256;
	
	protected static final short IEIKEY = 132; /* User key status */
	
	protected static final short IEUSID = 66; /* User ID */
	protected static final short IEUSID_LEN = 8;
	
	protected static final short IEUSNM = 92; /* User name */
	protected static final short IEUSNM_LEN = 30;	
	
	protected static final short IEMEMO = 142; /* Memo */
	protected static final short IEMEMO_LEN = 80;
}
