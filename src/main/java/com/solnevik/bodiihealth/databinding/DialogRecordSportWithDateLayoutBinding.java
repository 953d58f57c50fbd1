/*
 * Binds the record-sport-with-date dialog layout to typed fields, so callers can reach its views
 * without repeated lookups. Both inflate overloads expand the layout resource and pass the new
 * root to bind. bind looks up every required child by id in a fixed order and hands them all,
 * together with the root, to the constructor. The first child it cannot find stops the search at
 * once and raises a NullPointerException naming that id. A layout edit that drops or renames one
 * of these views therefore fails as soon as bind runs.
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
import com.solnevik.bodiihealth.widget.RecordDateRecyclerView;

public final class DialogRecordSportWithDateLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, which getRoot returns. bind casts it to ConstraintLayout once
   * the earlier lookups pass, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecordDateRecyclerView dateRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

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
   * Holds the same object as rootView, because bind assigns both from the root view itself rather
   * than looking up a child.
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

  public DialogRecordSportWithDateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull ConstraintLayout contentLayout,
      @NonNull RecordDateRecyclerView dateRecyclerView, @NonNull View divider,
      @NonNull View divider1, @NonNull View durationClickArea, @NonNull View hotClickArea,
      @NonNull EditText hotInput, @NonNull TextView hotLabelTv, @NonNull TextView hotUnitTv,
      @NonNull ConstraintLayout inputInfoContainer, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout loadingContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull ConstraintLayout rootLayout, @NonNull View sportNameClickArea,
      @NonNull EditText sportNameInput, @NonNull EditText sportTimeInput, @NonNull TextView titleTv,
      @NonNull TextView tvFoodLabel, @NonNull TextView tvLoadingHint, @NonNull TextView tvWeightLabel,
      @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.dateRecyclerView = dateRecyclerView;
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

  /**
   * Satisfies ViewBinding and returns the same object that rootLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogRecordSportWithDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that the root's layout params are built for it, then
   * attaches the root by hand when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static DialogRecordSportWithDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // and that root is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_record_sport_with_date_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it is already in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one produced by inflate, but
   * rootView must be a ConstraintLayout. Each call builds a new binding.
   */
  @NonNull
  public static DialogRecordSportWithDateLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so after a break it names exactly the view that failed. For
    // example, if hotInput and unitTv are both absent, the break at hotInput leaves id =
    // R.id.hotInput, and unitTv is never searched.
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

      id = R.id.dateRecyclerView;
      // The view found under this id is cast to RecordDateRecyclerView on assignment. A view of
      // another class with the same id therefore throws ClassCastException instead of returning
      // null and breaking out.
      RecordDateRecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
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

      // No lookup happens here: the root itself serves as rootLayout, so this step cannot break
      // out. It sits between lottieLoading and sportNameClickArea only to follow field order.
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

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as rootLayout.
      return new DialogRecordSportWithDateLayoutBinding((ConstraintLayout) rootView, confirmTv,
          contentLayout, dateRecyclerView, divider, divider1, durationClickArea, hotClickArea,
          hotInput, hotLabelTv, hotUnitTv, inputInfoContainer, ivClose, loadingContainer,
          lottieLoading, rootLayout, sportNameClickArea, sportNameInput, sportTimeInput, titleTv,
          tvFoodLabel, tvLoadingHint, tvWeightLabel, unitTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause; the message ends with
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
