/*
 * Shows a fullscreen, untitled dialog that loads one URL in a WebView, with a close control and a
 * progress bar. ChatHistoryResponseListener puts the URL into the arguments bundle before calling
 * show. ChatHistoryWebViewClient hides the bar once the page finishes.
 */
package app.sample;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

public class ChatHistoryDialogFragment extends DialogFragment {

    public static final String ARGUMENT_KEY = StringTable.decode("");

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final @Nullable ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umcm_activity_chat_history, container);
        // getArguments() must be non-null here, so the fragment has to receive a bundle through
        // setArguments before it is shown.
        final String url = getArguments().getString(StringTable.decode(""));
        view.findViewById(R.id.umcm_chat_history_close)
                .setOnClickListener(new DismissClickListener(this));

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.umcm_chat_history_progressbar);
        final WebView webView = (WebView) view.findViewById(R.id.umcm_chat_history_webview);
        // Passing true also clears the cache files on disk, so each opening fetches the page
        // again.
        webView.clearCache(true);
        webView.setWebViewClient(new ChatHistoryWebViewClient(this, progressBar));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }
}
