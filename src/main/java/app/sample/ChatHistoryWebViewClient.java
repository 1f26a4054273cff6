/*
 * Hides the dialog's progress bar once the WebView reports a finished page; every other callback
 * keeps WebViewClient's default behavior.
 */
package app.sample;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ChatHistoryWebViewClient extends WebViewClient {

    public final ChatHistoryDialogFragment fragment;
    public final ProgressBar progressBar;

    public ChatHistoryWebViewClient(final ChatHistoryDialogFragment fragment,
                                    final ProgressBar progressBar){
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // GONE removes the bar from layout as well as from sight.
        this.progressBar.setVisibility(View.GONE);
    }
}
