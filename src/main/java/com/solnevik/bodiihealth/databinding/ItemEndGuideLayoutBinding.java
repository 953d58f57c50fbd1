/*
 * Binds item_end_guide_layout to typed fields: a ConstraintLayout root, also exposed as
 * rootLayout, with bgView, whitBg, two Lottie animation views, a description text and a next text
 * view. inflate builds the layout and gives the root to bind. bind finds the children one by one
 * in field order and builds the binding once all six are present; otherwise it throws with the
 * resource name of the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemEndGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final LottieAnimationView cloudAnim;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nextBtn;

  /**
   * The same object as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView startAnim;

  @NonNull
  public final View whitBg;

  public ItemEndGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull LottieAnimationView cloudAnim, @NonNull TextView descTv, @NonNull TextView nextBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView startAnim,
      @NonNull View whitBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cloudAnim = cloudAnim;
    this.descTv = descTv;
    this.nextBtn = nextBtn;
    this.rootLayout = rootLayout;
    this.startAnim = startAnim;
    this.whitBg = whitBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEndGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEndGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_end_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEndGuideLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out to the throw, so later ids are never checked.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cloudAnim;
      LottieAnimationView cloudAnim = ViewBindings.findChildViewById(rootView, id);
      if (cloudAnim == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast sits between lookups. With a root that is not a ConstraintLayout, a missing
      // bgView, cloudAnim, descTv or nextBtn is still reported first. startAnim and whitBg are not
      // checked before the ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startAnim;
      LottieAnimationView startAnim = ViewBindings.findChildViewById(rootView, id);
      if (startAnim == null) {
        break missingId;
      }

      id = R.id.whitBg;
      View whitBg = ViewBindings.findChildViewById(rootView, id);
      if (whitBg == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same view.
      return new ItemEndGuideLayoutBinding((ConstraintLayout) rootView, bgView, cloudAnim, descTv,
          nextBtn, rootLayout, startAnim, whitBg);
    }
    // For example, if only whitBg is missing, every earlier check passed and id still holds
    // R.id.whitBg, so the message names whitBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
