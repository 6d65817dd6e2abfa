package com.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's web page activity: shows a url in a WebView under a title.
 */
public class WebViewActivity extends Activity {
    public static void startActivity(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
