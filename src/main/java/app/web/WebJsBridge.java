/*
 * Exposes a no-op test() method to page JavaScript through @JavascriptInterface, alongside a
 * constant VERSION of 0.
 */
package app.web;

import android.webkit.JavascriptInterface;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WebJsBridge {
    public static final int VERSION = 0;
    @JavascriptInterface
    public final void test() {}
}
