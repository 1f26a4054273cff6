/*
 * Keeps the room and user values from its latest start intent and, when the app's task is removed,
 * sends a live logout with them before stopping itself. Values arrive only through onStartCommand.
 * The binder just exposes the instance, so a bound client can read or set fields such as Position
 * directly.
 */
package umcm.player.player.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.reactivex.schedulers.Schedulers
import umcm.network.retrofit.G5RetrofitService

/**
 * 강제 종료를 대비한 로그아웃 처리를 위해 만들어진 서비스
 */
class PlayerLoginService: Service() {

    companion object {
        const val POSITION = "Position"
        const val USER_NICK = "UserNick"
        const val B_ROOM = "bRoom"
        const val SERVER_IP = "ServerIP"
        const val USER_ID = "UserId"
        const val SITE_ID = "siteID"
    }


    var Position: Int = 10

    var bRoom: Int = 0
    var UserNick: String = ""
    var ServerIP: String = ""
    var UserId: String = ""
    var siteID: String = ""

    private val binder: IBinder =
        PlayerLoginServiceBinder()

    inner class PlayerLoginServiceBinder: Binder() {
        internal val service: PlayerLoginService
            get() = this@PlayerLoginService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        intent?.let {
            it.extras?.let { bundle ->
                bRoom = bundle.getInt(B_ROOM)
                UserNick = bundle.getString(USER_NICK)?: ""
                ServerIP = bundle.getString(SERVER_IP)?: ""
                UserId = bundle.getString(USER_ID)?: ""
                siteID = bundle.getString(SITE_ID)?: ""
            }
        }


        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // With bRoom 0 no request is sent; otherwise both the result and any error are discarded.
        if(bRoom != 0){
            G5RetrofitService.createWEB2().liveLogout(bRoom, Position, UserNick, ServerIP, UserId, siteID)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }

        // The service stops whether or not a request was sent.
        stopSelf()
    }
}
