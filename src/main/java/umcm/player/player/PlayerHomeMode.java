package umcm.player.player;

/**
 * What leaving the player leaves behind: nothing, or the waiting notification (PlayerSavedService).
 */
public enum PlayerHomeMode {
    NONE,
    SAVED_SERVICE
}
