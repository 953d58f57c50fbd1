/*
 * Holds typed references to a web screen whose root is an InsetLinearLayout. The root is exposed
 * twice, as root and as animationView. The binding also exposes a LinearLayout, a FrameLayout, and
 * a nested WebActionBarLayoutBinding built from the title bar view. bind checks the three child
 * ids in order and either returns the holder or throws for the first one missing.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.InsetLinearLayout;

public final class ActivityWebComponentLayoutBinding implements ViewBinding {
  @NonNull
  public final InsetLinearLayout root;

  /**
   * The same object as root, because bind passes rootView for both parameters.
   */
  @NonNull
  public final InsetLinearLayout animationView;

  @NonNull
  public final LinearLayout settingView;

  @NonNull
  public final FrameLayout webContent;

  /**
   * A nested binding object rather than a view; the title bar view itself is reached through this
   * binding.
   */
  @NonNull
  public final WebActionBarLayoutBinding webTitleBar;

  public ActivityWebComponentLayoutBinding(@NonNull InsetLinearLayout root,
      @NonNull InsetLinearLayout animationView, @NonNull LinearLayout settingView,
      @NonNull FrameLayout webContent, @NonNull WebActionBarLayoutBinding webTitleBar) {
    this.root = root;
    this.animationView = animationView;
    this.settingView = settingView;
    this.webContent = webContent;
    this.webTitleBar = webTitleBar;
  }

  @Override
  @NonNull
  public InsetLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The cast on the next line runs before any lookup, so a root that is not an InsetLinearLayout
    // throws ClassCastException even when every child exists.
    missingId: {
      // The root view itself serves as the animation view.
      InsetLinearLayout animationView = (InsetLinearLayout) rootView;

      // Layout ids here are snake_case (setting_view, web_content, web_title_bar) while the fields
      // are camelCase.
      id = R.id.setting_view;
      LinearLayout settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_title_bar;
      // The lookup is typed as a plain View because it is only handed on to the nested bind; a
      // null still reports web_title_bar.
      View webTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (webTitleBar == null) {
        break missingId;
      }
      // This method checks only that the title bar view exists; the view's own contents are left
      // to WebActionBarLayoutBinding.bind.
      WebActionBarLayoutBinding binding_titleBar = WebActionBarLayoutBinding.bind(webTitleBar);

      return new ActivityWebComponentLayoutBinding((InsetLinearLayout) rootView, animationView,
          settingView, webContent, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
