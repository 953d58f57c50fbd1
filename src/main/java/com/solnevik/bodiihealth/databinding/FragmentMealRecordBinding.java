/*
 * Connects the views of the fragment_meal_record layout to typed, final fields so callers can
 * reach them without their own lookups. Control runs from either inflate overload to bind. Bind
 * looks up every required id under the given root in a fixed order, then passes all the found
 * views to the constructor in one call. When any lookup comes back empty, bind stops at that id
 * and throws a NullPointerException naming it, so bind never returns a binding with a missing
 * view. An instance holds no other state, and getRoot returns the same root view that bind
 * received, cast to ConstraintLayout.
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
 * Each field is final and assigned once in the constructor, and the class is final, so no subclass
 * can add lookups or state. Instances returned by bind have every field non-null, because bind
 * checks each lookup before it calls the constructor.
 */
public final class FragmentMealRecordBinding implements ViewBinding {
  /**
   * Layout root. Bind casts the view it was given to ConstraintLayout, and getRoot returns this
   * same reference, so adding the root to a parent and reading getRoot both deal with one object.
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
   * Typed as the app's CircularProgressBar widget. Bind only finds it by id and sets no value on
   * it, so any progress it shows comes from code that reads this field.
   */
  @NonNull
  public final CircularProgressBar cpbCalorie;

  /**
   * One of three HorizontalProgressBar fields, with hpFat and hpProtein. Like every field here, it
   * is found and stored but not configured.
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
   * Declared as plain View, so the lookup accepts any view class under R.id.mealLine, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View mealLine;

  @NonNull
  public final ImageView rightNext;

  /**
   * One of four RecyclerView fields. Bind attaches no adapter or layout manager to any of them, so
   * a caller must set both before the list can display items.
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
   * Custom TopNavigationBar from the app's widget package; this binding only stores the instance
   * that was found.
   */
  @NonNull
  public final TopNavigationBar topNav;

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

  /**
   * Stores each argument in the field of the same name without checking it. The NonNull
   * annotations are hints for tools and are not enforced at run time, so a direct caller that
   * passes null gets a field holding null. Bind is the path that ensures every argument is
   * present.
   */
  public FragmentMealRecordBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TopNavigationBar topNav, @NonNull TextView tvBreakfastEmpty,
      @NonNull TextView tvBreakfastTitle, @NonNull TextView tvBreakfastVal,
      @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal,
      @NonNull TextView tvDinnerEmpty, @NonNull TextView tvDinnerTitle,
      @NonNull TextView tvDinnerVal, @NonNull TextView tvEatTitle, @NonNull TextView tvEatVal,
      @NonNull TextView tvFatVal, @NonNull TextView tvIntakeTitle, @NonNull TextView tvIntakeVal,
      @NonNull TextView tvLunchEmpty, @NonNull TextView tvLunchTitle, @NonNull TextView tvLunchVal,
      @NonNull TextView tvProteinVal, @NonNull TextView tvRecommendCalorieVal,
      @NonNull TextView tvSnackEmpty, @NonNull TextView tvSnackTitle, @NonNull TextView tvSnackVal) {
    // Assignments follow parameter order. The argument list in bind must keep this same order,
    // because many parameters share a type and a swap would still compile.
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
    this.topNav = topNav;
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
    // Returns the stored root rather than looking it up, so repeated calls are cheap and always
    // yield the same view instance.
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params generated from a parent, and nothing
   * is attached.
   */
  @NonNull
  public static FragmentMealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Passing the parent with false still lets LayoutInflater
    // build layout params suited to that parent. Attaching by hand below means the result wraps
    // the inflated root itself, because inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_meal_record, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails, the root has already been added to the
    // parent before the exception propagates.
    return bind(root);
  }

  /**
   * Checks the required ids one at a time and returns only after all of them succeed. Lookups run
   * in source order, so the reported id is the first missing one in that order. For example, if
   * both topNav and tvLunchVal are absent, the exception names topNav, because it is checked
   * earlier.
   */
  @NonNull
  public static FragmentMealRecordBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The labelled block lets every failed check share one exit: break skips the return and lands
    // on the error path after the block, with id still holding the id that failed.
    missingId: {
      id = R.id.centerDate;
      // findChildViewById returns a generic type that Java casts to the declared local type. A
      // view of another class under this id raises ClassCastException here instead of the
      // missing-view error.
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

      id = R.id.cpbCalorie;
      CircularProgressBar cpbCalorie = ViewBindings.findChildViewById(rootView, id);
      if (cpbCalorie == null) {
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

      id = R.id.topNav;
      TopNavigationBar topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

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

      // Last lookup, so reaching the return below means every required view was found.
      id = R.id.tvSnackVal;
      TextView tvSnackVal = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackVal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every lookup. A root of another class
      // passes all the checks above and then fails here with ClassCastException.
      return new FragmentMealRecordBinding((ConstraintLayout) rootView, centerDate, clBreakfast,
          clDataContainer, clDinner, clEatContainer, clIntakeContainer, clLunch, clSnack,
          cpbCalorie, hpCarbo, hpFat, hpProtein, ivEat, ivIntake, ivTitle, leftPre, llCarbo, llFat,
          llProtein, mealLine, rightNext, rlBreakfast, rlDinner, rlLunch, rlSnack, topNav,
          tvBreakfastEmpty, tvBreakfastTitle, tvBreakfastVal, tvCalorieVal, tvCarboVal,
          tvDinnerEmpty, tvDinnerTitle, tvDinnerVal, tvEatTitle, tvEatVal, tvFatVal, tvIntakeTitle,
          tvIntakeVal, tvLunchEmpty, tvLunchTitle, tvLunchVal, tvProteinVal, tvRecommendCalorieVal,
          tvSnackEmpty, tvSnackTitle, tvSnackVal);
    }
    // Converts the numeric id to its full resource name, in package:type/entry form, so the
    // message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the fixed prefix joined by concat. Callers that catch
    // this type can read the missing view's name from getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
