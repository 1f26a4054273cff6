/*
 * Maps telephony call-state broadcasts to an integer code and passes it to the constructor's
 * callback, which decides what to do with it.
 */
package umcm.player.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log

class CallStateReceiver(private val listener: (Int) -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val bundle: Bundle = intent.extras!!

        val state = bundle.getString(TelephonyManager.EXTRA_STATE) ?: run {
            Log.i("CallStateReceiver", "Invalid message")
            return
        }

        Log.i("CallStateReceiver", "Call state change : $state")

        // Idle gives 0, ringing gives 1 and off-hook gives 2; any other state string also gives 0,
        // so it reads as idle.
        val callState: Int = if(state == TelephonyManager.EXTRA_STATE_IDLE) {
            0
        }else if(state == TelephonyManager.EXTRA_STATE_OFFHOOK){
            2
        }else if(state == TelephonyManager.EXTRA_STATE_RINGING) {
            1
        }else {
            0
        }

        listener(callState)
    }
}
