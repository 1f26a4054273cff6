/*
 * An Rx Action that starts PlayerLoginService with login details as intent extras, under keys
 * decoded at run time. The extras are the site index, the fixed value 10, the session key, the
 * video's IP, an empty string and the vendor's site id. The IP and site id are read from parent
 * when run() executes, not when the object is built.
 */
package app.sample;

import android.content.Intent;

import io.reactivex.functions.Action;

import umcm.player.player.PlayerParent;
import umcm.player.player.service.PlayerLoginService;

public class LoginServiceStarter implements Action
{
    public final RequestOwner queue;
    public final PlayerParent parent;
    public final int siteIndex;
    public final String sessionKey;

    @Override
    public void run() throws Exception
    {
        Intent intent = new Intent(parent.getActivity(), PlayerLoginService.class);
        intent.putExtra(FrameBuilder.decode(""), siteIndex);
        intent.putExtra(NumberFormatter.xorTransform(""), 10);
        intent.putExtra(FrameBuilder.decode(""), sessionKey);
        intent.putExtra(NumberFormatter.xorTransform(""), parent.getVideoData().getIp());
        intent.putExtra(FrameBuilder.decode(""), "");
        intent.putExtra(NumberFormatter.xorTransform(""), parent.getPlayerDelegateData().getVendorData().getSiteId());
        parent.getActivity().startService(intent);
    }

    public LoginServiceStarter(RequestOwner queue, PlayerParent parent, int siteIndex, String sessionKey)
    {
        this.queue = queue;
        this.parent = parent;
        this.siteIndex = siteIndex;
        this.sessionKey = sessionKey;
    }
}
