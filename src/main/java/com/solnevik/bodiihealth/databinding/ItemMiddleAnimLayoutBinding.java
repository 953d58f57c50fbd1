/*
 * Holds typed references to the views of the item_middle_anim_layout layout: two
 * LottieAnimationView instances, a description text and a background view inside a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind. bind finds
 * each required child by id and builds the holder. The first child it cannot find raises a
 * NullPointerException naming that id.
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

public final class ItemMiddleAnimLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cloudAnim;

  @NonNull
  public final TextView descTv;

  /**
   * This is the same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView startAnim;

  /**
   * This field is typed as plain View, so bind accepts any view class under the whitBg id.
   */
  @NonNull
  public final View whitBg;

  public ItemMiddleAnimLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMiddleAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiddleAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_middle_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiddleAnimLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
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

      // The cast comes after the cloudAnim and descTv lookups. A missing animation or text is
      // therefore reported before a root that is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startAnim;
      // The view found under this id must be a LottieAnimationView, or the assignment throws
      // ClassCastException.
      LottieAnimationView startAnim = ViewBindings.findChildViewById(rootView, id);
      if (startAnim == null) {
        break missingId;
      }

      id = R.id.whitBg;
      View whitBg = ViewBindings.findChildViewById(rootView, id);
      if (whitBg == null) {
        break missingId;
      }

      return new ItemMiddleAnimLayoutBinding((ConstraintLayout) rootView, cloudAnim, descTv,
          rootLayout, startAnim, whitBg);
    }
    // For example, if only whitBg is absent, the message ends in "id/whitBg", because the three
    // earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
