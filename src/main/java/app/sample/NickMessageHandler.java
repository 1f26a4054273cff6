/*
 * Handles message type 20005 through one eagerly created shared INSTANCE and a static enabled
 * flag. The static send method builds a JSON object from the parent's video data and the current
 * PlayerState2 value, encodes it to bytes and writes it through a StreamRequest. bind turns an
 * incoming packet into JSON through SessionResolver.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.LiveSet;
import umcm.player.player.PlayerParent;

public class NickMessageHandler extends BaseEntryList implements Callback
{
    public static final int MESSAGE_TYPE = 20005;
    public static final String KEY_A;
    public static final String KEY_B;
    public static final String KEY_C;
    public static final String KEY_D;
    public static final String KEY_E;
    public static final String KEY_F;
    public static NickMessageHandler INSTANCE;
    /**
     * This flag is static, so setEnabled and isEnabled on any instance share one value, which
     * starts as false.
     */
    public static boolean enabled;
    
    static {
        KEY_A = StringCodec.decode("");
        KEY_B = LiveSet.decodeString("");
        KEY_C = StringCodec.decode("");
        KEY_D = LiveSet.decodeString("");
        KEY_E = StringCodec.decode("");
        KEY_F = LiveSet.decodeString("");
        // Created when the class loads, after the key strings above have been assigned.
        NickMessageHandler.INSTANCE = new NickMessageHandler();
        NickMessageHandler.enabled = false;
    }
    
    public NickMessageHandler() {
    }
    
    /**
     * Sends the master nick, the state value and three zero fields as message type 20005 under the
     * user nick. A JSON or encoding error is printed, and no StreamRequest is created in that
     * case.
     */
    public static void send(final PlayerParent<?, ?> parent) {
        final JSONObject json = new JSONObject();
        try {
            json.put(LiveSet.decodeString(""), parent.getVideoData().getMasterNick());
            json.put(StringCodec.decode(""), PlayerState2.getStateValue());
            json.put(LiveSet.decodeString(""), 0);
            json.put(StringCodec.decode(""), 0);
            json.put(LiveSet.decodeString(""), 0);
            final String message_val = json.toString();
            // The request is sized by the encoded byte count rather than the character count of
            // the string.
            final int length = message_val.getBytes(StringCodec.decode("")).length;
            final byte[] message_val_b = message_val.getBytes(LiveSet.decodeString(""));
            final StreamRequest request = new StreamRequest(parent.getActivity(), 2, 20005, parent.getVideoData().getUserNick(), length);
            request.writeBytes(message_val_b, length);
            request.stop();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        NickMessageHandler.enabled = enabled;
    }
    
    @Override
    public String getTag() {
        return StringCodec.decode("");
    }
    
    @Override
    public boolean isEnabled() {
        return NickMessageHandler.enabled;
    }
    
    @Override
    public void bind(final PacketBuffer packet) {
        // A null result comes from a body that toJson could not parse.
        final JSONObject json = SessionResolver.fromPacket(packet).toJson();
        if (json == null) {
            return;
        }
    }
    
    @Override
    public int getMessageType() {
        // The same value as MESSAGE_TYPE and the type used by send.
        return 20005;
    }
    
    @Override
    public void prepare() {
    }
}
