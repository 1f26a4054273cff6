/*
 * Handles one incoming message type (0x4E23) and sends the matching request. bind decodes the
 * packet into JSON and acts only when the receiver and sender nicks match the current player's
 * user and master nicks. It then either reports a failed delete or removes the item by its code
 * and reports success. sendDelete builds the request JSON from the player's nicks, PlayerState2's
 * state value and the audio id, and streams it as bytes. The enabled flag and INSTANCE are static,
 * so every instance shares one on/off state.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import javazoom.jl.converter.jlc;

import org.json.JSONException;
import org.json.JSONObject;

import rz.util.RZLog;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;
import umcm.player.player.PlayerState;

public class ConsultDeleteHandler extends BaseHandler implements Callback {
    /**
     * Returned by getMessageType; sendDelete passes the same value as the literal 0x4e23.
     */
    public static final int CONSULT_DELETE_CMD = 0x4E23;
    public static final String KEY_MASTER_NICK = NumberFormatter.xorTransform("");
    public static final String KEY_STATE_VALUE = jlc.J("");
    public static final String KEY_USER_NICK = NumberFormatter.xorTransform("");
    public static final String KEY_AUD_ID = jlc.J("");
    public static final String KEY_TYPE = NumberFormatter.xorTransform("");
    public static final String KEY_CONTENT = jlc.J("");
    public static final String KEY_FLAG = NumberFormatter.xorTransform("");
    public static final String CHARSET = jlc.J("");
    public static ConsultDeleteHandler INSTANCE = new ConsultDeleteHandler();
    /**
     * Static and false at start, so setEnabled on any instance switches the handler for all of
     * them.
     */
    public static boolean enabled = false;

    @Override
    public void prepare() {

    }

    @Override
    public void bind(PacketBuffer buf) {
        SessionResolver decoder = SessionResolver.fromPacket(buf);
        JSONObject json = decoder.toJson();
        // A packet that cannot be turned into JSON is dropped with no state reported.
        if (json == null) return;
        try {

            PlayerParent<?, ? extends AbsPlayerController> parent = PlayerState2.getPlayerParent();
            String receiverNick = json.getString(jlc.J(""));
            // Nick checks ignore case; a message for another receiver, or from anyone but the
            // master, returns with nothing changed.
            if (!(parent.getVideoData().getUserNick().equalsIgnoreCase(receiverNick))) return;
            String senderNick = json.getString(NumberFormatter.xorTransform(""));
            if (!(parent.getVideoData().getMasterNick().equalsIgnoreCase(senderNick))) return;
            int code = json.getInt(jlc.J(""));
            // -999 marks a failed delete; any other value is taken as the item to remove, e.g.
            // code 42 calls removeItem(42) and then reports CONSULT_DELETE_SUCC.
            if (code == -999) {
                parent.getStarterDelegate().onState(PlayerState.CONSULT_DELETE_FAIL, null);
                return;
            } else {
                PlayerState2.removeItem(code);
                parent.getStarterDelegate().onState(PlayerState.CONSULT_DELETE_SUCC, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendDelete(PlayerParent<?, ?> playerParent, int audId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(NumberFormatter.xorTransform(""), playerParent.getVideoData().getMasterNick());
            obj.put(jlc.J(""), PlayerState2.getStateValue());
            obj.put(NumberFormatter.xorTransform(""), playerParent.getVideoData().getUserNick());
            obj.put(jlc.J(""), audId);
            obj.put(NumberFormatter.xorTransform(""), 3);
            obj.put(jlc.J(""), "");
            obj.put(NumberFormatter.xorTransform(""), 0);
            // The length is counted in encoded bytes, not characters, so multi-byte text is sized
            // right; the same count goes to the request header and to writeBytes.
            int length = obj.toString().getBytes(jlc.J("")).length;
            byte[] bytes = obj.toString().getBytes(NumberFormatter.xorTransform(""));
            StreamRequest req = new StreamRequest(playerParent.getActivity(), 0x03, 0x4e23, playerParent.getVideoData().getUserNick(), length);
            req.writeBytes(bytes, length);
            // The whole body is written before stop is called.
            req.stop();
            RZLog.logInfo(jlc.J(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getTag() {
        return NumberFormatter.xorTransform("");
    }

    @Override
    public int getMessageType() {
        return CONSULT_DELETE_CMD;
    }
}
