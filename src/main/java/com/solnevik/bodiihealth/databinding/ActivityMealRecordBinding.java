/*
 * Holds typed references to the views of the meal-record layout so that screen code can reach each
 * one without looking it up again. A caller gets an instance from inflate, which inflates the
 * layout and hands the new root to bind, or calls bind directly on a view tree that already
 * exists. bind looks up every child by resource ID and builds the binding only when all of them
 * are found; otherwise it throws and names the first ID it could not find. Apart from these final
 * references the object keeps no state, so each instance belongs to one inflated view tree and
 * goes stale if that tree is replaced.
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
import com.solnevik.bodiihealth.widget.CircularProgressBar;
import com.solnevik.bodiihealth.widget.HorizontalProgressBar;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * Implements ViewBinding so that getRoot hands back the top-level ConstraintLayout. Every field is
 * public and final and is assigned exactly once, in the constructor.
 */
public final class ActivityMealRecordBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * root element must be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView centerDate;

  @NonNull
  public final ConstraintLayout clBreakfast;

  @NonNull
  public final ConstraintLayout clDataContainer;

  @NonNull
  public final ConstraintLayout clDinner;

  @NonNull
  public final ConstraintLayout clEatContainer;

  @NonNull
  public final ConstraintLayout clIntakeContainer;

  @NonNull
  public final ConstraintLayout clLunch;

  @NonNull
  public final ConstraintLayout clSnack;

  /**
   * Project widget type. The layout must declare this class, or a subclass, at the matching ID,
   * because the generic lookup result is cast to the field's type when it is assigned in bind.
   */
  @NonNull
  public final CircularProgressBar cpbCalorie;

  /**
   * This bar and the next two pair with llCarbo, llFat and llProtein and with the matching
   * tv...Val text fields below. The three sets follow the same naming pattern.
   */
  @NonNull
  public final HorizontalProgressBar hpCarbo;

  @NonNull
  public final HorizontalProgressBar hpFat;

  @NonNull
  public final HorizontalProgressBar hpProtein;

  @NonNull
  public final ImageView ivEat;

  @NonNull
  public final ImageView ivIntake;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView leftPre;

  @NonNull
  public final LinearLayout llCarbo;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llProtein;

  /**
   * Declared as plain View, so any view class placed at this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View mealLine;

  @NonNull
  public final ImageView rightNext;

  /**
   * One list per meal section. Nothing here sets an adapter or a layout manager, so the owning
   * screen must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView rlBreakfast;

  @NonNull
  public final RecyclerView rlDinner;

  @NonNull
  public final RecyclerView rlLunch;

  @NonNull
  public final RecyclerView rlSnack;

  /**
   * Project navigation widget, cast from the lookup result in the same way as cpbCalorie.
   */
  @NonNull
  public final TopNavigationBar topNavBar;

  /**
   * Each meal section has an Empty, a Title and a Val text view. The Breakfast, Dinner, Lunch and
   * Snack sets follow the same pattern.
   */
  @NonNull
  public final TextView tvBreakfastEmpty;

  @NonNull
  public final TextView tvBreakfastTitle;

  @NonNull
  public final TextView tvBreakfastVal;

  @NonNull
  public final TextView tvCalorieVal;

  @NonNull
  public final TextView tvCarboVal;

  @NonNull
  public final TextView tvDinnerEmpty;

  @NonNull
  public final TextView tvDinnerTitle;

  @NonNull
  public final TextView tvDinnerVal;

  @NonNull
  public final TextView tvEatTitle;

  @NonNull
  public final TextView tvEatVal;

  @NonNull
  public final TextView tvFatVal;

  @NonNull
  public final TextView tvIntakeTitle;

  @NonNull
  public final TextView tvIntakeVal;

  @NonNull
  public final TextView tvLunchEmpty;

  @NonNull
  public final TextView tvLunchTitle;

  @NonNull
  public final TextView tvLunchVal;

  @NonNull
  public final TextView tvProteinVal;

  @NonNull
  public final TextView tvRecommendCalorieVal;

  @NonNull
  public final TextView tvSnackEmpty;

  @NonNull
  public final TextView tvSnackTitle;

  @NonNull
  public final TextView tvSnackVal;

  public ActivityMealRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView centerDate, @NonNull ConstraintLayout clBreakfast,
      @NonNull ConstraintLayout clDataContainer, @NonNull ConstraintLayout clDinner,
      @NonNull ConstraintLayout clEatContainer, @NonNull ConstraintLayout clIntakeContainer,
      @NonNull ConstraintLayout clLunch, @NonNull ConstraintLayout clSnack,
      @NonNull CircularProgressBar cpbCalorie, @NonNull HorizontalProgressBar hpCarbo,
      @NonNull HorizontalProgressBar hpFat, @NonNull HorizontalProgressBar hpProtein,
      @NonNull ImageView ivEat, @NonNull ImageView ivIntake, @NonNull ImageView ivTitle,
      @NonNull ImageView leftPre, @NonNull LinearLayout llCarbo, @NonNull LinearLayout llFat,
      @NonNull LinearLayout llProtein, @NonNull View mealLine, @NonNull ImageView rightNext,
      @NonNull RecyclerView rlBreakfast, @NonNull RecyclerView rlDinner,
      @NonNull RecyclerView rlLunch, @NonNull RecyclerView rlSnack,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView tvBreakfastEmpty,
      @NonNull TextView tvBreakfastTitle, @NonNull TextView tvBreakfastVal,
      @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal, @NonNull TextView tvDinnerEmpty,
      @NonNull TextView tvDinnerTitle, @NonNull TextView tvDinnerVal, @NonNull TextView tvEatTitle,
      @NonNull TextView tvEatVal, @NonNull TextView tvFatVal, @NonNull TextView tvIntakeTitle,
      @NonNull TextView tvIntakeVal, @NonNull TextView tvLunchEmpty, @NonNull TextView tvLunchTitle,
      @NonNull TextView tvLunchVal, @NonNull TextView tvProteinVal,
      @NonNull TextView tvRecommendCalorieVal, @NonNull TextView tvSnackEmpty,
      @NonNull TextView tvSnackTitle, @NonNull TextView tvSnackVal) {
    this.rootView = rootView;
    this.centerDate = centerDate;
    this.clBreakfast = clBreakfast;
    this.clDataContainer = clDataContainer;
    this.clDinner = clDinner;
    this.clEatContainer = clEatContainer;
    this.clIntakeContainer = clIntakeContainer;
    this.clLunch = clLunch;
    this.clSnack = clSnack;
    this.cpbCalorie = cpbCalorie;
    this.hpCarbo = hpCarbo;
    this.hpFat = hpFat;
    this.hpProtein = hpProtein;
    this.ivEat = ivEat;
    this.ivIntake = ivIntake;
    this.ivTitle = ivTitle;
    this.leftPre = leftPre;
    this.llCarbo = llCarbo;
    this.llFat = llFat;
    this.llProtein = llProtein;
    this.mealLine = mealLine;
    this.rightNext = rightNext;
    this.rlBreakfast = rlBreakfast;
    this.rlDinner = rlDinner;
    this.rlLunch = rlLunch;
    this.rlSnack = rlSnack;
    this.topNavBar = topNavBar;
    this.tvBreakfastEmpty = tvBreakfastEmpty;
    this.tvBreakfastTitle = tvBreakfastTitle;
    this.tvBreakfastVal = tvBreakfastVal;
    this.tvCalorieVal = tvCalorieVal;
    this.tvCarboVal = tvCarboVal;
    this.tvDinnerEmpty = tvDinnerEmpty;
    this.tvDinnerTitle = tvDinnerTitle;
    this.tvDinnerVal = tvDinnerVal;
    this.tvEatTitle = tvEatTitle;
    this.tvEatVal = tvEatVal;
    this.tvFatVal = tvFatVal;
    this.tvIntakeTitle = tvIntakeTitle;
    this.tvIntakeVal = tvIntakeVal;
    this.tvLunchEmpty = tvLunchEmpty;
    this.tvLunchTitle = tvLunchTitle;
    this.tvLunchVal = tvLunchVal;
    this.tvProteinVal = tvProteinVal;
    this.tvRecommendCalorieVal = tvRecommendCalorieVal;
    this.tvSnackEmpty = tvSnackEmpty;
    this.tvSnackTitle = tvSnackTitle;
    this.tvSnackVal = tvSnackVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The inflated root therefore gets no layout params from a
    // container, and the caller must add it to a parent itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. Inflating with true would return the parent
    // rather than the layout root, and bind must receive the layout root. The parent is still
    // passed so that the root's XML layout params are resolved against it.
    View root = inflater.inflate(R.layout.activity_meal_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMealRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: a break jumps past the return to the error path below, and id still holds the
    // ID whose lookup failed. For example, if clBreakfast is absent, the break leaves with id
    // equal to R.id.clBreakfast, and centerDate, which was already found, is discarded.
    missingId: {
      // id is updated before every lookup so that it always names the view currently being
      // searched for.
      id = R.id.centerDate;
      // The lookup returns null when no view with this ID exists in the tree under rootView. That
      // null is the only condition that triggers a break.
      TextView centerDate = ViewBindings.findChildViewById(rootView, id);
      if (centerDate == null) {
        break missingId;
      }

      id = R.id.clBreakfast;
      ConstraintLayout clBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (clBreakfast == null) {
        break missingId;
      }

      id = R.id.clDataContainer;
      ConstraintLayout clDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDataContainer == null) {
        break missingId;
      }

      id = R.id.clDinner;
      ConstraintLayout clDinner = ViewBindings.findChildViewById(rootView, id);
      if (clDinner == null) {
        break missingId;
      }

      id = R.id.clEatContainer;
      ConstraintLayout clEatContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEatContainer == null) {
        break missingId;
      }

      id = R.id.clIntakeContainer;
      ConstraintLayout clIntakeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clIntakeContainer == null) {
        break missingId;
      }

      id = R.id.clLunch;
      ConstraintLayout clLunch = ViewBindings.findChildViewById(rootView, id);
      if (clLunch == null) {
        break missingId;
      }

      id = R.id.clSnack;
      ConstraintLayout clSnack = ViewBindings.findChildViewById(rootView, id);
      if (clSnack == null) {
        break missingId;
      }

      // The first lookup whose result has a project widget type. A view of a different class at
      // this ID fails with a ClassCastException here instead of breaking out.
      id = R.id.cpbCalorie;
      CircularProgressBar cpbCalorie = ViewBindings.findChildViewById(rootView, id);
      if (cpbCalorie == null) {
        break missingId;
      }

      // The three horizontal bars are checked in carbo, fat, protein order, and that order decides
      // which ID is reported when several are missing.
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

      id = R.id.ivEat;
      ImageView ivEat = ViewBindings.findChildViewById(rootView, id);
      if (ivEat == null) {
        break missingId;
      }

      id = R.id.ivIntake;
      ImageView ivIntake = ViewBindings.findChildViewById(rootView, id);
      if (ivIntake == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.leftPre;
      ImageView leftPre = ViewBindings.findChildViewById(rootView, id);
      if (leftPre == null) {
        break missingId;
      }

      // The three LinearLayout rows come right after the bars. As everywhere in this method, a
      // missing one stops the search, so views listed later are not checked at all.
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

      // Because the target type is plain View, this lookup can fail only on a missing ID, never on
      // a cast.
      id = R.id.mealLine;
      View mealLine = ViewBindings.findChildViewById(rootView, id);
      if (mealLine == null) {
        break missingId;
      }

      id = R.id.rightNext;
      ImageView rightNext = ViewBindings.findChildViewById(rootView, id);
      if (rightNext == null) {
        break missingId;
      }

      // The four meal lists are looked up in alphabetical order: breakfast, dinner, lunch, snack.
      id = R.id.rlBreakfast;
      RecyclerView rlBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakfast == null) {
        break missingId;
      }

      id = R.id.rlDinner;
      RecyclerView rlDinner = ViewBindings.findChildViewById(rootView, id);
      if (rlDinner == null) {
        break missingId;
      }

      id = R.id.rlLunch;
      RecyclerView rlLunch = ViewBindings.findChildViewById(rootView, id);
      if (rlLunch == null) {
        break missingId;
      }

      id = R.id.rlSnack;
      RecyclerView rlSnack = ViewBindings.findChildViewById(rootView, id);
      if (rlSnack == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      // The per-meal text views follow in alphabetical field order, not in meal order, so a
      // missing dinner view can be reported before a lunch view that is also missing.
      id = R.id.tvBreakfastEmpty;
      TextView tvBreakfastEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastEmpty == null) {
        break missingId;
      }

      id = R.id.tvBreakfastTitle;
      TextView tvBreakfastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastTitle == null) {
        break missingId;
      }

      id = R.id.tvBreakfastVal;
      TextView tvBreakfastVal = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastVal == null) {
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

      id = R.id.tvDinnerEmpty;
      TextView tvDinnerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerEmpty == null) {
        break missingId;
      }

      id = R.id.tvDinnerTitle;
      TextView tvDinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerTitle == null) {
        break missingId;
      }

      id = R.id.tvDinnerVal;
      TextView tvDinnerVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerVal == null) {
        break missingId;
      }

      id = R.id.tvEatTitle;
      TextView tvEatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEatTitle == null) {
        break missingId;
      }

      id = R.id.tvEatVal;
      TextView tvEatVal = ViewBindings.findChildViewById(rootView, id);
      if (tvEatVal == null) {
        break missingId;
      }

      id = R.id.tvFatVal;
      TextView tvFatVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFatVal == null) {
        break missingId;
      }

      id = R.id.tvIntakeTitle;
      TextView tvIntakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeTitle == null) {
        break missingId;
      }

      id = R.id.tvIntakeVal;
      TextView tvIntakeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeVal == null) {
        break missingId;
      }

      id = R.id.tvLunchEmpty;
      TextView tvLunchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchEmpty == null) {
        break missingId;
      }

      id = R.id.tvLunchTitle;
      TextView tvLunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchTitle == null) {
        break missingId;
      }

      id = R.id.tvLunchVal;
      TextView tvLunchVal = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchVal == null) {
        break missingId;
      }

      id = R.id.tvProteinVal;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      // The target calorie text has no meal section of its own.
      id = R.id.tvRecommendCalorieVal;
      TextView tvRecommendCalorieVal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCalorieVal == null) {
        break missingId;
      }

      id = R.id.tvSnackEmpty;
      TextView tvSnackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackEmpty == null) {
        break missingId;
      }

      id = R.id.tvSnackTitle;
      TextView tvSnackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackTitle == null) {
        break missingId;
      }

      // The last required view. Reaching the return below means every lookup succeeded.
      id = R.id.tvSnackVal;
      TextView tvSnackVal = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackVal == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root really is a ConstraintLayout. The arguments
      // follow the constructor's parameter order one for one.
      return new ActivityMealRecordBinding((ConstraintLayout) rootView, centerDate, clBreakfast,
          clDataContainer, clDinner, clEatContainer, clIntakeContainer, clLunch, clSnack,
          cpbCalorie, hpCarbo, hpFat, hpProtein, ivEat, ivIntake, ivTitle, leftPre, llCarbo, llFat,
          llProtein, mealLine, rightNext, rlBreakfast, rlDinner, rlLunch, rlSnack, topNavBar,
          tvBreakfastEmpty, tvBreakfastTitle, tvBreakfastVal, tvCalorieVal, tvCarboVal, tvDinnerEmpty,
          tvDinnerTitle, tvDinnerVal, tvEatTitle, tvEatVal, tvFatVal, tvIntakeTitle, tvIntakeVal,
          tvLunchEmpty, tvLunchTitle, tvLunchVal, tvProteinVal, tvRecommendCalorieVal,
          tvSnackEmpty, tvSnackTitle, tvSnackVal);
    }
    // Turns the numeric ID into its full resource name, in the package:type/entry form. The
    // message then shows a readable view name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the view's name in the message, surfaces a layout and binding mismatch
    // when the screen is created. Otherwise it would appear later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
