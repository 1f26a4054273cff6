/*
 * Each save and load maps straight onto SharedPreferences with the section as the key; saves use
 * apply, which updates memory at once and writes the file in the background.
 */
package axis.core.define;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps SYSTEM's cloud values in the app's own preferences file "cloud", one key a section.
 */
public class AxisCloud implements piAxisCloud {
	private final SharedPreferences store;

	public AxisCloud(Context context) {
		store = context.getSharedPreferences("cloud", Context.MODE_PRIVATE);
	}

	@Override
	public void saveString(String section, String values) {
		store.edit().putString(section, values).apply();
	}

	/**
	 * The name goes with the data under its section; loadData gives the data back.
	 */
	@Override
	public void saveData(String section, String name, String data) {
		// The keys become section.name and section.data, so loadString("s.data", d) also reads
		// what saveData("s", …) stored.
		store.edit().putString(section + ".name", name).putString(section + ".data", data).apply();
	}

	@Override
	public void saveFloat(String section, float data) {
		store.edit().putFloat(section, data).apply();
	}

	@Override
	public void saveBool(String section, boolean flag) {
		store.edit().putBoolean(section, flag).apply();
	}

	@Override
	public void saveInt(String section, int val) {
		store.edit().putInt(section, val).apply();
	}

	@Override
	public String loadString(String section, String values) {
		// The second argument is only the fallback, returned when the section was never saved.
		return store.getString(section, values);
	}

	@Override
	public String loadData(String section) {
		return store.getString(section + ".data", null);
	}

	@Override
	public float loadFloat(String section, float data) {
		return store.getFloat(section, data);
	}

	@Override
	public boolean loadBool(String section, boolean flag) {
		return store.getBoolean(section, flag);
	}

	@Override
	public int loadInt(String section, int val) {
		// A section saved with a different type makes SharedPreferences throw ClassCastException
		// here, as in the other typed loads.
		return store.getInt(section, val);
	}
}
