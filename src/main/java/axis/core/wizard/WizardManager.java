/*
 * Manages one window's tree of nested form views for an axWorks owner, keyed by nest level.
 * loadForm parses forms into views. Requests from the views are packed, each behind a 24-byte
 * header, into one shared buffer and sent through the owner. Incoming stream messages are routed
 * back to a view either by its level or by a slot number recorded in slotKeys. A successful send
 * raises the view's pendingState and turns the owner's wait on; replies, resets and released wait
 * codes lower it again through updateWaitState. Value changes are broadcast across views and to
 * attached child works.
 */
package axis.core.wizard;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import axis.common.AxisPush;
import axis.common.AxisStream;
import axis.common.fmProperties;
import axis.common.util.axMisc;
import axis.core.view.axParser;
import axis.core.view.axView;
import axis.form.define.AxisForm;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WizardManager implements axWorks.FormHandler {
	/**
	 * Count of nest levels handed out so far; loops from 0 to viewCount-1 use views.get and skip
	 * levels that have no view.
	 */
	private int viewCount;
	/**
	 * Views keyed by nest level, with the root form at level 0.
	 */
	private SparseArray<axView> views;
	/**
	 * Maps a slot number (0 to 254) to a colon-separated key; for a kind-38 reply the key's fields
	 * are read as view level, channel and form id.
	 */
	private SparseArray<String> slotKeys;
	private SparseArray<axWorks> children;
	/**
	 * Codes held through setWaiting(true); while any remain, updateWaitState keeps the wait on,
	 * except after a bulk clear that found pending requests.
	 */
	private SparseIntArray enabledKeys;
	private axParser parser;
	/**
	 * Outgoing packets are packed here back to back; bufferPos marks the end of the bytes written
	 * so far.
	 */
	private byte[] buffer;
	private int bufferPos;

	private static final int BUF_SIZE = 16384;

	public axWorks owner;

	/**
	 * The parser is built from the owner's context, so the owner must be non-null and already have
	 * a context.
	 */
	public WizardManager(axWorks owner) {
		this.owner = owner;
		views = new SparseArray<axView>();
		slotKeys = new SparseArray<String>();
		children = new SparseArray<axWorks>();
		enabledKeys = new SparseIntArray();
		parser = new axParser(this.owner.getContext());
		buffer = null;
		bufferPos = 0;
		viewCount = 0;
	}

	@Override
	public void reset(boolean permanent) {
		updateWaitState(null, true);
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			view.release(true);
		}
		views.clear();
		viewCount = 0;
		slotKeys.clear();
		children.clear();
		enabledKeys.clear();
		if (permanent) {
			parser = null;
			buffer = null;
			bufferPos = 0;
			children = null;
			enabledKeys = null;
		}
	}

	@Override
	public boolean attachForm(String formName) {
		// The root view covers the owner's bounds from the origin. Level -1 lets loadForm assign
		// the level, and a failed parse leaves nothing registered.
		axView rootView = new axView(this, new Rect(0, 0, owner.bounds.width(), owner.bounds.height()));
		fmProperties props = loadForm(rootView, formName, -1);
		if (props == null) {
			rootView.release(true);
			return false;
		}
		rootView.loadForm(props);
		// Bit 8 is held while the tree starts, so invoke skips its own refreshTree during this
		// one.
		owner.flags |= 8;
		refreshTree(rootView);
		owner.flags &= ~8;
		owner.addView(rootView.getContentView());
		return true;
	}

	/**
	 * Parses the form and, only on success, stores the view at nestLevel, replacing any view
	 * already there. For -1 the level is one past the highest existing level, or viewCount (then
	 * incremented) when it reaches viewCount. Example: with no views the max is 0, and 1 >= 0
	 * gives level 0 and viewCount 1; the next call finds max 0, and 1 >= 1 gives level 1 and
	 * viewCount 2.
	 */
	public fmProperties loadForm(axView view, String formName, int nestLevel) {
		fmProperties props;
		try {
			props = parser.readMap(owner.wizard.basePath, formName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (props == null)
			return null;
		if (nestLevel == -1) {
			int maxLevel = 0;
			for (int i = 0; i < views.size(); i++) {
				axView other = views.valueAt(i);
				if (maxLevel < other.nestLevel)
					maxLevel = other.nestLevel;
			}
			nestLevel = maxLevel + 1;
			if (nestLevel >= viewCount)
				nestLevel = viewCount++;
		}
		view.nestLevel = nestLevel;
		views.put(nestLevel, view);
		return props;
	}

	private void clearBuffer(byte[] buf) {
	}

	@Override
	public void sendCommand(String cmd) {
	}

	@Override
	public void onStream(AxisStream msg, byte[] body, int bodyLen, int connIdx) {
		AxisStream.axAux auxInfo = null;
		String notice = "";
		boolean flag = true;
		axView target = null;
		// a 10-byte notice header and its text precede the body
		if ((msg.stat & ~0x7f) != 0) {
			// A stat bit above 0x7f marks an aux header at offset 0; the low byte of its datL is
			// the notice length.
			auxInfo = new AxisStream.axAux(body, 0);
			bodyLen -= 10;
			int noticeLen = auxInfo.datL & 0xFF;
			if (bodyLen <= 0)
				return;
			bodyLen -= noticeLen;
			if (bodyLen < 0)
				return;
			notice = axMisc.getString(body, 10, noticeLen);
			// Moves the real body to offset 0 for the handlers below. Example: bodyLen 100 and
			// noticeLen 5 leave 85 bytes, copied from offset 15 to offset 0.
			ByteBuffer.wrap(body, 10 + noticeLen, bodyLen).get(body, 0, bodyLen);
		}
		// Kinds 32 and 34 address a view by level in unit, as buildRequest sets it. Kind 38 uses
		// unit as a slot. -103 only runs the notice and wait handling, and any other kind returns
		// at once.
		switch (msg.msgK) {
		case -103:
			break;
		case 32:
		case 34:
			target = views.get(msg.unit);
			if (target != null) {
				String trCode = axMisc.getString(msg.trxC, 0, 8);
				String key = target.receiveData(trCode, body, bodyLen, msg.trxS & 0xff);
				if (key == null)
					key = trCode;
				// The count is lowered here and flag is cleared, so the final updateWaitState does
				// not lower it a second time.
				target.pendingState--;
				// Firing the event is posted to the UI handler rather than run on this thread.
				owner.wizard.uiHandler.post(new ViewPostTask(this, target, key, connIdx));
				// The timer key has the same "1:slot:code" form that buildRequest returns when it
				// starts the timer.
				target.cancelTimer(String.format("1:%d:%s", msg.trxS, key));
				flag = false;
			}
			break;
		case 38: {
			// The slot's key gives the view level, the channel and the form id; a missing or short
			// key drops the message.
			String[] parts = getSlotParts(msg.unit & 0xFF);
			if (parts == null || parts.length < 3)
				return;
			int sourceLevel = Integer.parseInt(parts[0]);
			target = views.get(sourceLevel);
			if (target == null)
				break;
			AxisForm form = (AxisForm) target.getObject(parts[2]);
			// Data goes to the named form object if the view has one, otherwise to the view's
			// formInterface, and then the matching "0:channel:id" timer is cancelled.
			if (form != null)
				form.setData(body, bodyLen, Integer.parseInt(parts[1]));
			else
				target.formInterface.onStream(body, bodyLen, Integer.parseInt(parts[1]));
			int ch = Integer.parseInt(parts[1]);
			target.cancelTimer(String.format("0:%d:%s", ch, parts[2]));
			updateWaitState(target, true);
			// Returns before the notice handling below, so a notice on a kind-38 message is not
			// shown.
			return;
		}
		default:
			return;
		}
		// A notice of aux type 49 is offered first to the target view's guide text. Any other
		// type, a missing target or a refusal sends it to the wizard's guide.
		if ((msg.stat & ~0x7f) != 0
				&& (auxInfo.type != 49 || target == null || !target.setGuideText(notice, -1L))) {
			owner.wizard.setGuide(auxInfo.type, notice);
		}
		// For -103, or for a 32/34 reply with no matching view, target is null and flag is true,
		// so every view's pending count is zeroed.
		updateWaitState(target, flag);
	}

	@Override
	public void onPushes(String formId, ArrayList<AxisPush> pushes, AxisPush primary) {
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			view.pushToForms(formId, pushes, primary);
		}
	}

	@Override
	public void onMessage(String msg) {
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			view.notifyNotice(msg);
		}
	}

	@Override
	public void sendEvent(String event, String eventData, int valuePosition) {
		int tabPos = event.indexOf('\t');
		if (tabPos == -1)
			return;
		boolean hasHandler = eventData != null && eventData.length() > 0;
		String evlue = event.substring(tabPos + 1);
		String evid = event.substring(0, tabPos);
		String funcName = "";
		String script = "";
		if (hasHandler) {
			int handlerTab = eventData.indexOf('\t');
			if (handlerTab != -1) {
				funcName = eventData.substring(0, handlerTab);
				script = String.format("%s(\"%s\")", funcName,
						eventData.substring(handlerTab + 1));
			} else {
				funcName = eventData;
				script = String.format("%s()", funcName);
			}
		}
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			if (view == null)
				continue;
			AxisForm form = (AxisForm) view.getObject(evid);
			if (form != null)
				form.setData(evlue, true);
			else
				continue;
			if (hasHandler && view.hasFunction(funcName))
				view.evalScript(script);
		}
	}

	@Override
	public void close() {
		// Nothing happens when no view is loaded; otherwise channels are flushed from the level-0
		// view with clearing on.
		if (views.size() <= 0)
			return;
		axView rootView = views.get(0);
		flushView(rootView, true);
	}

	/**
	 * For a top-level view, every channel used by any view is forwarded once, with level -1 and an
	 * empty list, and clear also empties slotKeys. Otherwise only the channels of this view and
	 * its descendants are sent, each with its member keys joined as chars: members 65 and 66 on
	 * channel 3 give "AB".
	 */
	private void flushView(axView view, boolean clear) {
		if (view.isTopLevel()) {
			SparseIntArray all = new SparseIntArray();
			int size = views.size();
			for (int j = 0, i = 0; j < size; j++) {
				if (views.get(j) == null) {
					// keep scanning until every stored view has been seen
					size++;
					continue;
				}
				axView sub = views.get(j);
				for (i = 0; i < sub.channelMaps.size(); i++) {
					int key = Integer.valueOf(sub.channelMaps.keyAt(i));
					all.put(key, key);
				}
			}
			for (int k = 0; k < all.size(); k++) {
				owner.forwardCall(-1, "", all.keyAt(k), clear);
			}
			if (clear)
				slotKeys.clear();
			all.clear();
			return;
		}
		SparseArray<Object> remove = new SparseArray<Object>();
		collectKeys(view, remove);
		for (int k = 0; k < remove.size(); k++) {
			StringBuilder sb = new StringBuilder();
			SparseIntArray valList = (SparseIntArray) remove.valueAt(k);
			for (int v = 0; v < valList.size(); v++) {
				sb.append((char) valList.keyAt(v));
			}
			if (sb.length() > 0) {
				owner.forwardCall(view.nestLevel, sb.toString(),
						remove.keyAt(k), clear);
			}
		}
		remove.clear();
	}

	/**
	 * Merges each channel's member set into remove, keyed by channel, so a channel shared by a
	 * parent and a child is forwarded once. Slots whose level field names this view are dropped.
	 * Children that are not top-level and whose parentIndex is this level are then visited
	 * recursively.
	 */
	private void collectKeys(axView view, SparseArray<Object> remove) {
		for (int i = 0; i < view.channelMaps.size(); i++) {
			SparseIntArray existing = (SparseIntArray) remove.get(view.channelMaps.keyAt(i));
			SparseIntArray src = (SparseIntArray) view.channelMaps.valueAt(i);
			if (existing == null)
				existing = new SparseIntArray();
			for (int j = 0; j < src.size(); j++) {
				int v = src.keyAt(j);
				existing.put(v, v);
			}
			remove.put(view.channelMaps.keyAt(i), existing);
		}
		for (int idx = 0; idx < slotKeys.size(); idx++) {
			int slot = slotKeys.keyAt(idx);
			if (this.getSlotView(slot) == view.nestLevel) {
				slotKeys.remove(slot);
				idx--; // the next key has moved into this index
			}
		}
		for (int i = 0; i < viewCount; i++) {
			axView child = views.get(i);
			if (child != null
					&& !child.isTopLevel()
					&& child.parentIndex == view.nestLevel) {
				collectKeys(child, remove);
			}
		}
	}

	/**
	 * Type 0 goes to the owner as a command. Any other type is wrapped in a Message (what 139,
	 * window id, type) and passed directly to the wizard's eventHandler. The result is always
	 * true.
	 */
	public boolean dispatchEvent(int eventType, String eventData) {
		if (eventType == 0) {
			owner.sendCommand(eventData);
		} else {
			Message msg = new Message();
			msg.what = 139;
			msg.obj = eventData;
			msg.arg1 = owner.windowId;
			msg.arg2 = eventType;
			owner.wizard.eventHandler.onEvent(msg);
		}
		return true;
	}

	/**
	 * Works depth-first: each descendant of parentLevel is released and its level written at
	 * ids[cnt]. The returned count is one past the last entry written.
	 */
	private int collectChildIds(int[] ids, int cnt, int parentLevel) {
		for (int i = 0; i < views.size(); i++) {
			axView child = views.valueAt(i);
			if (child.parentIndex == parentLevel) {
				ids[cnt] = child.nestLevel;
				child.release(true);
				cnt = collectChildIds(ids, cnt + 1, child.nestLevel);
			}
		}
		return cnt;
	}

	@Override
	public void invoke(int value, String url) {
		axView target = views.get(value);
		if (target == null)
			return;
		flushView(target, true);
		int[] ids = new int[views.size()];
		int cnt = collectChildIds(ids, 0, value);
		for (int i = 0; i < cnt; i++)
			views.remove(ids[i]);
		int top = target.formDef.m_topOffset;
		int left = target.formDef.m_leftOffset;
		target.release(false);
		fmProperties props = loadForm(target, url, value);
		if (props != null) {
			props.m_leftOffset = left;
			props.m_topOffset = top;
			target.loadForm(props);
			if ((owner.flags & 8) == 0)
				refreshTree(target);
		} else {
			target.release(true);
			views.remove(value);
		}
	}

	public void handleSend(boolean sendAll, axView source, String trCode, int value) {
		if (sendAll)
			sendBuffer(value);
		else
			sendViewText(source, trCode, value);
	}

	/**
	 * Sends one combined packet for every idle view that has a request, and nothing if a top-level
	 * view refuses sendData. Timers start and views are marked busy only after the owner accepts
	 * the bytes.
	 */
	public boolean sendBuffer(int value) {
		if (!allViewsReady(value))
			return false;
		HashMap<axView, String> sendKeys = new HashMap<axView, String>();
		bufferPos = 0;
		clearBuffer(buffer);
		// Each send gets a fresh buffer; buildRequest writes into it at bufferPos.
		buffer = new byte[BUF_SIZE];
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			if (view == null || view.sending)
				continue;
			String key = buildRequest(view, null, value);
			if (key != null)
				sendKeys.put(view, key);
		}
		if (bufferPos > 0 && owner.sendBytes(buffer, bufferPos, value, true)) {

			for (Map.Entry<axView, String> entry : sendKeys.entrySet()) {
				axView key = entry.getKey();
				if (owner.wizard.timeoutMs > 0)
					key.startTimer(entry.getValue());
				markBusy(key);
			}
			sendKeys.clear();
			clearBuffer(buffer);
			return true;
		} else {
			sendKeys.clear();
			clearBuffer(buffer);
			return false;
		}
	}

	/**
	 * Like sendBuffer, but for one view with an explicit trCode, and the view's own sendData must
	 * accept it first.
	 */
	public boolean sendViewText(axView view, String trCode, int value) {
		if (!view.sendData(trCode, value))
			return false;
		bufferPos = 0;
		clearBuffer(buffer);
		buffer = new byte[BUF_SIZE];
		String timerKey = buildRequest(view, trCode, value);
		if (bufferPos > 0 && owner.sendBytes(buffer, bufferPos, value, true)) {
			if (timerKey != null && owner.wizard.timeoutMs > 0) {
				Log.d("axis", "set timeout " + owner.windowId + " text " + timerKey);
				view.startTimer(timerKey);
			}
			markBusy(view);
			clearBuffer(buffer);
			return true;
		} else {
			clearBuffer(buffer);
			return false;
		}
	}

	/**
	 * Only a top-level view that refuses sendData blocks the send; refusals by nested views are
	 * ignored.
	 */
	private boolean allViewsReady(int value) {
		for (int i = 0; i < viewCount; i++) {
			axView view = views.get(i);
			if (view != null
					&& !view.sendData(null, value)
					&& view.isTopLevel())
				return false;
		}
		return true;
	}

	/**
	 * Appends one request at bufferPos: 24 header bytes, then the packed body. After packing, a
	 * copy with a preliminary header is logged. Certification (trFlags bits 0-1) and then
	 * encryption (bit 0x10) may rewrite the body in place, unless wizard flag 32 or 16 is set for
	 * value. Only after that are the slot and final length set and the header written. Returns
	 * null, with bufferPos unchanged, when there is no code or no body, or when either step fails.
	 */
	private String buildRequest(axView view, String trCode, int value) {
		String code;
		if (trCode != null && trCode.length() > 0) {
			code = trCode;
		} else {
			code = view.getTrCode();
			if (code == null || code.length() <= 0)
				return null;
		}
		AxisStream header = new AxisStream();
		byte[] headBuf = new byte[24];
		axMisc.fillMemory(headBuf, 0, 24, (byte)0);
		header.msgK = 32;
		header.winK = (byte)owner.windowId;
		header.unit = (byte)view.nestLevel;
		// Kind 3 changes the message kind to 34 and kind 2 sets aux bits 0x30; other kinds keep
		// kind 32.
		switch (view.getTrKind(code)) {
		case 3:
			header.msgK = 34;
			break;
		case 2:
			header.auxs |= 0x30;
			break;
		}
		if ((owner.flags & 0x10) != 0)
			header.auxs |= 4;
		String trx = view.getTrName(code);
		// Names have fixed widths: 8 bytes for the transaction and 4 for the service.
		axMisc.copyMemory(header.trxC, 0, axMisc.getBytes(trx), 0, 8);
		String svcName = getServiceName();
		if (svcName != null && svcName.length() > 0)
			axMisc.copyMemory(header.svcN, 0, axMisc.getBytes(svcName), 0, 4);
		// the body is packed behind room left for the 24-byte header
		int bodyLen = view.packFormData(code, buffer, bufferPos + 24);
		if (bodyLen == 0)
			return null;
		int totalLen = bodyLen + 24;
		byte[] packet = new byte[totalLen];
		header.makeAxisH(headBuf);
		axMisc.copyMemory(packet, 0, headBuf, 0, 24);
		axMisc.copyMemory(packet, 24, buffer, bufferPos + 24, bodyLen);
		owner.wizard.logPacket(0, packet, totalLen, value);
		int trFlags = view.getTrFlags(code);
		if (!owner.wizard.hasFlag(value, (byte)32) && (trFlags & 0x03) != 0) {
			bodyLen = owner.wizard.certifyProcess(buffer, bufferPos + 24, bodyLen, trFlags);
			if (bodyLen < 0)
				return null;
			header.auxs |= 8;
		}
		if (!owner.wizard.hasFlag(value, (byte)16) && (trFlags & 0x10) != 0) {
			bodyLen = owner.wizard.cryptData(value, true, buffer, bufferPos + 24, bodyLen);
			if (bodyLen == 0)
				return null;
			header.stat |= 2;
		}
		header.trxS = (byte)view.allocateSlot(code);
		header.datL = bodyLen;
		header.makeAxisH(headBuf);
		axMisc.copyMemory(buffer, bufferPos, headBuf, 0, 24);
		// Example: bufferPos 0 and a final body of 100 bytes put the header at 0-23 and the body
		// at 24-123, leaving bufferPos at 124 for the next view.
		bufferPos += 24 + bodyLen;
		view.addChannelMember(view.nestLevel, value);
		// This key matches the one onStream cancels when the reply arrives.
		return String.format("1:%d:%s", header.trxS, code);
	}

	public Object getViewOrRoot(int level, boolean useIt) {
		// With useIt set, the level-0 view is returned whatever level is passed.
		if (useIt) {
			return views.get(0);
		}
		return views.get(level);
	}

	/**
	 * Starts parentView, then recurses into views whose parentIndex is its level; level 0 is
	 * skipped, so the root is never revisited as a child.
	 */
	private void refreshTree(axView parentView) {
		parentView.ensureStarted();
		for (int i = 0; i < viewCount; i++) {
			axView child = views.get(i);
			if (child == null
					|| child.nestLevel == 0
					|| child.parentIndex != parentView.nestLevel)
				continue;
			refreshTree(child);
		}
	}

	/**
	 * Moves focus through nested views. Each failed lookup or move to a parent uses one try, and
	 * viewCount caps the tries. Any other result, such as 0, ends the loop.
	 */
	public void dispatchToView(axView startView, int componentId) {
		axView cur = startView;
		int retryCnt = 0;
		while (retryCnt < viewCount) {
			int action = cur.findFocusIndex(componentId);
			switch (action) {
			case 1:
				axView target = cur.findViewByFormIndex(componentId);
				if (target == null) {
					componentId++;
					retryCnt++;
					break;
				}
				// A target whose content is shown restarts the search at index 0 of that view.
				if (target.isContentShown())
					componentId = 0;
				cur = target;
				break;
			case 2:
				retryCnt++;
				cur = this.resolveTarget(cur, componentId);
				break;
			default:
				retryCnt = viewCount;
				break;
			}
		}
		// Focus lands in whichever view the loop ended on, at the last componentId.
		cur.focusFormByIndex(componentId);
	}

	/**
	 * A top-level view is returned as it is. Otherwise its parent is returned, after the parent's
	 * findFormIndexOfView has been called with the child.
	 */
	private axView resolveTarget(axView startView, int componentId) {
		if (startView.isTopLevel())
			return startView;
		axView target = (axView) startView.resolveParent(false);
		target.findFormIndexOfView(startView);
		return target;
	}

	/**
	 * With a null view only the owner's wait is turned on; pendingState and flag bit 1 change only
	 * when a real view is given.
	 */
	public void markBusy(axView view) {
		if (view != null) {
			view.pendingState++;
			owner.flags |= 1;
		}
		owner.setWait(true);
	}

	/**
	 * With a view, its count is lowered if decrement is set, and the wait clears only when no view
	 * has pending requests and no wait code is held. With null and decrement, all counts are
	 * summed and zeroed: a non-zero sum clears the wait even while codes are held, and a zero sum
	 * changes nothing. With null and no decrement, the wait clears once no codes are held.
	 */
	public void updateWaitState(axView view, boolean decrement) {
		boolean waiting = false;
		if (view != null) {
			if (decrement) {
				view.pendingState--;
			}
			for (int i = 0; i < viewCount; i++) {
				axView child = views.get(i);
				if (child != null && child.pendingState > 0) {
					return;
				}
			}
		} else if (!decrement) {
		} else {
			int total = 0;
			for (int i = 0; i < viewCount; i++) {
				axView child = views.get(i);
				if (child != null) {
					total += child.pendingState;
					child.pendingState = 0;
				}
			}
			if (total != 0)
				waiting = true;
			else
				return;
		}
		if (!waiting && enabledKeys != null && enabledKeys.size() > 0)
			return;
		owner.flags &= ~1;
		owner.setWait(false);
	}

	@Override
	public void setProperty(String key, String property) {
		String script = String.format("%s(\"%s\")", key, property);
		for (int i = 0; i < views.size(); i++) {
			axView view = views.valueAt(i);
			if (view.hasFunction(key))
				view.evalScript(script);
		}
	}

	@Override
	public Object getProperty(String name) {
		axView target = views.get(0);
		String[] parts = name.split("\\.");
		if (parts.length <= 0) {
			return (AxisForm) target.getObject(name);
		}
		for (int i = 0; i < parts.length; i++) {
			Object obj = target.getObject(parts[i]);
			if (obj instanceof AxisForm) {
				return (AxisForm) obj;
			}
			target = target.getSubView(parts[i]);
			if (target == null)
				return null;
		}
		return null;
	}

	/**
	 * Scans slots from 254 downward: the first empty slot found is claimed for the key, and a slot
	 * holding the same key is reused if it is reached first. Returns -1 when all 255 slots hold
	 * other keys.
	 */
	public int findSlot(int msgK, int unit, String trxC) {
		String k = String.format("%d:%d:%s", msgK, unit, trxC);
		int val = 0xFE;
		while (val >= 0) {
			String cmpK = slotKeys.get(val);
			if (cmpK == null) {
				slotKeys.put(val, k);
				return val;
			}
			if (cmpK.compareTo(k) == 0)
				return val;
			val--;
		}
		return -1;
	}

	/**
	 * Read-only counterpart of findSlot: it skips empty slots and returns the matching slot, or
	 * -1.
	 */
	public int lookupSlot(int msgK, int unit, String trxC) {
		String k = String.format("%d:%d:%s", msgK, unit, trxC);
		int val = 0xFE;
		while (val >= 0) {
			String cmpK = slotKeys.get(val);
			if (cmpK == null) {
				val--;
				continue;
			}
			if (cmpK.compareTo(k) == 0)
				return val;
			val--;
		}
		return -1;
	}

	private String[] getSlotParts(int slot) {
		String key = slotKeys.get(slot);
		if (key != null)
			return key.split(":");
		return null;
	}

	/**
	 * Returns the view level stored in a slot's key, or -1 when the slot is empty or its key is
	 * short.
	 */
	private int getSlotView(int slot) {
		String[] parts = getSlotParts(slot);
		if (parts != null && parts.length >= 3)
			return Integer.parseInt(parts[0]);
		return -1;
	}

	/**
	 * When bit 1 of mode is set, value is applied to form formId in every view except skipIndex,
	 * funcName("funcArg") is run where the view defines it, and the event is forwarded to the
	 * child works. The wizard is told of the update in every mode.
	 */
	public void broadcastSet(int skipIndex, int mode, String formId, String value,
						   String funcName, String funcArg) {
		if ((mode & 1) != 0) {
			boolean hasHandler = funcName != null && funcName.length() > 0;
			String script = "";
			if (hasHandler)
				script = String.format("%s(\"%s\")", funcName, funcArg);
			for (int i = 0; i < views.size(); i++) {
				if (views.keyAt(i) == skipIndex)
					continue;
				axView view = views.valueAt(i);
				if (view == null)
					continue;
				AxisForm form = (AxisForm) view.getObject(formId);
				if (form != null)
					form.setData(value, true);
				else
					continue;
				if (hasHandler && view.hasFunction(funcName))
					view.evalScript(script);
			}
			if (children != null) {
				String event = formId + "\t" + value;
				for (int i = 0; i < children.size(); i++) {
					children.valueAt(i).sendEvent(event, script);
				}
			}
		}
		owner.wizard.broadcastUpdate(owner.windowId, mode, formId, value, funcName, funcArg);
	}

	/**
	 * When wrkNo is true, the works of window winNo is fetched, given this owner and stored; when
	 * false, it is detached. Both are ignored after a permanent reset.
	 */
	public void attachChild(int winNo, boolean wrkNo) {
		if (children == null)
			return;
		if (wrkNo) {
			axWorks child = owner.wizard.getWorks(winNo, true);
			if (child != null) {
				child.setOwner(owner);
				children.put(winNo, child);
			}
		} else {
			children.remove(winNo);
		}
	}

	/**
	 * True when the owner or any attached child has wait bit 1 set.
	 */
	public boolean isWaiting() {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				axWorks work = children.valueAt(i);
				if ((work.flags & 1) != 0)
					return true;
			}
		}
		return (owner.flags & 1) != 0;
	}

	@Override
	public void setWaiting(int code, boolean wait) {
		if (enabledKeys == null)
			return;
		if (wait) {
			enabledKeys.put(code, code);
			markBusy((axView) null);
		} else {
			enabledKeys.delete(code);
			updateWaitState(null, false);
		}
	}

	/**
	 * The root works' form name as translated by the wizard; buildRequest copies its first 4 bytes
	 * into each header.
	 */
	public String getServiceName() {
		axWorks root = owner.getRoot();
		return owner.wizard.translateName(root.formName);
	}

	@Override
	public String getFormName() {
		axView root = views.get(0);
		if (root != null)
			return root.formDef.m_description;
		return null;
	}

	public void propagateRts(boolean rts) {
		owner.setRtsOn(rts);
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				children.valueAt(i).setRtsOn(rts);
			}
		}
	}

	public void refreshTop() {
		// Like close, but with clear off.
		if (views.size() > 0)
			flushView(views.get(0), false);
	}

	@Override
	public void setSuspended(boolean suspended) {
		updateWaitState(null, true);
	}

}
