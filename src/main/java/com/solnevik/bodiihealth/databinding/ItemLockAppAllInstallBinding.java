/*
 * Binds a list-item layout made of a check-mark image, a HeaderImageView icon and a title text
 * view inside a ConstraintLayout. Callers get a holder from inflate, which inflates and then calls
 * bind, or from bind on an existing view. bind fetches each child by ID in a fixed order and fails
 * fast with a NullPointerException naming the first ID that has no view.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class ItemLockAppAllInstallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Typed as the app's HeaderImageView, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final HeaderImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  public ItemLockAppAllInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull HeaderImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockAppAllInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockAppAllInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only lends layout params, and attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.item_lock_app_all_install, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ivChecked, ivIcon, tvTitle. If ivIcon is absent, tvTitle is not
   * searched and the error names ivIcon.
   */
  @NonNull
  public static ItemLockAppAllInstallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // findChildViewById returns a generic type, so a view with this ID that is not a
      // HeaderImageView throws ClassCastException on this assignment.
      HeaderImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new ItemLockAppAllInstallBinding((ConstraintLayout) rootView, ivChecked, ivIcon,
          tvTitle);
    }
    // Only a break reaches this line, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
