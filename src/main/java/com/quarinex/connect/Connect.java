/*
 * Runs the connection sequence to the Axis server as a chain of steps whose order and on/off flags
 * come from ConnectStatus. startConnect closes any TR connection, resets the steps, runs the first
 * enabled step and arms a retry timer. Each later excuteNextStep call cancels the timer, advances
 * the step and sends that step's request through ServerConnect, ResourceConnect or
 * CustomerConnect, all on the shared piAxisWizard. The delegate must be set before startConnect,
 * since it gives the server addresses, the user info and the completion callback.
 */
package com.quarinex.connect;

import android.os.Looper;
import android.util.Log;

import axis.core.define.piAxisWizard;

import com.quarinex.smarthibroad.MainActivity;
import com.quarinex.smarthibroad.MainDefine;
import com.quarinex.smarthibroad.SubClassBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class Connect {
	public static final int CONNECT_GLB = 0;
	public static final int CLOSE_GLB = 1;
	public static final int CONNECT_TR = 2;
	public static final int CONNECT_ASSET = 3;
	public static final int CLOSE_ASSET = 4;
	public static final int TR_GLB = 5;
	
	public static final int TR_VER = 6;

	private static final int ID_ANDROID = 2;

	/**
	 * Length of the sign-on block; the password field of loginBlock ends exactly at its last byte,
	 * 138 + 30 = 168.
	 */
	private static final int LOGIN_BLOCK_SIZE = 168;

	private static final int TIME_WAIT_RECONNECT = 700;
	/**
	 * The timer retries while m_tryReconnectCount is 0 to 3 and sends message 1 to the main
	 * handler once it is 4, so there is one attempt and then four retries.
	 */
	private static final int COUNT_RECONNECT = 3;
	private ServerConnect m_serverConnect = null;
	private ResourceConnect m_resourceConnect = null;
	private CustomerConnect m_customerConnect = null;
	private int m_tryReconnectCount = 0;
	private ConnectStatus status = null;
	public SubClassBridge delegate;
	private Timer m_pConnectTimer = null;
	private piAxisWizard m_pWizard = null;

	public Connect(piAxisWizard wizard) {
		this.m_pWizard = wizard;

		m_serverConnect = new ServerConnect();
		m_resourceConnect = new ResourceConnect();
		m_customerConnect = new CustomerConnect();
		status = new ConnectStatus();
		status.isFirstConnect = true;
	}

	/**
	 * start connecting to axis server
	 */
	public synchronized void startConnect() {
		Log.d("ConnectA", "startConnect START[" + m_tryReconnectCount + "]");
		serverDisconnectAxis();
		// initStep puts the index at Start (0); with the default flags setNextStep(true) then
		// skips GLBserver (1) and ServerSetting (2) and lands on TRserver (3).
		status.initStep();
		excuteNextStep(true, null); // first enabled step: connect TR server

		// Armed only after the first step, because excuteNextStep cancels m_pConnectTimer; armed
		// before it, the timer would be cancelled at once.
		m_pConnectTimer = new Timer();
		m_pConnectTimer.schedule(new stopedReconnertTimer(), TIME_WAIT_RECONNECT);
	}

	public void reConnect() {
		Log.d("ConnectA", "reConnect START[" + m_tryReconnectCount + "]");
		m_tryReconnectCount++;
		startConnect();

	}

	/**
	 * Execute connect step
	 */
	public synchronized void excuteNextStep(boolean nextStep, ArrayList<String> parameter) {
		Log.d("ConnectA", "excuteNextStep START[" + nextStep + "]");
		// With nextStep false the index stays and the current step's request is sent again.
		status.setNextStep(nextStep);
		// Cancelling here means a retry happens only when no excuteNextStep call arrives within
		// TIME_WAIT_RECONNECT of startConnect.
		if (m_pConnectTimer != null) {
			m_pConnectTimer.cancel();
			m_pConnectTimer = null;
		}

		Log.d("ConnectA", "excuteNextStep status.getCurrentStep()[" + status.getCurrentStep() + "]");
		switch (status.getCurrentStep()) {
		case ConnectStatus.ConnectStatusStepGLBserver:
			customerGLBconnect();
			break;
		case ConnectStatus.ConnectStatusStepServerSetting: // GetServerInfo and Disconnect GLB server
			disconnectGLBserver();
			// parameter must hold the port as a decimal string at index 0, or get or parseInt
			// throws.
			delegate.getConfigure().setAxisServerPort(Integer.parseInt(parameter.get(0)));
			// Advances at once; the nested call takes the same lock, which Java's reentrant
			// synchronized allows.
			excuteNextStep(true, null);
			break;
		case ConnectStatus.ConnectStatusStepTRserver: // connect TR
			MainActivity.sharedActivity().getMainHandler().sendEmptyMessage(ID_ANDROID);
			serverConnectAxis();
			break;
		case ConnectStatus.ConnectStatusStepVERSION: // version TR
			customerVersionTR();
			break;
		case ConnectStatus.ConnectStatusStepASSET: // asset connect
			resourceConnectAsset();
			break;
		case ConnectStatus.ConnectStatusStepASSETDownload: // asset download
			break;
		case ConnectStatus.ConnectStatusStepASSETDisconnect: // disconnect asset
			resourceDisconnectAsset();
			// Moves on right after the close request; with the default flags this goes from 7 past
			// FORGERY (8) to LOGIN (9).
			excuteNextStep(true, null);
			break;
		case ConnectStatus.ConnectStatusStepFORGERY: // forgery TR
			customerForgeryTR();
			break;
		case ConnectStatus.ConnectStatusStepLOGIN: // sign on; the step ends on its success (whatAXIS)
			m_customerConnect.loginUserID(m_pWizard, loginBlock(), LOGIN_BLOCK_SIZE);
			break;
		case ConnectStatus.ConnectStatusStepCLOUD: // cloud TR
			customerCloudTR();
			break;
		case ConnectStatus.ConnectStatusStepPATTERN: // Pattern data
			customerParttenTR();
			break;
		case ConnectStatus.ConnectStatusStepEnd: // reset re connect count & callback
			// initStep sets isFirstConnect true on every startConnect, so connectNotify(1, null)
			// fires once for each run that reaches End, retries included.
			m_tryReconnectCount = 0;
			if (status.isFirstConnect) {
				status.isFirstConnect = false;
				delegate.connectNotify(1, null);
			}
			break;
		}
	}

	/**
	 * The login block of the sign-on: the user id in bytes 0-11 and the certificate password in
	 * bytes 138-167, both from the delegate, blank-padded.
	 */
	private byte[] loginBlock() {
		byte[] block = new byte[LOGIN_BLOCK_SIZE];
		Arrays.fill(block, (byte) ' ');
		String id = delegate.requestUserInfo(MainDefine.GetID);
		String password = delegate.requestUserInfo(MainDefine.GetCertifyPWD);
		put(block, 0, 12, id);
		put(block, 138, 30, password);
		return block;
	}

	private static void put(byte[] block, int offset, int size, String value) {
		if (value == null)
			return;
		byte[] bytes = value.getBytes();
		// Copies at most size bytes, and a null value leaves its field blank: a 15-byte id keeps
		// its first 12 bytes, and a 3-byte id leaves bytes 3 to 11 blank.
		System.arraycopy(bytes, 0, block, offset, Math.min(size, bytes.length));
	}

	public int getCurrentStep() {
		return status.getCurrentStep();
	}

	private void serverConnectAxis() {
		m_serverConnect.requestConnectTR(m_pWizard, delegate.getConfigure().getConfigAxisServerIp(), delegate.getConfigure().getConfigAxisServerPort());
	}

	private void serverDisconnectAxis() {
		m_serverConnect.requestCloseConnectTR(m_pWizard, delegate.getConfigure().getConfigAxisServerIp(), delegate.getConfigure().getConfigAxisServerPort());
	}

	private void resourceConnectAsset() {
		m_resourceConnect.requestConnectASSET(m_pWizard, delegate.getConfigure().getConfigAssetServerIp(), delegate.getConfigure().getConfigAssetServerPort());
	}

	private void resourceDisconnectAsset() {
		m_resourceConnect.requestCloseASSET(m_pWizard, delegate.getConfigure().getConfigAssetServerIp(), delegate.getConfigure().getConfigAssetServerPort());
	}

	private void customerGLBconnect() {
		m_customerConnect.requestConnectGLB(m_pWizard);
	}

	private void disconnectGLBserver() {
		m_customerConnect.disconnectGLBserver(m_pWizard);
	}

	private void customerForgeryTR() {
		m_customerConnect.requestFORGERY(m_pWizard);
	}

	private void customerCloudTR() {
		m_customerConnect.requestCLOUD(m_pWizard);
	}

	private void customerParttenTR() {
		m_customerConnect.requestPATTERN(m_pWizard);
	}

	private void customerVersionTR() {
		m_customerConnect.requestVERSION(m_pWizard);
	}

	class stopedReconnertTimer extends TimerTask {
		public void run() {
			// Gives the timer thread a Looper for the code run below; quitSafely before loop makes
			// loop return at once.
			Looper.prepare();

			Log.d("ConnectA", "stopedReconnertTimer START[" + m_tryReconnectCount + "]");
			if (m_tryReconnectCount > COUNT_RECONNECT) {
				MainActivity.sharedActivity().getMainHandler().sendEmptyMessage(1);
			} else {
				reConnect();
			}

			Looper.myLooper().quitSafely();
			Looper.loop();

		}
	}

}
