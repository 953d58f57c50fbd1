/*
 * Binds the views of the sport-recording dialog layout to typed final fields. Either inflate
 * overload builds the tree from R.layout.dialog_record_sport_layout and passes its root to bind.
 * bind resolves each required id below that root in a fixed order and calls the constructor only
 * after every one is found, so a returned instance has all 24 references set. The root is exposed
 * twice, as rootView for getRoot and as rootLayout, and a layout missing any listed id produces an
 * exception rather than a binding.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

/**
 * Holds nothing but view references; reading sportNameInput, sportTimeInput or hotInput, and
 * changing any view, is up to the caller.
 */
public final class DialogRecordSportLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * durationClickArea has no matching EditText named for it here; the time value is exposed
   * through sportTimeInput.
   */
  @NonNull
  public final View durationClickArea;

  @NonNull
  public final View hotClickArea;

  @NonNull
  public final EditText hotInput;

  @NonNull
  public final TextView hotLabelTv;

  @NonNull
  public final TextView hotUnitTv;

  @NonNull
  public final ConstraintLayout inputInfoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View sportNameClickArea;

  @NonNull
  public final EditText sportNameInput;

  @NonNull
  public final EditText sportTimeInput;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvFoodLabel;

  @NonNull
  public final TextView tvLoadingHint;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView unitTv;

  /**
   * Assigns each argument without validation; non-null values are guaranteed only when called from
   * bind. Most parameters share the type View, TextView or EditText, so arguments in the wrong
   * order would compile and bind the wrong widgets.
   */
  public DialogRecordSportLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView deleteIv, @NonNull View divider, @NonNull View divider1,
      @NonNull View durationClickArea, @NonNull View hotClickArea, @NonNull EditText hotInput,
      @NonNull TextView hotLabelTv, @NonNull TextView hotUnitTv,
      @NonNull ConstraintLayout inputInfoContainer, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout loadingContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull ConstraintLayout rootLayout, @NonNull View sportNameClickArea,
      @NonNull EditText sportNameInput, @NonNull EditText sportTimeInput,
      @NonNull TextView titleTv, @NonNull TextView tvFoodLabel, @NonNull TextView tvLoadingHint,
      @NonNull TextView tvWeightLabel, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.deleteIv = deleteIv;
    this.divider = divider;
    this.divider1 = divider1;
    this.durationClickArea = durationClickArea;
    this.hotClickArea = hotClickArea;
    this.hotInput = hotInput;
    this.hotLabelTv = hotLabelTv;
    this.hotUnitTv = hotUnitTv;
    this.inputInfoContainer = inputInfoContainer;
    this.ivClose = ivClose;
    this.loadingContainer = loadingContainer;
    this.lottieLoading = lottieLoading;
    this.rootLayout = rootLayout;
    this.sportNameClickArea = sportNameClickArea;
    this.sportNameInput = sportNameInput;
    this.sportTimeInput = sportTimeInput;
    this.titleTv = titleTv;
    this.tvFoodLabel = tvFoodLabel;
    this.tvLoadingHint = tvLoadingHint;
    this.tvWeightLabel = tvWeightLabel;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static DialogRecordSportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the inflater never attaches. addView runs when
   * requested, so bind always gets the layout root. attachToParent true with a null parent throws
   * a NullPointerException at addView.
   */
  @NonNull
  public static DialogRecordSportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_sport_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the id being sought; a null result breaks out of missingId,
   * so after the block id names the first missing view. Example: if the first ten lookups succeed
   * but inputInfoContainer is absent, id stays R.id.inputInfoContainer and the thrown message
   * names it.
   */
  @NonNull
  public static DialogRecordSportLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.durationClickArea;
      View durationClickArea = ViewBindings.findChildViewById(rootView, id);
      if (durationClickArea == null) {
        break missingId;
      }

      id = R.id.hotClickArea;
      View hotClickArea = ViewBindings.findChildViewById(rootView, id);
      if (hotClickArea == null) {
        break missingId;
      }

      id = R.id.hotInput;
      EditText hotInput = ViewBindings.findChildViewById(rootView, id);
      if (hotInput == null) {
        break missingId;
      }

      id = R.id.hotLabelTv;
      TextView hotLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (hotLabelTv == null) {
        break missingId;
      }

      id = R.id.hotUnitTv;
      TextView hotUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (hotUnitTv == null) {
        break missingId;
      }

      id = R.id.inputInfoContainer;
      ConstraintLayout inputInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputInfoContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // Cannot break to missingId, but throws ClassCastException if the layout root is not a
      // ConstraintLayout, after the lookups above have run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sportNameClickArea;
      View sportNameClickArea = ViewBindings.findChildViewById(rootView, id);
      if (sportNameClickArea == null) {
        break missingId;
      }

      id = R.id.sportNameInput;
      EditText sportNameInput = ViewBindings.findChildViewById(rootView, id);
      if (sportNameInput == null) {
        break missingId;
      }

      id = R.id.sportTimeInput;
      EditText sportTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeInput == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvFoodLabel;
      TextView tvFoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodLabel == null) {
        break missingId;
      }

      id = R.id.tvLoadingHint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the second cast of rootView makes rootView and
      // rootLayout one object.
      return new DialogRecordSportLayoutBinding((ConstraintLayout) rootView, confirmTv,
          contentLayout, deleteIv, divider, divider1, durationClickArea, hotClickArea, hotInput,
          hotLabelTv, hotUnitTv, inputInfoContainer, ivClose, loadingContainer, lottieLoading,
          rootLayout, sportNameClickArea, sportNameInput, sportTimeInput, titleTv, tvFoodLabel,
          tvLoadingHint, tvWeightLabel, unitTv);
    }
    // getResourceName expands the int id into its package:type/entry form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
