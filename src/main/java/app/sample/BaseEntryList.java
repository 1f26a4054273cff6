/*
 * Holds a handler's entries in one list kept for the handler's whole life; callers change it
 * through getEntries, and prepare empties it between messages.
 */
package app.sample;

import java.util.ArrayList;

/**
 * Base of a message handler that keeps the entries of its message (read through SessionResolver.resolve).
 */
public abstract class BaseEntryList implements Callback {
    private final ArrayList<StringScrambler> entries = new ArrayList<StringScrambler>();

    public ArrayList<StringScrambler> getEntries() {
        return entries;
    }

    public void prepare() {
        entries.clear();
    }
}
