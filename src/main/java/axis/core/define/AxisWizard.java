/*
 * Bridges the application to a single axWizard held in m_wizard. Creation and teardown, screen and
 * popup slots, outgoing packets and the numeric commands of navigateAxis all forward to it, and
 * most methods return null, false, -1 or 0 when it is absent. createWizard must run first; it
 * registers this object with the session socket, so incoming data flows through OnStream into
 * handleEvent. As a Handler, it also delivers posted Messages to the registered listener.
 */
package axis.core.define;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import axis.common.util.axImageManager;
import axis.core.wizard.axWizard;
import axis.form.define.piAxisCode;
import axis.session.define.SessionListener;

public class AxisWizard extends Handler implements piAxisWizard, SessionListener.StreamListener
{
	/**
	 * The field is static, so one listener is shared by every instance and the last
	 * setOnWizardEventListener call wins.
	 */
	private static OnWizardEventListener m_onWizard;
	private axWizard m_wizard = null;
	
    
    @Override
    public void handleMessage(Message msg) {
    		if(m_onWizard != null) {
    			m_onWizard.OnWizard(msg);
    		}     			
		// obj is cleared after delivery, so a listener must copy anything it needs from it inside
		// OnWizard.
		msg.obj = null;
    }
        
    /**
     * Synchronous counterpart of handleMessage: the listener may leave a reply in msg.obj, which
     * is returned. With no listener, it returns null.
     */
    public Object onWizard(Message msg) {
        if (m_onWizard != null) {
        		m_onWizard.OnWizard(msg);
        		return msg.obj;
        }
        
        return null;
    }
    
    @Override
    public Object navigateAxis(int navi, int action, Object param, int j, int i) {
		if(m_wizard == null)
			return null;
		
		// Under navi 1, action numbers equal the login constants (loginAXIS 1, loginUSER 2,
		// loginPASS 3, closeAXIS 4, loginAXISx 5, loginASSET 6, closeASSET 7, loginTR 9). Under
		// navi 2, actions are the piAxisWizard settings and query codes. Unhandled values return
		// null.
		switch (navi) {
		case 1:
			switch (action) {
			case 1:
				return m_wizard.sendRequest((String)param, j, false, i);
			case 2:
				// Logon proceeds only for an active slot i. State is reset and the bytes in param
				// are certified before logon, and only a successful logon marks the wizard esSIGN.
				if(!m_wizard.isActiveState(i))
					return false;
				
				m_wizard.resetState();
				m_wizard.onCertifyId((byte[])param, i);

				if(m_wizard.logon(param, j, i)) {
					m_wizard.status = axis.core.wizard.axWizard.Status.esSIGN;
					return true;
				}
				return false;
			case 3:
				m_wizard.postMessage(4, null, 0, 0);
				break;
			case 4:
				m_wizard.resetState();
				m_wizard.encryptor = null;
				m_wizard.prepareSend(false, i);
				break;
			case 5:
				// Slot i is marked cXEC only after sendRequest accepted the request.
				if(!m_wizard.sendRequest((String)param, j, false, i))
					return false;
				m_wizard.setState(i, axis.core.wizard.axWizard.SlotState.State.cXEC);
				return true;
			case 6:
				return m_wizard.sendRequest((String)param, j, true, i);
			case 7:
				Log.d("axis", "closeAsset");
				m_wizard.prepareSend(true, i);
				break;
			case 9:
				m_wizard.loginTrxCode = (String)param;
				break;
			}
			break;
		case 2:
				switch(action)
				{
			   case setTRACE:
					m_wizard.traceFlags = i;
					break;
				case evValue:
					m_wizard.eventHandler.onEvent((Message)param); 
					break;
				case setRTS:
					m_wizard.setRtsOn(i); break;
				case wi_WIZARD:
					m_wizard.setView(j, i, param); break;
				case pushData: {
					String p = (String)param;
					// param is "key<TAB>value", split at the first tab; without a tab nothing is
					// pushed.
					int n = p.indexOf((char)0x09);
					if(n != -1)
						m_wizard.systemHandler.lu_push(p.substring(0, n), p.substring(n + 1));
					} break;
				case popData:
					// With i 0 and a non-null key, that key is popped; with i 1, lu_pop gets null;
					// any other combination returns null.
					if(param != null && i == 0)
						return m_wizard.systemHandler.lu_pop((String)param);
					else if(i == 1)
						return m_wizard.systemHandler.lu_pop(null);
					break;
				case hasPOPUP:
					return m_wizard.hasDialogs();
				case getFDC: break;
				case setFONT:
					break;	
				case getCA:
					break;
				case closeAXIS:
					break;
				case setSKEY:
					m_wizard.setSecureKeyboardText((String) param);
					break;
					
				case setROOT:		
					m_wizard.basePath = (String)param;	
					// Keeps the image manager's home path equal to the wizard's base path.
					axImageManager.setHomePath(m_wizard.basePath);
					break;	
				case setCode:			m_wizard.systemHandler.m_piCode = (piAxisCode) param;				break;
				case setDevID:
					m_wizard.userKey = (String) param;											
					break;
				case getDESC:		return m_wizard.getWorksName(i);
				case getRcvTime:	return m_wizard.lastActivityTime;
				case setCloud: {
					m_wizard.systemHandler.m_piCloud = (piAxisCloud) param;
					}  break;
					 
				case setMain:	m_wizard.applicationData = param;						break;
				default:
					break;
				}
			break;
		}
		return null;
	}

	@Override
	public boolean createWizard(ViewGroup body, Rect rect) {
		// An existing wizard's views are removed and the wizard is replaced, so repeated calls
		// leave one wizard, bound to the new body.
		if(m_wizard != null)
		{
			m_wizard.removeAllViews();
			m_wizard.removeAllViewsInLayout();
			
			m_wizard = null;
		}
		
		m_wizard = new axWizard(this, body, rect);
		// Without this registration, OnStream would receive no socket data for the new wizard.
		m_wizard.sessionSocket.addStreamListener(this);
		return true;
	}

	@Override
	public boolean deleteWizard() {
		if(m_wizard != null) {
			m_wizard.destroy();
			m_wizard = null;
		}
		return true;
	}

	@Override
	public boolean createLandscapeWizard(ViewGroup body, Rect rect) {
		if(m_wizard == null)
			return false;
		
		// Any previous sub layer has its high slots cleared before the new one is attached.
		if(m_wizard.secondaryLayer != null) {
			m_wizard.clearHighSlots();
			m_wizard.secondaryLayer = null;
		}
		m_wizard.attachSubLayer(body, rect);
		return true;
	}

	@Override
	public boolean deleteLandscapeWizard() {
		m_wizard.clearHighSlots();
		return true;
	}

	@Override
	public int createView(Rect rect) {
		if(m_wizard == null)
			return -1;
		// -1 signals that no wizard exists; otherwise the slot number comes from addWorks.
		return m_wizard.addWorks(rect, null);
	}
	@Override
	public int createView(Rect rect, ViewGroup view){
		if(m_wizard == null)
			return -1;
		return m_wizard.addWorks(rect, view);
	}

	@Override
	public void closeView(int id) {
		if(m_wizard != null)
			m_wizard.removeSlotView(id, (ViewGroup)null);
	}

	@Override
	public void setWizardLayout(int landscape) {
		m_wizard.setWizardLayout(landscape);
	}

	@Override
	public boolean attachForm(int id, String header, int fmt) {
		if(m_wizard == null)
			return false;
		
		return m_wizard.sendWorksData(id, header, fmt);
	}

	@Override
	public boolean sendPacket(String header, int fmt, byte[] body,
			int packetLength, int screenIndex, int action) {
		if(m_wizard == null)
			return false;
		
		return m_wizard.sendPacket(30, fmt, header, body, packetLength, screenIndex, action);
	}

	@Override
	public void setOnWizardEventListener(OnWizardEventListener event) {
		AxisWizard.m_onWizard = event;
	}

	@Override
	public void closePopup(int screenIndex) {
		if(m_wizard == null)
			return;
		m_wizard.closeSlot(screenIndex);
	}


	@Override
	public int createPopup(int viewId, int action, int screenIndex,
			String param, Rect rect) {
		if(m_wizard == null)
			return 0;
		// The master slot cannot be opened as a popup. The createView overload below opens it with
		// ssMASTER, and both return 0 when no wizard exists.
		if(viewId == ssMASTER)
			return 0;
		
		return m_wizard.openWorks(viewId, action, screenIndex, param, rect);
	}

	@Override
	public int createView(int action, int screenIndex, String param, Rect rect) {
		if(m_wizard == null)
			return 0;
		
		return m_wizard.openWorks(ssMASTER, action, screenIndex, param, rect);
	}
	
	@Override
	public void OnStream(int socketId, Object stream, int length, int streamType) {
		if(m_wizard == null)
			return;
		m_wizard.handleEvent(socketId, stream, length, streamType);
	}


	@Override
	public void trigger(int id, String event, String formData) {
		m_wizard.updateWorks(id, event, formData);
	}
}
