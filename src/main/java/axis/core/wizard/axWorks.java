/*
 * A FrameLayout that hosts one active work window. It places itself by layout margins taken from a
 * rectangle and loads a form through a FormHandler chosen by mode. It then passes streams, pushes,
 * messages and properties on to that handler. Most forwarding methods return early unless a
 * handler exists and FLAG_ATTACHED is set, so attach must succeed first. A ReentrantLock guards
 * attach, reset, stream reassembly, pushes, messages and invoke, while a window with
 * FLAG_DELEGATED defers layout and wait state to the root found by following owner links.
 */
package axis.core.wizard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import axis.common.AxisPush;
import axis.common.AxisStream;
import axis.common.util.axMisc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 액티브 작업을 정의하는 class
 * 
 */

public class axWorks extends FrameLayout {
	public static final int FLAG_BLOCKED    = 0x01; // 쉬고 있는 중
	public static final int FLAG_DELEGATED  = 0x02; // 오너 창에 위임된 작업
	public static final int FLAG_ATTACHED   = 0x04; // 부착된 상태
	public static final int FLAG_STREAM_END = 0x08; // 스트림 버퍼를 비워야 한다.
	public static final int FLAG_RTS_OFF    = 0x10; // RTS 가 OFF 되어 있다.
	
	public interface FormHandler {
		public boolean attachForm(String alt);
		public void invoke(int evt, String arg);
		public void onStream(AxisStream stop, byte[] data, int len, int id);
		public void onPushes(String sid, ArrayList<AxisPush> sids, AxisPush alt);
		public void onMessage(String msg);
		public void sendEvent(String evt, String val, int mode);
		public void sendCommand(String msg);
		public void setWaiting(int cid, boolean bWait);
		public void setProperty(String key, String val);
		public Object getProperty(String key);
		public void reset(boolean dest);
		public void close();
		public void setSuspended(boolean bSuspend);
		public String getFormName();
	}
	
	public axWizard wizard; // 모체
	public String   formName;
	public int      windowId;
	public int      flags;
	private int	    formType;
	private Lock	lock;	       	// critical section
	/**
	 * While a stream is being assembled, this holds a 24-byte header followed by every body byte
	 * received so far; bufferLength counts both.
	 */
	public  byte[]  streamBuffer;
	public  int     bufferLength; //  스트림이 있는 길이
	protected Rect  bounds;			// 소스디바이스 기준의 좌표/폭/끝
	public	Point	origin;			// 왼쪽 탑 모니터 좌표계

	private   FormHandler handler;
	private   axWorks  owner;
	/**
	 * Number of invoke calls currently inside the handler on this instance; reset sets it back to
	 * 0.
	 */
	private   int      lockDepth;

   /**
	* 화면이 없는 액티브 작업 생성자
	* @param base 화면이 부착될 액티비티
	*/
	public axWorks(Context base) {
		// Leaves wizard, bounds, origin and owner unset; bounds and origin come only from the
		// other constructor or setRect(Rect), and wizard only from the other constructor.
		super(base);
		handler = null;
		formName = null;
		streamBuffer = null;
		bufferLength = 0;
		lockDepth = 0;
		flags = 0;
		lock  = new ReentrantLock();
	}
   /**
	* 새 창을 만든다.
	* @param base 화면이 부착될 위저드
	* @param wxRect 새창의 좌표/폭길이
	* @param windowId 창 아이디
	*/
	public axWorks(axWizard base, Rect wxRect, int windowId) {
		super(base.getContext());
		handler = null;
		formName = null;
		wizard = base;
		streamBuffer = null;
		bufferLength = 0;
		// RECT(아웃 스크린 좌표 기준임) 를 바운드에 적용 시키는 부분
		bounds = new Rect(0, 0, wxRect.width(), wxRect.height());
		origin = new Point(wxRect.left, wxRect.top);
		this.windowId = windowId;
		lock  = new ReentrantLock();

		flags = 0;
		owner = null;
		lockDepth = 0;

		// Example: wxRect (100,50)-(400,250) gives bounds 0,0,300,200, origin (100,50), and a
		// 300x200 layout with left margin 100 and top margin 50.
		LayoutParams lp = new LayoutParams(wxRect.width(), wxRect.height());
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.setMargins(wxRect.left, wxRect.top, 0, 0);
		this.setLayoutParams(lp);
	}
	
	public void setRect(Rect wxRect, boolean gravity) {
		// A delegated window moves its root instead of itself, passing along the same Rect and
		// gravity flag.
		if((flags & FLAG_DELEGATED) != 0) {
			this.getRoot().setRect(wxRect, gravity);
			return;
		}

		LayoutParams lp = new LayoutParams(bounds.width(), bounds.height());
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		// With gravity set, positive top and left become negative offsets, and a positive bottom
		// or right then replaces top or left; without it, the window is placed at the given top and
		// left. The size always comes from bounds.
		if(gravity) {
			// Example with gravity: top 10, left 5, bottom 0, right 0 gives margins left -5 and
			// top -10; with bottom 20 the top margin becomes 20 instead. The caller's Rect is
			// changed in place.
			if(wxRect.top > 0)
				wxRect.top = -wxRect.top;
			if(wxRect.left > 0)
				wxRect.left = -wxRect.left;
			if(wxRect.bottom > 0)
				wxRect.top = wxRect.bottom;
			if(wxRect.right > 0)
				wxRect.left = wxRect.right;
			lp.setMargins(wxRect.left, wxRect.top, 0, 0);
		}
		else
			lp.setMargins(wxRect.left, wxRect.top, 0, 0);
		this.setLayoutParams(lp);
	}

	public void setRect(Rect wxRect) {
		// Unlike the two-argument form, this replaces bounds and origin, so the size later used by
		// setRect(Rect, boolean) comes from here.
		bounds = null;
		origin = null;

		bounds = new Rect(0, 0, wxRect.width(), wxRect.height());
		origin = new Point(wxRect.left, wxRect.top);

		LayoutParams lp = new LayoutParams(wxRect.width(), wxRect.height());
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.setMargins(wxRect.left, wxRect.top, 0, 0);
		this.setLayoutParams(lp);
	}

	public void reset(boolean dest) {
		// With dest false the method unlocks once at the end, which keeps any outer hold taken by
		// attach in place, since the lock is reentrant.
		lock.lock();
		flags = 0;
		lockDepth = 0;
		if(dest) {
			if(handler != null) {
				handler.close();
				handler.reset(dest);
				if(dest)
					handler  = null;
			}
		}

		formName = null;
		removeAllViews();
		// With dest true the handler is closed, reset and dropped, and the lock is discarded while
		// still held, so the instance must not be locked or used afterwards.
		if(dest)
			lock = null;
		else
			lock.unlock();
	}
	
	public boolean attach(String fileName, int mode) {
		// Returns false at once while FLAG_BLOCKED is set, without taking the lock.
		if( (flags & FLAG_BLOCKED) != 0)
			return false;

		boolean bSuccess = false;
		lock.lock();
		// A form that is already loaded is cleared first. The old handler is fully reset only when
		// the new mode differs from formType, so the same handler is kept for the same mode.
		if(formName != null) {
			this.reset(false);
			if(handler != null) {
				handler.close();
				handler.reset(formType != mode);
			}
		}
		if(formType != mode) {
			if(handler != null)
				handler = null;
			// Mode 1 builds a WizardManager and mode 2 an axCustom; any other new mode releases
			// the lock and fails.
			switch(mode) {
				case 0:
					lock.unlock();
					return false;
				case 1:
					handler = new WizardManager(this);
					break;
				case 2:
					handler = new axCustom(this);
					break;
				default:
					lock.unlock();
					return false;
			}
		}

		formType = mode;
		formName = new String(fileName);
		// On failure formName is cleared again and FLAG_ATTACHED stays unset, so the guarded
		// methods keep ignoring calls.
		if(handler.attachForm(fileName)) {
			flags |= FLAG_ATTACHED;
			bSuccess = true;
		}
		else
			formName = null;
		lock.unlock();
		return bSuccess;
	}

	public void receiveStream(AxisStream stop, byte[] data, int len, int from, int id) {
		lock.lock();
		// The first chunk also copies the 24 bytes just before from in data as the header, so from
		// must be at least 24.
		if(bufferLength > 0) {
			byte[] tmp = streamBuffer;
			// A later chunk grows the buffer by len and copies the earlier bytes over; for
			// example, 124 bytes held plus a 50-byte chunk give a 175-byte array and bufferLength
			// 174.
			streamBuffer = new byte[bufferLength + len + 1];
			axMisc.copyMemory(streamBuffer, 0, tmp, 0, bufferLength);
		}
		else {
			bufferLength = 24;
			streamBuffer = new byte[bufferLength + len + 1];
			axMisc.copyMemory(streamBuffer, 0, data, from - 24, 24);
		}
		axMisc.copyMemory(streamBuffer, bufferLength, data, from, len);
		bufferLength += len;

		// A clear bit 0x08 in stop.stat marks the last chunk. The header is then parsed into stop
		// and stripped, and only the body goes to the handler; one 100-byte chunk leaves
		// bufferLength 100. Resetting the buffer lets the next stream start fresh.
		if((stop.stat & FLAG_STREAM_END) == 0) {
			stop.constructAxisH(streamBuffer, 0);
			bufferLength -= 24;
			// 24바이트 헤더를 걷어내고 본문을 버퍼 앞으로 당긴다.
			ByteBuffer.wrap(streamBuffer, 24, bufferLength).get(streamBuffer, 0, bufferLength);
			handler.onStream(stop, streamBuffer, bufferLength, id);
			streamBuffer = null;
			bufferLength = 0;
		}
		lock.unlock();
	}

	public void sendPushes(String sid, ArrayList<AxisPush> items, AxisPush alt) {
		if( handler == null)
			return;
		if( (flags & FLAG_ATTACHED) == 0)
			return;

		// Pushes and messages run under the lock, so they cannot interleave with stream delivery
		// or attach on another thread.
		lock.lock();
		handler.onPushes(sid, items, alt);
		lock.unlock();
	}

	public void dispatchEvent(String msg) {
		if( handler == null)
			return;
		if( (flags & FLAG_ATTACHED) == 0)
			return;

		lock.lock();
		handler.onMessage(msg);
		lock.unlock();
	}

	public void forwardCall(int cmd, String msg, int mode, boolean indirect) {
		wizard.sendControl(windowId, cmd, msg, mode, indirect);
	}

	public boolean sendBytes(byte[] bytes, int len, int timeout, boolean direct) {
		return wizard.sendRaw(bytes, len, timeout, direct);
	}

	public void sendCommand(String arg) {
		wizard.postMessage(33, arg, windowId, 0);
	}

	public void setWait(boolean flag) {
		if((flags & FLAG_DELEGATED) != 0) { // 자식창일때 RTS 를 오너에게 보낸다.
			final axWorks root = this.getRoot();
			// The root is used only while the wizard still contains it; otherwise the wait change
			// is dropped.
			if((root != null) && wizard.containsWorks(root))
				root.setWait(windowId, flag);
			return;
		}
		// A root window posts message 64 with 1 or 0 for the flag.
		wizard.postMessage(64, null, flag ? 1 : 0, 0);
	}

	public void setWait(int cid, boolean flag) {
		if(handler != null)
			handler.setWaiting(cid, flag);
	}

	public void setProperty(String key, String val) {
		if( handler == null)
			return;
		if( (flags & FLAG_ATTACHED) == 0)
			return;

		handler.setProperty(key, val);
	}

	public Object getProperty(String value) {
		if( handler == null)
			return null;
		if( (flags & FLAG_ATTACHED) == 0)
			return null;

		return handler.getProperty(value);
	}

	/**
	 * The lock is reentrant, so a handler that calls invoke again on the same thread just
	 * deepens lockDepth and each exit releases its own hold.
	 */
	public void invoke(int cmd, String msg) {
		lock.lock();
		lockDepth++;
		handler.invoke(cmd, msg);
		lockDepth--;
		lock.unlock();
	}

	public void sendEvent(String dir, String optMsg) {
		if( handler == null)
			return;
		if( (flags & FLAG_ATTACHED) == 0)
			return;

		handler.sendEvent(dir, optMsg, 0);
	}

	public void setOwner(axWorks alt) {	owner = alt; }
	/**
	 * Follows owner links up to the first window without FLAG_DELEGATED; returns null if a
	 * delegated window in the chain has no owner.
	 */
	public axWorks getRoot() {
		if((flags & FLAG_DELEGATED) == 0)
			return this;

		if(owner != null) {
			if((owner.flags & FLAG_DELEGATED) == 0)
				return owner;
			// ...recurse
			return owner.getRoot();
		}
		return null;
	}

	public String getFormName() {
		if( handler == null)
			return null;
		if( (flags & FLAG_ATTACHED) == 0)
			return null;

		return handler.getFormName();
	}

	public void setRtsOn(boolean bOn) {
		if(bOn) {
			flags &= ~ axWorks.FLAG_RTS_OFF;
		}
		else {
			flags |= axWorks.FLAG_RTS_OFF;
			// Turning RTS off also asks a WizardManager handler to refresh its top; turning it on
			// only clears the flag.
			if(handler instanceof WizardManager)
				((WizardManager) handler).refreshTop();
		}
	}

	public void setSuspended(boolean bSuspend) {
		if(this.handler != null) {
			this.handler.setSuspended(false);
		}
	}
}
