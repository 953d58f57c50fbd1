/*
 * Binds the meal calendar day fragment layout, holding its root, a LinearLayout container, a
 * NestedScrollView and a SmartRefreshLayout pull-to-refresh view in final fields. inflate feeds
 * the root to bind, which finds the three children by id in order and builds the binding only if
 * all are present. The first absent child throws a NullPointerException naming its id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.bodiihealth.R;

public final class FragmentMealCalendarDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final NestedScrollView dayScrollView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentMealCalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dayContainer, @NonNull NestedScrollView dayScrollView,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.dayScrollView = dayScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done below by hand when asked.
    View root = inflater.inflate(R.layout.fragment_meal_calendar_day, parent, false);
    // A true attachToParent assumes a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the failed lookup's id. For example, with dayContainer and
    // dayScrollView found but swipeRefreshLayout missing, the message names
    // R.id.swipeRefreshLayout.
    missingId: {
      id = R.id.dayContainer;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.dayScrollView;
      NestedScrollView dayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dayScrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout.
      return new FragmentMealCalendarDayBinding((ConstraintLayout) rootView, dayContainer,
          dayScrollView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
