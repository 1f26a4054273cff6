/*
 * Tracks where the connect sequence stands: step indices 0 to 12 in a fixed order, an on/off flag
 * for each step, and the current index. setNextStep moves the index forward to the next enabled
 * step, and an index of 13 or more counts as finished.
 */
package com.quarinex.connect;

import android.util.Log;

public class ConnectStatus {
	public static final int ConnectStatusStepStart = 0;
	public static final int ConnectStatusStepGLBserver = 1;
	public static final int ConnectStatusStepServerSetting = 2;
	public static final int ConnectStatusStepTRserver = 3;
	public static final int ConnectStatusStepVERSION = 4;
	public static final int ConnectStatusStepASSET = 5;
	public static final int ConnectStatusStepASSETDownload = 6;
	public static final int ConnectStatusStepASSETDisconnect = 7;
	public static final int ConnectStatusStepFORGERY = 8;
	public static final int ConnectStatusStepLOGIN = 9;
	public static final int ConnectStatusStepCLOUD = 10;
	public static final int ConnectStatusStepPATTERN = 11;
	public static final int ConnectStatusStepEnd = 12;

	public static final int COUNT_FINAL_STEP = 13;

	private int m_currentStepIndex = ConnectStatusStepStart;
	private boolean[] m_flowStep;

	/**
	 * initStep sets it true on every reset; Connect clears it at the End step after notifying its
	 * delegate.
	 */
	public boolean isFirstConnect;

	/**
	 * Must run before setNextStep, which reads m_flowStep; it resets to the start step and the
	 * default flow Start, TRserver, ASSET, ASSETDisconnect, LOGIN, End.
	 */
	public void initStep() {
		m_currentStepIndex = 0;
		isFirstConnect = true;
		m_flowStep = new boolean[COUNT_FINAL_STEP];
		m_flowStep[ConnectStatusStepStart] = true;
		m_flowStep[ConnectStatusStepGLBserver] = false;
		m_flowStep[ConnectStatusStepServerSetting] = false;
		m_flowStep[ConnectStatusStepTRserver] = true;
		m_flowStep[ConnectStatusStepVERSION] = false;
		m_flowStep[ConnectStatusStepASSET] = true;
		m_flowStep[ConnectStatusStepASSETDownload] = false;
		m_flowStep[ConnectStatusStepASSETDisconnect] = true;
		m_flowStep[ConnectStatusStepFORGERY] = false;
		m_flowStep[ConnectStatusStepLOGIN] = true;
		m_flowStep[ConnectStatusStepCLOUD] = false;
		m_flowStep[ConnectStatusStepPATTERN] = false;
		m_flowStep[ConnectStatusStepEnd] = true;
	}

	public boolean isFinished() {
		// True only after setNextStep(true) at End (12) moves the index to 13, or after
		// setCurrentStep with 13 or more.
		if (m_currentStepIndex >= COUNT_FINAL_STEP) {
			return true;
		}
		return false;
	}

	public int getCurrentStep() {
		return m_currentStepIndex;
	}

	public void setCurrentStep(int index) {
		// No range check; the index is stored as given.
		m_currentStepIndex = index;
	}

	public void setNextStep(boolean isSuccess) {
		// From ASSET (5): count starts at 1, flag 6 is off so count becomes 2, flag 7 is on so the
		// index becomes 7. From End (12), 13 is past the last flag, so the index becomes 13. false
		// leaves the index unchanged.
		int count = isSuccess == true ? 1 : 0;
		if (count != 0) {
			Log.d("ConnectStatus", "count[" + count + "]");
			// skip over disabled steps up to the next enabled one
			for (int ii = m_currentStepIndex; ii < COUNT_FINAL_STEP; ii++) {
				Log.d("ConnectStatus", "ii[" + ii + "]");
				if ((m_currentStepIndex + count) < COUNT_FINAL_STEP) {
					if (m_flowStep[m_currentStepIndex + count] == false) {
						count++;
					} else
						break;
				} else
					break;
			}

			m_currentStepIndex += count;
		}
	}
}
