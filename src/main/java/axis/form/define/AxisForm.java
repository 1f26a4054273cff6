/*
 * Abstract base for a form component built from a layout description, m_foLayout, which supplies
 * the form's name, its rts number and its item list. Subclasses supply all data, grid, color,
 * layout, focus and visibility behavior through the abstract methods. The base class forwards view
 * creation, form attachment, events and object lookup to an optional OnObjectEventListener, and
 * returns neutral defaults when none is set. The JSON helpers move values between a JSONObject and
 * getData, setData and setItemData.
 */
package axis.form.define;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisPush;
import axis.common.fmProperties;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AxisForm {
	public String getName() {
		return m_foLayout.m_name;
	}

	public int getRtsName() {
		return m_foLayout.m_rts;
	}

	public String getItemName(int iItemIndex) {
		return m_foLayout.m_item.get(iItemIndex).m_name;
	}

	public int getItemRtsName(int iItemIndex) {
		return m_foLayout.m_item.get(iItemIndex).m_rts;
	}

	/**
	 * Linear search that returns the first item whose name matches exactly, or -1 when none
	 * matches. A null strName throws on compareTo.
	 */
	public int getIndexbyName(String strName) {
		int size = m_foLayout.m_item.size();
		for (int i = 0; i < size; i++) {
			if (strName.compareTo(m_foLayout.m_item.get(i).m_name) == 0) {
				return i;
			}
		}
		return -1;
	}

	public abstract void setAllData(String set);

	public abstract String getData();

	public abstract void reload();

	public abstract void insert(int nPos, String strData);

	public abstract void remove(int delCnt);

	public abstract void pushData(String data);

	public abstract void setData(String set, boolean bRedraw);

	public abstract void setData(byte[] strGrp, int nSize, int nTag);

	public abstract long getBackColor(); // 베이스 백게라운드 (Defualt)

	public abstract long getTextColor(); // 베이스 글자색 (Defualt)

	public abstract void setBackColor(long backColor);

	public abstract void setTextColor(long textColor);

	public abstract String getGridHeader();

	public abstract void setGridHeader(String header);

	public abstract String getItemData(int iRow, int iCol);

	public abstract int getGridHeaderLength();

	public abstract void setItemData(String data, int iRow, int iCol, boolean bDrawFlag);

	public abstract void pushItemData(String data, int iRow, int iCol);

	public abstract void refresh();

	public abstract void timeout(int idleTime);

	public abstract void setLayout(Rect r, boolean bFullSize);

	public abstract void setRect(Rect r);

	public abstract Rect getRect(boolean bIsPixel);

	public abstract void setDomino();

	public abstract void clear();

	public abstract void free();

	public abstract boolean isEnable();

	public abstract void setEnable(boolean enable);

	public abstract View getView();

	public abstract void setVisible(boolean view);

	public abstract boolean isVisible();

	public abstract void setFocus();

	public abstract int getRowCount();

	public abstract int getColCount();

	public abstract void pushObject(String type, ArrayList<AxisPush> vContent, AxisPush pushInfo);

	/**
	 * No-op by default; subclasses override it when they support this operation.
	 */
	public void setAllCurrentData(String set) {
	}

	public static final int AE_ENTER = 1;
	public static final int AE_ABPOSITION = 2;

	/**
	 * Event codes in the 100s are touch and change events; the keyboard event is kept apart at
	 * 201.
	 */
	public static final int EV_CLICK = 101;
	public static final int EV_LONGTAP = 102;
	public static final int EV_CHANGE = 103;
	public static final int EV_CHARCHANGE = 104;
	public static final int EV_SCROLL = 105;
	public static final int EV_TAPDOWN = 106;
	public static final int EV_TAPUP = 107;
	public static final int EV_MOVE = 108;
	public static final int EV_CANCEL = 109;

	public static final int EV_KEYBOARD = 201;

	public int[] m_eventPass;

	public abstract int getValidRowCount(); // 데이터 있는 그리드 줄수

	public interface OnObjectEventListener {
		/**
		 * OnObjectEventListener 발신자 -> 수신자 (ThorClient) (AXISForm)
		 * context, Holder, layoutsize (터치시 알리는 오브젝트(OBJECTEVENT)
		 */
		public Message OnObject(Message event, Object holder);

		/**
		 * 
		 * @param nValue
		 * @param strName
		 * @return
		 */
		public boolean attachForm(int nValue, String strName);

		/**
		 * 
		 * @param r
		 * @param jsonView
		 * @return
		 */
		public int createView(Rect r, ViewGroup jsonView);

		/**
		 * 
		 * @param ViewID
		 * @param jsonView
		 */
		public void closeView(int ViewID, ViewGroup jsonView);

		public boolean getWait();

		public Object getObject(String name);
	}

	/**
	 * Stays null until a listener is set. Some forwarders below check for null and some do not.
	 */
	private OnObjectEventListener m_onObject = null;

	public void setOnObjectEventListener(OnObjectEventListener listener) {
		m_onObject = listener;
	}

	/**
	 * Returns 0 when no listener is set. Because the parameter is already typed ViewGroup, the
	 * instanceof test only matters for null, which is forwarded as null.
	 */
	public int createView(Rect r, ViewGroup jsonView) {
		if (m_onObject == null) {
			return 0;
		}
		if (jsonView == null || (!(jsonView instanceof ViewGroup)))
			return m_onObject.createView(r, null);
		return m_onObject.createView(r, (ViewGroup) jsonView);
	};

	public void closeView(int ViewID, ViewGroup jsonView) {
		if (m_onObject == null) {
			return;
		}

		if (jsonView == null || (!(jsonView instanceof ViewGroup)))
			m_onObject.closeView(ViewID, null);
		else
			 m_onObject.closeView(ViewID, (ViewGroup) jsonView);
	}; 
	
	/**
	 * Returns false when no listener is set; otherwise the listener's answer is passed straight
	 * back.
	 */
	public boolean attachForm(int nID , String strName) { /// 지정된이름으로 포컴유아이 호출
		if (m_onObject == null) {
			return false;
		}
		return  m_onObject.attachForm(nID,strName);
	};

	/**
	 * Neither this nor getObject checks the listener, so both need a listener set first, through
	 * the setter or the four-argument constructor.
	 */
	public boolean getWait() {
		return m_onObject.getWait();
	}

	public Object getObject(String strName) {
		return m_onObject.getObject(strName);
	}

	public int m_foIndex;

	/**
	 * context and r are not kept by the base class, and filterOperator is left at 0.
	 */
	public AxisForm(Context context, fmProperties.foLayoutProperties foLayout, Rect r) {
		m_foLayout = foLayout;
		filterSymbol = null;
		filterValue = null;
	}
	

	public AxisForm(Context context, fmProperties.foLayoutProperties foLayout, Rect r, OnObjectEventListener onObject) {
		m_foLayout = foLayout;
		filterSymbol = null;
		filterValue = null;
		setOnObjectEventListener(onObject);
	}

	/**
	 * Returns null when no listener is set.
	 */
	public Message OnObjectEvent(Message eventMsg, Object holder) {
		if (m_onObject != null) {
			return m_onObject.OnObject(eventMsg, holder);
		}
		return null;
	}

	public fmProperties.foLayoutProperties m_foLayout;
	public String filterSymbol;
	public String filterValue;
	public int filterOperator;

	public View m_formView = null;

	/**
	 * Stores the subclass's getData() under strKey; a JSONException is only printed and the key is
	 * left unset.
	 */
	public void getJSONData(JSONObject jContent, String strKey) {
		try {
			jContent.put(strKey, getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing key, or a value that is not a String, is caught and the form is left unchanged. An
	 * nPos of -1 replaces the whole form's data; any other value sets row nPos, column 0, and
	 * redraws.
	 */
	public void setJSONData(JSONObject jContent, String strKey, int nPos) {
		String strData = null;
		try {
			strData = (String) jContent.get(strKey);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (strData == null) {
			return;
		}

		if (nPos != -1) {
			setItemData(strData, nPos, 0, true);
		} else {
			setData(strData, true);
		}

	}

	/**
	 * Default overloads ignore the extra argument and defer to the simpler form, so subclasses
	 * override them only when they need it.
	 */
	public String getData(int nPos) {
		return getData();
	}

	public String getItemData(int nRow, int nCol, int nType) {
		return getItemData(nRow, nCol);
	}

	/**
	 * Needs m_formView to be set first, or it throws. The returned Rect holds the part of the view
	 * that is visible on screen.
	 */
	public Rect getGlobalPosition() {
		Rect r = new Rect();
		m_formView.getGlobalVisibleRect(r);
		return r;
	}

	/**
	 * Returns null by default.
	 */
	public Message getHitPos() {

		return null;
	}
}
