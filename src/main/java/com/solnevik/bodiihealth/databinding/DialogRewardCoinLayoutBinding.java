/*
 * Binds the reward-coin dialog layout. The inflate overloads expand the layout and pass its root
 * to bind, which fetches the animation view, the image, the two text views and the BlurView by id
 * before building the binding. The first id not found ends the search and is reported by resource
 * name in a NullPointerException. The root itself fills both rootView and rootLayout.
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
import com.solnevik.bodiihealth.widget.BlurView;

public final class DialogRewardCoinLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView coinPlaceHolder;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final BlurView leftCoinBlurView;

  @NonNull
  public final TextView leftCoinTv;

  /**
   * Same object as rootView; bind takes it from the root rather than searching the children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public DialogRewardCoinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ImageView coinPlaceHolder,
      @NonNull TextView coinTv, @NonNull BlurView leftCoinBlurView, @NonNull TextView leftCoinTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.animView = animView;
    this.coinPlaceHolder = coinPlaceHolder;
    this.coinTv = coinTv;
    this.leftCoinBlurView = leftCoinBlurView;
    this.leftCoinTv = leftCoinTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardCoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the check below,
    // so bind receives the root and not parent.
    View root = inflater.inflate(R.layout.dialog_reward_coin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCoinLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order animView, coinPlaceHolder, coinTv, leftCoinBlurView, leftCoinTv. If
    // coinTv and leftCoinTv are both absent, the message names only coinTv.
    missingId: {
      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.coinPlaceHolder;
      ImageView coinPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinPlaceHolder == null) {
        break missingId;
      }

      id = R.id.coinTv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.leftCoinBlurView;
      // The match is cast to BlurView on assignment, so a view of a different class under this id
      // throws ClassCastException rather than breaking out.
      BlurView leftCoinBlurView = ViewBindings.findChildViewById(rootView, id);
      if (leftCoinBlurView == null) {
        break missingId;
      }

      id = R.id.leftCoinTv;
      TextView leftCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (leftCoinTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all five children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogRewardCoinLayoutBinding((ConstraintLayout) rootView, animView,
          coinPlaceHolder, coinTv, leftCoinBlurView, leftCoinTv, rootLayout);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
