/*
 * Holds one message header and converts it to and from a 24-byte wire form. constructAxisH reads
 * the fields from fixed positions in a buffer, and makeAxisH writes them back at the start of one.
 * The length field travels as five ASCII decimal digits. The nested axAux and axSign classes parse
 * the 10-byte auxiliary header and the 418-byte sign-on record the same way, by copying bytes from
 * given offsets. The byte constants name the codes carried in those fields.
 */
package axis.common;

import axis.common.util.axMisc;

public class AxisStream {

	/* message Kind
	 */
	public static final byte  msgK_AXIS = 0x20;		/* Axis Message Kind 				*/
	public static final byte  msgK_HTM  = 0x21;		/* HTile Message Kind 				*/
	public static final byte  msgK_TAB  = 0x22;		/* Internal use only( TBUS )	 	*/
	public static final byte  msgK_SVC  = 0x24;		/* Service Access Message Kind 		*/
	public static final byte  msgK_APC  = 0x25;		/* SysApp Access Message Kind 		*/
	public static final byte  msgK_CTRL = 0x26;     /* Client Control Message Kind		*/
    public static final byte  msgK_UPF  = 0x27;     /* Update file message kind         */
    public static final byte  msgK_DNF  = 0x28;     /* Download file message kind       */

	public static final byte  msgK_RSM  = 0x30;		/* Resume Message     				*/
	public static final byte  msgK_RTM  = 0x40;		/* Real Time Message 				*/
	public static final byte  msgK_RTMx = 0x51;		/* Real Time Message Closed 		*/
	public static final byte  msgK_RTMa = 0x5f;		/* Real Time Message All kind 		*/
	public static final byte  msgK_MAPX = 0x50;		/* MAP Message 						*/

	/**
	 * Kinds from 0x80 up need a (byte) cast because a Java byte holds only -128..127, so 0x90 is
	 * stored as -112; comparing a byte field with the int literal 0x90 would never match, while
	 * comparing with these constants does.
	 */
	public static final byte  msgK_TICK =(byte)0x90;		/* Tick Message */
	public static final byte  msgK_POP =(byte)0x91;		/* internal Message */
	public static final byte  msgK_AUX =(byte)0x93;		/* Response Message */
	public static final byte  msgK_ARM =(byte)0x92;		/* Array Message */
	public static final byte  msgK_DIAL =(byte)0x94;		/* X-ing trx Dial Message */
	public static final byte  msgK_ERR =(byte)0x99;		/* Error MEssage */
	public static final byte  msgK_SIGN=(byte)0x82;		/* Map Sign Message */
	public static final byte  msgK_XCA =(byte)0x81;		/* External CA Message */
	public static final byte  msgK_ENC =(byte)0x80;		/* Enctyption Message */


	/* Message Payload */
	public byte	msgK;		/* Message Kind & Urbit */
	public byte	stat;		/* Status Urbit */
	public byte	auxs;       /* Authority Status */

	public byte	winK;
	public byte	unit;
	public byte	trxK;
	public byte	trxS;


	/**
	 * svcN and trxC have the fixed widths 4 and 8 that the copy loops use at header offsets 7 and
	 * 11, so a shorter array would throw during the copy.
	 */
	public byte[]	svcN = new byte[4];
	public byte[]	trxC = new byte[8];
	/**
	 * Held as an int here, but carried in the header as five ASCII decimal digits at offset 19.
	 */
	public int	datL;


	/** AXIS 통신을 위한 상태 */
	public static final byte statNEW = 0x01;
	public static final byte statENC = 0x02;
	public static final byte statREP = 0x04;
	public static final byte statCON = 0x08;
	public static final byte statNOC = 0x10;
	public static final byte statCNV = 0x20;
	public static final byte statCLS = 0x40;
	public static final byte statAUX = (byte) 0x80;


	/** Encryption Status - msgK_ENC */
	public static final byte encENC  = 0x01;
	public static final byte encERR  = 0x02;
	public static final byte encOK   = 0x03;

	/** Code Unit */
	public static final byte unitMAIN = 0x00;
	public static final byte unitSUB  = (byte) 0xff;

	/** Window Message Kind */
	public static final byte winK_POPUP   = (byte) 0x80;
	public static final byte winK_END     = (byte) 0xFF;
   	public static final byte winK_FMX	  = 0x1E;
   	public static final byte winK_DDE	  = 0x1F;
   	public static final byte winK_NORM	  = 0x20;


	/** Authority Status */
	public static final byte auxsEF	= (byte) 0x80;
	public static final byte auxsMAP	= (byte) 0x01;
	public static final byte auxsXPUSH	= (byte) 0x04;
	public static final byte auxsCA		= (byte) 0x08;
	public static final byte auxsOOP	= (byte) 0x10;
	public static final byte auxsOOPn	= (byte) 0x20;

	/** Tx Kind  - TBUS */
	public static final byte trxK_HOME	= (byte) 0x01;
	public static final byte trxK_END	= (byte) 0x02;
	public static final byte trxK_PGUP	= (byte) 0x04;
	public static final byte trxK_PGDN	= (byte) 0x08;
	public static final byte trxK_SCUP	= (byte) 0x10;
	public static final byte trxK_SCDN	= (byte) 0x20;
	public static final byte trxK_FIRST	= (byte) 0x40;







	/** object 속성  AX_AUX.type */
	public static class axAux
	{
		/**
		 * The type values are the ASCII characters '0' to '4', not the small integers 0 to 4.
		 */
		public static final byte typeNO	 = '0';		/* AX_NO */
		public static final byte typeFM	 = '1';		/* AX_FM */
		public static final byte typeSM	 = '2';		/* AX_SM */
		public static final byte typeERR = '3';
		public static final byte typeCON = '4';		/* Continuous */

		public byte[] cursor = new byte[8];
		public byte type;
		public byte datL;

		/**
		 * Reads 8 cursor bytes, then type at +8 and datL at +9, so msg needs offset+10 bytes. datL
		 * is one signed byte, so a length above 127 reads back negative.
		 */
		public axAux ( byte[] msg , int offset)
		{
			for ( int i=0 ; i<8 ; i++) 	cursor[i] =	msg[offset+0+(i)];
			type = msg[offset+8];
			datL = msg[offset+9];
		}
	}

	/** Sign-on  */
	public static class axSign
	{
		public byte[] incS = new byte[4];
		public byte[] excS = new byte[4];
		public byte[] termN = new byte[8];
		public byte[] mapN = new byte[8];
		public byte[] sign = new byte[12];
		public byte[] name = new byte[20];
		public byte[] menu = new byte[12];
		public byte[] trx = new byte[3];
		public byte[] usage = new byte[3];
		public byte[] idle = new byte[3];
		public byte[] guide = new byte[70];

		public byte[] service = new byte[10];
		public byte[] info = new byte[64];
		public byte[] infox = new byte[192];


		public byte signK;
		public byte mask;
		public byte absS;
		public byte flag;
		public byte dev;


		// signK
		public static final byte signON = 0x01;
		public static final byte signOX = 0x02;
		public static final byte signER = 0x03;

		// mask
		public static final byte maskNO	 = 0x00;
		public static final byte maskOR	 = 0x01;
		public static final byte maskAND = 0x02;
		public static final byte maskXOR = 0x03;
		public static final byte maskSEC = 0x07;
		public static final byte maskSYS = 0x20;

		// flag
		public static final byte flagENC = 0x01;
		public static final byte flagVER = 0x02;
		public static final byte flagACN = 0x04;
		public static final byte flagCA  = 0x08;
		public static final byte flagENX = 0x10;
		public static final byte flagCAX = 0x20;
		public static final byte flagXXX = 0x40;

		// dev
		public static final byte devPBPR   = 0x01;
		public static final byte devMSRE   = 0x02;
		public static final byte devICARD  = 0x04;
		public static final byte devMCR    = 0x08;


		/**
		 * Copies each sign-on field from the same offsets as axStreamH.SignH; the one-pass loops
		 * copy a single byte. infox ends at offset+418, so msg must hold that many bytes.
		 */
		public axSign ( byte[] msg , int offset) {
			for ( int i=0 ; i<1 ; i++)		signK	= msg[offset+(i)];
			for ( int i=0 ; i<1 ; i++)		mask	= msg[offset+(i+1)];
			for ( int i=0 ; i<1 ; i++)		absS	= msg[offset+(i+2)];
			for ( int i=0 ; i<4 ; i++)		incS[i]	= msg[offset+(i+3)];
			for ( int i=0 ; i<4 ; i++)		excS[i]	= msg[offset+(i+7)];
			for ( int i=0 ; i<8 ; i++)		termN[i]= msg[offset+(i+11)];
			for ( int i=0 ; i<1 ; i++)		flag	= msg[offset+(i+19)];
			for ( int i=0 ; i<1 ; i++)		dev		= msg[offset+(i+20)];
			for ( int i=0 ; i<8 ; i++)		mapN[i] = msg[offset+(i+21)];
			for ( int i=0 ; i<12 ; i++)		sign[i] = msg[offset+(i+29)];
			for ( int i=0 ; i<20 ; i++)		name[i] = msg[offset+(i+41)];
			for ( int i=0 ; i<12 ; i++)		menu[i] = msg[offset+(i+61)];
			for ( int i=0 ; i<3  ; i++)		trx[i]  = msg[offset+(i+73)];
			for ( int i=0 ; i<3  ; i++)		usage[i]= msg[offset+(i+76)];
			for ( int i=0 ; i<3  ; i++)		idle[i] = msg[offset+(i+79)];
			for ( int i=0 ; i<70 ; i++)		guide[i]= msg[offset+(i+82)];

			for ( int i=0 ; i<10 ; i++) 	service[i]= msg[offset+(i+152)];
			for ( int i=0 ; i<64 ; i++) 	info[i] = msg[offset+(i+162)];
			for ( int i=0 ; i<192 ; i++)	infox[i] = msg[offset+(i+226)];
		}

	}


	/**  TBUS structure
	 * AXIS Stream Header  */
  	public void constructAxisH( byte[] msg ,int offset )
	{
		// Reads the header starting at offset: seven single bytes, svcN at +7, trxC at +11 and the
		// length at +19.
		msgK = msg[offset+0];
		stat = msg[offset+1];
		auxs = msg[offset+2];

		winK = msg[offset+3];
		unit = msg[offset+4];
		trxK = msg[offset+5];
		trxS = msg[offset+6];

		for ( int i=0 ; i<4 ; i++)	 svcN[i] = msg[offset+(i+7)];
		for ( int i=0 ; i<8 ; i++)	trxC[i] = msg[offset+(i+11)];

		// The five length bytes are trimmed and parsed as decimal, so "00123" gives 123, while
		// non-digit content makes Integer.parseInt throw NumberFormatException.
		datL = Integer.parseInt( axMisc.getString(msg , offset+19 , 5).trim() ) ;
	}


	public void makeAxisH( byte[] msg )
	{
		// Unlike constructAxisH, this always writes at index 0, and msg must hold at least 24
		// bytes.
		msg[0] = msgK ;
		msg[1] = stat ;
		msg[2] = auxs ;

		msg[3] = winK;
		msg[4] = unit;
		msg[5] = trxK;
		msg[6] = trxS;


		for (int i=0 ; i<4 ; i++) msg[i+7] = svcN[i];
		for (int i=0 ; i<8 ; i++) msg[i+11] = trxC[i];

		// %05d zero-pads to five characters, e.g. 123 becomes "00123"; 100000 or more gives six
		// characters and only the first five are copied, so 123456 is written as "12345".
		String tmp_str = String.format("%05d" , datL );

		for (int i=0 ; i<5 ; i++)	msg[i+19] = (byte) tmp_str.charAt(i);
	}

	public AxisStream () {
		axMisc.fillMemory( svcN , 0 , 4 , (byte) 0 );
		axMisc.fillMemory( trxC , 0 , 8 , (byte) 0 );
	}
}
