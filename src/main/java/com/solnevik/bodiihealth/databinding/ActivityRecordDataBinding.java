/*
 * Binds the views of the activity_record_data layout to typed final fields, so callers reach each
 * child without their own id lookups. Control enters through either inflate overload, which
 * inflates the layout and hands its root to bind, or directly through bind for a view that is
 * already inflated. bind looks up fifty-three required children by id, one after another, and
 * builds the instance only when every lookup succeeds. The first id that cannot be found ends the
 * search and is reported in a NullPointerException. The object keeps no state beyond these
 * references, and getRoot returns the ConstraintLayout at the top of the hierarchy.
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
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityRecordDataBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the view it receives to
   * that class before calling the constructor; getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are listed in alphabetical order of name, and bind checks the ids in that same order,
   * so a layout missing this id fails before any other child is looked at.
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

  /**
   * Filled from R.id.fl_content, whose spelling differs from the field name, so a failure here
   * reports fl_content in the exception message rather than flContent.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * hpCarbo, hpFat and hpProtein share one type but come from three separate ids, and bind checks
   * each one on its own.
   */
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
   * Declared as a plain View, so bind accepts a view of any class under this id and performs no
   * narrower type check for it.
   */
  @NonNull
  public final View mealLine;

  @NonNull
  public final ConstraintLayout sportChartContainer;

  @NonNull
  public final LinearLayout sportChartContainerLayout;

  @NonNull
  public final TextView sportChartTitleTv;

  /**
   * Has the same CurveChartView type as chartView but is bound from its own id, so the two fields
   * always refer to different views.
   */
  @NonNull
  public final CurveChartView sportChartView;

  @NonNull
  public final LinearLayout todayFatLayout;

  @NonNull
  public final TextView todayFatTv;

  @NonNull
  public final TopNavigationBar topNavBar;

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

  public ActivityRecordDataBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView todayFatTv, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView totalSportDayTv, @NonNull LinearLayout totalSportLayout,
      @NonNull TextView tvBreakfast, @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal,
      @NonNull TextView tvChartTitle, @NonNull TextView tvDinner, @NonNull TextView tvEatTitle,
      @NonNull TextView tvEatVal, @NonNull TextView tvFatVal, @NonNull TextView tvFirstWeightVal,
      @NonNull TextView tvIntakeTitle, @NonNull TextView tvIntakeVal, @NonNull TextView tvLunch,
      @NonNull TextView tvMealTitle, @NonNull TextView tvProteinVal,
      @NonNull TextView tvRecommendCalorieVal, @NonNull TextView tvSnack,
      @NonNull TextView tvTargetWeightVal, @NonNull TextView tvTodayWeightVal) {
    // Plain assignments only: the views stay in the inflated hierarchy, and this object simply
    // holds references into it.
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
    this.topNavBar = topNavBar;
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
   * Satisfies ViewBinding by returning the root cast in bind, so callers get the ConstraintLayout
   * type without casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no LayoutParams for the root and its
   * layout_ attributes are not applied until some container adds it.
   */
  @NonNull
  public static ActivityRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent is used only to build the root's LayoutParams and the
   * result stays detached.
   */
  @NonNull
  public static ActivityRecordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root instead of the parent. bind
    // needs that root, because it casts the view it receives to ConstraintLayout and searches for
    // children below it.
    View root = inflater.inflate(R.layout.activity_record_data, parent, false);
    // Attaching happens after inflation and before bind, so the returned binding already sits in
    // the parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child therefore surfaces from inflate as the same NullPointerException that bind
    // throws.
    return bind(root);
  }

  /**
   * Accepts a view whose children carry the ids of activity_record_data. It may come from inflate
   * or from elsewhere, for example a root inflated by another component, as long as its class is
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityRecordDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup
    // and its id is reported below.
    int id;
    // A labelled block stands in for fifty-three nested ifs: break missingId jumps past the whole
    // block to the exception code, and the only normal exit is the return at the end, reached only
    // when every lookup has produced a view.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. If
      // chartView and topNavBar were both absent, id would be R.id.chartView and only that name
      // would appear in the message.
      id = R.id.chartView;
      // findChildViewById is generic, so the assignment adds a cast to the declared type. A view
      // that exists under this id but has a different class raises ClassCastException here instead
      // of the missing-view message.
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

      // The same null check as the others; a missing fl_content breaks out with id still equal to
      // R.id.fl_content.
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

      // Every check from here on follows the same pattern, so adding a view means adding a
      // matching field, constructor parameter, assignment and lookup block in the same relative
      // position.
      id = R.id.maxFatTv;
      TextView maxFatTv = ViewBindings.findChildViewById(rootView, id);
      if (maxFatTv == null) {
        break missingId;
      }

      // The target type is View, so the generic cast always succeeds and only a missing id can
      // stop the lookup here.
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

      // A missing topNavBar is reported only if every earlier id in the list was found.
      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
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

      // The last lookup; if it fails, all fifty-two earlier views were present, and the message
      // names only this id.
      id = R.id.tvTodayWeightVal;
      TextView tvTodayWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWeightVal == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children have been found, so a root of
      // another class passes every lookup and then fails with ClassCastException instead of a
      // missing-view message.
      return new ActivityRecordDataBinding((ConstraintLayout) rootView, chartView,
          clChartContainer, clDataContainer, clEatContainer, clIntakeContainer, cpbCalorie,
          flContent, hpCarbo, hpFat, hpProtein, ivBreakfast, ivDinner, ivEat, ivIntake, ivLunch,
          ivSnack, llCarbo, llChartContainer, llFat, llFirstWeight, llProtein, llTargetWeight,
          llTodayWeight, maxFatLayout, maxFatTv, mealLine, sportChartContainer,
          sportChartContainerLayout, sportChartTitleTv, sportChartView, todayFatLayout, todayFatTv,
          topNavBar, totalSportDayTv, totalSportLayout, tvBreakfast, tvCalorieVal, tvCarboVal,
          tvChartTitle, tvDinner, tvEatTitle, tvEatVal, tvFatVal, tvFirstWeightVal, tvIntakeTitle,
          tvIntakeVal, tvLunch, tvMealTitle, tvProteinVal, tvRecommendCalorieVal, tvSnack,
          tvTargetWeightVal, tvTodayWeightVal);
    }
    // Converts the numeric id into its full resource name so the message is readable. For example,
    // a missing chartView gives "Missing required view with ID:
    // com.solnevik.bodiihealth:id/chartView". The id always comes from R.id, so the name lookup
    // resolves against this app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a structural mismatch between layout and binding, so callers
    // that catch it see the resource name of the first missing id in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
