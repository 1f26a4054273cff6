/*
 * Holds the inputs for a video session as a Parcelable value: nicknames, title, stream URL, chat
 * server address, banned words, chat switch, chat history URL and home mode. LiveBuilder gathers
 * these values through chained setters. Its build() then passes the builder's current state into a
 * new VideoData.
 */
package umcm.player.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import umcm.player.player.PlayerHomeMode

@Parcelize
data class VideoData(
    val userNick: String,
    val masterNick: String,
    val videoTitle: String,
    val videoUrl: String,
    val ip: String,
    val port: String,
    val bandWord: List<String>,
    val chatOn: String,
    val chatHistoryUrl: String,
    val homeMode: PlayerHomeMode
) : Parcelable {

    class LiveBuilder {
        private var userNick: String = ""
        private var masterNick: String = ""
        private var videoTitle: String = ""
        private var videoUrl: String = ""
        private var ip: String = ""
        private var port: String = ""
        private var banWord: ArrayList<String> = arrayListOf()
        private var chatOn: String = ""
        private var chatHistoryUrl: String = ""
        private var homeMode: PlayerHomeMode = PlayerHomeMode.NONE

        fun setUser(userNick: String) = apply { this.userNick = userNick }
        fun setMaster(masterNick: String) = apply { this.masterNick = masterNick }
        fun setTitle(videoTitle: String) = apply { this.videoTitle = videoTitle }
        fun setUrl(videoUrl: String) = apply { this.videoUrl = videoUrl }
        fun setIpPort(ip: String, port: String) = apply {
            this.ip = ip
            this.port = port
        }
        /**
         * Appends instead of replacing, so repeated calls add up and duplicates stay; calling
         * setBanWord(listOf("a")) twice leaves ["a", "a"].
         */
        fun setBanWord(bandWord: List<String>) = apply { this.banWord.addAll(bandWord) }
        /**
         * A null chat flag is stored as an empty string, so the field is never null.
         */
        fun setChatOn(chatOn: String?) = apply { this.chatOn = chatOn ?: "" }
        fun setChatHistoryUrl(chatHistoryUrl: String) = apply { this.chatHistoryUrl = chatHistoryUrl }
        fun setHomeMode(homeMode: PlayerHomeMode) = apply { this.homeMode = homeMode }

        /**
         * Values go into the constructor by position, and the builder's banWord list becomes the
         * bandWord property.
         */
        fun build(): VideoData = VideoData(
            userNick,
            masterNick,
            videoTitle,
            videoUrl,
            ip,
            port,
            banWord,
            chatOn,
            chatHistoryUrl,
            homeMode
        )
    }
}
