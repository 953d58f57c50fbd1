/*
 * Holds typed references to the views of the activity_lock_app_setting layout, so activity code
 * can reach them without repeated lookups. Callers either use inflate, which creates the view tree
 * and hands it to bind, or pass an existing tree to bind directly. bind looks up each required
 * child by its R.id in a fixed order. It stops at the first one not found and throws a
 * NullPointerException naming that id. Only when all are found does it build the binding through
 * the constructor, and since every field is final, one binding instance maps one view tree for its
 * whole life.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; every other
 * view is exposed as a public final field set once by the constructor.
 */
public final class ActivityLockAppSettingBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, cast to ConstraintLayout there rather than looked up by id,
   * so the layout's top-level element itself must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field keeps the capital first letter of its resource id R.id.CalorieContainer, because
   * each field is named after the id it was found by.
   */
  @NonNull
  public final ConstraintLayout CalorieContainer;

  @NonNull
  public final ConstraintLayout autoStartContainer;

  @NonNull
  public final ConstraintLayout dataAccessContainer;

  /**
   * Declared as a plain View, so only View methods are available without a cast; bind accepts
   * whatever view type carries this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fastingContainer;

  @NonNull
  public final ConstraintLayout floatWindowContainer;

  @NonNull
  public final ConstraintLayout inactiveContainer;

  @NonNull
  public final ImageView ivCalorie;

  @NonNull
  public final ImageView ivFasting;

  @NonNull
  public final ImageView ivSwitchCalorie;

  @NonNull
  public final ImageView ivSwitchFasting;

  @NonNull
  public final ConstraintLayout lockAppContainer;

  @NonNull
  public final TextView lockAppTitle;

  @NonNull
  public final TextView protectApp;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so toggling this one shows or hides those views together.
   */
  @NonNull
  public final Group protectedAppGroup;

  /**
   * The binding only stores this RecyclerView, so the caller must set its layout manager and
   * adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView rlLockApp;

  /**
   * Custom navigation bar from the app's widget package; bind requires the view under
   * R.id.topNavBar to be of that type.
   */
  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView topNavBarTitle;

  @NonNull
  public final TextView tvAutoStartContent;

  @NonNull
  public final TextView tvAutoStartTitle;

  @NonNull
  public final TextView tvAutoStartVal;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDataAccessContent;

  @NonNull
  public final TextView tvDataAccessTitle;

  @NonNull
  public final TextView tvDataAccessVal;

  @NonNull
  public final TextView tvFasting;

  @NonNull
  public final TextView tvFloatWindowContent;

  @NonNull
  public final TextView tvFloatWindowTitle;

  @NonNull
  public final TextView tvFloatWindowVal;

  @NonNull
  public final TextView tvInactiveContent;

  @NonNull
  public final TextView tvInactiveTitle;

  @NonNull
  public final TextView tvInactiveVal;

  @NonNull
  public final TextView tvLockAppContent;

  @NonNull
  public final TextView tvLockAppTitle;

  /**
   * Takes views that are already resolved and does no lookups or checks of its own. Any caller
   * other than bind must pass non-null views in exactly this parameter order, which bind's call
   * mirrors.
   */
  public ActivityLockAppSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CalorieContainer, @NonNull ConstraintLayout autoStartContainer,
      @NonNull ConstraintLayout dataAccessContainer, @NonNull View divider,
      @NonNull ConstraintLayout fastingContainer, @NonNull ConstraintLayout floatWindowContainer,
      @NonNull ConstraintLayout inactiveContainer, @NonNull ImageView ivCalorie,
      @NonNull ImageView ivFasting, @NonNull ImageView ivSwitchCalorie,
      @NonNull ImageView ivSwitchFasting, @NonNull ConstraintLayout lockAppContainer,
      @NonNull TextView lockAppTitle, @NonNull TextView protectApp,
      @NonNull Group protectedAppGroup, @NonNull RecyclerView rlLockApp,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView topNavBarTitle,
      @NonNull TextView tvAutoStartContent, @NonNull TextView tvAutoStartTitle,
      @NonNull TextView tvAutoStartVal, @NonNull TextView tvCalorie,
      @NonNull TextView tvDataAccessContent, @NonNull TextView tvDataAccessTitle,
      @NonNull TextView tvDataAccessVal, @NonNull TextView tvFasting,
      @NonNull TextView tvFloatWindowContent, @NonNull TextView tvFloatWindowTitle,
      @NonNull TextView tvFloatWindowVal, @NonNull TextView tvInactiveContent,
      @NonNull TextView tvInactiveTitle, @NonNull TextView tvInactiveVal,
      @NonNull TextView tvLockAppContent, @NonNull TextView tvLockAppTitle) {
    this.rootView = rootView;
    this.CalorieContainer = CalorieContainer;
    this.autoStartContainer = autoStartContainer;
    this.dataAccessContainer = dataAccessContainer;
    this.divider = divider;
    this.fastingContainer = fastingContainer;
    this.floatWindowContainer = floatWindowContainer;
    this.inactiveContainer = inactiveContainer;
    this.ivCalorie = ivCalorie;
    this.ivFasting = ivFasting;
    this.ivSwitchCalorie = ivSwitchCalorie;
    this.ivSwitchFasting = ivSwitchFasting;
    this.lockAppContainer = lockAppContainer;
    this.lockAppTitle = lockAppTitle;
    this.protectApp = protectApp;
    this.protectedAppGroup = protectedAppGroup;
    this.rlLockApp = rlLockApp;
    this.topNavBar = topNavBar;
    this.topNavBarTitle = topNavBarTitle;
    this.tvAutoStartContent = tvAutoStartContent;
    this.tvAutoStartTitle = tvAutoStartTitle;
    this.tvAutoStartVal = tvAutoStartVal;
    this.tvCalorie = tvCalorie;
    this.tvDataAccessContent = tvDataAccessContent;
    this.tvDataAccessTitle = tvDataAccessTitle;
    this.tvDataAccessVal = tvDataAccessVal;
    this.tvFasting = tvFasting;
    this.tvFloatWindowContent = tvFloatWindowContent;
    this.tvFloatWindowTitle = tvFloatWindowTitle;
    this.tvFloatWindowVal = tvFloatWindowVal;
    this.tvInactiveContent = tvInactiveContent;
    this.tvInactiveTitle = tvInactiveTitle;
    this.tvInactiveVal = tvInactiveVal;
    this.tvLockAppContent = tvLockAppContent;
    this.tvLockAppTitle = tvLockAppTitle;
  }

  /**
   * Returns the same root instance that was given to bind, whether or not inflate attached it to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root itself,
   * for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityLockAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. A true attachToParent with a null parent ends in a
   * NullPointerException at addView, so parent is required whenever attaching.
   */
  @NonNull
  public static ActivityLockAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. Attaching separately below keeps the returned root the layout's own
    // top view rather than parent.
    View root = inflater.inflate(R.layout.activity_lock_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing from the inflated tree, bind throws here, so inflate never
    // returns a partial binding.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding holding them, or throws on
   * the first absent one; rootView itself is only cast, never searched for.
   */
  @NonNull
  public static ActivityLockAppSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, while a
    // complete run returns from inside it. The code after the block therefore runs only when a
    // view is missing.
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the first one
      // in the sequence. For example, if both divider and tvFasting are absent, id holds
      // R.id.divider when the block is left, and the message names divider.
      id = R.id.CalorieContainer;
      ConstraintLayout CalorieContainer = ViewBindings.findChildViewById(rootView, id);
      if (CalorieContainer == null) {
        break missingId;
      }

      id = R.id.autoStartContainer;
      ConstraintLayout autoStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartContainer == null) {
        break missingId;
      }

      id = R.id.dataAccessContainer;
      ConstraintLayout dataAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataAccessContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fastingContainer;
      ConstraintLayout fastingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastingContainer == null) {
        break missingId;
      }

      id = R.id.floatWindowContainer;
      ConstraintLayout floatWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowContainer == null) {
        break missingId;
      }

      id = R.id.inactiveContainer;
      ConstraintLayout inactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactiveContainer == null) {
        break missingId;
      }

      id = R.id.ivCalorie;
      ImageView ivCalorie = ViewBindings.findChildViewById(rootView, id);
      if (ivCalorie == null) {
        break missingId;
      }

      id = R.id.ivFasting;
      ImageView ivFasting = ViewBindings.findChildViewById(rootView, id);
      if (ivFasting == null) {
        break missingId;
      }

      id = R.id.ivSwitchCalorie;
      ImageView ivSwitchCalorie = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCalorie == null) {
        break missingId;
      }

      id = R.id.ivSwitchFasting;
      ImageView ivSwitchFasting = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFasting == null) {
        break missingId;
      }

      id = R.id.lockAppContainer;
      ConstraintLayout lockAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockAppContainer == null) {
        break missingId;
      }

      id = R.id.lockAppTitle;
      TextView lockAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockAppTitle == null) {
        break missingId;
      }

      id = R.id.protectApp;
      TextView protectApp = ViewBindings.findChildViewById(rootView, id);
      if (protectApp == null) {
        break missingId;
      }

      id = R.id.protectedAppGroup;
      Group protectedAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (protectedAppGroup == null) {
        break missingId;
      }

      id = R.id.rlLockApp;
      RecyclerView rlLockApp = ViewBindings.findChildViewById(rootView, id);
      if (rlLockApp == null) {
        break missingId;
      }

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

      id = R.id.tvAutoStartContent;
      TextView tvAutoStartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartContent == null) {
        break missingId;
      }

      id = R.id.tvAutoStartTitle;
      TextView tvAutoStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartTitle == null) {
        break missingId;
      }

      id = R.id.tvAutoStartVal;
      TextView tvAutoStartVal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartVal == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDataAccessContent;
      TextView tvDataAccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAccessContent == null) {
        break missingId;
      }

      id = R.id.tvDataAccessTitle;
      TextView tvDataAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAccessTitle == null) {
        break missingId;
      }

      id = R.id.tvDataAccessVal;
      TextView tvDataAccessVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAccessVal == null) {
        break missingId;
      }

      id = R.id.tvFasting;
      TextView tvFasting = ViewBindings.findChildViewById(rootView, id);
      if (tvFasting == null) {
        break missingId;
      }

      id = R.id.tvFloatWindowContent;
      TextView tvFloatWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowContent == null) {
        break missingId;
      }

      id = R.id.tvFloatWindowTitle;
      TextView tvFloatWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowTitle == null) {
        break missingId;
      }

      id = R.id.tvFloatWindowVal;
      TextView tvFloatWindowVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowVal == null) {
        break missingId;
      }

      id = R.id.tvInactiveContent;
      TextView tvInactiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveContent == null) {
        break missingId;
      }

      id = R.id.tvInactiveTitle;
      TextView tvInactiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveTitle == null) {
        break missingId;
      }

      id = R.id.tvInactiveVal;
      TextView tvInactiveVal = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveVal == null) {
        break missingId;
      }

      id = R.id.tvLockAppContent;
      TextView tvLockAppContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLockAppContent == null) {
        break missingId;
      }

      id = R.id.tvLockAppTitle;
      TextView tvLockAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockAppTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout, even though all children were found.
      return new ActivityLockAppSettingBinding((ConstraintLayout) rootView, CalorieContainer,
          autoStartContainer, dataAccessContainer, divider, fastingContainer, floatWindowContainer,
          inactiveContainer, ivCalorie, ivFasting, ivSwitchCalorie, ivSwitchFasting,
          lockAppContainer, lockAppTitle, protectApp, protectedAppGroup, rlLockApp, topNavBar,
          topNavBarTitle, tvAutoStartContent, tvAutoStartTitle, tvAutoStartVal, tvCalorie,
          tvDataAccessContent, tvDataAccessTitle, tvDataAccessVal, tvFasting, tvFloatWindowContent,
          tvFloatWindowTitle, tvFloatWindowVal, tvInactiveContent, tvInactiveTitle, tvInactiveVal,
          tvLockAppContent, tvLockAppTitle);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time rather than as a null field, which
    // keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
