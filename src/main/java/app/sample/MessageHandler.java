/*
 * Receives the socket handler and one of four conditions whenever the socket's state changes.
 */
package app.sample;

/**
 * Told what becomes of the chat socket.
 */
public interface MessageHandler {

    enum SocketConditionTytpe {
        CONNECTED, DISCONNECTED, EXCEPTION, CONNECT_FAILED
    }

    void onSocketCondition(SocketHandler client, SocketConditionTytpe condition);
}
