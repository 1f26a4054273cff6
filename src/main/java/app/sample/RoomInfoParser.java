/*
 * Reads the room info text as XML, copies the values of known elements into fields on the
 * PlayerStarterBase host, then starts the player in live or default mode. Element names and status
 * values are compared against strings decoded at run time. An empty connect info, or either of two
 * status values, reports a failure state plus CLOSE_CHAT and returns before any mode is started. A
 * parse or read error instead reports GET_CONNECT_INFO_FAIL and closes the host.
 */
package app.sample;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.StringReader;

import javazoom.jl.decoder.JavaLayerError;
import javazoom.jl.decoder.Manager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import umcm.player.player.PlayerState;

public class RoomInfoParser implements Consumer<String>
{
    public final PlayerStarterBase host;

    public RoomInfoParser(PlayerStarterBase host)
    {
        this.host = host;
    }

    @Override
    public void accept(String content)
    {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(content));

            int event = parser.getEventType();
            // Each pass handles the current event, then advances with parser.next(); only
            // START_TAG events are inspected, so text and end tags pass through untouched.
            while (event != XmlPullParser.END_DOCUMENT)
            {
                // getName() is null for non-tag events, but tag is only used inside the START_TAG
                // case.
                String tag = parser.getName();
                switch (event)
                {
                    case XmlPullParser.START_TAG:
                        // Branches are tried in order, and the first matching name wins.
                        if (tag.equals(Manager.J("")))
                        {
                            // TextUtils.split treats the separator as a regular expression and
                            // returns an empty array for empty text.
                            host.tags = TextUtils.split(parser.nextText(), Manager.J(""));
                        }
                        else if (tag.equals(Manager.J("")))
                        {
                            host.connectInfo = parser.nextText();
                            // Empty text here aborts the whole parse, and any host fields set
                            // before this element stay set.
                            if (TextUtils.isEmpty(host.connectInfo))
                            {
                                host.starterDelegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
                                host.starterDelegate.onState(PlayerState.CLOSE_CHAT, null);
                                return;
                            }
                        }
                        else if (tag.equals(JavaLayerError.J("")))
                        {
                            // nickValue is read only when host.nickName is non-empty; otherwise
                            // the element's text is left to the main loop, which skips it.
                            if (!TextUtils.isEmpty(host.nickName))
                            {
                                host.nickValue = parser.nextText();
                            }
                        }
                        else if (tag.equals(Manager.J("")))
                        {
                            host.roomTitle = parser.nextText();
                        }
                        else if (tag.equals(JavaLayerError.J("")))
                        {
                            host.language = parser.nextText();
                        }
                        else if (tag.equals(JavaLayerError.J("")))
                        {
                            // The status is lower-cased before matching, and any value other than
                            // the two checked ones lets parsing continue.
                            String status = parser.nextText().toLowerCase();
                            if (status.equals(Manager.J("")))
                            {
                                host.starterDelegate.onState(PlayerState.CONNECT_FAIL, JavaLayerError.J(""));
                                host.starterDelegate.onState(PlayerState.CLOSE_CHAT, null);
                                return;
                            }
                            else if (status.equals(JavaLayerError.J("")))
                            {
                                host.starterDelegate.onState(PlayerState.BANNED_USER, null);
                                host.starterDelegate.onState(PlayerState.CLOSE_CHAT, null);
                                return;
                            }
                        }
                        else if (tag.equals(JavaLayerError.J("")))
                        {
                            host.hostName = parser.nextText();
                        }
                        else if (tag.equals(Manager.J("")))
                        {
                            host.thumbnailUrl = parser.nextText();
                        }
                        break;
                }
                event = parser.next();
            }

            // Reached only when the whole document parsed without an early return.
            if (host.playerMode == PlayerStarterBase.PlayerMode.LIVE)
            {
                host.startLiveMode();
            }
            else
            {
                host.startDefaultMode();
            }

        }
        catch (XmlPullParserException | IOException e)
        {
            // the room can't be read: reported as the look-up's own failure is
            e.printStackTrace();
            // Only XmlPullParserException and IOException are caught, and other exceptions
            // propagate out of accept; unlike the early returns above, this path calls
            // host.close() and sends no CLOSE_CHAT.
            host.starterDelegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            host.close();
        }
    }
}
