/*
 * Binds the item_record_meal_food_group layout, whose root is a ShadowLayout, to seven typed
 * child-view fields. inflate creates the layout and forwards its root to bind. bind resolves the
 * children in declaration order and constructs the binding only after every lookup returns a view.
 * The first absent id ends bind with a NullPointerException that carries the id's resource name,
 * so callers never see a partly filled binding.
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

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.ClipFoodImageView;

public final class ItemRecordMealFoodGroupBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ClipFoodImageView ivFoodImage;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llValContainer;

  @NonNull
  public final TextView tvCalUnit;

  @NonNull
  public final TextView tvCalVal;

  @NonNull
  public final TextView tvFoodName;

  /**
   * The constructor assigns the views without checking them; bind performs the null checks before
   * it calls this.
   */
  public ItemRecordMealFoodGroupBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ClipFoodImageView ivFoodImage,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llValContainer,
      @NonNull TextView tvCalUnit, @NonNull TextView tvCalVal, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.ivFoodImage = ivFoodImage;
    this.ivRightArrow = ivRightArrow;
    this.llValContainer = llValContainer;
    this.tvCalUnit = tvCalUnit;
    this.tvCalVal = tvCalVal;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordMealFoodGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordMealFoodGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_record_meal_food_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordMealFoodGroupBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through a break skips construction. id still holds the id that
    // failed. For example, a layout without ivRightArrow passes the first two lookups and breaks
    // with id = R.id.ivRightArrow, so the exception names that entry.
    missingId: {
      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.ivFoodImage;
      // The result is cast to ClipFoodImageView on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      ClipFoodImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.llValContainer;
      LinearLayout llValContainer = ViewBindings.findChildViewById(rootView, id);
      if (llValContainer == null) {
        break missingId;
      }

      id = R.id.tvCalUnit;
      TextView tvCalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalUnit == null) {
        break missingId;
      }

      id = R.id.tvCalVal;
      TextView tvCalVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCalVal == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      // The layout root must be a ShadowLayout, or this cast throws ClassCastException.
      return new ItemRecordMealFoodGroupBinding((ShadowLayout) rootView, clContentContainer,
          ivFoodImage, ivRightArrow, llValContainer, tvCalUnit, tvCalVal, tvFoodName);
    }
    // The numeric id is turned into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
