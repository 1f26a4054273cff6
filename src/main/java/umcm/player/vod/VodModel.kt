package umcm.player.vod

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Project: umcm
 * Package: umcm.player.vod
 */

@Parcelize
data class VodModel(
        val url: String,
        val title: String = "",
        val chatFileUrl: String = ""
) : Parcelable
