/*
 * Binds the activity_fasting_plan_list layout: a ConstraintLayout root holding a RecyclerView and
 * a TopNavigationBar, reached through final fields. Inflating ends in bind, which finds both
 * children by ID and either builds the binding or throws, naming the one that is missing.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityFastingPlanListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFastingPlans;

  @NonNull
  public final TopNavigationBar topNavBar;

  public ActivityFastingPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFastingPlans, @NonNull TopNavigationBar topNavBar) {
    this.rootView = rootView;
    this.rvFastingPlans = rvFastingPlans;
    this.topNavBar = topNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fasting_plan_list, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is allowed with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingPlanListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Lookup order decides what is reported: if both children are absent, only R.id.rvFastingPlans
    // is named, because the first failed lookup breaks out.
    missingId: {
      id = R.id.rvFastingPlans;
      RecyclerView rvFastingPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvFastingPlans == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException here.
      return new ActivityFastingPlanListBinding((ConstraintLayout) rootView, rvFastingPlans,
          topNavBar);
    }
    // Reached only after a break, with id still holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
