/*
 * Binds a ConstraintLayout calendar-day item holding a LinearLayout container, a background View
 * and three text views. inflate inflates the layout detached, attaches it only on request, then
 * passes the root to bind. bind resolves the five children in field order and throws a
 * NullPointerException naming the first ID with no view.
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

public final class ItemMealCalendarDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so callers can add or remove rows in it directly.
   */
  @NonNull
  public final LinearLayout mealGroupsContainer;

  /**
   * A plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonthWeek;

  /**
   * Expects views taken from rootView's tree. bind ensures this, and the constructor itself checks
   * nothing.
   */
  public ItemMealCalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mealGroupsContainer, @NonNull View titleBg,
      @NonNull TextView tvCalorie, @NonNull TextView tvDay, @NonNull TextView tvMonthWeek) {
    this.rootView = rootView;
    this.mealGroupsContainer = mealGroupsContainer;
    this.titleBg = titleBg;
    this.tvCalorie = tvCalorie;
    this.tvDay = tvDay;
    this.tvMonthWeek = tvMonthWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. The parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.item_meal_calendar_day, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches mealGroupsContainer, titleBg, tvCalorie, tvDay, tvMonthWeek in that order. If both
   * tvCalorie and tvDay are missing, the message names tvCalorie.
   */
  @NonNull
  public static ItemMealCalendarDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.mealGroupsContainer;
      // If the view with this ID is not a LinearLayout, the assignment throws ClassCastException
      // rather than returning null.
      LinearLayout mealGroupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mealGroupsContainer == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonthWeek;
      TextView tvMonthWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthWeek == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeed.
      return new ItemMealCalendarDayBinding((ConstraintLayout) rootView, mealGroupsContainer,
          titleBg, tvCalorie, tvDay, tvMonthWeek);
    }
    // id keeps the failing lookup's ID because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
