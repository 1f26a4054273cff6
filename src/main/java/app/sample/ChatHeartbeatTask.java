/*
 * Sends a status packet through SocketStatusSender using ChatNetMgr's context, room and nickname,
 * then, if ChatNetMgr has a handler, posts its ping runnable again 30 000 ms later.
 */
package app.sample;

import umcm.net.ChatNetMgr;

public final class ChatHeartbeatTask implements Runnable {

    @Override
    public void run() {
        SocketStatusSender.send(ChatNetMgr.getContext(),
                ChatNetMgr.getRoom(), ChatNetMgr.getNickname());

        if (ChatNetMgr.getHandler() != null) {
            //30s心跳一次
            ChatNetMgr.getHandler().postDelayed(ChatNetMgr.getPingRunnable(), 30000);
        }
    }

}
