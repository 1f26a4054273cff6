/*
 * Callback interface whose single method receives a ConfigFetcher.
 */
package app.sample;

public interface ConfigListener
{
    void onConfig(final ConfigFetcher fetcher);
}
