/*
 * Sends the TR server connect (1, 1) and close (1, 4) requests for the given address through
 * navigateAxis.
 */
package com.quarinex.connect;

import android.util.Log;

import axis.core.define.piAxisWizard;

public class ServerConnect {
	/**
	 * connect to TR server
	 */
	public void requestConnectTR(piAxisWizard pWizard, String configAxisServerIp,
			int configAxisServerPort) {
		Log.d("ConnectA", "requestConnectTR["+configAxisServerIp+"]["+configAxisServerPort+"]");
		pWizard.navigateAxis(1, 1, configAxisServerIp, configAxisServerPort, 0);
	}
	
	public void requestCloseConnectTR(piAxisWizard pWizard, String configAxisServerIp,
			int configAxisServerPort) {
		// Connect.startConnect calls this before every connect attempt, retries included.
		pWizard.navigateAxis(1, 4, configAxisServerIp, configAxisServerPort, 0);
	}
}
