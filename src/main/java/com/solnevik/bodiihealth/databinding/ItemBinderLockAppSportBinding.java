/*
 * Wraps the lock-app sport item layout, a FrameLayout root holding one required tvSport text view.
 * inflate builds the tree and passes its root to bind, which looks up that one view and throws if
 * it is absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemBinderLockAppSportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSport;

  public ItemBinderLockAppSportBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSport) {
    this.rootView = rootView;
    this.tvSport = tvSport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderLockAppSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderLockAppSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_binder_lock_app_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderLockAppSportBinding bind(@NonNull View rootView) {
    // With a single required view there is nothing to skip, so a plain if-check takes the place of
    // a labelled block.
    int id = R.id.tvSport;
    TextView tvSport = ViewBindings.findChildViewById(rootView, id);
    if (tvSport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the inflated root is not a FrameLayout.
    return new ItemBinderLockAppSportBinding((FrameLayout) rootView, tvSport);
  }
}
