/*
 * Binds the fragment_record_data layout by holding a typed, final reference to each required view
 * beneath a ConstraintLayout root. Calls run inflate(inflater) to inflate(inflater, parent,
 * attachToParent) to bind(root) to the constructor. bind looks up every id in a fixed order and
 * throws before any object is built if one is absent, so a binding either exists with all fields
 * non-null or not at all. Callers inflate once, use getRoot() as the screen's view, and read
 * fields afterwards.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.CircularProgressBar;
import com.solnevik.bodiihealth.widget.CurveChartView;
import com.solnevik.bodiihealth.widget.HorizontalProgressBar;

/**
 * Every field is final, so each reference is fixed for the life of the binding; field names follow
 * the layout ids, with the exception of flContent, whose id is fl_content.
 */
public final class FragmentRecordDataBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to ConstraintLayout, so binding a root
   * of another class fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * chartView and sportChartView share the CurveChartView type but come from different ids, so
   * swapping them compiles and only shows up on screen.
   */
  @NonNull
  public final CurveChartView chartView;

  @NonNull
  public final ConstraintLayout clChartContainer;

  @NonNull
  public final ConstraintLayout clDataContainer;

  @NonNull
  public final ConstraintLayout clEatContainer;

  @NonNull
  public final ConstraintLayout clIntakeContainer;

  @NonNull
  public final CircularProgressBar cpbCalorie;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HorizontalProgressBar hpCarbo;

  @NonNull
  public final HorizontalProgressBar hpFat;

  @NonNull
  public final HorizontalProgressBar hpProtein;

  @NonNull
  public final ImageView ivBreakfast;

  @NonNull
  public final ImageView ivDinner;

  @NonNull
  public final ImageView ivEat;

  @NonNull
  public final ImageView ivIntake;

  @NonNull
  public final ImageView ivLunch;

  @NonNull
  public final ImageView ivSnack;

  @NonNull
  public final LinearLayout llCarbo;

  @NonNull
  public final LinearLayout llChartContainer;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llFirstWeight;

  @NonNull
  public final LinearLayout llProtein;

  @NonNull
  public final LinearLayout llTargetWeight;

  @NonNull
  public final LinearLayout llTodayWeight;

  @NonNull
  public final LinearLayout maxFatLayout;

  @NonNull
  public final TextView maxFatTv;

  /**
   * Typed as plain View, so the layout may give this id to a view of any class without breaking
   * bind.
   */
  @NonNull
  public final View mealLine;

  @NonNull
  public final ConstraintLayout sportChartContainer;

  @NonNull
  public final LinearLayout sportChartContainerLayout;

  @NonNull
  public final TextView sportChartTitleTv;

  @NonNull
  public final CurveChartView sportChartView;

  @NonNull
  public final LinearLayout todayFatLayout;

  @NonNull
  public final TextView todayFatTv;

  @NonNull
  public final TextView totalSportDayTv;

  @NonNull
  public final LinearLayout totalSportLayout;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvCalorieVal;

  @NonNull
  public final TextView tvCarboVal;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvEatTitle;

  @NonNull
  public final TextView tvEatVal;

  @NonNull
  public final TextView tvFatVal;

  @NonNull
  public final TextView tvFirstWeightVal;

  @NonNull
  public final TextView tvIntakeTitle;

  @NonNull
  public final TextView tvIntakeVal;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final TextView tvMealTitle;

  @NonNull
  public final TextView tvProteinVal;

  @NonNull
  public final TextView tvRecommendCalorieVal;

  @NonNull
  public final TextView tvSnack;

  @NonNull
  public final TextView tvTargetWeightVal;

  @NonNull
  public final TextView tvTodayWeightVal;

  public FragmentRecordDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurveChartView chartView, @NonNull ConstraintLayout clChartContainer,
      @NonNull ConstraintLayout clDataContainer, @NonNull ConstraintLayout clEatContainer,
      @NonNull ConstraintLayout clIntakeContainer, @NonNull CircularProgressBar cpbCalorie,
      @NonNull FrameLayout flContent, @NonNull HorizontalProgressBar hpCarbo,
      @NonNull HorizontalProgressBar hpFat, @NonNull HorizontalProgressBar hpProtein,
      @NonNull ImageView ivBreakfast, @NonNull ImageView ivDinner, @NonNull ImageView ivEat,
      @NonNull ImageView ivIntake, @NonNull ImageView ivLunch, @NonNull ImageView ivSnack,
      @NonNull LinearLayout llCarbo, @NonNull LinearLayout llChartContainer,
      @NonNull LinearLayout llFat, @NonNull LinearLayout llFirstWeight,
      @NonNull LinearLayout llProtein, @NonNull LinearLayout llTargetWeight,
      @NonNull LinearLayout llTodayWeight, @NonNull LinearLayout maxFatLayout,
      @NonNull TextView maxFatTv, @NonNull View mealLine,
      @NonNull ConstraintLayout sportChartContainer,
      @NonNull LinearLayout sportChartContainerLayout, @NonNull TextView sportChartTitleTv,
      @NonNull CurveChartView sportChartView, @NonNull LinearLayout todayFatLayout,
      @NonNull TextView todayFatTv, @NonNull TextView totalSportDayTv,
      @NonNull LinearLayout totalSportLayout, @NonNull TextView tvBreakfast,
      @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal, @NonNull TextView tvChartTitle,
      @NonNull TextView tvDinner, @NonNull TextView tvEatTitle, @NonNull TextView tvEatVal,
      @NonNull TextView tvFatVal, @NonNull TextView tvFirstWeightVal,
      @NonNull TextView tvIntakeTitle, @NonNull TextView tvIntakeVal, @NonNull TextView tvLunch,
      @NonNull TextView tvMealTitle, @NonNull TextView tvProteinVal,
      @NonNull TextView tvRecommendCalorieVal, @NonNull TextView tvSnack,
      @NonNull TextView tvTargetWeightVal, @NonNull TextView tvTodayWeightVal) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clChartContainer = clChartContainer;
    this.clDataContainer = clDataContainer;
    this.clEatContainer = clEatContainer;
    this.clIntakeContainer = clIntakeContainer;
    this.cpbCalorie = cpbCalorie;
    this.flContent = flContent;
    this.hpCarbo = hpCarbo;
    this.hpFat = hpFat;
    this.hpProtein = hpProtein;
    this.ivBreakfast = ivBreakfast;
    this.ivDinner = ivDinner;
    this.ivEat = ivEat;
    this.ivIntake = ivIntake;
    this.ivLunch = ivLunch;
    this.ivSnack = ivSnack;
    this.llCarbo = llCarbo;
    this.llChartContainer = llChartContainer;
    this.llFat = llFat;
    this.llFirstWeight = llFirstWeight;
    this.llProtein = llProtein;
    this.llTargetWeight = llTargetWeight;
    this.llTodayWeight = llTodayWeight;
    this.maxFatLayout = maxFatLayout;
    this.maxFatTv = maxFatTv;
    this.mealLine = mealLine;
    this.sportChartContainer = sportChartContainer;
    this.sportChartContainerLayout = sportChartContainerLayout;
    this.sportChartTitleTv = sportChartTitleTv;
    this.sportChartView = sportChartView;
    this.todayFatLayout = todayFatLayout;
    this.todayFatTv = todayFatTv;
    this.totalSportDayTv = totalSportDayTv;
    this.totalSportLayout = totalSportLayout;
    this.tvBreakfast = tvBreakfast;
    this.tvCalorieVal = tvCalorieVal;
    this.tvCarboVal = tvCarboVal;
    this.tvChartTitle = tvChartTitle;
    this.tvDinner = tvDinner;
    this.tvEatTitle = tvEatTitle;
    this.tvEatVal = tvEatVal;
    this.tvFatVal = tvFatVal;
    this.tvFirstWeightVal = tvFirstWeightVal;
    this.tvIntakeTitle = tvIntakeTitle;
    this.tvIntakeVal = tvIntakeVal;
    this.tvLunch = tvLunch;
    this.tvMealTitle = tvMealTitle;
    this.tvProteinVal = tvProteinVal;
    this.tvRecommendCalorieVal = tvRecommendCalorieVal;
    this.tvSnack = tvSnack;
    this.tvTargetWeightVal = tvTargetWeightVal;
    this.tvTodayWeightVal = tvTodayWeightVal;
  }

  /**
   * Narrows ViewBinding.getRoot() to ConstraintLayout, so callers can use constraint-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_* attributes on the layout's
   * root tag until the view is added to a container that supplies params.
   */
  @NonNull
  public static FragmentRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentRecordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so LayoutInflater returns the inflated
    // view itself rather than the parent; parent is still used to build layout params from the
    // root tag's attributes.
    View root = inflater.inflate(R.layout.fragment_record_data, parent, false);
    // Attaching by hand keeps root pointing at the inflated view, which bind needs as its starting
    // point.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces here as an exception, so a layout edit that
    // drops a view fails on first inflation.
    return bind(root);
  }

  /**
   * Also usable on a view tree that was inflated elsewhere, such as a fragment's existing view, as
   * long as every id below exists beneath rootView.
   */
  @NonNull
  public static FragmentRecordDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The only normal exit is the return inside this block, so code after the block runs only
    // after a break, and id then still holds the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if both chartView and ivEat
      // were absent, only chartView would be reported.
      id = R.id.chartView;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing matches. Its generic result is cast to the local's type, so a view that exists
      // with the wrong class throws ClassCastException here instead of being reported as missing.
      CurveChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.clChartContainer;
      ConstraintLayout clChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (clChartContainer == null) {
        break missingId;
      }

      id = R.id.clDataContainer;
      ConstraintLayout clDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDataContainer == null) {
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

      id = R.id.cpbCalorie;
      CircularProgressBar cpbCalorie = ViewBindings.findChildViewById(rootView, id);
      if (cpbCalorie == null) {
        break missingId;
      }

      // The id uses an underscore, unlike the camel-case field it fills.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      id = R.id.ivBreakfast;
      ImageView ivBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (ivBreakfast == null) {
        break missingId;
      }

      id = R.id.ivDinner;
      ImageView ivDinner = ViewBindings.findChildViewById(rootView, id);
      if (ivDinner == null) {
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

      id = R.id.ivLunch;
      ImageView ivLunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLunch == null) {
        break missingId;
      }

      id = R.id.ivSnack;
      ImageView ivSnack = ViewBindings.findChildViewById(rootView, id);
      if (ivSnack == null) {
        break missingId;
      }

      id = R.id.llCarbo;
      LinearLayout llCarbo = ViewBindings.findChildViewById(rootView, id);
      if (llCarbo == null) {
        break missingId;
      }

      id = R.id.llChartContainer;
      LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartContainer == null) {
        break missingId;
      }

      id = R.id.llFat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }

      id = R.id.llFirstWeight;
      LinearLayout llFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (llFirstWeight == null) {
        break missingId;
      }

      id = R.id.llProtein;
      LinearLayout llProtein = ViewBindings.findChildViewById(rootView, id);
      if (llProtein == null) {
        break missingId;
      }

      id = R.id.llTargetWeight;
      LinearLayout llTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (llTargetWeight == null) {
        break missingId;
      }

      id = R.id.llTodayWeight;
      LinearLayout llTodayWeight = ViewBindings.findChildViewById(rootView, id);
      if (llTodayWeight == null) {
        break missingId;
      }

      id = R.id.maxFatLayout;
      LinearLayout maxFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxFatLayout == null) {
        break missingId;
      }

      id = R.id.maxFatTv;
      TextView maxFatTv = ViewBindings.findChildViewById(rootView, id);
      if (maxFatTv == null) {
        break missingId;
      }

      // Because the local is a View, any class found under mealLine is accepted.
      id = R.id.mealLine;
      View mealLine = ViewBindings.findChildViewById(rootView, id);
      if (mealLine == null) {
        break missingId;
      }

      id = R.id.sportChartContainer;
      ConstraintLayout sportChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportChartContainer == null) {
        break missingId;
      }

      id = R.id.sportChartContainerLayout;
      LinearLayout sportChartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportChartContainerLayout == null) {
        break missingId;
      }

      id = R.id.sportChartTitleTv;
      TextView sportChartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sportChartTitleTv == null) {
        break missingId;
      }

      id = R.id.sportChartView;
      CurveChartView sportChartView = ViewBindings.findChildViewById(rootView, id);
      if (sportChartView == null) {
        break missingId;
      }

      id = R.id.todayFatLayout;
      LinearLayout todayFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayFatLayout == null) {
        break missingId;
      }

      id = R.id.todayFatTv;
      TextView todayFatTv = ViewBindings.findChildViewById(rootView, id);
      if (todayFatTv == null) {
        break missingId;
      }

      id = R.id.totalSportDayTv;
      TextView totalSportDayTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSportDayTv == null) {
        break missingId;
      }

      id = R.id.totalSportLayout;
      LinearLayout totalSportLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSportLayout == null) {
        break missingId;
      }

      id = R.id.tvBreakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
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

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvDinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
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

      id = R.id.tvFirstWeightVal;
      TextView tvFirstWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightVal == null) {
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

      id = R.id.tvLunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      id = R.id.tvMealTitle;
      TextView tvMealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMealTitle == null) {
        break missingId;
      }

      id = R.id.tvProteinVal;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      id = R.id.tvRecommendCalorieVal;
      TextView tvRecommendCalorieVal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCalorieVal == null) {
        break missingId;
      }

      id = R.id.tvSnack;
      TextView tvSnack = ViewBindings.findChildViewById(rootView, id);
      if (tvSnack == null) {
        break missingId;
      }

      id = R.id.tvTargetWeightVal;
      TextView tvTargetWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeightVal == null) {
        break missingId;
      }

      id = R.id.tvTodayWeightVal;
      TextView tvTodayWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWeightVal == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Argument order mirrors the constructor's
      // parameter list exactly, and rootView is cast to the root type here.
      return new FragmentRecordDataBinding((ConstraintLayout) rootView, chartView, clChartContainer,
          clDataContainer, clEatContainer, clIntakeContainer, cpbCalorie, flContent, hpCarbo,
          hpFat, hpProtein, ivBreakfast, ivDinner, ivEat, ivIntake, ivLunch, ivSnack, llCarbo,
          llChartContainer, llFat, llFirstWeight, llProtein, llTargetWeight, llTodayWeight,
          maxFatLayout, maxFatTv, mealLine, sportChartContainer, sportChartContainerLayout,
          sportChartTitleTv, sportChartView, todayFatLayout, todayFatTv, totalSportDayTv,
          totalSportLayout, tvBreakfast, tvCalorieVal, tvCarboVal, tvChartTitle, tvDinner,
          tvEatTitle, tvEatVal, tvFatVal, tvFirstWeightVal, tvIntakeTitle, tvIntakeVal, tvLunch,
          tvMealTitle, tvProteinVal, tvRecommendCalorieVal, tvSnack, tvTargetWeightVal,
          tvTodayWeightVal);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing snack label
    // yields "Missing required view with ID: com.solnevik.bodiihealth:id/tvSnack".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block and a broken layout fails at the
    // inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
