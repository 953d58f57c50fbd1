/*
 * Binds a ConstraintLayout-rooted item layout to typed references for four text views, an image
 * view and a Lottie animation view. The one-argument inflate delegates to the three-argument
 * inflate, which inflates the layout and passes its root to bind. bind looks up each required
 * child by ID and either builds the holder or throws, naming the first ID it could not find.
 * Fields are final and set only in the constructor, so a holder always refers to the one view tree
 * it was built from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemKnowledgeTransitionStep3LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView forecastDateTv;

  @NonNull
  public final TextView forecastWeightTv;

  @NonNull
  public final ImageView ivIP;

  /**
   * Stored as found; bind neither configures nor starts the animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvPopupDate;

  /**
   * Takes views already found under rootView; nothing here checks that they belong to that tree,
   * so bind is the usual way to build one.
   */
  public ItemKnowledgeTransitionStep3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forecastDateTv, @NonNull TextView forecastWeightTv,
      @NonNull ImageView ivIP, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvChartDate, @NonNull TextView tvPopupDate) {
    this.rootView = rootView;
    this.forecastDateTv = forecastDateTv;
    this.forecastWeightTv = forecastWeightTv;
    this.ivIP = ivIP;
    this.lottieView = lottieView;
    this.tvChartDate = tvChartDate;
    this.tvPopupDate = tvPopupDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeTransitionStep3LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the parent only supplies
    // layout params here. Attaching is done separately below, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_knowledge_transition_step_3_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in field order, and the first missing one ends the search. For
   * example, a layout lacking both lottieView and tvPopupDate reports only lottieView.
   */
  @NonNull
  public static ItemKnowledgeTransitionStep3LayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.forecastDateTv;
      TextView forecastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (forecastDateTv == null) {
        break missingId;
      }

      id = R.id.forecastWeightTv;
      TextView forecastWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (forecastWeightTv == null) {
        break missingId;
      }

      id = R.id.ivIP;
      ImageView ivIP = ViewBindings.findChildViewById(rootView, id);
      if (ivIP == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvChartDate;
      TextView tvChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDate == null) {
        break missingId;
      }

      id = R.id.tvPopupDate;
      TextView tvPopupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A root of another type throws
      // ClassCastException, but only after every child lookup has succeeded.
      return new ItemKnowledgeTransitionStep3LayoutBinding((ConstraintLayout) rootView,
          forecastDateTv, forecastWeightTv, ivIP, lottieView, tvChartDate, tvPopupDate);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
