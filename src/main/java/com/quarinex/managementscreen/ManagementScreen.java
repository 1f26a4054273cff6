/*
 * Keeps the screen views made through piAxisWizard. The constructor creates a view for the given
 * rectangle, stores its key and rectangle per ViewIndex for attaching forms, closing and lookup,
 * and scales base sizes by the main activity's ratios. A second part registers AxisCustom
 * instances in lists under a class-name key and hands out copies of those lists.
 * MainActivity.sharedActivity() must already return an activity, since the field initializers call
 * it.
 */
package com.quarinex.managementscreen;

import android.graphics.Rect;

import axis.core.define.piAxisWizard;
import axis.custom.define.AxisCustom;

import com.quarinex.smarthibroad.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagementScreen {
	public enum ViewIndex{ViewAll}

	
	private int m_nScreenHeight=822;
	private int m_nMenuHeight=98;
	private int m_nContractPopupHeight=70;
	private int m_nContractPopupTopMargin=5;
	private int m_nGapWidth=160;
	
	
	private HashMap<ViewIndex, Integer> m_hashViewKey = null;
	private HashMap<ViewIndex, Rect> m_hashViewRect = null;

	float m_fRatioH = MainActivity.sharedActivity().getRatioHeight();
	float m_fRatioW = MainActivity.sharedActivity().getRatioWidth();

	private piAxisWizard m_pWizard = null;
	
	public ManagementScreen(piAxisWizard pWizard, Rect initRect) {
		this.m_pWizard = pWizard;
		initialize();

		// A new Rect, so later changes to initRect do not reach the stored one.
		Rect viewAll = new Rect(initRect.left, initRect.top, initRect.right, initRect.bottom);	
		
		m_hashViewRect.put(ViewIndex.ViewAll, viewAll);
		
		for (ViewIndex key : ViewIndex.values()) {
			m_hashViewKey.put(key, createView(m_hashViewRect.get(key)));
		}
		
		// A second view is created for the same rectangle, and its key replaces the one the loop
		// stored, so later lookups and closeView use this key.
		int CustomViewKey = createView(viewAll);
		
		m_hashViewKey.put(ViewIndex.ViewAll, CustomViewKey);
		
	}
	
	public void closeView() {
		for (ViewIndex key : ViewIndex.values()) {
			m_pWizard.closeView(m_hashViewKey.get(key));
		}
	}
	public void closeIntroView() {
		m_pWizard.closeView(m_hashViewKey.get(ViewIndex.ViewAll));
	}
	public void changeMainView(String strForm, ViewIndex viewIndex) {
		m_pWizard.attachForm(m_hashViewKey.get(viewIndex), strForm, 1);
	}
	
	private void initialize() {
		m_hashViewKey = new HashMap<ViewIndex, Integer>();
		m_hashViewRect = new HashMap<ViewIndex, Rect>();
		
		m_fRatioH = MainActivity.sharedActivity().getRatioHeight();
		m_fRatioW = MainActivity.sharedActivity().getRatioWidth();
		
		// Values are truncated: with both ratios at 1.5, 160 becomes 240 and 5 becomes 7 (from
		// 7.5).
		m_nGapWidth = (int)(m_nGapWidth*MainActivity.sharedActivity().getRatioWidth());
		
		m_nScreenHeight=(int)(m_nScreenHeight*m_fRatioH);
		m_nMenuHeight=(int)(m_nMenuHeight*m_fRatioH);
		m_nContractPopupHeight=(int)(m_nContractPopupHeight*m_fRatioH);
		m_nContractPopupTopMargin=(int)(m_nContractPopupTopMargin*m_fRatioH);
	}

	private int createView(Rect rect) {	
		return m_pWizard.createView(rect);
	}

	public int getViewKey(ViewIndex viewIndex) {
		return m_hashViewKey.get(viewIndex);
	}
	
	public Rect getRect(ViewIndex viewIndex) {
		return m_hashViewRect.get(viewIndex);
	}

	public int createPopupView(int nParentViewKey, int nPopupStyle, int nPopupLayer, String strFormName, Rect rect) {
		// Only strFormName and rect come from the arguments; the first three wizard arguments are
		// fixed at 1, -1 and 1.
		return m_pWizard.createPopup(1,-1, 1, strFormName, rect);
	}
	/****************************************************
	 *  커스텀 폼 관련 처리
	 ****************************************************/
	private HashMap<String, ArrayList<AxisCustom>> m_hashCustomFormObserver = null; 
	
	/****************************************************
	 * function that register AxisCustom Form instance
	 ****************************************************/
	public void startCustomFormTrack(AxisCustom customForm){
		// The map is made on the first registration; stopCustomFormTrack and trackingCustomForms
		// use it, so they need one call here first.
		if(m_hashCustomFormObserver == null)
			m_hashCustomFormObserver = new HashMap<String, ArrayList<AxisCustom>>();
		synchronized (m_hashCustomFormObserver) {
			String strCustomFormKey = customForm.getClass().getSimpleName();
			ArrayList<AxisCustom> lstCustomForm = m_hashCustomFormObserver.get(strCustomFormKey);
			if(lstCustomForm == null){		//첫번째 커스텀폼인경우 (key가 없는경우 해시에는 요소가 없다.)
				lstCustomForm = new ArrayList<AxisCustom>();
			}
			// No duplicate check: registering the same instance twice adds it twice, and
			// stopCustomFormTrack removes one entry per call.
			lstCustomForm.add(customForm);
			m_hashCustomFormObserver.put(strCustomFormKey, lstCustomForm);
		}
	}
	
	/****************************************************
	 * function that unregister AxisCustom Form instance
	 ****************************************************/
	public void stopCustomFormTrack(AxisCustom customForm){
		String strFullFormName = customForm.getClass().getCanonicalName();
		// The key is the canonical class name with its first 12 characters dropped; for example,
		// abcdefghijk.Form gives Form.
		String strFormName = strFullFormName.substring(12);
		
		synchronized (m_hashCustomFormObserver) {
			ArrayList<AxisCustom> lstCustomForm = m_hashCustomFormObserver.get(strFormName);
			if(lstCustomForm==null)
				return;
			for(int i=0; i<lstCustomForm.size(); i++){
				// Matches by reference, so only the first occurrence of that exact instance is
				// removed.
				if(lstCustomForm.get(i) == customForm){
					lstCustomForm.remove(i);
					break;
				}
			}
			
			// Dropping the empty list makes trackingCustomForms return null for that key
			// afterwards.
			if(lstCustomForm.size() == 0){
				m_hashCustomFormObserver.remove(strFormName);
			}
		}
	}
	
	/****************************************************
	 * function that return AxisCustom Form instance list
	 ****************************************************/
	public ArrayList<AxisCustom> trackingCustomForms(String strCustomFormKey){
		ArrayList<AxisCustom> lstCustomForm = m_hashCustomFormObserver.get(strCustomFormKey);
		if(lstCustomForm==null||lstCustomForm.size()<0)
			return null;
		
		// A copy, so changes to the tracked list after this call do not show in the result.
		ArrayList<AxisCustom> trackCustomForm = new ArrayList<AxisCustom>();
		
		for(AxisCustom customForm : lstCustomForm){
			trackCustomForm.add(customForm);
		}
		
		return trackCustomForm;
		
	}
	
	public AxisCustom lastTrackingCustomForm(String strCustomFormKey){
		// The key must have tracked forms; otherwise trackingCustomForms returns null and this
		// throws. Each call builds a fresh copy.
		return trackingCustomForms(strCustomFormKey).get(trackingCustomForms(strCustomFormKey).size() - 1);
	}
}
