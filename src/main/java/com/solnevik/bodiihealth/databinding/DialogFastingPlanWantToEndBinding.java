/*
 * Binds the dialog_fasting_plan_want_to_end layout: a root ConstraintLayout plus five children,
 * two TextViews, an ImageView, a LinearLayout and a LottieAnimationView. bind looks up the five
 * children by ID in field order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class DialogFastingPlanWantToEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivSpeechBubble;

  @NonNull
  public final LinearLayout llSpeechBubble;

  /**
   * The binding only stores this Lottie animation view, so loading and playing an animation is
   * left to the code that uses the binding.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvSpeechBubble;

  /**
   * Assigns without checks; bind guarantees non-null arguments, and any other caller must do the
   * same.
   */
  public DialogFastingPlanWantToEndBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnAction, @NonNull ImageView ivSpeechBubble,
      @NonNull LinearLayout llSpeechBubble, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvSpeechBubble) {
    this.root = root;
    this.btnAction = btnAction;
    this.ivSpeechBubble = ivSpeechBubble;
    this.llSpeechBubble = llSpeechBubble;
    this.lottieView = lottieView;
    this.tvSpeechBubble = tvSpeechBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFastingPlanWantToEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastingPlanWantToEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent while still
    // returning the root itself, which bind needs; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_fasting_plan_want_to_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastingPlanWantToEndBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup jumps to the throw after this block, skipping the return. lottieView is
    // looked up fourth, so if only it is missing, btnAction, ivSpeechBubble and llSpeechBubble are
    // found first and id ends as R.id.lottieView.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivSpeechBubble;
      ImageView ivSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBubble == null) {
        break missingId;
      }

      id = R.id.llSpeechBubble;
      LinearLayout llSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (llSpeechBubble == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvSpeechBubble;
      TextView tvSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechBubble == null) {
        break missingId;
      }

      return new DialogFastingPlanWantToEndBinding((ConstraintLayout) rootView, btnAction,
          ivSpeechBubble, llSpeechBubble, lottieView, tvSpeechBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
