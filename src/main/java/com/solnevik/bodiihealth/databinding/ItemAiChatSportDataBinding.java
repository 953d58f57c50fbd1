/*
 * Wraps the sport-data chat item layout in typed references to its child views. The inflate
 * overloads create the view tree and hand the root to bind. bind finds the nine required children
 * in field order and, on the first one it cannot find, throws with that id's resource name instead
 * of returning a partly filled binding. The root is cast to ShadowLayout only when the binding is
 * built, and unlike the meal item there is no separate field for it.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.ClipFoodImageView;
import com.solnevik.bodiihealth.widget.SwipeMenuLayout;

public final class ItemAiChatSportDataBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final LinearLayout clDeleteContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ClipFoodImageView ivSportImage;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvSportCal;

  @NonNull
  public final TextView tvSportImage;

  @NonNull
  public final TextView tvSportName;

  public ItemAiChatSportDataBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull LinearLayout clDeleteContainer,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRightArrow,
      @NonNull ClipFoodImageView ivSportImage, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvSportCal, @NonNull TextView tvSportImage, @NonNull TextView tvSportName) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.clDeleteContainer = clDeleteContainer;
    this.ivDelete = ivDelete;
    this.ivRightArrow = ivRightArrow;
    this.ivSportImage = ivSportImage;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvSportCal = tvSportCal;
    this.tvSportImage = tvSportImage;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to size the root against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can make matching layout params. Attaching is
    // done by hand below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_sport_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a lookup failure leaves the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemAiChatSportDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.clContentContainer;
      // Each result is checked at once. The first null leaves the labelled block with id naming
      // that view, and the lookups after it are skipped.
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.clDeleteContainer;
      LinearLayout clDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivSportImage;
      // The sport image is typed as ClipFoodImageView, so the view found under this id must be of
      // that class.
      ClipFoodImageView ivSportImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSportImage == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvSportCal;
      TextView tvSportCal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCal == null) {
        break missingId;
      }

      id = R.id.tvSportImage;
      TextView tvSportImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSportImage == null) {
        break missingId;
      }

      id = R.id.tvSportName;
      TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ShadowLayout. There
      // is no lookup for the root, so it cannot be reported as missing.
      return new ItemAiChatSportDataBinding((ShadowLayout) rootView, clContentContainer,
          clDeleteContainer, ivDelete, ivRightArrow, ivSportImage, swipeMenuLayout, tvSportCal,
          tvSportImage, tvSportName);
    }
    // For example, if tvSportCal were absent, id would hold its value and the message would end in
    // id/tvSportCal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
