package umcm.player.player;

/**
 * What the player reports to its host through AbsStarterDelegate.onState.
 */
public enum PlayerState {
    CHANGE_BJ,
    REQUIRE_LOGIN,
    GET_CONNECT_INFO_FAIL,
    CONSULT_DELETE_FAIL,
    CONSULT_DELETE_SUCC,
    CLOSE_CHAT,
    CONNECT_FAIL,
    BANNED_USER
}
