/*
 * Hosts numbered work windows (axWorks) in slots 0x20 to 0xBF and connects them to socket sessions
 * and to a host that receives numbered messages. A window sits directly in this layout, on a
 * secondary layer, or inside a positioned dialog. Session events come in through handleEvent.
 * Received buffers go to dispatchPackets, which splits them at 24-byte headers, decrypts bodies
 * when needed and routes each packet by kind to sign-on, certification, broadcast or window
 * handling, while push streams go to handleGuideData. Outgoing data passes through sendPacketEx,
 * which builds the header, optionally runs the certifier and then the encryptor, and hands the
 * bytes to sessionSocket. Connection progress per endpoint is kept in slotStates, and overall
 * progress in status; results reach the host only through postMessage.
 */
package axis.core.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import axis.common.AxisEnvironments;
import axis.common.AxisPush;
import axis.common.AxisStream;
import axis.common.fmProperties;
import axis.common.util.axMisc;
import axis.common.util.axRepository;
import axis.common.util.typeChange;
import axis.core.define.AxisWizard;
import axis.core.define.FrameHeader;
import axis.core.define.PacketHeader;
import axis.custom.define.AxisFormInterface;
import axis.form.define.AxisForm;
import axis.services.auth.AxisCertify;
import axis.services.auth.AxisEncrypt;
import axis.services.define.AxisLogin;
import axis.services.define.piAxisCertify;
import axis.services.define.piAxisEncrypt;
import axis.services.login.axLogin;
import axis.session.define.SessionListener;
import axis.session.socket.SocketSessionThread;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the dismiss listener so that closing a dialog frees its slot, and the certify
 * listener so that certifier callbacks arrive in OnCertify.
 */
public class axWizard extends FrameLayout implements DialogInterface.OnDismissListener, piAxisCertify.OnCertifyEventListener {

	/**
	 * handleSignPacket goes on to certification only while status is esSIGN; handleCertifyData
	 * unit 1 feeds the certifier in esCA or esRUN and otherwise treats the data as a key-exchange
	 * reply.
	 */
	public enum Status {
		esNO, esCON, esSIGN, esCA, esXEC, esRUN
	}

	public final static int MODE_NEW = 0;
	public final static int MODE_EDIT = 1;
	public final static int MODE_VIEW = 2;
	public final static int MODE_REMOTE = 3;
	/**
	 * Log tag used by logDebug for every packet trace.
	 */
	public final static String TRACE_TAG = "axTrace";

	/**
	 * Per-endpoint record kept in slotStates under the window or connection id; state moves
	 * through setState, and flags holds the sign-on flag byte stored by setFlag and tested by
	 * hasFlag.
	 */
	public static class SlotState {
		public enum State {
			/**
			 * setState turns cCONN on a cXEC entry into cXECC; isActiveState counts cXECC, cCONN,
			 * cXECR and cRUN as active.
			 */
			cNONE, cXEC, cXECC, cCONN, cXECR, cRUN
		}

		public int windowId;
		public State state;
		public byte flags;

		public SlotState() {
			windowId = 0;
			state = State.cNONE;
			flags = 0;
		}
	}

	// 이벤트 처리 객체
	public axEvent eventHandler;

	public axSystem systemHandler;

	/**
	 * Created on demand by ensureCertify; while it is null, certifyData returns -1 and
	 * certifyError returns false.
	 */
	public piAxisCertify certifier = null;

	/**
	 * Created on demand by encryptAndSend; while it is null, cryptData returns 0, and every caller
	 * treats 0 as a failure.
	 */
	public piAxisEncrypt encryptor = null;

	/**
	 * Every outgoing byte goes through sendRaw to this session object.
	 */
	public SessionListener sessionSocket = null;

	public AxisLogin loginHandler;

	/**
	 * Set to the current time each time dispatchPackets runs.
	 */
	public long lastActivityTime = 0L;
	/**
	 * Nonzero makes addWorks and openWorks allocate high slots 0x80 to 0xBF and attach them to
	 * secondaryLayer; clearHighSlots sets it back to 0.
	 */
	public int wizardLayout = 0;

	/**
	 * getScreenSize reports this rectangle's width and height.
	 */
	public Rect bounds;
	/**
	 * Bit 0x01 enables SND and RCV traces and bit 0x02 enables RTM traces in logPacket; other tags
	 * are always logged.
	 */
	public int traceFlags = 0;
	public int userFlags = 0;
	public int userValue = 0;

	public Method eventMethod = null;
	public Method resultMethod = null;
	// The ledger's JSON methods above are looked up once: 1 once tried.
	public int ledgerGetterChecked = 0;
	public int ledgerSetterChecked = 0;
	// While not 0, focus events do not scroll the window.
	public int scrollLock = 0;

	public Status status;

	private static final int modeSingle = 1;

	/**
	 * Registered against networkFilter by registerNetworkReceiver and unregistered in destroy.
	 */
	private BroadcastReceiver networkReceiver;
	/**
	 * Stays null until a registration has run; sendRequest retries registration in that case and
	 * fails with message 23 if it returns a negative value.
	 */
	private IntentFilter networkFilter = null;
	/**
	 * Created by attachSubLayer. Calls that place or remove high-slot windows use it directly, so
	 * it must exist before wizardLayout becomes nonzero.
	 */
	public FrameLayout secondaryLayer = null;

	/**
	 * Receives every postMessage, and is queried synchronously by translateName.
	 */
	private AxisWizard wizardHost;

	/**
	 * Filled from type-1 blocks of the sign-on trailer by parseExtras, read by getCachedValue, and
	 * emptied by resetSession.
	 */
	private HashMap<String, String> valueCache;
	/**
	 * Filled from type-2 blocks; unlike valueCache it also keeps entries whose value is empty.
	 */
	private HashMap<String, String> optionCache;

	/**
	 * Starts at 30000; a successful sign-on replaces it with the three-character seconds field
	 * times 1000, so "060" gives 60000.
	 */
	public int timeoutMs;
	public Handler uiHandler;

	public Object applicationData = null;

	/**
	 * Set from a type-8 block of the sign-on trailer and cleared by resetSession.
	 */
	private String guideText;

	private String userName;

	/**
	 * The low range 0x20 to 0x7F (96 slots) lives in this layout and the high range 0x80 to 0xBF
	 * (64 slots) in secondaryLayer; slotEnd is exclusive.
	 */
	private static final int lowSlotStart = 0x20;
	private static final int highSlotStart = 0x80;
	private static final int slotEnd = 0xC0;

	/**
	 * Set from AxisEnvironments.sdHomePath; it is the folder part of every dex path and the root
	 * for axRepository.
	 */
	public String basePath;
	/**
	 * Passed only to openAssetSocket.
	 */
	public String userKey;

	/**
	 * destroy sets this to null, and setState creates it again when it is next called.
	 */
	private SparseArray<SlotState> slotStates;

	/**
	 * Every open slot has an entry here; dialogsBySlot holds a dialog only for slots opened in
	 * dialog mode, and setView skips such slots.
	 */
	private SparseArray<axWorks> worksBySlot;
	private SparseArray<PositionedDialog> dialogsBySlot;

	/**
	 * Set by showForm together with pendingForm and used once by setSecureKeyboardText.
	 */
	private boolean secureKeyboardPending;
	private AxisForm pendingForm;
	/**
	 * Keyed by class name alone, so findCustomCtor, findCustomFormCtor and findLayoutCtor share
	 * entries. findFormCtor returns null for any name found here.
	 */
	private HashMap<String, Constructor<Object>> customCtorCache;
	/**
	 * Written and read only by findFormCtor.
	 */
	private HashMap<String, Constructor<Object>> formCtorCache;

	/**
	 * When null, logon writes "MTSLOGON" into the transaction code field of the header.
	 */
	public String loginTrxCode = null;

	/**
	 * Leaves the maps, handler, socket and handlers unset, so methods that use them need the
	 * three-argument constructor.
	 */
	public axWizard(Context context) {
		super(context);
	}

	/**
	 * Creates the helpers and caches, then sizes this layout to rect, places it by top and left
	 * margins in parent, and adds it there. Registering the network receiver last also sets
	 * networkType, which sendRequest checks.
	 */
	public axWizard(AxisWizard act, ViewGroup parent, Rect rect) {
		super(parent.getContext());

		wizardHost = act;

		uiHandler = new Handler();
		customCtorCache = new HashMap<String, Constructor<Object>>();
		formCtorCache = new HashMap<String, Constructor<Object>>();

		worksBySlot = new SparseArray<axWorks>();
		dialogsBySlot = new SparseArray<PositionedDialog>();

		sessionSocket = new SocketSessionThread();

		eventHandler = new axEvent(this);
		guideLists = new SparseArray<Object>();
		pushEntries = new PacketHeader();
		axismsg = new AxisStream();

		systemHandler = new axSystem(this);

		loginHandler = new axLogin();

		valueCache = new HashMap<String, String>();
		optionCache = new HashMap<String, String>();
		valueCache.clear();
		optionCache.clear();

		timeoutMs = 30000;
		status = Status.esNO;

		bounds = rect;

		basePath = AxisEnvironments.sdHomePath;

		userKey = null;

		secureKeyboardPending = false;
		pendingForm = null;

		// Sets signature to empty and userName to "Anonymous" before any sign-on.
		resetState();

		slotStates = new SparseArray<SlotState>();

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				rect.width(), rect.height());
		param.gravity = Gravity.TOP;
		param.setMargins(rect.left, rect.top, 0, 0);
		this.setLayoutParams(param);

		parent.addView(this);

		wizardLayout = 0;

		registerNetworkReceiver();
	}

	public void handleEvent(int what, Object obj, int arg1, int arg2) {
		switch (what) {
		case 0: // 서버에 접속하였다.
			if (arg1 == 0) // the connect failed
				break;
			status = Status.esCON;
			// When arg2 names an entry in cXEC, setState moves it to cXECC and starts the key
			// exchange; if that call returns nonzero, the host is not told about the connection
			// yet, and handleCertifyData later posts message 1 when the exchange ends.
			if (arg2 != -1 && setState(arg2, SlotState.State.cCONN))
				break;
			postMessage(1, null, arg2, arg1);
			break;

		// A disconnect resets status and the slot state, then posts message 2 with the slot in
		// arg1.
		case 1:
			status = Status.esNO;
			if (arg2 != -1) {
				setState(arg2, SlotState.State.cNONE);
			}
			postMessage(2, null, arg2, 0);
			break;

		case 2: // 윈도우 종료
			// A close request is forwarded as message 3 only while a connection status other than
			// esNO is set.
			if (status == Status.esNO) {
				return;
			}
			postMessage(3, null, 0, 0);
			break;

		case 4:
			postMessage(6, obj, 0, 0);
			break;

		// Raw receive buffer: arg1 is its length and arg2 the endpoint id, which is passed on as
		// the offset argument.
		case 10:
			dispatchPackets((byte[]) obj, arg1, arg2);
			break;

		case 11:
			// 순차 수신 데이터가 있다.
			handleGuideData((byte[]) obj, arg1, arg2);
			break;

		case 12:
			// 수신할 데이터를 모두 받았다.
			checkPacketLength((byte[]) obj, arg1);
			break;

		case 99:
			postMessage(5, obj, 0, 0);
			break;
		}
	}

	/**
	 * Packs the arguments into a new Message and passes it to the host's sendMessage; with no
	 * host, nothing is sent.
	 */
	public void postMessage(int type, Object obj, int arg1, int arg2) {
		if (wizardHost==null)
			return;
		Message msg = new Message();
		msg.obj = obj;
		msg.arg1 = arg1;
		msg.arg2 = arg2;

		msg.what = type;

		wizardHost.sendMessage(msg);
	}

	/**
	 * Tears everything down in this order: dialogs, then windows, then sockets, then the receiver
	 * and the encryptor. Each dialog entry is deleted right after dismiss, so onDismiss, which
	 * first checks the map, does not remove the slot a second time.
	 */
	public boolean destroy() {
		int i;

		for (i = lowSlotStart; i < slotEnd; i++) {
			PositionedDialog dlg = dialogsBySlot.get(i);
			if (dlg != null) {
				dlg.dismiss();
				dialogsBySlot.delete(i);
			}
		}

		for (i = lowSlotStart; i < slotEnd; i++) {
			axWorks works = worksBySlot.get(i);
			if (works != null) {
				removeView(works);
				works.reset(true);
				worksBySlot.delete(i);
			}
		}

		// clearStates closes the socket of every endpoint whose state is not cNONE before the map
		// is dropped.
		clearStates(true);
		slotStates = null;

		Context context = this.getContext();
		if (context != null) {
			if (networkReceiver != null) {
				context.unregisterReceiver(networkReceiver);
				networkReceiver = null;
			}
		}

		if (encryptor != null) {
			encryptor.free();
			encryptor = null;
		}

		if (certifier != null)
			certifier = null;

		return true;
	}

	/**
	 * Creates the layer that holds high-slot windows and positions it at rect's top-left within
	 * grp using margins.
	 */
	public boolean attachSubLayer(ViewGroup grp, Rect rect) {
		secondaryLayer = new FrameLayout(grp.getContext());

		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(rect.width(),
				rect.height());

		p.gravity = Gravity.TOP;
		p.setMargins(rect.left, rect.top, 0, 0);
		secondaryLayer.setLayoutParams(p);

		grp.addView(secondaryLayer);
		return true;
	}

	/**
	 * Closes only the high range 0x80 to 0xBF, first dialogs and then the windows on
	 * secondaryLayer, and returns allocation to the low range.
	 */
	public boolean clearHighSlots() {
		int i;

		// 다이얼로그 종료
		for (i = highSlotStart; i < slotEnd; i++) {
			PositionedDialog dlg = dialogsBySlot.get(i);
			if (dlg != null) {
				dlg.dismiss();
				dialogsBySlot.delete(i);
			}
		}

		// 윈도위영역 종료
		for (i = highSlotStart; i < slotEnd; i++) {
			axWorks works = worksBySlot.get(i);
			if (works != null) {
				secondaryLayer.removeView(works);
				works.reset(true);
				worksBySlot.delete(i);
			}
		}

		wizardLayout = 0;
		return true;
	}

	public void setWizardLayout(int mode) {
		wizardLayout = mode;
	}

	/**
	 * Blocks the calling thread for interval milliseconds; an interrupt ends the wait early
	 * without any report.
	 */
	public void pause(int interval) {
		try {
			Thread.sleep(interval);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Closes any socket already open for the target, then opens either the asset socket (with
	 * userKey) or a session socket for slot. Slot 0 also resumes all windows and clears the
	 * sign-on caches after opening.
	 */
	public boolean sendRequest(String ip, int port, boolean asset, int slot) {
		if (networkFilter == null)
			if (registerNetworkReceiver() < 0) {
				postMessage(23, null, 0, 0); // 네트웍 에러
				return false;
			}

		prepareSend(asset, slot);
		if (slot == 0)
			setWorksFlag(false);

		if (networkType == 0) { // 네트웍 에러
			postMessage(23, null, 0, 0);
			return false;
		} else {
			if (asset)
				sessionSocket.openAssetSocket(ip, port, basePath, userKey);
			else {
				sessionSocket.openSocket(ip, port, basePath, slot);
				if (slot == 0)
					resetSession();
			}
			return true;
		}
	}

	/**
	 * Calls setSuspended(false) on each window that exists in the slot range.
	 */
	void setWorksFlag(boolean flag) {
		// 대기모드모 전환 요청
		int i;
		for (i = lowSlotStart; i < slotEnd; i++) {
			axWorks works = worksBySlot.get(i);
			if (works != null)
				works.setSuspended(false);
		}
	}

	/**
	 * Closes the existing connection before sendRequest reopens it; a session socket also has its
	 * slot state reset to cNONE.
	 */
	public void prepareSend(boolean fopen, int msgID) {
		if (fopen)
			sessionSocket.closeAssetSocket();
		else {
			setState(msgID, SlotState.State.cNONE);
			sessionSocket.closeSocket(msgID);
		}
	}

	/**
	 * Returns the first free slot in the active range, or 0 when the range is full. For example,
	 * with 0x20 and 0x21 in use and wizardLayout 0, it returns 0x22. A null parent places the
	 * window in this layout or in secondaryLayer.
	 */
	public int addWorks(Rect rect, ViewGroup parent) {
		int start = lowSlotStart;
		int end = highSlotStart;

		if (wizardLayout != 0) {
			start = highSlotStart;
			end = slotEnd;
		}

		for (int i = start; i < end; i++) {
			if (worksBySlot.indexOfKey(i) < 0) {
				axWorks works = new axWorks(this, rect, i);
				worksBySlot.put(i, works);

				if (parent == null)
					if (wizardLayout == 0)
						addView(works);
					else
						secondaryLayer.addView(works);
				else
					parent.addView(works);

				return i;
			}
		}

		return 0;
	}

	/**
	 * With -1, only slots that currently have a dialog are closed, and inline windows stay open.
	 */
	public void closeSlot(int windowId) {
		if (windowId == -1) {
			for (int i = lowSlotStart; i < slotEnd; i++)
				if (dialogsBySlot.get(i) != null)
					removeSlotView(i, null);
		} else
			removeSlotView(windowId, null);
	}

	/**
	 * When no parent is given, the container is chosen by slot number: below 0x80 is this layout
	 * and above is secondaryLayer.
	 */
	public void removeSlotView(int windowId, ViewGroup parent) {

		PositionedDialog dlg = dialogsBySlot.get(windowId);
		if (dlg != null) {
			dlg.dismiss();
			dialogsBySlot.delete(windowId);
		}

		axWorks works = worksBySlot.get(windowId);
		if (works != null) {
			if (parent == null) {
				if (windowId < highSlotStart)
					removeView(works);
				else
					secondaryLayer.removeView(works);
			} else
				parent.removeView(works);

			works.reset(true);
			worksBySlot.delete(windowId);
		}
	}

	/**
	 * The high nibble of flags selects the operation and bit 0 the argument. For example, 0x11
	 * shows the window, 0x10 hides it, 0x21 applies obj as its rect, and 0x20 does nothing. Slots
	 * shown in a dialog are ignored.
	 */
	public void setView(int windowId, int flags, Object obj) {

		boolean isModal = false;
		PositionedDialog dlg = dialogsBySlot.get(windowId);
		if (dlg != null)
			isModal = true;
		if (isModal)
			return;

		axWorks works = worksBySlot.get(windowId);

		switch (flags & 0x00f0) {
		case 0x0010:
			if ((flags & 0x0001) == 1)
				works.setVisibility(View.VISIBLE);
			else
				works.setVisibility(View.INVISIBLE);
			break;

		case 0x0020:
			if ((flags & 0x0001) == 1)
				works.setRect((Rect) (obj));
			break;
		}
	}

	/**
	 * A zero flag or an empty slot returns false without contacting the window; openWorks tears
	 * down the slot on false.
	 */
	public boolean sendWorksData(int windowId, String name, int flag) {
		axWorks works = worksBySlot.get(windowId);

		if (works == null || flag == 0)
			return false;
		else
			return works.attach(name, flag);
	}

	/**
	 * Returns a cached (Context, Rect) constructor of axis.custom.<className>. Otherwise it loads
	 * the class from the app class loader, or, when dexLoad is set, from
	 * files/<basePath>/dev/<className>.dex with the private AxisDex folder for optimized output,
	 * and falls back to the app class if that fails. A failure returns null and is not cached, so
	 * the next call tries again.
	 */
	public Constructor<Object> findCustomCtor(String className) {
		Constructor<Object> ctor = customCtorCache.get(className);
		if (ctor != null)
			return ctor;

		String dexPath = getContext().getFilesDir()
				.getAbsolutePath() + "/" + basePath + "/dev/" + className
				+ ".dex";
		File f = getContext().getDir("AxisDex", Context.MODE_PRIVATE);
		if (!AxisEnvironments.dexLoad) {
			try {
				ctor = (Constructor<Object>) Class
						.forName("axis.custom." + className).getConstructor(
								android.content.Context.class, Rect.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			DexClassLoader loader = new DexClassLoader(dexPath,
					f.getAbsolutePath(), null, getContext().getClassLoader());
			try {
				ctor = (Constructor<Object>) loader.loadClass(
						"axis.custom." + className).getConstructor(
						android.content.Context.class, Rect.class);
			} catch (Exception e1) {
				try {
					ctor = (Constructor<Object>) Class
							.forName("axis.custom." + className).getConstructor(
									android.content.Context.class, Rect.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		customCtorCache.put(className, ctor);
		return ctor;
	}

	/**
	 * Same lookup as findCustomCtor but for a (Context, AxisFormInterface) constructor, stored in
	 * the same customCtorCache under the bare class name.
	 */
	public Constructor<Object> findCustomFormCtor(String className) {
		Constructor<Object> ctor = customCtorCache.get(className);
		if (ctor != null)
			return ctor;

		String dexPath = getContext().getFilesDir()
				.getAbsolutePath() + "/" + basePath + "/dev/" + className
				+ ".dex";
		File f = getContext().getDir("AxisDex", Context.MODE_PRIVATE);
		if (!AxisEnvironments.dexLoad) {
			try {
				ctor = (Constructor<Object>) Class
						.forName("axis.custom." + className).getConstructor(
								Context.class, AxisFormInterface.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			DexClassLoader loader = new DexClassLoader(dexPath,
					f.getAbsolutePath(), null, getContext().getClassLoader());
			try {
				ctor = (Constructor<Object>) loader.loadClass(
						"axis.custom." + className).getConstructor(
						Context.class, AxisFormInterface.class);
			} catch (Exception e1) {
				try {
					ctor = (Constructor<Object>) Class
							.forName("axis.custom." + className).getConstructor(
									Context.class, AxisFormInterface.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		customCtorCache.put(className, ctor);
		return ctor;
	}

	/**
	 * Looks for a four-argument form-object constructor in axis.form.customs or axis.form.objects,
	 * chosen by isCustom, and caches it in formCtorCache. A failure on the non-dex path returns
	 * null without printing the exception.
	 */
	public Constructor<Object> findFormCtor(String className, boolean isCustom) {
		Constructor<Object> ctor = formCtorCache.get(className);
		if (ctor != null)
			return ctor;

		ctor = customCtorCache.get(className);
		if (ctor != null)
			return null;

		String objName;
		if (isCustom)
			objName = "axis.form.customs.";
		else
			objName = "axis.form.objects.";
		objName += className;

		String dexPath = getContext().getFilesDir()
				.getAbsolutePath() + "/" + basePath + "/dev/" + className
				+ ".dex";
		File f = getContext().getDir("AxisDex", Context.MODE_PRIVATE);
		if (!AxisEnvironments.dexLoad) {
			try {
				ctor = (Constructor<Object>) Class
						.forName(objName)
						.getConstructor(Context.class,
								fmProperties.foLayoutProperties.class, Rect.class,
								AxisForm.OnObjectEventListener.class);
			} catch (Exception e) {
				return null;
			}
		} else {
			DexClassLoader loader = new DexClassLoader(dexPath,
					f.getAbsolutePath(), null, getContext().getClassLoader());
			try {
				ctor = (Constructor<Object>) loader
						.loadClass(objName)
						.getConstructor(Context.class,
								fmProperties.foLayoutProperties.class, Rect.class,
								AxisForm.OnObjectEventListener.class);
			} catch (Exception e1) {
				try {
					ctor = (Constructor<Object>) Class
							.forName(objName)
							.getConstructor(Context.class,
									fmProperties.foLayoutProperties.class, Rect.class,
									AxisForm.OnObjectEventListener.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		formCtorCache.put(className, ctor);
		return ctor;
	}

	/**
	 * Looks for a three-argument (Context, foLayoutProperties, Rect) constructor in the same
	 * packages and caches it in customCtorCache.
	 */
	public Constructor<Object> findLayoutCtor(String className, boolean isCustom) {
		Constructor<Object> ctor = customCtorCache.get(className);
		if (ctor != null)
			return ctor;

		String objName;
		if (isCustom)
			objName = "axis.form.customs.";
		else
			objName = "axis.form.objects.";
		objName += className;

		String dexPath = getContext().getFilesDir()
				.getAbsolutePath() + "/" + basePath + "/dev/" + className
				+ ".dex";
		File f = getContext().getDir("AxisDex", Context.MODE_PRIVATE);
		if (!AxisEnvironments.dexLoad) {
			try {
				ctor = (Constructor<Object>) Class.forName(objName)
						.getConstructor(Context.class,
								fmProperties.foLayoutProperties.class, Rect.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			DexClassLoader loader = new DexClassLoader(dexPath,
					f.getAbsolutePath(), null, getContext().getClassLoader());
			try {
				ctor = (Constructor<Object>) loader
						.loadClass(objName)
						.getConstructor(Context.class,
								fmProperties.foLayoutProperties.class, Rect.class);
			} catch (Exception e1) {
				try {
					ctor = (Constructor<Object>) Class
							.forName(objName)
							.getConstructor(Context.class,
									fmProperties.foLayoutProperties.class, Rect.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		customCtorCache.put(className, ctor);
		return ctor;
	}

	/**
	 * Set by registerNetworkReceiver: 0 no active network, 1 mobile, 2 Wi-Fi, 3 Bluetooth.
	 */
	int networkType = 0;

	/**
	 * Field-id lists keyed by the flags of kind-73 records; they persist across calls, so kind-68
	 * records in later buffers still find them.
	 */
	private SparseArray<Object> guideLists;

	/**
	 * Reused record-header parser; after the loop its kind is the kind of the last parsed record,
	 * which decides whether anything is delivered.
	 */
	private PacketHeader pushEntries;

	private static final int modeDouble = 2;
	private static final int modeTriple = 3;
	/**
	 * Reused 24-byte header parser whose fields describe the packet being dispatched.
	 */
	private AxisStream axismsg;

	/**
	 * Walks a buffer of packets, each a 24-byte header followed by datL body bytes. For example,
	 * with length 100 and a first datL of 40, the first packet ends at 64; 36 bytes remain, the
	 * next header is read, and if its datL exceeds the last 12 bytes, the loop stops and leaves
	 * them unprocessed.
	 */
	private void dispatchPackets(byte[] dt, int length, int offset) {
		int count, pos, datL;
		axWorks works;

		lastActivityTime = System.currentTimeMillis();

		pos = 0;
		count = length;

		while (count >= 24) {
			axismsg.constructAxisH(dt, pos);
			pos += 24;
			count -= 24;

			datL = axismsg.datL;
			if (datL > count) // 미완성 패킷
				break;

			// Header stat bit 0x02 marks an encrypted body; cryptData writes the plaintext in
			// place and returns its length, and 0 means no encryptor or a failed decrypt.
			if ((axismsg.stat & 0x02) != 0) {
				int decrypted = cryptData(offset, false, dt, pos, datL);
				if (decrypted == 0) {
					postMessage(5, "Fail to decrypt received data", 0, 0);
					// 암호화 정보 깨짐
					pos += datL;
					count -= datL;
					continue; // datL만큼 건너뛰면서 다음 패킷 처리 요청
				}
				datL = decrypted;
			}

			// Traces the header and the possibly decrypted body as RCV for the endpoint.
			sendEncoded(1, dt, pos - 24, datL + 24, offset);
			// The next position uses the header's on-wire datL, not the decrypted length, so
			// packets advance by their received size.
			int next = pos + axismsg.datL, left = count - axismsg.datL;

			switch (axismsg.msgK) {
			case -128:
			case -127:
				handleCertifyData(axismsg.unit, dt, datL, pos, offset);
				break;

			case -126:
				handleSignPacket(dt, datL, pos, offset);
				break;

			case -112:
				handleBroadcast(dt, datL, pos);
				break;

			case -111:
				// 접속 유저목록
				postMessage(20, axMisc.getString(dt, pos, datL), 0, 0);
				break;

			case -108:
				// 접속아이디 변경시 입력 팝업처리
				postMessage(21, axMisc.getString(dt, pos, datL), 0,
						axismsg.winK);
				break;

			case 32:
			case 34:
				// For window code 30, an aux block flagged by stat 0x80 is skipped (10 header
				// bytes plus its length byte), the rest of the body is copied and posted as
				// message 16 with its length, and unit is passed in arg2. Other window codes of
				// kinds 32 and 34 fall through to window routing.
				if (axismsg.winK == 30) {
					if ((axismsg.stat & (byte) 0x80) != 0) {
						AxisStream.axAux aux = new AxisStream.axAux(dt, pos);
						count -= 10;
						int sz = aux.datL & 0xff;

						if (count <= 0)
							return;

						count -= sz;
						if (count <= 0)
							return;

						sz += 10;
						pos += sz;
						datL -= sz;
					}

					ByteBuffer buffer = ByteBuffer.wrap(dt, pos, datL);
					byte[] data = new byte[datL];
					buffer.get(data, 0, datL);
					postMessage(16, data, datL, axismsg.unit);
					break;
				}
				// 다른 윈도우는 아래와 같이 처리

			case 36:
			case 38:
			case 39:
			case 40:
				// The window code is read as an unsigned byte so that slots 0x80 to 0xBF are
				// found.
				works = worksBySlot.get(axismsg.winK & 0xff);
				if (works != null)
					works.receiveStream(axismsg, dt, datL, pos, offset);
				else if ((axismsg.stat & (byte) 0x80) != 0) {
					// 엑시스 메시지 룩업
					AxisStream.axAux aux = new AxisStream.axAux(dt, pos);
					// With no window for the slot, an aux block is read as guide text: a 10-byte
					// header, then aux.datL bytes of text, passed to setGuide except for type 49.
					// The function returns if the counts run out.
					count -= 10;
					int sz = aux.datL & 0xff;

					if (count <= 0)
						return;

					count -= sz;
					if (count < 0)
						return;

					String s = axMisc.getString(dt, pos + 10, sz);
					sz += 10;
					pos += sz;

					if (aux.type != 49)
						setGuide(aux.type, s);
				}
				break;
			}

			// 다음 패킷 처리
			pos = next;
			count = left;
		}
	}

	/**
	 * Parses push records, each a 6-byte header (kind, flags, subKind, body length) followed by a
	 * body. Kind 73 defines the ordered field ids for a guide key; kind 68 carries
	 * "key\tv1\tv2..." data whose values are bound to those ids by their position in the decoded
	 * text. Values are collected per key and sent to windows after the loop.
	 */
	private void handleGuideData(byte[] dt, int length, int offset) {
		int count, pos, base;

		int i;
		String bkey, cKey;

		ArrayList<Integer> guideItems;
		String s, buf;
		axWorks works;

		if (length < 6)
			return;

		HashMap<String, AxisPush> pushData = new HashMap<String, AxisPush>();
		HashMap<String, ArrayList<AxisPush>> rowPushData = new HashMap<String, ArrayList<AxisPush>>();
		AxisPush pushSet;
		ArrayList<AxisPush> lstRow;
		// The whole buffer decoded once; every AxisPush stores offsets into this string, which is
		// why base counts characters separately from pos.
		String value = axMisc.getString(dt, 0, length);

		pos = 0;
		base = 0;
		count = length;

		// More than 6 bytes must remain, so a header can be followed by at least one body byte.
		while (count > 6) {
			pushEntries.parse(dt, pos);
			// A zero or negative body length ends parsing.
			if (pushEntries.value <= 0)
				break;

			// Only records whose whole body is present are traced as RTM.
			if (count - 6 >= pushEntries.value)
				sendEncoded(2, dt, pos, 6 + pushEntries.value, offset);

			pos += 6;
			count -= 6;
			base += 6;

			// A record with a truncated body ends the loop.
			if (count < pushEntries.value)
				break;

			buf = axMisc.getString(dt, pos, pushEntries.value);
			if (pushEntries.kind == 73) {
				// 다음 수신값에 대한 Guide정보 설정
				if (buf.indexOf("\t\t") == -1) {
					// Splits the body on tabs into integer field ids, so "3\t7\t12" gives [3, 7,
					// 12]; a body containing an empty field ("\t\t") is ignored.
					guideItems = new ArrayList<Integer>();
					s = buf;

					while (s.length() != 0) {
						cKey = s;
						i = s.indexOf('\t');
						if (i != -1) {
							cKey = s.substring(0, i);
							s = s.substring(i + 1);
						} else
							s = "";

						guideItems.add(typeChange.getInt(cKey));
					}

					if (!guideItems.isEmpty()) {
						guideLists.get(pushEntries.flags);
						guideLists.put(pushEntries.flags, guideItems);
					}

				}

				base += pushEntries.value;
			} else if (pushEntries.kind == 68) {
				// Data for a guide key with no field list is skipped.
				guideItems = (ArrayList<Integer>) guideLists
						.get(pushEntries.flags);
				if (guideItems != null) {
					// 수신데이터 분해
					i = buf.indexOf('\t');

					if (i != -1) {
						bkey = buf.substring(0, i);
						// start is the character offset in the decoded buffer of the first value
						// after the row key.
						int start = base + i + 1;
						s = buf.substring(i + 1);

						int end = s.indexOf((char) 0);
						if (end != -1)
							s = s.substring(0, end);

						pushSet = pushData.get(bkey);
						if (pushSet == null)
							pushSet = new AxisPush(value);

						// Binds values to ids by offset. For example, with ids [3, 7], body
						// "K1\tA\tBC" and base 6, i is 2 and start is 9, so id 3 gets 9 to 10 and
						// id 7 gets 11 to 13. Extra values beyond the list are ignored.
						if ((pushEntries.subKind & 0x10) == 0) { // 단일 데이터인 경우
							int index = 0;
							for (int k = 0; k < guideItems.size(); k++) {
								int s2 = s.indexOf('\t', index);
								if (s2 == -1) {
									pushSet.setData(guideItems.get(k),
											start + index, start + s.length());
									break;
								}
								pushSet.setData(guideItems.get(k),
										start + index, start + s2);

								index = s2 + 1;
							}
							pushData.put(bkey, pushSet);

						} else { // 다중행 데이타에 대한 처리
							// Multi-row data (subKind 0x10) stores each row as its own AxisPush
							// and also writes it into the key's combined set.
							lstRow = rowPushData.get(bkey);
							if (lstRow == null)
								lstRow = new ArrayList<AxisPush>();

							AxisPush pushSet2 = new AxisPush(value);

							int index = 0;
							for (int k = 0; k < guideItems.size(); k++) {
								int s2 = s.indexOf('\t', index);
								if (s2 == -1) {
									pushSet.setData(guideItems.get(k), start
											+ index, start + s.length());
									pushSet2.setData(guideItems.get(k), start
											+ index, start + s.length());

									break;
								} else {
									pushSet.setData(guideItems.get(k), start
											+ index, start + s2);
									pushSet2.setData(guideItems.get(k), start
											+ index, start + s2);
									index = s2 + 1;
								}
							}

							// New rows are inserted at the front, so rows A, B, C arrive and are
							// delivered as [C, B, A].
							if (lstRow.isEmpty())
								lstRow.add(pushSet2);
							else
								lstRow.add(0, pushSet2);

							pushData.put(bkey, pushSet);
							rowPushData.put(bkey, lstRow);

						}

						base += buf.length();
					}
				}
			}

			// 다음 데이터 처리
			pos += pushEntries.value;
			// Advances by the body length even when the record was not used, which keeps pos
			// aligned with the next header.
			count -= pushEntries.value;
		}

		// 데이터 전송(순서쌓이 유지되도록 ...)
		if (pushEntries.kind != 68)
			return;

		// Delivery happens only when the last parsed record was kind 68. Keys with row lists are
		// sent first, together with their combined set, and removed from pushData so the second
		// loop does not send them again.
		for (Map.Entry<String, ArrayList<AxisPush>> e : rowPushData.entrySet()) {
			bkey = e.getKey();
			lstRow = e.getValue();

			// 데이터 전송
			if (lstRow.size() > 0) {
				pushSet = pushData.get(bkey);

				for (int k = 0; k < worksBySlot.size(); k++) {
					works = worksBySlot.valueAt(k);
					// Windows with flag 0x10 receive no pushes.
					if ((works.flags & 0x10) == 0)
						works.sendPushes(bkey, lstRow, pushSet);
				}

				if (pushSet != null)
					pushData.remove(bkey);

				lstRow.clear();
			}
		}
		rowPushData.clear();

		// Remaining single-record keys are sent with a null row list.
		for (Map.Entry<String, AxisPush> e : pushData.entrySet()) {
			bkey = e.getKey();
			pushSet = e.getValue();

			for (int k = 0; k < worksBySlot.size(); k++) {
				works = worksBySlot.valueAt(k);
				if ((works.flags & 0x10) == 0)
					works.sendPushes(bkey, null, pushSet);
			}
		}
		pushData.clear();
	}

	private void checkPacketLength(byte[] dt, int datL) {
		if (datL < 3)
			return;

		FrameHeader entry = new FrameHeader(dt);
		if (entry.dataLength > datL - 3)
			return;
	}

	/**
	 * Unit 1 carries certification or key-exchange data, unit 2 an error text, and unit 3 an end
	 * signal for a slot still in cXECC.
	 */
	private void handleCertifyData(int unit, byte[] dt, int datL, int pos,
			int windowId) {
		byte[] temp;
		switch (unit) {
		case 1:
			// During certification or running, the body goes to the certifier; when certifyData
			// does not return -1, the slot moves on to execution.
			if (status == Status.esCA || status == Status.esRUN) {
				temp = new byte[datL];
				axMisc.copyMemory(temp, 0, dt, pos, datL);
				if (certifyData(temp, datL, windowId) == -1)
					return;
				// 실행단계로 전환요청
				startExecution(windowId);
			} else {
				// Otherwise the body is the server's key-exchange reply. A return of 0 from
				// encryptAndSend means the exchange finished: a slot that started it on connect
				// (cXECC) becomes cXECR and posts the delayed connect message 1; any other slot
				// becomes cRUN and posts 4.
				byte[] src = new byte[datL];
				ByteBuffer buffer = ByteBuffer.wrap(dt, pos, datL);
				buffer.get(src, 0, datL);
				if (encryptAndSend(src, datL, windowId) == 0) {
					if (getState(windowId) == SlotState.State.cXECC) {
						status = Status.esCON;
						setState(windowId, SlotState.State.cXECR);
						postMessage(1, null, windowId, 1);
					} else {
						setState(windowId, SlotState.State.cRUN);
						status = Status.esRUN;
						postMessage(4, null, 0, 0);
					}
				}
			}
			break;

		case 2:
			// During certification, the certifier may take the error text (certifyErr returns
			// true); otherwise it is posted as message 5.
			if (status == Status.esCA && datL > 0)
				if (certifyError(axMisc.getString(dt, pos, datL)))
					break;
			postMessage(5, axMisc.getString(dt, pos, datL), 0, 0);
			break;

		case 3:
			if (getState(windowId) == SlotState.State.cXECC) {
				status = Status.esCON;
				postMessage(1, null, windowId, 1);
			}
			break;
		}
	}

	private void handleBroadcast(byte[] dt, int datL, int offset) {
		axWorks works;
		String s = axMisc.getString(dt, offset, datL);

		for (int i = 0; i < worksBySlot.size(); i++) {
			works = worksBySlot.valueAt(i);
			works.dispatchEvent(s);
		}
		postMessage(18, s, 0, 0);
	}

	/**
	 * Sends the sign-on body behind a header with kind -126. The buffer has 1024 spare bytes so
	 * the body can grow if it is encrypted. The plaintext is traced before any encryption.
	 */
	public boolean logon(Object data, int size, int connectId) {
		AxisStream msg = new AxisStream();
		int len = size + 24;
		byte[] buf = new byte[len + 1024];

		String sLogon = new String("MTSLOGON");

		axMisc.fillMemory(buf, 0, 24, (byte) 0);
		msg.msgK = -126;
		// The transaction code is copied for its full length, without clipping to 8 as
		// sendPacketEx does.
		if (loginTrxCode == null)
			axMisc.copyMemory(msg.trxC, 0, sLogon.getBytes(), 0,
					sLogon.length());
		else
			axMisc.copyMemory(msg.trxC, 0, loginTrxCode.getBytes(), 0,
					loginTrxCode.length());

		axMisc.copyMemory(buf, 24, (byte[]) data, 0, size);

		msg.makeAxisH(buf);
		logPacket(0, buf, len, connectId);

		// The body is encrypted only when the key exchange on this endpoint has finished (cXECR);
		// a failed encrypt aborts without sending.
		if (getState(connectId) == SlotState.State.cXECR) {
			size = cryptData(connectId, true, buf, 24, size);
			if (size == 0)
				return false;

			msg.stat |= 2;
		}

		// The header is written a second time so it carries the final body length and the
		// encrypted bit.
		msg.datL = size;
		msg.makeAxisH(buf);

		boolean sent = sendRaw(
				buf,
				size + 24,
				connectId, false);

		// A successful send makes the host show the waiting state until handleSignPacket clears
		// it.
		if (sent)
			setLoginWait(true);

		return sent;
	}

	/**
	 * The reply must hold the fixed 418-byte sign block; any bytes after it are the trailer read
	 * by parseExtras.
	 */
	private void handleSignPacket(byte[] dt, int size, int pos, int winCode) {
		if (size < 418)
			return;

		AxisStream.axSign signData = new AxisStream.axSign(dt, pos);
		setLoginWait(false);
		// The first 70 bytes of the guide field become the text posted to the host.
		String txtMessage = axMisc.getString(signData.guide, 0, 70);

		// signK 3 is a rejection: status returns to esNO and the text is posted with arg1 1.
		if (signData.signK == 3) {
			status = Status.esNO;
			postMessage(5, txtMessage, 1, 0);
			return;
		}

		String serverLabel = "";

		int sz = size - 418;
		pos += 418;

		switch (signData.signK) {
		case 1:
			serverLabel = parseExtras(dt, pos, sz);

			loginHandler.setLogin(signData);

			// 타임아웃 정보
			timeoutMs = typeChange.getInt(axMisc.getString(signData.trx, 0, 3).trim().trim());
			timeoutMs *= 1000;

			signature = axMisc.getString(signData.sign, 0, 12).trim();

			userName = axMisc.getString(signData.name, 0, 20).trim();

			if (userName.length() <= 0)
				userName = "Anonymous";

			break;
		// signK 2 clears the session caches and the stored login.
		case 2:
			resetSession();
			loginHandler.setLogin(null);
			break;
		}

		// The certification and execution steps run only when this endpoint's sign-on was sent in
		// the esSIGN phase; otherwise only the text is posted.
		if (status != Status.esSIGN) {
			postMessage(5, txtMessage, 0, 0);
			return;
		}

		if (!ensureCertify(winCode, false, (signData.flag & 0x08) != 0,
				(signData.flag & 0x20) != 0))
			status = Status.esCON;

		// Flag bit 0x20 has already triggered certifyEx in ensureCertify, so bit 0x08 is cleared
		// to skip the server-label path below. Bit 0x10 clears bit 0x01 so that startExecution
		// skips the key exchange.
		if ((signData.flag & 0x20) != 0)
			signData.flag &= ~0x08;

		if ((signData.flag & 0x10) != 0)
			signData.flag &= ~0x01;

		// For example, flag 0x29 becomes 0x21: certifyEx runs, the 0x08 path is skipped, and
		// startExecution sees bit 0x01 and starts the key exchange. setFlag has no effect if the
		// endpoint has no state entry.
		setFlag(winCode, signData.flag);
		if ((signData.flag & 0x08) != 0) {
			if (serverLabel.length() <= 0) {
				status = Status.esNO;
				postMessage(5, "received dns information error",
						0, 0);
				return;
			}

			status = Status.esCA;
			// Calls the certifier first with no data, then with the type-9 server label bytes; a
			// -1 on the second call drops status back to esCON.
			certifyData(null, 0, winCode);
			byte[] ca = axMisc.getBytes(serverLabel);
			if (certifyData(ca, ca.length, winCode) == -1)
				status = Status.esCON;

			return;
		}

		postMessage(5, txtMessage, 0, 0);
		startExecution(winCode);
	}

	/**
	 * Flag bit 0x01 requests a key exchange unless the endpoint already finished one; otherwise
	 * the session is marked running and message 4 is posted.
	 */
	private void startExecution(int msgID) {
		if (hasFlag(msgID, (byte) 1)
				&& getState(msgID) != SlotState.State.cXECR) {
			status = Status.esXEC;
			if (encryptAndSend(null, 0, msgID) == -1)
				status = Status.esCON;
		} else {
			status = Status.esRUN;
			postMessage(4, null, 0, 0);
		}
	}

	/**
	 * Returns 0 when the exchange has finished, a positive length when a key packet was sent, and
	 * -1 when it failed or sending failed. A call with no data on an endpoint already in cXECR
	 * just reports running.
	 */
	private int encryptAndSend(byte[] dt, int length, int endPoint) {
		if (dt == null && length ==0 && encryptor != null) {
			if (getState(endPoint) == SlotState.State.cXECR) {
				postMessage(4, null, 0, 0);
				return 0;
			}
		}
		byte[] dst;
		int s;

		if (encryptor == null)
			encryptor = new AxisEncrypt();

		// onEncrypt writes up to 1024 bytes of key-exchange data into dst and returns its length,
		// 0 or -1.
		dst = new byte[1024];
		s = encryptor.onEncrypt(dt, dst, endPoint);

		switch (s) {
		case 0:
			return 0;
		case -1:
			break;
		default:
			// Key-exchange data goes out as kind -128 with code "AXISENCX" and no mode bits, so it
			// is neither certified nor encrypted.
			if (sendPacketEx(-128, 0, 0, "AXISENCX",
					dst, s, 0, null, endPoint))
				return s;
		}
		return -1;
	}

	/**
	 * Copies length bytes at offset, encrypts or decrypts them for the endpoint, writes the result
	 * back at the same offset and returns its length. The result may be longer than the input, so
	 * the buffer needs room after the range. Returns 0 when there is no encryptor or no result.
	 */
	public int cryptData(int endPoint, boolean encrypt, byte[] dt, int offset,
			int length) {

		if (encryptor != null) {
			ByteBuffer buffer = ByteBuffer.wrap(dt, offset, length);
			byte[] src = new byte[length];
			buffer.get(src, 0, length);

			byte[] result = null;
			if (encrypt)
				result = encryptor.encrypt(src, endPoint);
			else
				result = encryptor.decrypt(src, endPoint);

			if (result != null) {
				axMisc.copyMemory(dt, offset, result, 0, result.length);
				return result.length;
			}
		}

		return 0;
	}

	/**
	 * Creates the certifier on demand when active certification is asked for, and runs certifyEx
	 * when a DN is also present; it returns true on every path.
	 */
	private boolean ensureCertify(int msgID, boolean serverCertify,
			boolean activeCertify, boolean hasDN) {
		if (activeCertify) {
			if (certifier == null) {
				certifier = new AxisCertify(getContext());
				certifier.setOnCertifyEventListener(this);
			}

			if (activeCertify && hasDN) {
				certifier.certifyEx();
				return true;
			}
		}
		return true;
	}

	/**
	 * Makes sure a certifier exists before passing the id to it.
	 */
	public void onCertifyId(byte[] certifyID, int endPoint) {
		// 서버에게 아이디 값 전달 및 요청
		ensureCertify(endPoint, true, true, false);

		if (certifier != null)
			certifier.certifyId(certifyID);
	}

	private boolean certifyError(String text) {
		if (certifier == null)
			return false;

		return certifier.certifyErr(text);
	}

	/**
	 * An empty result means nothing needs sending and returns 0. A non-empty result is sent as
	 * kind -127 "AXISENCA" and its length returned. A null result, a failed send or no certifier
	 * returns -1.
	 */
	private int certifyData(byte[] dt, int size, int endPoint) {
		if (certifier == null)
			return -1;

		byte[] dst = certifier.onCertify(dt, size, userName, endPoint);

		if (dst != null && dst.length == 0)
			return 0;
		else if (dst != null
				&& sendPacketEx(-127, 0, 0, "AXISENCA", dst,
						dst.length, 0, null, endPoint))
			return dst.length;

		return -1;
	}

	/**
	 * epos bit 0x02 writes the certifier output over the body at offset; otherwise it is appended
	 * after the body. Both paths return datL plus the output length. A result of 0 or less is
	 * passed through, and without a certifier datL is returned unchanged.
	 */
	public int certifyProcess(byte[] dt, int offset, int datL, int epos) {
		int result;

		if (certifier != null) {
			ByteBuffer buffer = ByteBuffer.wrap(dt, offset, datL);
			byte[] src = new byte[datL];
			buffer.get(src, 0, datL);

			byte[] dst = new byte[16384];
			result = certifier.certify(src, dst, epos);
			if (result > 0) {
				if ((epos & 0x02) != 0 /* SEND BUFFER */) {
					axMisc.copyMemory(dt, offset, dst, 0, result);
					return datL + result;
				} else {
					axMisc.copyMemory(dt, offset + datL, dst, 0, result);
					return datL + result;
				}
			} else
				return result;
		}
		return datL;
	}

	/**
	 * Clears what the previous sign-on trailer stored.
	 */
	private void resetSession() {
		valueCache.clear();
		optionCache.clear();
		guideText = "";
	}

	/**
	 * Reads trailer blocks, each led by a type byte. Types 1 and 2 have a count byte followed by
	 * that many NUL-terminated "key\tvalue" strings; types 8 and 9 have a length byte followed by
	 * text. For example, bytes 09 03 'a' 'b' 'c' set the returned label to "abc" and use 5 bytes.
	 */
	private String parseExtras(byte[] stream, int offset, int nSize) {
		int ds, len, index, sLen, pos;
		String serverLabel = "";

		index = offset;
		ds = nSize;

		while (ds > 0) {
			// An unknown type ends parsing and returns the label found so far.
			switch (stream[index]) {
			case 1:
				ds--;
				index++;

				len = stream[index] & 0xff;
				ds--;
				index++;

				offset = index;
				for (int i = 0; i < len; i++) {
					sLen = indexOfByte(stream, offset, ds, '\0');
					if (sLen < 0)
						break;

					String decoded = axMisc.getString(stream, offset, sLen);
					sLen++;
					offset += sLen;
					ds -= sLen;

					pos = decoded.indexOf('\t');
					if (pos == -1)
						continue;

					// The post-increment moves pos past the tab so the value starts right after
					// it.
					String key = decoded.substring(0, pos++).trim();
					if (key.length() > 0) {
						String value = decoded.substring(pos);
						if (value.length() > 0)
							valueCache.put(key, value);
					}
				}

				index = offset;
				break;

			case 2:
				ds--;
				index++;

				len = stream[index] & 0xff;
				ds--;
				index++;
				offset = index;

				for (int i = 0; i < len; i++) {
					sLen = indexOfByte(stream, offset, ds, '\0');
					String decoded = axMisc.getString(stream, offset, sLen);
					sLen++;
					offset += sLen;
					ds -= sLen;

					pos = decoded.indexOf('\t');
					if (pos == -1)
						continue;

					String key = decoded.substring(0, pos++).trim();
					if (key.length() > 0) {
						String value = decoded.substring(pos);
						optionCache.put(key, value);
					}
				}

				index = offset;
				break;

			case 8:
				index++;
				sLen = stream[index] & 0xff;
				index++;

				ds--;
				ds--;

				guideText = axMisc.getString(stream, index, sLen);
				index += sLen;
				ds -= sLen;

				break;
			case 9:
				index++;
				sLen = stream[index] & 0xff;
				index++;

				ds--;
				ds--;

				serverLabel = axMisc.getString(stream, index, sLen);
				index += sLen;
				ds -= sLen;

				break;
			default:
				// 알수없는 처리에 대한 예외처리
				return serverLabel;
			}
		}
		return serverLabel;
	}

	/**
	 * Creates the entry if missing. cCONN on a cXEC entry becomes cXECC and starts the key
	 * exchange, and returns true when encryptAndSend returns nonzero (a packet was sent or it
	 * failed). Every other call stores ps and returns false.
	 */
	public boolean setState(int windowId, SlotState.State ps) {
		if (slotStates == null)
			slotStates = new SparseArray<SlotState>();

		SlotState state = (SlotState) slotStates.get(windowId);
		if (state == null) {
			state = new SlotState();
		}

		if (ps == SlotState.State.cCONN && state.state == SlotState.State.cXEC) {
			state.state = SlotState.State.cXECC;
			slotStates.put(windowId, state);

			if (encryptAndSend(null, 0, windowId) != 0)
				return true;
		} else {
			state.state = ps;
			slotStates.put(windowId, state);
		}

		return false;
	}

	/**
	 * Returns the position relative to pos of the first byte equal to ch, or -1 when it is not
	 * found or size is 0 or less.
	 */
	private int indexOfByte(byte[] dt, int pos, int size, char ch) {
		if (dt == null || size <= 0)
			return -1;

		for (int i = 0; i < size; i++)
			if (dt[pos + i] == ch)
				return i;

		return -1;
	}

	/**
	 * Plain data send: kind 32 with no service id.
	 */
	public boolean sendPacket(int offset, int winCode, String SID, byte[] src,
			int cnt, int mode, int endPoint) {
		return sendPacketEx(32, offset, winCode, SID, src, cnt,
				mode, null, endPoint);
	}

	/**
	 * mode bits: 0x02, 0x10 and 0x20 request certification processing; 0x01 encryption; 0x04 sets
	 * auxs 0x30; 0x08 sets auxs 4; 0x40 sets auxs 0x80. The 132096-byte buffer leaves room for
	 * bodies that grow during processing.
	 */
	public boolean sendPacketEx(int commandCode, int offset, int winCode,
			String SID, byte[] src, int cnt, int mode, String svcId, int endPoint) {
		if (SID == null)
			return false;

		int sz, sec;
		AxisStream psdev;
		byte[] sendBuffer;

		psdev = new AxisStream();
		sendBuffer = new byte[132096];

		axMisc.fillMemory(sendBuffer, 0, 24, (byte) 0);
		psdev.msgK = (byte) commandCode;
		psdev.winK = (byte) offset;
		psdev.unit = (byte) winCode;

		// The transaction code is clipped to 8 bytes; a service id is copied as exactly 4 bytes.
		sz = Math.min(SID.length(), 8);
		axMisc.copyMemory(psdev.trxC, 0, axMisc.getBytes(SID), 0, sz);
		if (svcId != null && svcId.length() > 0)
			axMisc.copyMemory(psdev.svcN, 0, axMisc.getBytes(svcId), 0,
					4);
		axMisc.copyMemory(sendBuffer, 24, src, 0, cnt);

		psdev.makeAxisH(sendBuffer);
		// The trace shows the body before certification or encryption.
		logPacket(0, sendBuffer, 24 + cnt, endPoint);

		// Skipped when the endpoint's flag 32 is set. mode 0x02 maps to bit 1, 0x10 to bit 2 and
		// 0x20 to bit 4, so mode 0x12 gives 3 and the certifier overwrites the body. This runs
		// before encryption, so the encrypted body includes the certifier output.
		if (!hasFlag(endPoint, (byte) 32)
				&& (mode & 0x12) != 0) {
			sec = 0;

			if ((mode & 0x02) != 0)
				sec = 1;
			if ((mode & 0x10) != 0)
				sec |= 2;
			if ((mode & 0x20) != 0)
				sec |= 4;

			cnt = certifyProcess(sendBuffer, 24, cnt,
					sec);

			if (cnt < 0)
				return false;

			psdev.auxs |= 8;
		}

		// 서버가 암호화되었을 경우
		if (!hasFlag(endPoint, (byte) 16)
				&& (mode & 0x01) != 0) {
			// Skipped when the endpoint's flag 16 is set; a 0 from cryptData aborts the send.
			cnt = cryptData(endPoint, true, sendBuffer, 24, cnt);
			if (cnt == 0)
				return false;
			psdev.stat |= 2;
		}

		// 타임 아웃 요청 예약 처리
		if ((mode & 0x04) != 0)
			psdev.auxs |= 0x30;

		// 비동기처리 임을 명시
		if ((mode & 0x08) != 0)
			psdev.auxs |= 4;

		// The header is rewritten last so that datL matches the final body length.
		if ((mode & 0x40) != 0)
			psdev.auxs |= (byte) 0x80;

		psdev.datL = cnt;
		psdev.makeAxisH(sendBuffer);
		return sendRaw(sendBuffer,
				cnt + 24, endPoint, false);
	}

	/**
	 * Hands the bytes to the session object's readBytes for the endpoint and returns its result.
	 */
	public boolean sendRaw(byte[] dt, int length, int endPoint, boolean editMode) {
		return sessionSocket.readBytes(dt, length, endPoint, false);
	}

	/**
	 * Sends a control packet: kind 80 when flag is true and 81 otherwise, with the SID as body.
	 * The 280-byte buffer allows SIDs of up to 256 bytes.
	 */
	public void sendControl(int offset, int winCode, String SID, int nServerKey,
			boolean flag) {
		AxisStream ps;
		byte[] sendBuffer;
		ps = new AxisStream();
		sendBuffer = new byte[280];

		axMisc.fillMemory(sendBuffer, 0, 24, (byte) 0);

		ps.msgK = flag ? (byte) 80 : (byte) 81;
		ps.winK = (byte) offset;
		// Any negative window code is sent as -1.
		ps.unit = (winCode < 0)? (byte)-1 : (byte)winCode;
		
		if (SID != null && SID.length() > 0) {
			byte[] src = axMisc.getBytes(SID);
			axMisc.copyMemory(sendBuffer, 24, src, 0,
					src.length);
			ps.datL = src.length;
		} else
			ps.datL = 0;

		ps.makeAxisH(sendBuffer);
		logPacket(0, sendBuffer, 24 + ps.datL, nServerKey);
		sendRaw(sendBuffer, 24 + ps.datL,
				nServerKey, false);
	}

	/**
	 * Posts guide text as message 5 with the type in arg2. Type 52 drops its first character and,
	 * like 49 and 50, sets arg1 to 0; type 51 sets arg1 to 1; other types are ignored. For
	 * example, (52, "xHello") posts "Hello", 0, 52.
	 */
	public void setGuide(int offset, String msg) {
		boolean flag = true;

		switch (offset) {
		case 52:
			msg = msg.substring(1);
		case 49:
		case 50:
			flag = false;
			break;
		case 51:
			break;

		default:
			return;
		}

		postMessage(5, msg, flag ? 1 : 0, offset);
	}

	/**
	 * Allocates a slot, shows its window inline (openMode 0) or in a dialog, then loads formName
	 * into it. Returns the slot, or 0 when the range is full or loading fails.
	 */
	public int openWorks(int openMode, int style, int windowMode,
			String formName, Rect rect) {
		axWorks works;
		int i;
		int sbarSize = 0;
		int id = getContext().getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (id > 0)
			sbarSize = getContext().getResources().getDimensionPixelSize(id);

		// style -1 fills the display, minus the status bar except on extra-large screens, and is
		// then treated as -2 (top-left).
		if (style == -1) {
			// 자동 최대크기 설정
			Display defDisplay = ((WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point size = new Point();
				defDisplay.getSize(size);
				if (axWizard.isLargeScreen(getContext()))
					rect = new Rect(0, 0, size.x, size.y);
				else
					rect = new Rect(0, 0, size.x, size.y - sbarSize);
			} else
				rect = new Rect(0, 0, defDisplay.getWidth(), defDisplay
						.getHeight() - sbarSize);

			style = -2;
		}

		works = null;

		i = lowSlotStart;
		int end = highSlotStart;

		if (wizardLayout != 0) {
			i = highSlotStart;
			end = slotEnd;
		}

		for (; i < end; i++) {
			if (worksBySlot.indexOfKey(i) < 0) {
				works = new axWorks(this, rect, i);
				worksBySlot.put(i, works);
				break;
			}
		}

		if (works == null)
			return 0;

		// Inline windows go to the container that matches the active slot range.
		if (openMode == 0) {
			if (wizardLayout == 0)
				addView(works);
			else
				secondaryLayer.addView(works);
		} else {
			PositionedDialog dlg = new PositionedDialog(getContext(),
					android.R.style.Theme_Translucent_NoTitleBar, i);
			dlg.setOnDismissListener(this);

			// 다이얼로그 스타일 설정
			switch (openMode) {
			// Mode 3 falls through to 2, so it is neither cancelable nor dismissed by touching
			// outside; mode 1 gives a plain dialog.
			case 3:
				dlg.setCancelable(false);
			case 2:
				dlg.disableOutsideDismiss();
				break;
			default:
			}

			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(rect
					.width(), rect.height());

			// 다이얼로그 위치 변경 의사결정
			int gravity = Gravity.NO_GRAVITY;
			// style 0 starts from CENTER and falls through to the edge bits; other styles combine
			// bits, so 0x05 gives LEFT|TOP.
			switch (style) {
			case -2:
				gravity = Gravity.TOP | Gravity.LEFT;
				break;
			case 0:
				gravity = Gravity.CENTER;
			default:
				if ((style & 0x01) != 0)
					gravity |= Gravity.LEFT;
				if ((style & 0x02) != 0)
					gravity |= Gravity.RIGHT;
				if ((style & 0x04) != 0)
					gravity |= Gravity.TOP;
				if ((style & 0x08) != 0)
					gravity |= Gravity.BOTTOM;
				break;
			}
			
			// On smaller screens the dialog is moved down by the status bar height.
			if (isLargeScreen(getContext())) {
				fl.setMargins(rect.left, rect.top, 0, 0);
			} else {
				fl.setMargins(rect.left, rect.top + sbarSize, 0, 0);
			}
			dlg.setDialogContent(works, fl, gravity);
			dialogsBySlot.put(i, dlg);

			dlg.show();
		}

		// 폼파일 전송
		if (!sendWorksData(i, formName, windowMode)) {
			// A failed form load tears down the new slot and its dialog before 0 is returned.
			removeSlotView(i, null);
			return 0;
		}

		return i;
	}

	// 다이얼로그 종료
	@Override
	public void onDismiss(DialogInterface dialog) {
		PositionedDialog dlg;
		if (dialog == null)
			return;

		dlg = (PositionedDialog) dialog;
		if (dialogsBySlot.get(dlg.layer) != null)
			removeSlotView(dlg.layer, null);
	}

	/**
	 * Collects the slots whose form name matches exactly, then applies the property to each of
	 * them.
	 */
	public void updateWorksByName(String formName, String propertyName,
			String propertyValue) {
		SparseArray<Integer> list = new SparseArray<Integer>();
		axWorks works;

		for (int j = 0; j < worksBySlot.size(); j++) {
			works = worksBySlot.valueAt(j);
			if (works == null || works.formName == null)
				continue;

			if (works.formName.compareTo(formName) == 0)
				list.put(works.windowId, works.windowId);
		}

		for (int i = 0; i < list.size(); i++)
			updateWorks(list.valueAt(i), propertyName, propertyValue);

		list.clear();
	}

	public void updateWorks(int windowId, String propertyName,
			String propertyValue) {
		axWorks works = worksBySlot.get(windowId);

		if (works != null)
			works.setProperty(propertyName, propertyValue);
	}

	/**
	 * An empty property name returns null without asking the window.
	 */
	public Object getWorksValue(int windowId, String propertyName) {
		axWorks works = worksBySlot.get(windowId);

		if (works != null)
			if (propertyName.length() > 0)
				return works.getProperty(propertyName);

		return null;
	}

	/**
	 * 1 gives the width and 2 the height of bounds; any other value gives 0.
	 */
	public int getScreenSize(int addrType) {
		switch (addrType) {
		case 1:
			return bounds.width();

		case 2:
			return bounds.height();

		default:
			return 0;
		}
	}

	public String getCachedValue(String name) {
		return valueCache.get(name);
	}

	public void setWorksText(int windowId, int x, String crd) {
		axWorks works = worksBySlot.get(windowId);
		if (works == null)
			return;
		works.invoke(x, crd);
	}

	/**
	 * Stores the form and asks the host (message 80) for secure keyboard input; the reply arrives
	 * later through setSecureKeyboardText.
	 */
	public void showForm(Object localizer, int flag, int offset) {
		secureKeyboardPending = true;
		pendingForm = (AxisForm) localizer;
		postMessage(80, null, flag, offset);
	}

	/**
	 * Writes the text into the pending form once; a null text only clears the pending state.
	 */
	public void setSecureKeyboardText(String dt) {
		if (secureKeyboardPending && dt != null)
			pendingForm.setData(dt, true);
		secureKeyboardPending = false;
	}

	/**
	 * Sends "item\tvalue" and an optional "gid\tgv" to every window except the source slot and
	 * windows marked 0x02 by getWorks(..., true); nothing is sent unless flags has 0x02.
	 */
	public void broadcastUpdate(final int slot, int flags, String itemName,
			String v, String gid, String gv) {
		// 브로드캐스트 플래그 검사
		if ((flags & 0x02) == 0)
			return;

		String swData = itemName + "\t" + v;
		String swData2 = "";
		axWorks works;

		if (gid != null && gid.length() > 0)
			swData2 = gid + "\t" + gv;

		// 브로드 캐스트 전파
		for (int i = 0; i < worksBySlot.size(); i++) {
			works = worksBySlot.valueAt(i);
			if (works == null || works.windowId == slot)
				continue;

			if ((works.flags & 0x02) != 0)
				continue;

			works.sendEvent(swData, swData2);
		}
	}

	/**
	 * attach sets 0x02 on the window, which excludes it from broadcastUpdate.
	 */
	public axWorks getWorks(int slotID, boolean attach) {
		axWorks works = worksBySlot.get(slotID);
		if (works != null) {
			if (attach)
				works.flags |= 0x02;
			return works;
		}

		return null;
	}

	public boolean containsWorks(axWorks works) {
		return (worksBySlot.indexOfValue(works) >= 0);
	}

	/**
	 * Asks the host synchronously (what 19) for a translation.
	 */
	public String translateName(String dt) {
		String s = null;

		if (dt == null)
			return s;

		s = new String(dt);

		if (wizardHost != null) {
			Message msg = new Message();
			msg.obj = s;
			msg.arg1 = 0;
			msg.arg2 = 0;
			msg.what = 19;

			s = (String) wizardHost.onWizard(msg);
		}

		// If there is no answer, an empty answer or the input itself, characters 2 to 5 of dt are
		// used, so "ABCDEFGH" gives "CDEF"; dt needs at least 6 characters.
		if (s == null || s.length() <= 0 || s.equalsIgnoreCase(dt))
			s = dt.substring(2, 6);

		return s;
	}

	private String signature;

	public void resetState() {
		signature = "";
		userName = "Anonymous";
	}

	/**
	 * pernal selects a repository per user under basePath, keyed by the signed-on name; otherwise
	 * the shared repository is used.
	 */
	public void setRepository(final boolean pernal, String filename,
			String key, String key2, String v) {
		axRepository rep;
		if (pernal) {
			if (userName.length() <= 0)
				userName = "Anonymous";
			rep = axRepository.getInstance(basePath, userName);
		} else
			rep = axRepository.getInstance(basePath);

		rep.setValue(filename, key, key2, v);
	}

	public String getRepositoryValue(final boolean pernal,
			String filename, String key, String key2) {
		axRepository rep;
		if (pernal) {
			if (userName.length() <= 0)
				userName = "Anonymous";
			rep = axRepository.getInstance(basePath, userName);
		} else
			rep = axRepository.getInstance(basePath);

		return rep.getValue(filename, key, key2);
	}

	/**
	 * flag 1 deletes a file, 2 a group and 3 one value; other values change nothing.
	 */
	public void deleteRepository(boolean pernal, int flag,
			String filename, String item, String key) {
		axRepository rep;

		if (pernal) {
			if (userName.length() <= 0)
				userName = "Anonymous";
			rep = axRepository.getInstance(basePath, userName);
		} else
			rep = axRepository.getInstance(basePath);

		switch (flag) {
		case 1:
			rep.deleteFile(filename);
			break;

		case 2:
			rep.deleteGroup(filename, item);
			break;

		case 3:
			rep.deleteValue(filename, item, key);
			break;
		}
	}

	/**
	 * Same as deleteRepository but with arguments from args starting at index 2; cases with too
	 * few elements are skipped.
	 */
	public void deleteRepositoryArgs(final boolean pernal, int flag,
			Object[] args) {
		axRepository rep;
		if (pernal) {
			if (userName.length() <= 0)
				userName = "Anonymous";
			rep = axRepository.getInstance(basePath, userName);
		} else
			rep = axRepository.getInstance(basePath);

		switch (flag) {
		case 1:
			if (args.length >= 3)
				rep.deleteFile((String) args[2]);

			break;

		case 2:
			if (args.length >= 4)
				rep.deleteGroup((String) args[2], (String) args[3]);

			break;

		case 3:
			if (args.length >= 5)
				rep.deleteValue((String) args[2], (String) args[3],
						(String) args[4]);

			break;
		}
	}

	/**
	 * true returns the sign-on signature; false returns the user name, with "Anonymous" when it is
	 * empty.
	 */
	public String getUserName(boolean mode) {
		if (mode)
			return signature;

		if (userName.length() <= 0)
			userName = "Anonymous";

		return userName;
	}

	/**
	 * An endpoint with no state entry has no flags.
	 */
	public Boolean hasFlag(int windowId, byte flag) {
		SlotState state = slotStates.get(windowId);
		if (state != null)
			return ((state.flags & flag) != 0);

		return false;
	}

	/**
	 * Replaces the whole flag byte, and only for an endpoint that already has a state entry.
	 */
	private void setFlag(int windowId, byte flag) {
		SlotState state = slotStates.get(windowId);
		if (state != null)
			state.flags = flag;
	}

	public boolean isActiveState(int windowId) {
		switch (getState(windowId)) {
		case cXECC:
		case cCONN:
		case cXECR:
		case cRUN:
			return true;
		default:
			return false;
		}
	}

	public SlotState.State getState(int windowId) {
		SlotState state = slotStates.get(windowId);

		if (state != null)
			return state.state;
		else
			return SlotState.State.cNONE;
	}

	/**
	 * Closes the socket of every endpoint that is not cNONE, then empties the map. setState only
	 * updates existing keys, so the loop's indexes stay valid.
	 */
	private void clearStates(boolean clearAll) {
		for (int i = 0; i < slotStates.size(); i++) {
			SlotState state = slotStates.valueAt(i);
			if (state.state != SlotState.State.cNONE) {
				sessionSocket.closeSocket(slotStates.keyAt(i));
				if (clearAll)
					setState(slotStates.keyAt(i), SlotState.State.cNONE);
			}
		}

		slotStates.clear();
	}

	public String getWorksName(int slotID) {
		axWorks works = worksBySlot.get(slotID);
		if (works != null)
			return works.getFormName();
		return null;
	}

	/**
	 * Sends a body-less header of kind 95 with the given window code to every endpoint whose state
	 * is not cNONE.
	 */
	public void setRtsOn(int msgKey) {
		AxisStream psdev;
		byte[] sendBuffer;
		psdev = new AxisStream();
		sendBuffer = new byte[24];

		axMisc.fillMemory(sendBuffer, 0, 24,
				(byte) 0);
		psdev.msgK = 95;
		psdev.winK = (byte) msgKey;
		psdev.datL = 0;
		psdev.makeAxisH(sendBuffer);

		SlotState state;
		for (int i = 0; i < slotStates.size(); i++) {
			state = slotStates.valueAt(i);
			if (state.state != SlotState.State.cNONE) {
				logPacket(0, sendBuffer, 24,
						slotStates.keyAt(i));
				sendRaw(sendBuffer, 24, slotStates.keyAt(i),
						false);
			}
		}
	}

	public boolean hasDialogs() {
		return (dialogsBySlot.size() > 0);
	}

	public enum Mode {
		emWS, emRM, emXEC
	}

	/**
	 * Copies the slice so that logPacket can index it from 0.
	 */
	private void sendEncoded(int tag, byte[] src, int offset, int length,
			int endPoint) {
		ByteBuffer buffer = ByteBuffer.wrap(src, offset, length);
		byte[] dst = new byte[length];
		buffer.get(dst, 0, length);

		logPacket(tag, dst, length, endPoint);
	}

	private void logDebug(int inout, String msgStr) {
		Log.d(TRACE_TAG, msgStr);
	}

	/**
	 * Formats a hex dump with 20 bytes per line, an offset column, an extra gap after the tenth
	 * byte and a text column. Returns early when the tag's trace bit is off. For example, len 45
	 * prints 3 lines, the last one padded.
	 */
	public void logPacket(int tag, byte[] buf, int len, int endPoint) {
		int cpos, ch;
		StringBuilder msg = new StringBuilder();
		StringBuilder meaningful = null;
		boolean quote = false;
		switch (tag) {
		case 0:
			if ((traceFlags & 0x01) == 0)
				return;
			msg.append(String.format("SND [%d]server [%d]bytes", endPoint, len));
			break;
		case 1:
			if ((traceFlags & 0x01) == 0)
				return;
			msg.append(String.format("RCV [%d]server [%d]bytes", endPoint, len));
			break;
		case 2:
			if ((traceFlags & 0x02) == 0)
				return;
			msg.append(String.format("RTM [%d]server [%d]bytes", endPoint, len));
			break;
		default:
			msg.append(String.format("TEST [%d]server [%d]bytes", endPoint, len));
			break;
		}

		// With no bytes, only the summary line is logged.
		if (len == 0) {
			logDebug(tag, msg.toString());
			return;
		}

		msg.append('\n');

		int bytesPerLine = 20;
		for (int i = 0; i < len / bytesPerLine + 1; i++) {
			StringBuilder line = new StringBuilder();
			meaningful = new StringBuilder();
			line.append(String.format("%06d : ", i * bytesPerLine));
			for (cpos = i * bytesPerLine; cpos < (i + 1) * bytesPerLine; cpos++) {
				if (cpos < len)
					line.append(String.format("%02x ", buf[cpos]));
				else
					line.append("   ");

				if (cpos == i * bytesPerLine + 9)
					line.append(" ");

				if (cpos < len) {
					ch = (char) buf[cpos];
					// NUL bytes appear as DEL in the text column, and backspace, newline, return
					// and tab appear as spaces, so each dump line stays one line.
					if (ch == '\0') {
						// 널 문자는 DEL 문자로 표시
						meaningful.append('\u007f');
						continue;
					}
					switch (ch) {
					case '\b':
					case '\n':
					case '\r':
					case '\t':
						ch = ' ';
						break;
					}
					if (cpos == i * bytesPerLine && quote && ch < 0) {
						meaningful.append(" ");
					} else {
						meaningful.append((char) ch);
					}
					if (ch < 0)
						quote = !quote;

					if (cpos == (i + 1) * bytesPerLine - 1 && quote
							&& cpos + 1 < len) {
						ch = (char) buf[cpos + 1];
						meaningful.append((char) ch);
						quote = true;
					}
				} else {
					meaningful.append(" ");
				}
			}
			line.append(meaningful);
			line.append('\n');
			msg.append(line);
		}

		logDebug(tag, msg.toString());
	}

	/**
	 * Classifies the active network by comparing its type name with the mobile, Wi-Fi and
	 * Bluetooth entries; a later match overwrites an earlier one. Returns -1 when there is no
	 * connectivity service.
	 */
	public int registerNetworkReceiver() {
		final Context c = this.getContext();
		if (c != null) {
			if (c.isRestricted() && networkReceiver != null)
				c.unregisterReceiver(networkReceiver);
		}

		ConnectivityManager manager = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			networkType = 0;
			return -1;
		}

		NetworkInfo anv = manager.getActiveNetworkInfo();
		NetworkInfo an3 = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo anW = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo an7 = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
		if (anv != null) {
			if (anW != null && anW.getTypeName().equalsIgnoreCase(anv.getTypeName()))
				networkType = 2;
			if (an3 != null && an3.getTypeName().equalsIgnoreCase(anv.getTypeName()))
				networkType = 1;
			if (an7 != null && an7.getTypeName().equalsIgnoreCase(anv.getTypeName()))
				networkType = 3;
		} else
			networkType = 0;

		// 네트웍 Mode 변경을 감지하기 위한 리시버 연결처리
		if (networkFilter == null) {
			// The filter and receiver are created once, but the receiver is registered on every
			// call.
			networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			networkFilter.addAction(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
			networkFilter.addAction(ConnectivityManager.EXTRA_EXTRA_INFO);
			networkReceiver = new NetworkChangeReceiver(this);
		}

		c.registerReceiver(networkReceiver, networkFilter);
		return 0;
	}

	/**
	 * Certifier callbacks: 1 sends the result as "AXISENCA" (kind -127), 2 and 3 post the result
	 * as message 5 with arg1 0 or 1, and 4 posts message 7.
	 */
	@Override
	public void OnCertify(int msgId, Object result, int length, int endPoint) {
		switch (msgId) {
		case 1:
			if (result != null) {
				Log.d("axis", "axisenca call");
				sendPacketEx(-127, 0, 0, "AXISENCA",
						(byte[]) result, length, 0, null, endPoint);
			}
			break;
		case 2:
			if (result != null)
				postMessage(5, result, 0, 0);
			break;
		case 3:
			if (result != null)
				postMessage(5, result, 1, 0);
			break;
		case 4:
			postMessage(7, null, 0, 0);
			break;
		}
	}

	/**
	 * Before Gingerbread this returns false; otherwise it tests the screen size bits for
	 * extra-large.
	 */
	public static boolean isLargeScreen(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			return false;
		Configuration conf = context.getResources().getConfiguration();
		return (conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Message 65 with arg1 1 while waiting for the sign-on reply and 0 when it arrives.
	 */
	public void setLoginWait(boolean connecting) {
		postMessage(65, null, connecting ? 1 : 0, 0);
	}
}
