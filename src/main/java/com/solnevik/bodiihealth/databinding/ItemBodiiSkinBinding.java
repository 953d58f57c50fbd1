/*
 * Wraps the skin item layout in typed references. Several fields carry different names from the
 * layout ids they are bound to, for example id skinActionTv goes to actionText and unReadView goes
 * to unreadView. inflate builds the tree and delegates to bind. bind looks up five children in
 * order, takes the root itself as rootLayout, and throws on the first missing id. rootView and
 * rootLayout therefore refer to the same ConstraintLayout.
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

public final class ItemBodiiSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View unreadView;

  /**
   * Parameters follow the layout ids, while the fields use other names. To find which view a field
   * holds, match the parameter assigned to it.
   */
  public ItemBodiiSkinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView skinActionTv,
      @NonNull View skinBgView, @NonNull ImageView skinImageView,
      @NonNull ConstraintLayout skinRootLayout, @NonNull TextView skinTitleTv,
      @NonNull View unReadView) {
    this.rootView = rootView;
    this.actionText = skinActionTv;
    this.bgView = skinBgView;
    this.imageView = skinImageView;
    this.rootLayout = skinRootLayout;
    this.titleText = skinTitleTv;
    this.unreadView = unReadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodiiSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodiiSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and the attach below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bodii_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodiiSkinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.skinActionTv;
      // The lookup uses the id name skinActionTv, not the field name actionText, so renaming the
      // field does not affect which view is found.
      TextView skinActionTv = ViewBindings.findChildViewById(rootView, id);
      if (skinActionTv == null) {
        break missingId;
      }

      id = R.id.skinBgView;
      View skinBgView = ViewBindings.findChildViewById(rootView, id);
      if (skinBgView == null) {
        break missingId;
      }

      id = R.id.skinImageView;
      ImageView skinImageView = ViewBindings.findChildViewById(rootView, id);
      if (skinImageView == null) {
        break missingId;
      }

      // The root is never looked up, so it cannot be reported missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout skinRootLayout = (ConstraintLayout) rootView;

      id = R.id.skinTitleTv;
      TextView skinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (skinTitleTv == null) {
        break missingId;
      }

      id = R.id.unReadView;
      View unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      return new ItemBodiiSkinBinding((ConstraintLayout) rootView, skinActionTv, skinBgView,
          skinImageView, skinRootLayout, skinTitleTv, unReadView);
    }
    // The message names the resource id, such as id/skinTitleTv, not the field name titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
