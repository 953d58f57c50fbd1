/*
 * Binds item_fasting_plan to typed fields: a ConstraintLayout root with a start text view, a crown
 * image, a StarRatingView, fasting time, mode name, mode tag and target audience text views, and a
 * plain top bar view. inflate builds the layout and passes its root to bind. bind finds all eight
 * children by id in field order. It returns the binding only when every one exists, and otherwise
 * throws with the first missing id's resource name.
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
import com.solnevik.bodiihealth.widget.StarRatingView;

public final class ItemFastingPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartPlan;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final StarRatingView starRating;

  @NonNull
  public final TextView tvFastingTime;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvModeTag;

  @NonNull
  public final TextView tvTargetAudience;

  @NonNull
  public final View vTopBar;

  /**
   * The constructor takes the views as given and does no checks; bind is the path that checks all
   * of them are present.
   */
  public ItemFastingPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartPlan, @NonNull ImageView ivVipCrown,
      @NonNull StarRatingView starRating, @NonNull TextView tvFastingTime,
      @NonNull TextView tvModeName, @NonNull TextView tvModeTag,
      @NonNull TextView tvTargetAudience, @NonNull View vTopBar) {
    this.rootView = rootView;
    this.btnStartPlan = btnStartPlan;
    this.ivVipCrown = ivVipCrown;
    this.starRating = starRating;
    this.tvFastingTime = tvFastingTime;
    this.tvModeName = tvModeName;
    this.tvModeTag = tvModeTag;
    this.tvTargetAudience = tvTargetAudience;
    this.vTopBar = vTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent, if any, only supplies layout params to the root; with
   * true the parent must be non-null, because the root is added to it.
   */
  @NonNull
  public static ItemFastingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the layout root, since inflating with attach true
    // returns the parent.
    View root = inflater.inflate(R.layout.item_fasting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingPlanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The eight checks run in field order, and the first miss ends the block; later children are
    // not looked up.
    missingId: {
      id = R.id.btnStartPlan;
      TextView btnStartPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlan == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      ImageView ivVipCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.starRating;
      // The generic lookup assigns straight to StarRatingView; if the layout holds another view
      // type under this id, a ClassCastException is thrown here and not the missing-view
      // exception.
      StarRatingView starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.tvFastingTime;
      TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTime == null) {
        break missingId;
      }

      id = R.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tvModeTag;
      TextView tvModeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTag == null) {
        break missingId;
      }

      id = R.id.tvTargetAudience;
      TextView tvTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudience == null) {
        break missingId;
      }

      id = R.id.vTopBar;
      // Any View subtype matches this plain View field, so only absence of the id can fail here.
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight children are found, so a wrong
      // root type is reported after any missing child.
      return new ItemFastingPlanBinding((ConstraintLayout) rootView, btnStartPlan, ivVipCrown,
          starRating, tvFastingTime, tvModeName, tvModeTag, tvTargetAudience, vTopBar);
    }
    // For example, a missing tvModeTag leaves id at R.id.tvModeTag, and the message ends with its
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
