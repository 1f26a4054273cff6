/*
 * A mode number selects a separate history in getHistory, clearHistory, delHistory and
 * addHistoryWithType, while getCodeName and getFullCode take no mode and in AxisCode search every
 * history.
 */
package axis.form.define;

/**
 * Code names and the history of codes that SYSTEM's getCodeName / addHistory … calls reach.
 */
public interface piAxisCode {
	public void delHistory(int mode, String payload);
	public void clearHistory(int mode);
	public String getHistory(int mode, boolean allFlag);
	public void addHistory(String value);
	public void addHistoryWithType(int limit, String value, int mode);
	public int getCodeType(String value);
	public String getCodeName(String code);
	public String getFullCode(String code);
}
