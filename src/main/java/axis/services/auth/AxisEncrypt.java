/*
 * Each session's fmEnc is stored under its skey in a SparseArray. onEncrypt moves it from encOPEN,
 * where keyInit's block is written to outbuff, to encOK, where the peer's reply goes to keyFinal.
 * encrypt and decrypt need m_run set.
 */
package axis.services.auth;

import android.util.SparseArray;

import axis.common.util.axMisc;
import axis.services.define.piAxisEncrypt;

import com.lumensoft.ks.KSClient;
import com.lumensoft.ks.KSException;

/**
 * Runs a key exchange per session key and then encrypts or decrypts with it; each session keeps
 * its own step, so a new session does not restart the exchange of another.
 */
public class AxisEncrypt implements piAxisEncrypt {
	
	private enum _encStep {
		encOPEN,
		encOK,
		encRUN
	}
	
	protected class fmEnc {
		public boolean	m_run;
		
		public KSClient m_ks;
		
		public _encStep m_step;
		
		public fmEnc() {
			m_run 		= false;
			m_step		= _encStep.encOPEN;
			m_ks		= new KSClient();
		}
	}
	
	private SparseArray<fmEnc>	m_kss;
	
	public AxisEncrypt() {
		m_kss 		= new SparseArray<fmEnc>();
		m_kss.clear();
	}


	@Override
	public void free() {
		m_kss.clear();
		m_kss = null;
	}

	@Override
	public int onEncrypt(byte[] inbuff, byte[] outbuff, int skey) {
		// A new session is stored only once a step succeeds.
		fmEnc _ks = m_kss.get(skey); 
		if (_ks == null) {
			_ks = new fmEnc();
		}
		// A null input restarts the exchange, including from encRUN, while m_run keeps its value.
		if (_ks.m_step != _encStep.encOPEN && inbuff == null) _ks.m_step = _encStep.encOPEN;
		
		// The result is the init block length, 0 after a step that consumes input or fails, or -1
		// in encRUN.
		int _outLen = -1;
		switch (_ks.m_step) {
		case encRUN:
			break;
		case encOPEN:
			try {
				byte[] _out = _ks.m_ks.keyInit();
				_outLen = _out.length; 
				axMisc.copyMemory(outbuff, 0, _out, 0, _out.length);
				_ks.m_step = _encStep.encOK;
			} catch (KSException e) {
				e.printStackTrace();
				return 0;
			}
			break;
		case encOK:
			try {
				// A keyFinal result of 1 finishes the exchange; -100 writes a fresh block and
				// returns its length, keeping encOK; any other code returns 0 without storing.
				int _rc = _ks.m_ks.keyFinal(inbuff);
				if ( _rc != 1 ) {
					if (_rc == -100)	{
						// key exchange restarts: send a fresh init block
						byte[] _out = _ks.m_ks.keyInit();
						_outLen = _out.length; 
						axMisc.copyMemory(outbuff, 0, _out, 0, _out.length);
						break;
					} else {
						return 0;
					}
				} else {
					_ks.m_step = _encStep.encRUN;	
				}
				_ks.m_run = true;
				m_kss.put(skey, _ks);
				return 0;
			} catch (KSException e) {
				e.printStackTrace();
				return 0;
			}
		}

		m_kss.put(skey, _ks);
		return _outLen;
	}

	@Override
	public byte[] encrypt(byte[] inbuff, int skey) {
		fmEnc _ks = m_kss.get(skey);
		// Returns null for an unknown or unfinished session, or when the library throws.
		if ( _ks == null || _ks.m_run == false )  return null;
		try {
			return _ks.m_ks.encrypt(inbuff);
		} catch (KSException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public byte[] decrypt(byte[] inbuff, int skey) {
		fmEnc _ks = m_kss.get(skey);
		if ( _ks == null || _ks.m_run == false )  return null;

		try {
			return _ks.m_ks.decrypt(inbuff);
		} catch (KSException e) {
			e.printStackTrace();	
		}
		return null;
	}
}
