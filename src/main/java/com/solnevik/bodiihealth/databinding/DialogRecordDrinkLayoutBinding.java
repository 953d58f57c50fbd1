/*
 * Binds the views of the drink-recording dialog layout to typed final fields, so callers read
 * fields instead of looking views up themselves. Either inflate overload builds the tree from
 * R.layout.dialog_record_drink_layout and hands its root to bind. bind resolves each required id
 * below that root in a fixed order, and calls the constructor only when all of them are found, so
 * every returned instance has all 28 references set. The references never change after
 * construction, and a layout lacking any listed id makes bind throw instead of returning a partial
 * binding.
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
 * An instance holds only view references; reading input from the EditText fields or changing what
 * the views show is left to the caller that created it.
 */
public final class DialogRecordDrinkLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same object as rootLayout, so both fields point at
   * one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout inputInfoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View labelClickArea;

  @NonNull
  public final EditText labelInput;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final View mlClickArea;

  @NonNull
  public final EditText mlInput;

  @NonNull
  public final TextView mlUnitTv;

  @NonNull
  public final View percentClickArea;

  @NonNull
  public final EditText percentInput;

  @NonNull
  public final TextView percentUnitTv;

  /**
   * bind fills this by casting the root rather than searching for an id, so no lookup for it can
   * fail and it equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLoadingHint;

  @NonNull
  public final TextView tvML;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View waterClickArea;

  /**
   * Typed as TextView, unlike labelInput, mlInput and percentInput, which are EditText, so callers
   * get no EditText methods on it without a cast.
   */
  @NonNull
  public final TextView waterInput;

  @NonNull
  public final TextView waterTv;

  @NonNull
  public final TextView waterUnitTv;

  public DialogRecordDrinkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider3, @NonNull ConstraintLayout inputInfoContainer,
      @NonNull ImageView ivClose, @NonNull View labelClickArea, @NonNull EditText labelInput,
      @NonNull ConstraintLayout loadingContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull View mlClickArea, @NonNull EditText mlInput, @NonNull TextView mlUnitTv,
      @NonNull View percentClickArea, @NonNull EditText percentInput,
      @NonNull TextView percentUnitTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleTv, @NonNull TextView tvLabel, @NonNull TextView tvLoadingHint,
      @NonNull TextView tvML, @NonNull TextView tvPercent, @NonNull View waterClickArea,
      @NonNull TextView waterInput, @NonNull TextView waterTv, @NonNull TextView waterUnitTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.inputInfoContainer = inputInfoContainer;
    this.ivClose = ivClose;
    this.labelClickArea = labelClickArea;
    this.labelInput = labelInput;
    this.loadingContainer = loadingContainer;
    this.lottieLoading = lottieLoading;
    this.mlClickArea = mlClickArea;
    this.mlInput = mlInput;
    this.mlUnitTv = mlUnitTv;
    this.percentClickArea = percentClickArea;
    this.percentInput = percentInput;
    this.percentUnitTv = percentUnitTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
    this.tvLabel = tvLabel;
    this.tvLoadingHint = tvLoadingHint;
    this.tvML = tvML;
    this.tvPercent = tvPercent;
    this.waterClickArea = waterClickArea;
    this.waterInput = waterInput;
    this.waterTv = waterTv;
    this.waterUnitTv = waterUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from any container and is not
   * attached; the caller places the root itself.
   */
  @NonNull
  public static DialogRecordDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it. Attachment
   * there is always false and is done by addView below when requested, so bind receives the layout
   * root and not the parent. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static DialogRecordDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_drink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before the lookup, and a null result breaks out of the labeled
   * block. After the block, id therefore names the first missing view in this order. Example: if
   * confirmTv is found but contentLayout is not, the break leaves id at R.id.contentLayout, and
   * the exception message names that id.
   */
  @NonNull
  public static DialogRecordDrinkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmTv;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no descendant has the id.
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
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

      id = R.id.labelClickArea;
      View labelClickArea = ViewBindings.findChildViewById(rootView, id);
      if (labelClickArea == null) {
        break missingId;
      }

      id = R.id.labelInput;
      EditText labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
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

      id = R.id.mlClickArea;
      View mlClickArea = ViewBindings.findChildViewById(rootView, id);
      if (mlClickArea == null) {
        break missingId;
      }

      id = R.id.mlInput;
      EditText mlInput = ViewBindings.findChildViewById(rootView, id);
      if (mlInput == null) {
        break missingId;
      }

      id = R.id.mlUnitTv;
      TextView mlUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mlUnitTv == null) {
        break missingId;
      }

      id = R.id.percentClickArea;
      View percentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (percentClickArea == null) {
        break missingId;
      }

      id = R.id.percentInput;
      EditText percentInput = ViewBindings.findChildViewById(rootView, id);
      if (percentInput == null) {
        break missingId;
      }

      id = R.id.percentUnitTv;
      TextView percentUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (percentUnitTv == null) {
        break missingId;
      }

      // The root is this view, so no lookup is needed. A root of another class would throw
      // ClassCastException here, after the earlier lookups have already run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLoadingHint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.tvML;
      TextView tvML = ViewBindings.findChildViewById(rootView, id);
      if (tvML == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.waterClickArea;
      View waterClickArea = ViewBindings.findChildViewById(rootView, id);
      if (waterClickArea == null) {
        break missingId;
      }

      id = R.id.waterInput;
      TextView waterInput = ViewBindings.findChildViewById(rootView, id);
      if (waterInput == null) {
        break missingId;
      }

      id = R.id.waterTv;
      TextView waterTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTv == null) {
        break missingId;
      }

      id = R.id.waterUnitTv;
      TextView waterUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (waterUnitTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the
      // constructor's ConstraintLayout parameter.
      return new DialogRecordDrinkLayoutBinding((ConstraintLayout) rootView, confirmTv,
          contentLayout, divider, divider1, divider3, inputInfoContainer, ivClose, labelClickArea,
          labelInput, loadingContainer, lottieLoading, mlClickArea, mlInput, mlUnitTv,
          percentClickArea, percentInput, percentUnitTv, rootLayout, titleTv, tvLabel,
          tvLoadingHint, tvML, tvPercent, waterClickArea, waterInput, waterTv, waterUnitTv);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
