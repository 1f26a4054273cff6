/*
 * Wraps android.util.Log for debug output, all gated by shouldLogging. It includes a hex dump that
 * prints 16 bytes per row as upper-case hex followed by the same bytes as text.
 */
package axis.services.define;

import android.util.Log;

public class KSDebug {
  public static String LOGKEY    = "debug";

  public static boolean shouldLogging = true;

  public static boolean shouldLoggingRts = true;

  /**
   * Logs a header followed by a hex dump of the given bytes.
   * 
   * @param header
   *          Log message header
   * @param msg
   *          Log message to be logged.
   */
  public static void printHex(String header, byte[] msg) {

    if (KSDebug.shouldLogging) {
      Log.v(LOGKEY, header);
      printHex(msg);

    }
  }

  public static void print_log(String msg) {
    //  Android platform use android.util.Log for its own!
     if(KSDebug.shouldLogging) {
       Log.v("debug", "\n> Platform log =====================================================");
       Log.v("debug", msg);
       Log.v("debug", "> end ==============================================================\n");
     }
  }

  public static void print_log(String tag, String msg) {
    // Log.d 는 log 를 사용할 context를 알려준다.
     if(KSDebug.shouldLogging) {
       Log.d(tag, msg);
     }
  }

  /**
   * msg must be non-null. Rows run from 0 to length/16 inclusive, so a length that is an exact
   * multiple of 16 ends with an empty row: 32 bytes give three rows, and the last has cur_len 0.
   */
  public static void printHex(byte[] msg) {
    if (KSDebug.shouldLogging) {
      final int hex_len = 16;
      final String sz_disp =
        "> 00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15    0123456789abcdef";

      int i = 0;
      int j = 0;

      int max_off = msg.length / hex_len;

      Log.v(LOGKEY, msg.length + "bytes");

      Log.v(LOGKEY, sz_disp);
      Log.v(LOGKEY,
          "> ===============================================    ================");

      for (i = 0; i <= max_off; i++) {
        int cur_len = Math.min(hex_len, msg.length - (i * hex_len));
        StringBuffer sb = new StringBuffer(((3 * cur_len) + (cur_len + 4) + 2));

        // hex part...
        for (j = 0; j < cur_len; j++) {
          // The byte is sign-extended before the shift, so the mask is needed: 0xA3 is -93, and
          // (-93 >> 4) & 0x0F is 10, which gives 'a' and then 'A'.
          char ch1 = forDigit(((msg[(i * hex_len) + j] >> 4) & 0x0F), 16);
          char ch2 = forDigit(((msg[(i * hex_len) + j]) & 0x0F), 16);

          sb.append(Character.toUpperCase(ch1));
          sb.append(Character.toUpperCase(ch2));
          sb.append(' ');
        }
        // ascii padding...
        for (j = hex_len; j >= cur_len; j--) {
          sb.append("   ");
        }
        // ascii part...
        for (j = 0; j < cur_len; j++) {
          if (isISOControl((char) msg[i * hex_len + j])) {
            sb.append('.');
          }
          else
            sb.append((char) msg[i * hex_len + j]);
        }

        Log.v(LOGKEY, "> " + sb);
      }
    }
  }

  // Returns the character for a digit in the given radix, or '\0' if out of range.
  public static char forDigit(int digit, int radix) {
    if ((digit >= radix) || (digit < 0)) {
      return '\0';
    }
    if ((radix < Character.MIN_RADIX) || (radix > Character.MAX_RADIX)) {
      return '\0';
    }

    if (digit < 10) {
      return (char) ('0' + digit);
    }
    return (char) ('a' - 10 + digit);
  }

  // Control characters: 0x00-0x1F and 0x7F-0x9F.
  public static boolean isISOControl(char ch) {
    return ch <= '\u009f' && (ch <= '\u001f' || ch >= '\u007f');
  }
}
