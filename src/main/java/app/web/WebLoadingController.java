/*
 * Drives the loading UI for a WebView from the page-lifecycle callbacks it overrides. Those UI
 * pieces are a progress bar, a retry layout and a fail layout. The hasError, showProgress and
 * loadFinished flags are shared between those callbacks and runnables posted on the inherited
 * handler. Because the runnables check the flags when they run, a later callback can change what
 * an earlier one scheduled. onReceivedError also removes the pending hideLoadingRunnable, so an
 * error can cancel an earlier hide. A click on the fail layout calls onRetryClick, which reloads
 * the page and starts the cycle again.
 */
package app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.solnevik.bodiihealth.R;
import com.solnevik.webview.WebComponent;

/**
 * WebLoading显示
 *
 * 功能包含加载进度条，白屏显示重试
 */
public class WebLoadingController extends WebComponentBase {

    /**
     * Any of these views may be null if the lookup finds nothing; every use below either
     * null-checks it or only runs after such a check.
     */
    public ProgressBar loadingLayer;
    public View retryLayout;
    public View failLayout;

    /**
     * Shared hide task; scheduleLoadingHide posts it and onReceivedError removes it. Because it
     * re-checks hasError when it runs, a delayed hide never covers a fail screen that appeared
     * meanwhile.
     */
    public Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryLayout != null && !hasError) {
                retryLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Looks up all three views in the activity by id, so they must be in the activity's content
     * view; without failLayout, retry can only be started by other callers of onRetryClick.
     */
    public WebLoadingController(WebCallBack callBack, View titler, WebComponent root) {
        super(callBack, titler, root);
        loadingLayer = callBack.getActivity().findViewById(R.id.web_component_loading_layer);
        retryLayout = callBack.getActivity().findViewById(R.id.web_component_retry_layout);
        failLayout = callBack.getActivity().findViewById(R.id.web_component_fail_layout);
        if (failLayout != null) {
            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
    }

    /**
     * Uses the caller's retryLayout and searches for failLayout only inside it. If retryLayout is
     * null, failLayout stays null, and onReceivedError never shows an error screen because it
     * needs both views.
     */
    public WebLoadingController(WebCallBack callBack,
                               View titler,
                               WebComponent root,
                               View retryLayout) {
        super(callBack, titler, root);
        loadingLayer = callBack.getActivity().findViewById(R.id.web_component_loading_layer);
        this.retryLayout = retryLayout;
        if (retryLayout != null) {
            failLayout = retryLayout.findViewById(R.id.web_component_fail_layout);
            if (failLayout != null) {
                failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetryClick();
                    }
                });
            }
        }
    }


    /**
     * Set by onReceivedError. It is cleared by onPageStarted, by onRetryClick, and by
     * onPageFinished when the finished URL differs from a non-empty currentUrl.
     */
    public boolean hasError = false;
    /**
     * Gates whether onProgressChanged may make a GONE progress bar visible; only onPageStarted and
     * onRetryClick set it true.
     */
    public boolean showProgress = false;
    /**
     * Latched: once a finish happens with hasError false it stays true, and later errors do not
     * reset it.
     */
    public boolean loadFinished = false;

    /**
     * 是否第一次加载完成（成功）
     */
    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * 点击刷新
     */
    public void onRetryClick() {
        // Clearing the error before reloading lets the check one second later hide the retry
        // layout. It only does so if the layout is still visible and no new error arrived during
        // that second.
        hasError = false;
        showProgress = true;
        webComponent.reload();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryLayout != null &&
                        retryLayout.getVisibility() == View.VISIBLE &&
                        !hasError) {
                    retryLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, 1000);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        showProgress = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new load starts with the error cleared and the fail layout hidden; the retry layout is
        // left as is until a hide is scheduled.
        hasError = false;
        showProgress = true;
        if (failLayout != null) {
            failLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Finishing the expected URL, or any URL when currentUrl is empty, hides the retry layout
        // after 2000 ms, so an error reported shortly afterwards can cancel the hide. Any other
        // URL clears the error and hides at once. Example: currentUrl "a" and finished url "b"
        // give hasError false and an immediate hide.
        if (TextUtils.isEmpty(currentUrl) || currentUrl.equals(url)) {
            scheduleLoadingHide(2000);
        } else {
            hasError = false;
            scheduleLoadingHide(0);
        }
        // The latch is checked after the branch above, so a finish on a different URL counts as a
        // success even if an error came first.
        if (!loadFinished) {
            loadFinished = !hasError;
        }
        showProgress = false;
        pageListener.onPageLoaded();
        // Removes the progress bar 400 ms after every finish, even if no progress event reached
        // 100.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingLayer != null) {
                    loadingLayer.setVisibility(View.GONE);
                }
            }
        }, 400);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Without this guard, the runnable below would throw when it dereferences loadingLayer.
        if (loadingLayer == null) return;
        // At 100 the bar is removed after 400 ms. Otherwise it is shown only when showProgress is
        // set and the bar is GONE; an INVISIBLE bar is not changed.
        if (progress == 100) {
            showProgress = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayer.setVisibility(View.GONE);
                }
            }, 400);
        } else if (showProgress && loadingLayer.getVisibility() == View.GONE) {
            loadingLayer.setVisibility(View.VISIBLE);
        }
        // The progress value is set in every case, including 100, so the bar shows full until the
        // delayed removal.
        loadingLayer.setProgress(progress);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Posting defers the UI change until the handler runs it. By then, a later onPageStarted
        // may have cleared hasError, in which case nothing is shown. It also removes any pending
        // hide so the error screen stays visible.
        hasError = true;
        showProgress = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.removeCallbacks(hideLoadingRunnable);
                }
                if (hasError && failLayout != null && retryLayout != null) {
                    retryLayout.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Does nothing without a retry layout or while an error is set. It removes the pending hide
     * before scheduling, so only one is pending. Example: 2000 hides the layout two seconds later
     * unless an error removes the task; 0 or a negative value hides it immediately.
     */
    public final void scheduleLoadingHide(int deplay) {
        if (retryLayout == null || hasError) {
            return;
        }
        handler.removeCallbacks(hideLoadingRunnable);
        if (deplay > 0) {
            handler.postDelayed(hideLoadingRunnable, deplay);
        } else {
            retryLayout.setVisibility(View.INVISIBLE);
        }
    }
}
