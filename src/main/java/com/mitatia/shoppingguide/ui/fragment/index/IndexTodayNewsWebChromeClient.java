/*
 * Chrome client for the fragment's effects web view: it keeps its fragment, passes titles to the
 * default handling and ignores progress.
 */
package com.mitatia.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * Progress updates for the effects page are dropped.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
