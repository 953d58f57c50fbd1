// Stand-in for com.solnevik.webview.WebComponent, the web view of an in-house module that no
// registry serves: a small working replacement, a WebView (reload() and the rest come from it).
package com.solnevik.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebComponent extends WebView {
    public WebComponent(Context context) {
        super(context);
    }

    public WebComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
