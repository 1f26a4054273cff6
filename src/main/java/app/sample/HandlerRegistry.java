/*
 * Keeps Callback handlers in two maps, keyed by message type and by tag, both filled through
 * register(). The constructor creates the maps before calling the subclass's registerHandlers(),
 * so subclass field initializers have not run yet inside that hook.
 */
package app.sample;

import java.util.HashMap;

/**
 * Registry of message handlers by type and by tag.
 * */
public abstract class HandlerRegistry implements Filter {

    public HashMap<Integer, Callback> handlersById;
    public HashMap<String, Callback> handlersByName;

    public HashMap<Integer, Callback> getHandlersById() {
        return this.handlersById;
    }

    public HashMap<String, Callback> getHandlersByName() {
        return this.handlersByName;
    }

    public HandlerRegistry() {
        handlersById = new HashMap<>();
        handlersByName = new HashMap<>();

        registerHandlers();
    }

    /**
     * A handler whose type or tag is already present replaces the earlier one in that map only, so
     * the two maps can end up pointing at different handlers.
     */
    public void register(Callback handler) {
        handlersById.put(handler.getMessageType(), handler);
        handlersByName.put(handler.getTag(), handler);
    }

    public abstract void registerHandlers();

}
