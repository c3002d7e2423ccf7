/*
 * Keeps link navigation inside the service-guide WebView by loading each requested URL into the
 * same view.
 */
package com.evvirio.mph.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 重写WebViewClient，使链接在当前WebView内加载，而不是打开外部浏览器
 * 
 */
class ServiceGuideWebViewClient extends WebViewClient {
    final ActivityServiceGuide serviceGuideActivity;

    ServiceGuideWebViewClient(ActivityServiceGuide serviceGuideActivity) {
        this.serviceGuideActivity = serviceGuideActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        // Returning true tells the WebView the load was handled here, so it does not start one of
        // its own.
        return true;
    }
}
