/*
 * Wraps the item_full_anim_layout layout. Besides the root, only one child, a LottieAnimationView,
 * is looked up by id, while rootLayout is the same object as rootView. Both inflate overloads
 * finish in bind, which throws if startAnim is absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemFullAnimLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * the one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView startAnim;

  public ItemFullAnimLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView startAnim) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.startAnim = startAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent only supplies layout params, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_full_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullAnimLayoutBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the root layout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    // Only one lookup sits in this block, so a break always reports R.id.startAnim.
    missingId: {
      id = R.id.startAnim;
      LottieAnimationView startAnim = ViewBindings.findChildViewById(rootView, id);
      if (startAnim == null) {
        break missingId;
      }

      return new ItemFullAnimLayoutBinding((ConstraintLayout) rootView, rootLayout, startAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
