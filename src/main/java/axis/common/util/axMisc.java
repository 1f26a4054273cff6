/*
 * Byte-array helpers: fill a range with one value, copy a range, and convert between strings and
 * bytes using AxisEnvironments.charsetName, with the platform default charset as the fallback.
 */
package axis.common.util;

import axis.common.AxisEnvironments;

import java.io.UnsupportedEncodingException;

public class axMisc {
  axMisc() {
  }

  static public void fillMemory(byte[] pDest, int nOffset, int nLength, byte value)  {
    for (int i=0; i<nLength ; i++)
      pDest[nOffset + i] = value;
  }

  static public void copyMemory(byte[] pDest, int nOffset, byte[] pSource, int nSource, int nLength)  {
    System.arraycopy(pSource, nSource, pDest, nOffset, nLength);
  }

  /**
   * An unsupported charset falls back to the platform default; an out-of-range offset or length
   * gives an empty string instead of an exception.
   */
  static public String getString(byte[] pByte, int offset, int len)  {
  	try {
  		return new String(pByte, offset, len, AxisEnvironments.charsetName);
  	} catch (UnsupportedEncodingException e) {
  		e.printStackTrace();
  		try {
			return new String(pByte, offset, len);
		} catch (StringIndexOutOfBoundsException e1) {
			e1.printStackTrace();
		}
  	} catch (StringIndexOutOfBoundsException e) {
  		e.printStackTrace();
  	}
  	return "";
  }

  static public byte[] getBytes(String string)  {
  	byte[] pByte = null;
  	try {
  		pByte = string.getBytes(AxisEnvironments.charsetName);
  	} catch (UnsupportedEncodingException e) {
  		pByte = string.getBytes();
  		e.printStackTrace();
  	}
  	return pByte;
  }

}
