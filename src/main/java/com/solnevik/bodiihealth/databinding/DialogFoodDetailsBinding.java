/*
 * Binds the dialog_food_details layout: a root ConstraintLayout and twenty child views looked up
 * by ID. Twelve of them form four sets sharing the suffixes Calorie, Carbo, Fat and Protein, each
 * made of a LinearLayout, a HorizontalProgressBar and a value TextView; the other eight include
 * foodContainer, ivClose, ivFoodImage and tvTitle. inflate creates the tree, and bind checks each
 * of the twenty IDs in turn. It calls the constructor only when all are found and otherwise
 * throws, naming the first missing one.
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
import com.solnevik.bodiihealth.widget.ClipFoodImageView;
import com.solnevik.bodiihealth.widget.HorizontalProgressBar;

public final class DialogFoodDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout inside the root, distinct from the root field.
   */
  @NonNull
  public final ConstraintLayout foodContainer;

  @NonNull
  public final TextView foodUnitTv;

  @NonNull
  public final TextView foodValueTv;

  /**
   * The four HorizontalProgressBar fields hpCalorie, hpCarbo, hpFat and hpProtein are only stored
   * here; setting their progress is left to the caller.
   */
  @NonNull
  public final HorizontalProgressBar hpCalorie;

  @NonNull
  public final HorizontalProgressBar hpCarbo;

  @NonNull
  public final HorizontalProgressBar hpFat;

  @NonNull
  public final HorizontalProgressBar hpProtein;

  @NonNull
  public final ImageView ivClose;

  /**
   * If the view carrying this ID is of another class than ClipFoodImageView, the assignment in
   * bind throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final ClipFoodImageView ivFoodImage;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llCarbo;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llProtein;

  @NonNull
  public final TextView tvCalorieVal;

  @NonNull
  public final TextView tvCarboVal;

  @NonNull
  public final TextView tvFatVal;

  /**
   * tvFoodImage is a TextView with its own ID, separate from the ClipFoodImageView field
   * ivFoodImage.
   */
  @NonNull
  public final TextView tvFoodImage;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvProteinVal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus twenty views in the same order bind looks them up. Several parameters
   * share a type, so swapping two TextViews or LinearLayouts here would still compile; keep the
   * argument order in step with the field list.
   */
  public DialogFoodDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout foodContainer, @NonNull TextView foodUnitTv,
      @NonNull TextView foodValueTv, @NonNull HorizontalProgressBar hpCalorie,
      @NonNull HorizontalProgressBar hpCarbo, @NonNull HorizontalProgressBar hpFat,
      @NonNull HorizontalProgressBar hpProtein, @NonNull ImageView ivClose,
      @NonNull ClipFoodImageView ivFoodImage, @NonNull LinearLayout llCalorie,
      @NonNull LinearLayout llCarbo, @NonNull LinearLayout llFat, @NonNull LinearLayout llProtein,
      @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal, @NonNull TextView tvFatVal,
      @NonNull TextView tvFoodImage, @NonNull TextView tvFoodName, @NonNull TextView tvProteinVal,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.foodContainer = foodContainer;
    this.foodUnitTv = foodUnitTv;
    this.foodValueTv = foodValueTv;
    this.hpCalorie = hpCalorie;
    this.hpCarbo = hpCarbo;
    this.hpFat = hpFat;
    this.hpProtein = hpProtein;
    this.ivClose = ivClose;
    this.ivFoodImage = ivFoodImage;
    this.llCalorie = llCalorie;
    this.llCarbo = llCarbo;
    this.llFat = llFat;
    this.llProtein = llProtein;
    this.tvCalorieVal = tvCalorieVal;
    this.tvCarboVal = tvCarboVal;
    this.tvFatVal = tvFatVal;
    this.tvFoodImage = tvFoodImage;
    this.tvFoodName = tvFoodName;
    this.tvProteinVal = tvProteinVal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root instead of parent; attachToParent is
    // honoured by addView below.
    View root = inflater.inflate(R.layout.dialog_food_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, foodContainer first and tvTitle last, and the first null breaks
    // out. For example, if the layout lacks tvFatVal, the first fifteen are found, id is left at
    // R.id.tvFatVal, and the last four are never searched.
    missingId: {
      id = R.id.foodContainer;
      ConstraintLayout foodContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodContainer == null) {
        break missingId;
      }

      id = R.id.foodUnitTv;
      TextView foodUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (foodUnitTv == null) {
        break missingId;
      }

      id = R.id.foodValueTv;
      TextView foodValueTv = ViewBindings.findChildViewById(rootView, id);
      if (foodValueTv == null) {
        break missingId;
      }

      id = R.id.hpCalorie;
      HorizontalProgressBar hpCalorie = ViewBindings.findChildViewById(rootView, id);
      if (hpCalorie == null) {
        break missingId;
      }

      id = R.id.hpCarbo;
      HorizontalProgressBar hpCarbo = ViewBindings.findChildViewById(rootView, id);
      if (hpCarbo == null) {
        break missingId;
      }

      id = R.id.hpFat;
      HorizontalProgressBar hpFat = ViewBindings.findChildViewById(rootView, id);
      if (hpFat == null) {
        break missingId;
      }

      id = R.id.hpProtein;
      HorizontalProgressBar hpProtein = ViewBindings.findChildViewById(rootView, id);
      if (hpProtein == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFoodImage;
      ClipFoodImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.llCalorie;
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.llCarbo;
      LinearLayout llCarbo = ViewBindings.findChildViewById(rootView, id);
      if (llCarbo == null) {
        break missingId;
      }

      id = R.id.llFat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }

      id = R.id.llProtein;
      LinearLayout llProtein = ViewBindings.findChildViewById(rootView, id);
      if (llProtein == null) {
        break missingId;
      }

      id = R.id.tvCalorieVal;
      TextView tvCalorieVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieVal == null) {
        break missingId;
      }

      id = R.id.tvCarboVal;
      TextView tvCarboVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCarboVal == null) {
        break missingId;
      }

      id = R.id.tvFatVal;
      TextView tvFatVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFatVal == null) {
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

      id = R.id.tvProteinVal;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new DialogFoodDetailsBinding((ConstraintLayout) rootView, foodContainer, foodUnitTv,
          foodValueTv, hpCalorie, hpCarbo, hpFat, hpProtein, ivClose, ivFoodImage, llCalorie,
          llCarbo, llFat, llProtein, tvCalorieVal, tvCarboVal, tvFatVal, tvFoodImage, tvFoodName,
          tvProteinVal, tvTitle);
    }
    // The break leaves id at the missing view, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
