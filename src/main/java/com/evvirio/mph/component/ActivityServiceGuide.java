/*
 * Loads the guide's index page from the configured server address into the WebView that
 * inflateContentView placed in the body; the WebViewClient is set first, after super.onCreate has
 * made the WebView, so the first page already goes through it.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

/**
 * The service guide: the server's guide pages in a WebView that keeps their links to itself.
 */
public class ActivityServiceGuide extends ActivityBasic2 {

	WebView webView;

	@Override
	public void inflateContentView() {
		webView = new WebView(this);
		setBodyView(webView, new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getString(R.string.lab_activity_service_guide));
		webView.setWebViewClient(new ServiceGuideWebViewClient(this));
		webView.loadUrl(getString(R.string.server_address) + "/guide/index.html");
	}
}
