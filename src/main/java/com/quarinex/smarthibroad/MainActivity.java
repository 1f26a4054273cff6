/*
 * Runs the app's single screen: onCreate checks runtime permissions and the network, then sets up
 * storage paths, the layout and font scale, the renderer wizard, the connection controller and the
 * form manager, in that order. It shows the intro form first. When the launching intent carries a
 * NickName extra, it starts the connection and, one second later, switches to the broadcast form
 * and selects a tab; otherwise it offers to hand over to another package. After that, wizard
 * events in OnWizard move the connect sequence forward, and m_pHandler switches forms and tabs on
 * the UI thread. XmlParser and VideoStarter start live or VOD playback, and the AbsStarterDelegate
 * methods answer the player's queries from fields set here, such as the nick name and certificate
 * password.
 */
package com.quarinex.smarthibroad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import axis.common.AxisColor;
import axis.common.AxisEnvironments;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.util.axRepository;
import axis.common.util.axStorage;
import axis.core.define.AxisCloud;
import axis.core.define.AxisWizard;
import axis.core.define.piAxisWizard;
import axis.form.customs.paxnet.XmlParser;
import axis.form.define.AxisCode;

import com.hi.smarthibroad.R;
import com.quarinex.common.axProgress_DialogEx;
import com.quarinex.configure.Configure;
import com.quarinex.connect.Connect;
import com.quarinex.connect.ConnectStatus;
import com.quarinex.managementscreen.ManagementScreen;
import com.quarinex.managementscreen.ManagementScreen.ViewIndex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import umcm.common.vendor.VendorData;
import umcm.player.AbsStarterDelegate;
import umcm.player.VideoStarter;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.player.PlayerHomeMode;
import umcm.player.player.PlayerState;

/**
 * Other classes reach this instance through sharedActivity(); it doubles as the wizard event
 * listener, the connection's delegate, the XML parser's finish listener and the player's starter
 * delegate.
 */
public class MainActivity extends AppCompatActivity implements piAxisWizard.OnWizardEventListener, SubClassBridge, XmlParser.OnFinishListener, AbsStarterDelegate {

	/**
	 * Returns null until initialize() has stored this instance in m_pBackActivity, so callers that
	 * run before onCreate reaches initialize() get null.
	 */
	public static MainActivity sharedActivity() {
		return m_pBackActivity;
	}

	private static MainActivity m_pBackActivity = null;					// 메인 액티비티
	private piAxisWizard m_pWizard = null;								// 랜더러 연결
	/**
	 * Drawable area handed to the wizard and the form manager: the full display width, and the
	 * display height minus the status bar height measured in initialize().
	 */
	private Rect m_Rect = null;											// 랜더러 가능영역
	/**
	 * Same origin as m_Rect, but covering the full display height including the status bar.
	 */
	private Rect m_FullRact = null;										// 랜더러 유휴영역
	/**
	 * Set to the resource folder name in initialize() and reused as the subfolder under external
	 * storage for forms, logs and written data files.
	 */
	public static	String						strResourcePath = null;						// 리소스 경로
	public static final	String				strPaletteFileName = "PALETTE.INI";
	private	String						strRootPath = "";

	private Connect m_pConnect = null;									// 커넥션 콘트롤
	private Configure m_pConfigure = null;								// 환경설정 콘트롤
	private ManagementScreen m_pManagementScreen   = null;				// 메인 폼 관리

	// 개발자 처리
	public  static final String				FORM_NAME_INTRO = "HH000000";			// 첫 번째 로드되는 화면
	public	static final String				FORM_NAME_BROADCAST = "HH714100";		// 방송화면
	
	/**
	 * Created in initialize(), so messages can be posted only after that; onDestroy sets it back
	 * to null.
	 */
	private Handler m_pHandler = null;									// 전체적인 핸들러

	private axProgress_DialogEx m_pProgressDialog = null;				// 대기 화면 인디케이션
	/**
	 * Tracks whether this activity has shown the progress dialog, so show and hide are not
	 * repeated when wizard WAIT events and connection notifications overlap.
	 */
	private boolean m_pProgressState = false;							// 대기창 상태

	private ViewGroup viewGroup = null;									// 화면 객체 그룹

	public static final	String			INIT_GROUP = "INIT_GROUP";					// STRING VALUE
	public static final	String			INIT_FLAG = "INIT_FLAG";
	public static final	String			INIT_VER = "INIT_VER";							// STRING VALUE
	
	/**
	 * Kept so a later call can dismiss the previous network warning before showing a new one, and
	 * so a NETUP event can close it.
	 */
	private AlertDialog NotconnectDialog = null;
	private ConnectivityManager cManager;
	private NetworkInfo mobile;
	private NetworkInfo wifi;
	
	/**
	 * Filled from the platform dimen "status_bar_height" when it exists; otherwise it stays 0, so
	 * m_Rect then equals the full display.
	 */
	private int m_nStatusBarHeight = 0;									// 상태바의 높이
	private String	m_NickName = "";									// 닉네임
	private String	m_CertifyPassword = null;							// 인증서 비밀번호
	/**
	 * Tab id passed to selectTab; intent extras can replace it, and the handler reads it when the
	 * broadcast form opens.
	 */
	private String m_SelectedTab = "0601";								// initial Value
	/**
	 * True on API 10 and below, taken from ViewConfiguration on API 14 and above, and left false
	 * on API 11 to 13.
	 */
	public boolean		m_bhasMenuKey = false;							// 메뉴키 파라미터

	public static final String PACKAGE_HIM = "com.hiib.android.him";	// 패키지 이름
		
	// 로그 파일 경로 설정
	public static final String DEFAULT_FILE_NAME = "ConnectLog.txt";	// 로그 파일 명

    // Intent
    private final int KEY_LIVE  = 0;
    /**
     * These keys are passed to XmlParser.parsingData and come back as nType in onFinish; only
     * KEY_LIVE is handled there.
     */
    private final int KEY_VOD_CATEGORY = 1;
    private final int KEY_VOD_LIST = 2;

    /**
     * Public and static, so other classes can change which list PlayClubHi parses for live
     * playback.
     */
    public static String mUri = "http://web3.example/service/vod/live_list.asp"; // live link
    public static String mTitle = ""; // live title
    /**
     * Created in initialize() with this activity as its finish listener, so parse results arrive
     * in onFinish.
     */
    private XmlParser mParser;

    private static final String MASTER_NICK			= "운영자1";
    private static final String LIVE_TITLE			= "LIVE";
    
    // 루틴 핸들러 메세지 목록
 	public	static	final	int		SHOW_DIALOG_RECONNECT = 1;							// RECONNECT - 컨넥션 처리
 	/**
 	 * Values for Message.what handled by the Callback built in initialzeHandler();
 	 * CHANGE_MAIN_FORM expects the form name in Message.obj.
 	 */
 	public	static	final	int		CONNECT_WIAT = 2;									// WAIT SHOW & UN-SHOW
 	public	static	final	int		CHANGE_MAIN_FORM = 3;								// FORM 변경요청
    public  static  final   int     CHANGE_TAB_ID = 4;
 	
    
    /**
	 * 화면에 기본적으로 표시되는 상단 Status Bar 높이를 반환한다.
	 * 
	 * @return int	Status Bar height
	 */
    public int getStatusBarHeight()
	{
		// Returns 0 until initialize() has run or when the platform has no status_bar_height
		// resource.
		return m_nStatusBarHeight;
	}
	
	/**
	 * Each step depends on the one before it, so the order must be kept: permission check, network
	 * check, initialize, createWizard, createComponent, then the intro form. If either check
	 * fails, the method returns before any wizard, connection or form object exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Installs the secondary dex files before any class in them is loaded by the code below.
		MultiDex.install(this);
		setContentView(R.layout.activity_main);
		// FLAG_KEEP_SCREEN_ON stays set for the whole session and is cleared in exitActivity()
		// just before finish().
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //화면 안꺼지게
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 가상키보드 안올라옴
		
		// 런타임 권한 처리 - 마시멜로
		if(!checkPermission()) return;
		
		// 네트워크 접속 체크
		if(checkNetwork())
		{
			// Must run first: it sets m_pBackActivity, m_Rect, viewGroup and m_pHandler, which
			// createWizard, createComponent and the delayed message below all use.
			initialize();					// 변수 초기화
			createWizard();					// 랜더러 SDK연결
			createComponent();				// 시작화면 설정
			
			// NICK NAME이 들어있지 않은 경우 안내창을 표시한다.
			Intent pIntent = new Intent(getIntent());
	    	// Extras are read from a copy of the launching intent; the same NickName and SelectTab
	    	// keys are read again in onNewIntent.
	    	Bundle pBundle = pIntent.getExtras();
	    	// The intro form is shown at once; when a nick name is present, the broadcast form
	    	// replaces it through the delayed CHANGE_MAIN_FORM message.
	    	m_pManagementScreen.changeMainView(FORM_NAME_INTRO, ViewIndex.ViewAll);
	    	
	    	if(pBundle != null && pBundle.getString("NickName") != null)
	    	{
	    		// The message is delayed by 1000 ms, so the form switch runs on the UI thread
	    		// after startConnect() has begun. The handler then calls selectTab right away and
	    		// once more 300 ms later.
	    		Message pMsg = new Message();
	    		pMsg.what = CHANGE_MAIN_FORM;
		    	pMsg.obj = FORM_NAME_BROADCAST;
	    		setNickName(pBundle.getString("NickName"));

	    		// Without SelectTab the "0601" default stays.
	    		m_SelectedTab = pBundle.getString("SelectTab", m_SelectedTab);
	    		
	    		sharedActivity().getMainHandler().sendMessageDelayed(pMsg, 1000);
	    		m_pConnect.startConnect();
	    	}
	    	else
	    	{
	    		// A missing bundle or a missing NickName extra both lead here, so the activity
	    		// never connects without a nick name.
	    		showUnavailableDialog();
	    	}
		}
		else
		{
			// No wizard or connection exists on this path, and the dialog's only button finishes
			// the activity.
			showNotConnectDialog();
		}
	}
	
	// 네트워크 접속 유무 확인
	public boolean checkNetwork()
	{
		// Uses the older per-type NetworkInfo queries; on a device that has one radio type,
		// getNetworkInfo returns null for the other.
		ConnectivityManager pConnec = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo pMobile = pConnec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo pWifi = pConnec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// With both types present, either connection is enough: for example, mobile off and wifi
		// connected gives true.
		if(pMobile != null && pWifi != null)
		{
			// mobile과 wifi가 동시에 있는 경우
			return pMobile.isConnected() || pWifi.isConnected();
		}
		else
		{
			// The wifi-only case returns wifi's connection state; the last branch returns false.
			if(pMobile == null)
			{
				// wifi만 있는 경우
				if(pWifi.isConnected() == true)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
	}
	
	// 네트워크 경고창 표시
	public void showNotConnectDialog()
	{
		// Dismisses any earlier network warning first, so repeated NETDOWN events leave only one
		// dialog on screen.
		if(NotconnectDialog != null)
		{
			NotconnectDialog.dismiss();
			NotconnectDialog = null;
		}
		
		AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
		// Not cancelable, so Back cannot close it; the only way out is the button, which finishes
		// the activity.
		pDialog.setCancelable(false);
		pDialog.setTitle("알림");
		pDialog.setMessage("Network 연결이 되어 있지 않아 어플리케이션을 종료합니다.");
		pDialog.setPositiveButton("확인", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				exitActivity();
			}
		});
		
		NotconnectDialog = pDialog.show();
	}
	
	// 권한에 따른 화면 표시
	public void showUnavailableDialog()
	{
		// 알림창 표시
		AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
		// Not cancelable either: the user must launch the other package or close the app.
		pDialog.setCancelable(false);
		pDialog.setTitle("알림");
		pDialog.setMessage("예시증권 '샘플'(Sample-M)을 통해 실행 가능합니다");
		pDialog.setPositiveButton("'샘플'(Sample-M) 실행", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				// Main 페이지 표시
				Intent New = new Intent();
		    	// The intent has no extras, so the other app starts with an empty bundle.
		    	// onPackageRun opens the market page instead when the package is not installed.
		    	onPackageRun(PACKAGE_HIM, New);
		    	exitActivity();
			}
		});
		pDialog.setNegativeButton("종료", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				exitActivity();
			}
		});
		pDialog.show();
	}
	
	// 리커넥션 관련 경고창 표시
	public void showReconnectDialog()
	{
		// Shown in response to a SHOW_DIALOG_RECONNECT message. Because it is not cancelable, the
		// connection is either retried or the app closes.
		AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
		pDialog.setCancelable(false);
		pDialog.setTitle("알림");
		pDialog.setMessage("접속에 실패하였습니다.\n네트워크 확인후 다시 시도하세요.");
		pDialog.setNegativeButton("종료", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				sharedActivity().exitActivity();
			}
		});
		pDialog.setPositiveButton("계속", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				// Retries with the existing Connect object instead of building a new one.
				m_pConnect.reConnect();
			}
		});
		pDialog.show();
	}

	/**
	 * Sets up the shared state that the rest of the class reads: the orientation lock, the
	 * resource path, the static instance, the drawing rects, the menu-key flag, the storage
	 * folders, the handler, storage and repository, layout and font scaling, the XML parser and
	 * the palette.
	 */
	@SuppressLint("NewApi")
	private void initialize()
	{
		int nX = 0;
		int nY = 0;
		int nX1 = 0;
		int nY1 = 0;
		
		// 세로모드 고정
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The environment below is given the same name that later serves as the folder under
		// external storage.
		strResourcePath = "Smarthibroad";
		AxisEnvironments.setEnvironment(strResourcePath, null, null);
		
		// From here on, sharedActivity() returns this instance, which the handler and the log
		// calls depend on.
		m_pBackActivity = this;
		
		viewGroup = (ViewGroup)findViewById(R.id.main_root);

		int nStatusBarHeight = 0;
		Rect pFullRect = new Rect();
		// The visible frame filled into pFullRect on the next line is not read again; the rects
		// below use only the display size and the status bar height.
		Display pDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(pFullRect);

		// Get the screen's height and width  
		nX = pDisplay.getWidth();
		nY = pDisplay.getHeight();
		
		// getIdentifier returns 0 when no such dimen exists; nStatusBarHeight then stays 0.
		int nResourceStatusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if(nResourceStatusBarHeight > 0)
		{
			nStatusBarHeight = getResources().getDimensionPixelSize(nResourceStatusBarHeight);
			m_nStatusBarHeight = nStatusBarHeight;
		}
		
		if(Build.VERSION.SDK_INT <= 10)
		{
			m_bhasMenuKey = true;
		}
		else if(Build.VERSION.SDK_INT >= 14)
		{
			m_bhasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		}
		
		nX1 = nX;
		// Example: a 1080x1920 display with a 63-pixel status bar gives m_Rect of 0,0,1080,1857
		// and m_FullRact of 0,0,1080,1920.
		nY1 = nY - nStatusBarHeight;

		m_Rect = new Rect(0, 0, nX1, nY1);
		m_FullRact = new Rect(0, 0, nX, nY);

		// Building the folder under external storage needs the storage permissions checked in
		// checkPermission().
		strRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		File pDir = new File(strRootPath, strResourcePath);
		if(!pDir.exists())
		{
			// mkdirs also creates any missing parent folders; an existing folder is left
			// untouched.
			pDir.mkdirs();
		}
		
		// 리소스 하위 디렉토리를 생성한다. 
		makeDir();
		// The handler must exist before onCreate posts its delayed CHANGE_MAIN_FORM message.
		initialzeHandler();
		
		// 레파지터리 초기화
		axStorage.initStorage(this);
		axRepository.setInstance(this);

		// 폰트 사이즈 적용
		AxisLayout.initializeLayout(m_pBackActivity, 540, 923);
		// Called with the context and resource path before the no-argument getInstance() calls on
		// the following lines.
		AxisFont.getInstance(getBaseContext(), strResourcePath);
		
		AxisFont.getInstance().setFontBaseSize(0);
		// Reads the height ratio that initializeLayout set up, so the layout call must come before
		// this line.
		AxisFont.getInstance().setFontHeightRatio(AxisLayout.sharedLayout().getHeightRatio());
		AxisFont.getInstance().setDefaultFont("나눔바른고딕");
		
		// The parser reports its results through onFinish, which PlayClubHi relies on for live
		// playback.
		mParser = new XmlParser(this);
        mParser.setOnFinishListener(this);

        //파레트 설정
		AxisColor.loadPalette(this, strResourcePath, strPaletteFileName, "");
		
		// The background colour is read after loadPalette, so it comes from the loaded palette.
		// The view is the same main_root that was stored in viewGroup.
		FrameLayout pFrameLayout = (FrameLayout)findViewById(R.id.main_root);
		pFrameLayout.setBackgroundColor(AxisColor.getARGB(21));
	}

	// 리소스 하위 디렉토리 생성
	private void makeDir()
	{
		// Creates the form, trlayout, images and tab folders under root/resource; each one is made
		// only if it is missing.
		File pFormFile = new File(strRootPath + "/" + strResourcePath, "form");
		if(!pFormFile.exists())
		{
			pFormFile.mkdirs();
		}
		
		File pTrLayoutFile = new File(strRootPath + "/" + strResourcePath, "trlayout");
		if(!pTrLayoutFile.exists())
		{
			pTrLayoutFile.mkdirs();
		}
		
		File pImageFile = new File(strRootPath + "/" + strResourcePath, "images");
		if(!pImageFile.exists())
		{
			pImageFile.mkdirs();
		}
		
		File pTabFile = new File(strRootPath + "/" + strResourcePath, "tab");
		if(!pTabFile.exists())
		{
			pTabFile.mkdirs();
		}
	}
	
	/**
	 * Sets the left and right insets per control type (Rect order is left, top, right, bottom),
	 * plus content margins for combo, check and radio. Nothing in this file calls it.
	 */
	public  void	settingObjectMargin()
	{
		Rect BtnRect = new Rect(10, 0, 10, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axButton, BtnRect);
		
		Rect EdtRect = new Rect(11, 0, 11, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axEdit, EdtRect);
		
		Rect TabRect = new Rect(10, 0, 10, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axTable, TabRect);

		Rect CmbRect = new Rect(11, 0, 11, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axCombo, CmbRect);
		AxisLayout.sharedLayout().setContentMargin(AxisLayout.AxClassType.axCombo, 11);
		
		Rect CheckRect = new Rect(9, 0, 9, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axCheck, CheckRect);
		AxisLayout.sharedLayout().setContentMargin(AxisLayout.AxClassType.axCheck, 10);
		
		Rect RadioRect = new Rect(0, 0, 0, 0);
		AxisLayout.sharedLayout().setInsetsOfObject(AxisLayout.AxClassType.axRadio, RadioRect);
		AxisLayout.sharedLayout().setContentMargin(AxisLayout.AxClassType.axRadio, 10);
	}

	private void initialzeHandler()
	{
		// All form and tab changes go through this UI-thread callback. Returning false lets
		// Handler's own handleMessage run afterwards.
		m_pHandler = new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message pMsg)
			{
				// Locks on m_pManagementScreen, so createComponent must have run before this
				// message arrives.
				if (pMsg.what == CHANGE_MAIN_FORM)
				{
					synchronized (m_pManagementScreen)
					{
						m_pManagementScreen.changeMainView((String) pMsg.obj, ViewIndex.ViewAll);
						// Selects the tab once right away and again 300 ms later through
						// CHANGE_TAB_ID, after the new form has had time to load.
						sharedActivity().getMainHandler().sendEmptyMessageDelayed(CHANGE_TAB_ID, 300);
						selectTab(m_SelectedTab);
					}
				}
				else if(pMsg.what == CHANGE_TAB_ID)
				{
					selectTab(m_SelectedTab);
				}
				else if(pMsg.what == SHOW_DIALOG_RECONNECT)
				{
					showReconnectDialog();
				}
				else if(pMsg.what == CONNECT_WIAT)
				{
					showProgressDialog();
				}

				return false;
			}
		});
		
	}

	/**
	 * Returns null before initialize() and after onDestroy().
	 */
	public  Handler getMainHandler()
	{
		return m_pHandler;
	}

	/**
	 * Needs viewGroup and m_Rect from initialize(). After creation, it sends setup calls to the
	 * wizard that register the resource path, an AxisCode and an AxisCloud, and then registers
	 * this activity for events.
	 */
	private void createWizard()
	{
		m_pWizard = new AxisWizard();

		if( !m_pWizard.createWizard(viewGroup, m_Rect) )
		{

		}

		// 인트로 데이터를 보여준다.
		m_pWizard.navigateAxis(2, 16/*ModuleType*/, strResourcePath, 0, 0);
		m_pWizard.navigateAxis(2, piAxisWizard.setCode, new AxisCode(), 0, 0);
		m_pWizard.navigateAxis(2, piAxisWizard.setCloud, new AxisCloud(getApplicationContext()), 0, 0);

		// From this point the wizard's events arrive in OnWizard, which reads m_pConnect;
		// createComponent runs straight after this method in onCreate.
		m_pWizard.setOnWizardEventListener(this);
		m_pWizard.setWizardLayout(0);
	}

	/**
	 * 접속관련 객체, 환경설정 변수, 메인폼 관련 리소스 생성
	 * @return void
	 */
	private void createComponent()
	{
		// 환경설정 콘트롤 초기화
		m_pConfigure = new Configure(getApplicationContext());
		// The connection and the form manager share the wizard created in createWizard. Setting
		// delegate lets Connect call back into connectNotify and requestConnectInfo.
		m_pConnect = new Connect(m_pWizard);
		m_pConnect.delegate = this;

		// 서비스의 메인 화면 관리를 설정하다.
		m_pManagementScreen = new ManagementScreen(m_pWizard, m_Rect);
	}
	
	/**
	 * Both ratios come from AxisLayout after initializeLayout has run in initialize().
	 */
	public float getRatioHeight()
	{
		return AxisLayout.sharedLayout().getHeightRatio();
	}
	
	public float getRatioWidth()
	{
		return AxisLayout.sharedLayout().getWidthRatio();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
			super.onSaveInstanceState(outState);
	}

	/**
	 * Inflates R.menu.main and returns true so the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Replaces the default Back action: super is not called, so Back only opens this dialog. The
	 * PREV wizard event also calls this method.
	 */
	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
		pDialog.setTitle("알림");
		pDialog.setMessage("종료하시겠습니까?");
		// "아니오" only closes the dialog; "예" finishes through exitActivity().
		pDialog.setNegativeButton("아니오", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{

			}
		});
		pDialog.setPositiveButton("예", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface p_Dialog, int p_nWhich)
			{
				exitActivity();
			}
		});
		pDialog.show();
	}

	/**
	 * The orientation value is read but nothing is done with it; handling is left to the
	 * superclass.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		int nCurOrientation = newConfig.orientation;
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Activity가 실행중인 상태에서 자신을 실행시킨 Intent 외에 다른 Intent에 의해서
	 * Activity가 실행될 경우 호출된다.
	 * @return void
	 */
	@Override
	protected void onNewIntent(Intent pIntent)
	{
		// Reached when the activity is already running and is started again with a new intent. The
		// nick name and tab are updated from the extras, and the tab is selected directly.
		super.onNewIntent(pIntent);
    	Bundle pBundle = pIntent.getExtras();
    	
    	if(pBundle != null && pBundle.getString("NickName") != null)
    	{
    		Message pMsg = new Message();
    		pMsg.what = CHANGE_MAIN_FORM;
	    	pMsg.obj =  FORM_NAME_BROADCAST;
    		setNickName(pBundle.getString("NickName"));
    		// Without a SelectTab extra, the tab chosen earlier is kept.
    		m_SelectedTab = pBundle.getString("SelectTab", m_SelectedTab);

            // Calls the wizard directly, which relies on onCreate having created m_pWizard and
            // m_pManagementScreen.
            selectTab(m_SelectedTab);
    	}
	}
	
	/**
	 * Tears down in order: the form view is closed before both wizards are deleted, and then the
	 * handler is dropped. When onCreate returned early, m_pWizard is null and that block is
	 * skipped.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		if(m_pWizard != null)
		{
			if(getManagementScreen() != null)
			{
				getManagementScreen().closeView();
			}

			m_pWizard.deleteLandscapeWizard();
			m_pWizard.deleteWizard();
			m_pWizard = null;
		}
		
		if(m_pHandler != null)
		{
			// Only pending SHOW_DIALOG_RECONNECT messages are removed before the handler reference
			// is cleared.
			m_pHandler.removeMessages(SHOW_DIALOG_RECONNECT);
			m_pHandler = null;
		}
		
		requestKillProcess(this);
	}
	
	/**
	 * Below Froyo, restartPackage is called directly. On newer versions, a thread named "Process
	 * Killer" looks up this app's process among the running processes on each pass. It calls
	 * restartPackage once the process importance is IMPORTANCE_BACKGROUND or higher; until then it
	 * yields.
	 */
	public void requestKillProcess(final Context context)
	{   
		if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO)
		{
            ActivityManager mgr = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE); 
            mgr.restartPackage(getPackageName());
        }
		else
		{
            new Thread( new Runnable(){
                    @Override
                    public void run() {  
                        ActivityManager mgr = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                        String  processName = getApplicationInfo().processName;
                        do{                            
                            for( ActivityManager.RunningAppProcessInfo process: mgr.getRunningAppProcesses() ) {
                                if( process.processName.equals( processName ) ) {
                                    // A higher importance value means less important, so the check
                                    // passes only after the process has dropped to background.
                                    if( process.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND ) {
                                        mgr.restartPackage(getPackageName());                                                  
                                    } else {
										Thread.yield();                                    
									}
                                    break;
                                }
                            }
                        } while( true );                                
                    }
            }, "Process Killer" ).start();
        }        
	}

	/**
	 * Clears the keep-screen-on flag set in onCreate and then finishes, which leads to onDestroy.
	 */
	public void exitActivity()
	{
		// 값을 해제 한다.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		finish();
	}

	/**
	 * 메인 폼 조작에 대한 콜백함수
	 * @return void
	 */
	@Override
	public void OnWizard(Message msg)
	{
		// The connect step is read once before the switch and compared in the OPEN and AXIS cases.
		// getConnect() must already be non-null, which createComponent ensures.
		int nCount = 0;
		
		nCount = getConnect().getCurrentStep();
		
		switch(msg.what)
		{
		// PREV goes through the same exit confirmation as the Back key.
		case 34:		// PREV
			sharedActivity().setConnectLog("OnWizard whatPREV[" + msg.arg1 + "][" + msg.arg2 + "]");
			onBackPressed();
			break;
			
		case 6:
			break;

		case 1:			// OPEN
			// The TR server has answered: the connect sequence goes on from its TR step.
			if(nCount == ConnectStatus.ConnectStatusStepTRserver)
				m_pConnect.excuteNextStep(true, null);
			// Unlike OPEN and AXIS, RUN below advances the connect sequence whatever the current
			// step.
			break;

		case 23:		// NETDOWN
			showNotConnectDialog();
			break;

		case 24:		// NETUP
			// The dialog is dismissed but the field keeps it; showNotConnectDialog dismisses it
			// again harmlessly before replacing it.
			if(NotconnectDialog != null)
				NotconnectDialog.dismiss();
			m_pConnect.startConnect();
			break;
			
		case 64:		// WAIT
			sharedActivity().setConnectLog("OnWizard whatWAIT[" + msg.arg1 + "][" + msg.arg2 + "]");
			// arg1 of 1 shows the progress dialog and 0 hides it; any other value leaves it as it
			// is.
			if ( msg.arg1 == 1 )
			{
				showProgressDialog();
			}
			else if( msg.arg1 == 0 )
			{
				hideProgressDialog();
			}
			else
			{
				
			}
			break;
			
		case 2:			// CLOSE
			sharedActivity().setConnectLog("OnWizard whatCLOSE[" + msg.arg1 + "][" + msg.arg2 + "]");
			// An arg2 of -99 ends the session without reconnecting; any other close triggers
			// reConnect.
			if(msg.arg2 == -99)
			{
			}
			else
			{
				m_pConnect.reConnect();
			}
			break;

		case 3:			// RUN
			sharedActivity().setConnectLog("OnWizard whatRUN[" + msg.arg1 + "][" + msg.arg2 + "]");
			m_pConnect.excuteNextStep(true, null);
			break;

		case 4:			// AXIS
			sharedActivity().setConnectLog("OnWizard whatAXIS[" + msg.arg1 + "][" + msg.arg2 + "]");
			// Only connect step 9 moves the sequence on after an AXIS event; events at other steps
			// are just logged.
			switch(nCount)
			{
			case 9:
				m_pConnect.excuteNextStep(true, null);
				break;

			default:
				break;
			}
			break;

		case 5:			// ERROR
			Log.d("Main", "OnWizard whatERROR[" + msg.what + "][" + msg.arg1 + "][" + msg.arg2 + "][" + (String)msg.obj + "]");
			// obj holds the message text: arg1 0 shows it as a short toast, 1 as a dialog with a
			// 확인 button, and other values only log it.
			if(msg.arg1 == 0)		// Toast형식
			{
				Toast.makeText(getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
			}
			else if(msg.arg1 == 1)	// Dialog형식
			{
				AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
				pDialog.setTitle("알림");
				pDialog.setMessage((String)msg.obj);
				pDialog.setPositiveButton("확인", null);
				pDialog.show();
			}
			break;

		case 19:		// NICK
			sharedActivity().setConnectLog("OnWizard whatNICK[" + msg.arg1 + "][" + msg.arg2 + "]");
			break;
			
		case 33:		// REN
			Log.d("Main", "OnWizard whatREN[" + msg.what + "][" + msg.arg1 + "][" + msg.arg2 + "][" + (String)msg.obj + "]");
			break;
			
		case 32:		// NEW
			sharedActivity().setConnectLog("OnWizard whatNEW[" + msg.arg1 + "][" + msg.arg2 + "]");
			break;
			
		default:
			break;
		}
	}

	/**
	 * 대기 프로그레스바를 해제한다.
	 * @return void
	 */
	public void hideProgressDialog()
	{
		// Hides only when this class showed the dialog, so a hide without an earlier show does
		// nothing.
		if( m_pProgressState == true && m_pProgressDialog != null )
		{
			m_pProgressDialog.dismiss();
			m_pProgressState = false;
		}
	}

	/**
	 * 대기 프로그레스바를 표시한다.
	 * @return void
	 */
	public void showProgressDialog()
	{
		// The dialog is created on first use and reused afterwards; both the flag and isShowing()
		// must say it is hidden before show() is called again.
		if( m_pProgressDialog == null )
		{
			m_pProgressDialog = new axProgress_DialogEx(this);
		}

		if( m_pProgressState == false && m_pProgressDialog.isShowing() == false )
		{
			m_pProgressDialog.show();
			m_pProgressState = true;
		}
	}

	/**
	 * 메인영역의 사용가능한 영역을 확인한다.
	 * @return Rect m_Rect
	 */
	public Rect getMainRect()
	{
		return m_Rect;
	}
	
	public Rect getFullMainRect()
	{
		return m_FullRact;
	}

	// 접속관련 컨트롤 객체 가져오기.
	@Override
	public Connect getConnect()
	{
		return m_pConnect;
	}

	@Override
	public ManagementScreen getManagementScreen()
	{
		return m_pManagementScreen;
	}

	@Override
	public Configure getConfigure()
	{
		return m_pConfigure;
	}

	/**
	 * Trade type 1 means the progress dialog can close; other types are ignored.
	 */
	@Override
	public void connectNotify(int nTrType, ArrayList<String> list)
	{
		switch(nTrType)
		{
		case 1:
			hideProgressDialog();
			break;
			
		default:
			break;
		}
	}

	@Override
	public String requestConnectInfo(int nTrType)
	{
		// Types 1 and 3 return server addresses and types 2 and 4 return ports as decimal strings,
		// for example 8080 becomes "8080". Any other type returns null.
		switch(nTrType)
		{
		case 1:			// 서버 주소
			return m_pConfigure.getConfigAxisServerIp();
			
		case 2:			// 서버 포트
			return Integer.toString(m_pConfigure.getConfigAxisServerPort());
			
		case 3:			// 자산 서버 주소
			return m_pConfigure.getConfigAssetServerIp();
			
		case 4:			// 자산 서버 포트
			return Integer.toString(m_pConfigure.getConfigAssetServerPort());
		}
		return null;	
	}

	@Override
	public void requestOrder(int nTrType, Object pValue, ArrayList<String> list)
	{
		switch(nTrType)
		{
		}
	}
	
	/**
	 * A nick name that is not blank starts live playback: the nick is stored and the live list at
	 * mUri is parsed, with the result arriving in onFinish. A blank nick plays strUrl at once as
	 * VOD with chat off. Exceptions are only printed, and that includes the one thrown when
	 * strNick is null.
	 */
	public void PlayClubHi(String strUrl, String strTitle, String strNick)
	{
	 	String[]  sArgument = {"url" };

		try
		{
		    if(strNick.trim().length() > 0)
		    {
				// Saved here because onFinish, which starts the live player, receives no nick
				// name.
				mNickname = strNick;
				mParser.parsingData(KEY_LIVE, mUri, sArgument);
		    }
		    else
		    {
		    	Log.d("zcc", "Title : " + strTitle + ", Url : " + strUrl);
		    
		    	videoStarter.setVodPlayer(strTitle, strUrl);
				videoStarter.setVodChatMode(false);
				videoStarter.play();
		    }
		}
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Created during construction, before onCreate, with this activity as its delegate.
	 */
	private VideoStarter videoStarter = new VideoStarter(this);
	final AbsStarterDelegate delegate = this;
	
	// Live nickname
    private String mNickname = "";
    
	@Override
	public void onFinish(int nType, Object pData)
    {
    	// Every parse result is cast to a list of strings before nType is checked; only KEY_LIVE
    	// is handled.
    	ArrayList<String> pList = (ArrayList<String>)pData;
		switch (nType)
		{
		case KEY_LIVE:
			
			// An empty list means no live broadcast, so a notice is shown instead of a player.
			if(pList.size() == 0)
			{	
				// 라이브가 없는 경우.
				AlertDialog.Builder pDialog = new AlertDialog.Builder(this);
				pDialog.setTitle("알림");
				pDialog.setMessage("현재 방송중이 아닙니다.");
				pDialog.setPositiveButton("확인", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface p_Dialog, int p_nWhich)
					{

					}
				});
				pDialog.show();
			}
			else
			{
				try
				{
					// Starts the live player with the fixed title and master nick and the nick
					// stored by PlayClubHi; any exception is printed and no player starts.
					videoStarter
						.setLivePlayer(LIVE_TITLE, mNickname)
		        			.setMasterNick(MASTER_NICK);

		        	videoStarter.setPlayerHomeMode(PlayerHomeMode.SAVED_SERVICE);
		        	videoStarter.play();
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
			}
		break;
		}
    }
	
	@Override
    public VendorData getVenderData()
	{
		// Builds a new VendorData on each call.
		VendorData vendorData = new VendorData("300", 300, "YOUR_VENDOR_ID");
		return vendorData;
	}
	
	/**
	 * Mobile is checked before wifi, so a device connected to both reports "3G/4G". With neither
	 * connected, the unavailable label is returned. The results are also kept in the cManager,
	 * mobile and wifi fields.
	 */
	public String checkLogNetwork()
	{
		cManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// Either NetworkInfo may be missing on a device; a missing one counts as not connected.
		if (mobile != null && mobile.isConnected()) 
			return "3G/4G";
		else if (wifi != null && wifi.isConnected()) 
			return "Wifi";
		
		return "통신상태 불가";
	}
	
	// 로그데이터 저장
	public void logDataSave(byte[] data)
	{
		// Appends to ConnectLog.txt in the resource folder; the stream opens in append mode, so
		// entries build up across sessions.
		File file = new File(strRootPath + "/" + strResourcePath + "/" + DEFAULT_FILE_NAME);
		try
		{
		    FileOutputStream fos = new FileOutputStream(file, true);
			fos.write(data);
			fos.close(); 
		}
		catch (IOException e) 
		{ 
			e.printStackTrace(); 
		}
	}
	
	// 데이터 파일 저장
	public void writeData(String fileName, byte[] data)
	{
		// Overwrites fileName in the resource folder on each call, unlike logDataSave, which
		// appends.
		File file = new File(strRootPath + "/" + strResourcePath + "/" + fileName);
		try
		{
		    FileOutputStream fos = new FileOutputStream(file, false);
			fos.write(data);
			fos.close(); 
		}
		catch (IOException e) 
		{ 
			e.printStackTrace(); 
		}
	}
	
	/*
	 * 로그데이터 설정
	 * Format : [날짜 hh:mm:ss] 데이터
	 */
	public void setConnectLog(String data)
	{
		// Builds one line as "[<locale date> hh:mm:ss] data" and appends it through logDataSave.
		String LogStr = "";
		
		// String Setting
		Date dtToday = new Date();
		Calendar curTime = Calendar.getInstance();
		// Calendar.HOUR is the 12-hour field, so a time of 13:05:09 is written as 01:05:09.
		String curHour = String.format("%02d", curTime.get(Calendar.HOUR));
		String curMin = String.format("%02d", curTime.get(Calendar.MINUTE));
		String curSec = String.format("%02d", curTime.get(Calendar.SECOND));
		
		LogStr += "[";
		LogStr += DateFormat.getDateFormat(getContext()).format(dtToday) + " ";
		LogStr += curHour + ":" + curMin + ":" + curSec + "] ";
		LogStr += data;
		
		// trim also strips trailing spaces from data; for example, "x " is written as "[date
		// 01:05:09] x" followed by a newline.
		LogStr = LogStr.trim() + "\n";
		
		// Data Save
		logDataSave(LogStr.getBytes());
	}
	
	/**
	 * The nick name comes from the intent extras and is returned to the player as the user id in
	 * requestUserInfo.
	 */
	public String getNickName() { return m_NickName; }
	public void setNickName(String data) { m_NickName = data; }
	
	public void selectTab(String data)
	{
		// Triggers "selectTab" on the view key of the ViewAll form, passing the tab id; it needs
		// both m_pWizard and m_pManagementScreen.
		m_pWizard.trigger( m_pManagementScreen.getViewKey(ViewIndex.ViewAll), "selectTab", data);
	}

	public void NonUIProcessingResult(int nResult, Intent pIntent)
	{
		
	}

    // 패키지 실행 처리
    public void onPackageRun(String strPkg, Intent New)
    {
    	// Stays true only when no installed application has the package name strPkg; in that case
    	// the market page for it opens instead.
    	boolean bKeepGoing = true;
    	List<ApplicationInfo> packages;
    	packages = getPackageManager().getInstalledApplications(0);
    	
    	for(ApplicationInfo pi : packages)
    	{
    		// 설치된 패키지와 조회하려는 패키지가 == 인경우 앱을 실행
    		if(pi.packageName.equals(strPkg))
    		{
    			bKeepGoing = false;
    			
    			Intent Run = getPackageManager().getLaunchIntentForPackage(strPkg);

    			// The launch intent brings the other app's task to the front with a single top
    			// instance, carries the extras of New, and then this activity finishes.
    			Run.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			Run.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			Run.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			Run.putExtras(New);
    			startActivity(Run);
    			
    			exitActivity();
    		}
    	}
    	
    	// 패키지가 설치 되어 있지 않을 경우 마켓으로 이동
    	if(bKeepGoing)
    	{
    		// The market intent also carries the extras of New.
    		Uri YGuri = Uri.parse("market://details?id=" + strPkg);
	    	Intent Go = new Intent(Intent.ACTION_VIEW, YGuri);
	    	Go.putExtras(New);
	    	startActivity(Go);
    	}
	}
    
    // 마시멜로우 권한요구 설정 체크
    public boolean checkPermission()
    {
        // 마시멜로 이상부터 체크
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
		  	// 각 권한이 모두 설정되어 있는지 확인
		  	boolean bRECORD = (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) ? true : false;
		  	// All four permissions must be granted to continue. On API 23 and above, a missing one
		  	// shows the dialog and makes this method return false, which stops onCreate.
		  	boolean bPHONE = (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
		  	boolean bWRITE_STORE = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ? true : false;
		  	boolean bREAD_STORE = (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ? true : false;
		  	
		  	if(bRECORD && bPHONE && bWRITE_STORE && bREAD_STORE)
		  	{
		  		// 권한 설정이 되어 있다면 다음 단계로
		  		return true;
		  	}
		  	else
		  	{
		  		String strAppName = getString(umcm.sample.R.string.app_name);
		  		
		  		AlertDialog.Builder pBuilder = new AlertDialog.Builder(this);
		  		pBuilder.setTitle("마시멜로우 권한 미설정");
			    pBuilder.setMessage("마시멜로우 권한 미설정시 표시 문구입니다. \n"+strAppName+"의 정상적 서비스 이용을 위해서는 단말기의 전화, 마이크, 저장공간 읽기/쓰기 권한이 필요합니다.\n다음에 표시되는 권한요청 대화상자에서 허용을 선택하신 후 "+strAppName+"를 재시작 해주세요.");
	
			    pBuilder.setNeutralButton("확인", new DialogInterface.OnClickListener()
			    {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Requests the permissions with request code 32 and finishes at once; as
						// the dialog text says, the user must restart the app after allowing them.
						requestPermissions(new String[]{ Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 32);
						finish();
					}
			    });
			    
			    AlertDialog pDialog = pBuilder.create();
			    pDialog.show();
		  	}
	        
	        return false;
        }
		else
		{
			// Below API 23, the install-time grants apply, so no check is made.
			return true;
		}
    }
	
	/**
	 * The player receives this activity as its context; setConnectLog also uses it for the locale
	 * date format.
	 */
	@Override
	public Context getContext()
	{
		return this;
	}
	
	@Override
	public ViewGroup getViewGroup()
	{
		return null;
	}
	
	@Override
	public int getNotificationIconId()
	{
		return R.drawable.ico_appicon;
	}
	
	/**
	 * The certificate password stays null until the player sends a SetCertifyPWD request;
	 * requestUserInfo returns that stored value.
	 */
	@Override
	public void receiveUserInfo(int requestCode, String pSessionData)
	{
		// The certificate password is kept for the next sign-on.
		if(requestCode == MainDefine.SetCertifyPWD)
			m_CertifyPassword = pSessionData;
	}
	
	/**
	 * These delegate answers are fixed: chat auth off, not logged in, chat list shown, and no
	 * macro buttons.
	 */
	@Override
	public boolean isAuthForChat()
	{
		return false;
	}
	
	@Override
	public String onState(PlayerState state, Object pData)
	{
		return null;
	}
	
	/**
	 * Fixed player style values: font size 2 and black text colour.
	 */
	@Override
	public int getFontSize()
	{
		return 2;
	}
	
	@Override
	public String getFontColor()
	{
		return "#000000";
	}
	
	@Override
	public boolean isLogin()
	{
		return false;
	}
	
	@Override
	public String requestUserInfo(int requestCode)
	{
		// The nick name given by the partner app is the user's id.
		switch(requestCode)
		{
		// GetID returns the nick name set from the intent, and GetCertifyPWD returns the value
		// stored by receiveUserInfo; any other request gets null.
		case MainDefine.GetID:			return m_NickName;
		case MainDefine.GetCertifyPWD:	return m_CertifyPassword;
		default:						return null;
		}
	}
	
	@Override
	public boolean isHideChatList()
	{
		return false;
	}
	
	@Override
	public List<MacroButtonFormat> getMacroButtonFormatList()
	{
		return null;
	}
	
	@Override
	public int getOption()
	{
		return 1;
	}
	
	@Override
	public int getPrimary()
	{
		return 0;
	}
}
