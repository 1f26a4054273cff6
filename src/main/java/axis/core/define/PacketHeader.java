/*
 * Decodes a six-byte header: kind, subKind and flags as raw bytes, then three ASCII digits parsed
 * into value. For example, 'I','D',0x10,'1','2','3' gives value 123. Each parse overwrites the
 * public fields, and the no-argument constructor leaves them zero until parse is called.
 */
package axis.core.define;

import java.io.UnsupportedEncodingException;

public class PacketHeader {
	public static final byte TAG_I = 'I';
	public static final byte TAG_D = 'D';
	public static final byte FLAG_LOW = 0x10;
	public static final byte FLAG_HIGH = 0x20;
	
	public byte kind, subKind, flags;
	public int value;
	
    public static final class HeaderModes {
	    	public static final int MODE_NONE = 0;
	    	public static final int MODE_BASIC = 1;
	    	public static final int MODE_SECURE = 2;
	    	public static final int MODE_LONG = 3;
	    	
	    	/**
	    	 * These aliases share values, so MODE_EXTENDED, MODE_COMPACT and MODE_DEFAULT cannot
	    	 * be told apart from MODE_BASIC, nor MODE_WIDE from MODE_LONG.
	    	 */
	    	public static final int MODE_EXTENDED = MODE_BASIC;
	    	public static final int MODE_COMPACT = MODE_BASIC;
	    	public static final int MODE_WIDE = MODE_LONG;
	    	public static final int MODE_DEFAULT = MODE_BASIC;
	    	public static final int MODE_MAX = 6;
    }
	
	public PacketHeader() {}
	public PacketHeader(byte[] source){
		this(source, 0);
	}
	
	public PacketHeader(byte[] source, int offset){
		parse(source, offset);
	}

	public void parse(byte[] source, int offset) {
		String s;
		// source must hold at least offset+6 bytes; digits that do not parse leave value at 0.
		kind = source[offset + 0];
		subKind = source[offset + 1];
		flags = source[offset + 2];
		
		// three-digit decimal value follows the three header bytes
		try {
			s = new String(source, offset + 3, 3, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			s = new String(source, offset + 3, 3);
			e1.printStackTrace();
		}
		try {
			this.value = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			this.value = 0;
		}
	}
}
