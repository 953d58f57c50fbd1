/*
 * Binds the meal calendar month layout, keeping its root, a FrameLayout and three LinearLayouts in
 * final fields for direct access. inflate passes the root to bind, which resolves animLayer,
 * calendarCard, calendarRowsContainer and weekRow in order. The binding is built only when all
 * four are found. The first missing one throws a NullPointerException with its resource name.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class FragmentMealCalendarMonthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animLayer;

  @NonNull
  public final LinearLayout calendarCard;

  @NonNull
  public final LinearLayout calendarRowsContainer;

  @NonNull
  public final LinearLayout weekRow;

  public FragmentMealCalendarMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animLayer, @NonNull LinearLayout calendarCard,
      @NonNull LinearLayout calendarRowsContainer, @NonNull LinearLayout weekRow) {
    this.rootView = rootView;
    this.animLayer = animLayer;
    this.calendarCard = calendarCard;
    this.calendarRowsContainer = calendarRowsContainer;
    this.weekRow = weekRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_meal_calendar_month, parent, false);
    // Attaching requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealCalendarMonthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the missing view. If
    // calendarRowsContainer is absent, the message names R.id.calendarRowsContainer and weekRow is
    // never looked up.
    missingId: {
      id = R.id.animLayer;
      FrameLayout animLayer = ViewBindings.findChildViewById(rootView, id);
      if (animLayer == null) {
        break missingId;
      }

      id = R.id.calendarCard;
      LinearLayout calendarCard = ViewBindings.findChildViewById(rootView, id);
      if (calendarCard == null) {
        break missingId;
      }

      id = R.id.calendarRowsContainer;
      LinearLayout calendarRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarRowsContainer == null) {
        break missingId;
      }

      id = R.id.weekRow;
      LinearLayout weekRow = ViewBindings.findChildViewById(rootView, id);
      if (weekRow == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; another root class throws
      // ClassCastException.
      return new FragmentMealCalendarMonthBinding((ConstraintLayout) rootView, animLayer,
          calendarCard, calendarRowsContainer, weekRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
