/*
 * Binds typed references to the views of the activity_fasting_complete layout so callers can reach
 * the save button, the animation, the time and gold rows and the progress card without repeated
 * lookups. Callers either inflate the layout through one of the inflate methods, which then hand
 * the new root to bind, or call bind directly on a view they already have. bind searches for eight
 * required children in a fixed order and stops at the first one it cannot find, failing with that
 * view's resource name.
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

public final class ActivityFastingCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final LinearLayout llGoldCon;

  @NonNull
  public final LinearLayout llTimeCon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout progressCardContainer;

  @NonNull
  public final TextView tvGoldVal;

  @NonNull
  public final TextView tvTimeVal;

  /**
   * Stores the references unchanged; every field is final, so a binding always points at one view
   * tree.
   */
  public ActivityFastingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull ImageView ivText, @NonNull LinearLayout llGoldCon,
      @NonNull LinearLayout llTimeCon, @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout progressCardContainer, @NonNull TextView tvGoldVal,
      @NonNull TextView tvTimeVal) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivText = ivText;
    this.llGoldCon = llGoldCon;
    this.llTimeCon = llTimeCon;
    this.lottieView = lottieView;
    this.progressCardContainer = progressCardContainer;
    this.tvGoldVal = tvGoldVal;
    this.tvTimeVal = tvTimeVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added afterwards only when asked. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fasting_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id holds the first missing view.
    // For example, if btnSave exists but ivText does not, the message names ivText.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.llGoldCon;
      LinearLayout llGoldCon = ViewBindings.findChildViewById(rootView, id);
      if (llGoldCon == null) {
        break missingId;
      }

      id = R.id.llTimeCon;
      LinearLayout llTimeCon = ViewBindings.findChildViewById(rootView, id);
      if (llTimeCon == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progressCardContainer;
      LinearLayout progressCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressCardContainer == null) {
        break missingId;
      }

      id = R.id.tvGoldVal;
      TextView tvGoldVal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldVal == null) {
        break missingId;
      }

      id = R.id.tvTimeVal;
      TextView tvTimeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVal == null) {
        break missingId;
      }

      // The cast expects the given root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ActivityFastingCompleteBinding((ConstraintLayout) rootView, btnSave, ivText,
          llGoldCon, llTimeCon, lottieView, progressCardContainer, tvGoldVal, tvTimeVal);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
