/*
 * Lists on-demand videos: fetches a category feed into a combo box, fetches one category's clip
 * list into a grid, and plays a chosen row through the shared main activity. Setup is deferred
 * through a handler message. That message attaches the form, looks up the lvGrid and ccCombo
 * objects and starts the category fetch. Both fetches go through parsingData and XmlParser, and
 * the m_bGubun flag set there tells onFinish which result arrived: false goes to broadVodDataAdd,
 * true to voidListDataAdd. The category result stays in m_arrData, which lu_broadVodList searches.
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
import axis.form.customs.paxnet.XmlParser;
import axis.form.define.AxisForm;
import axis.form.objects.axCombo;
import axis.form.objects.axGrid;

import com.quarinex.smarthibroad.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class AxClubHiBroadcastView extends AxisForm implements XmlParser.OnFinishListener{

 private Rect m_pRect=null;	
 private FrameLayout m_pSubView=null;
 
 /**
  * Category feed, fetched first with m_strVODListKey.
  */
 final String m_strVODUrl   = "http://media.example/service/vod/category_list.asp";
 /**
  * Clip-list feed; lu_broadVodList appends the category path after the final "tp=".
  */
 final String m_strVODSubUrl   = "http://media.example/service/vod/vod_list_v2.asp?tp=";
 
 private ArrayList<String>   		m_arrData = new ArrayList<String>();
 
 String[] m_strVODCategoryKey = {"title","readCount","recDT","android_url"};
 String[] m_strVODListKey = {"type","category"};
 
 private axGrid       m_grid = null;
 private axCombo       m_combo = null;
 
 /**
  * False for the category fetch and true for the clip-list fetch; onFinish reads it, so one fetch
  * should be outstanding at a time.
  */
 private boolean m_bGubun = false;
 
 private Context m_Context = null;
 private ArrayList<String>   		m_arrDataSub;
 
 private int CREATE_VIEW = 1;
 private Handler m_pHandler = new Handler(new Handler.Callback() {
	@Override
	public boolean handleMessage(Message msg) {
		// Grid and combo are looked up only after attachForm, and broadVod runs last because its
		// result fills the combo.
		if (msg.what == CREATE_VIEW) {
			setViewKey(createView(m_pRect, m_pSubView));
			attachForm(getViewKey(), "HH7144M1");
			m_grid = (axGrid) getObject(getViewKey(), "lvGrid");
			m_combo = (axCombo) getObject(getViewKey(), "ccCombo");
			broadVod();
		}
		return false;
	}
	
 });
 
 private int m_nViewkey;
 public AxClubHiBroadcastView(Context context,fmProperties.foLayoutProperties prop, Rect rect) {
  super(context, prop, rect);
  m_pRect = rect;
  m_Context = context;
  m_pSubView = new subView(context, rect);
  
  m_pHandler.sendEmptyMessage(CREATE_VIEW);
  
 }
 
 @Override
 public void onFinish(int code, Object p) {
	 // p must be an ArrayList; the cast does not check the element type.
	 if(m_bGubun == false)
	 {
		 m_arrData = (ArrayList<String>) p;
		 
		 broadVodDataAdd(m_arrData);
	 }
	 else
	 {
		 m_arrDataSub = (ArrayList<String>) p;
		 
		 voidListDataAdd(m_arrDataSub);
	 }
 }
 
 public int getViewKey() {
  return m_nViewkey;
 }

 public void setViewKey(int m_nViewkey) {
  this.m_nViewkey = m_nViewkey;
 }
 
 /**
  * Asks the host for a named child through OnObjectEvent with code 133, carrying the name in obj
  * and the view key in arg1, then reads obj back. Anything not an AxisForm, such as the untouched
  * name string, gives null.
  */
 private AxisForm getObject(final int k, final String objName) {
		Message message = new Message();
		message.what = 133;
		message.obj = objName;
		message.arg1 = k;
		OnObjectEvent(message, AxClubHiBroadcastView.this);
		if (message.obj instanceof AxisForm) {
			return (AxisForm) message.obj;
		}
		return null;
 }
 
 public void broadVod(){
	  try {
		  System.out.printf("zcc broadVod() " + m_strVODUrl);
		  parsingData(m_strVODListKey,m_strVODUrl,false);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
}
 /**
  * Scans m_arrData from index 3 in steps of four for an entry equal to strSearch and uses the
  * entry two before it as the path. Example: a match at 7 takes index 5. With no match strPath
  * stays empty and the bare feed address is fetched.
  */
 public void lu_broadVodList(String strSearch){
	 
	 String strPath = "";
	 
	 m_arrDataSub = new ArrayList<String>();
	 for(int i = 3 ; i < m_arrData.size() ; i+=4)
	 {
		 if(m_arrData.get(i).equals(strSearch))
		 {
			 strPath = m_arrData.get(i - 2);
			 
			 break;
		 }
	 }
	 
	  try {
		  System.out.printf("zcc lu_broadVodList() " + m_strVODSubUrl + strPath);
		  parsingData(m_strVODCategoryKey,m_strVODSubUrl + strPath,true);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}		

}
public void lu_playMovie(String strRow){
	 // strRow must be a decimal integer, or parseInt throws NumberFormatException.
	 int nRow = Integer.parseInt(strRow);
	 MainActivity.sharedActivity().PlayClubHi
		(m_grid.lu_getGridData(nRow, 3) ,m_grid.lu_getGridData(nRow, 2),"");
}	

 public void parsingData(String[] strKey, String strUrl, boolean bGubun) throws MalformedURLException
 {
	 // rejects a malformed address before parsing starts
	 new URL(strUrl);	 
	 // Set before the parser starts, so onFinish can tell which fetch finished.
	 m_bGubun = bGubun;
	 
	 // Each fetch gets a new parser, with this form as its finish listener.
	 XmlParser parser = new XmlParser(m_Context);		 
	 parser.parsingData(0, strUrl,strKey, m_bGubun);
	 parser.setOnFinishListener(this);
	 
 }
 
 /**
  * Clears the grid, then reads records eight entries apart from index 3. Each row joins, with
  * tabs, the first ten characters of entry i (dashes turned to slashes), entry i-2 and entry i+4.
  * Example: "YYYY-MM-DD…" becomes "YYYY/MM/DD". Entry i needs at least ten characters and i+4 must
  * be inside the list, or an exception is thrown.
  */
 public void voidListDataAdd(ArrayList<String> m_arrData)
 {
	
	 m_grid.lu_clear();
	 
	if(m_arrData.size() == 0 || m_grid == null)
	{
		return ;
	}
	 
	 String strData = "";
	 
	 for(int i = 3; i < m_arrData.size() ; i+=8)
	 {
		 strData = m_arrData.get(i).substring(0, 10).replaceAll("-", "/");
		 
		 strData +=  "\t" + m_arrData.get(i - 2) + "\t" + m_arrData.get(i + 4);
		 
		 m_grid.lu_insertRow(-1, strData);
		 
		 strData = "";
	 }		 
	 
 }
 
 /**
  * Needs at least four entries. It loads the clip list for the entry at index 3, then builds the
  * combo text from each group of four with a non-blank entry i: entry i-2, with a leading space if
  * it is one character, then entry i and a comma. Example: entry 1 "5" and entry 3 "News" add "
  * 5News,".
  */
 public void broadVodDataAdd(ArrayList<String> list )
 {	 
	 
	 if(m_arrData == null || m_arrData.size() < 4)
	 {
		 return ;
	 }
	 
	 lu_broadVodList(m_arrData.get(3) );
	 
	 StringBuffer sbBuffer = new StringBuffer();
	 
	 sbBuffer.append("");
	 
	 for(int i = 3 ; i < m_arrData.size() ; i+=4)
	 {
		 if(!m_arrData.get(i).trim().equals("")){
			 
			 if(m_arrData.get(i - 2).length() == 1)
			 {
				 sbBuffer.append(" " + m_arrData.get(i - 2));
			 }
			 else
			 {
				 sbBuffer.append(m_arrData.get(i - 2));
			 }
			 
			 sbBuffer.append(m_arrData.get(i));
			 sbBuffer.append(",");
		 }
	 }
	 
	 // The combo gets one comma-terminated string, ending with a trailing comma.
	 m_combo.lu_setdata(sbBuffer.toString());
 }
 
 
 @Override
 public View getView() {
  return m_pSubView;
 }
 @Override
 public void setFocus() {
  
 }
 @Override
 public void setRect(Rect rect) {
  
 }
 @Override
 public Rect getRect(boolean bAbsolute) {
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
 public void closeVod(){}
 
 private class subView extends FrameLayout {
  public subView(Context context, Rect rect) {
   super(context);
   // Fills its parent from the top-left; the rect argument plays no part in sizing.
   setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
   setBackgroundColor(AxisColor.getARGB(21));
   
 }
 }

}
