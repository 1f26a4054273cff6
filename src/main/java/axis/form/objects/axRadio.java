/*
 * Builds a radio button on top of the check-box view and makes radios that share a group name
 * mutually exclusive. Every instance shares one static group registry, created on the first
 * setSubProperties call. That registry maps each group name to its member list and to the index of
 * the checked member. Checking a radio, by click or by lu_setchecked(true), goes through setRadio,
 * which checks that member and unchecks the rest. free removes the radio from its group and drops
 * the group once it is empty.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.objects.base.axBaseView;
import axis.form.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class axRadio extends axCheck
{
	/**
	 * Holds every group for all radios, keyed by group name.
	 */
	private static axRadioGroup m_radioGroup;
	/**
	 * Position in the group's list, set by addRadio for each member after the first; the first
	 * member keeps -1.
	 */
	private int m_nIndex = -1;

	public axRadio(Context context, fmProperties.foLayoutProperties prop, Rect rect)
	{
		super(context, prop, rect);

		m_RectInsets = AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axRadio);
		// The padding rect is the content area inside the insets; e.g. a 100x40 rect with insets
		// of 5 on each side gives (5,5,95,35).
		m_rectPadding = new Rect(m_RectInsets.left, m_RectInsets.top,
							     m_Rect.width() - m_RectInsets.right, m_Rect.height() - m_RectInsets.bottom);
		m_fContentMargin = AxisLayout.sharedLayout().convertToWidth(
						AxisLayout.sharedLayout().getContentMargin(AxisLayout.AxClassType.axRadio));
	}
	
	@Override
	public void free()
	{
		// Unregisters only when this radio has a non-empty group name that is present in the
		// registry.
		if ( m_radioGroup != null && ObjectUtils.isStringExist(m_Prop.m_domino) == true
				&& m_radioGroup.m_hashRadio.containsKey(m_Prop.m_domino))
		{
			// If this radio is the recorded checked member, the group goes back to having none
			// checked.
			if ( m_radioGroup.m_hashCheck.get(m_Prop.m_domino) == m_nIndex)
			{
				m_radioGroup.m_hashCheck.put(m_Prop.m_domino, -1);
			}
			m_radioGroup.m_hashRadio.get(m_Prop.m_domino).remove(this);
			// When the last member leaves, both map entries are dropped, so the name later starts
			// a fresh group.
			if ( m_radioGroup.m_hashRadio.get(m_Prop.m_domino).size() == 0)
			{
				m_radioGroup.m_hashRadio.remove(m_Prop.m_domino);
				m_radioGroup.m_hashCheck.remove(m_Prop.m_domino);
			}
		}
		super.free();
		
	}
	
	@Override
	public void lu_setchecked(boolean bCheck)
	{
		// Checking goes through the group so that siblings are cleared; unchecking changes only
		// this radio and repaints it.
		if ( bCheck == true )
		{
			m_radioGroup.setRadio((axRadio)m_pSelf);
		}
		else
		{
			m_bCheck = bCheck;
			((axBaseView)m_pView).postInvalidate();
		}
	}
	
	public static void clearRadioGroup(String sGroupName)
	{
		if ( m_radioGroup != null )
		{
			m_radioGroup.removeRadioGroup(sGroupName);
		}
	}
	
	public String lu_getGroupName()
	{
		return m_Prop.m_domino;
	}
	
	@Override
	protected void changeCheckState()
	{
		// A click on a radio that is already checked does nothing, so the user can only move a
		// selection, never clear it.
		if ( m_bCheck == false )
		{
			m_radioGroup.setRadio((axRadio)m_pSelf);
		}
	}

	private void setCheckState(boolean bCheck)
	{
		// Repaints only on an actual change, so setRadio's loop does not invalidate siblings whose
		// state stays the same.
		if ( m_bCheck != bCheck )
		{
			m_bCheck = bCheck;
			((axBaseView)m_pView).postInvalidate();
		}
	}
	
	/**
	 * Keeps, per group name, the member list and the index of the checked member, which is -1 when
	 * none is checked.
	 */
	private class axRadioGroup 
	{
		private HashMap<String, ArrayList<axRadio>> m_hashRadio;
		private HashMap<String, Integer> m_hashCheck;
	
		private axRadioGroup()
		{
			if ( m_hashRadio == null)
			{
				m_hashRadio = new HashMap<String, ArrayList<axRadio>>();
				m_hashCheck = new HashMap<String, Integer>();
			}
		}
		private void removeRadioGroup(String sGroupName)
		{
			if ( m_hashRadio != null
					&& m_hashRadio.containsKey(sGroupName) )
			{
				m_hashRadio.remove(sGroupName);
			}
			if ( m_hashCheck != null
					&& m_hashCheck.containsKey(sGroupName) )
			{
				m_hashCheck.remove(sGroupName);
			}
		}
		
		private void addRadio(String sGroupName, axRadio obj)
		{
			int idx = 0;
			// The first member of a new group gets index 0 and starts the checked slot at -1.
			if ( m_hashRadio.containsKey(sGroupName) == false )
			{
				ArrayList<axRadio> list = new ArrayList<axRadio>();
				list.add(obj);
				m_hashRadio.put(sGroupName, list);
				m_hashCheck.put(sGroupName, -1);
			}
			else
			{
				m_hashRadio.get(sGroupName).add(obj);
				idx = m_hashRadio.get(sGroupName).size() - 1;
				obj.m_nIndex = idx;
			}
			// The first checked member added wins: if A is checked and then B is checked, the slot
			// is 0 for A, and B, at index 1, is unchecked because 0 >= 0 and 0 != 1.
			if ( obj.m_bCheck == true )
			{
				if ( m_hashCheck.get(sGroupName) >= 0
						&& m_hashCheck.get(sGroupName) != idx)
				{
					obj.m_bCheck = false;
				}
				else
				{
					m_hashCheck.put(sGroupName, idx);
				}
			}
		}
		
		private void setRadio(axRadio obj)
		{
			// With no list for the name, the radio is simply checked on its own.
			ArrayList<axRadio> list = m_hashRadio.get(obj.m_Prop.m_domino);
			if ( list == null )
			{
				obj.setCheckState(true);
				return;
			}

			for ( int i = 0; i < list.size(); i++ )
			{
				// Only the element equal to obj is checked; if obj is absent, indexOf returns -1
				// and every member is unchecked.
				if ( i == list.indexOf(obj) )
				{
					list.get(i).setCheckState(true);
				}
				else
				{
					list.get(i).setCheckState(false);
				}
			}
		}
	}

	@Override
	protected void setSubProperties(Context context, fmProperties.foLayoutProperties prop, int iColor)
    {
		// axCheck와 axRadio 의 경우 default image가 있다면 그것을 기준으로 면/외곽선색을 변경할 수 있다.
		m_bDefaultImage = false;

		String sImage = "default/btn_default.9.png";
		String sImage_dn = "default/btn_default_dn.9.png";
		String sImage_ds = "default/btn_default_ds.9.png";
		// With icon images and overlay enabled, the face uses default nine-patch images, with the
		// color multiplied in.
		if (m_drawableUnCheck == null &&  m_bUseIconImage == true  && m_bOverlay == true)
		{
			m_drawableUnCheck = axImageManager.getImage(context, 
					prop.m_sdHome, sImage);
			m_drawableUnCheck.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
    		// Scales m_alpha to drawable alpha: 100 gives 255, and 50 gives 127 after truncation.
    		m_drawableUnCheck.setAlpha((int)(prop.m_alpha * 2.55f));

			m_drawableChecked = axImageManager.getImage(context, 
					prop.m_sdHome, sImage_dn);
    		m_drawableChecked.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
    		m_drawableChecked.setAlpha((int)(prop.m_alpha * 2.55f));

			m_drawableDisable = axImageManager.getImage(context, 
					prop.m_sdHome, sImage_ds);
    		m_drawableDisable.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
    		m_drawableDisable.setAlpha((int)(prop.m_alpha * 2.55f));
    		m_bDefaultImage = true;
		}
		
		if ( m_drawableIconUnCheck == null )
		{
			if ( m_bOverlay == true )
			{
				m_drawableIconUnCheck = axImageManager.getImage(context, 
						prop.m_sdHome, "default/btn_default.9.png");
				m_drawableIconUnCheck.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
				m_drawableIconUnCheck.setAlpha((int)(prop.m_alpha * 2.55f));
    		
				m_drawableIconChecked = axImageManager.getImage(context, 
						prop.m_sdHome, "default/btn_default_dn.9.png");
	    		m_drawableIconChecked.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
	    		m_drawableIconChecked.setAlpha((int)(prop.m_alpha * 2.55f));

	    		m_drawableIconDisable = axImageManager.getImage(context, 
	    				prop.m_sdHome,  "default/btn_default_ds.9.png");
	    		m_drawableIconDisable.setColorFilter(iColor, PorterDuff.Mode.MULTIPLY);
	    		m_drawableIconDisable.setAlpha((int)(prop.m_alpha * 2.55f));
	    		m_bDefaultImage = true;
			}
			else
			{
				// Without overlay, the platform radio drawables are used untinted, and no disabled
				// icon is loaded here.
				m_drawableIconUnCheck = context.getResources().getDrawable(android.R.drawable.radiobutton_off_background);
				m_drawableIconUnCheck.setAlpha((int)(prop.m_alpha * 2.55f));
				m_drawableIconChecked = context.getResources().getDrawable(android.R.drawable.radiobutton_on_background);
				m_drawableIconChecked.setAlpha((int)(prop.m_alpha * 2.55f));
			}
		}
		// Created lazily, so the first radio to reach this line becomes the outer instance for the
		// shared group object.
		if ( m_radioGroup == null )
		{
			m_radioGroup = new axRadioGroup();
		}
		// Blank or whitespace-only group names are never registered, so setRadio finds no list for
		// such a radio.
		if ( prop.m_domino != null && prop.m_domino.trim().length() > 0 )
		{
			m_radioGroup.addRadio(m_Prop.m_domino, (axRadio)m_pSelf);
		}
    }

}
