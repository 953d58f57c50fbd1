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

/**
 * Holds the views of the layout_top_nav_bar layout. Both buttons are BlurView widgets, so the
 * layout must declare that exact type under btnLeft and btnRight.
 */
public final class LayoutTopNavBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView leftButton;

  @NonNull
  public final BlurView rightButton;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Space stateBarSpace;

  public LayoutTopNavBarBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView leftButton,
      @NonNull BlurView rightButton, @NonNull FrameLayout centerContainer,
      @NonNull ImageView errorIcon, @NonNull ImageView leftIcon, @NonNull TextView leftText,
      @NonNull ImageView rightIcon, @NonNull Space stateBarSpace) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.centerContainer = centerContainer;
    this.errorIcon = errorIcon;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.stateBarSpace = stateBarSpace;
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
    // Inflate without attaching so the returned root is the layout's own root. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_top_nav_bar, parent, false);
    if (attachToParent) {
      // Attaching is optional. If it is requested, parent cannot be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNavBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order. The first absent id stops the search, so later missing views
      // go unreported until this one is fixed.
      id = R.id.btnLeft;
      // findChildViewById returns a typed view. A view with this id but of another type fails with
      // ClassCastException, not with the missing-view error.
      BlurView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      BlurView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.containerCenter;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.errorIv;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The field is named stateBarSpace, but the layout id it looks up is stateBarHeight.
      id = R.id.stateBarHeight;
      Space stateBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (stateBarSpace == null) {
        break missingId;
      }

      return new LayoutTopNavBarBinding((ConstraintLayout) rootView, leftButton, rightButton,
          centerContainer, errorIcon, leftIcon, leftText, rightIcon, stateBarSpace);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
