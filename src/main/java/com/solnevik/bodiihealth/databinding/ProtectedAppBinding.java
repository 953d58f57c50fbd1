/*
 * Wraps a layout whose root is a single ImageView, so binding needs no ID lookups: bind only
 * rejects null and casts the root.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.bodiihealth.R;

public final class ProtectedAppBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ProtectedAppBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ImageView itself. The optional attach is
    // left to addView.
    View root = inflater.inflate(R.layout.protected_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectedAppBinding bind(@NonNull View rootView) {
    // With no child IDs to report, null is the only case checked explicitly, and it throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    return new ProtectedAppBinding((ImageView) rootView);
  }
}
