/*
 * Holds one shared string-to-integer map that starts empty; the reference is fixed but its
 * contents are not.
 */
package app.sample;

import java.util.HashMap;

public class CodeTable {

    public static final HashMap<String,Integer> codeMap;

    static{
        codeMap = new HashMap<String,Integer>(0);
    }

    private CodeTable(){}
}
