/*
 * Keeps the running player's objects where any screen can reach them. A lazily created singleton,
 * held in the static PlayerStarterBase.playerData field, records the PlayerParent, the player
 * Activity and the starter delegate. Callers check the matching isExist* method before calling a
 * destroy method, as VideoStarter.stop does.
 */
package umcm.player.player;

import android.app.Activity;

import umcm.player.AbsStarterDelegate;
import app.sample.PlayerStarterBase;

public class PlayerData {
    private PlayerParent<?, ? extends AbsPlayerController> playerParent;
    private Activity playerActivity;
    private AbsStarterDelegate delegate;

    public boolean isPlayerActivityRunning() {
        // A finishing Activity counts as not running, even though isExistPlayerActivity still
        // reports it.
        return playerActivity != null && (!playerActivity.isFinishing());
    }

    public void setDelegate(AbsStarterDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerActivity(Activity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public static PlayerData getInstance() {
        if (PlayerStarterBase.playerData == null) {
            PlayerStarterBase.playerData = new PlayerData();
        }
        return PlayerStarterBase.playerData;
    }

    public boolean isExistPlayerActivity() {
        return this.playerActivity != null;
    }

    public void setPlayerParent(PlayerParent<?, ? extends AbsPlayerController> playerParent) {
        this.playerParent = playerParent;
    }

    public boolean isExistPlayerParent() {
        return this.playerParent != null;
    }

    public AbsStarterDelegate getDelegate() {
        return delegate;
    }

    private PlayerData() {
    }

    public void destroyPlayerParent() {
        // Throws NullPointerException when no parent is set. The reference is kept after
        // destroy(), so isExistPlayerParent stays true until setPlayerParent(null) is called.
        playerParent.destroy();
    }

    public void destroyPlayerActivity() {
        playerActivity.finish();
    }
}
