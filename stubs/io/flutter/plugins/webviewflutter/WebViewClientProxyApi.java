// Stand-in for the WebView plug-in's client API: its client passes requests on to its WebViewClient.
package io.flutter.plugins.webviewflutter;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl {
        public final WebViewClient delegate;

        public WebViewClientImpl(WebViewClient delegate) {
            this.delegate = delegate;
        }

        /**
         * Calls a local WebViewClient, while the plug-in's client passes requests on to Dart.
         */
        public static void e(WebViewClientImpl client, WebView view, WebResourceRequest request) {
            client.delegate.shouldOverrideUrlLoading(view, request);
        }

        public static void s(WebViewClientImpl client, WebView view, ClientCertRequest request) {
            client.delegate.onReceivedClientCertRequest(view, request);
        }
    }
}
