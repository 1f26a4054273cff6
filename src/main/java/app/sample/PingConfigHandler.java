/*
 * Reports 40002 as its message type. It handles a packet by turning it into JSON and reading two
 * integer intervals, which it tracks in PlayerState2. The first pair seen becomes the baseline,
 * and any later pair that differs sets a changed flag. enabled is static, so setEnabled on any
 * instance affects them all.
 */
package app.sample;

import javazoom.jl.decoder.Manager;

import org.json.JSONException;
import org.json.JSONObject;

import rz.util.RZLog;

public class PingConfigHandler extends BaseHandler implements Callback {
    public static final int TYPE_ID = 40002;
    public static final String KEY_1 = Manager.J("");
    public static final String KEY_2 = Texts.decode("");
    public static final String KEY_3 = Manager.J("");
    public static final String KEY_4 = Texts.decode("");
    public static final String KEY_5 = Manager.J("");
    public static final String KEY_6 = Texts.decode("");
    public static final String KEY_7 = Manager.J("");
    public static final String KEY_8 = Texts.decode("");
    public static final String KEY_9 = Manager.J("");
    public static final String KEY_10 = Texts.decode("");

    public static PingConfigHandler INSTANCE = new PingConfigHandler();

    public static boolean enabled = false;

    @Override
    public String getTag() {
        return Manager.J("");
    }

    @Override
    public void bind(PacketBuffer packetBuffer) {
        JSONObject config = SessionResolver.fromPacket(packetBuffer).toJson();
        // A null JSON result from SessionResolver ends handling with no state change.
        if (config == null) {
            return;
        }

        try {
            int pingIntervalMillis = config.getInt(Texts.decode(""));
            int pathCheckIntervalMillis = config.getInt(Manager.J(""));
            // A firstValue of -1 means no baseline yet. For example, a first message with 3000 and
            // 5000 stores both; a later 3000 and 6000 sets changed to true, and nothing in this
            // class resets it.
            if (PlayerState2.firstValue == -1) {
                PlayerState2.firstValue = pingIntervalMillis;
                PlayerState2.secondValue = pathCheckIntervalMillis;
            }

            if (pingIntervalMillis != PlayerState2.firstValue
                    || pathCheckIntervalMillis != PlayerState2.secondValue) {
                PlayerState2.changed = true;
            }
            RZLog.logInfo(String.format(
                    Texts.decode(""),
                    pingIntervalMillis,
                    pathCheckIntervalMillis));

        } catch (final JSONException e) {
            // Reached when either field is missing or cannot be read as an int. Both reads come
            // before any assignment, so PlayerState2 stays untouched.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        PingConfigHandler.enabled = enabled;
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getMessageType() {
        return TYPE_ID;
    }
}
