/*
 * Binds the activity_fasting_body_state layout to typed references: the root ConstraintLayout plus
 * nine child views, among them a ViewPager2 and the app's TopNavigationBar. Both inflate methods
 * end in bind. bind looks up each child by ID in a fixed order and either hands them to the
 * constructor or throws, naming the first ID it could not find. The fields are final, so a binding
 * stays tied to the tree it was built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityFastingBodyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentCardContainer;

  @NonNull
  public final ImageView ivContentCardHead;

  @NonNull
  public final ConstraintLayout llIPContainer;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvStateContent;

  @NonNull
  public final TextView tvStateFlag;

  @NonNull
  public final TextView tvStateTime;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final ViewPager2 vpStateContainer;

  /**
   * Takes the views in the same order bind passes them; several share a type, so swapped arguments
   * would compile but point fields at the wrong views.
   */
  public ActivityFastingBodyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCardContainer, @NonNull ImageView ivContentCardHead,
      @NonNull ConstraintLayout llIPContainer, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvStateContent, @NonNull TextView tvStateFlag, @NonNull TextView tvStateTime,
      @NonNull TextView tvStateTitle, @NonNull ViewPager2 vpStateContainer) {
    this.rootView = rootView;
    this.contentCardContainer = contentCardContainer;
    this.ivContentCardHead = ivContentCardHead;
    this.llIPContainer = llIPContainer;
    this.topNavBar = topNavBar;
    this.tvStateContent = tvStateContent;
    this.tvStateFlag = tvStateFlag;
    this.tvStateTime = tvStateTime;
    this.tvStateTitle = tvStateTitle;
    this.vpStateContainer = vpStateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingBodyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingBodyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step, so the
    // inflated root is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_fasting_body_state, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this line throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingBodyStateBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A break leaves id set to the lookup that just failed. For example, a tree with every view
    // except vpStateContainer reaches the break with id equal to R.id.vpStateContainer.
    missingId: {
      id = R.id.contentCardContainer;
      ConstraintLayout contentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentCardContainer == null) {
        break missingId;
      }

      id = R.id.ivContentCardHead;
      ImageView ivContentCardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCardHead == null) {
        break missingId;
      }

      id = R.id.llIPContainer;
      ConstraintLayout llIPContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIPContainer == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvStateContent;
      TextView tvStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStateContent == null) {
        break missingId;
      }

      id = R.id.tvStateFlag;
      TextView tvStateFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStateFlag == null) {
        break missingId;
      }

      id = R.id.tvStateTime;
      TextView tvStateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTime == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.vpStateContainer;
      ViewPager2 vpStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpStateContainer == null) {
        break missingId;
      }

      // The root is cast only on success, so a root that is not a ConstraintLayout but has all
      // nine children fails here with ClassCastException rather than the missing-view message.
      return new ActivityFastingBodyStateBinding((ConstraintLayout) rootView, contentCardContainer,
          ivContentCardHead, llIPContainer, topNavBar, tvStateContent, tvStateFlag, tvStateTime,
          tvStateTitle, vpStateContainer);
    }
    // getResourceName turns the ID into its resource name for the message; the
    // NullPointerException below is the only way out of this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
