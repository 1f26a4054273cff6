package app.sample;

public class CloseOnMessageListener implements MessageListener {
    public final PlayerStarterBase owner;

    public CloseOnMessageListener(PlayerStarterBase owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ConfigFetcher fetcher) {
        owner.close();
    }
}
