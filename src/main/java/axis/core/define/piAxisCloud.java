/*
 * Pairs a typed save with a typed load for each section; in AxisCloud a load's second argument is
 * the fallback for an unsaved section, and loadData returns the data that saveData stored but not
 * its name.
 */
package axis.core.define;

/**
 * Values kept for the user beyond the form's life, that SYSTEM's saveCloud* / loadCloud* calls reach.
 */
public interface piAxisCloud {
	public void saveString(String section, String values);
	public void saveData(String section, String name, String data);
	public void saveFloat(String section, float data);
	public void saveBool(String section, boolean flag);
	public void saveInt(String section, int val);
	public String loadString(String section, String values);
	public String loadData(String section);
	public float loadFloat(String section, float data);
	public boolean loadBool(String section, boolean flag);
	public int loadInt(String section, int val);
}
