package umcm.player.vod.chat

/**
 * Project: umcm
 * Package: umcm.player.vod.chat
 */
data class VodChatModel(
        val time: Long,
        val isUser: Boolean,
        val chat: String
)
