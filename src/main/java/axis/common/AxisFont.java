/*
 * Resolves font faces named by forms into Android Typefaces and converts font sizes between points
 * and pixels. Creating an instance with a context reads a face-to-file table from a JSON file,
 * first from external storage and then from the app assets. That step also resets the static
 * default faces and makes the new instance the shared one. getFont looks a face up in a
 * per-instance cache, then loads it from assets through the table, and falls back to the static
 * default faces for unknown or failing names. AxisLayout pushes the pixel ratio into the shared
 * instance, so a later context-taking getInstance call replaces it and starts the ratio again at
 * 1.
 */
package axis.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AxisFont {
	private Context m_context = null;
	private HashMap<String, Typeface>	m_hashTypeface = null;
	private HashMap<String, Object>   m_hashFile = null;
	
	/**
	 * Height scale pushed in by AxisLayout; it multiplies point sizes into pixels.
	 */
	private float m_fRatio = FONTSIZE_RATIO;  
	/**
	 * Added to every point size before scaling and subtracted after unscaling.
	 */
	private int   m_nBaseSize = 0;
	private int   m_nFontSizeOption = FONTSIZE_OPTION_NONE;  
	
	public static final int FONTSIZE_OPTION_NONE = 0;  // Nothing
	public static final int FONTSIZE_OPTION_RESIZE = 1;  // Resize All Fontsize
	public static final int FONTSIZE_OPTION_NO_RESIZE = 2;  // Only Original Fontsize

	private static final float FONTSIZE_RATIO= 1.0f;
		
	private static String SD_SUB_PATH = "tab";
	private static final String FILENAME = "fontInfo.json";
	private static String SDPATH;
	/**
	 * Maps a face name to an asset file name under font/. It stays null until a context-taking
	 * instance is built, and while it is null getFont returns the default faces for every name.
	 */
	private static HashMap<String, String > FONTINFO;
	private static Typeface TYPEFACE_DEFAULT;	
	private static Typeface TYPEFACE_DEFAULT_BOLD;
	
	private static AxisFont singleton = null;

	private AxisFont()
	{
		m_hashTypeface = new HashMap<String, Typeface >();
	}
	
	private AxisFont(Context context, String sdPath)
	{
		m_context = context;
		m_hashTypeface = new HashMap<String, Typeface >();
		SDPATH = sdPath;
		getFontInfo();
	}
	
	/**
	 * Always builds a new instance, which drops the previous typeface cache, ratio and base size,
	 * and reloads the static table and default faces.
	 */
	public static AxisFont getInstance(Context context, String sdPath)
	{
		singleton = null;
		singleton = new AxisFont(context, sdPath);
		return singleton;
	}
	
	/**
	 * Lazily creates an instance without a context. Asset loads through it throw because m_context
	 * is null, and getFont catches that and returns the default face.
	 */
	public static AxisFont getInstance()
	{
		if ( singleton == null ) singleton = new AxisFont();
		
		return singleton;
	}
	
	
	public int  getFontSizeOption()
	{
		return m_nFontSizeOption ;
	}
	public void setFontSizeOption( int option )
	{
		m_nFontSizeOption = option;
	}

	public void setFontHeightRatio( float height )
	{
		m_fRatio = height;
	}
	
	public int  getFontBaseSize()
	{
		return m_nBaseSize ;
	}

	public void setFontBaseSize( int height )
	{
		m_nBaseSize = height;
	}
	
	/**
	 * Example: 12 points with base size 2 and ratio 1.5 gives (12 + 2) * 1.0 * 1.5 = 21 pixels;
	 * the cast truncates toward zero.
	 */
	public int getFontSizePixelsFromPoints(int points)
	{
		return (int) (( points + m_nBaseSize) * FONTSIZE_RATIO * m_fRatio);
	}

	public float getFontPixelsFormPointsRatio()
	{
		return FONTSIZE_RATIO;
	}
	
	public int getFontSizePointsFromPixels(int pixels) 
	{
		// Inverse of getFontSizePixelsFromPoints: divides by both ratios, then subtracts
		// m_nBaseSize.
		return (int) (pixels / (FONTSIZE_RATIO * m_fRatio) - m_nBaseSize);
	}
	
	/**
	 * A null or blank face returns the default. A cached face is only restyled. Otherwise the
	 * table's file is loaded from assets under font/ and cached by face name, and any load failure
	 * returns the default style instead. nOption is not read.
	 */
	public Typeface getFont(String face, int style, int nOption)
	{
		Typeface customTypeface = null;
		
		if ( face == null || face.trim().length() < 1 )  return getDefaultFont(style);

		if ( m_hashTypeface.containsKey(face) ) 
		{
			customTypeface = m_hashTypeface.get(face);				
			return getCustomFont( customTypeface,  style );		
		}
		
		if ( FONTINFO != null && FONTINFO.containsKey(face) )
		{
			try {
				String strFontName = FONTINFO.get(face);				
				customTypeface = Typeface.createFromAsset(m_context.getAssets(), "font"+"/"+strFontName);
				m_hashTypeface.put(face, customTypeface);
				return getCustomFont( customTypeface,  style );				
			}catch ( Exception e ) {
				return getDefaultFont(style);
			}
		}
		else
		{
			return getDefaultFont(style);
		}
	}	

	private Typeface getCustomFont(Typeface typeface, int style)
	{
		/*
		 style codes:
		 2 ITALIC
		 3 BOLD
		 4 BOLD_ITALIC
		 other NORMAL
		*/
		
		switch ( style ) {
		  case 2:
			  return 	Typeface.create( typeface, Typeface.ITALIC);
		  case 3:
			  return Typeface.create( typeface, Typeface.BOLD);
		  case 4:
			  return 	Typeface.create( typeface, Typeface.BOLD_ITALIC);
		  default:
			  
			  return   Typeface.create( typeface, Typeface.NORMAL);
		    
		}
	}
	
	/**
	 * Takes the same style codes as getCustomFont but applies them to the static defaults. Style 3
	 * returns the stored bold default as is rather than deriving a new one.
	 */
	private  Typeface getDefaultFont(int style)
	{
		switch ( style ) {
		  case 2:
			  return Typeface.create( TYPEFACE_DEFAULT, Typeface.ITALIC);
		  case 3:
			  // fall back to a bold variant of the default font when no bold font is set
			  if ( TYPEFACE_DEFAULT_BOLD == null ) return Typeface.create( TYPEFACE_DEFAULT, Typeface.BOLD);
			  return TYPEFACE_DEFAULT_BOLD;
		  case 4:
			  return Typeface.create( TYPEFACE_DEFAULT, Typeface.BOLD_ITALIC);
		  default:
			  return Typeface.create( TYPEFACE_DEFAULT, Typeface.NORMAL);
		    
		}	
		
		
	}
	
	/**
	 * Loads the face with style 0, which takes the normal branch, and then with style 3. The first
	 * call caches the typeface, so the second only derives a bold variant from it.
	 */
	public void setDefaultFont( String face)
	{
		
		
		TYPEFACE_DEFAULT = null;
		TYPEFACE_DEFAULT = getFont( face, Typeface.NORMAL, 0);
		
		TYPEFACE_DEFAULT_BOLD = null;
		TYPEFACE_DEFAULT_BOLD = getFont( face, 3, 0);
	}
	
	/**
	 * Keeps a normal-style copy of the current bold default, then tries to load face from the
	 * table. Any failure, including a face absent from the table or a null table, restores that
	 * copy. A loaded typeface is also cached under face, so getFont returns it afterwards.
	 */
	public void setDefaultBoldFont( String face)
	{
		Typeface tTempDefaultBoldFont = Typeface.create( TYPEFACE_DEFAULT_BOLD, Typeface.NORMAL);
		
		TYPEFACE_DEFAULT_BOLD = null;
		
		try {
			String strFontName = FONTINFO.get(face);				
			Typeface newTypeface = Typeface.createFromAsset(m_context.getAssets(), "font"+"/"+strFontName);
			m_hashTypeface.put(face, newTypeface);
			
			TYPEFACE_DEFAULT_BOLD = newTypeface;				
		}catch ( Exception e ) {
				TYPEFACE_DEFAULT_BOLD = tTempDefaultBoldFont;
		}
	}
	
	/**
	 * Resets the static defaults to the platform faces, then maps each top-level JSON key to the
	 * first element of its array; for example {"Gothic": ["gothic.ttf"]} maps Gothic to
	 * gothic.ttf. A value that is not an array throws a ClassCastException that is not caught
	 * here. A file that cannot be read leaves the table empty.
	 */
	@SuppressWarnings("unchecked")
	private void  getFontInfo()
	{
		TYPEFACE_DEFAULT = Typeface.DEFAULT; 
		TYPEFACE_DEFAULT_BOLD = Typeface.DEFAULT_BOLD; 
		
		FONTINFO = new HashMap<String, String >();
		m_hashFile = loadFileToHash( SDPATH, SD_SUB_PATH, FILENAME ); 
		if ( m_hashFile == null) return;
		
		Iterator<Map.Entry<String, Object>> entries = m_hashFile.entrySet().iterator(); 

		while (entries.hasNext()) { 
		    Map.Entry<String, Object> entry = entries.next(); 
		    ArrayList<String> arList = (ArrayList<String>) entry.getValue();
		    
		    FONTINFO.put(entry.getKey(), arList.get(0));
		} 
	}
	
	/**
	 * Reads strFile from external storage under strMask/strSubPath. Any exception there, including
	 * a missing file, retries the asset path strSubPath/strFile. The result is null only when both
	 * attempts fail. The content is decoded as UTF-8 and must be a single JSON object.
	 */
	private HashMap<String, Object>  loadFileToHash( String strMask, String strSubPath, String strFile )
	{

		HashMap<String, Object>  hash = null;

		try {
			String extstorage = Environment.getExternalStorageDirectory().getAbsolutePath( );

			InputStream is = new FileInputStream( extstorage + "/" + strMask + "/" + strSubPath +"/" + strFile); 				
			
			int size = is.available(); 
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			String dataFile = new String (buffer, "UTF-8");
			JSONObject jsonObject = new JSONObject(dataFile);
			 
			hash = convertJSONtoHash(jsonObject);
		}
		catch (Exception e)
		{
			try {				
				InputStream is =m_context.getResources().getAssets().open(strSubPath +"/" + strFile);
				
				int size = is.available(); 
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();

				String dataFile = new String (buffer, "UTF-8");
				JSONObject jsonObject = new JSONObject(dataFile);
			 
				hash = convertJSONtoHash(jsonObject);

			} catch (Exception e1) {	
				hash = null;
			}
		}	
		return hash;
	}
	/**
	 * Recursive conversion: nested objects become HashMaps, nested arrays become ArrayLists and
	 * other values are added as the JSON library returns them. An element that throws is printed
	 * and skipped, so the list comes out shorter.
	 */
	private ArrayList<Object> convertJSONtoArray(JSONArray json)
	{
		ArrayList<Object> array = new  ArrayList<Object>();
		
		for( int i=0; i<json.length(); i++)
		{
			try {

				if( json.get(i) instanceof JSONObject)  
					array.add( convertJSONtoHash((JSONObject) json.get(i)) );
				else if( json.get(i)  instanceof JSONArray )
					array.add( convertJSONtoArray((JSONArray) json.get(i)) );
				else
					array.add( json.get(i) );

			} catch (Exception e) {	e.printStackTrace(); }		
		}
		return array;
	}
	
	
	/**
	 * Same recursion for objects; a key whose value throws is printed and left out of the map.
	 */
	private HashMap<String, Object> convertJSONtoHash(JSONObject json)
	{
		HashMap<String, Object> hash = new HashMap<String, Object>();
		
		Iterator keys = json.keys();
		while(keys.hasNext())
		{
			String key = (String) keys.next();
			try {

				if( json.get(key) instanceof JSONObject)  
					hash.put(key, convertJSONtoHash((JSONObject) json.get(key)) );
				else if( json.get(key)  instanceof JSONArray )
					hash.put(key, convertJSONtoArray((JSONArray) json.get(key)) );
				else
					hash.put(key, json.get(key) );

			} catch (Exception e) {	e.printStackTrace(); }		

		}
		return hash;
	}
}
