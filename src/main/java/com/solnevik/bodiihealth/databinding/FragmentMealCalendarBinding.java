/*
 * Binds the meal calendar fragment layout, exposing its root, a centre date label, two arrow image
 * views, a slider tab view and a ViewPager2 as final fields. Both inflate paths end in bind, which
 * resolves the five children by id in order and constructs the binding only when all exist. A
 * missing child raises a NullPointerException with its resource name, and ids after it are not
 * looked up.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.SliderModeView;

public final class FragmentMealCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView centerDate;

  @NonNull
  public final ImageView leftPre;

  @NonNull
  public final ImageView rightNext;

  @NonNull
  public final SliderModeView tabView;

  @NonNull
  public final ViewPager2 vpCalendar;

  public FragmentMealCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView centerDate, @NonNull ImageView leftPre, @NonNull ImageView rightNext,
      @NonNull SliderModeView tabView, @NonNull ViewPager2 vpCalendar) {
    this.rootView = rootView;
    this.centerDate = centerDate;
    this.leftPre = leftPre;
    this.rightNext = rightNext;
    this.tabView = tabView;
    this.vpCalendar = vpCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater attaching the root; the parent, when given, only sets
    // layout params.
    View root = inflater.inflate(R.layout.fragment_meal_calendar, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the shared throw. id keeps the id
    // last tried, so if tabView is absent the message names R.id.tabView.
    missingId: {
      id = R.id.centerDate;
      TextView centerDate = ViewBindings.findChildViewById(rootView, id);
      if (centerDate == null) {
        break missingId;
      }

      id = R.id.leftPre;
      ImageView leftPre = ViewBindings.findChildViewById(rootView, id);
      if (leftPre == null) {
        break missingId;
      }

      id = R.id.rightNext;
      ImageView rightNext = ViewBindings.findChildViewById(rootView, id);
      if (rightNext == null) {
        break missingId;
      }

      id = R.id.tabView;
      SliderModeView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.vpCalendar;
      ViewPager2 vpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root makes this cast throw.
      return new FragmentMealCalendarBinding((ConstraintLayout) rootView, centerDate, leftPre,
          rightNext, tabView, vpCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
