package com.sellania.advertlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.LayoutRes;
import unnamed.ViewIds2;

/**
 * 内置网页：opens the advert link passed in the "golive_advert_url" extra.
 */
public class AdvertWebActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_advert_web);
        webView = (WebView) findViewById(ViewIds2.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, so BACK can walk back through them.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("golive_advert_url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
