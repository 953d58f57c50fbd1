/*
 * Binds the meal calendar day main layout: a ConstraintLayout root holding one required
 * ViewPager2, vpDay. Inflating hands the root to bind, which fails with a NullPointerException
 * naming the id if vpDay is missing.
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

public final class FragmentMealCalendarDayMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpDay;

  public FragmentMealCalendarDayMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpDay) {
    this.rootView = rootView;
    this.vpDay = vpDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealCalendarDayMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealCalendarDayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only sets layout params; attaching to it is done manually below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meal_calendar_day_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealCalendarDayMainBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the id is resolved to its resource name
    // inline in the message.
    int id = R.id.vpDay;
    ViewPager2 vpDay = ViewBindings.findChildViewById(rootView, id);
    if (vpDay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new FragmentMealCalendarDayMainBinding((ConstraintLayout) rootView, vpDay);
  }
}
