/*
 * Shows an ongoing notification and, when it is tapped, reopens PlayerActivity with the stored
 * video data. A NOTIFICATION_MAKE start saves that data and posts a foreground notification whose
 * tap restarts this service with NOTIFICATION_ACTION. That start launches the activity and stops
 * the service, and onDestroy removes the notification.
 */
package umcm.player.player.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import notification.G5Notification
import umcm.player.data.VideoData
import umcm.player.player.PlayerActivity

class PlayerSavedService: Service() {

    companion object {
        const val NOTIFICATION_MAKE = "NOTIFICATION_MAKE"
        const val NOTIFICATION_ACTION = "NOTIFICATION_ACTION"
        private const val REQUEST_CODE = 374
        private const val NOTI_TITLE = "방송 접속 대기 중 입니다."
    }

    private val manager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Built lazily once per instance; MAKE fills it and ACTION sends it, so both must reach the
     * same running service.
     */
    private val savedIntent: Intent by lazy {
        Intent(baseContext, PlayerActivity::class.java)
    }

    private val binder: IBinder =
        PlayerSavedServiceBinder()

    inner class PlayerSavedServiceBinder: Binder() {
        internal val service: PlayerSavedService
            get() = this@PlayerSavedService
    }


    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // REQUEST_CODE is also the notification id, so this removes the one posted in
        // onStartCommand.
        manager.cancel(REQUEST_CODE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent or action gives "", which matches neither case.
        when(intent?.action ?: "") {

            NOTIFICATION_ACTION -> {
                // FLAG_UPDATE_CURRENT makes the pending intent carry savedIntent's current extras.
                PendingIntent.getActivity(baseContext, REQUEST_CODE, savedIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    .send()

                stopSelf()
            }
            NOTIFICATION_MAKE -> {
                intent?.extras?.let { bundle ->

                    savedIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    savedIntent.putExtra("PARAM_VIDEO_DATA", bundle.getParcelable<Parcelable>("PARAM_VIDEO_DATA"))

                    val intent = Intent(baseContext, PlayerSavedService::class.java).apply {
                        this.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        action = NOTIFICATION_ACTION
                    }

                    // Tapping the notification delivers this intent back to onStartCommand as
                    // NOTIFICATION_ACTION.
                    val pIntent = PendingIntent.getService(baseContext, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                    val notification = G5Notification.makeNotification(baseContext,
                        NOTI_TITLE,
                        bundle.getParcelable<VideoData>("PARAM_VIDEO_DATA")!!.masterNick,
                        pIntent,
                        bundle.getInt("PARAM_NOTIFICATION_ICON"))

                    manager.notify(REQUEST_CODE, notification)
                    // Using the same id makes startForeground adopt the notification just posted
                    // instead of adding a second one.
                    startForeground(REQUEST_CODE, notification)
                }

            }

        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Lets a bound client stop the service; onDestroy then clears the notification.
     */
    fun stopService() {
        stopSelf()
    }

}
