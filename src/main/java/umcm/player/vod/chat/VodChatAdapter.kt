/*
 * Shows a list of VodChatModel entries in a RecyclerView, rendering each chat string as HTML in
 * one TextView per row. updateChatData replaces the whole list, and VodChatDiffCallback works out
 * which rows changed so only those are dispatched.
 */
package umcm.player.vod.chat

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sample.R

/**
 * Project: umcm
 * Package: umcm.player.vod.chat
 */
class VodChatAdapter(
        private val context: Context,
        private var chatDataList: List<VodChatModel>
) : RecyclerView.Adapter<VodChatAdapter.VodChatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodChatViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vodplayer_chat, parent, false)
        return VodChatViewHolder(view)
    }

    override fun getItemCount(): Int {

        return chatDataList.size
    }

    override fun onBindViewHolder(holder: VodChatViewHolder, position: Int) {

        val json = chatDataList[position]

        // Version N and up use the overload that takes flags; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.chatTextView.text = Html.fromHtml(json.chat, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        } else holder.chatTextView.text = Html.fromHtml(json.chat)
    }

    fun updateChatData(newChatDataList: List<VodChatModel>) {

        // Passing false skips move detection; the callback takes the new list first and the old
        // list second, matching its constructor.
        val diff = DiffUtil.calculateDiff(
                VodChatDiffCallback(newChatDataList, chatDataList), false)

        diff.dispatchUpdatesTo(this)
        chatDataList = newChatDataList
    }

    inner class VodChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item_vodplayer_chat layout must contain a TextView with id item_chat.
         */
        val chatTextView: TextView = itemView.findViewById(R.id.item_chat)
    }
}
