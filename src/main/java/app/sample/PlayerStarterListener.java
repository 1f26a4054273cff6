package app.sample;

/**
 * Config listener that starts the held PlayerStarterBase on each onConfig call, without using the
 * fetcher passed in.
 */
public class PlayerStarterListener implements ConfigListener
{
    public final PlayerStarterBase starter;
    
    public PlayerStarterListener(final PlayerStarterBase starter) {
        this.starter = starter;
    }
    
    @Override
    public void onConfig(final ConfigFetcher f) {
        this.starter.start();
    }
}
