/*
 * Makes a WebView in code and uses it as the whole content view. The title and URL come only from
 * the starting intent, as AgreementActivity's license link sets them.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the "title" extra as its title and loads the "url" extra.
 */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
