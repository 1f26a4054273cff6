/*
 * Static string helpers for display formatting: zero suppression, mask and printf-style
 * formatting, implied-decimal scaling, thousands grouping, space padding, and decoding a byte
 * slice in the app-wide charset. The methods keep no state. Only makeCommaFormat calls another
 * helper: it strips commas, the sign and the fraction before passing the integer digits to
 * FormatComma, then reattaches them.
 */
package axis.common.util;

import axis.common.AxisEnvironments;

import java.io.UnsupportedEncodingException;

public class axString {
	
	/**
	 * Each leading zero becomes the replacement, and the result is trimmed, so a space replacement
	 * removes the zeros. On reaching '.', the digit before it is appended again. For example,
	 * "-00.5" with " " builds "  0.5", which trims to "0.5" and returns "-0.5". All zeros with " "
	 * yield "", or just the sign.
	 */
	public static String zeroSupress(String str, String replacement) {
        String temp = "";
        char sign = 0;
        String s = str;
        String r = replacement;

        if (s.length() == 0) { return ""; }

        if (s.charAt(0) == '+' || s.charAt(0) == '-')
        {
            sign = s.charAt(0);
            s = s.substring(1);
        }

        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == '.' && i > 0)
            {
                temp += s.substring(i - 1);
                break;
            }

            if (s.charAt(i) == '0')
            {
                temp += r;
            }
            else
            {
                temp += s.substring(i);
                break;
            }
        }

        if (sign == '+' || sign == '-')
	        	return sign + temp.trim();
        else
        		return temp.trim();
    }
	
	public static String stringWithFormat(String format, String str) {
		// format must have at least two characters. "S%" means printf style: the S is dropped, the
		// pattern is applied to str parsed as a double, and "+" is prefixed when the value is
		// positive; a parse failure is not caught here.
		if(format.substring(0,2).equals("S%"))
		{
			if(Double.parseDouble(str) > 0)
				return "+" +String.format(format.substring(1), Double.parseDouble(str));
			else
				return String.format(format.substring(1), Double.parseDouble(str));
		}
		
		int n = 0;
		String result = "";
		
		// In a mask, 9 copies the next input character, 4 skips one, 0 copies all the rest, and
		// anything else is literal. For example, "999-99" on "12345" gives "123-45". Input that
		// runs out stops the result at the first unfilled 9.
		for(int j=0; j<format.length(); j++)
		{
			if(format.charAt(j) == '9')
			{
				if(n >= str.length())
					return result;
				result += str.charAt(n);
				n++;
			}
			else if(format.charAt(j) == '4')
			{
				n++;
			}
			else if(format.charAt(j) == '0')
			{
				// copies the rest of the input and consumes it
				for(; n<str.length(); n++)
				{
					result += str.charAt(n);
				}
			}
			else
				result += format.charAt(j);
		}
		return result;
	}
	
	public static String stringWithFloatDigit(String str, int digit) {
		try {
			// str is an integer with digit implied decimals: "12345" with 2 is divided by ten
			// twice and printed as "123.45", with the separator taken from the default locale.
			// Unparsable input returns "".
			double d = Double.parseDouble(str);
			
			for(int i=0; i<digit; i++)
				d /= 10.0f;
			
			return String.format("%." + digit + "f", d);
			
		} catch(NumberFormatException e)
		{
			return "";
		}
	}
	
	public static String FormatComma(String s) {
		if(s.length()<=3)
			return s;
		if(s.indexOf('.') != -1)
			return s;
		
		String ret = "";
		// A comma follows index i when (i+1)%3 equals length%3, never after the last character.
		// "1234567" (remainder 1) gets commas after i=0 and i=3, giving "1,234,567"; "123456"
		// gives "123,456". A sign would count as a digit, which is why makeCommaFormat strips it
		// first.
		int remainder = (int) (s.length() % 3);
		
		for(int i=0; i<s.length(); i++)
		{
			if((i+1)%3==remainder && i!= (s.length()-1))
			{
				ret += s.charAt(i);
				ret += ",";
			}
			else
				ret += s.charAt(i);
		}
		
		return ret;
	}
    
    public static String makeCommaFormat(String str) {
        if(str != null && str.length() > 0)
        {
        		char sign = 'x';
        		// Existing commas are removed so regrouping does not double them, and 'x' marks
        		// that there is no sign. "-1234.5" becomes "-" + "1,234" + ".5".
        		String s = str.replace(",", "");
            
            if(s.charAt(0) == '+' || s.charAt(0) == '-')
            {
                sign = s.charAt(0);
                s = s.substring(1);
            }
            
            int m = s.indexOf('.');
            if(m == -1)
            {
                if(sign == 'x')
                    return FormatComma(s);
                else
                    return sign + FormatComma(s);
            }
            else
            {
                String sTemp1 = s.substring(0, m);
                String sTemp2 = s.substring(m);
                
                if(sign == 'x')
                    return FormatComma(sTemp1) + sTemp2;
                else
                    return sign + FormatComma(sTemp1) + sTemp2;
            }
        }
        return "";
    }
    
    public static String convertStringToNString(String str, int length, boolean isLeft) {
   	 // Pads with spaces to length: on the right when isLeft, otherwise on the left. Longer input
   	 // comes back untruncated.
   	 String result = "";
   	 
   	 if(isLeft) {
   		 result += str;
            for (int i=0; i<length - str.length(); ++i)
            	result += " ";
   	 }
   	 else {
	        for (int i=0; i<length - str.length(); ++i)
	        		result += " ";
	 
	        result += str;
   	 }
        
        return result;
    }
    
    public static String getSubByteToString(byte[] data, int start, int length) {
		// Returns null when the slice runs past the array, when length is below 1, or when the
		// charset is unsupported.
		if(data.length < (start + length) || length < 1)
			return null;
		
		byte[] b = new byte[length];
		for(int i=start; i<start + length; i++)
			b[i-start] = data[i];
		
		try {
			return new String(b, AxisEnvironments.charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
}
