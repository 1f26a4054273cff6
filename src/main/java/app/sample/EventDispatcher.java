/*
 * Routes command ids to handlers: registerHandlers registers twelve handler singletons in a fixed
 * order, and dispatch looks the id up in the inherited handlersById map. One instance is created
 * eagerly when the class initializes. getInstance returns it.
 */
package app.sample;

public final class EventDispatcher extends HandlerRegistry {
    private static EventDispatcher instance = new EventDispatcher();

    @Override // app.sample.HandlerRegistry
    public void registerHandlers() {
        register(DispatchHandler01.HANDLER);
        register(AudioPlayback.DEFAULT);
        register(SettingsState.INSTANCE);
        register(VideoMessageHandler.instance);
        register(VideoUpdater.instance_header);
        register(BroadcastController.INSTANCE);
        register(ChatController.instance);
        register(NickMessageHandler.INSTANCE);
        register(PingConfigHandler.INSTANCE);
        register(ConsultDeleteHandler.INSTANCE);
        register(VideoInitTask.HANDLER);
        register(PlayerScreen.INSTANCE);
    }

    @Override // app.sample.HandlerRegistry
    public boolean dispatch(int cmd, PacketBuffer buf) {
        Callback handler = handlersById.get(cmd);
        if (handler == null) {
            return false;
        }
        if (!handler.isEnabled()) {
            return false;
        }
        handler.bind(buf);
        return true;
    }

    public static EventDispatcher getInstance() {
        return instance;
    }
}
