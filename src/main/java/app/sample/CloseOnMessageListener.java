/*
 * Closes its owner when any config result arrives; the fetcher passed in is not read.
 */
package app.sample;

public class CloseOnMessageListener implements ConfigListener {
    public final PlayerStarterBase owner;

    public CloseOnMessageListener(PlayerStarterBase owner) {
        this.owner = owner;
    }

    @Override
    public void onConfig(ConfigFetcher fetcher) {
        owner.close();
    }
}
