/*
 * A WebViewClient whose page-finished callback only defers to the default WebViewClient behaviour.
 */
package com.solnevik.bodiihealth.web

import android.webkit.WebView
import android.webkit.WebViewClient

class PageFinishedClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }
}
