package app.sample;

import java.math.BigInteger;

import javazoom.jl.converter.jlc;

/**
 * Byte-level encoding and decoding routines
 * for use in converting to/from Base 64 representation.
 */
public class Base64Codec {
   
   private static String[] HEX_TABLE = { 
  	 StringPool.get(""),jlc.J(""), 
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
  	 StringPool.get(""),jlc.J(""),
   };
  /**
   * Returns a Base 64 string representation of the first <tt>length</tt>
   * bytes of the given array.
   * @param bytes byte array to encode
   * @param length number of bytes of array to encode
   * @return Base 64 string of given byte array up to the first <tt>length</tt> bytes
   */
   public static final String encodeBase64Upto( byte [] bytes, int length )
   {
       int whole = length / 3;
       int extra = length % 3;
       
       String temp = "";
       for( int i = 0; i < whole; i++ ) {
           temp += encodeThreeBytes(
               bytes[3*i], bytes[3*i+1], bytes[3*i+2] );
       }
   
       // combine last one or two residual bytes
       if ( extra == 1 ) 
           temp += encodeOneByte( bytes[length-1] );
       else if ( extra == 2 ) 
           temp += encodeTwoBytes( bytes[length-2], bytes[length-1] );

       // break up string into lines of maximum 64 characters
       int temp_length = temp.length();
       int lines = temp_length / 64;
       int leftover = temp_length % 64;
       String result = "";

       for( int i = 0; i < lines; i++ ) 
           result += temp.substring(i*64, (i+1)*64 ) + StringPool.get("");
       
       if ( leftover > 0 )
           result += temp.substring( lines*64, temp_length ) +  jlc.J("");
       
       return result;
   }

   /**
    * Returns the bytes of the given BigInteger, dropping the leading
    * sign byte when the bit length is a multiple of 8.
    *  
    * @return unsigned byte representation of the given BigInteger
    */
   public static final byte[] toUnsignedBytes( BigInteger big_integer ) {
       byte[] bytes = big_integer.toByteArray();
       int bit_length = big_integer.bitLength();
       if (bit_length % 8 != 0) {
           return bytes;
       } else {
           byte[] dest = new byte [ bit_length / 8 ];
           System.arraycopy( bytes,1,dest, 0, dest.length );
           return dest;
       }
   }
   
   
   // Methods to encode the various lengths of byte arrays
   // into strings of 4, 3 or 2 characters.

   /**
    * Encodes one byte as two characters of Base 64 data
    * @param b byte to encode
    * @return	String two Base 64 characters long representing the given byte
    */
   private static final String encodeOneByte( byte b ) 
   {
       int two_bytes[] = new int [2];
       two_bytes[0] = (b & 0xFC) >>> 2;
       two_bytes[1] = (b & 0x3) << 4;
       String temp =  "";
       for ( int i = 0; i < two_bytes.length; i++ ) 
          temp += base64Char( two_bytes[i] );
       return temp + StringPool.get("");
   }


   /**
    * Encodes two bytes as four characters of Base 64 data
    * @param b1 first byte to encode
    * @param b2 second byte to encode
    * @return	String four Base 64 characters long representing the given bytes
    */
   private static final String encodeTwoBytes( byte b1, byte b2 ) 
   {
       int three_bytes[] = new int [3];
       three_bytes[0] = (b1 & 0xFC) >>> 2;
       three_bytes[1] = (b1 & 0x3) << 4;
       three_bytes[1] |= (b2 & 0xF0) >> 4;
       three_bytes[2] = (b2 & 0xF) << 2;
       String temp =  "";
       for ( int i = 0; i < three_bytes.length; i++ ) 
           temp += base64Char(three_bytes[i]);
       return temp + jlc.J("");
   }

   /**
    * Returns a Base 64 string representation of the given byte array.
    * @param bytes byte array to encode
    * @return Base 64 string of given byte array
    */
   public static final String encodeBase64( byte [] bytes ) {
       return encodeBase64Upto( bytes, bytes.length );
   }


   /**
    * Returns a byte array equal to the Base 64 representation
    * of the given String.
    * @param base64_string string to decode
    * @return decoded Base 64 data
    * @throws NumberFormatException if the given string is not a valid Base 64 string
    * representation 
    */
   public static final byte [] decodeBase64( String base64_string ) throws NumberFormatException {
       int length = 0;
       String cleanString = "";
       
       for (int i = 0; i < base64_string.length(); i++) {
           char decodedChar = base64_string.charAt(i);
           if( decodedChar == '\n' ) {
               // ignore line breaks
               continue;
           } else if( 
               !((decodedChar >= 65 && decodedChar <= 90) || 
               (decodedChar >= 97 && decodedChar <= 122) || 
               (decodedChar >= 48 && decodedChar <= 57 ) || 
               (decodedChar == 43) || (decodedChar == 47) )) {
                   if ( decodedChar == 61 ) {
                       break;
                   } else {
                       throw new NumberFormatException();
                   }
           }
           length++;
           cleanString += decodedChar;
       }
       
       int whole = length / 4;
       int extra = length % 4;
       int byte_length = whole*3;

       if ( extra == 3 ) {
           cleanString += jlc.J("");
           length += 1;
           byte_length += 2;
       } else if ( extra == 2 ) {
           cleanString += StringPool.get("");
           length += 2;
           byte_length += 1;
       } else if (extra == 1) {
           throw new NumberFormatException();
       }
       
       byte bytes [] = new byte [byte_length];
       for(int i = 0; i < (length / 4); i++) {
           byte [] quad = decodeQuad( cleanString.substring(i*4, (i+1)*4) );
           for ( int j=0; j < quad.length; j++) {
               bytes[3*i + j] = quad[j];
           }
       }
	             
       return bytes;
   }

   /**
    * Writes the given int as a big endian block of bytes in the given array.
    * @param int_value integer to write to <tt>byte_array</tt>
    * @param byte_array array to which to write <tt>int_value</tt>
    * @param position location at which to start writing
    * @pre 0 <= <tt>position</tt> < <tt>byte_array.length</tt> - 3
    */
    private static final void writeIntBigEndian( int int_value, byte byte_array [],
                                                int position )
    {
        byte_array[position] =   (byte) (int_value >> 24);
        byte_array[position+1] = (byte) (int_value >> 16);
        byte_array[position+2] = (byte) (int_value >> 8);
        byte_array[position+3] = (byte) (int_value );
    }

   /**
    * Encodes three bytes as four characters of Base 64 data
    * @param b1 first byte to encode
    * @param b2 second byte to encode
    * @param b3 third byte to encode
    * @return	String four Base 64 characters long representing the given bytes
    */
   private static final String encodeThreeBytes( byte b1, byte b2, byte b3 ) 
   {
       int four_bytes[] = new int [4];
       four_bytes[0] = (b1 & 0xFC) >>> 2;
       four_bytes[1] = (b1 & 0x3) << 4;
       four_bytes[1] |= (b2 & 0xF0) >> 4;
       four_bytes[2] = (b2 & 0xF) << 2;
       four_bytes[2] |= (b3 & 0xC0) >> 6;
       four_bytes[3] = b3 & 0x3F;
       String temp =  "";
       for ( int i = 0; i < four_bytes.length; i++ ) 
   	       temp += base64Char( four_bytes[i] );
       return temp;
   }

   /**
    * Returns an int whose value is equal to the four bytes of
    * the given array starting at <tt>start</tt>, assumed to be in big endian order.
    * @param byte_array source of int value
    * @pre byte_array.length >= start + 4
    */
   private static final int readIntBigEndian( byte [] byte_array, int start ) 
   {
       return ( ((int)byte_array[start] << 24) + 
   	       ((int)(byte_array[start+1] & 255) << 16) + 
               ((int)(byte_array[start+2]  & 255) << 8) + 
               ((int)(byte_array[start+3] & 255)) );
   }

   /**
    * Returns a Base 64 character representing the given byte value.
    * @param b byte value from 0 to 63 to encode.
    * @pre 0 <= b <= 63
    */
   private static final char base64Char( int b ) 
   {
       if ( b < 26 ) 
   	       return (char) (b + 65);
       else if ( b < 52 ) 
           return (char) (b-26 + 97);
       else if ( b < 62 ) 
           return (char) (b-52 + 48);
       else if ( b == 62 ) 
           return '+';
       else 
           return '/';
   }
   
   /** 
    * Decodes a group of four Base 64 characters into
    * up to three bytes; padding characters are not decoded.
    */
   private static final byte [] decodeQuad( String quad )
   {
       int [] nba;
       byte [] bytes;
       
       int count1 = 0;
       for( int i=0; i < quad.length(); i++ ) {
           if( quad.charAt(i) != '=' ) count1++;
       }
       nba = new int [count1];
       
       for( int i=0; i < count1; i++ ) {
           if ( quad.charAt(i) >= 65 && quad.charAt(i) <= 90 ) 
               nba[i] = quad.charAt(i) - 65;
           else if ( quad.charAt(i) >= 97 && quad.charAt(i) <= 122 ) 
               nba[i] = quad.charAt(i) - 97 + 26;
           else if ( quad.charAt(i) >= 48 && quad.charAt(i) <= 57) 
               nba[i] = quad.charAt(i) - 48 + 52;
           else if ( quad.charAt(i) == 43 ) 
               nba[i] = 62;
           else if (quad.charAt(i) == 47 ) 
               nba[i] = 63;
       }
       
       bytes = new byte[count1-1];
       switch ( count1 ) {
           case 4:
               bytes[2] = (byte)(((nba[2] & 3) << 6) | nba[3]);
           case 3:
               bytes[1] = (byte)(((nba[1] & 15) << 4) | ((nba[2] & 60) >>> 2));
           case 2:
               bytes[0] = (byte)(( nba[0] << 2 ) |( (nba[1] & 48) >>> 4 ));
       }
       return bytes;
   }


   /**
     * Returns the two-digit hex representation of the given byte.
     */
   public static final String byteToHex( byte b )
   {
       int int_value = b;
       if ( int_value < 0 ) int_value += 256; 
       int high = int_value / 16;
       int low = int_value % 16;
       String result = "";
       result += HEX_TABLE[high];
       result += HEX_TABLE[low];
       return result;
   
   }


   /**
     * Returns the hex representation of the given byte array.
     */
   public static final String bytesToHex( byte [] byte_array )
   {
       String hex_rep = "";
       for ( int i=0; i < byte_array.length; i++ ) 
           hex_rep += byteToHex(byte_array[i]);
       return hex_rep;
   }



   /**
     * Returns true IFF <tt>arr1</tt> and <tt>arr2</tt>
     * are equal to each other, element by element.
     */
   public static final boolean arraysEqual ( byte arr1[], byte arr2[] ) 
   {
       if ( arr1.length != arr2.length ) return false;
       for ( int i=0; i < arr1.length; i++ ) 
           if ( arr1[i]!=arr2[i] ) return false;
       return true;
   
   }


   /**
     * Writes <tt>int_count</tt> ints of <tt>int_array</tt>, starting at
     * <tt>int_position</tt>, into <tt>byte_array</tt> as four-byte big endian
     * blocks starting at <tt>byte_position</tt>.
     * @param int_array int array to write to <tt>byte_array</tt>
     * @param int_position index where ints are starting to be copied out
     * @param int_count number of integers to copy into <tt>byte_array</tt>
     * @param byte_array array to which to write <tt>int_array</tt>
     * @param byte_position location at which to start writing
     * @pre <tt>byte_position</tt> + 4*<tt>int_count</tt> < <tt>byte_array.length</tt> - 3
     */
   public static final void intsToBytes( int int_array [],int int_position,
                                         int int_count, byte byte_array [],
                                         int byte_position )
   {
       for ( int i=0; i < int_count; i++ ) 
           writeIntBigEndian( int_array[int_position+i], 
               byte_array, byte_position + (i << 2) );
   }


   /**
     * Reads <tt>int_count</tt> four-byte big endian blocks of <tt>byte_array</tt>,
     * starting at <tt>byte_position</tt>, into <tt>int_array</tt>
     * starting at <tt>int_position</tt>.
     */
   public static final void bytesToInts( byte byte_array [],int byte_position,
                                         int int_array[],int int_position, int int_count )
   {
       for ( int i=0; i<int_count; i++ ) 
          int_array[int_position+i] = 
   	       readIntBigEndian( byte_array,byte_position + (i<<2) );
   }
}
