/*
 * Binds the drink water layout to typed fields covering image views, plain views, two Lottie
 * animation views, a RatioProgressBarView, a navigation bar and text views. Inflation goes through
 * inflate, which hands the root to bind. bind finds each required child by ID in a fixed order and
 * builds the binding only when all 24 are present; otherwise it reports the first missing one by
 * resource name. Callers then use getRoot as the content view and reach children through the
 * fields, with no further lookups.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.RatioProgressBarView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityDrinkWaterBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind; only its presence is
   * required. The same holds for cupBg, leftDateClickArea, rightDateClickArea, secondBg,
   * waterFirstBg and waterTargetBg.
   */
  @NonNull
  public final View bottleBg;

  @NonNull
  public final ImageView bottleImg;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView cupArrowImg;

  @NonNull
  public final View cupBg;

  /**
   * Both this field and ivBodii are LottieAnimationView, so the layout elements with those IDs
   * must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView cupLottieView;

  @NonNull
  public final LottieAnimationView ivBodii;

  @NonNull
  public final View leftDateClickArea;

  @NonNull
  public final ImageView leftImg;

  /**
   * An app widget type, so the element with this ID must be a RatioProgressBarView; a plain
   * progress view would not pass the cast in bind.
   */
  @NonNull
  public final RatioProgressBarView progressBar;

  @NonNull
  public final TextView progressRateTv;

  @NonNull
  public final TextView progressValueTv;

  @NonNull
  public final View rightDateClickArea;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final View secondBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView waterCupTv;

  @NonNull
  public final TextView waterCupValueTv;

  @NonNull
  public final View waterFirstBg;

  @NonNull
  public final View waterTargetBg;

  @NonNull
  public final TextView waterTargetTitleTv;

  @NonNull
  public final TextView waterTargetValueTv;

  /**
   * Parameters are positional and must follow the field order. Swapping two arguments of the same
   * type, such as two TextViews or two Views, still compiles but stores the wrong view in each
   * field.
   */
  public ActivityDrinkWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImg, @NonNull View bottleBg, @NonNull ImageView bottleImg,
      @NonNull TextView confirmTv, @NonNull ImageView cupArrowImg, @NonNull View cupBg,
      @NonNull LottieAnimationView cupLottieView, @NonNull LottieAnimationView ivBodii,
      @NonNull View leftDateClickArea, @NonNull ImageView leftImg,
      @NonNull RatioProgressBarView progressBar, @NonNull TextView progressRateTv,
      @NonNull TextView progressValueTv, @NonNull View rightDateClickArea,
      @NonNull ImageView rightImg, @NonNull View secondBg, @NonNull TextView titleTv,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView waterCupTv,
      @NonNull TextView waterCupValueTv, @NonNull View waterFirstBg, @NonNull View waterTargetBg,
      @NonNull TextView waterTargetTitleTv, @NonNull TextView waterTargetValueTv) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.bottleBg = bottleBg;
    this.bottleImg = bottleImg;
    this.confirmTv = confirmTv;
    this.cupArrowImg = cupArrowImg;
    this.cupBg = cupBg;
    this.cupLottieView = cupLottieView;
    this.ivBodii = ivBodii;
    this.leftDateClickArea = leftDateClickArea;
    this.leftImg = leftImg;
    this.progressBar = progressBar;
    this.progressRateTv = progressRateTv;
    this.progressValueTv = progressValueTv;
    this.rightDateClickArea = rightDateClickArea;
    this.rightImg = rightImg;
    this.secondBg = secondBg;
    this.titleTv = titleTv;
    this.topNavBar = topNavBar;
    this.waterCupTv = waterCupTv;
    this.waterCupValueTv = waterCupValueTv;
    this.waterFirstBg = waterFirstBg;
    this.waterTargetBg = waterTargetBg;
    this.waterTargetTitleTv = waterTargetTitleTv;
    this.waterTargetValueTv = waterTargetValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrinkWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrinkWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it while still returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_drink_water, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    // Attaching happens before bind, so a missing view throws after root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrinkWaterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // id is assigned before every lookup, so after a break it holds the failing ID. For example,
    // if waterCupTv is the first view absent, the 18 lookups before it succeed and the message
    // names waterCupTv. If both arrowImg and waterTargetValueTv are absent, only arrowImg is
    // reported, because the block exits at the first failure.
    missingId: {
      id = R.id.arrowImg;
      // The generic lookup returns null when no view with this ID exists, and the assignment casts
      // to the declared type, so a wrong class raises ClassCastException here rather than reaching
      // the null check.
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.bottleBg;
      View bottleBg = ViewBindings.findChildViewById(rootView, id);
      if (bottleBg == null) {
        break missingId;
      }

      id = R.id.bottleImg;
      ImageView bottleImg = ViewBindings.findChildViewById(rootView, id);
      if (bottleImg == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.cupArrowImg;
      ImageView cupArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (cupArrowImg == null) {
        break missingId;
      }

      id = R.id.cupBg;
      View cupBg = ViewBindings.findChildViewById(rootView, id);
      if (cupBg == null) {
        break missingId;
      }

      id = R.id.cupLottieView;
      LottieAnimationView cupLottieView = ViewBindings.findChildViewById(rootView, id);
      if (cupLottieView == null) {
        break missingId;
      }

      id = R.id.ivBodii;
      LottieAnimationView ivBodii = ViewBindings.findChildViewById(rootView, id);
      if (ivBodii == null) {
        break missingId;
      }

      id = R.id.leftDateClickArea;
      View leftDateClickArea = ViewBindings.findChildViewById(rootView, id);
      if (leftDateClickArea == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RatioProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressRateTv;
      TextView progressRateTv = ViewBindings.findChildViewById(rootView, id);
      if (progressRateTv == null) {
        break missingId;
      }

      id = R.id.progressValueTv;
      TextView progressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (progressValueTv == null) {
        break missingId;
      }

      id = R.id.rightDateClickArea;
      View rightDateClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rightDateClickArea == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.secondBg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.waterCupTv;
      TextView waterCupTv = ViewBindings.findChildViewById(rootView, id);
      if (waterCupTv == null) {
        break missingId;
      }

      id = R.id.waterCupValueTv;
      TextView waterCupValueTv = ViewBindings.findChildViewById(rootView, id);
      if (waterCupValueTv == null) {
        break missingId;
      }

      id = R.id.waterFirstBg;
      View waterFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (waterFirstBg == null) {
        break missingId;
      }

      id = R.id.waterTargetBg;
      View waterTargetBg = ViewBindings.findChildViewById(rootView, id);
      if (waterTargetBg == null) {
        break missingId;
      }

      id = R.id.waterTargetTitleTv;
      TextView waterTargetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTargetTitleTv == null) {
        break missingId;
      }

      id = R.id.waterTargetValueTv;
      TextView waterTargetValueTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTargetValueTv == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. Argument order must match the constructor's
      // parameter order, and the root cast fails for any layout whose root is not a
      // ConstraintLayout.
      return new ActivityDrinkWaterBinding((ConstraintLayout) rootView, arrowImg, bottleBg,
          bottleImg, confirmTv, cupArrowImg, cupBg, cupLottieView, ivBodii, leftDateClickArea,
          leftImg, progressBar, progressRateTv, progressValueTv, rightDateClickArea, rightImg,
          secondBg, titleTv, topNavBar, waterCupTv, waterCupValueTv, waterFirstBg, waterTargetBg,
          waterTargetTitleTv, waterTargetValueTv);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
