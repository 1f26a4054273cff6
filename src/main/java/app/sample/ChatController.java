/*
 * Handles the chat message type 20004, held in port. bind turns an incoming packet into JSON and
 * stops unless its nick matches the current video's master nick, while sendJoinMessage builds a
 * JSON body and writes it through a StreamRequest. A shared instance is created when the class
 * loads, and enabled is static, so setEnabled on any object changes what isEnabled reports for
 * every object. JSON and encoding errors are printed and swallowed in both paths.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import javazoom.jl.decoder.Obuffer;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;

public class ChatController extends BaseEntryList implements Callback
{
    public static final int port = 20004;
    public static final String keyA = XorStrings.decodeXor("");
    public static final String keyB = Obuffer.J("");
    public static final String keyC = XorStrings.decodeXor("");
    public static final String keyD = Obuffer.J("");
    public static final String keyE = XorStrings.decodeXor("");
    public static final String keyF = Obuffer.J("");
    public static final String keyG = XorStrings.decodeXor("");
    public static ChatController instance = new ChatController();
    public static boolean enabled = false;

    @Override
    public String getTag()
    {
        return Obuffer.J("");
    }

    @Override
    public int getMessageType()
    {
        return port;
    }

    @Override
    public void prepare()
    {
    }

    @Override
    public void bind(PacketBuffer buffer)
    {
        JSONObject jsonObject = SessionResolver.fromPacket(buffer).toJson();
        // fromPacket(...).toJson() can yield null; such packets are ignored without any error
        // being reported.
        if (jsonObject == null)
        {
            return;
        }

        try
        {
            PlayerParent<?, ? extends AbsPlayerController> playerParent = PlayerState2.getPlayerParent();
            String nick = jsonObject.getString(XorStrings.decodeXor(""));
            // The match ignores case; a missing nick key makes getString throw JSONException,
            // which the catch below only prints.
            if (!playerParent.getVideoData().getMasterNick().equalsIgnoreCase(nick))
            {
                return;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        ChatController.enabled = enabled;
    }

    public static void sendJoinMessage(PlayerParent<?, ?> player)
    {
        try
        {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Obuffer.J(""), player.getVideoData().getMasterNick());
            jSONObject.put(XorStrings.decodeXor(""), PlayerState2.getStateValue());
            // The four fields from here on are always sent as 0.
            jSONObject.put(Obuffer.J(""), 0);
            jSONObject.put(XorStrings.decodeXor(""), 0);
            jSONObject.put(Obuffer.J(""), 0);
            jSONObject.put(XorStrings.decodeXor(""), 0);

            // length comes from encoding the JSON text and is given to both the StreamRequest
            // constructor and writeBytes, so it sets how many bytes of bArr are written.
            int length = jSONObject.toString().getBytes(Obuffer.J("")).length;
            byte[] bArr = jSONObject.toString().getBytes(XorStrings.decodeXor(""));

            // 20004 is the same number as port; the request is opened on the player's activity
            // with the user's nick, written once and then stopped.
            StreamRequest requestHead = new StreamRequest(player.getActivity(), 3, 20004, player.getVideoData().getUserNick(), length);
            requestHead.writeBytes(bArr, length);
            requestHead.stop();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
