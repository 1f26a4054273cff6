/*
 * Turns socket conditions from a SocketHandler into ChatNetMgr's network state and its status
 * listener: CONNECTED sets and reports j, DISCONNECTED disconnects and reports c, EXCEPTION and
 * CONNECT_FAILED set g, disconnect and report g, and any other condition is ignored.
 */
package app.sample;

import fcl.net.socket.FWNetState;

import umcm.net.ChatNetMgr;

public final class SocketStateListener implements MessageHandler {
    @Override
    public void onSocketCondition(SocketHandler client, MessageHandler.SocketConditionTytpe condition) {
        switch (condition) {
            case CONNECTED:
                //连接开启状态
                ChatNetMgr.setNetState(FWNetState.j);
                ChatNetMgr.getStatusListener().onConnectionStatus(FWNetState.j);
                break;

            // Disconnects before recording c, whereas the error cases below record g first and
            // then disconnect; in all three cases the listener hears the state last.
            case DISCONNECTED:
                //连接处于关闭状态
                ChatNetMgr.disconnect();
                ChatNetMgr.setNetState(FWNetState.c);
                ChatNetMgr.getStatusListener().onConnectionStatus(FWNetState.c);
                break;

            case EXCEPTION:
            case CONNECT_FAILED:
                //连接处于错误状态
                ChatNetMgr.setNetState(FWNetState.g);
                ChatNetMgr.disconnect();
                ChatNetMgr.getStatusListener().onConnectionStatus(FWNetState.g);
                break;

            default:
                break;
        }
    }
}
