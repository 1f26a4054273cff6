/*
 * Reverses the byte order of primitive values: wider types are split into halves, each half is
 * reversed, and the two halves trade places.
 */
package app.sample;

public class ByteSwapUtils {
  public static char reverseBytes(char value) {
    // '\b' is the char 8, so this shifts by 8 bits.
    return (char)((value & 0xFF00) >> '\b' | value << '\b');
  }
  
  public static double reverseBytes(double value) {
    return Double.longBitsToDouble(reverseBytes(
          Double.doubleToRawLongBits(value)));
  }
  
  public static float reverseBytes(float value) {
    return Float.intBitsToFloat(reverseBytes(
          Float.floatToRawIntBits(value)));
  }
  
  public static int reverseBytes(int value) {
    // Masking the high half with 0xFFFF stops sign extension; 0x11223344 gives 0x44330000 | 0x2211
    // = 0x44332211.
    return reverseBytes((short)value) << 16 | 
      reverseBytes((short)(value >> 16)) & 0xFFFF;
  }
  
  public static long reverseBytes(long value) {
    return (reverseBytes((int)value) & 0xFFFFFFFFL) << 32 | 
      reverseBytes((int)(value >> 32)) & 0xFFFFFFFFL;
  }
  
  public static short reverseBytes(short value) {
    return (short)((value & 0xFF00) >> 8 | value << 8);
  }
}
