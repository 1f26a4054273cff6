/*
 * Opens and closes the asset server connection; requestConnectASSET sends a fixed (2, 18) call
 * before the (1, 6) connect to the given address.
 */
package com.quarinex.connect;

import axis.core.define.piAxisWizard;

public class ResourceConnect {
	public void requestConnectASSET(piAxisWizard pWizard, String assetServerIp, int assetServerPort) {
		
		pWizard.navigateAxis(2, 18, "android", 6, 0);
		pWizard.navigateAxis(1, 6, assetServerIp, assetServerPort, 0);
	}
	
	public void requestCloseASSET(piAxisWizard pWizard, String assetServerIp, int assetServerPort) {
		pWizard.navigateAxis(1, 7, assetServerIp, assetServerPort, 0);
	}
}
