/*
 * Binds the item_start_layout layout: two Lottie animation views, a description TextView, a plain
 * View named whitBg and the ConstraintLayout root, which is exposed twice as rootView and
 * rootLayout. Instances come from either inflate overload or from bind directly; bind checks the
 * four children in order and throws for the first one absent.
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

public final class ItemStartLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cloudAnim;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView startAnim;

  /**
   * Plain View type, so the view under this id may be any widget class.
   */
  @NonNull
  public final View whitBg;

  public ItemStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cloudAnim, @NonNull TextView descTv,
      @NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView startAnim,
      @NonNull View whitBg) {
    this.rootView = rootView;
    this.cloudAnim = cloudAnim;
    this.descTv = descTv;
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
  public static ItemStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; parent, when given, only
    // shapes layout params until addView below.
    View root = inflater.inflate(R.layout.item_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Example: if cloudAnim and descTv are found but startAnim is not, the rootLayout cast has
    // already run, id is R.id.startAnim at the break, and the thrown message names startAnim.
    missingId: {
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

      // rootLayout and rootView end up the same object; this cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout, before the later lookups run.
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

      return new ItemStartLayoutBinding((ConstraintLayout) rootView, cloudAnim, descTv, rootLayout,
          startAnim, whitBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
