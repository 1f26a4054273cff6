/*
 * Callback taking a string key and a value of any type.
 */
package app.sample;

public interface ValueCallback
{
    void onValue(String key, Object value);
}
