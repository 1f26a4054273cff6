package umcm.player;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import umcm.common.vendor.VendorData;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.player.PlayerState;

public interface AbsStarterDelegate {
    int OPTION_NONE = 0x0;
    int OPTION_BLOCK_CLEAR_ALL = 0x1;
    int OPTION_REQUIRE_LOGIN_FOR_CHAT = 0x1 << 1;
    int OPTION_AUTH_FOR_CHAT = 0x1 << 2;
    int OPTION_CHAT_HIDE_CHAT_LIST = 0x1 << 3;

    //고객상태 Login 여부
    boolean isLogin();

    String getFontColor();
    int getFontSize();

    //상호작용 State Interface
    String onState(PlayerState state, Object obj);

    //모바일 화면의 개별 Context
    Context getContext();

    ViewGroup getViewGroup();

    //알림에 사용할 Icon의 리소스 ID
    int getNotificationIconId();

    List<MacroButtonFormat> getMacroButtonFormatList();

    //기능 별 ON/OFF 여부에 대한 부분
    //Interface ( 해당 VALUE ) OR ( 해당 VALUE ) OR ( 해당 VALUE ) 으로 사용
    int getOption();
    
    int getPrimary();
    VendorData getVenderData();

    boolean isAuthForChat();
    boolean isHideChatList();
}
