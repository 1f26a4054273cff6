/*
 * Process-wide static state for the player. It holds the current PlayerParent, the enquete info,
 * chat records keyed by receiver, and StringTable items keyed by their flags field. It also holds
 * several booleans and an int state value. The static initializer sets all of these to empty maps,
 * null, false, 0 or -1 when the class is first loaded, and nothing resets them afterwards. None of
 * the accessors synchronize, so callers that use them from more than one thread must arrange
 * ordering themselves. AudioPlayback.bind reads the player parent from here to reach the audio
 * output.
 */
package app.sample;

import fcl.net.socket.NetUtility;

import java.util.HashMap;

import javazoom.jl.decoder.Manager;

import umcm.common.EnqueteInfo;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;

public class PlayerState2
{
    public static final int ZERO_1 = 0;
    public static final int ONE_1 = 1;
    public static final int ZERO_2 = 0;
    public static final int VALUE_512 = 512;
    public static final int ZERO_3 = 0;
    public static final int ONE_2 = 1;
    public static final int VALUE_50 = 50;
    public static final int ONE_3 = 1;
    public static final int THREE_1 = 3;
    public static final int THREE_2 = 3;
    public static final int TWO_1 = 2;
    public static final int VALUE_300 = 300;
    public static final int TWO_2 = 2;
    public static final int ONE_4 = 1;
    public static final int TWO_3 = 2;
    public static final int VALUE_128 = 128;
    public static final int ZERO_4 = 0;
    public static final int ZERO_5 = 0;
    public static final int TWO_4 = 2;
    public static final int ONE_5 = 1;
    public static final int VALUE_2048 = 2048;
    public static final int VALUE_100 = 100;
    public static final int VALUE_256 = 256;
    public static final int THREE_3 = 3;
    public static final int TWO_5 = 2;
    public static final int VALUE_1024 = 1024;
    public static final int VALUE_64 = 64;
    public static final String DEFAULT_TEXT;
    /**
     * Built at class load, with the first and last entries from Manager.J and the middle one from
     * NetUtility.decodeText. The array reference is final, but its elements can still be replaced.
     */
    public static final String[] DEFAULT_TAGS;
    public static boolean loaded;
    /**
     * Null until setPlayerParent is called. Setting a new parent leaves every other field here
     * unchanged.
     */
    private static PlayerParent<?, ? extends AbsPlayerController> playerParent;
    /**
     * Starts at 0, and only setStateValue changes it.
     */
    private static int stateValue;
    /**
     * Keyed by each ChatRecord's receiver, so adding a second record with the same receiver
     * replaces the first.
     */
    private static HashMap<String, ChatRecord> records;
    private static boolean ready;
    private static boolean secondFlag;
    /**
     * This flag is public and also has enableFlag, disableFlag and isFlag, so it can change
     * through either route. ready and secondFlag are private and change only through their
     * methods.
     */
    public static boolean flag;
    /**
     * Keyed by StringTable.flags, so a later item with the same flags value replaces the earlier
     * one.
     */
    private static HashMap<Integer, StringTable> itemsById;
    private static EnqueteInfo enqueteInfo;
    /**
     * Both start at -1 and have no accessor here; code reads and writes them directly.
     */
    public static int firstValue;
    public static int secondValue;
    public static boolean changed;
    
    public PlayerState2() {
    }
    
    public static PlayerParent<?, ? extends AbsPlayerController> getPlayerParent() {
        return PlayerState2.playerParent;
    }
    
    public static void setPlayerParent(final PlayerParent<?, ? extends AbsPlayerController> playerParent) {
        PlayerState2.playerParent = playerParent;
    }
    
    public static EnqueteInfo getEnqueteInfo() {
        return PlayerState2.enqueteInfo;
    }
    
    public static void setEnqueteInfo(final EnqueteInfo enqueteInfo) {
        PlayerState2.enqueteInfo = enqueteInfo;
    }
    
    public static ChatRecord getRecord(final String s) {
        // Returns null for a receiver that was never added or has been removed, as HashMap.get
        // does.
        return PlayerState2.records.get(s);
    }
    
    public static void addRecord(final ChatRecord chatRecord) {
        // The receiver field is read before the put, so passing a null record throws
        // NullPointerException.
        PlayerState2.records.put(chatRecord.receiver, chatRecord);
    }
    
    public static void removeEntry(final String s) {
        PlayerState2.records.remove(s);
    }
    
    public static StringTable getItemById(final int n) {
        // Autoboxes the id, and returns null when no item with that flags value is stored.
        return PlayerState2.itemsById.get(n);
    }
    
    public static void addItem(final StringTable stringTable) {
        // The key is stringTable.flags, so getItemById and removeItem must be given that same
        // value.
        PlayerState2.itemsById.put(stringTable.flags, stringTable);
    }
    
    public static void removeItem(final int n) {
        PlayerState2.itemsById.remove(n);
    }
    
    public static void enableFlag() {
        PlayerState2.flag = true;
    }
    
    public static void disableFlag() {
        PlayerState2.flag = false;
    }
    
    public static void setReady(final boolean ready) {
        PlayerState2.ready = ready;
    }
    
    public static boolean isReady() {
        return PlayerState2.ready;
    }
    
    public static void enableSecondFlag() {
        PlayerState2.secondFlag = true;
    }
    
    public static void disableSecondFlag() {
        PlayerState2.secondFlag = false;
    }
    
    public static boolean isFlag() {
        return PlayerState2.flag;
    }
    
    public static boolean isSecondFlag() {
        return PlayerState2.secondFlag;
    }
    
    public static int getStateValue() {
        return PlayerState2.stateValue;
    }
    
    public static void setStateValue(final int stateValue) {
        PlayerState2.stateValue = stateValue;
    }
    
    /**
     * Code 235 maps to 60 and every other value to 10. For example, getTimeout(235) returns 60 and
     * getTimeout(0) returns 10.
     */
    public static int getTimeout(final int n) {
        switch (n) {
            case 235: {
                return 60;
            }
            default: {
                return 10;
            }
        }
    }
    
    static {
        DEFAULT_TEXT = NetUtility.decodeText("");
        DEFAULT_TAGS = new String[] { Manager.J(""), NetUtility.decodeText(""), Manager.J("") };
        loaded = false;
        PlayerState2.playerParent = null;
        PlayerState2.stateValue = 0;
        PlayerState2.records = new HashMap<String, ChatRecord>();
        PlayerState2.ready = false;
        PlayerState2.secondFlag = false;
        PlayerState2.flag = false;
        PlayerState2.itemsById = new HashMap<Integer, StringTable>();
        PlayerState2.enqueteInfo = null;
        PlayerState2.firstValue = -1;
        PlayerState2.secondValue = -1;
        PlayerState2.changed = false;
    }
}
