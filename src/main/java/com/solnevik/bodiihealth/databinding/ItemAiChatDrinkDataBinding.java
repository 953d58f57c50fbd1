/*
 * Binds the item_ai_chat_drink_data layout into typed fields. Its ShadowLayout root holds a
 * SwipeMenuLayout, content and delete containers, a delete icon, an arrow, a ClipFoodImageView and
 * four text views. inflate produces the tree and hands its root to bind. bind resolves all ten
 * children in field order and constructs the binding, or throws naming the first id it could not
 * resolve. All fields are final and set only in the constructor, so each binding stays tied to the
 * tree it was bound from.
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

public final class ItemAiChatDrinkDataBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  /**
   * The lookup assigns this id to a LinearLayout, so the layout must declare a LinearLayout or a
   * subclass of it under clDeleteContainer.
   */
  @NonNull
  public final LinearLayout clDeleteContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ClipFoodImageView ivDrinkImage;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDrinkCal;

  @NonNull
  public final TextView tvDrinkImage;

  @NonNull
  public final TextView tvDrinkName;

  @NonNull
  public final TextView tvDrinkWater;

  /**
   * Takes the ten children in the same order bind resolves them; every argument is kept as given,
   * with no null check of its own.
   */
  public ItemAiChatDrinkDataBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull LinearLayout clDeleteContainer,
      @NonNull ImageView ivDelete, @NonNull ClipFoodImageView ivDrinkImage,
      @NonNull ImageView ivRightArrow, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDrinkCal, @NonNull TextView tvDrinkImage, @NonNull TextView tvDrinkName,
      @NonNull TextView tvDrinkWater) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.clDeleteContainer = clDeleteContainer;
    this.ivDelete = ivDelete;
    this.ivDrinkImage = ivDrinkImage;
    this.ivRightArrow = ivRightArrow;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDrinkCal = tvDrinkCal;
    this.tvDrinkImage = tvDrinkImage;
    this.tvDrinkName = tvDrinkName;
    this.tvDrinkWater = tvDrinkWater;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatDrinkDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatDrinkDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root, not parent, which is what lets bind cast it to
    // ShadowLayout.
    View root = inflater.inflate(R.layout.item_ai_chat_drink_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatDrinkDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id. For example, with clContentContainer present and
    // clDeleteContainer absent, the remaining eight ids are never searched and id still equals
    // R.id.clDeleteContainer when the block is left.
    missingId: {
      id = R.id.clContentContainer;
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

      id = R.id.ivDrinkImage;
      ClipFoodImageView ivDrinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDrinkImage == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvDrinkCal;
      TextView tvDrinkCal = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkCal == null) {
        break missingId;
      }

      id = R.id.tvDrinkImage;
      TextView tvDrinkImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkImage == null) {
        break missingId;
      }

      id = R.id.tvDrinkName;
      TextView tvDrinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkName == null) {
        break missingId;
      }

      id = R.id.tvDrinkWater;
      TextView tvDrinkWater = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkWater == null) {
        break missingId;
      }

      // rootView must be a ShadowLayout; a different root type throws ClassCastException after
      // every child was already found.
      return new ItemAiChatDrinkDataBinding((ShadowLayout) rootView, clContentContainer,
          clDeleteContainer, ivDelete, ivDrinkImage, ivRightArrow, swipeMenuLayout, tvDrinkCal,
          tvDrinkImage, tvDrinkName, tvDrinkWater);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the
    // resource exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
