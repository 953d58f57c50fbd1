/*
 * Binds a ConstraintLayout item holding a HeaderImageView and a text view. inflate inflates the
 * layout detached, optionally adds it to a parent, and passes the root to bind. bind resolves both
 * children or throws, naming the missing ID.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class ItemLockAppSelectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderImageView img;

  /**
   * Field name is camel case while its resource ID is tv_uninstall, so renaming the ID in the
   * layout needs a matching change in bind.
   */
  @NonNull
  public final TextView tvUninstall;

  public ItemLockAppSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderImageView img, @NonNull TextView tvUninstall) {
    this.rootView = rootView;
    this.img = img;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockAppSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockAppSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even if attachToParent is true, so bind gets the item's own root.
    View root = inflater.inflate(R.layout.item_lock_app_selected, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up img first, then tv_uninstall. The first absent one stops the search and is the one
   * named in the exception.
   */
  @NonNull
  public static ItemLockAppSelectedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.img;
      // A view with this ID that is not a HeaderImageView throws ClassCastException here, because
      // the generic return is assigned to that type.
      HeaderImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_uninstall;
      TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstall == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemLockAppSelectedBinding((ConstraintLayout) rootView, img, tvUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
