/*
 * Holds typed references to the ten child views of the item_record_meal_food layout, plus its
 * ConstraintLayout root. inflate builds the view tree from the layout and passes its root to bind.
 * bind resolves the children one at a time in a fixed order and calls the constructor only after
 * every lookup has succeeded. Each field is final and checked before construction, so a binding
 * instance never carries a null view. A single missing id stops the whole bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.ClipFoodImageView;

public final class ItemRecordMealFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ClipFoodImageView ivFoodImage;

  /**
   * This field is typed as a plain View, so the lookup in bind accepts any view class for this id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llValContainer;

  @NonNull
  public final TextView tvCalUnit;

  @NonNull
  public final TextView tvCalVal;

  @NonNull
  public final TextView tvFoodImage;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvIntake;

  @NonNull
  public final TextView tvSpace;

  /**
   * No validation happens here; the null checks in bind are what make these arguments non-null.
   */
  public ItemRecordMealFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ClipFoodImageView ivFoodImage,
      @NonNull View lineView, @NonNull LinearLayout llValContainer, @NonNull TextView tvCalUnit,
      @NonNull TextView tvCalVal, @NonNull TextView tvFoodImage, @NonNull TextView tvFoodName,
      @NonNull TextView tvIntake, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.ivFoodImage = ivFoodImage;
    this.lineView = lineView;
    this.llValContainer = llValContainer;
    this.tvCalUnit = tvCalUnit;
    this.tvCalVal = tvCalVal;
    this.tvFoodImage = tvFoodImage;
    this.tvFoodName = tvFoodName;
    this.tvIntake = tvIntake;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordMealFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordMealFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params, and addView below does any attaching;
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_record_meal_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordMealFoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set again before each one so that, on a break, it
    // names the view that was absent. For example, if tvCalUnit and tvSpace are both missing, the
    // block breaks at tvCalUnit, and the message names only that id.
    missingId: {
      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.ivFoodImage;
      // The generic lookup is cast to the type of the variable it is assigned to. A view with this
      // id that is not a ClipFoodImageView therefore throws ClassCastException instead of taking
      // the null path.
      ClipFoodImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      id = R.id.tvFoodImage;
      TextView tvFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodImage == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvIntake;
      TextView tvIntake = ViewBindings.findChildViewById(rootView, id);
      if (tvIntake == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRecordMealFoodBinding((ConstraintLayout) rootView, clContentContainer,
          ivFoodImage, lineView, llValContainer, tvCalUnit, tvCalVal, tvFoodImage, tvFoodName,
          tvIntake, tvSpace);
    }
    // This line is reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
