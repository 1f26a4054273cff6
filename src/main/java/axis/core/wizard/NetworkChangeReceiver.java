/*
 * Tracks the kind of active connection in the wizard and resets or signals the session when that
 * kind changes. On a connectivity broadcast it does one of two things. If there is no active
 * network, it sets networkType to 0, closes the socket and posts message 23. Otherwise it works
 * out the type by comparing type names, and acts only if the type differs from the stored
 * networkType, which is the state carried between broadcasts.
 */
package axis.core.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class NetworkChangeReceiver extends BroadcastReceiver {
	/**
	 * Wizard whose networkType, sessionSocket and message queue this receiver reads and changes.
	 */
	final axWizard wizard;
	
	NetworkChangeReceiver(axWizard wizard) {
		this.wizard = wizard;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();
	    if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	        if(networkInfo == null) {
	            // network disconnected
	        	wizard.networkType = 0;
	            wizard.sessionSocket.close();
				wizard.sessionSocket.setMode(-1);
				wizard.setWorksFlag(false);
				wizard.postMessage(23, null, 0, 0);
				Log.d("NET", "whatNETDOWN listener");
	        } else {
	        	NetworkInfo m_mobile    = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        	NetworkInfo m_wifi      = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        	NetworkInfo m_bluetooth = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
	        	
		        // network connected; type 0: none, 1: mobile, 2: wifi, 3: bluetooth
	            int type = 0;
	            // Checked in order wifi, mobile, bluetooth, so a later match overrides an earlier
	            // one; with no match type stays 0.
	            if(m_wifi != null) {
		            if(m_wifi.getTypeName().equalsIgnoreCase(networkInfo.getTypeName())) {
		            	type = 2;
		            }
	            }
	            if(m_mobile != null) {
		            if(m_mobile.getTypeName().equalsIgnoreCase(networkInfo.getTypeName())) {
		            	type = 1;
		            }
	            }
	            if(m_bluetooth != null) {
		            if(m_bluetooth.getTypeName().equalsIgnoreCase(networkInfo.getTypeName())) {
		            	type = 3;
		            }
	            }
		        
		        // A repeat broadcast for the same type does nothing. Example: stored 2 (wifi), now
		        // mobile gives 1, so the socket closes and message 2 is posted before networkType
		        // becomes 1.
		        if(type != wizard.networkType) {
		            if(wizard.networkType != 0) {
			            wizard.sessionSocket.close();
						wizard.sessionSocket.setMode(-1);
						wizard.setWorksFlag(false);
			            wizard.postMessage(2, null, 0, -99);
						Log.d("NET", "whatCLOSE listener");
		            } else {
						// Reached only when coming up from 0, so no socket is closed.
						wizard.postMessage(24, null, 0, 0);
						Log.d("NET", "whatNETUP listener");
		            }
		            wizard.networkType = type;
		        }
	        }
	    }
	}
}
