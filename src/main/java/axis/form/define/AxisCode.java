/*
 * Keeps each mode's history in its own list, created in a SparseArray on first use. Adding first
 * removes entries with the same code part (the text before the tab), then inserts the new entry at
 * the front and trims the tail to the limit. Name and full-code lookups scan every mode in
 * ascending mode order and take the first entry whose code matches.
 */
package axis.form.define;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The code history, one list per mode (addHistory uses mode 0), newest first. An entry is a code,
 * optionally followed by a tab and its name ("009540\tName"); the names of the codes come from there.
 */
public class AxisCode implements piAxisCode {
	private static final int DEFAULT_LIMIT = 20;

	private final SparseArray<ArrayList<String>> histories = new SparseArray<ArrayList<String>>();

	private ArrayList<String> history(int mode) {
		ArrayList<String> list = histories.get(mode);
		if (list == null) {
			list = new ArrayList<String>();
			histories.put(mode, list);
		}
		return list;
	}

	private static String codeOf(String entry) {
		int tab = entry.indexOf('\t');
		return tab < 0 ? entry : entry.substring(0, tab);
	}

	private String findEntry(String code) {
		for (int i = 0; i < histories.size(); i++) {
			for (String entry : histories.valueAt(i)) {
				if (codeOf(entry).equals(code)) return entry;
			}
		}
		return null;
	}

	@Override
	public void delHistory(int mode, String payload) {
		ArrayList<String> list = history(mode);
		// Walks backward so that removing an index does not skip the next entry; the payload's
		// name part is ignored, so "009540\tNew" removes "009540\tOld".
		for (int i = list.size() - 1; i >= 0; i--) {
			if (codeOf(list.get(i)).equals(codeOf(payload))) list.remove(i);
		}
	}

	@Override
	public void clearHistory(int mode) {
		history(mode).clear();
	}

	/**
	 * The newest entry, or with allFlag every entry, one a line.
	 */
	@Override
	public String getHistory(int mode, boolean allFlag) {
		ArrayList<String> list = history(mode);
		if (list.isEmpty()) return "";
		if (!allFlag) return list.get(0);
		StringBuilder all = new StringBuilder();
		for (String entry : list) {
			if (all.length() > 0) all.append('\n');
			all.append(entry);
		}
		return all.toString();
	}

	@Override
	public void addHistory(String value) {
		addHistoryWithType(DEFAULT_LIMIT, value, 0);
	}

	/**
	 * Puts the value first (an older entry of the same code goes) and keeps at most limit entries.
	 */
	@Override
	public void addHistoryWithType(int limit, String value, int mode) {
		if (value == null || value.length() == 0) return;
		delHistory(mode, value);
		ArrayList<String> list = history(mode);
		// With limit 20, the twenty-first add drops the oldest entry; a limit of 0 or less keeps
		// every entry.
		list.add(0, value);
		while (limit > 0 && list.size() > limit) list.remove(list.size() - 1);
	}

	/**
	 * 1 for a code of digits only, 2 for one with letters, 0 for an empty one.
	 */
	@Override
	public int getCodeType(String value) {
		// The name is cut off first, so "009540\tName" counts as digits only (1) while "A005"
		// gives 2; Character.isDigit also accepts non-ASCII digits.
		String code = value == null ? "" : codeOf(value.trim());
		if (code.length() == 0) return 0;
		for (int i = 0; i < code.length(); i++) {
			if (!Character.isDigit(code.charAt(i))) return 2;
		}
		return 1;
	}

	@Override
	public String getCodeName(String code) {
		String entry = findEntry(code);
		// Empty both when no entry has this code and when the matching entry carries no name.
		if (entry == null || entry.indexOf('\t') < 0) return "";
		return entry.substring(entry.indexOf('\t') + 1);
	}

	@Override
	public String getFullCode(String code) {
		String entry = findEntry(code);
		return entry == null ? "" : entry;
	}
}
