/*
 * Builds the notification shown while a broadcast plays, and keeps its single notification channel
 * in place. On Android O and later, makeNotification and getChannel both look up the channel by
 * CHANNEL_ID and call makeChannel only when it is missing. The channel is therefore created on
 * first use and reused afterwards. Empty or null title and text are replaced with fixed default
 * strings before they reach the builder.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

object G5Notification {
    /**
     * Both the builders and the channel lookups use this ID. Changing it does not remove a channel
     * created earlier; a new channel is created on next use.
     */
    private const val CHANNEL_ID = "Gen5_channel"
    private const val CHANNEL_NAME = "방송라이브러리"
    private const val CHANNEL_DESCRIPTION = "방송관련 노티 채널입니다."

    /**
     * Only builds the Notification and does not post it. Title and text fall back to defaults via
     * TextUtils.isEmpty, and the ticker joins the two results with ": ". For example, an empty
     * title and text "Live" give the default title, a colon and "Live".
     */
    fun makeNotification(context: Context, title: String, text: String?, pendingIntent: PendingIntent?, icon: Int): Notification {
        // Oreo 이상에서는 알림 채널이 필요하다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // 기존에 notification channel이 있는지 먼저 확인한다.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                // Without this check, a builder bound to a channel ID that does not exist would
                // produce a notification that O and later do not display.
                makeChannel(context)
            }

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setTicker("${if (TextUtils.isEmpty(title)) "방송 플레이어" else title}: ${if (TextUtils.isEmpty(text)) "방송이 실행중 입니다." else text}")
                    .setContentTitle(if (TextUtils.isEmpty(title)) "방송 플레이어" else title)
                    .setContentText(if (TextUtils.isEmpty(text)) "방송이 실행중 입니다." else text)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(icon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)

            return builder.build()
        } else {
            // Below O there are no channels, so the builder takes no channel ID. The content is
            // otherwise the same as in the branch above.
            val builder = NotificationCompat.Builder(context)
                    .setTicker("${if (TextUtils.isEmpty(title)) "방송 플레이어" else title}: ${if (TextUtils.isEmpty(text)) "방송이 실행중 입니다." else text}")
                    .setContentTitle(if (TextUtils.isEmpty(title)) "방송 플레이어" else title)
                    .setContentText(if (TextUtils.isEmpty(text)) "방송이 실행중 입니다." else text)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(icon)
                    .setAutoCancel(true)

            return builder.build()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getChannel(context: Context): NotificationChannel {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // 기존에 notification channel이 있는지 먼저 확인한다.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            makeChannel(context)
        }

        // This second lookup returns the channel that makeChannel just registered when it was
        // missing.
        return manager.getNotificationChannel(CHANNEL_ID)
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun makeChannel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The system keeps a channel's importance once the channel exists. Changing the importance
        // here affects only new installs or a new CHANNEL_ID.
        val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        mChannel.description = CHANNEL_DESCRIPTION
        manager.createNotificationChannel(mChannel)
    }


}
