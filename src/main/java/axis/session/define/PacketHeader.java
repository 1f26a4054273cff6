/*
 * Describes the fixed byte layouts of a packet header and a 150-byte packet body, with byte
 * constants for their fields. PacketHeader.parse reads a 2-byte tag, kind, flags, subtype, two
 * label characters and a 5-character decimal body length. PacketBody.parse and toBytes read and
 * write the body at fixed offsets. Lengths travel as ASCII decimal text, not binary integers.
 */
package axis.session.define;

import axis.common.util.axMisc;

public class PacketHeader 
{
	/**
	 * Several constants share a value, e.g. CMD_99 and CODE_99 are both 0x99, so a byte comparison
	 * cannot tell them apart.
	 */
	public static final byte FLAG_FE = (byte)0xfe;
	public static final byte NONE = (byte)0x00;
	public static final byte CODE_01 = (byte)0x01;
	public static final byte CODE_02 = (byte)0x02;
	public static final byte CODE_03 = (byte)0x03;
	public static final byte CODE_04 = (byte)0x04;
	public static final byte CODE_05 = (byte)0x05;
	public static final byte CMD_99 = (byte)0x99;
	public static final byte CODE_90 = (byte)0x90;
	public static final byte CODE_99 = (byte)0x99;
	public static final byte FLAG_01 = 0x01;
	public static final byte ROLE_01 = 0x01;
	public static final byte ROLE_02 = 0x02;
	public static final byte ROLE_04 = 0x04;
	public static final byte ROLE_05 = 0x05;
	public static final byte ROLE_06 = 0x06;
	public static final byte ROLE_07 = 0x07;
	public static final byte ROLE_08 = 0x08;
	public static final byte ROLE_09 = 0x09;
	public static final byte ROLE_0A = 0x0A;
	public static final byte MASK_FE = (byte)0xFE;
	public static final byte ANY = (byte)0xFF;
	public static final byte FLAG_02 = 0x02;
	public static final byte FLAG_04 = 0x04;
	public static final byte FLAG_08 = 0x08;
	public static final byte FLAG_20 = 0x20;
	public static final byte FLAG_40 = 0x40;
	
	/**
	 * Layout: code 0, status 1, level 2, mode 3, token 4..11, name 12..140, extra 141..144, size
	 * as five decimal characters at 145..149.
	 */
	public static class PacketBody
	{
		public static final byte MODE_03 = 0x03;
		public static final byte MODE_04 = 0x04;
		public static final byte MODE_80 = (byte)0x80;
		
		public static final byte CODE_01 = 0x01;
		public static final byte CODE_02 = 0x02;
		public static final byte CODE_03 = 0x03;
		public static final byte CODE_04 = 0x04;
		public static final byte STATUS_01 = 0x01;
		public static final byte STATUS_02 = 0x02;
		public static final byte STATUS_03 = 0x03;
		public static final byte STATUS_04 = 0x04;
		public static final byte STATUS_05 = 0x05;
		public static final byte STATUS_80 = (byte)0x80;
		public static final byte STATUS_81 = (byte)0x81;
		public static final byte STATUS_82 = (byte)0x82;
		public static final byte STATUS_83 = (byte)0x83;
		public static final byte STATUS_90 = (byte)0x90;
		public static final byte STATUS_99 = (byte)0x99;
		public static final byte LEVEL_01 = 0x01;
		public static final byte LEVEL_02 = 0x02;
		public static final byte LEVEL_04 = 0x04;
		public static final byte LEVEL_10 = 0x10;
		public static final byte LEVEL_20 = 0x20;
		public static final byte MODE_01 = 0x01;
		public static final byte MODE_02 = 0x02;
		
		public byte code;			// 01byte
		public byte status;			// 01byte
		public byte level;			// 01byte
		public byte mode;			// 01byte
		public byte[] token;		// 08byte
		public String name;			// 129byte
		public byte[] extra;		// 04byte
		public int	  size;			// 05byte 
										//--------	
										//150 byte
									
		public PacketBody()
		{
			token = new byte[8];
			name = null;
			extra = new byte[4];
		}
		
		public PacketBody(byte[] data)
		{
			token = new byte[8];
			name = null;
			extra = new byte[4];
			parse(data);
		}
		
		public void parse(byte[] data)
		{
			// Checked before any read, so every offset up to 149 is in range.
			if(data == null || data.length < 150)
				throw new IllegalArgumentException("packet body too short");
			
			int index=0;
			code	= data[index++];
			status	= data[index++];
			level	= data[index++];
			mode	= data[index++];
			
			name =  new String(data, 12, 129);
			
			for(int loop=0; loop<8; loop++)
				token[loop] = data[loop+4];
			
			for(int loop=0; loop<4; loop++)
				extra[loop] = data[loop+141];
			
			// trim removes spaces and zero bytes, so a blank or all-zero field gives size 0; other
			// non-digit text makes parseInt throw NumberFormatException.
			String bodySize = new String(data, 145, 5);
			if(bodySize.trim().length()<=0)
				size = 0;
			else
				size = Integer.parseInt(new String(data, 145, 5).trim());
			
			// parseInt accepts a sign, so a field such as "-0001" parses and is then rejected
			// here.
			if(size < 0)
				throw new IllegalArgumentException("invalid packet body size");
		}
		
		/**
		 * buffer must hold at least 150 bytes.
		 */
		public void toBytes(byte[] buffer)
		{
			// Every byte not set below stays zero, including the unused name tail and bytes
			// 141..144.
			axMisc.fillMemory(buffer, 0, 150, (byte)0);
			
			buffer[0] = code;
			buffer[1] = status;
			buffer[2] = level;
			buffer[3] = mode;
			
			for(int loop=0; loop<8; loop++)
				buffer[loop+4] = token[loop];
			
			if(name != null && name.length() > 0)
			{
				byte[] nameBuffer = axMisc.getBytes(name);
				// Names longer than 129 encoded bytes are cut; shorter ones leave zeros after
				// them.
				int copyLen = Math.min(129, nameBuffer.length);
				
				for(int loop=0; loop<copyLen; loop++)
					buffer[loop + 12] = nameBuffer[loop];
			}
			
			String temp = new String();
			// Zero-pads to five digits, e.g. 42 becomes "00042"; a wider value yields more
			// characters and only the first five are written.
			temp = String.format("%05d", size);

			
			for(int loop=0; loop<5; loop++)
				buffer[loop + 145] = (byte)temp.charAt(loop);
		}
	}
	
	public int			bodyLength;
	public byte[]   	tag;         // 2 Byte
	public byte			kind;        // 1 Byte  header kind
	public byte			flags;      // 1 Byte
	public byte			subtype;         // 1 Byte  header sub kind 
	public char[]		label;       // 2 Byte
	
	public PacketHeader()
	{
		tag				= new byte[2];
		// label has five slots, but parse fills only the first two.
		label			= new char[5];
	}
	
	public PacketHeader(byte[] data)
	{
		tag				= new byte[2];
		label			= new char[5];
		
		parse(data);
	}
	
	public void parse(byte[] data)
	{
		
		// 12 bytes are the seven field bytes plus the five length characters at offsets 7..11.
		if(data == null || data.length < 12)
			throw new IllegalArgumentException("packet header too short");
		
		int index=0;
		for(int loop=0; loop<2; loop++)
			tag[loop] = data[index++];
		kind = data[index++];
		flags = data[index++];
		subtype = data[index++];
		
		for(int loop=0; loop<2; loop++)
			label[loop] = (char)data[index++];
		
		// Unlike the body size, a blank field here makes parseInt throw NumberFormatException.
		bodyLength = Integer.parseInt(new String(data, index, 5).trim());
		
		if(bodyLength < 0)
			throw new IllegalArgumentException("invalid packet body length");
	}
}
