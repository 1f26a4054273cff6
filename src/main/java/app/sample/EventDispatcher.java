package app.sample;

public final class EventDispatcher extends HandlerRegistry {
    private static EventDispatcher instance = new EventDispatcher();

    @Override // app.sample.HandlerRegistry
    public void registerHandlers() {
        register(DispatchHandler01.HANDLER);
        register(DispatchHandler02.HANDLER);
        register(DispatchHandler03.HANDLER);
        register(DispatchHandler04.HANDLER);
        register(DispatchHandler05.HANDLER);
        register(DispatchHandler06.HANDLER);
        register(DispatchHandler07.HANDLER);
        register(DispatchHandler08.HANDLER);
        register(DispatchHandler09.HANDLER);
        register(DispatchHandler10.HANDLER);
        register(DispatchHandler11.HANDLER);
        register(DispatchHandler12.HANDLER);
        register(DispatchHandler13.HANDLER);
        register(DispatchHandler14.HANDLER);
        register(DispatchHandler15.HANDLER);
        register(DispatchHandler16.HANDLER);
        register(DispatchHandler17.HANDLER);
        register(DispatchHandler18.HANDLER);
        register(DispatchHandler19.HANDLER);
        register(DispatchHandler20.HANDLER);
        register(DispatchHandler21.HANDLER);
        register(DispatchHandler22.HANDLER);
        register(PlayerScreen.INSTANCE);
        register(DispatchHandler23.HANDLER);
        register(DispatchHandler24.HANDLER);
        register(DispatchHandler25.HANDLER);
        register(DispatchHandler26.HANDLER);
        register(DispatchHandler27.HANDLER);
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
