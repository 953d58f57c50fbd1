/*
 * Binds the item_weight_transition_guide_layout tree, exposing a LinearLayout container, a Lottie
 * animation view and a tips text view under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind. bind looks up the three ids in order and throws a NullPointerException naming
 * the first one not found.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemWeightTransitionGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view under the topImage id must
   * be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView topImage;

  @NonNull
  public final TextView tvWeightTipsContent;

  public ItemWeightTransitionGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LottieAnimationView topImage,
      @NonNull TextView tvWeightTipsContent) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.topImage = topImage;
    this.tvWeightTipsContent = tvWeightTipsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightTransitionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightTransitionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below attaches
    // the view and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_weight_transition_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightTransitionGuideLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, if llContainer and topImage are found but
      // tvWeightTipsContent is not, the exception names tvWeightTipsContent.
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

      id = R.id.tvWeightTipsContent;
      TextView tvWeightTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTipsContent == null) {
        break missingId;
      }

      return new ItemWeightTransitionGuideLayoutBinding((ConstraintLayout) rootView, llContainer,
          topImage, tvWeightTipsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
