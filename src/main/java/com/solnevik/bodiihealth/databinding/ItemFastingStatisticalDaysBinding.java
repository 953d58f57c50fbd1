/*
 * Inflates or wraps the item_fasting_statistical_days layout and exposes its root ConstraintLayout
 * and nine child views as final fields. Both inflate overloads end in bind. bind looks up every
 * child by id and builds the binding through the constructor only when all nine are found;
 * otherwise it throws, naming the first missing id. No other state is kept, so a binding stays
 * tied to the one view tree it was made from.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solnevik.bodiihealth.R;

/**
 * Each field is assigned once in the constructor and never changed afterwards.
 */
public final class ItemFastingStatisticalDaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFast;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearProgressIndicator lpiView;

  @NonNull
  public final LinearProgressIndicator lpiViewBg;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvGoal;

  /**
   * Stores the given views as they are, without checking them; bind verifies that each one exists
   * before calling this.
   */
  public ItemFastingStatisticalDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFast, @NonNull ImageView ivEmpty, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llCurrent, @NonNull LinearProgressIndicator lpiView,
      @NonNull LinearProgressIndicator lpiViewBg, @NonNull TextView tvDay, @NonNull TextView tvFast,
      @NonNull TextView tvGoal) {
    this.rootView = rootView;
    this.flFast = flFast;
    this.ivEmpty = ivEmpty;
    this.llBg = llBg;
    this.llCurrent = llCurrent;
    this.lpiView = lpiView;
    this.lpiViewBg = lpiViewBg;
    this.tvDay = tvDay;
    this.tvFast = tvFast;
    this.tvGoal = tvGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingStatisticalDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingStatisticalDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the inflater can build layout params
    // for the root, and attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.item_fasting_statistical_days, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingStatisticalDaysBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // After a break out of this block, id still holds the id that failed. For example, if tvDay is
    // the first child not found, the six earlier lookups succeeded, tvFast and tvGoal are never
    // searched, and the message names tvDay.
    missingId: {
      id = R.id.flFast;
      FrameLayout flFast = ViewBindings.findChildViewById(rootView, id);
      if (flFast == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.lpiView;
      LinearProgressIndicator lpiView = ViewBindings.findChildViewById(rootView, id);
      if (lpiView == null) {
        break missingId;
      }

      id = R.id.lpiViewBg;
      LinearProgressIndicator lpiViewBg = ViewBindings.findChildViewById(rootView, id);
      if (lpiViewBg == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvFast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemFastingStatisticalDaysBinding((ConstraintLayout) rootView, flFast, ivEmpty,
          llBg, llCurrent, lpiView, lpiViewBg, tvDay, tvFast, tvGoal);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
