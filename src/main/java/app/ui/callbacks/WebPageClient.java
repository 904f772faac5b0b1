package app.ui.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmedex.fontkeyboard.ui.activites.Wbopen;

/**
 * Keeps links inside the web screen and closes its loading dialog when a page has loaded.
 */
public class WebPageClient extends WebViewClient {
    public final Wbopen screen;

    public WebPageClient(Wbopen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (screen.loadingDialog != null && screen.loadingDialog.isShowing()) screen.loadingDialog.dismiss();
    }
}
