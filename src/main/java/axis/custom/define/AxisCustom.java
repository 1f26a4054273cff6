/*
 * Subclasses provide their view through getView, and the host then feeds them streams, pushes,
 * notices, alerts, triggers and timer ticks through overridable methods that do nothing by
 * default, so a form overrides only what it uses. m_custom stays null until the host assigns it,
 * and it is the form's only way back to the host.
 */
package axis.custom.define;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisPush;
import axis.common.AxisStream;

import java.util.ArrayList;

/**
 * Base of a custom Java form (axis.custom.&lt;Name&gt;), created by its (Context, Rect) constructor and
 * hosted by the wizard through m_custom.
 */
public abstract class AxisCustom {

	/**
	 * What the host offers a custom form: messages (the same codes as the form objects send),
	 * its wait state and its sub-views.
	 */
	public interface piAxisCustom {
		public Message OnMessage(Message msg);
		public boolean getWait();
		public int createView(Rect rect, ViewGroup parent);
		public void closeView(int viewKey, ViewGroup parent);
		public boolean attachForm(int viewKey, String formName);
	}

	public piAxisCustom m_custom = null;
	protected Context m_context;
	protected Rect m_rect;

	/**
	 * Keeps the given context and rect by reference, for subclasses to build and place their view.
	 */
	public AxisCustom(Context context, Rect rect) {
		m_context = context;
		m_rect = rect;
	}

	public abstract View getView();

	public void onStream(AxisStream stream, byte[] data, int length) {
	}

	public void onPush(String name, ArrayList<AxisPush> pushes, AxisPush push) {
	}

	public void onNotice(String notice) {
	}

	public void onAlert(String command) {
	}

	public void onTrigger(String id, String args, int count) {
	}

	public void trigger(String name, String value) {
	}

	public void timeout(int unit) {
	}

	public void free() {
	}
}
