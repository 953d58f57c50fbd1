/*
 * Binds the lock-app permission layout to 24 typed fields: the root, four permission rows of
 * container, done icon and title (auto start, data access, float window, inactive), a step
 * RecyclerView with its container, a top navigation bar with a title, and six more text views.
 * Both inflate overloads lead to bind, which resolves each of the 23 children by ID under the root
 * in a fixed order and constructs the binding only when all are found. The first absent view ends
 * the lookup and is reported by resource name in a NullPointerException, so callers get either a
 * complete binding or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityLockAppPermissionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind gets it by casting the view it was given
   * rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container, done icon and title fields come in matching triples per row; the data access, float
   * window and inactive rows below follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout autoStartContainer;

  @NonNull
  public final ImageView autoStartDone;

  @NonNull
  public final TextView autoStartTitle;

  /**
   * Declared as plain View, so bind accepts whatever widget class carries this ID without needing
   * a narrower type.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout dataAccessContainer;

  @NonNull
  public final ImageView dataAccessDone;

  @NonNull
  public final TextView dataAccessTitle;

  @NonNull
  public final ConstraintLayout floatWindowContainer;

  @NonNull
  public final ImageView floatWindowDone;

  @NonNull
  public final TextView floatWindowTitle;

  @NonNull
  public final ConstraintLayout inactiveContainer;

  @NonNull
  public final ImageView inactiveDone;

  @NonNull
  public final TextView inactiveTitle;

  /**
   * Typed as RecyclerView; the binding only exposes it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rlStepContainer;

  @NonNull
  public final ConstraintLayout stepContainer;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView topNavBarTitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAutoStart;

  @NonNull
  public final TextView tvDataAccess;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvTips;

  /**
   * Arguments are assigned one to one to the fields in this order; since many share a type,
   * swapping two TextView or ImageView arguments would still compile but wire the wrong views, so
   * the call in bind must keep the same order.
   */
  public ActivityLockAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoStartContainer, @NonNull ImageView autoStartDone,
      @NonNull TextView autoStartTitle, @NonNull View bottomView,
      @NonNull ConstraintLayout dataAccessContainer, @NonNull ImageView dataAccessDone,
      @NonNull TextView dataAccessTitle, @NonNull ConstraintLayout floatWindowContainer,
      @NonNull ImageView floatWindowDone, @NonNull TextView floatWindowTitle,
      @NonNull ConstraintLayout inactiveContainer, @NonNull ImageView inactiveDone,
      @NonNull TextView inactiveTitle, @NonNull RecyclerView rlStepContainer,
      @NonNull ConstraintLayout stepContainer, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView topNavBarTitle, @NonNull TextView tvAction, @NonNull TextView tvAutoStart,
      @NonNull TextView tvDataAccess, @NonNull TextView tvFloatWindow, @NonNull TextView tvInactive,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.autoStartContainer = autoStartContainer;
    this.autoStartDone = autoStartDone;
    this.autoStartTitle = autoStartTitle;
    this.bottomView = bottomView;
    this.dataAccessContainer = dataAccessContainer;
    this.dataAccessDone = dataAccessDone;
    this.dataAccessTitle = dataAccessTitle;
    this.floatWindowContainer = floatWindowContainer;
    this.floatWindowDone = floatWindowDone;
    this.floatWindowTitle = floatWindowTitle;
    this.inactiveContainer = inactiveContainer;
    this.inactiveDone = inactiveDone;
    this.inactiveTitle = inactiveTitle;
    this.rlStepContainer = rlStepContainer;
    this.stepContainer = stepContainer;
    this.topNavBar = topNavBar;
    this.topNavBarTitle = topNavBarTitle;
    this.tvAction = tvAction;
    this.tvAutoStart = tvAutoStart;
    this.tvDataAccess = tvDataAccess;
    this.tvFloatWindow = tvFloatWindow;
    this.tvInactive = tvInactive;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach, producing a detached tree that the
    // caller must add to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so bind always receives the
    // inflated root itself; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_lock_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockAppPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: every lookup first stores its ID in id, then breaks
    // out on null, which skips the constructor and leaves id naming the view that failed.
    missingId: {
      id = R.id.autoStartContainer;
      ConstraintLayout autoStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartContainer == null) {
        break missingId;
      }

      id = R.id.autoStartDone;
      ImageView autoStartDone = ViewBindings.findChildViewById(rootView, id);
      if (autoStartDone == null) {
        break missingId;
      }

      id = R.id.autoStartTitle;
      TextView autoStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoStartTitle == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dataAccessContainer;
      ConstraintLayout dataAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataAccessContainer == null) {
        break missingId;
      }

      id = R.id.dataAccessDone;
      ImageView dataAccessDone = ViewBindings.findChildViewById(rootView, id);
      if (dataAccessDone == null) {
        break missingId;
      }

      id = R.id.dataAccessTitle;
      TextView dataAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataAccessTitle == null) {
        break missingId;
      }

      id = R.id.floatWindowContainer;
      ConstraintLayout floatWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowContainer == null) {
        break missingId;
      }

      id = R.id.floatWindowDone;
      ImageView floatWindowDone = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowDone == null) {
        break missingId;
      }

      id = R.id.floatWindowTitle;
      TextView floatWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowTitle == null) {
        break missingId;
      }

      id = R.id.inactiveContainer;
      ConstraintLayout inactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactiveContainer == null) {
        break missingId;
      }

      id = R.id.inactiveDone;
      ImageView inactiveDone = ViewBindings.findChildViewById(rootView, id);
      if (inactiveDone == null) {
        break missingId;
      }

      id = R.id.inactiveTitle;
      TextView inactiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTitle == null) {
        break missingId;
      }

      // Example of the order: if every view up to inactiveTitle is found but rlStepContainer is
      // absent, the remaining nine lookups never run and the error names rlStepContainer.
      id = R.id.rlStepContainer;
      RecyclerView rlStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlStepContainer == null) {
        break missingId;
      }

      id = R.id.stepContainer;
      ConstraintLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      // TopNavigationBar is a project widget; the lookup only checks that a view with this ID
      // exists and relies on the generic return type for the assignment, so a different class
      // under this ID would fail with a ClassCastException here.
      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.topNavBarTitle;
      TextView topNavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topNavBarTitle == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAutoStart;
      TextView tvAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStart == null) {
        break missingId;
      }

      id = R.id.tvDataAccess;
      TextView tvDataAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAccess == null) {
        break missingId;
      }

      id = R.id.tvFloatWindow;
      TextView tvFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      TextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      // tvTips is the last required view; reaching the return below means all 23 lookups
      // succeeded.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, matching the type of the
      // rootView field.
      return new ActivityLockAppPermissionBinding((ConstraintLayout) rootView, autoStartContainer,
          autoStartDone, autoStartTitle, bottomView, dataAccessContainer, dataAccessDone,
          dataAccessTitle, floatWindowContainer, floatWindowDone, floatWindowTitle,
          inactiveContainer, inactiveDone, inactiveTitle, rlStepContainer, stepContainer, topNavBar,
          topNavBarTitle, tvAction, tvAutoStart, tvDataAccess, tvFloatWindow, tvInactive, tvTips);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view without looking up R constants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
