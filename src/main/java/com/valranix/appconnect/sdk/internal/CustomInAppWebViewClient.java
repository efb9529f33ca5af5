package com.valranix.appconnect.sdk.internal;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * Watches the page of a custom in-app message: a page that fails to load, or whose renderer is
 * gone, closes the message.
 */
public final class CustomInAppWebViewClient extends WebViewClient {

    private final CustomInappJsBridge bridge;
    private final WebView webView;
    private final boolean isBanner;
    private final ConnectTaggedLog log;

    public CustomInAppWebViewClient(final CustomInappJsBridge bridge, final WebView webView,
                                    final boolean isBanner, final ConnectTaggedLog log) {
        this.bridge = bridge;
        this.webView = webView;
        this.isBanner = isBanner;
        this.log = log;
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (request.isForMainFrame()) {
            log.error("Custom in-app page could not be loaded (" + (isBanner ? "banner" : "full screen") + "): "
                    + error.getDescription());
            bridge.close();
        }
    }

    @Override
    public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
        if (view != webView) {
            return false;
        }
        log.error("Custom in-app page renderer is gone, closing in-app message");
        bridge.close();
        return true;
    }
}
