/*
 * Configures and launches the player. A set* method fills inherited PlayerStarterBase fields and
 * picks a PlayerMode, then play() dispatches on that mode to the matching start routine, and
 * stop() tears the running player down. setLivePlayer only stores the user and clears isVod; the
 * mode comes from the LiveSet it returns. setVodPlayer and setVodPlayerByID both reset the mode to
 * VOD, so setVodChatMode has an effect only when it is called after them.
 */
package umcm.player;

import umcm.net.ChatNetMgr;
import umcm.player.player.PlayerData;
import umcm.player.player.PlayerHomeMode;
import app.sample.PlayerStarterBase;
import app.sample.PlayerState2;
import app.sample.XorStrings;

public class VideoStarter extends PlayerStarterBase {

    public void setChatPlayer(String userID, String screenName, String roomNumber){
        this.userId = userID;
        this.screenName = screenName;
        this.roomNumber = roomNumber;
        this.playerMode = PlayerMode.CHAT;
    }

    public void play(){
        // Without a Context from the delegate nothing can be started, so a message is printed and
        // play() returns before any start routine runs.
        if(this.starterDelegate.getContext() == null){
            System.out.println(XorStrings.decodeXor(""));
            return;
        }
        // The VOD flag is copied into the shared static PlayerState2.flag before any start routine
        // runs, so it reflects this starter's last configuration.
        PlayerState2.flag = this.isVod;
        switch(playerMode){
            case LOCAL:
                startLocalPlayer();
                break;
            case VOD_CHAT:
                startVodChatPlayer();
                break;
            case VOD:
                startVodPlayer();
                break;
            case MASTER_NICK:
            // Master nickname, room number and chat modes all share the live start path; a mode
            // with no case here starts nothing.
            case ROOM_NUMBER:
            case CHAT:
                startLivePlayer();
                break;
        }
    }

    public void setVodPlayerByID(String userID, String videoSq){
        // A null user ID becomes an empty string, and the address is cleared because this video is
        // picked by its sequence value instead.
        userId = (userID == null) ? "" : userID;
        videoAddr = "";
        this.videoSq = videoSq;
        playerMode = PlayerMode.VOD;
        isVod = true;
    }

    public void stop() {
        ChatNetMgr.disconnectByUserAction();
        // Only one target is torn down: the PlayerParent if one is registered, otherwise the
        // player Activity. The chat connection is dropped first in either case.
        if (PlayerData.getInstance().isExistPlayerParent()) {
            PlayerData.getInstance().destroyPlayerParent();
        } else if (PlayerData.getInstance().isExistPlayerActivity()) {
            PlayerData.getInstance().destroyPlayerActivity();
        }
    }

    public LiveSet setLivePlayer(String userID, String screenName) {
        this.userId = userID;
        this.screenName = screenName;
        isVod = false;

        return new LiveSet(this);
    }

    public void setVodChatMode(Boolean usePreview) {
        // A null Boolean throws NullPointerException when it is unboxed here.
        if (usePreview) {
            playerMode = PlayerMode.VOD_CHAT;
        } else {
            playerMode = PlayerMode.VOD;
        }
    }

    public void setVodPlayer(String userID, String videoAddr) {
        userId = (userID == null) ? "" : userID;
        this.videoAddr = videoAddr;
        videoSq= "";
        playerMode = PlayerMode.VOD;
        isVod = true;
    }
    public void setPlayerHomeMode(PlayerHomeMode playerHomeMode) {
        this.playerHomeMode = playerHomeMode;
    }
    
    public VideoStarter(AbsStarterDelegate starterDelegate) {
        super(starterDelegate);
    }
}
