/*
 * Gives typed access to the top navigation bar layout. inflate builds R.layout.layout_top_nav_bar,
 * and bind resolves eight required children by ID before wrapping them with the ConstraintLayout
 * root. Lookup stops at the first missing child and throws a NullPointerException carrying its
 * resource name. Otherwise the binding holds fixed references into that single tree and keeps no
 * other state.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.BlurView;

public final class LayoutTopNavBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to a BlurView variable, so a layout declaring another class
   * under btnLeft fails with a ClassCastException during bind rather than later.
   */
  @NonNull
  public final BlurView btnLeft;

  @NonNull
  public final BlurView btnRight;

  @NonNull
  public final FrameLayout containerCenter;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView ivLeftText;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * Typed as Space, so bind requires that exact class or a subclass under stateBarHeight.
   */
  @NonNull
  public final Space stateBarHeight;

  public LayoutTopNavBarBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView btnLeft,
      @NonNull BlurView btnRight, @NonNull FrameLayout containerCenter,
      @NonNull ImageView errorIv, @NonNull ImageView ivLeftIcon, @NonNull TextView ivLeftText,
      @NonNull ImageView ivRightIcon, @NonNull Space stateBarHeight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.containerCenter = containerCenter;
    this.errorIv = errorIv;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLeftText = ivLeftText;
    this.ivRightIcon = ivRightIcon;
    this.stateBarHeight = stateBarHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve, and attachToRoot false makes
    // inflate return the root instead of the parent. Attaching is then left to the addView call
    // below.
    View root = inflater.inflate(R.layout.layout_top_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNavBarBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw below, leaving id set to the ID that failed; the views
    // after it are not searched.
    missingId: {
      id = R.id.btnLeft;
      BlurView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      BlurView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.containerCenter;
      FrameLayout containerCenter = ViewBindings.findChildViewById(rootView, id);
      if (containerCenter == null) {
        break missingId;
      }

      id = R.id.errorIv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftText;
      TextView ivLeftText = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftText == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.stateBarHeight;
      Space stateBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (stateBarHeight == null) {
        break missingId;
      }

      // Executed only after all eight lookups succeed. The root cast throws a ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new LayoutTopNavBarBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          containerCenter, errorIv, ivLeftIcon, ivLeftText, ivRightIcon, stateBarHeight);
    }
    // For example, if errorIv is absent, the first three lookups succeed, id ends as R.id.errorIv,
    // and the message ends in id/errorIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
