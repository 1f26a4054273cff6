/*
 * Handles a Volley string response by parsing it as JSON and reading two string fields from the
 * first element of an array in it. It formats them into the URL for a new
 * ChatHistoryDialogFragment and shows that dialog. Each failure path shows a long toast instead,
 * and only while the host Activity is not finishing: an empty array, a blank field, malformed JSON
 * or any other exception.
 */
package app.sample;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.PlayerController;

public class ChatHistoryResponseListener implements Response.Listener<String> {

    public final ChatHistoryLoader owner;

    public ChatHistoryResponseListener(ChatHistoryLoader owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray throws JSONException when the key is missing or its value is not an
            // array, which lands in the first catch.
            JSONArray jsonArray = jsonObject.getJSONArray(StringTable.decode(""));
            if(jsonArray == null || jsonArray.length() == 0){
                if(!((Activity)owner.hostView.getContext()).isFinishing()){
                    Toast.makeText(owner.hostView.getContext(), XorStrings.decodeXor(""), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Only the first element is read; any later entries are ignored.
            JSONObject object = jsonArray.getJSONObject(0);
            String uri = object.getString(StringTable.decode(""));
            String nickname = object.getString(XorStrings.decodeXor(""));
            if(TextUtils.isEmpty(uri) || TextUtils.isEmpty(nickname)){
                if(!((Activity)owner.hostView.getContext()).isFinishing()){
                    Toast.makeText(owner.hostView.getContext(), StringTable.decode(""), Toast.LENGTH_LONG).show();
                }
                return;
            }

            final Bundle bundle = new Bundle();
            // The format string receives uri as its first argument and nickname as its second; the
            // result is the URL the dialog later loads.
            bundle.putString(XorStrings.decodeXor(""), String.format(StringTable.decode(""), uri, nickname));
            final ChatHistoryDialogFragment chatHistoryDialogFragment = new ChatHistoryDialogFragment();
            chatHistoryDialogFragment.setArguments(bundle);
            chatHistoryDialogFragment.show(PlayerController.getHost(owner.hostView).getFragmentManager(), XorStrings.decodeXor(""));
        } catch (JSONException e) {
            if(!((Activity)owner.hostView.getContext()).isFinishing()){
                Toast.makeText(owner.hostView.getContext(), StringTable.decode(""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e2){
            if(!((Activity)owner.hostView.getContext()).isFinishing()) {
                Toast.makeText(owner.hostView.getContext(), XorStrings.decodeXor(""), Toast.LENGTH_LONG).show();
            }
        }
    }
}
