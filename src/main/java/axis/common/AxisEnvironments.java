/*
 * Holds process-wide settings in public static fields (sub-folder names, a storage folder name and
 * a charset) plus a table that maps single characters to strings. setEnvironment lazily creates
 * the single instance, whose constructor fills that table with fixed defaults. It then overwrites
 * each setting whose argument is non-null.
 */
package axis.common;

import java.util.HashMap;

public class AxisEnvironments {

	public static final String subFormPath = "form";
	public static final String subImagePath = "images";
	public static final String subTabPath = "tab";
	public static final String subTrLayoutPath = "trlayout"; 
	
	public static String  charsetName = "MS949";	
	public static String  sdHomePath = "QuarinexMobile";
	public static String  ImageDpi; 
	
	public static boolean constructEx = false;
	public static boolean dexLoad = false;

	private static HashMap<String, String> m_contrastInfo;
		
	private static AxisEnvironments m_singleton = null; 
	
	private AxisEnvironments()
	{
		m_contrastInfo = new HashMap<String, String >();
		m_contrastInfo.put("1", "\ufffd\ufffd\ufffd");
		m_contrastInfo.put("2", "\ufffd\ufffd\ufffd");
		m_contrastInfo.put("+", "\ufffd\ufffd\ufffd");
		m_contrastInfo.put("3", " ");
		m_contrastInfo.put("0", " ");
		m_contrastInfo.put("4", "\ufffd\ufffd\ufffd");
		m_contrastInfo.put("5", "\ufffd\ufffd\ufffd");
		m_contrastInfo.put("-", "\ufffd\ufffd\ufffd");
	}
	

	public static AxisEnvironments setEnvironment(String path, String charset, HashMap<String, String> contrast)
	{
		if ( m_singleton == null ) m_singleton = new AxisEnvironments();
		
		if ( path != null ) sdHomePath  = path;
		if ( charset != null ) charsetName = charset; 
		if ( contrast != null )
		{
			m_contrastInfo = null;
			// HashMap.clone gives a shallow copy, so adding or removing keys in the caller's map
			// afterwards does not change this table.
			m_contrastInfo = (HashMap<String, String>) contrast.clone();
		}
		
		return m_singleton;
	}	
		
	/**
	 * Looks the key up as a one-character string and returns an empty string for unmapped
	 * characters. The table is only created by setEnvironment, so calling this before it throws a
	 * NullPointerException.
	 */
	public static String getContrast( char key )  
	{
		String strContrast = m_contrastInfo.get(String.format("%c", key));
		if ( strContrast != null ) return strContrast;
		else return "";
	}
	
}
