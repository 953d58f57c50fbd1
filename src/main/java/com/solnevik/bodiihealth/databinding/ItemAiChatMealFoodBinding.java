/*
 * Wraps the meal-food chat item layout in typed references so callers can reach each child view
 * without doing their own lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind resolves every required child in a fixed order and either returns a binding that
 * holds all of them or throws, naming the first id it could not find. The root must be a
 * ShadowLayout, and it is stored twice, as rootView and as shadowLayout, so both fields refer to
 * the same view.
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

public final class ItemAiChatMealFoodBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final LinearLayout clDeleteContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ClipFoodImageView ivFoodImage;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up an id, so it can never be the missing view.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodImage;

  @NonNull
  public final TextView tvFoodName;

  public ItemAiChatMealFoodBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull LinearLayout clDeleteContainer,
      @NonNull ImageView ivDelete, @NonNull ClipFoodImageView ivFoodImage,
      @NonNull ImageView ivRightArrow, @NonNull ShadowLayout shadowLayout,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvFoodCal,
      @NonNull TextView tvFoodImage, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.clDeleteContainer = clDeleteContainer;
    this.ivDelete = ivDelete;
    this.ivFoodImage = ivFoodImage;
    this.ivRightArrow = ivRightArrow;
    this.shadowLayout = shadowLayout;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvFoodCal = tvFoodCal;
    this.tvFoodImage = tvFoodImage;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMealFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMealFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit that
    // parent, and the attach is left to the explicit addView below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ai_chat_meal_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMealFoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.clContentContainer;
      // Each lookup searches the views below rootView. A null result leaves the block with id
      // still set to this view's id, so the views after it are never checked.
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

      id = R.id.ivFoodImage;
      ClipFoodImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is any other view type.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvFoodCal;
      TextView tvFoodCal = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCal == null) {
        break missingId;
      }

      id = R.id.tvFoodImage;
      TextView tvFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodImage == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups have succeeded.
      return new ItemAiChatMealFoodBinding((ShadowLayout) rootView, clContentContainer,
          clDeleteContainer, ivDelete, ivFoodImage, ivRightArrow, shadowLayout, swipeMenuLayout,
          tvFoodCal, tvFoodImage, tvFoodName);
    }
    // Turns the numeric id into its full resource name, so a missing tvFoodName gives a message
    // ending in id/tvFoodName rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
