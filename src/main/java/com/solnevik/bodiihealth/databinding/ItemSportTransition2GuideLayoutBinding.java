/*
 * Binds the item_sport_transition2_guide_layout layout, exposing its ConstraintLayout root, the
 * llContainer LinearLayout and the topImage Lottie animation view as final fields. Either inflate
 * overload inflates the layout and passes the root to bind, which looks up the two children in
 * order and throws if either is absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemSportTransition2GuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * A Lottie view, so the id topImage must hold a LottieAnimationView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView topImage;

  public ItemSportTransition2GuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LottieAnimationView topImage) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportTransition2GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTransition2GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_sport_transition2_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportTransition2GuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // If llContainer is absent, the break fires with id still R.id.llContainer and topImage is
    // never searched, so the first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.topImage;
      LottieAnimationView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new ItemSportTransition2GuideLayoutBinding((ConstraintLayout) rootView, llContainer,
          topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
