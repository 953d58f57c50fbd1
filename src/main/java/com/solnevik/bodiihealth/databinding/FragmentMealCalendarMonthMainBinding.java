/*
 * Binds the meal calendar month main layout, a ConstraintLayout root with one required ViewPager2,
 * vpMonth. bind looks it up by id and throws a NullPointerException with its resource name if it
 * is absent; otherwise the binding wraps both views.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.bodiihealth.R;

public final class FragmentMealCalendarMonthMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpMonth;

  public FragmentMealCalendarMonthMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpMonth) {
    this.rootView = rootView;
    this.vpMonth = vpMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealCalendarMonthMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealCalendarMonthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent lends layout params, and addView below
    // needs it non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_meal_calendar_month_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealCalendarMonthMainBinding bind(@NonNull View rootView) {
    int id = R.id.vpMonth;
    ViewPager2 vpMonth = ViewBindings.findChildViewById(rootView, id);
    // A null result means the layout has no view with this id; getResourceName turns the id into
    // its full name for the message.
    if (vpMonth == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentMealCalendarMonthMainBinding((ConstraintLayout) rootView, vpMonth);
  }
}
