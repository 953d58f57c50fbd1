/*
 * Binds the item_target_weight_layout tree: a background view, two text views and an included
 * sub-layout, the last exposed as its own IncludeGuideWeightBinding rather than a bare View.
 * inflate builds the tree and passes it to bind. bind looks up each id in turn, stops with a
 * NullPointerException that names the first one missing, and casts the root to ConstraintLayout.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemTargetWeightLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under the bgView id is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView diffTipsTv;

  @NonNull
  public final TextView diffValueTv;

  /**
   * Nested binding for the included layout, built by IncludeGuideWeightBinding.bind on the view
   * with id included; that layout's children are reached through this object.
   */
  @NonNull
  public final IncludeGuideWeightBinding included;

  public ItemTargetWeightLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView diffTipsTv, @NonNull TextView diffValueTv,
      @NonNull IncludeGuideWeightBinding included) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.diffTipsTv = diffTipsTv;
    this.diffValueTv = diffValueTv;
    this.included = included;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetWeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetWeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; the branch below attaches the view
    // and throws NullPointerException when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_target_weight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetWeightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.diffTipsTv;
      TextView diffTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (diffTipsTv == null) {
        break missingId;
      }

      id = R.id.diffValueTv;
      TextView diffValueTv = ViewBindings.findChildViewById(rootView, id);
      if (diffValueTv == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after all four lookups succeed, so it receives a non-null view; anything this
      // call throws escapes directly instead of going through the missing-id message below.
      IncludeGuideWeightBinding binding_included = IncludeGuideWeightBinding.bind(included);

      return new ItemTargetWeightLayoutBinding((ConstraintLayout) rootView, bgView, diffTipsTv,
          diffValueTv, binding_included);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
