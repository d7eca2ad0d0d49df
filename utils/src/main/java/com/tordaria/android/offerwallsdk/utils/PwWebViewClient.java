/*
 * Forwards a WebView's page-start, page-finish and error events to an optional listener, and stops
 * the WebView from loading app-store links, handing them to the listener instead. Every callback
 * checks for a null listener first, and the listener can be replaced at any time through the
 * setter.
 */
package com.tordaria.android.offerwallsdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PwWebViewClient extends WebViewClient {

    private static final String SCHEME_MARKET = "market";
    private static final String URL_HTTP_GOOGLE_PLAY = "play.google.com";
    private static final String URL_HTTP_GOOGLE_PLAY_PATH_STORE = "store";

    private LoadingListener loadingListener;

    public PwWebViewClient(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public LoadingListener getLoadingListener() {
        return loadingListener;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingListener != null)
            this.loadingListener.onStartLoading(this);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingListener != null)
            this.loadingListener.onStopLoading(this);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadingListener != null)
            this.loadingListener.onReceivedError(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL itself.
        return shouldOverrideUrl(url);
    }

    private boolean shouldOverrideUrl(String url) {
        try {

            final Uri uri = Uri.parse(url);
            // A market: URL is always intercepted, even with no listener set, so the link is then
            // simply dropped.
            if (uri.getScheme().equals(SCHEME_MARKET)) {
                if (loadingListener != null)
                    this.loadingListener.onSpecialLinks(uri);
                return true;
            } else if (uri.getHost().equals(URL_HTTP_GOOGLE_PLAY) && uri.getPathSegments() != null) {
                for (String path : uri.getPathSegments()) {
                    if (path.equals(URL_HTTP_GOOGLE_PLAY_PATH_STORE)) {
                        if (loadingListener != null)
                            this.loadingListener.onSpecialLinks(uri);
                        return true;
                    }
                }
            }
        } catch (Exception ex) { }
        // Reached for other URLs, and also when a null scheme or host throws inside the try, so
        // such URLs load normally.
        return false;
    }

    /**
     * Receives both the loading-state events and the intercepted store links.
     */
    public interface LoadingListener {
        void onStartLoading(WebViewClient client);
        void onStopLoading(WebViewClient client);
        void onReceivedError(WebViewClient client);
        void onSpecialLinks(Uri uri);
    }

}
