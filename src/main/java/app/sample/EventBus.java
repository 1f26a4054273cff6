/*
 * Keeps a static map from string keys to callback lists: addListener creates a key's list on first
 * use, dispatch calls its callbacks in registration order with key and value, and removeListener
 * drops a list once it is empty. Nothing is synchronized.
 */
package app.sample;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBus {
    private static HashMap<String, ArrayList<ValueCallback>> listeners = new HashMap<>();
    public static final String ID = StringDecoder.decode("");
    public static void addListener(final String s, final ValueCallback valueCallback) {
        ArrayList<ValueCallback> list2;
        final ArrayList<ValueCallback> list = EventBus.listeners.get(s);
        if (list == null) {
            list2 = new ArrayList<ValueCallback>();
            EventBus.listeners.put(s, list2);
        } else {
            list2 = list;
        }
        list2.add(valueCallback);
    }
    public static void clear() {
        EventBus.listeners.clear();
    }
    public static void dispatch(final String s, final Object o) {
        final ArrayList<ValueCallback> list = EventBus.listeners.get(s);
        if (list == null) {
            return;
        }
        // Iterates the live list, so adding a listener for the same key from inside a callback
        // makes the iterator throw ConcurrentModificationException.
        for (final ValueCallback valueCallback : list) {
            valueCallback.onValue(s, o);
        }
    }
    public static void removeListener(final String s, final ValueCallback valueCallback) {
        final ArrayList<ValueCallback> list = EventBus.listeners.get(s);
        if (list == null) {
            return;
        }
        list.remove(valueCallback);
        if (list.size() == 0) {
            EventBus.listeners.remove(s);
        }
    }
}
