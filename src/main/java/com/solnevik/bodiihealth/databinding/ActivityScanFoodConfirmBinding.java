/*
 * Wraps an inflated screen layout in an object whose final fields hold each view that the screen's
 * code looks up by id. A caller gets an instance in one of two ways: it calls one of the inflate
 * overloads, which build the view tree and pass its root to bind, or it calls bind directly with a
 * view tree it already has. bind finds every required view under the root and then calls the
 * constructor only once all of them exist. If any id is absent, bind throws an exception that
 * names the missing id instead of returning an instance with null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.ContourImageView;
import com.solnevik.bodiihealth.widget.CutoutParentView;
import com.solnevik.bodiihealth.widget.DashedUnderlineTextView;
import com.solnevik.bodiihealth.widget.ScanTargetLayout;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * Each field is set once in the constructor and never reassigned. A holder built by bind therefore
 * keeps pointing at the same views for its whole life, even if views are later removed from or
 * added to the tree.
 */
public final class ActivityScanFoodConfirmBinding implements ViewBinding {
  /**
   * bind fills this field by casting the view it was given. The layout's top element must
   * therefore be a ConstraintLayout, or bind fails with a ClassCastException before any field is
   * set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFoodImg;

  @NonNull
  public final TextView aiResultTv;

  @NonNull
  public final TextView aiTipsTv;

  @NonNull
  public final TopNavigationBar backBar;

  @NonNull
  public final ImageView badImg;

  @NonNull
  public final TextView calorieUnitTv;

  @NonNull
  public final TextView calorieValueTv;

  @NonNull
  public final ConstraintLayout clAiResult;

  @NonNull
  public final ConstraintLayout clCalorieStatus;

  @NonNull
  public final ConstraintLayout clCalorieValue;

  /**
   * The declared type here is a ScanTargetLayout, not a plain ConstraintLayout, so the element
   * with this id must be that widget. Otherwise the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ScanTargetLayout clFoodImage;

  @NonNull
  public final ConstraintLayout clFoodList;

  @NonNull
  public final LinearLayout clNutrition;

  @NonNull
  public final ConstraintLayout clSpCalorieStatus;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView decorBg;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ContourImageView foodImg;

  @NonNull
  public final TextView foodTitleTv;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final View gradientBg;

  @NonNull
  public final ImageView ivCalorieStatus;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LinearLayout llCalorieStatus;

  @NonNull
  public final LinearLayout llCarbo;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llProtein;

  /**
   * This field is the view found under R.id.parent inside the layout. It is not the ViewGroup
   * passed to inflate, which only shares the name.
   */
  @NonNull
  public final CutoutParentView parent;

  @NonNull
  public final View rightLine;

  @NonNull
  public final RecyclerView rlMeals;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final DashedUnderlineTextView tvCalorieStatus;

  @NonNull
  public final TextView tvCarboVal;

  @NonNull
  public final TextView tvFatVal;

  @NonNull
  public final TextView tvProteinVal;

  /**
   * The constructor stores its arguments as given and checks none of them. Callers that skip bind
   * must make sure every argument is non-null and belongs to the same tree.
   */
  public ActivityScanFoodConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFoodImg, @NonNull TextView aiResultTv, @NonNull TextView aiTipsTv,
      @NonNull TopNavigationBar backBar, @NonNull ImageView badImg,
      @NonNull TextView calorieUnitTv, @NonNull TextView calorieValueTv,
      @NonNull ConstraintLayout clAiResult, @NonNull ConstraintLayout clCalorieStatus,
      @NonNull ConstraintLayout clCalorieValue, @NonNull ScanTargetLayout clFoodImage,
      @NonNull ConstraintLayout clFoodList, @NonNull LinearLayout clNutrition,
      @NonNull ConstraintLayout clSpCalorieStatus, @NonNull TextView confirmTv,
      @NonNull ImageView decorBg, @NonNull TextView emptyTv, @NonNull ContourImageView foodImg,
      @NonNull TextView foodTitleTv, @NonNull ImageView goodImg, @NonNull View gradientBg,
      @NonNull ImageView ivCalorieStatus, @NonNull View leftLine,
      @NonNull LinearLayout llCalorieStatus, @NonNull LinearLayout llCarbo,
      @NonNull LinearLayout llFat, @NonNull LinearLayout llProtein,
      @NonNull CutoutParentView parent, @NonNull View rightLine, @NonNull RecyclerView rlMeals,
      @NonNull TextView titleTv, @NonNull DashedUnderlineTextView tvCalorieStatus,
      @NonNull TextView tvCarboVal, @NonNull TextView tvFatVal, @NonNull TextView tvProteinVal) {
    this.rootView = rootView;
    this.addFoodImg = addFoodImg;
    this.aiResultTv = aiResultTv;
    this.aiTipsTv = aiTipsTv;
    this.backBar = backBar;
    this.badImg = badImg;
    this.calorieUnitTv = calorieUnitTv;
    this.calorieValueTv = calorieValueTv;
    this.clAiResult = clAiResult;
    this.clCalorieStatus = clCalorieStatus;
    this.clCalorieValue = clCalorieValue;
    this.clFoodImage = clFoodImage;
    this.clFoodList = clFoodList;
    this.clNutrition = clNutrition;
    this.clSpCalorieStatus = clSpCalorieStatus;
    this.confirmTv = confirmTv;
    this.decorBg = decorBg;
    this.emptyTv = emptyTv;
    this.foodImg = foodImg;
    this.foodTitleTv = foodTitleTv;
    this.goodImg = goodImg;
    this.gradientBg = gradientBg;
    this.ivCalorieStatus = ivCalorieStatus;
    this.leftLine = leftLine;
    this.llCalorieStatus = llCalorieStatus;
    this.llCarbo = llCarbo;
    this.llFat = llFat;
    this.llProtein = llProtein;
    this.parent = parent;
    this.rightLine = rightLine;
    this.rlMeals = rlMeals;
    this.titleTv = titleTv;
    this.tvCalorieStatus = tvCalorieStatus;
    this.tvCarboVal = tvCarboVal;
    this.tvFatVal = tvFatVal;
    this.tvProteinVal = tvProteinVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same top-level view that bind received. An activity would normally pass this to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityScanFoodConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater creates no LayoutParams for the root from its
    // layout_ attributes. The caller or the window then decides the root's size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFoodConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, even when the caller asks to attach.
    // With attach true, the inflater returns the parent rather than the layout root, and bind
    // would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_scan_food_confirm, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws a
    // NullPointerException. The view is added only after inflation succeeds, so a failed inflate
    // leaves the parent unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing id therefore throws only after the root has
    // already been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanFoodConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failures. Any failed lookup breaks straight to
    // the error code after the block, and only the path where every lookup succeeds reaches the
    // return inside it.
    missingId: {
      id = R.id.addFoodImg;
      // findChildViewById returns null when no descendant has the id, and it does not throw. Each
      // result is therefore checked before the next id is searched.
      ImageView addFoodImg = ViewBindings.findChildViewById(rootView, id);
      if (addFoodImg == null) {
        break missingId;
      }

      id = R.id.aiResultTv;
      TextView aiResultTv = ViewBindings.findChildViewById(rootView, id);
      if (aiResultTv == null) {
        break missingId;
      }

      id = R.id.aiTipsTv;
      TextView aiTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTipsTv == null) {
        break missingId;
      }

      id = R.id.backBar;
      TopNavigationBar backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.badImg;
      ImageView badImg = ViewBindings.findChildViewById(rootView, id);
      if (badImg == null) {
        break missingId;
      }

      id = R.id.calorieUnitTv;
      TextView calorieUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieUnitTv == null) {
        break missingId;
      }

      id = R.id.calorieValueTv;
      TextView calorieValueTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieValueTv == null) {
        break missingId;
      }

      id = R.id.clAiResult;
      ConstraintLayout clAiResult = ViewBindings.findChildViewById(rootView, id);
      if (clAiResult == null) {
        break missingId;
      }

      id = R.id.clCalorieStatus;
      ConstraintLayout clCalorieStatus = ViewBindings.findChildViewById(rootView, id);
      if (clCalorieStatus == null) {
        break missingId;
      }

      id = R.id.clCalorieValue;
      ConstraintLayout clCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (clCalorieValue == null) {
        break missingId;
      }

      id = R.id.clFoodImage;
      ScanTargetLayout clFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (clFoodImage == null) {
        break missingId;
      }

      id = R.id.clFoodList;
      ConstraintLayout clFoodList = ViewBindings.findChildViewById(rootView, id);
      if (clFoodList == null) {
        break missingId;
      }

      id = R.id.clNutrition;
      LinearLayout clNutrition = ViewBindings.findChildViewById(rootView, id);
      if (clNutrition == null) {
        break missingId;
      }

      id = R.id.clSpCalorieStatus;
      ConstraintLayout clSpCalorieStatus = ViewBindings.findChildViewById(rootView, id);
      if (clSpCalorieStatus == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.decorBg;
      ImageView decorBg = ViewBindings.findChildViewById(rootView, id);
      if (decorBg == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.foodImg;
      ContourImageView foodImg = ViewBindings.findChildViewById(rootView, id);
      if (foodImg == null) {
        break missingId;
      }

      id = R.id.foodTitleTv;
      TextView foodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (foodTitleTv == null) {
        break missingId;
      }

      id = R.id.goodImg;
      ImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.gradientBg;
      View gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = R.id.ivCalorieStatus;
      ImageView ivCalorieStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCalorieStatus == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.llCalorieStatus;
      LinearLayout llCalorieStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCalorieStatus == null) {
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

      // Lookups run in field order and stop at the first miss. For example, if both badImg and
      // titleTv were absent, the error would name badImg alone, because titleTv is never searched.
      id = R.id.parent;
      CutoutParentView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.rlMeals;
      RecyclerView rlMeals = ViewBindings.findChildViewById(rootView, id);
      if (rlMeals == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvCalorieStatus;
      // The result is used as a DashedUnderlineTextView, so the element with this id must be that
      // widget and not a plain TextView.
      DashedUnderlineTextView tvCalorieStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieStatus == null) {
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

      id = R.id.tvProteinVal;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      // Every local variable here has passed its null check, which is what makes the @NonNull
      // annotations on the fields hold. The cast of rootView is the only remaining point where
      // this can fail.
      return new ActivityScanFoodConfirmBinding((ConstraintLayout) rootView, addFoodImg, aiResultTv,
          aiTipsTv, backBar, badImg, calorieUnitTv, calorieValueTv, clAiResult, clCalorieStatus,
          clCalorieValue, clFoodImage, clFoodList, clNutrition, clSpCalorieStatus, confirmTv,
          decorBg, emptyTv, foodImg, foodTitleTv, goodImg, gradientBg, ivCalorieStatus, leftLine,
          llCalorieStatus, llCarbo, llFat, llProtein, parent, rightLine, rlMeals, titleTv,
          tvCalorieStatus, tvCarboVal, tvFatVal, tvProteinVal);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message shows a
    // readable id name rather than a raw integer. If the id cannot be resolved, this call itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException goes to the caller of bind or inflate; nothing here catches it. Any
    // missing view therefore stops screen setup at once instead of causing a null access later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
