/*
 * Wraps a received PacketBuffer. The bytes after a 69-byte header are decoded into a string body
 * that can be read raw or parsed as JSON, and getName reads a 49-byte field starting at byte 8.
 * Instances are created only by fromPacket, since the constructor is private.
 */
package app.sample;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionResolver
{
    public PacketBuffer packet;
    public String body;
    public BaseEntryList entries;
    
    public HashMap<String, Object> resolve(final BaseEntryList entries) {
        this.entries = entries;
        final HashMap<String, Object> messages = new HashMap<String, Object>();
        this.fillEntries(messages, this.entries.getEntries());
        return messages;
    }
    
    public static SessionResolver fromPacket(final PacketBuffer packet) {
        final SessionResolver res = new SessionResolver();
        res.packet = packet;
        // The body follows the 69-byte header
        final byte[] body = new byte[packet.size() - 69];
        // Requires packet.size() to be at least 69; for example, a 100-byte packet yields a
        // 31-byte body.
        System.arraycopy(packet.toByteArray(), 69, body, 0, body.length);
        try {
            // If the charset is rejected, the error is printed and body stays null.
            res.body = new String(body, XorStrings.decodeXor(""));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    private void fillEntries(final HashMap<String, Object> into, final ArrayList<StringScrambler> entries) {
        final Iterator<StringScrambler> iterator = entries.iterator();
        while (iterator.hasNext()) {
            final StringScrambler entry = iterator.next();
            if (entry.level != 0) {}
        }
    }
    
    public String getName() {
        final byte[] data = new byte[49];
        // Copies bytes 8 through 56; trim() then drops leading and trailing characters at or below
        // a space, NUL included.
        System.arraycopy(this.packet.toByteArray(), 8, data, 0, data.length);
        try {
            return new String(data, ChunkBuffer.xorDecodeAlt("")).trim();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getBody() {
        return this.body;
    }
    
    public JSONObject toJson() {
        try {
            // A parse failure is printed and reported as null, which NickMessageHandler.bind
            // checks for.
            return new JSONObject(this.body);
        }
        catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private SessionResolver() {
    }
}
