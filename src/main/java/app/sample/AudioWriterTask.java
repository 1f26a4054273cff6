/*
 * Runs a loop, for as long as the player reports running, that takes byte chunks from the head of
 * the PlayerAudio stock queue, stores each chunk's offset as the player's currentPosition and
 * writes its data to the player's audio track. Playback begins only once more than two chunks are
 * queued, and a paused player is re-checked every 300 ms. When the PlayerVideo viewer raises its
 * dataReceived flag, a backlog of six or more chunks is cut down to the last two. writeResult
 * carries the last write's return value between iterations and decides whether the next chunk is
 * written.
 */
package app.sample;

import rz.util.RZLog;

import umcm.player.LiveSet;
import umcm.player.player.PlayerAudio;
import umcm.player.player.PlayerVideo;

public class AudioWriterTask implements Runnable{
    public int writeResult;
    /**
     * Marker values held in writeResult: STATE_INIT means no chunk has been taken yet, and
     * STATE_FLUSHED is set just before each write and stays there when no audio track is present.
     */
    public final int STATE_INIT;
    public final int STATE_FLUSHED;
    public byte[] dispatchedBytes;
    public final PlayerAudio playerAudio;
    public AudioWriterTask(PlayerAudio playerAudio){
        this.playerAudio = playerAudio;
        this.STATE_INIT = -100;
        this.STATE_FLUSHED = -50;
        this.writeResult = STATE_INIT;
    }

    @Override
    public void run() {
        while (PlayerAudio.isRunning(playerAudio)){
            //READ PAUSE STATE
            if(PlayerAudio.isPaused(playerAudio)){
                try {
                    // An interrupt during this sleep is printed and the loop carries on, so only
                    // isRunning ends the thread.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            //READ PACKAGE ENQUEUED
            if(PlayerAudio.isPlaying(playerAudio)||PlayerAudio.getStockQueue(playerAudio).size()>2){
                // Once set, the playing flag keeps this gate open even if the queue drains; until
                // then the loop re-checks without sleeping until at least three chunks are queued.
                PlayerAudio.setPlaying(playerAudio, true);
            }else{
                continue;
            }
            //START READ DATA
            if(PlayerAudio.getStockQueue(playerAudio).size()>0&&writeResult!=-3){
                // The first chunk is always written; after that a chunk is written only when the
                // previous write returned a positive value, and a result of -3 stops all further
                // writes. Example: with a null track writeResult stays at STATE_FLUSHED (-50)
                // after the first chunk, so later chunks stay queued.
                if (writeResult==STATE_INIT){
                    //first to load data
                    writeResult = STATE_FLUSHED;
                    ByteChunk byteChunk = (ByteChunk) PlayerAudio.getStockQueue(playerAudio).get(0);
                    playerAudio.currentPosition = byteChunk.offset;
                    dispatchedBytes = byteChunk.data;
                    if(PlayerAudio.getAudioTrack(playerAudio)!=null){
                        writeResult = PlayerAudio.getAudioTrack(playerAudio).write(dispatchedBytes,0,dispatchedBytes.length);
                    }
                    // The chunk is removed after the write whether or not a track was there to
                    // take it.
                    PlayerAudio.getStockQueue(playerAudio).remove(0);
                }else {
                    if(writeResult>0){
                        writeResult = STATE_FLUSHED;
                        ByteChunk byteChunk = (ByteChunk) PlayerAudio.getStockQueue(playerAudio).get(0);
                        playerAudio.currentPosition = byteChunk.offset;
                        dispatchedBytes = byteChunk.data;
                        if(PlayerAudio.getAudioTrack(playerAudio)!=null){
                            writeResult = PlayerAudio.getAudioTrack(playerAudio).write(dispatchedBytes,0,dispatchedBytes.length);
                        }
                        PlayerAudio.getStockQueue(playerAudio).remove(0);
                    }
                }
            }else{
                continue;
            }
            if (PlayerAudio.getStockQueue(playerAudio) != null&&PlayerAudio.getPlayedQueue(playerAudio) != null&&PlayerAudio.getAudioTrack(playerAudio) != null) {
                // Clearing the flag here means each time it is raised triggers at most one trim.
                if (((PlayerVideo) (PlayerAudio.getParent(playerAudio).getViewer())).dataReceived) {
                    ((PlayerVideo) (PlayerAudio.getParent(playerAudio).getViewer())).dataReceived = false;
                    int to = 0;
                    // Example: 8 queued gives to = 6, leaving the last 2; 5 queued gives to = 0,
                    // so nothing is dropped.
                    if (PlayerAudio.getStockQueue(playerAudio).size() >= 6) {
                        to = PlayerAudio.getStockQueue(playerAudio).size() - 2;
                    }
                    RZLog.logInfo(TextDecoder.decode("") + PlayerAudio.getStockQueue(playerAudio).size() + LiveSet.decodeString("") + to);
                    for (int i = 0; i < to; i++) {
                        RZLog.logInfo(TextDecoder.decode(""));
                        PlayerAudio.getStockQueue(playerAudio).remove(0);
                    }
                }
                // Logs the write result, both queue sizes, headPosition and currentPosition on
                // every pass that reaches this point.
                RZLog.logInfo(String.format(LiveSet.decodeString(""), writeResult, PlayerAudio.getStockQueue(playerAudio).size(), PlayerAudio.getPlayedQueue(playerAudio).size(), playerAudio.playbackInfo.headPosition, playerAudio.currentPosition));
            }
        }
    }
}
