/*
 * Static helpers for text, byte buffers and screen output. They read text resources, pack and
 * unpack fixed-width byte fields, split delimited records, add thousands separators to numeric
 * strings, and color TextViews by a leading sign or code character. They also wrap requests to a
 * piAxisCustom host in android.os.Message objects. The display setters route their digits through
 * the String overload of FormatComma and pick red, blue or black from the first character. The
 * message wrappers call OnMessage synchronously. Some of them read msg.obj back after the call, so
 * a result must be stored in that same Message by the handler. The class holds no state.
 */
package com.quarinex.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Message;
import android.widget.TextView;

import axis.common.AxisEvents;
import axis.custom.define.AxisCustom.piAxisCustom;
import axis.form.define.AxisForm;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonFunction {

    /**
     * Tries the file at <external storage root>/path/UserName/filename first. Only on
     * FileNotFoundException does it open the asset UserName/filename, which leaves out the path
     * segment. Any other IOException, including a missing asset, is printed and null is returned.
     * A returned reader is still open and the caller owns closing it. Example: path "data",
     * UserName "u", filename "a.txt" gives "<root>/data/u/a.txt", else asset "u/a.txt".
     */
    public static BufferedReader readFile(Context context, String path, String UserName, String filename, String enc) {
        AssetManager am;
        BufferedReader mr = null;

        try {
            try {
                String NewCode;
                NewCode = (Environment.getExternalStorageDirectory().getAbsolutePath());
                FileInputStream fis = new FileInputStream(NewCode + "/"+ path + "/"+ UserName + "/" + filename);
                mr =  new BufferedReader(new InputStreamReader(fis, enc));
            } catch (FileNotFoundException e) {
                // falls back to the bundled asset when the external file is missing
                am = context.getAssets();
                InputStream is = am.open(UserName + "/" + filename);
                mr = new BufferedReader(new InputStreamReader(is, enc));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mr;
    }

	/**
	 * Pads with space bytes up to NBytes but never truncates, since the length is the larger of
	 * the two. For example, {'A','B'} with 3 gives {'A','B',' '}, and with 1 it gives a copy of
	 * length 2.
	 */
	public static byte[] ConvertByteToNBytes(byte btSrc[], int NBytes)
	{
		byte btDest[] = new byte[Math.max(btSrc.length, NBytes)];

		for (int i = 0; i < btDest.length; i++){
			if (btSrc.length <= i){
				btDest[i] = (byte)32;
			}
			else{
				btDest[i] = btSrc[i];
			}
		}
		return btDest;
	}

	/**
	 * Treats each byte as one decimal digit by its numeric value, not as an ASCII character, and
	 * sums digit*10^(len-1-j). For example, {1,2,3} with idx 0 and len 3 gives 100+20+3 = 123. If
	 * idx+len passes the array end, every term is skipped and 0 is returned. The double from
	 * Math.pow is narrowed back to int by the compound assignment.
	 */
	public static int ByteArrayToInt(byte[] arr, int idx, int len) 
	{
		int out = 0;
		for (int i = idx, j=0; i < (idx+len); i++, j++) {
			if (idx+len <= arr.length) {
				out += arr[i] * Math.pow(10, len-1-j);
			}
		}
		return out;
	}

	/**
	 * Subtracts 48 ('0') from each char, so "0457" with idx 1 and len 3 gives 4*100+5*10+7 = 457.
	 * Non-digits add their offset from '0'. There is no range check, so idx+len past the end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int CharArrayToInt(char[] arr, int idx, int len) 
	{
		int out = 0;
		for (int i = idx, j=0; i < (idx+len); i++, j++) {
			out += (arr[i] - 48) * Math.pow(10, len-1-j);
		}
		return out;
	}

	
	/**
	 * Casts each char to a byte with no charset, so only the low 8 bits of each UTF-16 unit are
	 * kept.
	 */
	public static byte[] ConvertStringToBytes(String szSrc)
	{
		byte btDest[] = new byte[szSrc.length()];

		for (int i = 0; i < btDest.length; i++){
			btDest[i] = (byte)szSrc.charAt(i);
		}
		return btDest;
	}

	public static char[] ConvertStringToChars(String szSrc)
	{
		char chDest[] = new char[szSrc.length()];

		for (int i = 0; i < chDest.length; i++){
			chDest[i] = szSrc.charAt(i);
		}
		return chDest;
	}

	/**
	 * Pads with spaces up to NBytes. Longer strings are kept whole.
	 */
	public static char[] ConvertStringToChars(String szSrc, int NBytes)
	{
		char chDest[] = new char[Math.max(szSrc.length(), NBytes)];

		for (int i = 0; i < chDest.length; i++){
			if (szSrc.length() <= i){
				chDest[i] = ' ';
			}
			else{
				chDest[i] = szSrc.charAt(i);
			}
		}
		return chDest;
	}
	
	/**
	 * Pads with zero bytes, unlike ConvertByteToNBytes, which pads with spaces. Each char keeps
	 * only its low 8 bits.
	 */
	public static byte[] ConvertStringToBytes(String szSrc, int NBytes)
	{
		byte btDest[] = new byte[Math.max(szSrc.length(), NBytes)];

		for (int i = 0; i < btDest.length; i++){
			if (szSrc.length() <= i){
				btDest[i] = 0;
			}
			else{
				btDest[i] = (byte)szSrc.charAt(i);
			}
		}
		return btDest;
	}
	
	/**
	 * Always returns exactly NBytes chars, truncating or space-padding. For example, "abc" with 5
	 * gives "abc  " and "abcdef" with 3 gives "abc". NBytes of zero or less gives "".
	 */
	public static String ConvertStringToNString(String txt, int NBytes)
	{
		String szDest = "";

		for (int i = 0; i < NBytes; i++){
			if (txt.length() <= i){
				szDest += " ";
			}
			else{
				szDest += txt.charAt(i);
			}
		}
		return szDest;
	}
	
	/**
	 * The loop stops before index len, so len works as an exclusive end index, not a count. Each
	 * byte becomes two lowercase hex digits, with negative bytes shown as their unsigned byte
	 * value. For example, {0x0a,(byte)0xff} with 0 and 2 gives "0aff".
	 */
	public static String ConvertByteToHexa(byte[] btData, int startPos, int len) {
		String out = "";
		for (int i = startPos; i < len; i++)
			out += String.format("%02x", btData[i]);
		return out;
	}
	
	/**
	 * An empty string gives 0. A leading '.' gets "0" prepended (".5" becomes "0.5"), and a
	 * leading '+' is dropped before parsing. Any other unparsable text throws
	 * NumberFormatException.
	 */
	public static double StringToDouble( String txt ) {
		
		if ( txt.length() <= 0 )
			return 0;
		
		char cSign = txt.charAt(0);
		
		if ( cSign == '.' )
			txt = "0" + txt;
		
		if ( cSign == '+' ) {
			
			return Double.parseDouble(txt.substring(1));
		}
			
		else {
			
			return Double.parseDouble(txt);
		}
	}
	
	/**
	 * Appends bt2 after bt1, so {1,2} and {3} give {1,2,3}. When bt1 is null, a copy of bt2 is
	 * returned. When only bt2 is null, an empty array is returned rather than bt1.
	 */
	public static byte[] MergeTwoBytes(byte[] bt1, byte[] bt2) {	

		byte[] out;

		if (bt1 == null || bt2 == null) {

			if (bt1 == null) {
				out = new byte[bt2.length];
				for (int i = 0; i < bt2.length; i++)
					out[i] = bt2[i];
				return out;
			} else {
				return new byte[0];
			}
		}

		out = new byte[bt1.length+bt2.length];

		int i, j = 0;
		for (i = 0 ; i < bt1.length; i++)
			out[i] = bt1[i];

		// i carries on from bt1.length as the write index, while j walks bt2 from 0.
		for (j = 0 ; i < bt1.length + bt2.length; i++, j++)
			out[i] = bt2[j];

		return out;
	}

	/**
	 * Returns a new array holding src[startPos, endPos), with the end exclusive. An endPos below
	 * startPos throws NegativeArraySizeException.
	 */
	public static byte[] AllocMemCopy(byte[] src, int startPos, int endPos) {

		byte[] out;
		out = new byte[endPos - startPos];
		
		for (int i = 0 ; (i + startPos) < endPos; i++)
			out[i] = src[i+startPos];

		return out;
	}

	/**
	 * Copies src[srcStartPos, srcEndPos) into dest from destStartPos, in place, and returns the
	 * same dest array. Only the array bounds checks guard the ranges.
	 */
	public static byte[] MemCopy(byte[] dest, byte[] src, int destStartPos, int srcStartPos, int srcEndPos) {

		for (int i = 0 ; (i + srcStartPos) < srcEndPos; i++)
			dest[destStartPos+i] = src[i+srcStartPos];

		return dest;
	}
	

	public static char[] MemCopy(char[] dest, char[] src, int destStartPos, int srcStartPos, int srcEndPos) {

		for (int i = 0 ; (i + srcStartPos) < srcEndPos; i++)
			dest[destStartPos+i] = src[i+srcStartPos];

		return dest;
	}
	
	public static char[] MemCopy(char[] dest, byte[] src, int destStartPos, int srcStartPos, int srcEndPos) {

		for (int i = 0 ; (i + srcStartPos) < srcEndPos; i++)
			dest[destStartPos+i] = (char)src[i+srcStartPos];

		return dest;
	}
	
	/**
	 * Appends to arrOut without clearing it. With no delimiter the whole string is added and 1
	 * returned. Otherwise the text before each delimiter is added, empty pieces included, and the
	 * tail after the last delimiter is added only if non-empty. The return value matches the
	 * number added. For example, "a,b,,c" adds "a","b","","c" and returns 4, while "a,b," adds
	 * "a","b" and returns 2.
	 */
	public static int ParsingCharString (String in, ArrayList<String> arrOut, char delim)
	{
		String str = in;
		int nRes = str.indexOf(delim);

		if (nRes < 0)
		{
			arrOut.add(in);
			return 1;
		}
		else
		{
			int onSize = 0;
			while(nRes >= 0)
			{
				arrOut.add(str.substring(0,nRes));
				str = str.substring(nRes+1);
				nRes = str.indexOf(delim);
				if (nRes < 0 && str.length() > 0) {
					arrOut.add(str.substring(0,str.length()));
					onSize ++;
				}
				
				onSize ++;
			}
			return onSize;
		}
	}

	/**
	 * Same splitting and counting as the char overload, but each cut skips delim.length()
	 * characters.
	 */
	public static int ParsingCharString (String in, ArrayList<String> arrOut, String delim)
	{
		String str = in;
		int nRes = str.indexOf(delim);

		if (nRes < 0)
		{
			arrOut.add(in);
			return 1;
		}
		else
		{
			int onSize = 0;
			while(nRes >= 0)
			{
				arrOut.add(str.substring(0,nRes));
				str = str.substring(nRes+delim.length());
				nRes = str.indexOf(delim);
				if (nRes < 0 && str.length() > 0) {
					arrOut.add(str.substring(0,str.length()));
					onSize ++;
				}
				
				onSize ++;
			}
			return onSize;
		}
	}

	// 지정된 char로 블록을 나눈다
	public static int ParsingCharByteArray (byte[] in, ArrayList<String> arrOut, char delim)
	{
		// Byte-buffer form of the splitter. Pieces are decoded as MS949 through GetString, and the
		// counting rules match ParsingCharString. FindChar reports "not found" as -10, so the
		// checks test for any negative value. The comparison is byte against char, so only
		// delimiters from 0 to 127 can ever match.
		int startPos = 0;
		int endPos = 0;

		int nOnSize = 0;

		try {
			endPos = FindChar(in, startPos, delim);

			if (endPos < 0) {
				arrOut.add(GetString(in, startPos, in.length, true));
				return 1;
			}

			else {

				while (endPos >= 0) {

					arrOut.add(GetString(in, startPos, endPos, true));
					startPos = endPos + 1;

					endPos = FindChar(in, startPos, delim);
					if (endPos < 0 && startPos < in.length ) {
						String szLast = GetString(in, startPos, in.length, true);
						if (szLast.length() > 0) {
							arrOut.add(szLast);
							nOnSize++;
						}
					}
					nOnSize++;
				}

				return nOnSize;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return nOnSize;
	}
	
	/**
	 * Returns the first matching index at or after the start position. It returns -10 when nothing
	 * matches or the start is negative.
	 */
	public static int FindChar(byte[] _transByteData, int _nStartPos, char _cFindChar) {

		if (_nStartPos < 0)
			return -10;

		for (int i = _nStartPos; i < _transByteData.length ; i++) {

			if (_transByteData[i] == _cFindChar)
				return i;
		}

		return -10;
	}

	/////////////////////////////////////////////
	
	public static String FormatDate(String szSrc){
		// Turns eight or more digits into "yyyy.mm.dd" style: "12345678" gives "1234.56.78".
		// Everything after the sixth char stays in the last group, and shorter input is returned
		// unchanged.
		String szDest = "";
		
		if (szSrc.length() < 8)
			return szSrc;
		szDest = szSrc.substring(0, 4) + "." + szSrc.substring(4, 6) + "." + szSrc.substring(6);
		
		
		return szDest;
	}

	/**
	 * 10 to 17 chars give the first 8 and the next 2 joined by '-', and anything past the tenth
	 * char is dropped. So "1234567890" gives "12345678-90". At 18 or more, two further groups
	 * follow: "123456789012345678" gives "12345678-90-12345-678".
	 */
	public static String FormatAccount(String szSrc){
		String szDest = "";

		if (szSrc.length() < 10)
			return szSrc;
		szDest = szSrc.substring(0, 8) + "-" + szSrc.substring(8, 10);
		if (szSrc.length() < 18)
			return szDest;
		szDest += "-" + szSrc.substring(10,15) + "-" + szSrc.substring(15);
		return szDest;
	}
	
	/**
	 * length % 3 decides where the first comma falls, and later commas follow every third digit.
	 * For example, 1234567 has length 7 and remainder 1, so commas follow i=0 and i=3, giving
	 * "1,234,567". A negative value is formatted without its '-' by the String overload and then
	 * the sign is prefixed.
	 */
	public static String FormatComma(int nSrc){
		String szSrc = "";
		String szDest = "";
			
		int nBeforeCnt = 0;
		int nLoop = 0;
		szSrc = szSrc + nSrc;
		if (nSrc < 0)
			return "-" + CommonFunction.FormatComma(szSrc.substring(1));
	
		nBeforeCnt = szSrc.length() % 3; 
		nLoop = szSrc.length();
		for ( int i =0; i < nLoop; i++ ){
	
			szDest = szDest + szSrc.charAt(i);
			// The i != nLoop-1 test stops a trailing comma when the length is a multiple of 3. For
			// example, "123" would otherwise end with ','.
			if( ( i +1) % 3 == nBeforeCnt && i != nLoop-1){
				szDest = szDest + ",";
			}
		}
		return szDest;
	}
	
	//comma 넣기
	public static String SignComma(String szSrc){		
		// Keeps a leading '+' or '-' and comma-formats the rest, so "+1234" gives "+1,234". Empty
		// input gives "".
		if (szSrc.length() > 0){
			if (szSrc.charAt(0) == '+' || szSrc.charAt(0) == '-') {
				return szSrc.charAt(0) + CommonFunction.FormatComma(szSrc.substring(1));
			}
			else
				return CommonFunction.FormatComma(szSrc);
		}
		return "";
	}
	
	//comma+dot 넣기
	public static String SignCommaDot(String szSrc){
		// Splits at the first '.' and comma-formats only the integer part, with the sign kept. The
		// fraction, including its dot, is appended unchanged, so "-12345.67" gives "-12,345.67". A
		// string starting with '.' has an empty integer part and gives "".
		String szInt = "";
		String szFloat = "";
		int nIndex = szSrc.indexOf('.');
		if (nIndex == -1) {
			return CommonFunction.SignComma(szSrc);
		}
			
		szInt = szSrc.substring(0, nIndex);
		szFloat = szSrc.substring(nIndex);
		if (szInt.length() > 0){
			if (szInt.charAt(0) == '+' || szInt.charAt(0) == '-') {
				return szInt.charAt(0) + CommonFunction.FormatComma(szInt.substring(1)) + szFloat;
			}
			else
				return CommonFunction.FormatComma(szInt) + szFloat;
		}
		return "";
	}
	// 패킷 데이터 char* (길이)를 디스플레이용 char*로 변환 (3자리 comma)
	public static String FormatComma(String szSrc){
		// Returns the input unchanged when it has three or fewer chars or contains any '.'. Signs
		// get no special handling, so callers strip them first.
		String szDest = "";
		
		if (szSrc.equals("")){
			return "";
		}
		else if (szSrc.length() <= 3){
			return szSrc;
		}
		else if (szSrc.indexOf('.') != -1 ){
			return szSrc;
		}
		
		int nBeforeCnt = 0;
		int nLoop = 0;
	
		nBeforeCnt = szSrc.length() % 3; 

		nLoop = szSrc.length();
		for ( int i =0; i < nLoop; i++ ){
	
			szDest = szDest + szSrc.charAt(i);
			if( ( i +1) % 3 == nBeforeCnt && i != nLoop-1){
				szDest = szDest + ",";
			}
		}
		return szDest;
	}
	
	// int
	public static String FormatCommaDeleteDot(String szSrc){
		// Drops everything from the first '.' before grouping, so "12345.67" gives "12,345".
		String szDest = "";
		
		if (szSrc.equals("")){
			return "";
		}
		int nDot = szSrc.indexOf('.');
		if( nDot != -1 ){
			szSrc = szSrc.substring(0, szSrc.indexOf('.'));
		}
		if (szSrc.length() <= 3){
			return szSrc;
		}

		
		
		int nBeforeCnt = 0;
		int nLoop = 0;
	
		nBeforeCnt = szSrc.length() % 3; 
		nLoop = szSrc.length();
		for ( int i =0; i < nLoop; i++ ){
	
			szDest = szDest + szSrc.charAt(i);
			if( ( i +1) % 3 == nBeforeCnt && i != nLoop-1){
				szDest = szDest + ",";
			}
		}
		return szDest;
	}
	
	// float
	public static String FormatCommaDot(String szSrc){
		// Keeps the dot and at most two fraction digits, truncating rather than rounding. For
		// example, "12345.678" gives "12,345.67".
		String szInt = "";
		String szFloat = "";

		int nIndex = szSrc.indexOf('.');

		if (nIndex == -1) {
			return CommonFunction.FormatComma(szSrc);
		}

		szInt = szSrc.substring(0, nIndex);
		szFloat = szSrc.substring(nIndex);

		if (szFloat.length() > 3) {
			return CommonFunction.FormatComma(szInt)
					+ szFloat.substring(0, 3);
		} else {
			return CommonFunction.FormatComma(szInt) + szFloat;
		}

	}

	/**
	 * Removes every occurrence of ch. A null input gives "".
	 */
	public static String DeleteChar(String str, char ch) {

		String szOut = "";

		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) != ch) {
					szOut += str.charAt(i);
				}
			}
		}else{
			return "";
		}

		return szOut;
	}
	

	public static String RTrimZero(String _szCur) {

		String szCur = _szCur;
		String szOut = "";

		if (szCur != null) {
			// trailing zeros are skipped; the rest is kept up to the last non-zero char
			for (int i = szCur.length() - 1; i >= 0; i--) {
				if (szCur.charAt(i) != '0') {
					if (szCur.charAt(i) == '0') {
						szOut = szCur.charAt(i) + szOut;
					} else {

						szOut = szCur.substring(0, i + 1) + szOut;
						break;
					}
				}
			}
		}else{
			return "";
		}
		// Examples: "1.500" gives "1.5", and "2.000" first becomes "2." and then "2.0". "100"
		// gives "1", and an all-zero or empty string gives "".
		if (szOut.length() > 0 && szOut.charAt(szOut.length()-1) == '.'){
			szOut += "0";
		}

		return szOut;
	}
	

	/**
	 * Keeps a leading '-' and inserts '0' before a leading dot, so "-.5" gives "-0.5". A '+' is
	 * not treated as a sign. A null input gives "".
	 */
	public static String AddZero(String _szCur) {

		String szCur = _szCur;
		String szOut = "";

		if (szCur != null) {
			if (szCur.length() > 0 && szCur.charAt(0) == '-') {

				szOut = szCur.substring(0, 1);
				szCur = szCur.substring(1);
			}

			if (szCur.length() > 0 && szCur.charAt(0) == '.') {
				
				szCur = "0" + szCur;
			}

			szOut += szCur;
		}else{
			return "";
		}

		return szOut;
	}
	

	/**
	 * Removes every ',', so "1,234" gives "1234". A null input gives "".
	 */
	public static String DeleteComma(String str) {

		String szOut = "";

		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) != ',') {
					szOut += str.charAt(i);
				}
			}
		}else{
			return "";
		}

		return szOut;
	}


	/**
	 * Strips leading zeros from the integer part after an optional sign, but keeps one zero before
	 * a dot. For example, "-000.50" skips indices 0 to 2, backs up to 2 at the '.', and gives
	 * "-0.50". "00120" gives "120". "000" leaves nothing, so "0" is returned with the sign
	 * dropped. Empty input is returned as is.
	 */
	public static String DeleteZero(String _szData) {
		int nIdx = 0;
		String szData = _szData;
		String szOut = "";
		String szSign = "";

		if (szData.length() <= 0) {
			return szData;
		}

		if (szData.charAt(0) == '-') {
			szData = szData.substring(1);
			szSign = "-";
		} else if (szData.charAt(0) == '+') {
			szData = szData.substring(1);
			szSign = "+";
		}

		for (nIdx = 0; nIdx < szData.length(); nIdx++) {
			if (szData.charAt(nIdx) == '.') {
				if (nIdx > 0)
					nIdx--;
				break;
			}

			if (szData.charAt(nIdx) == '0') {
				continue;
			}

			break;
		}

		for (; nIdx < szData.length(); nIdx++) {
			szOut += szData.charAt(nIdx);
		}

		if (szOut.length() <= 0) {
			return "0";
		}

		return szSign + szOut;
	}

	/**
	 * Copies src[startPos, endPos) and decodes it as MS949 when the flag is set, otherwise with
	 * the platform default charset.
	 */
	public static String GetString(byte[] src, int startPos, int endPos, boolean isEUCKR) throws UnsupportedEncodingException {
		byte temp[] = new byte[endPos - startPos];

		for (int i = 0; i < temp.length; ++i){
			temp[i] = src[i+startPos];
		}

		if (isEUCKR){
			return new String(temp, "MS949");
		}
		else return new String(temp);
	}

	/**
	 * Returns the first tab (0x09) at or after the start, or -1 if there is none. FindChar uses
	 * -10 for the same case.
	 */
	public static int FindTab(byte[] _transByteData, int _nStartPos) {
		for (int i = _nStartPos; i < _transByteData.length; ++i) {
			if (_transByteData[i] == 0x09)
				return i;
		}

		return -1;
	}

	/**
	 * Same search for a line feed (0x0a), returning -1 when there is none.
	 */
	public static int FindEnd(byte[] _transByteData, int _nStartPos) {
		for (int i = _nStartPos; i < _transByteData.length; ++i) {
			if (_transByteData[i] == 0x0a)
				return i;
		}

		return -1;
	}

	//전일비(%) 표시
	public static void SetPercentText(TextView txt, String szSrc){
		// A '+' is removed and the text shown red, a '-' is kept and shown blue, and anything else
		// is shown black. '%' is appended in every case, and no commas are added. For example,
		// "+1.25" shows "1.25%" in red.
		if (szSrc.length() <= 0){
			txt.setText("");
			return;
		}
		char cSign = szSrc.charAt(0);

		if (cSign == '+' || cSign == '-'){

			switch (cSign){
				case '+':	// 상승
					if (szSrc.equals("0")){
						txt.setText(szSrc.substring(1)+"%");
						txt.setTextColor(Color.BLACK);
					}else{
						txt.setText(szSrc.substring(1)+"%");
						txt.setTextColor(Color.RED);
					}
					break;
				case '-':	// 하락
					txt.setText(szSrc+"%");
					txt.setTextColor(Color.BLUE);
					break;
				default:
					break;
			}
		}else{
			txt.setText(szSrc+"%");
			txt.setTextColor(Color.BLACK);
		}
	}

	// 전일대비, 거래량 색 표시
	public static void SetDiffText(TextView txt, String szSrc){
		// A first char from '0' to '5' is always taken as a code and removed, with the rest
		// trimmed and comma-formatted. So "2 1234" shows "1,234" in red, and an unprefixed "1234"
		// shows "234" in red. A lone "0" and the exact "0.00" are shown as they are in black. Any
		// other first char shows the whole string comma-formatted in black.
		if (szSrc.length() <= 0){
			txt.setText("");
			txt.setTextColor(Color.BLACK);
			return;
		}
		char cSign = szSrc.charAt(0);

		if ('0' <= cSign && cSign <= '5' || cSign == '+' || cSign == '-'){

			switch (cSign){
				case '0':	// 보합
					if (szSrc.length() == 1){
						txt.setText("0");
						txt.setTextColor(Color.BLACK);
					}else{
						if (szSrc.equals("0.00")){
							txt.setText("0.00");
							txt.setTextColor(Color.BLACK);
							break;
						}
						txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
						txt.setTextColor(Color.BLACK);
					}
					break;
				case '1':	// 상한
				case '2':	// 상승
					txt.setText(""+CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.RED);
					break;
				case '3':	// 보합
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLACK);
					break;
				case '4':	// 하강
				case '5':
					txt.setText(""+CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLUE);
					break;

				case '+':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.RED);
					break;

				case '-':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLUE);
					break;
				default:
					break;
			}
		}else{
			txt.setText(CommonFunction.FormatComma(szSrc));
			txt.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Without a dot this delegates to SetPriceText. With a dot, a sign on the integer part picks
	 * red or blue and is removed, and the fraction is appended unchanged. For example, "+1234.56"
	 * shows "1,234.56" in red. Unsigned input sets only the text, so the view keeps its previous
	 * color.
	 */
	public static void SetDotIndexText(TextView txt, String szSrc) {
		String szInt = "";
		String szFloat = "";

		int nIndex = szSrc.indexOf('.');

		if (nIndex == -1) {
			SetPriceText(txt, szSrc);
			return;
		}

		szInt = szSrc.substring(0, nIndex);
		szFloat = szSrc.substring(nIndex);

		char cSign = szInt.charAt(0);

		if (cSign == '+' || cSign == '-') {
			switch (cSign) {
				case '+':
					txt.setText(CommonFunction.FormatComma(szInt.substring(1).trim())
							+ szFloat);
					txt.setTextColor(Color.RED);
					break;

				case '-':
					txt.setText(CommonFunction.FormatComma(szInt.substring(1).trim())
							+ szFloat);
					txt.setTextColor(Color.BLUE);
					break;

				default:
					break;
			}
		} else {
			txt.setText(CommonFunction.FormatComma(szInt) + szFloat);
		}
	}

	// 현재가, 시분가, 호가, 정산가, 손익, 매입단가
	public static void SetPriceText(TextView txt, String szSrc){
		// The sign is removed from the shown text, so only the red or blue color carries it.
		// Unsigned input is shown black.
		if (szSrc.length() <= 0){
			txt.setText("");
			return;
		}
		char cSign = szSrc.charAt(0);

		if (cSign == '+' || cSign == '-'){

			switch (cSign){
				case '+':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.RED);
					break;
				case '-':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLUE);
					break;
				default:
					break;
			}
		}else{
			txt.setText(CommonFunction.FormatComma(szSrc));
			txt.setTextColor(Color.BLACK);
		}
	}
	
	// 손익
	public static void SetProfitText(TextView txt, String szSrc){
		// A leading '0' shows the whole string in black. Any first char other than '0', '+' or '-'
		// is shown unstripped in red, so "1500" gives "1,500" in red.
		if (szSrc.length() <= 0){
			txt.setText("");
			return;
		}
		char cSign = szSrc.charAt(0);

		switch (cSign){
		case '0':
			txt.setText(CommonFunction.FormatComma(szSrc));
			txt.setTextColor(Color.BLACK);
			break;
		case '-':
			txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
			txt.setTextColor(Color.BLUE);
			break;
		case '+':
			txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
			txt.setTextColor(Color.RED);
			break;
		default:
			txt.setText(CommonFunction.FormatComma(szSrc.trim()));
			txt.setTextColor(Color.RED);
			break;
		}
	}
	
	// 수익률
	public static void SetProfitPercentText(TextView txt, String szSrc){
		// A '-' is kept and shown blue, and a '+' is removed and shown red. The exact string
		// "0.00" loses its first char and shows ".00%" in black. Any other text is shown red with
		// '%' appended.
		if (szSrc.length() <= 0){
			txt.setText("");
			return;
		}
		char cSign = szSrc.charAt(0);

		switch (cSign) {
		case '-':
			txt.setText(szSrc+"%");
			txt.setTextColor(Color.BLUE);
			break;
		case '+':
			txt.setText(szSrc.substring(1)+"%");
			txt.setTextColor(Color.RED);
			break;
		default:
			if (szSrc.equals("0.00")){
				txt.setText(szSrc.substring(1)+"%");
				txt.setTextColor(Color.BLACK);
				break;
			}
			txt.setText(szSrc+"%");
			txt.setTextColor(Color.RED);
			break;
		}
	}
	
	/**
	 * Works like SetDiffText but also accepts ' ' as a code char. It has no special zero cases, so
	 * every code char is removed: " 1234" shows "1,234" in black.
	 */
	public static void SetPriceTextForInterest ( TextView txt, String szSrc ) {

		if (szSrc.length() <= 0){
			txt.setText("");
			return;
		}
		char cSign = szSrc.charAt(0);

		if ('0' <= cSign && cSign <= '5' || cSign == '+' || cSign == '-' || cSign == ' '){

			switch (cSign){
				case ' ':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLACK);
					break;
				case '+':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.RED);
					break;
				case '-':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLUE);
					break;
				case '0':	// 보합
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLACK);
					break;
				case '1':	// 상한
				case '2':	// 상승
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.RED);
					break;
				case '3':	// 보합
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLACK);
					break;
				case '4':	// 하락
				case '5':
					txt.setText(CommonFunction.FormatComma(szSrc.substring(1).trim()));
					txt.setTextColor(Color.BLUE);
					break;

				default:
					break;
			}
		}else{
			txt.setText(CommonFunction.FormatComma(szSrc));
			txt.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Writes exactly nLen bytes into btInTRBuf from nPos, in place, and returns the same array.
	 * With isKsc, the KSC5601 bytes are cut or space-padded by byte count, not by character. If
	 * that encoding is unsupported the field becomes all spaces. Otherwise the string is
	 * space-padded to nLen chars and each char is cast to a byte. For example, "AB" with nPos 10
	 * and nLen 4 fills bytes 10 to 13 with 'A','B',' ',' '.
	 */
	public static byte[] SetTRByte(byte[] btInTRBuf, String szSrc, int nPos, int nLen, boolean isKsc){
		int i = 0;
		
		if (isKsc) {
			byte[] btRate = new byte[0];
			
			try {
				btRate = szSrc.getBytes("KSC5601");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			
			for ( i = 0 ; i < nLen; i++ ){

				if (i<btRate.length)
					btInTRBuf[nPos + i] = btRate[i];
				else
					btInTRBuf[nPos + i] = (byte)' ';
			}
		} else {
			
			szSrc = CommonFunction.ConvertStringToNString(szSrc, nLen);
			
			for ( i = 0 ; i < nLen; i++ ){

				if (szSrc.charAt(i) == ' '){
					btInTRBuf[nPos + i] = (byte)' ';
				}else{
					btInTRBuf[nPos + i] = (byte)szSrc.charAt(i);
				}
			}
		}
		
		return btInTRBuf;
	}
	
	// 일자 구할때
	public static String GetTradeDate(String szBeforeToday, int nDay){

		// Steps back nDay calendar days from a yyyymmdd value, with no days skipped. Crossing day
		// 01 moves to the previous month's last day, with February getting 29 days whenever the
		// year is divisible by 4. For example, day 01 of month 03 in such a year steps to day 29
		// of month 02. An nDay of zero or less returns the input reformatted, and non-numeric
		// input throws NumberFormatException.
		int nBeforeTodayInt = Integer.parseInt(szBeforeToday);
		
		int nYear	= nBeforeTodayInt / 10000;
		int nMonth	= nBeforeTodayInt % 10000 / 100;
		int nDate	= nBeforeTodayInt % 10000 % 100;
		
		for(int i = 0; i < nDay; i++){
			
			if(nDate == 1){
			
				if(nMonth == 1){
					nMonth = 12;
					nYear--;
				}else
					nMonth--;

				if (nMonth == 2){
					if (nYear % 4 == 0){
						nDate = 29;
					}else{
						nDate = 28;
					}
				}
				else if (nMonth != 4 && nMonth != 6 && nMonth != 9 && nMonth != 11){
					nDate = 31;
				}
				else{
					nDate = 30;
				}
			}else{
				nDate--;
			}
		}
		return String.format("%04d", nYear)
		+ String.format("%02d", nMonth)
		+ String.format("%02d", nDate);
	}


	public static void createPopup(piAxisCustom piAxisCustom, String szPopupName, int nX, int nY, int nWidth, int nHeight, int nChartInfo)
	{
		AxisEvents.evArgs args;
		int m_nItemCount;
		// Eight slots are filled in order: popup name, 1, x, 1, y, width, height, chart info. The
		// handler reads them by position, so the order cannot change.
		m_nItemCount = 8;

		Message msg = new Message();
		msg.what = 132;

		args = new AxisEvents.evArgs();
		args.m_countObj = m_nItemCount;
		args.m_obj = new Object[m_nItemCount];
		args.m_obj[0] = szPopupName;
		args.m_obj[1] = 1;
		args.m_obj[2] = nX;
		args.m_obj[3] = 1;
		args.m_obj[4] = nY;
		args.m_obj[5] = nWidth;
		args.m_obj[6] = nHeight;
		args.m_obj[7] = nChartInfo;

		msg.obj = args;

		piAxisCustom.OnMessage(msg);

	}


	/**
	 * Sends five positional slots (working code, code, function key, last flag, value) and reads
	 * nothing back.
	 */
	public static void setValue(piAxisCustom piAxisCustom, int nWorkingCode, String szCode, String szFnKey, String szIsLast, String szValue )
	{
		AxisEvents.evArgs args;
		int m_nItemCount;
		m_nItemCount = 5;

		Message msg = new Message();
		msg.what = 140;

		args = new AxisEvents.evArgs();
		args.m_countObj = m_nItemCount;
		args.m_obj = new Object[m_nItemCount];

		args.m_obj[0] = nWorkingCode;
		args.m_obj[1] = szCode;
		args.m_obj[2] = szFnKey;
		args.m_obj[3] = szIsLast;
		args.m_obj[4] = szValue;


		msg.obj = args;

		piAxisCustom.OnMessage(msg);
	}

	/**
	 * msg.obj holds the evArgs before the call, so a String is returned only if OnMessage replaced
	 * obj with one. Any other outcome gives "".
	 */
	public static String getValue(piAxisCustom piAxisCustom, int nWorkingCode, String szCode, String szFnKey, String szItemName )
	{
		AxisEvents.evArgs args;
		int m_nItemCount;
		m_nItemCount = 4;

		Message msg = new Message();
		msg.what = 141;

		args = new AxisEvents.evArgs();
		args.m_countObj = m_nItemCount;
		args.m_obj = new Object[m_nItemCount];

		args.m_obj[0] = nWorkingCode;
		args.m_obj[1] = szCode;
		args.m_obj[2] = szFnKey;
		args.m_obj[3] = szItemName;

		msg.obj = args;


		piAxisCustom.OnMessage(msg);

		if (msg != null && msg.obj != null )
		{
			if (msg.obj instanceof String)
			{
				String szValue = (String)msg.obj;
				return szValue;
			}
		}

		return "";
	}


	public static void push(piAxisCustom piAxisCustom, String szName, String szInterval )
	{
		Message msg = new Message();
		msg.what = 130;

		// Name and interval travel as one string joined by a tab, not as evArgs.
		msg.obj = szName + "\t" + szInterval;


		piAxisCustom.OnMessage(msg);
	}

	/**
	 * msg.obj already holds szName, which is a String. If the handler leaves it untouched, szName
	 * itself comes back as the result.
	 */
	public static String pop(piAxisCustom piAxisCustom, String szName)
	{
		Message msg = new Message();
		msg.what = 131;

		msg.obj = szName;
		piAxisCustom.OnMessage(msg);

		if (msg != null && msg.obj != null)
		{
			if (msg.obj instanceof String)
			{
				String szValue = (String)msg.obj;
				return szValue;
			}
		}

		return "";
	}

	/**
	 * The domain goes in arg1 and the function name in obj. An AxisForm is returned only if the
	 * handler stores one in msg.obj, otherwise null.
	 */
	public static AxisForm getObject( piAxisCustom piCExternalObject, int nDomain, String szFn )
	{
		Message msg = new Message();
		msg.what = 133;

		msg.obj = szFn;
		msg.arg1 = nDomain;
		piCExternalObject.OnMessage(msg);

		if (msg != null && msg.obj != null )
		{
			if (msg.obj instanceof AxisForm)
			{
				AxisForm axform = (AxisForm)msg.obj;
				return axform;
			}
		}

		return null;

	}

	/**
	 * Sends three positional slots: domain, function name and value string.
	 */
	public static void triggerToForm(piAxisCustom piCExternalObject, int nDomain, String szFn, String szbtVal )
	{
		Message msg = new Message();
		msg.what = 135;

		AxisEvents.evArgs args;
		int m_nItemCount;
		m_nItemCount = 3;

		args = new AxisEvents.evArgs();
		args.m_countObj = m_nItemCount;
		args.m_obj = new Object[m_nItemCount];

		args.m_obj[0] = nDomain;
		args.m_obj[1] = szFn;
		args.m_obj[2] = szbtVal;

		msg.obj = args;

		piCExternalObject.OnMessage(msg);

	}

	public static void changeForm(piAxisCustom piCExternalObject, String szFormName )
	{
		Message msg = new Message();
		msg.what = 137;	// MSG_APP_CONTROL_CNG_FORM
		msg.obj = szFormName;
		// arg1 is set to 1 alongside the form name.
		msg.arg1 = 1;

		piCExternalObject.OnMessage(msg);

	}

	public static void requestTR( piAxisCustom piCExternalObject, int nConn, String szFn, byte[] data, int dataLen )
	{
		// While the host reports getWait() as true, the request is dropped, not queued.
		if( piCExternalObject.getWait() == true ) return;

		Message msg = new Message();
		msg.what = 134;	// MSG_DOMAIN_REQUEST_TR_WITH_CONN

		AxisEvents.evArgs args;
		int m_nItemCount;
		m_nItemCount = 6;

		args = new AxisEvents.evArgs();
		args.m_countObj = m_nItemCount;
		args.m_obj = new Object[m_nItemCount];

		// Slot 0 is never assigned and stays null. Slot 4 holds the full array length and slot 5
		// the separate dataLen.
		args.m_obj[1] = nConn;
		args.m_obj[2] = szFn;
		args.m_obj[3] = data;
		args.m_obj[4] = data.length;
		args.m_obj[5] = dataLen;

		msg.obj = args;

		piCExternalObject.OnMessage(msg);

	}

	/**
	 * Like ParsingCharByteArray, but every piece is trimmed. When no delimiter is found nothing is
	 * added and 0 is returned. For example, "a|b|" adds "a","b" and returns 2.
	 */
	public static int ParsingCharByte (byte[] in, ArrayList<String> arrOut, char delim)
	{
		int startPos = 0;
		int endPos = 0;

		int nOnSize = 0;

		try {
			endPos = CommonFunction.FindChar(in, startPos, delim);

			while (endPos >= 0) {

				arrOut.add(CommonFunction.GetString(in, startPos, endPos, true).trim());
				startPos = endPos + 1;

				endPos = CommonFunction.FindChar(in, startPos, delim);
				if (endPos < 0 && startPos < in.length) {
					String szLast = CommonFunction.GetString(in, startPos, in.length, true).trim();
					if (szLast.length() > 0) {
						arrOut.add(szLast);
						nOnSize++;
					}
				}
				nOnSize++;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return nOnSize;

	}

	public static String getSubByteToString(byte bData[], int nStartIndex, int nLen)
	{
		int nByteLen = bData.length;
		// null is returned when the range runs past the array or nLen is below 1. Otherwise the
		// nLen bytes are decoded as MS949.
		if(nByteLen < nStartIndex+nLen || nLen < 1)
			return null;

		byte bSub[] = new byte[nLen];
		for(int i=nStartIndex; i < nStartIndex + nLen; i++)
		{
			bSub[i-nStartIndex] = bData[i];
		}
		try {
			return new String(bSub, "MS949");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 서버에서 보내주는 businessData 로 parsing 없이 String으로만 변환하고자 할 경우
	public static String subByteToString(byte bData[], int nStartIndex, int nLen)
	{
		// Same range checks and MS949 decoding as getSubByteToString.
		int nByteLen = bData.length;
		if(nByteLen < nStartIndex+nLen || nLen < 1)
			return null;

		byte bSub[] = new byte[nLen];
		for(int i=nStartIndex; i < nStartIndex + nLen; i++)
		{
			bSub[i-nStartIndex] = bData[i];
		}
		try {
			return new String(bSub, "MS949");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * JSONArray(JSONObject JSONArray 구조의 JSON) 을 object 로 변환하는 메서드
	 */
	public static ArrayList<Object> convertJSONtoArray(JSONArray jArr)
	{
		// manage ArrayList
		ArrayList<Object> list = new ArrayList<Object>();

		// Recurses so that a nested JSONObject becomes a HashMap and a nested JSONArray an
		// ArrayList. Other values, including JSONObject.NULL, are added as they are. An element
		// whose read throws is printed and skipped, so the list can be shorter than the array.
		for(int i=0; i<jArr.length(); i++){
			try {
				if(jArr.get(i) instanceof JSONObject)
					list.add(convertJSONtoHash((JSONObject) jArr.get(i)));
				else if(jArr.get(i) instanceof JSONArray)
					list.add(convertJSONtoArray((JSONArray) jArr.get(i)));
				else
					list.add(jArr.get(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * JSONObject ( JSONObject JSONArray 구조의 JSON) 을 object 로 변환하는 메서드
	 */
	public static HashMap<String, Object> convertJSONtoHash(JSONObject jObj)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();

		// The result is a HashMap, so key order from the JSON is not kept.
		Iterator<String> keys = jObj.keys();
		while(keys.hasNext())
		{
			String key = keys.next();
			try {
				if(jObj.get(key) instanceof JSONObject)
					map.put(key, convertJSONtoHash((JSONObject) jObj.get(key)));
				else if(jObj.get(key) instanceof JSONArray)
					map.put(key, convertJSONtoArray((JSONArray) jObj.get(key)));
				else
					map.put(key, jObj.get(key));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return map;
	}

	/**
	 * object 구조를 JSONObjet로 변환하는 메서드
	 */
	public static JSONObject convertHashtoJSON(HashMap<String, Object> hash)
	{
		// Reverse of convertJSONtoHash. A key whose put throws is silently left out. Nested values
		// are cast unchecked to HashMap<String, Object> or ArrayList<Object>.
		JSONObject out = new JSONObject();

		Iterator<String> keys = hash.keySet().iterator();
		while(keys.hasNext()) {
			String key = keys.next();
			try {

				if (hash.get(key) instanceof HashMap) {
					out.put(key, convertHashtoJSON((HashMap<String, Object>) hash.get(key)));
				} else if (hash.get(key) instanceof ArrayList) {
					out.put(key, convertArraytoJSON((ArrayList<Object>) hash.get(key)));
				} else
					out.put(key, hash.get(key));

			}catch (Exception e){}
		}
		return out;
	}

	/***
	 * arrayList 구조를 JSONArray로 변환하는 메서드
	 */
	public static JSONArray convertArraytoJSON(ArrayList<Object> list)
	{
		JSONArray jArr = new JSONArray();

		for(int i=0; i<list.size(); i++)
		{
			// Only HashMap and ArrayList elements are converted. Any other object, including other
			// Map or List types, is appended as it is.
			if(list.get(i) instanceof HashMap)
				jArr.put(convertHashtoJSON((HashMap<String, Object>)list.get(i)));
			else if(list.get(i) instanceof ArrayList)
				jArr.put(convertArraytoJSON((ArrayList<Object>) list.get(i)));
			else
				jArr.put(list.get(i));

		}
		return jArr;
	}

}
