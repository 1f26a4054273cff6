/*
 * Carries player settings (notification icon, option flags, chat styling and vendor identity) as a
 * Parcelable value that is put together through the nested Builder. The vendor is kept as three
 * plain private fields, and a computed property rebuilds a VendorData from them. Builder setters
 * each return the builder, so calls can be chained in any order before build() copies the
 * collected values into a new instance.
 */
package umcm.player.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import umcm.common.vendor.VendorData
import umcm.player.chat.MacroButtonFormat

@Parcelize
data class PlayerDelegateData(
    val notificationIconId: Int,
    val option: Int,
    val isAuthForChat: Boolean,
    val isHideChatList: Boolean,
    val isLogin: Boolean,
    val primary: Int,
    val fontSize: Int,
    val fontColor: String,
    private val companyCode: String,
    private val vendorNumber: Int,
    private val siteId: String
): Parcelable {

    /**
     * Each read builds a new VendorData from the three private fields, so two reads give equal
     * values but separately constructed objects.
     */
    val vendorData: VendorData
        get() = VendorData(companyCode, vendorNumber, siteId)

    class Builder {
        private var notificationIconId: Int = 0
        private var macroButtonFormatList: List<MacroButtonFormat> = listOf()

        private var option: Int = 0
        private var isAuthForChat: Boolean = false
        private var isHideChatList: Boolean = false
        private var isLogin: Boolean = false

        private var primary: Int = 0
        private var fontSize: Int = 0
        private var fontColor: String = ""

        // Any field left unset keeps its default at build(). The vendor is split into its three
        // parts only when build() runs, so the last setVendor call before build() is the one that
        // counts.
        private var vendorData: VendorData = VendorData("", 0, "")

        fun setNotificationIconId(notificationIconId: Int) = apply { this.notificationIconId = notificationIconId }
        fun setOptions(option: Int, isAuthForChat: Boolean, isHideChatList: Boolean, isLogin: Boolean) = apply {
            this.option = option
            this.isAuthForChat = isAuthForChat
            this.isHideChatList = isHideChatList
            this.isLogin = isLogin
        }
        fun setChatUI(primary: Int, fontSize: Int, fontColor: String) = apply {
            this.primary = primary
            this.fontSize = fontSize
            this.fontColor = fontColor
        }
        fun setVendor(vendorData: VendorData) = apply { this.vendorData = vendorData }

        fun build(): PlayerDelegateData {
            return PlayerDelegateData(
                notificationIconId,
                option,
                isAuthForChat,
                isHideChatList,
                isLogin,
                primary,
                fontSize,
                fontColor,
                vendorData.companyCode,
                vendorData.vendorNumber,
                vendorData.siteId
            )
        }
    }
}
