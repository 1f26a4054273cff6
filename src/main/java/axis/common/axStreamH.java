/*
 * Names byte offsets and widths for three fixed layouts: the 24-byte stream header, the 10-byte
 * auxiliary header (AuxH) and the 418-byte sign-on record (SignH). Each field's offset is the
 * previous field's offset plus its size. These are the same positions that AxisStream, axAux and
 * axSign copy with literal numbers, so a change here must be repeated there.
 */
package axis.common;

public final class axStreamH {

	/** Axis stream Header Buffer Length */
	public static final int SizeStreamH=24;	/* Automatic Calculation */
	public static final int msgK = 0;
	public static final int SizemsgK = 1;
	public static final int stat = 1;
	public static final int Sizestat = 1;
	public static final int auxs = 2;
	public static final int Sizeauxs = 1;
	public static final int winK = 3;
	public static final int SizewinK = 1;
	public static final int unit = 4;
	public static final int Sizeunit = 1;
	public static final int trxK = 5;
	public static final int SizetrxK = 1;
	public static final int trxS = 6;
	public static final int SizetrxS = 1;
	public static final int svcN = 7;
	public static final int SizesvcN = 4;
	public static final int trxC = 11;
	public static final int SizetrxC = 8;
	public static final int datL = 19;
	public static final int SizedatL = 5;


	/** Auxiliary Header Buffer Length */
	public  final class AuxH {
		public static final int cursor = 0;
		/**
		 * 10 = cursor 8 + type 1 + datL 1, with datL the last byte at 9.
		 */
		public static final int SizeAuxH=10;	/* Automatic Calculation */
		public static final int Sizecursor = 8;	/* 21-pos 16-pos 8-char */
		public static final int type = 8;
		public static final int Sizetype = 1;	/* X0 -> xnone, X1 -> fm-message, X2 -> sm-message, X3 ->error, X4 ->cont*/
		public static final int SizedatL = 1;
		public static final int datL = 9;

	}

    /** SignH class*/
	public  final class SignH {
		public static final int signK = 0;
        public static final int SizesignK = 1;	/** 0x01(on) -> sign-on , 0x02(ox) -> sign-off , 0x03(er) -> error */
        public static final int mask = 1;
		public static final int Sizemask = 1;	/** opt */
		public static final int absS = 2;
		public static final int SizeabsS = 1;
		public static final int incS = 3;
		public static final int SizeincS = 4; /* included Security */
		public static final int excS = 7;
		public static final int SizeexcS = 4;
		public static final int termN = 11;
		/**
		 * These sizes are not beside their offsets: trx, usage and idle start at 73, 76 and 79 and
		 * take 3 bytes each, so idle ends at 82, where guide begins.
		 */
		public static final int Sizetrx = 3; /* dtrx+ftrx */
		public static final int Sizeusage = 3; /* total */
		public static final int Sizeidle = 3; /* total */
		public static final int SizetermN = 8;
		public static final int flag = 19; /* 00("Encodling")->ENC->ENV, 05("Insert Card")->CA*/
		public static final int dev = 20;
		public static final int Sizedev = 1;
		public static final int mapN = 21;
		public static final int SizemapN = 8;
		public static final int sign = 29;
		public static final int Sizesign = 12;
		public static final int name = 41;
		public static final int Sizename = 20;
		public static final int menu = 61;
		public static final int Sizemenu = 12;
		public static final int trx = 73;
		public static final int usage = 76;
		public static final int idle = 79;
		public static final int Sizeflag = 1;	/* 0x01(ENC) 0x02(VERIFY) 0x04(ACN) 0x08(CA) */
		public static final int guide = 82;
		public static final int Sizeguide=70;
		public static final int Sizeinfo = 64;

		public static final int service = 152; /* Temp ... */
		public static final int Sizeservice = 10;

		public static final int info = 162;

		public static final int infox = 226; /* Temp ... */
		public static final int Sizeinfox = 192;

		/**
		 * 418 is where infox ends: 226 + 192.
		 */
		public static final int SizeSignOn = 418;
	}


	public axStreamH() { }
}
