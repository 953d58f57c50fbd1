/*
 * Binds the web page container layout: a LinearLayout root holding a notch spacer image, a
 * progress bar, a retry frame, a custom overlay frame and the WebComponent that shows the page.
 * The inflate overloads build the tree from R.layout.web_component_fragment_layout and delegate to
 * bind. bind resolves the five children by id and fails with a NullPointerException naming the
 * first id it cannot find. After bind, rootWebLayout and rootView are the same object.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.webview.WebComponent;

public final class WebComponentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView notchCompatLayer;

  @NonNull
  public final LinearLayout rootWebLayout;

  @NonNull
  public final ProgressBar webComponentLoadingLayer;

  @NonNull
  public final FrameLayout webComponentRetryLayout;

  @NonNull
  public final FrameLayout webCustomLayer;

  /**
   * Typed as WebComponent, so the view with id web_view must be that class or a subclass, or the
   * assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final WebComponent webView;

  public WebComponentFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notchCompatLayer, @NonNull LinearLayout rootWebLayout,
      @NonNull ProgressBar webComponentLoadingLayer,
      @NonNull FrameLayout webComponentRetryLayout, @NonNull FrameLayout webCustomLayer,
      @NonNull WebComponent webView) {
    this.rootView = rootView;
    this.notchCompatLayer = notchCompatLayer;
    this.rootWebLayout = rootWebLayout;
    this.webComponentLoadingLayer = webComponentLoadingLayer;
    this.webComponentRetryLayout = webComponentRetryLayout;
    this.webCustomLayer = webCustomLayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps a single attach path; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.web_component_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notch_compat_layer;
      ImageView notchCompatLayer = ViewBindings.findChildViewById(rootView, id);
      if (notchCompatLayer == null) {
        break missingId;
      }

      // Not searched for: the root view itself carries this id, so it is the root cast to
      // LinearLayout, and a root of another type fails here with ClassCastException before the
      // later lookups run.
      LinearLayout rootWebLayout = (LinearLayout) rootView;

      id = R.id.web_component_loading_layer;
      ProgressBar webComponentLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (webComponentLoadingLayer == null) {
        break missingId;
      }

      id = R.id.web_component_retry_layout;
      FrameLayout webComponentRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (webComponentRetryLayout == null) {
        break missingId;
      }

      id = R.id.web_custom_layer;
      FrameLayout webCustomLayer = ViewBindings.findChildViewById(rootView, id);
      if (webCustomLayer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebComponent webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebComponentFragmentLayoutBinding((LinearLayout) rootView, notchCompatLayer,
          rootWebLayout, webComponentLoadingLayer, webComponentRetryLayout, webCustomLayer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
