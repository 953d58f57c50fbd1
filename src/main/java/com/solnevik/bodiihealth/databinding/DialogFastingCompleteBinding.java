/*
 * Collects typed references to the views of the dialog_fasting_complete layout under a
 * ConstraintLayout root: eight TextViews, five LinearLayouts, three ImageViews, two nested
 * ConstraintLayouts and a LottieAnimationView. inflate creates the layout and passes its root to
 * bind, which resolves the required children in alphabetical order of their id names. A returned
 * binding has every field set; if any child is absent, bind throws, naming the first one missing
 * in that order. Because the constructor takes its views positionally and many share a type, the
 * argument list in bind has to follow the parameter order exactly.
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

public final class DialogFastingCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or subclass, or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout clRewardCoin;

  /**
   * endTimeCard and startTimeCard are nested ConstraintLayouts found by id, distinct from the root
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout endTimeCard;

  @NonNull
  public final ImageView ivEndTineEdit;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTimeArrow;

  @NonNull
  public final LinearLayout llGoldCon;

  @NonNull
  public final LinearLayout llTimeCon;

  /**
   * LottieAnimationView comes from the Lottie library, so this field ties the binding to that
   * dependency.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout progressCardContainer;

  @NonNull
  public final ConstraintLayout startTimeCard;

  @NonNull
  public final LinearLayout timeCardContainer;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvGoldVal;

  @NonNull
  public final TextView tvRewardCoinTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeLabel;

  @NonNull
  public final TextView tvTimeVal;

  /**
   * Parameters are positional with eight TextViews among them, so passing two of those in swapped
   * order would still compile; bind is the caller that keeps the order aligned.
   */
  public DialogFastingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull LinearLayout clRewardCoin,
      @NonNull ConstraintLayout endTimeCard, @NonNull ImageView ivEndTineEdit,
      @NonNull ImageView ivText, @NonNull ImageView ivTimeArrow, @NonNull LinearLayout llGoldCon,
      @NonNull LinearLayout llTimeCon, @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout progressCardContainer, @NonNull ConstraintLayout startTimeCard,
      @NonNull LinearLayout timeCardContainer, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvGoldVal,
      @NonNull TextView tvRewardCoinTip, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeLabel, @NonNull TextView tvTimeVal) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clRewardCoin = clRewardCoin;
    this.endTimeCard = endTimeCard;
    this.ivEndTineEdit = ivEndTineEdit;
    this.ivText = ivText;
    this.ivTimeArrow = ivTimeArrow;
    this.llGoldCon = llGoldCon;
    this.llTimeCon = llTimeCon;
    this.lottieView = lottieView;
    this.progressCardContainer = progressCardContainer;
    this.startTimeCard = startTimeCard;
    this.timeCardContainer = timeCardContainer;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvGoldVal = tvGoldVal;
    this.tvRewardCoinTip = tvRewardCoinTip;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvTimeVal = tvTimeVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, so callers needing that type need no cast.
    return rootView;
  }

  @NonNull
  public static DialogFastingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; attachment, if asked for, is done by
    // addView afterwards on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fasting_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastingCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order; if tvGoldVal and tvTimeVal were both missing, the
    // break after tvGoldVal leaves id at R.id.tvGoldVal and tvTimeVal is never checked.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clRewardCoin;
      LinearLayout clRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (clRewardCoin == null) {
        break missingId;
      }

      id = R.id.endTimeCard;
      ConstraintLayout endTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (endTimeCard == null) {
        break missingId;
      }

      id = R.id.ivEndTineEdit;
      ImageView ivEndTineEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTineEdit == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ivTimeArrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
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
      // The typed assignment casts the found view to LottieAnimationView; a different view type
      // with this id throws ClassCastException rather than breaking out.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progressCardContainer;
      LinearLayout progressCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressCardContainer == null) {
        break missingId;
      }

      id = R.id.startTimeCard;
      ConstraintLayout startTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (startTimeCard == null) {
        break missingId;
      }

      id = R.id.timeCardContainer;
      LinearLayout timeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeCardContainer == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeLabel;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvGoldVal;
      TextView tvGoldVal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldVal == null) {
        break missingId;
      }

      id = R.id.tvRewardCoinTip;
      TextView tvRewardCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoinTip == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeLabel;
      TextView tvStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeVal;
      TextView tvTimeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVal == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so no argument here can be null.
      return new DialogFastingCompleteBinding((ConstraintLayout) rootView, btnSave, clRewardCoin,
          endTimeCard, ivEndTineEdit, ivText, ivTimeArrow, llGoldCon, llTimeCon, lottieView,
          progressCardContainer, startTimeCard, timeCardContainer, tvEndTime, tvEndTimeLabel,
          tvGoldVal, tvRewardCoinTip, tvStartTime, tvStartTimeLabel, tvTimeVal);
    }
    // Runs only after a break; getResourceName resolves id to its full resource name for the
    // message, and the missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
