/*
 * Binds the views of the item_permission_setting_step layout to typed final fields, so callers can
 * reach them without looking each one up again. Both inflate overloads create the layout from a
 * LayoutInflater and pass its root to bind. bind finds each child by id in a fixed order and
 * builds the instance only after all six lookups succeed. A missing child stops the build with a
 * NullPointerException that names the resource, so a constructed binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemPermissionSettingStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given and checks none of them; bind checks each view for null
   * before it calls this constructor.
   */
  public ItemPermissionSettingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imageContainer, @NonNull ImageView ivImage,
      @NonNull TextView tvCenter, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.tvCenter = tvCenter;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSettingStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the new root stays unattached and gets no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionSettingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching always happens through addView below. If attachToParent is true with a null
    // parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_permission_setting_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionSettingStepBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path after this labeled block. id always holds
    // the last id tried, so the message names the first missing view in lookup order. For example,
    // if imageContainer is found but ivImage is absent, the block exits with id = R.id.ivImage.
    missingId: {
      id = R.id.imageContainer;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPermissionSettingStepBinding((ConstraintLayout) rootView, imageContainer,
          ivImage, tvCenter, tvContent, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which keeps the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
