/*
 * Binds the views of the activity_locking_app_detail layout to public final fields: three Lottie
 * animation views, several text views, an inner container and a top navigation bar. inflate builds
 * the tree and passes it to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first missing id; otherwise it calls the constructor with all of
 * them.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityLockingAppDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of three LottieAnimationView fields. The binding only holds the views, so loading and
   * playing any animation is left to the caller.
   */
  @NonNull
  public final LottieAnimationView animViewDecor;

  @NonNull
  public final LottieAnimationView animViewIp;

  @NonNull
  public final LottieAnimationView animViewNormal;

  @NonNull
  public final TextView bubbleTv;

  /**
   * This field refers to the child found by R.id.container, which is distinct from rootView, the
   * top of the tree passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TopNavigationBar toolBar;

  /**
   * Stores the views without checking them; parameter order must match the call at the end of
   * bind.
   */
  public ActivityLockingAppDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animViewDecor, @NonNull LottieAnimationView animViewIp,
      @NonNull LottieAnimationView animViewNormal, @NonNull TextView bubbleTv,
      @NonNull ConstraintLayout container, @NonNull TextView descTv, @NonNull TextView tipsTv,
      @NonNull TopNavigationBar toolBar) {
    this.rootView = rootView;
    this.animViewDecor = animViewDecor;
    this.animViewIp = animViewIp;
    this.animViewNormal = animViewNormal;
    this.bubbleTv = bubbleTv;
    this.container = container;
    this.descTv = descTv;
    this.tipsTv = tipsTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockingAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockingAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. A true attachToParent with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_locking_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockingAppDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so if animViewDecor is absent the error names it even when later
      // ids are missing too.
      id = R.id.animViewDecor;
      LottieAnimationView animViewDecor = ViewBindings.findChildViewById(rootView, id);
      if (animViewDecor == null) {
        break missingId;
      }

      id = R.id.animViewIp;
      LottieAnimationView animViewIp = ViewBindings.findChildViewById(rootView, id);
      if (animViewIp == null) {
        break missingId;
      }

      id = R.id.animViewNormal;
      LottieAnimationView animViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (animViewNormal == null) {
        break missingId;
      }

      id = R.id.bubbleTv;
      TextView bubbleTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      TopNavigationBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ActivityLockingAppDetailBinding((ConstraintLayout) rootView, animViewDecor,
          animViewIp, animViewNormal, bubbleTv, container, descTv, tipsTv, toolBar);
    }
    // Converts the id of the failed lookup into its resource name, so the exception message can
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
