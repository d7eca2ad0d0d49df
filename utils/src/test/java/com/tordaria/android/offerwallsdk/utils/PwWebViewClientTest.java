/*
 * Drives PwWebViewClient under Robolectric and logs every listener callback into one shared list,
 * so tests can check both order and count. Loading callbacks log whether the listener received
 * this same client, and link callbacks log the parsed Uri. JUnit creates a fresh instance for each
 * test, so each test starts with an empty list.
 */
package com.tordaria.android.offerwallsdk.utils;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PwWebViewClientTest {

    private final List<Object> calls = new ArrayList<>();
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    private final PwWebViewClient client = new PwWebViewClient(new PwWebViewClient.LoadingListener() {
        public void onStartLoading(WebViewClient c) { calls.add("start " + (c == client)); }
        public void onStopLoading(WebViewClient c) { calls.add("stop " + (c == client)); }
        public void onReceivedError(WebViewClient c) { calls.add("error " + (c == client)); }
        public void onSpecialLinks(Uri uri) { calls.add(uri); }
    });

    /**
     * Simulates one full page load that ends in an error, which should produce three listener
     * callbacks.
     */
    private void load() {
        client.onPageStarted(view, "https://example.com/", null);
        client.onPageFinished(view, "https://example.com/");
        client.onReceivedError(view, -2, "offline", "https://example.com/");
    }

    @Test
    public void reportsLoadingToTheListener() {
        load();
        assertEquals(List.of("start true", "stop true", "error true"), calls);
        // With no listener, the same callbacks must be dropped without throwing, so the size stays
        // at three.
        client.setLoadingListener(null);
        load();
        assertEquals(3, calls.size());
    }

    @Test
    public void interceptsOnlyPlayStoreLinks() {
        String market = "market://details?id=a.b";
        String store = "https://play.google.com/store/apps/details?id=a.b";
        assertTrue(client.shouldOverrideUrlLoading(view, market));
        assertTrue(client.shouldOverrideUrlLoading(view, store));
        assertEquals(List.of(Uri.parse(market), Uri.parse(store)), calls);
        // These three URLs are expected not to be intercepted: a Play host outside the store path,
        // a store path on another host, and a string with no scheme.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://play.google.com/about"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/store"));
        assertFalse(client.shouldOverrideUrlLoading(view, "play.google.com/store"));
        assertEquals(2, calls.size());
        // Interception still returns true after the listener is cleared, even though there is no
        // listener to notify.
        client.setLoadingListener(null);
        assertTrue(client.shouldOverrideUrlLoading(view, market));
    }
}
