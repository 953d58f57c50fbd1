/*
 * Gives typed, non-null fields for the views of the new-user guide screen layout, so callers can
 * reach them without repeated lookups. The inflate overloads inflate the layout, optionally attach
 * it to a parent, and pass the root to bind. bind looks up each of the twelve required children by
 * ID and builds the binding only when all of them are found. A missing child stops the search at
 * the first absent ID and throws an exception naming that resource, so a binding never holds a
 * null view.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.AnimProgressBar;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityNewUserGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to this type, so the layout root
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animContainer;

  @NonNull
  public final TopNavigationBar backBlurView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final AnimProgressBar guideProgress;

  @NonNull
  public final Group guideProgressGroup;

  @NonNull
  public final ImageView ipView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores views that bind has already found; it does no lookup or null checking of its own.
   */
  public ActivityNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animContainer, @NonNull TopNavigationBar backBlurView,
      @NonNull Space bottomSpace, @NonNull FrameLayout guideContainer,
      @NonNull AnimProgressBar guideProgress, @NonNull Group guideProgressGroup,
      @NonNull ImageView ipView, @NonNull ImageView leftImage, @NonNull TextView nextTv,
      @NonNull TextView questionTv, @NonNull ImageView rightImage, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animContainer = animContainer;
    this.backBlurView = backBlurView;
    this.bottomSpace = bottomSpace;
    this.guideContainer = guideContainer;
    this.guideProgress = guideProgress;
    this.guideProgressGroup = guideProgressGroup;
    this.ipView = ipView;
    this.leftImage = leftImage;
    this.nextTv = nextTv;
    this.questionTv = questionTv;
    this.rightImage = rightImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so inflate returns the layout root
    // rather than the parent. The root is added by hand below, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_user_guide, parent, false);
    if (attachToParent) {
      // attachToParent is true only with a non-null parent; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so on a break, id holds the first ID not
    // found. For example, if backBlurView is absent, id is R.id.backBlurView and the later lookups
    // never run.
    missingId: {
      id = R.id.animContainer;
      FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      id = R.id.backBlurView;
      TopNavigationBar backBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backBlurView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guideProgress;
      AnimProgressBar guideProgress = ViewBindings.findChildViewById(rootView, id);
      if (guideProgress == null) {
        break missingId;
      }

      id = R.id.guideProgressGroup;
      Group guideProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideProgressGroup == null) {
        break missingId;
      }

      id = R.id.ipView;
      ImageView ipView = ViewBindings.findChildViewById(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityNewUserGuideBinding((ConstraintLayout) rootView, animContainer,
          backBlurView, bottomSpace, guideContainer, guideProgress, guideProgressGroup, ipView,
          leftImage, nextTv, questionTv, rightImage, titleTv);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
