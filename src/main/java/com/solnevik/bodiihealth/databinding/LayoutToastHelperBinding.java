/*
 * Binds the toast helper layout, whose root is a ShadowLayout, to a holder with a single text
 * view. inflate builds the tree and passes its root to bind. bind looks up the text view and
 * either constructs the holder or throws, naming the missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;

public final class LayoutToastHelperBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView tvToastHelper;

  @NonNull
  public static LayoutToastHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toast_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastHelperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the resource id tv_toast_helper, while callers reach the view through the
      // field tvToastHelper.
      id = R.id.tv_toast_helper;
      TextView tvToastHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvToastHelper == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout's root is a ShadowLayout.
      return new LayoutToastHelperBinding((ShadowLayout) rootView, tvToastHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutToastHelperBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView tvToastHelper) {
    this.rootView = rootView;
    this.tvToastHelper = tvToastHelper;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
