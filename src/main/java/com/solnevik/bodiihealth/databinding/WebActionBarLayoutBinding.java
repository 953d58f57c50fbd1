/*
 * Wraps a FrameLayout-rooted action bar layout whose single required child, webAction, is an
 * included layout bound through its own LayoutToolbarForWebBinding, so callers reach the toolbar's
 * views as a nested binding. inflate builds the tree from R.layout.web_action_bar_layout and
 * delegates to bind.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class WebActionBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutToolbarForWebBinding webAction;

  public WebActionBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutToolbarForWebBinding webAction) {
    this.rootView = rootView;
    this.webAction = webAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActionBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webAction;
      // Looked up as a plain View because only its presence is checked here; the typed views
      // inside it are resolved by the nested bind on the next step, and any failure there surfaces
      // from that call.
      View webAction = ViewBindings.findChildViewById(rootView, id);
      if (webAction == null) {
        break missingId;
      }
      LayoutToolbarForWebBinding binding_webAction = LayoutToolbarForWebBinding.bind(webAction);

      return new WebActionBarLayoutBinding((FrameLayout) rootView, binding_webAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
