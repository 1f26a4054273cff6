/*
 * Defines the contract between the application and the wizard: integer command codes for
 * navigateAxis, event codes for OnWizardEventListener, and methods to build the wizard, open views
 * and popups, send packets and trigger forms. Values repeat across groups (trON, loginAXIS and
 * getFDC are all 1), so a code has meaning only within its own group.
 */
package axis.core.define;

import android.graphics.Rect;
import android.os.Message;
import android.view.ViewGroup;

public interface piAxisWizard {
	/**
	 * trON and rtsON occupy separate bits.
	 */
	public static final int trON = 0x01;	
	public static final int rtsON = 0x02;
	public static final int evValue = 0x20;	

	public final static int wi_RUN = 1;
	public final static int landscapeWizard = 0x01;
	public final static int portraitWizard = 0x00;

	public final static int closeAXIS = 0x04;
	
	/**
	 * These values equal the action numbers that AxisWizard.navigateAxis handles under navi 1.
	 */
	public final static int loginAXIS = 0x01;
	public final static int loginUSER = 0x02;	
	public final static int loginPASS = 0x03;	
	public final static int loginAXISx= 0x05;
	public final static int closeASSET = 0x7;
	
	public final static int fmtBuild = 0x01;
	public final static int fmtCustom = 0x02;
	public final static int eventDEV = 0x04;	

	/**
	 * Action codes for navi 2. They share one switch with evValue, setRTS, setTRACE, wi_WIZARD,
	 * closeAXIS and setROOT through setMain, so all of them must stay distinct for the switch to
	 * compile.
	 */
	public static final int getFDC = 0x01;
	public static final int setFDC = 0x02;
	public static final int setFONT = 0x05;
	public static final int setSKEY = 0x07;
	public static final int getCA = 0x06;
	public static final int getDESC = 0x08;
	public static final int pushData = 0x09;
	public static final int popData = 0x0a;
	public static final int hasPOPUP = 0x0c;
	/**
	 * fdcVISIBLE and fdcRECT take separate bits above the fdcTRUE bit.
	 */
	public static final int fdcTRUE = 0x01;
	public static final int fdcFALSE = 0x00;
	public static final int fdcVISIBLE = 0x10;
	public static final int fdcRECT = 0x20;
	public static final int setPAL = 0x03;	

	public static final int loginTR = 0x09;
	public static final int setRTS = 0x0b;
	public static final int setTRACE = 0x99;	
	public static final int getRcvTime = 0x15;
	public static final int setROOT = 0x10;
	public static final int setCode = 0x11;
	public static final int setDevID = 0x12;	
	public static final int setCloud = 0x13;	
	public static final int setMain = 0x14;
	
	public static final int loginDONE = 0x08;
	public static final int loginASSET = 0x06;
	/**
	 * Slot 0 is the master screen: createPopup refuses it, and createView(int, int, String, Rect)
	 * opens it.
	 */
	public final static int ssMASTER = 0;	
	
	public static final int wi_WIZARD = 2;
	
	
	public interface OnWizardEventListener {
    	public final static int WT_HIDE = 0,
    							WT_SHOW = 1;
    	
    	public final static int ERR_TOAST = 0,
    							ERR_MSGBOX = 1;
    	
    	/**
    	 * Event codes for the listener; every value in this group is distinct.
    	 */
    	public final static int whatOPEN = 0x01,
        						whatCLOSE = 0x02, 
        						whatRUN = 0x03,
        						whatAXIS = 0x04,
        						whatERROR = 0x05,
        						whatSTAT = 0x06,
        						whatEXIT = 0x07,
        						whatTRX = 0x10,
        						whatPUSH = 0x11,
        						whatNICK = 0x13,
        						whatNOTICE = 0x12,
        						whatARM = 0x14,
        						whatDLG = 0x15,
    							whatTIMEOUT = 0x16,
                                whatNETDOWN = 0x17,
                                whatNETUP = 0x18,
                                
                               whatSKEY = 0x50,
                               whatLOGINWAIT = 0x41,
        						whatWAIT = 0x40,
        						whatNEW = 0x20,
        						whatREN = 0x21,
        						whatPREV = 0x22,
        						whatORNT = 0x23;

    	

        /**
         * AxisWizard calls this from handleMessage, clearing obj afterwards, and from onWizard,
         * which returns whatever the listener leaves in obj.
         */
        public void OnWizard(Message msg);
    }

    
    public boolean createWizard(ViewGroup body, Rect rect);
    public boolean deleteWizard();
    
    public boolean createLandscapeWizard(ViewGroup body, Rect rect);
    public boolean deleteLandscapeWizard();
	
	
    /****** APPLICATION INTERACTION METHODS *************************************************************/
    
    public void setOnWizardEventListener(OnWizardEventListener event);
    /**
     * Both overloads return the new slot number, or -1 when no wizard exists.
     */
    public int createView(Rect rect, ViewGroup screen);
	public int createView(Rect rect);
	public void closeView(int screenIndex);
	
	public void setWizardLayout(int orientation);
	public boolean attachForm(int screenIndex, String header, int key);
	public boolean sendPacket(String header, int fmt, byte[] body, int packetLength, int screenIndex, int action);
	public void closePopup(int screenIndex);
	
	
    /****** INTER-FORM COMMUNICATION METHODS ********************************************/
    
    public Object navigateAxis(int listenerId, int what, Object param, int param2, int param3);
    public int createPopup(int screenId, int param, int screenIndex, String secret, Rect rect);
    public int createView(int param, int screenIndex, String secret, Rect rect);
    public void trigger(int screenIndex, String function, String param);
    
}
