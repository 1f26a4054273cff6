/*
 * Turns an incoming packet into a CHANGE_BJ state report to the player. bind decodes the packet to
 * JSON, chooses a nickname, and passes it to the player's starter delegate. The on/off switch is a
 * static flag, so every instance shares it, including the shared INSTANCE. getMessageType ties
 * this handler to message type 2019.
 */
package app.sample;

import javazoom.jl.decoder.Obuffer;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;
import umcm.player.player.PlayerState;

/**
 * BJ 정보를 가져오고 갱신되었음을 알린다.
 */
public class BroadcastController extends BaseEntryList implements Callback {

    public static final int          MESSAGE_TYPE      = 2019;

    public static final String       TEXT_C             = Obuffer.J("");
    public static final String       TEXT_L             = StringTable.lookup("");
    public static final String       TEXT_E   = Obuffer.J("");
    public static final String       TEXT_J             = StringTable.lookup("");
    public static final String       TEXT_H           = Obuffer.J("");
    public static final String       TEXT_SMALL_C           = StringTable.lookup("");
    public static final String       TEXT_F         = Obuffer.J("");

    public static BroadcastController INSTANCE          = new BroadcastController();

    public static boolean enabled = false;

    @Override
    public void bind(final PacketBuffer buffer) {
        final JSONObject object = SessionResolver.fromPacket(buffer).toJson();
        // A packet that yields no JSON is dropped without any state report.
        if (object == null) {
            return;
        }
        try {
            final PlayerParent<?, ? extends AbsPlayerController> playerParent = PlayerState2.getPlayerParent ();

            String nick = "";
            // When this JSON int field equals 1, the nickname comes from the JSON itself; any
            // other value falls back to the master nick in the current video data.
            if (object.getInt(StringTable.lookup("")) == 1) {
                nick = object.getString(Obuffer.J(""));
            } else {
                nick = playerParent.getVideoData().getMasterNick();
            }

            boolean flagW = PlayerState2.isFlag();
            playerParent.getStarterDelegate ().onState(PlayerState.CHANGE_BJ, nick);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setEnabled(final boolean bool) {
        enabled = bool;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getTag() {
        return StringTable.lookup("");
    }

    @Override
    public int getMessageType() {
        return MESSAGE_TYPE;
    }

    @Override
    public void prepare() {

    }
}
