/*
 * Binds the item_weight_layout tree: ten views under a ConstraintLayout root. These are a
 * background view, a BMI image and two BMI text views, four text views named first to fourth, a
 * triangle image, and an included sub-layout wrapped as IncludeGuideWeightBinding. inflate creates
 * the tree and hands it to bind, which looks up each id in the order of its fields and builds the
 * binding only when all are found. A missing id ends the lookup with a NullPointerException naming
 * that id. The included view is turned into its nested binding as soon as it is found, before the
 * remaining lookups.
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

public final class ItemWeightLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Declared as ImageView, so the lookup fails with ClassCastException if the bmiProgress id
   * belongs to another view type.
   */
  @NonNull
  public final ImageView bmiProgress;

  @NonNull
  public final TextView bmiValueTv;

  @NonNull
  public final TextView bmiView;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final TextView fourthTv;

  /**
   * Nested binding rather than a View; callers reach the included layout's children through it.
   */
  @NonNull
  public final IncludeGuideWeightBinding included;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView thirdTv;

  @NonNull
  public final ImageView triangle;

  public ItemWeightLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView bmiProgress, @NonNull TextView bmiValueTv, @NonNull TextView bmiView,
      @NonNull TextView firstTv, @NonNull TextView fourthTv,
      @NonNull IncludeGuideWeightBinding included, @NonNull TextView secondTv,
      @NonNull TextView thirdTv, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bmiProgress = bmiProgress;
    this.bmiValueTv = bmiValueTv;
    this.bmiView = bmiView;
    this.firstTv = firstTv;
    this.fourthTv = fourthTv;
    this.included = included;
    this.secondTv = secondTv;
    this.thirdTv = thirdTv;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent, when given, only shapes its layout params. The
    // explicit addView below does the attaching and throws NullPointerException if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.item_weight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bmiProgress;
      ImageView bmiProgress = ViewBindings.findChildViewById(rootView, id);
      if (bmiProgress == null) {
        break missingId;
      }

      id = R.id.bmiValueTv;
      TextView bmiValueTv = ViewBindings.findChildViewById(rootView, id);
      if (bmiValueTv == null) {
        break missingId;
      }

      id = R.id.bmiView;
      TextView bmiView = ViewBindings.findChildViewById(rootView, id);
      if (bmiView == null) {
        break missingId;
      }

      id = R.id.firstTv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.fourthTv;
      TextView fourthTv = ViewBindings.findChildViewById(rootView, id);
      if (fourthTv == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This nested bind runs before secondTv, thirdTv and triangle are looked up. If it throws,
      // its exception escapes before those views are checked. So a tree that also lacks triangle
      // reports only the nested bind's error, not the missing triangle.
      IncludeGuideWeightBinding binding_included = IncludeGuideWeightBinding.bind(included);

      id = R.id.secondTv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.thirdTv;
      TextView thirdTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTv == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      return new ItemWeightLayoutBinding((ConstraintLayout) rootView, bgView, bmiProgress,
          bmiValueTv, bmiView, firstTv, fourthTv, binding_included, secondTv, thirdTv, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
