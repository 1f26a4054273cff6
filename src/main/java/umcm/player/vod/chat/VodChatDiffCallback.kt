/*
 * Compares an old and a new list of VodChatModel for DiffUtil. Two rows count as the same item
 * when both their time and chat text match, and as unchanged when every field is equal.
 */
package umcm.player.vod.chat

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class VodChatDiffCallback(
        private val newRows: List<VodChatModel>,
        private val oldRows: List<VodChatModel>) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {

        return newRows.size
    }

    override fun getOldListSize(): Int {

        return oldRows.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return oldRows[oldItemPosition].time == newRows[newItemPosition].time
                && TextUtils.equals(oldRows[oldItemPosition].chat, newRows[newItemPosition].chat)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Data class equality also compares isUser, so a row that differs only in that flag is
        // reported as changed.
        return oldRows[oldItemPosition] == newRows[newItemPosition]
    }
}
