/*
 * Ends playback when a Volley request fails. For timeout, no-connection, auth-failure, server,
 * network and parse errors, it reports GET_CONNECT_INFO_FAIL to the player's starter delegate with
 * a null payload and then destroys the player. Any other VolleyError falls through every branch
 * and does nothing.
 */
package app.sample;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class ConnectErrorListener implements Response.ErrorListener {
    /**
     * Set by the constructor, but the handler reaches the player through the static
     * ChatModeController.getPlayerParent() instead of through this field.
     */
    public final ChatModeController controller;
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError instanceof TimeoutError) {
            // All six branches run the same two calls in the same order, so the order of the
            // instanceof checks cannot change the outcome, even where one error type extends
            // another.
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        } else if (volleyError instanceof NoConnectionError) {
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        } else if (volleyError instanceof AuthFailureError) {
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        } else if (volleyError instanceof ServerError) {
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        } else if (volleyError instanceof NetworkError) {
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        } else if (volleyError instanceof ParseError) {
            ChatModeController.getPlayerParent().getStarterDelegate ().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getPlayerParent().destroy();
        }
    }

    public ConnectErrorListener(ChatModeController controller) {
        this.controller = controller;
    }
}
