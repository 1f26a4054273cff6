/*
 * Contract a player screen implements. It hands out its typed viewer and controller (V, C), the
 * shared data, the audio and the Activity, and accepts destroy and orientation requests.
 * PlayerVideo reads its playback position from getAudio().
 */
package umcm.player.player;

import androidx.appcompat.app.AppCompatActivity;

import umcm.player.AbsStarterDelegate;
import umcm.player.data.PlayerDelegateData;
import umcm.player.data.VideoData;

public interface PlayerParent<V, C extends AbsPlayerController> {
    void requestOrientationChange();

    C getController();

    V getViewer();

    PlayerDelegateData getPlayerDelegateData();

    VideoData getVideoData();

    AbsStarterDelegate getStarterDelegate();

    PlayerAudio getAudio();

    void destroy();
    
    AppCompatActivity getActivity();
    
    void requestOutStandScreen();
}
