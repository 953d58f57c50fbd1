/*
 * Binds the page-load failure view: a LinearLayout root containing an empty-state container, an
 * image and a retry label. bind checks the three children in order and stops at the first missing
 * one, reporting its resource name in a NullPointerException; inflate builds the tree from
 * R.layout.web_loading_fail first.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class WebLoadingFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView retryTv;

  /**
   * After bind this holds the same object as rootView, because bind takes it from the root instead
   * of from a child search.
   */
  @NonNull
  public final LinearLayout webComponentFailLayout;

  public WebLoadingFailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ImageView loadingImage, @NonNull TextView retryTv,
      @NonNull LinearLayout webComponentFailLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingImage = loadingImage;
    this.retryTv = retryTv;
    this.webComponentFailLayout = webComponentFailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingFailBinding bind(@NonNull View rootView) {
    int id;
    // For example, if retry_tv is absent, empty_view and loading_image are found, id is left at
    // R.id.retry_tv, and the thrown message names retry_tv.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryTv = ViewBindings.findChildViewById(rootView, id);
      if (retryTv == null) {
        break missingId;
      }

      // No lookup happens here, so this field can never cause a break; the cast fails with
      // ClassCastException only if the root is not a LinearLayout.
      LinearLayout webComponentFailLayout = (LinearLayout) rootView;

      return new WebLoadingFailBinding((LinearLayout) rootView, emptyView, loadingImage, retryTv,
          webComponentFailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
