/*
 * Loads transaction layout definitions by tr code and caches them. loadLayout first checks the
 * cache. On a miss it reads the "trlayout" file through axFile, deciphers it with axEncrypt when
 * that is available, and parses the text of key=value lines into a new LayoutDefinition held in
 * the shared field current. It then caches that definition and returns a shallow clone of it. The
 * cache is static, but every constructor replaces it, so a new loader starts empty. The clone's
 * field lists are the same objects as the cached ones.
 */
package axis.core.view;

import android.content.Context;

import axis.common.util.axFile;
import axis.common.util.typeChange;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class TrLayoutLoader {
  /**
   * Layout grammar: each line is KEY=value, entries within a value are split by commas, and the
   * parts of an entry are split by colons.
   */
  static final String EQUALS = "=";
  static final String COMMA = ",";
  static final String COLON = ":";
  /**
   * Line keys recognised by parseLayout; lines with any other key are skipped.
   */
  static final String TR = "TR";
  static final String FORMAT = "FORMAT";
  static final String WASURL = "WASURL";
  static final String IN = "IN";
  static final String OUT = "OUT";
  static final String OPTION = "OPTION";
  /**
   * FORMAT values, which parseLayout maps onto LayoutDefinition's TYPE_ codes.
   */
  static final String STRUCT = "STRUCT";
  static final String FID = "FID";
  static final String TAB = "TAB";
  static final String BIN = "BIN";
  static final String JSON = "JSON";
  /**
   * Field type names; they must match exactly, including case.
   */
  static final String CHAR = "CHAR";
  static final String INT = "INT";
  static final String DOUBLE = "DOUBLE";
  static final String LONG = "LONG";
  static final String SHORT = "SHORT";
  /**
   * OPTION tokens, each mapped to one OPTION_ bit.
   */
  static final String CA = "CA";
  static final String CAFULL = "CAFULL";
  static final String CAPSWD = "CAPSWD";
  static final String ENC = "ENC";
  static final String LEDGER = "LEDGER";
  
  public static enum ResponseKey {
    result, resultMsg, data,
  }
  
  public static enum DataKey {
    data,
  }
  
  /**
   * Holds the ResponseKey names in declaration order: result, resultMsg, data.
   */
  public static String[] responseFields = {
    ResponseKey.result.name(),
    ResponseKey.resultMsg.name(),
    ResponseKey.data.name(),
  };
  
  public static String[] defaultFields = {
    DataKey.data.name(),
  };
  
  /**
   * A single input or output field. Plain fields set type and length. Group fields ($ or @ prefix)
   * set length and children, and leave type at 0.
   */
  public static class LayoutField {
    static final int TYPE_CHAR = 1;
    static final int TYPE_INT = 2;
    static final int TYPE_DOUBLE = 3;
    static final int TYPE_LONG = 4;
    static final int TYPE_SHORT = 5;
    
    int type;
  	String name = null;
    int length;
  	public ArrayList<LayoutField> children = null;
    String format = null;
    Object value = null;
  }
  
  /**
   * A parsed layout for one tr code; format stores a TYPE_ code, and options stores OR'd OPTION_
   * bits.
   */
  public static class LayoutDefinition implements Cloneable {
        /**
         * OPTION bits can be combined; for example, "OPTION=CA,ENC" gives 0x01 | 0x10 = 0x11.
         */
        public static final int OPTION_CA = 0x0000001;
        public static final int OPTION_CAFULL = 0x0000002;
        public static final int OPTION_CAPSWD = 0x0000004;
        public static final int OPTION_ENC = 0x0000010;
        public static final int OPTION_LEDGER = 0x0000020;

        /**
         * These codes are also used as FORMAT codes: STRUCT or unknown is 1, FID is 2, TAB is 3,
         * BIN is 4 and JSON is 5.
         */
        static final int TYPE_CHAR = 1;
        static final int TYPE_INT = 2;
        static final int TYPE_DOUBLE = 3;
        static final int TYPE_LONG = 4;
        static final int TYPE_SHORT = 5;

        String  trCode;
        int           format;
        int           options;
        String  wasUrl;
        String  layoutName;

        public ArrayList<LayoutField> inputFields = null;
    public ArrayList<LayoutField> outputFields = null;

    /**
     * Object.clone copies fields shallowly, so both lists are shared with the cached definition.
     * Because the class implements Cloneable, the exception branch is not reached and a copy is
     * returned.
     */
    public Object clone() {
      Object o = null;
      try {
        o = super.clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
      return o;
    }
  }

  public Context context;
  /**
   * Working definition that parseLayout fills and loadLayout then caches; both methods read and
   * write it.
   */
  private LayoutDefinition current = null;
  /**
   * Keyed by the trcode argument alone, so servicehouse has no part in lookup.
   */
  private static HashMap<String, LayoutDefinition> cache = null;
  private axEncrypt encrypt = null;
  
  public TrLayoutLoader(Context context) {
    this.context = context;
    // Each new loader replaces the static map, which drops every layout cached by earlier loaders.
    cache = new HashMap<String, LayoutDefinition>();
    // getInstance returns null when native initialisation fails, and the loader then reads files
    // as plain UTF-8.
    if (encrypt == null) encrypt = axEncrypt.getInstance();
  }
  
  public LayoutDefinition loadLayout(String servicehouse, String trcode) throws UnsupportedEncodingException {
    current = null;
    current = cache.get(trcode);
    if (current == null) {
      byte[] fileBytes = axFile.readFile(context, servicehouse, "trlayout", trcode);
      // An unreadable file returns null without caching anything, so a later call tries the read
      // again.
      if(fileBytes == null) return null;
      String contents = null;
      if (encrypt != null) {
        byte[] newByte = new byte[fileBytes.length];
        // The output buffer is the same size as the input and code is the deciphered length; when
        // decryption reports a negative code the raw bytes are read as UTF-8 text.
        int code = encrypt.axdecrypt(fileBytes, fileBytes.length, newByte);
        if (code >= 0) {
          contents = new String(newByte, 0, code, "UTF-8");
        } else {
          contents = new String(fileBytes, "UTF-8");
        }
      } else {
        contents = new String(fileBytes, "UTF-8");
      }
      // parseLayout assigns a new definition to current, and the next lines rely on that.
      parseLayout(trcode, contents);
      // The definition is cached before layoutName is set, but it is the same object, so the
      // cached entry also gets the name.
      cache.put(trcode, current);
      // layoutName is always the requested trcode, even when a TR= line has changed trCode.
      current.layoutName = trcode;
    }
    // Callers get a copy whose scalar fields they may change without touching the cache, but
    // changes to list contents reach the cached entry.
    LayoutDefinition layout = (LayoutDefinition) current.clone();
    return layout;
  }
  
  /**
   * Parses layout text into a new current definition. Each line is split at its first '=', so a
   * value may contain '='. Scalar keys that repeat overwrite earlier values, while repeated IN or
   * OUT lines append fields.
   */
  private void parseLayout(String trcode, String content) {
    this.current = new LayoutDefinition();
    current.trCode = trcode;
    current.options = 0;
    
    // Only CRLF separates lines; text with bare LF line ends is read as one long line whose value
    // runs to the end.
    String[] lines = content.split("\r\n");
    
    for (int i = 0; i < lines.length; i++) {
      if (lines[i] == null || lines[i].length() == 0) continue;
      int pos = lines[i].indexOf(EQUALS);
      if (pos == -1) continue;
      String key = lines[i].substring(0, pos);
      String value = lines[i].substring(pos + 1);
      // Clears the processed line; parsing has already copied key and value.
      lines[i] = null;
      
      if (TR.equals(key)) {
        current.trCode = value;
      } else if (FORMAT.equals(key)) {
        if (STRUCT.equals(value)) {
          current.format = LayoutDefinition.TYPE_CHAR;
        } else if (FID.equals(value)) {
          current.format = LayoutDefinition.TYPE_INT;
        } else if (BIN.equals(value)) {
          current.format = LayoutDefinition.TYPE_LONG;
        } else if (TAB.equals(value)) {
          current.format = LayoutDefinition.TYPE_DOUBLE;
        } else if (JSON.equals(value)) {
          current.format = LayoutDefinition.TYPE_SHORT;
        } else {
          current.format = LayoutDefinition.TYPE_CHAR;
        }
      } else if (WASURL.equals(key)) {
        current.wasUrl = value;
      } else if (OPTION.equals(key)) {
        // Tokens must match exactly; unknown tokens are ignored, and bits build up across repeated
        // OPTION lines.
        String[] option = value.split(COMMA);
        for (int j=0; j < option.length; j++) {
          if (CA.equals(option[j])) {
            current.options |= LayoutDefinition.OPTION_CA;
          } else if (CAFULL.equals(option[j])) {
            current.options |= LayoutDefinition.OPTION_CAFULL;
          } else if (CAPSWD.equals(option[j])) {
            current.options |= LayoutDefinition.OPTION_CAPSWD;
          } else if (ENC.equals(option[j])) {
            current.options |= LayoutDefinition.OPTION_ENC;
          } else if (LEDGER.equals(option[j])) {
            current.options |= LayoutDefinition.OPTION_LEDGER;
          }
        }
      } else if (IN.equals(key)) {
        // Plain entries are name:TYPE:length; for example, "IN=acct:CHAR:10,qty:INT:4" adds acct
        // (type 1, length 10) and qty (type 2, length 4).
        if (current.inputFields == null) current.inputFields = new ArrayList<LayoutField>();
        String[] father = value.split(COMMA);
        for (int j=0; j < father.length; j++) {
          LayoutField field = new LayoutField();
          String[] son = father[j].split(COLON);
          father[j] = null;
          
          // An empty entry, such as the one between ",,", makes charAt(0) throw
          // StringIndexOutOfBoundsException.
          if (son[0].charAt(0) == '$') {
            field.name = son[0].substring(1);
            if (field.children == null) field.children = new ArrayList<LayoutField>();
            // A '$' group reads as $name:length followed by child triples name:TYPE:length. For
            // example, "$grp:3:a:CHAR:5:b:INT:4" gives length 3 and the children a (CHAR, 5) and b
            // (INT, 4).
            field.length = typeChange.getInt(son[1]);
            for (int k=2; k < son.length; k++) {
              LayoutField child = new LayoutField();
              child.name = son[k];
              // The body advances k twice and the loop adds one more, so each pass reads one
              // triple. An incomplete trailing triple throws ArrayIndexOutOfBoundsException.
              k++;
              if (CHAR.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_CHAR;
              } else if (DOUBLE.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_DOUBLE;
              } else if (INT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_INT;
              } else if (SHORT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_SHORT;
              } else if (LONG.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_LONG;
              }
              k++;
              child.length = typeChange.getInt(son[k]);
              child.value = null;
              child.format = null;
              field.children.add(child);
            }
          } else if (son[0].charAt(0) == '@') {
            field.name = son[0].substring(1);
            if (field.children == null) field.children = new ArrayList<LayoutField>();
            field.length = typeChange.getInt(son[1]);
            // An '@' group skips son[2], and each pass moves k on by four, skipping one part after
            // every child. For "@rows:20:n:a:CHAR:5:x:b:INT:4", the children are a (indexes 3 to
            // 5) and b (7 to 9), and "n" and "x" are skipped.
            for (int k=3; k < son.length; k += 2) {
              LayoutField child = new LayoutField();
              child.name = son[k];
              k++;
              if (CHAR.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_CHAR;
              } else if (DOUBLE.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_DOUBLE;
              } else if (INT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_INT;
              } else if (SHORT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_SHORT;
              } else if (LONG.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_LONG;
              }
              k++;
              child.length = typeChange.getInt(son[k]);
              child.value = null;
              child.format = null;
              field.children.add(child);
            }
          } else {
            field.name = son[0];
            // An unknown type name leaves type at 0; fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            if (CHAR.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_CHAR;
            } else if (DOUBLE.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_DOUBLE;
            } else if (INT.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_INT;
            } else if (SHORT.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_SHORT;
            } else if (LONG.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_LONG;
            }
            field.length = typeChange.getInt(son[2]);
          }
          
          field.value = null;
          field.format = null;
          current.inputFields.add(field);
        }
      } else if (OUT.equals(key)) {
        // OUT entries use the same grammar as IN, so a change to one branch has to be mirrored in
        // the other.
        if (current.outputFields == null) current.outputFields = new ArrayList<LayoutField>();
        // A blank OUT value runs break, which ends the line loop. Any lines after it are not
        // parsed, and outputFields stays an empty list.
        if (value.trim().equals("")) break;
        
        String[] father = value.split(COMMA);
        for (int j=0; j < father.length; j++) {
          LayoutField field = new LayoutField();
          String[] son = father[j].split(COLON);
          father[j] = null;
          
          if (son[0].charAt(0) == '$') {
            field.name = son[0].substring(1);
            if (field.children == null) field.children = new ArrayList<LayoutField>();
            field.length = typeChange.getInt(son[1]);
            for (int k=2; k < son.length; k++) {
              LayoutField child = new LayoutField();
              child.name = son[k];
              k++;
              if (CHAR.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_CHAR;
              } else if (DOUBLE.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_DOUBLE;
              } else if (INT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_INT;
              } else if (SHORT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_SHORT;
              } else if (LONG.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_LONG;
              }
              k++;
              child.length = typeChange.getInt(son[k]);
              child.value = null;
              child.format = null;
              field.children.add(child);
            }
          } else if (son[0].charAt(0) == '@') {
            field.name = son[0].substring(1);
            if (field.children == null) field.children = new ArrayList<LayoutField>();
            field.length = typeChange.getInt(son[1]);
            for (int k=3; k < son.length; k += 2) {
              LayoutField child = new LayoutField();
              child.name = son[k];
              k++;
              if (CHAR.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_CHAR;
              } else if (DOUBLE.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_DOUBLE;
              } else if (INT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_INT;
              } else if (SHORT.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_SHORT;
              } else if (LONG.equals(son[k])) {
                child.type = LayoutDefinition.TYPE_LONG;
              }
              k++;
              child.length = typeChange.getInt(son[k]);
              child.value = null;
              child.format = null;
              field.children.add(child);
            }
          } else {
            field.name = son[0];
            if (CHAR.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_CHAR;
            } else if (DOUBLE.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_DOUBLE;
            } else if (INT.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_INT;
            } else if (SHORT.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_SHORT;
            } else if (LONG.equals(son[1])) {
              field.type = LayoutDefinition.TYPE_LONG;
            }
            field.length = typeChange.getInt(son[2]);
          }
          
          field.value = null;
          field.format = null;
          current.outputFields.add(field);
        }
      }
    }
  }
}
