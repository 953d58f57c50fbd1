/*
 * Binds the include_guide_weight layout, which pairs a ruler view and a UnitTypeView with two
 * weight text views, an image and a background view, into one object of typed fields. inflate
 * creates the tree and calls bind. bind looks up the six children and constructs the instance only
 * when every one is present; otherwise it throws, naming the first missing id.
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

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.UnitTypeView;

import yanzhikai.ruler.BooheeRuler;

public final class IncludeGuideWeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView edtImg;

  @NonNull
  public final BooheeRuler ruler;

  @NonNull
  public final UnitTypeView unitType;

  @NonNull
  public final TextView weightValueTv;

  @NonNull
  public final TextView weightValueWithUnitTv;

  public IncludeGuideWeightBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView edtImg, @NonNull BooheeRuler ruler, @NonNull UnitTypeView unitType,
      @NonNull TextView weightValueTv, @NonNull TextView weightValueWithUnitTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.edtImg = edtImg;
    this.ruler = ruler;
    this.unitType = unitType;
    this.weightValueTv = weightValueTv;
    this.weightValueWithUnitTv = weightValueWithUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGuideWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGuideWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the tree joins parent solely through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_guide_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGuideWeightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, and id keeps that id for the message
    // built after the block.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.edtImg;
      ImageView edtImg = ViewBindings.findChildViewById(rootView, id);
      if (edtImg == null) {
        break missingId;
      }

      id = R.id.ruler;
      // findChildViewById is generic, so the result takes the type of the local variable; a view
      // of another class under this id fails with ClassCastException here, not with the missing-id
      // error.
      BooheeRuler ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.unitType;
      UnitTypeView unitType = ViewBindings.findChildViewById(rootView, id);
      if (unitType == null) {
        break missingId;
      }

      id = R.id.weightValueTv;
      TextView weightValueTv = ViewBindings.findChildViewById(rootView, id);
      if (weightValueTv == null) {
        break missingId;
      }

      id = R.id.weightValueWithUnitTv;
      TextView weightValueWithUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (weightValueWithUnitTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails if the layout root is of any other type.
      return new IncludeGuideWeightBinding((ConstraintLayout) rootView, bgView, edtImg, ruler,
          unitType, weightValueTv, weightValueWithUnitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
