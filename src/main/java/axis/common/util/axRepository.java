/*
 * Persists nested key/value data as JSON files at SD_PATH/SD_SUB_PATH/name.json under external
 * storage, and caches each loaded file as a HashMap. Every get, set and delete call loads the file
 * through loadFileToHash, which seeds a missing file from the bundled asset SD_SUB_PATH/name.json
 * or from an empty map. A change edits the cached map and then writes the whole map back. The
 * folder and sub path are static and reset by each getInstance call, so they select the files that
 * later calls touch.
 */
package axis.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class axRepository{

	/**
	 * Loaded files keyed by folder/subpath/name; later loads return the same map object, so edits
	 * stay visible without rereading the file.
	 */
	private HashMap<String, HashMap<String, Object>> m_hashFiles;
	private static axRepository singleton;
	private Context m_pContext;
	/**
	 * Root folder under external storage, overwritten by every getInstance call.
	 */
	private static String SD_PATH = "QuarinexMobile";
	private static String SD_SUB_PATH = "user";

	public axRepository(Context context) {
		m_pContext = context;
		m_hashFiles = new HashMap<String, HashMap<String,Object>>();
	}

	/**
	 * Only the first call creates the singleton; later contexts are ignored.
	 */
	public static void setInstance(Context context) {
		if (singleton == null)
			singleton = new axRepository(context);
	}

	/**
	 * Creates the singleton with a null context if none exists, in which case the asset lookup in
	 * loadFileToHash throws and is caught, giving an empty map. Resets the sub path to user.
	 */
	public static axRepository getInstance(String folder) {
		if (singleton == null)	{
			singleton = new axRepository(null);
		}
		SD_PATH = folder;
		SD_SUB_PATH = "user";
		return singleton;
	}

	/**
	 * For example, getInstance("App", "u1") points later calls at App/user/u1/.
	 */
	public static axRepository getInstance(String folder, String subPath) {
		if (singleton == null)	{
			singleton = new axRepository(null);
		}
		SD_PATH = folder;
		SD_SUB_PATH = "user/" + subPath;
		return singleton;
	}
	
	/**
	 * Creates the directory chain if needed and overwrites the whole file with the map's JSON in
	 * UTF-8; any exception is printed and the write is skipped.
	 */
	private void saveHashtoFile(HashMap<String, Object> hash, String context){
		try {
			JSONObject json = convertHashtoJSON(hash);
			String jsonStr = json.toString();

			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File sd = new File(sdcardPath + "/" + SD_PATH + "/" + SD_SUB_PATH);

			if (!sd.exists())	{
				sd.mkdirs();
			}

			File rootFile = new File(sdcardPath + "/" + SD_PATH + "/" + SD_SUB_PATH + "/" + context + ".json");
			rootFile.createNewFile();

			FileOutputStream fOut = new FileOutputStream(sdcardPath + "/" + SD_PATH + "/" + SD_SUB_PATH + "/" + context + ".json");
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-8");
			
			BufferedWriter bw = new BufferedWriter(myOutWriter);
			bw.write(jsonStr);
			bw.flush();
			bw.close();
			myOutWriter.close();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A cache hit returns without touching the disk. A read or parse failure on an existing file
	 * returns null and caches nothing, so the public callers do nothing; only an absent file
	 * triggers seeding.
	 */
	private HashMap<String, Object> loadFileToHash(String context)	{

		// The cache key joins the folder, sub path and name.
		String key = SD_PATH + "/" + SD_SUB_PATH + "/" + context;
		if (this.m_hashFiles.containsKey(key))	{
			return this.m_hashFiles.get(key);
		}

		HashMap<String, Object> ret = null;
		File stored = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + key + ".json");
		try {
			InputStream ims = new FileInputStream(stored);
			byte buffurl[] = new byte[ims.available()];
			ims.read(buffurl);
			ims.close();
			String jsonString = new String(buffurl, "UTF-8");

			JSONObject json = new JSONObject(jsonString);
			ret = convertJSONtoHash(json);
			
		} catch (Exception e) {
			if (stored.exists()) {
				e.printStackTrace();
				return null;
			}
			// no stored copy yet: seed it from the bundled asset, or start empty
			try {
				AssetManager assetManager = m_pContext.getResources().getAssets();
				InputStream ims = assetManager.open(SD_SUB_PATH + "/" + context+".json");
				byte buffurl[] = new byte[ims.available()];
				ims.read(buffurl);
				ims.close();
				String jsonString = new String(buffurl, "UTF-8");

				JSONObject json = new JSONObject(jsonString);
				ret = convertJSONtoHash(json);
				
				this.saveHashtoFile(ret, context);
			} catch (Exception ex) {
				ret = new HashMap<String, Object>();
				this.saveHashtoFile(ret, context);
			}
		}
		// Caches the seeded or empty map as well, so the cache and the newly written file start
		// out the same.
		this.m_hashFiles.put(key, ret);
		return ret;
	}
	
	/**
	 * Recursively turns nested JSONObject and JSONArray values into HashMap and ArrayList; an
	 * element whose conversion throws is printed and skipped.
	 */
	private ArrayList<Object> convertJSONtoArray(JSONArray json) {
		ArrayList<Object> array = new ArrayList<Object> ();
		for (int i=0; i < json.length(); i++) {
			try {
				if (json.get(i) instanceof JSONObject) {
					array.add(this.convertJSONtoHash((JSONObject)(json.get(i))));
				} else if (json.get(i) instanceof JSONArray) {
					array.add(this.convertJSONtoArray((JSONArray)(json.get(i))));
				} else {
					array.add(json.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return array;
	}
	
	private HashMap<String, Object> convertJSONtoHash(JSONObject json) {
		HashMap<String, Object> newHash = new HashMap<String, Object>();
		for(Iterator<String> iter = json.keys();iter.hasNext();) {
			String name = iter.next();
			try {
				if (json.get(name) instanceof JSONObject) {
					newHash.put(name,this.convertJSONtoHash((JSONObject)json.get(name)));
				} else if (json.get(name) instanceof JSONArray) {
					newHash.put(name,this.convertJSONtoArray((JSONArray) json.get(name)));
				} else {
					newHash.put(name, json.get(name));
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return newHash;
	} 

	/**
	 * Inverse of convertJSONtoHash: nested HashMap and ArrayList values become JSONObject and
	 * JSONArray, and a key whose put throws is silently dropped.
	 */
	private JSONObject convertHashtoJSON(HashMap<String, Object> hash) {
		JSONObject json = new JSONObject();
		Set<String> set = hash.keySet();
		for (Iterator<String> iter = set.iterator(); iter.hasNext();) {
			String key = iter.next();
			try {
				if (hash.get(key) instanceof HashMap<?, ?>) {
					json.put(key,this.convertHashtoJSON((HashMap<String, Object>)hash.get(key)));
				} else if (hash.get(key) instanceof ArrayList<?>) {
					json.put(key,this.convertArraytoJSON((ArrayList<Object>)hash.get(key)));
				} else {
					json.put(key, hash.get(key));
				}
			} catch (Exception e) {
			}
		}
		return json;
	} 	
	
	private JSONArray convertArraytoJSON(ArrayList<Object> array) {
		JSONArray json = new JSONArray();
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i) instanceof HashMap<?, ?>) {
				json.put(this.convertHashtoJSON((HashMap<String, Object>)array.get(i)));
			} else if (array.get(i) instanceof ArrayList<?>) {
				json.put(this.convertArraytoJSON((ArrayList<Object>)array.get(i)));
			} else {
				json.put(array.get(i));
			}
		}
		return json;
	}
	
	/**
	 * A null group stores the key at the top level; otherwise the group map is created if it is
	 * absent. Each call rewrites the whole file.
	 */
	public void setValue(String context, String group, String key, String value)
	{
		HashMap<String, Object> tempHash;
		tempHash = loadFileToHash(context);
		if (tempHash == null) return;

		if (group != null) {
			HashMap<String, String> sub;
			if (tempHash.containsKey(group) == true) {
				sub = (HashMap<String, String>)tempHash.get(group);
			} else {
				sub = new HashMap<String, String>();
				tempHash.put(group, sub);
			}
			sub.put(key, value);
			saveHashtoFile(tempHash, context);
		} else {
			tempHash.put(key, value);
			saveHashtoFile(tempHash, context);
		}

	}

	/**
	 * When the group exists, only that group is searched; a null or missing group falls back to
	 * the top-level key. Returns null when the file failed to load or the key is absent.
	 */
	public String getValue(String context, String group, String key)
	{
		HashMap<String, Object> tempHash;
		tempHash = loadFileToHash(context);
		if (tempHash == null) return null;

		if (group != null && tempHash.containsKey(group) == true) {
			HashMap<String, String> sub = (HashMap<String, String>)tempHash.get(group);
			if (sub.containsKey(key) == true) 
				return (String)sub.get(key);
			else 
				return null;
		} else {
			if (tempHash.containsKey(key) == true) {
				if (tempHash.containsKey(key)) {
					return (String)(tempHash.get(key));
				}
				else
					return null;
			}
			else
				return null;
		}
	}
	
	/**
	 * Uses the same group rule as getValue, and rewrites the file only when a key was actually
	 * removed.
	 */
	public void deleteValue(String context, String group, String key) {
		HashMap<String, Object> tempHash;
		tempHash = loadFileToHash(context);
		if (tempHash == null) return;

		if (group != null && tempHash.containsKey(group) == true)
		{
			HashMap<String, String> sub = (HashMap<String, String>)tempHash.get(group);
			if (sub.containsKey(key) == true) {
				sub.remove(key);
				saveHashtoFile(tempHash, context);
			}	
		} else {
			if (tempHash.containsKey(key) == true) {
				if (tempHash.containsKey(key)) {
					tempHash.remove(key);
					saveHashtoFile(tempHash, context);
				}
			}
		}		
	}
	
	/**
	 * Rewrites the file even when the group did not exist.
	 */
	public void deleteGroup(String context, String group)
	{
		HashMap<String, Object> tempHash;
		tempHash = loadFileToHash(context);
		if (tempHash == null) return;
		
		tempHash.remove(group);
		saveHashtoFile(tempHash, context);
	}
	
	/**
	 * Drops the cached map first, so a later load reads the disk again and reseeds from the asset
	 * once the file is gone.
	 */
	public void deleteFile(String context) {
		this.m_hashFiles.remove(SD_PATH + "/" + SD_SUB_PATH + "/" + context);
		try {
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File fullPath = new File(sdcardPath + "/" + SD_PATH + "/" + SD_SUB_PATH + "/" + context + ".json");
			fullPath.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
