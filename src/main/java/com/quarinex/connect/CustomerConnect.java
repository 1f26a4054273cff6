/*
 * Wraps navigateAxis requests for the GLB server, the sign-on and a reconnect; the GLB address
 * comes from the main activity's configuration, not from the caller. Five of the request methods
 * have empty bodies and send nothing.
 */
package com.quarinex.connect;

import android.os.Message;
import android.util.Log;

import axis.core.define.piAxisWizard;

import com.quarinex.smarthibroad.MainActivity;

public class CustomerConnect {
	public void requestConnectGLB(piAxisWizard pWizard) {
		pWizard.navigateAxis(1, 1, MainActivity.sharedActivity().getConfigure().getConfigGlbServerIp(), MainActivity.sharedActivity()
				.getConfigure().getConfigGlbServerPort(), 0);
	}

	public void disconnectGLBserver(piAxisWizard pWizard) {
		pWizard.navigateAxis(1, 4, MainActivity.sharedActivity().getConfigure().getConfigGlbServerIp(), MainActivity.sharedActivity()
				.getConfigure().getConfigGlbServerPort(), 0);
	}

	public void requestTrGLB(piAxisWizard pWizard) {

	}

	public void requestFORGERY(piAxisWizard pWizard) {

	}

	public void loginUserID(piAxisWizard pWizard, byte[] buffer, int size) {
		Log.d("CustomerConnect", "loginUserID START");
		// size is passed along with buffer; Connect passes 168, the full length of its block.
		pWizard.navigateAxis(1, 2, buffer, size, 0);
	}

	public void requestCLOUD(piAxisWizard pWizard) {

	}

	public void requestPATTERN(piAxisWizard pWizard) {

	}

	public void requestVERSION(piAxisWizard pWizard) {

	}

	public void reconnect(piAxisWizard pWizard, Message msg) {
		Log.d("CustomerConnect", "reconnect[" + msg.obj + "][" + msg.arg1 + "][" + msg.what + "]");
		// msg.obj becomes the host string and msg.arg1 is the port; a null obj becomes the string
		// "null".
		pWizard.navigateAxis(1, 1, String.valueOf(msg.obj), msg.arg1, 0);
	}
}
