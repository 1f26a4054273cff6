/*
 * Manages one chat socket connection and its heartbeat through static state shared by the whole
 * process. connect stores the status listener and stops if there is no network; otherwise it sets
 * the connecting state, stops ChatRequestRegistry, creates a Handler and opens a SocketWriter
 * whose events go to a SocketStateListener. requestPingLoop stores the session details and
 * schedules the heartbeat on that handler, so it only schedules after connect. disconnect uses
 * those stored details to log out, then cancels the heartbeat, sets the state, clears
 * PlayerState2's second flag and closes the socket.
 */
package umcm.net;

import android.content.Context;
import android.os.Handler;

import fcl.net.socket.FWNetState;
import fcl.net.socket.NetUtility;

import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javazoom.jl.decoder.JavaLayerError;

import rz.util.RZLog;

import umcm.network.retrofit.G5RetrofitService;
import app.sample.ChatHeartbeatTask;
import app.sample.ChatRequestRegistry;
import app.sample.ChunkBuffer;
import app.sample.ConnectionStatusListener;
import app.sample.LogoutApi;
import app.sample.MessageHandler;
import app.sample.PlayerState2;
import app.sample.SocketStateListener;
import app.sample.SocketWriter;
import app.sample.StreamRequest;

public class ChatNetMgr {

	/**
	 * Delay in milliseconds, 30 seconds, before the heartbeat runnable runs.
	 */
	public static final int PING_TIME = 30 * 1000;
	public static final int RECONNECT_INTERVAL = 1000;

    private static SocketWriter chatSocket;
	private static FWNetState netState = FWNetState.G;
	private static ConnectionStatusListener statusListener = null;
	/**
	 * Set only by disconnectByUserAction and cleared only by clearDisconnectByUserAction.
	 */
	private static boolean disconnectedByUser = false; // 사용자가 직접 접속을 해제했는지 여부
	private static Context context;
	private static Handler handler = null;
	private static int roomNumber;
	private static String nickname;
	private static String userId;
	private static String sessionToken;
	private static String authKey;


	private static MessageHandler messageHandler = new SocketStateListener();


	/**
	 * A single shared instance, because removeCallbacks only cancels the same object that
	 * postDelayed queued.
	 */
	private static Runnable pingRunnable = new ChatHeartbeatTask();


	public static void initiate() {
	}

	/**
	 * Skipped until PlayerState2.isReady(); otherwise it sends two logout requests with the
	 * details stored by requestPingLoop. If the charset is unsupported, the raw nickname is sent.
	 */
	public static void logout() {
		if (!PlayerState2.isReady()) {
			return;
		}

		LogoutApi.requestLogout(context, roomNumber, nickname, userId);

		String encodedNickname;
		try {
			encodedNickname = URLEncoder.encode(nickname, ChunkBuffer.xorDecodeAlt(""));
		} catch (UnsupportedEncodingException e) {
			encodedNickname = nickname;
		}

		// Runs on the io scheduler with empty handlers, so the caller never waits and results and
		// errors are ignored.
		G5RetrofitService.Companion.createWEB2().liveLogout(roomNumber, 10, encodedNickname, sessionToken, "", authKey).subscribeOn(Schedulers.io()).subscribe(body -> { }, error -> { });
	}

	//소켓 핑퐁 요청 반복
	public static void requestPingLoop(Context ctx, int room, String nick, String user, String session, String auth) {
		// Fields are stored even when no handler exists, so a later logout still has them.
		context = ctx;
		roomNumber = room;
		nickname = nick;
		userId = user;
		sessionToken = session;
		authKey = auth;
		// A null handler means connect has not run or cancelPingLoop has run, and then nothing is
		// queued.
		if(handler != null) {
			handler.postDelayed(pingRunnable, PING_TIME);
		}

		RZLog.logInfo(ChunkBuffer.xorDecodeAlt(""));
	}

	public static void connect(Context ctx, String ip, String port, ConnectionStatusListener delegate) {
		statusListener = delegate;

		// statusListener is called without a null check here and below, so the listener passed in
		// must not be null.
		if (!NetUtility.isAvailable(ctx)) { // 네트워크 상태를 체크하여, 연결되어 있지 않으면 접속 시도 중지
			statusListener.onConnectionStatus(FWNetState.F);
			return;
		}

		RZLog.logInfo(JavaLayerError.J(""));
		
		netState = FWNetState.E;
		statusListener.onConnectionStatus(FWNetState.E);
		
		ChatRequestRegistry.onStop();
		// The no-argument Handler binds to the calling thread's Looper, so connect must run on a
		// thread that has one.
		handler = new Handler();

		// With a null ip or port the state stays connecting with no socket; a non-numeric port
		// makes parseInt throw.
		if (ip != null && port != null) {
			chatSocket = new SocketWriter(ip, Integer.parseInt(port));
			chatSocket.connect(messageHandler);
		}
	}

	public static void cancelPingLoop() {
		if(handler != null) {
			// Dropping the handler stops requestPingLoop from scheduling until connect makes a new
			// one.
			handler.removeCallbacks(pingRunnable);
			handler = null;
		}
		RZLog.logInfo(ChunkBuffer.xorDecodeAlt(""));
	}

	public static void disconnect() {
		// A repeat disconnect is a no-op once the state is FWNetState.c.
		if( FWNetState.c == netState ) {
			RZLog.logInfo(JavaLayerError.J(""));
			return;
		}
		RZLog.logInfo(ChunkBuffer.xorDecodeAlt(""));

		// Logout runs first, while the stored room and nickname are still in place and before the
		// state changes.
		logout();
		
		cancelPingLoop();
		
		netState = FWNetState.c;

		// After this, RZWindow's close paths pick RZBitmapWindow because isSecondFlag() is false.
		PlayerState2.disableSecondFlag();
		
		if (chatSocket != null) {
			chatSocket.disconnect();
			chatSocket.close();
			chatSocket = null;
		}
	}

	// 사용자에 의해서 접속 해제 버튼을 누른 상태인지 여부를 리턴한다.
	public static boolean isDisconnectByUserAction() {
		return disconnectedByUser;
	}

	/* Set user disconnection action by user */
	public static void disconnectByUserAction() {
		// Ignored unless the current state is FWNetState.j.
		if( netState != FWNetState.j ) return;
		disconnectedByUser = true;
		RZLog.logInfo(JavaLayerError.J(""));
	}

	/* reset user disconnected action. */
	public static void clearDisconnectByUserAction() {
		disconnectedByUser = false;
	}

	public static int getRoomNumber() {
		return roomNumber;
	}
	
	public static FWNetState getNetState() {
		// Null falls back to the initial FWNetState.G, because setNetState accepts null.
		return netState == null ? FWNetState.G : netState;
	}

	/* socket message write(send) */
	public static void send(StreamRequest request) {
		// With no socket the request is dropped without notice.
		if(chatSocket != null) {
			chatSocket.write(request);
		}
	}

	public static int getRoom(){
		return roomNumber;
	}

	public static Context getContext() {
		return context;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static FWNetState setNetState(FWNetState netState) {
		// Returns its argument so callers can set and use the state in one expression.
		ChatNetMgr.netState = netState;
		return netState;
	}

	public static Runnable getPingRunnable() {
		return pingRunnable;
	}

	public static String getNickname() {
		return nickname;
	}

	public static ConnectionStatusListener getStatusListener() {
		return statusListener;
	}
}
