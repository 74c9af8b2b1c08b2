/*
 * Displays a PDF from a link by loading it in a web view through Google's embedded document
 * viewer. A loading wheel shows until the page finishes, and the back button is kept above the web
 * content.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.LoadingWheel;

public class PDFViewActivity extends Activity {

    public WebView mWebView;
    public ImageButton backBtn;
    public LoadingWheel loadingWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewwer);

        loadingWheel = LoadingWheel.createLoadingWheel(this);

        mWebView = (WebView) findViewById(R.id.pdf_view);
        backBtn = (ImageButton) findViewById(R.id.back_btn);

        loadingWheel.show();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        // The starting intent must carry a "link" string extra; if there are no extras at all,
        // this call throws a NullPointerException.
        String link = getIntent().getExtras().getString("link");
        // Encoding makes the whole link a single query value, e.g. "a b&c" becomes "a%20b%26c".
        mWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(link));
        // Replaces the plain client set above, so this one receives the page-finished callback.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingWheel.hide();
                view.setTranslationZ(999F);
                backBtn.setTranslationZ(9880F);
            }
        });

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setZ(9880F);
        backBtn.bringToFront();
        backBtn.setOnClickListener(v -> onBackPressed());

    }
}
