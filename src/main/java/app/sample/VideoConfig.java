package app.sample;

import android.content.Context;

import umcm.player.AbsStarterDelegate;

/**
 * Getters a host implements to supply a Context, a delegate, display size, chat server address and
 * port (both strings), nicknames, an icon id, and video title and URL.
 */
public interface VideoConfig {
    String getChatServerIP();

    String getChatServerPort();

    Context getContext();

    AbsStarterDelegate getDelegate();

    int getDisplayHeight();

    int getDisplayWidth();

    String getMasterNick();

    int getNotificationIconResource();

    String getUserNickname();

    String getVideoTitle();

    String getVideoURL();
}
