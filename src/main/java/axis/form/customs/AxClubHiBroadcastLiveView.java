/*
 * A custom form that shows a live-broadcast screen and hands playback to the shared main activity.
 * The constructor builds a full-size sub-view, reads the user's nickname once, and posts
 * CREATE_VIEW. When the handler runs that message, the sub-view is registered through createView
 * and the form "HH7141M1" is attached under the returned key. lu_playMovie sends a URL, the mode
 * "LIVE" and the stored nickname to the activity. The other AxisForm overrides do nothing or
 * return null, 0 or false.
 */
package axis.form.customs;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import axis.common.AxisColor;
import axis.common.AxisPush;
import axis.common.fmProperties;
import axis.form.define.AxisForm;

import com.quarinex.smarthibroad.MainActivity;

import java.util.ArrayList;

public class AxClubHiBroadcastLiveView extends AxisForm {
	
	private FrameLayout	m_pSubView=null;
	private Rect				m_Rect=null;
	
	private int CREATE_VIEW = 1;
	/**
	 * Bound to the Looper of the constructing thread; returning false lets the handler's own
	 * handleMessage run as well, and this Handler leaves that at its default.
	 */
	private Handler m_pHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == CREATE_VIEW) {
				// The key from createView must be stored before attachForm reads it back through
				// getViewKey.
				setViewKey(createView(m_Rect, m_pSubView));
				attachForm(getViewKey(), "HH7141M1");
			}
			return false;
		}
		
	});
	/**
	 * Zero until the posted CREATE_VIEW message has run, so getViewKey called straight after
	 * construction returns 0.
	 */
	private int m_nViewkey;
	
	private String m_NickName = "";
	protected String m_url = "";
	public AxClubHiBroadcastLiveView(Context context,fmProperties.foLayoutProperties prop, Rect rect) {
		super(context, prop, rect);
		m_Rect = rect;
		m_pSubView = new subView(context, rect);
		// Posted rather than called directly, so the view is created only after both constructors
		// have finished.
		m_pHandler.sendEmptyMessage(CREATE_VIEW);
		// Read only here; a nickname changed later in the activity is not seen by lu_playMovie.
		m_NickName = MainActivity.sharedActivity().getNickName();
	}
	
	public int getViewKey() {
		return m_nViewkey;
	}

	public void setViewKey(int m_nViewkey) {
		this.m_nViewkey = m_nViewkey;
	}
	private class subView extends FrameLayout {
		public subView(Context context, Rect rect) {
			super(context);
			// Fills its parent from the top-left; the rect argument plays no part in sizing.
			setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
			setBackgroundColor(AxisColor.getARGB(21));
		}
	}
	public void lu_playMovie(String url){ 
		// Uses the nickname captured at construction and passes the URL through unchanged.
		MainActivity.sharedActivity().PlayClubHi(url, "LIVE", m_NickName);
	}
	
	@Override
	public void setFocus() {
		
	}
	
	@Override
	public View getView() {
		return m_pSubView;
	}
	
	@Override
	public void setRect(Rect rect) {
		
	}
	
	@Override
	public Rect getRect(boolean bAbsolute) {
		// Returns null for both values of bAbsolute, so callers must not dereference the result.
		return null;
	}
	
	@Override
	public void free() {
		
	}
	
	@Override
	public void setVisible(boolean bVisible) {
		
	}
	
	@Override
	public boolean isVisible() {
		return false;
	}
	
	@Override
	public void setEnable(boolean bEnable) {
		
	}
	
	@Override
	public boolean isEnable() {
		return false;
	}
	
	@Override
	public void setDomino() {
		
	}
	
	@Override
	public void setBackColor(long color) {
		
	}
	
	@Override
	public long getBackColor() {
		return 0;
	}
	
	@Override
	public void setTextColor(long color) {
		
	}
	
	@Override
	public long getTextColor() {
		return 0;
	}
	
	@Override
	public void setLayout(Rect rect, boolean bEnable) {
		
	}
	
	@Override
	public void setData(String value, boolean bEvent) {
		
	}
	
	@Override
	public void setData(byte[] value, int startIndex, int nSize) {
		
	}
	
	@Override
	public void pushData(String data) {
		
	}
	
	@Override
	public String getData() {
		return null;
	}
	
	@Override
	public String getItemData(int row, int col) {
		return null;
	}
	
	@Override
	public void setItemData(String value, int row, int col, boolean bEvent) {
		
	}
	
	@Override
	public void pushItemData(String data, int row, int col) {
		
	}
	
	@Override
	public void setAllData(String value) {
		
	}
	
	@Override
	public int getGridHeaderLength() {
		return 0;
	}
	
	@Override
	public void setGridHeader(String size) {
		
	}
	
	@Override
	public String getGridHeader() {
		return null;
	}
	
	@Override
	public int getColCount() {
		return 0;
	}
	
	@Override
	public int getRowCount() {
		return 0;
	}
	
	@Override
	public int getValidRowCount() {
		return 0;
	}
	
	@Override
	public void clear() {
		
	}
	
	@Override
	public void remove(int row) {
		
	}
	
	@Override
	public void refresh() {
		
	}
	
	@Override
	public void insert(int col, String value) {
		
	}
	
	@Override
	public void timeout(int param) {
		
	}
	
	@Override
	public void reload() {
		
	}
	
	@Override
	public void pushObject(String type, ArrayList<AxisPush> listeners,
			AxisPush listener) {
		
	}
}
