/*
 * Keeps app settings in two in-memory tables: a persistent one loaded from the activity's private
 * preferences by initStorage and written back by saveStorage, and a volatile one that is never
 * saved. initStorage must run before any other call, since every static method reads g_storage.
 * Lookups check the persistent table before the volatile one.
 */
package axis.common.util;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;

public class axStorage {
	private static axStorage g_storage;
	
	private Activity m_activity;
	private Hashtable<String, Object> m_hashTable;
	private Hashtable<String, Object> m_hashVolTable;
	
	public static void initStorage(Activity activity)	{
		g_storage = new axStorage(activity); 
	}
	
	private axStorage(Activity activity)	{
		m_activity = activity;
		// Hashtable rejects null keys and values, so a setValue call with either one null throws.
		m_hashTable = new Hashtable<String, Object>(1000);
		m_hashVolTable = new Hashtable<String, Object>(1000);
		
		Map<String, ?> all = this.m_activity.getPreferences(0).getAll();
		for (Map.Entry<String, ?> cur : all.entrySet())	{
			m_hashTable.put(cur.getKey(), cur.getValue());
		}
	}
	
	
	/**
	 * An equal value already stored is skipped; a change reaches preferences only when saveStorage
	 * is called.
	 */
	public static void setValue(final String key, final Object value, final boolean volatileStorage)	{
		if (volatileStorage == true)	{
			g_storage.m_hashVolTable.put(key, value);	
		}
		else	{
			if (g_storage.m_hashTable.containsKey(key) && g_storage.m_hashTable.get(key).equals(value))	{
				
			}
			else	{
				g_storage.m_hashTable.put(key, value);
			}
		}
	}
	
	public static Object getValue(final String key, final Object def)	{
		if (g_storage.m_hashTable.containsKey(key))	{
			return g_storage.m_hashTable.get(key);
		}
		else	{
			if (g_storage.m_hashVolTable.containsKey(key))	{
				return g_storage.m_hashVolTable.get(key);
			}
			else	{
				return def;
			}
		}
	}
	
	/**
	 * Only Boolean, Integer, Long, Float and String values are written; values of any other type
	 * stay in memory only.
	 */
	public static void saveStorage()	{
		SharedPreferences.Editor editor = g_storage.m_activity.getPreferences(0).edit();
		for (Map.Entry<String, Object> item : g_storage.m_hashTable.entrySet())	{
			if (item.getValue().getClass().equals(Boolean.class))	{
				editor.putBoolean(item.getKey(), (Boolean)item.getValue());
			}
			else if (item.getValue().getClass().equals(Integer.class))	{
				editor.putInt(item.getKey(), (Integer)item.getValue());
			}
			else if (item.getValue().getClass().equals(Long.class))	{
				editor.putLong(item.getKey(), (Long)item.getValue());
			}
			else if (item.getValue().getClass().equals(Float.class))	{
				editor.putFloat(item.getKey(), (Float)item.getValue());
			}
			else if (item.getValue().getClass().equals(String.class))	{
				editor.putString(item.getKey(), (String)item.getValue());
			}
		}
		editor.commit();
	}
	
	/**
	 * Clears the persistent table and the saved preferences but leaves the volatile table intact.
	 */
	public static void clearAll()	{
		SharedPreferences.Editor editor = g_storage.m_activity.getPreferences(0).edit();
		editor.clear();
		g_storage.m_hashTable.clear();
		editor.commit();
	}
	
}
