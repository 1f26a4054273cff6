/*
 * Holds the function ids and listener-type names a form and its host share, plus a table of
 * listener registrations. The host fills m_FormInterface and m_Listener. setListener and
 * removeListener store 1 or 0 under a type name. free clears and drops the table, then reports
 * fi_FREE to the listener.
 */
package axis.custom.define;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class AxisFormInterface {
	
	/**
	 * Function ids passed as funcId to piAxisFormListener.onRecv; free sends fi_FREE with a null
	 * message.
	 */
	public static final int fi_STREAM = 1;
	public static final int fi_PUSH  = 2;
	public static final int fi_FMEVENT  = 3;
	public static final int fi_RUNMETHOD  = 4;
	public static final int fi_FREE  = 5;
	public static final int fi_TIMEOUT  = 6;
	
	public static final String FMEVENT_LISTENER 		= "FMEVENT_LISTENER";
	public static final String PUSH_LISTENER 		    = "PUSH_LISTENER";
	public static final String STREAM_LISTENER 		= "STREAM_LISTENER";
	public static final String RUNMETHOD_LISTENER 		= "RUNMETHOD_LISTENER";
	
	public interface piAxisFormInterface {
		public Message  OnMessage(Message msg);
		public void		runScript(String name, String param);
		public boolean  attachForm(int a_viewkey, String a_name);
		public int 		createView(Rect rect, ViewGroup viewGroup);
		public void 	closeView(int a_viewkey, ViewGroup viewGroup);
		public View 	getFormView();
		public String 	getFormName();
		public void 	setFormEvent(String fmName, int type);
		public Object 	getObject(String name);
		
		public String 	getSubViewName(String fName);
		public void 	changeSubView(String fName, String newName);
	}
	public interface piAxisFormListener {
		public void onRecv(int funcId, Message msg);
	}
	
	public AxisFormInterface() {		
		Log.d("forminterface", "AxisformInterface");
		
		m_ListenerList = new HashMap<String, Integer>();
	}
	
	public void setListener(String type) {
		m_ListenerList.put(type, 1);
	}
	/**
	 * The key stays in the map with value 0, so a lookup must check the value, not only the key.
	 */
	public void removeListener(String type) {
		m_ListenerList.put(type, 0);
	}

	/**
	 * Afterwards the map is null, so setListener or removeListener would throw; m_Listener must be
	 * set before this is called.
	 */
	public void free() {
		m_ListenerList.clear();
		m_ListenerList = null;
		
		m_Listener.onRecv(fi_FREE, null);
	}
	
	
	public piAxisFormInterface	m_FormInterface = null;
	public piAxisFormListener	m_Listener			= null;
	public HashMap<String, Integer> m_ListenerList = null;
	/** Listener types that get events: 0x1 stream and timeout, 0x2 push, 0x4 form event, 0x8 method, 0x10 notice. */
	public int LISTENER_FLAG = 0;
}
