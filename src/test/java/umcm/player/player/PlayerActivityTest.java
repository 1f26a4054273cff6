/*
 * Robolectric tests of the player screen started in local mode. They cover what the screen shows
 * before the connection, its handling of empty init data, dispatch of a chat frame, the waiting
 * notification from the saved-player service, and the move of the video surface into a floating
 * bitmap window and back. openLocal drives the start path: it launches the main activity, plays
 * through a VideoStarter, and builds the player activity from the Intent that play started.
 * Robolectric only records started services, so the tests take each next service Intent and run it
 * through a ServiceController.
 */
package umcm.player.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarinex.smarthibroad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import host.App;
import rz.window.FloatingWindowTest;
import rz.window.RZBitmapWindow;
import umcm.player.VideoStarter;
import umcm.player.player.service.PlayerSavedService;

/** The player screen in local mode, its waiting notification and its bitmap floating window. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** A host app's local-mode start, MainActivity being the delegate, as it is for its own start. */
    private static ActivityController<PlayerActivity> openLocal() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        VideoStarter starter = new VideoStarter(activity);
        // The last value given to setLocal is the name that the screen and the notification show
        // later.
        starter.setLivePlayer("LIVE", "tester").setLocal("tester", "", "", "운영자1");
        // The notification test relies on this mode for the service that starts when the screen is
        // left.
        starter.setPlayerHomeMode(PlayerHomeMode.SAVED_SERVICE);
        starter.play();
        // Under Robolectric, play() only records the started activity, so the Intent is read back
        // and checked to name PlayerActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the returned controller holds a visible screen.
        return Robolectric.buildActivity(PlayerActivity.class, started).setup();
    }

    @Test
    public void localModeOpensTheScreenUpToTheConnect() throws Exception {
        PlayerActivity player = openLocal().get();
        View root = player.getWindow().getDecorView();
        // the connect ends where the network check's hidden service name leaves it (README, "Hidden strings")
        assertTrue(App.texts(root), App.until(() -> App.texts(root).contains("네트워크에 연결되어 있지 않습니다."), 3000));
        // The screen's texts begin with the name given in setLocal, followed by the | separator.
        assertTrue(App.texts(root).startsWith("운영자1|"));
        // The viewer's surface view is the one in the screen's layout, the same object that the
        // window test moves.
        assertSame(player.getViewer().surfaceView, App.views(root, "RZSurfaceView").get(0));
    }

    @Test
    public void initDataAndEndAfterAnEmptyInitHeaderLeaveTheVideoAsItWas() throws Exception {
        PlayerVideo video = openLocal().get().getViewer();
        android.graphics.Bitmap shown = video.surfaceView.getBitmap();
        video.beginInitVideoData(new byte[0]); // no decoder is made for an empty header
        video.processInitVideoData(new byte[] {1, 2, 3});
        // After an empty header, data and end, dataReceived is set, yet the bitmap is the same
        // object as before, so nothing replaced the video.
        video.endInitVideoData(new app.sample.BitfieldHolder());
        assertTrue(video.dataReceived);
        assertSame(shown, video.surfaceView.getBitmap());
    }

    @Test
    public void aChatFrameFromTheSocketIsDispatchedByItsType() throws Exception {
        // Single-element arrays let the lambda record the type and nickname it receives.
        int[] type = {0};
        String[] nick = {null};
        app.sample.ChatRequestRegistry.setListener((messageType, buffer) -> {
            type[0] = messageType;
            // Reads 6 bytes at offset 8 of the backing data, where the frame below puts the
            // nickname.
            nick[0] = new String(buffer.getBackingBuffer().getData(), 8, 6);
            return true;
        });
        // A header of PacketHeader.SIZE bytes plus a 5-byte body.
        byte[] frame = new byte[app.sample.PacketHeader.SIZE + 5];
        // Little-endian ints: 3 at offset 0, the message type 20004 at offset 4, and 5 at offset
        // 57, the same as the body size.
        java.nio.ByteBuffer.wrap(frame).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(0, 3).putInt(4, 20004).putInt(57, 5);
        System.arraycopy("tester".getBytes(), 0, frame, 8, 6);
        // the chat socket's pipeline, as ChannelInitializerImpl builds it
        io.netty.channel.embedded.EmbeddedChannel channel = new io.netty.channel.embedded.EmbeddedChannel(
                new app.sample.PacketFrameDecoder(), new app.sample.SocketHandler((client, condition) -> { }));
        // An EmbeddedChannel runs inbound data through its handlers on the calling thread, so the
        // listener has been called by the time writeInbound returns.
        channel.writeInbound(io.netty.buffer.Unpooled.wrappedBuffer(frame));
        assertEquals(20004, type[0]);
        assertEquals("tester", nick[0]);
    }

    @Test
    public void theWaitingNotificationReopensTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlayerActivity> player = openLocal();
        // Leaving, pausing and stopping the screen starts the saved-player service, whose Intent
        // is taken next.
        player.userLeaving().pause().stop();
        Intent make = shadowOf(app).getNextStartedService();
        ServiceController<PlayerSavedService> service = Robolectric.buildService(PlayerSavedService.class, make).create().startCommand(0, 1);
        // The first posted notification is the waiting one, and its title and text are compared as
        // shown.
        Notification waiting = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("방송 접속 대기 중 입니다.", waiting.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("운영자1", waiting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        player.destroy(); // Android may end the screen while it waits
        // Sending the content intent, then running the service with the Intent it led to, is how
        // the destroyed screen is started again.
        waiting.contentIntent.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        Intent reopen = shadowOf(app).getNextStartedActivity();
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, reopen).setup().get();
        // The reopened screen carries vendor number 300, and the service is stopped once the
        // screen is back.
        assertEquals(300, again.getPlayerDelegateData().getVendorData().getVendorNumber());
        assertEquals(PlayerSavedService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theWindowButtonMovesTheVideoIntoTheBitmapWindowAndBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlayerActivity> player = openLocal();
        View root = player.get().getWindow().getDecorView();
        // Presses the screen's window button by its label.
        App.press(root, "창");
        App.run(100);
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(RZBitmapWindow.class.getName(), show.getComponent().getClassName());
        // Runs the RZBitmapWindow service from the Intent the button started;
        // FloatingWindowTest.floating then returns the window's view.
        ServiceController<RZBitmapWindow> service = Robolectric.buildService(RZBitmapWindow.class, show).create().startCommand(0, 1);
        View window = FloatingWindowTest.floating();
        assertSame(player.get().getViewer().surfaceView, App.views(window, "RZSurfaceView").get(0));
        // The surface view is moved, not copied: it is now in the window and no longer in the
        // screen.
        assertEquals(0, App.views(root, "RZSurfaceView").size());

        App.views(window, "ImageButton").get(0).performClick(); // close, back to the screen
        // The close sends a new command to the same service, after which no floating window
        // remains.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(null, FloatingWindowTest.floating());
        Intent back = shadowOf(app).getNextStartedActivity();
        if (back.getComponent() == null) back = shadowOf(app).getNextStartedActivity(); // the window's launcher Intent (hidden)
        assertEquals(PlayerActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the returning Intent to the same screen through newIntent and resumes it, which
        // puts the surface view back into the screen's layout.
        player.pause().newIntent(back).resume();
        assertSame(player.get().getViewer().surfaceView, App.views(root, "RZSurfaceView").get(0));
    }
}
