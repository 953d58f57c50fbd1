/*
 * Binds the add-food dialog layout, giving typed fields for its two EditText inputs, text views,
 * containers and animation view. inflate builds R.layout.dialog_add_food_layout and passes the
 * root to bind. bind looks up sixteen descendants in order and takes the root itself as
 * rootLayout. A binding is returned only when every lookup succeeds. The first missing id stops
 * the checks and is reported in a NullPointerException, so later ids are never tested.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class DialogAddFoodLayoutBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from the one view handed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEstimateCalories;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * etFoodInput and etWeightInput must be EditText views; another class under either id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final EditText etFoodInput;

  @NonNull
  public final EditText etWeightInput;

  @NonNull
  public final TextView foodValueTv;

  @NonNull
  public final ConstraintLayout inputInfoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Not looked up: bind assigns the root view itself, which findChildViewById, searching only
   * below the root, could not return.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvFoodLabel;

  @NonNull
  public final TextView tvLoadingHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView weightValueTv;

  /**
   * Receives the root twice, as rootView and rootLayout, and stores the references without
   * checking them, so callers other than bind must pass non-null views themselves.
   */
  public DialogAddFoodLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEstimateCalories, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull EditText etFoodInput, @NonNull EditText etWeightInput,
      @NonNull TextView foodValueTv, @NonNull ConstraintLayout inputInfoContainer,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout loadingContainer,
      @NonNull LottieAnimationView lottieLoading, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvFoodLabel, @NonNull TextView tvLoadingHint, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightLabel, @NonNull TextView unitTv, @NonNull TextView weightValueTv) {
    this.rootView = rootView;
    this.btnEstimateCalories = btnEstimateCalories;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.etFoodInput = etFoodInput;
    this.etWeightInput = etWeightInput;
    this.foodValueTv = foodValueTv;
    this.inputInfoContainer = inputInfoContainer;
    this.ivClose = ivClose;
    this.loadingContainer = loadingContainer;
    this.lottieLoading = lottieLoading;
    this.rootLayout = rootLayout;
    this.tvFoodLabel = tvFoodLabel;
    this.tvLoadingHint = tvLoadingHint;
    this.tvTitle = tvTitle;
    this.tvWeightLabel = tvWeightLabel;
    this.unitTv = unitTv;
    this.weightValueTv = weightValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_add_food_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. When it does
    // attach, the view is in the parent before bind checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFoodLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnEstimateCalories;
      TextView btnEstimateCalories = ViewBindings.findChildViewById(rootView, id);
      if (btnEstimateCalories == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // A View-typed lookup matches whatever class carries the id, so only absence can fail here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etFoodInput;
      EditText etFoodInput = ViewBindings.findChildViewById(rootView, id);
      if (etFoodInput == null) {
        break missingId;
      }

      id = R.id.etWeightInput;
      EditText etWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (etWeightInput == null) {
        break missingId;
      }

      id = R.id.foodValueTv;
      TextView foodValueTv = ViewBindings.findChildViewById(rootView, id);
      if (foodValueTv == null) {
        break missingId;
      }

      id = R.id.inputInfoContainer;
      ConstraintLayout inputInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputInfoContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // Sits between the lookups but cannot return null like them. It throws ClassCastException if
      // the root is not a ConstraintLayout, before the remaining ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvFoodLabel;
      TextView tvFoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodLabel == null) {
        break missingId;
      }

      id = R.id.tvLoadingHint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.weightValueTv;
      TextView weightValueTv = ViewBindings.findChildViewById(rootView, id);
      if (weightValueTv == null) {
        break missingId;
      }

      // rootView and rootLayout get the same object; the repeated cast cannot fail once the one
      // above passed.
      return new DialogAddFoodLayoutBinding((ConstraintLayout) rootView, btnEstimateCalories,
          contentLayout, divider, etFoodInput, etWeightInput, foodValueTv, inputInfoContainer,
          ivClose, loadingContainer, lottieLoading, rootLayout, tvFoodLabel, tvLoadingHint, tvTitle,
          tvWeightLabel, unitTv, weightValueTv);
    }
    // Each check overwrites id before its lookup, so id here is the first missing one. For
    // example, if tvTitle is absent, the message names tvTitle even when tvWeightLabel or later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
