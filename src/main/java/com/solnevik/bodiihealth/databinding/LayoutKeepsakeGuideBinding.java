/*
 * Gives typed access to the views of the layout_keepsake_guide resource, including three Lottie
 * animation views and two NestedScrollViews. Either inflate method builds the tree and hands its
 * root to bind, which checks eighteen child IDs one by one in a fixed order and stops at the first
 * absent one. Only when every lookup succeeds is an instance built. The root ConstraintLayout is
 * stored twice, as rootView and rootLayout, so both fields refer to one object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class LayoutKeepsakeGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDoneContent;

  @NonNull
  public final ConstraintLayout clGuideDone;

  @NonNull
  public final ConstraintLayout clGuideOne;

  /**
   * Typed only as View, as is clickIP; no subclass methods are reachable without a cast.
   */
  @NonNull
  public final View clickCircular;

  @NonNull
  public final View clickIP;

  @NonNull
  public final ConstraintLayout guideOneContent;

  @NonNull
  public final ImageView ivDoneKeepsake;

  @NonNull
  public final ImageView ivDoneMail;

  @NonNull
  public final ImageView ivImage;

  /**
   * Lottie animation views are looked up like any other child; bind only checks that they exist
   * and starts nothing.
   */
  @NonNull
  public final LottieAnimationView lottieDoneSahua;

  @NonNull
  public final LottieAnimationView lottieOneMail;

  @NonNull
  public final LottieAnimationView lottieOneStamp;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both scroll views are required; a layout without either makes bind throw.
   */
  @NonNull
  public final NestedScrollView svGuideDone;

  @NonNull
  public final NestedScrollView svGuideOne;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDoneAction;

  @NonNull
  public final TextView tvDoneDateTime;

  @NonNull
  public final TextView tvDoneTitle;

  @NonNull
  public static LayoutKeepsakeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeepsakeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root; with true it would return the parent, and
    // bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.layout_keepsake_guide, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeepsakeGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    // Each lookup first stores its ID in id; a null result breaks out, skipping the return, so the
    // code after the block reports that ID. For example, if clGuideOne is absent, the two views
    // before it are found, id holds R.id.clGuideOne, and the message names it.
    missingId: {
      id = R.id.clDoneContent;
      ConstraintLayout clDoneContent = ViewBindings.findChildViewById(rootView, id);
      if (clDoneContent == null) {
        break missingId;
      }

      id = R.id.clGuideDone;
      ConstraintLayout clGuideDone = ViewBindings.findChildViewById(rootView, id);
      if (clGuideDone == null) {
        break missingId;
      }

      id = R.id.clGuideOne;
      ConstraintLayout clGuideOne = ViewBindings.findChildViewById(rootView, id);
      if (clGuideOne == null) {
        break missingId;
      }

      id = R.id.clickCircular;
      View clickCircular = ViewBindings.findChildViewById(rootView, id);
      if (clickCircular == null) {
        break missingId;
      }

      id = R.id.clickIP;
      View clickIP = ViewBindings.findChildViewById(rootView, id);
      if (clickIP == null) {
        break missingId;
      }

      id = R.id.guideOneContent;
      ConstraintLayout guideOneContent = ViewBindings.findChildViewById(rootView, id);
      if (guideOneContent == null) {
        break missingId;
      }

      id = R.id.ivDoneKeepsake;
      ImageView ivDoneKeepsake = ViewBindings.findChildViewById(rootView, id);
      if (ivDoneKeepsake == null) {
        break missingId;
      }

      id = R.id.ivDoneMail;
      ImageView ivDoneMail = ViewBindings.findChildViewById(rootView, id);
      if (ivDoneMail == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The three Lottie lookups come after the image views, so a missing image view is reported
      // ahead of a missing animation view.
      id = R.id.lottieDoneSahua;
      LottieAnimationView lottieDoneSahua = ViewBindings.findChildViewById(rootView, id);
      if (lottieDoneSahua == null) {
        break missingId;
      }

      id = R.id.lottieOneMail;
      LottieAnimationView lottieOneMail = ViewBindings.findChildViewById(rootView, id);
      if (lottieOneMail == null) {
        break missingId;
      }

      id = R.id.lottieOneStamp;
      LottieAnimationView lottieOneStamp = ViewBindings.findChildViewById(rootView, id);
      if (lottieOneStamp == null) {
        break missingId;
      }

      // The cast sits between the Lottie and scroll view lookups. A missing view before it is
      // reported as such, while a root that is not a ConstraintLayout throws ClassCastException
      // here before the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.svGuideDone;
      NestedScrollView svGuideDone = ViewBindings.findChildViewById(rootView, id);
      if (svGuideDone == null) {
        break missingId;
      }

      id = R.id.svGuideOne;
      NestedScrollView svGuideOne = ViewBindings.findChildViewById(rootView, id);
      if (svGuideOne == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDoneAction;
      TextView tvDoneAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneAction == null) {
        break missingId;
      }

      id = R.id.tvDoneDateTime;
      TextView tvDoneDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneDateTime == null) {
        break missingId;
      }

      id = R.id.tvDoneTitle;
      TextView tvDoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneTitle == null) {
        break missingId;
      }

      // rootLayout fills both the first and the fourteenth argument, matching the rootView and
      // rootLayout parameters.
      return new LayoutKeepsakeGuideBinding(rootLayout, clDoneContent, clGuideDone, clGuideOne,
          clickCircular, clickIP, guideOneContent, ivDoneKeepsake, ivDoneMail, ivImage,
          lottieDoneSahua, lottieOneMail, lottieOneStamp, rootLayout, svGuideDone, svGuideOne,
          tvAction, tvDoneAction, tvDoneDateTime, tvDoneTitle);
    }
    // Reached only by break; getResourceName turns the int ID into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores each argument as given, without checks; bind is the path that ensures every argument
   * was found.
   */
  public LayoutKeepsakeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDoneContent, @NonNull ConstraintLayout clGuideDone,
      @NonNull ConstraintLayout clGuideOne, @NonNull View clickCircular, @NonNull View clickIP,
      @NonNull ConstraintLayout guideOneContent, @NonNull ImageView ivDoneKeepsake,
      @NonNull ImageView ivDoneMail, @NonNull ImageView ivImage,
      @NonNull LottieAnimationView lottieDoneSahua, @NonNull LottieAnimationView lottieOneMail,
      @NonNull LottieAnimationView lottieOneStamp, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView svGuideDone, @NonNull NestedScrollView svGuideOne,
      @NonNull TextView tvAction, @NonNull TextView tvDoneAction, @NonNull TextView tvDoneDateTime,
      @NonNull TextView tvDoneTitle) {
    this.rootView = rootView;
    this.clDoneContent = clDoneContent;
    this.clGuideDone = clGuideDone;
    this.clGuideOne = clGuideOne;
    this.clickCircular = clickCircular;
    this.clickIP = clickIP;
    this.guideOneContent = guideOneContent;
    this.ivDoneKeepsake = ivDoneKeepsake;
    this.ivDoneMail = ivDoneMail;
    this.ivImage = ivImage;
    this.lottieDoneSahua = lottieDoneSahua;
    this.lottieOneMail = lottieOneMail;
    this.lottieOneStamp = lottieOneStamp;
    this.rootLayout = rootLayout;
    this.svGuideDone = svGuideDone;
    this.svGuideOne = svGuideOne;
    this.tvAction = tvAction;
    this.tvDoneAction = tvDoneAction;
    this.tvDoneDateTime = tvDoneDateTime;
    this.tvDoneTitle = tvDoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
