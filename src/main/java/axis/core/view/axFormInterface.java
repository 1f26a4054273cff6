/*
 * Connects an axView with an AxisFormInterface. Calls from the interface, such as messages, view
 * creation and closing, sub-form changes, object lookup and scripts, are delegated to the view.
 * Stream, timeout, push, notice, method and form events are wrapped in Messages and passed to
 * m_Listener.onRecv with an event code, each only when its LISTENER_FLAG bit is set. setListener
 * registers this object as the callbacks, and free releases and nulls formInterface, which every
 * forwarding method uses.
 */
package axis.core.view;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisEvents;
import axis.common.AxisPush;
import axis.custom.define.AxisFormInterface;

import java.util.ArrayList;

public class axFormInterface implements AxisFormInterface.piAxisFormInterface {

	public AxisFormInterface formInterface;
	public axView view;
	public axFormInterface(axView form){
		view = form;
		formInterface = new AxisFormInterface();
		Log.d("forminterface", " form Interface create");
	}

	public void setListener(){
		formInterface.m_FormInterface = this;
		Log.d("forminterface", "set listener call");
	}
	
	public void free(){
		Log.d("forminterface", " "+view.formDef.m_formController+" forminterface free ");
		formInterface.free();
		formInterface =null;
	}

	/**
	 * Returns whatever Message the view's dispatchMessage produces.
	 */
	@Override
	public Message OnMessage(Message msg) {
		return view.dispatchMessage(msg);
	}

	/**
	 * Bit 1, event code 1: obj is the raw bytes, arg1 the length and arg2 the error code.
	 */
	public void onStream(byte[] data, int len , int exerr) {
		if( (formInterface.LISTENER_FLAG & 1) != 1 ) return;
		Message ms = new Message();
		ms.obj = (byte[]) data;
		ms.arg1 = len;
		ms.arg2 = exerr;
		formInterface.m_Listener.onRecv(1, ms);
	}

	/**
	 * Shares bit 1 with onStream and uses event code 6; arg1 carries the timer id.
	 */
	public void onTimeout(int timer) {
		if( (formInterface.LISTENER_FLAG & 1) != 1   ) return;
		Message ms = new Message();
		ms.arg1 = timer;
		formInterface.m_Listener.onRecv(6, ms);
	}

	/**
	 * Bit 2, event code 2: name, list and push are packed in that order into a three-slot evArgs.
	 */
	public void onPush(String name, ArrayList<AxisPush> list, AxisPush push) {
		if( (formInterface.LISTENER_FLAG & 2) != 2   ) return;
		Message ms = new Message();
		AxisEvents.evArgs arg = new AxisEvents.evArgs();
		arg.m_obj = new Object[3];
		arg.m_obj[0] = (String) name;
		arg.m_obj[1] = (ArrayList<AxisPush>) list;
		arg.m_obj[2] = (AxisPush)push;
		arg.m_countObj =3;

		ms.obj=arg;
		formInterface.m_Listener.onRecv(2, ms);
	}

	/**
	 * Bit 0x10, event code 7: obj is the notice id.
	 */
	public void onNotice(String id) {
		if( (formInterface.LISTENER_FLAG & 0x10) != 0x10 ) return;
		Message ms = new Message();
		ms.obj = (String) id;
		formInterface.m_Listener.onRecv(7, ms);
	}

	/**
	 * Bit 8, event code 4: obj holds the method name and parameter as a two-slot evArgs.
	 */
	public void runMethod(String name, String param) {
		if( (formInterface.LISTENER_FLAG & 8) != 8   ) return;
		Log.d("forminterface", " "+view.formDef.m_formController+" run method "+name );
		Message ms = new Message();
		AxisEvents.evArgs arg = new AxisEvents.evArgs();
		arg.m_obj = new Object[2];
		arg.m_obj[0] = (String)name;
		arg.m_obj[1] = (String)param;
		arg.m_countObj=2;
		ms.obj = arg;
		formInterface.m_Listener.onRecv(4, ms);
	}

	/**
	 * Bit 4, event code 3: evArgs holds the object name and parameter, and arg1 carries arg2.
	 */
	public void onFormEvent(String formObjectName, Object param,int arg2) {
		if( (formInterface.LISTENER_FLAG & 4) != 4   ) return;
		Message ms = new Message();
		AxisEvents.evArgs arg = new AxisEvents.evArgs();
		arg.m_obj = new Object[2];
		arg.m_obj[0] = (String) formObjectName;
		arg.m_obj[1] = (Object)param;
		arg.m_countObj=2;
		ms.obj = arg;
		ms.arg1=arg2;
		formInterface.m_Listener.onRecv(3, ms);
	}

	@Override
	public boolean attachForm(int type, String url) {
		return view.attachForm(type, url);
	}

	@Override
	public void closeView(int type, ViewGroup host) {
		view.closeView(type, host);
	}

	@Override
	public int createView(Rect rc, ViewGroup host) {
		return view.createView(rc, host);
	}

	@Override
	public void changeSubView(String host, String uri) {
		// A missing host or uri is ignored rather than passed to the view.
		if (host == null || uri == null) {
			return;
		}
		view.showSubForm(host, uri);
	}

	@Override
	public String getSubViewName(String host) {
		if (host == null) {
			return null;
		}
		// The host object must be an axForm; a null lookup or any other type makes these lines
		// throw. Passing 0 (targetTHIS) returns that sub-form's own name.
		axForm obj = (axForm) view.getObject(host);
		return obj.lu_getFormName(0);
	}

	@Override
	public Object getObject(String id) {
		return view.getObjectByPath(id);
	}

	@Override
	public void setFormEvent(String formObjectName, int event) {
		// view로 넘겨야함.
		Log.d("forminterface"," formObjectName "+formObjectName+" event "+event);
		// Registers the form-event listener before the view is told to pass the event, so
		// forwarded events have a listener to reach.
		formInterface.setListener("FMEVENT_LISTENER");
		this.view.setEventPass(formObjectName, event);
	}

	@Override
	public void runScript(String function, String param) {
		// The escaped param goes inside a double-quoted literal; for example, a"b becomes
		// f("a\"b"), and a null param is formatted as f("null").
		view.evalScript(String.format("%s(\"%s\")", function, escapeScriptParam(param)));
	}

	/**
	 * Escapes only backslash, double quote, LF and CR, one character at a time; all other
	 * characters are copied unchanged.
	 */
	private static String escapeScriptParam(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	@Override
	public String getFormName() {
		return view.formDef.m_formName;
	}
	
	@Override public View getFormView() {
		return view.getContentView() ;
	}

}
