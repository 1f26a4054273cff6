/*
 * Sends the room login on the io scheduler; on success it runs LoginServiceStarter, and both the
 * response body and any error go to consumers that hold this owner.
 */
package app.sample;

import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import umcm.network.retrofit.G5RetrofitService;
import umcm.player.player.PlayerParent;

/**
 * Logs the user into the room (LogInBroad_mobile.asp); once done, PlayerLoginService is started so that the
 * room is left again when the task goes.
 */
public class RequestOwner {
    public final PlayerParent parent;
    public final int room;
    public final String sessionKey;

    public RequestOwner(PlayerParent parent, int room, String sessionKey) {
        this.parent = parent;
        this.room = room;
        this.sessionKey = sessionKey;
    }

    public void login() {
        String nick = parent.getVideoData().getUserNick();
        try {
            // The nick is URL-encoded for the request; if encoding fails, the raw nick is used.
            nick = URLEncoder.encode(nick, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        G5RetrofitService.Companion.createWEB2()
                .liveLogin(room, 10, nick, parent.getVideoData().getIp(), "", parent.getPlayerDelegateData().getVendorData().getSiteId())
                .subscribeOn(Schedulers.io())
                .doOnComplete(new LoginServiceStarter(this, parent, room, sessionKey))
                .subscribe(new ResponseBodyConsumer(this), new ErrorConsumer(this));
    }
}
