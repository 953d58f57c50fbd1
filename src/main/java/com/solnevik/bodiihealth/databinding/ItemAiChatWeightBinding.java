/*
 * Wraps the weight chat item layout in typed references so code can fill in its texts, image and
 * delete controls directly. inflate builds the tree and delegates to bind. bind checks twelve
 * required children one after another and throws on the first one absent, reporting its resource
 * name. The root is a ConstraintLayout, while the two ShadowLayout fields, contentCardContainer
 * and llWeightImage, are found as children by id, not taken from the root. A binding only holds
 * final view references and keeps no other state.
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
import com.solnevik.bodiihealth.widget.HeaderImageView;
import com.solnevik.bodiihealth.widget.SwipeMenuLayout;

public final class ItemAiChatWeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as TextView, so whatever view carries this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final LinearLayout clDeleteContainer;

  @NonNull
  public final ShadowLayout contentCardContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final HeaderImageView ivWeightImage;

  @NonNull
  public final ShadowLayout llWeightImage;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final TextView tvWeightDesc;

  @NonNull
  public final TextView tvWeightVal;

  public ItemAiChatWeightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clContentContainer, @NonNull LinearLayout clDeleteContainer,
      @NonNull ShadowLayout contentCardContainer, @NonNull ImageView ivDelete,
      @NonNull ImageView ivRightArrow, @NonNull HeaderImageView ivWeightImage,
      @NonNull ShadowLayout llWeightImage, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvWeightDate, @NonNull TextView tvWeightDesc,
      @NonNull TextView tvWeightVal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContentContainer = clContentContainer;
    this.clDeleteContainer = clDeleteContainer;
    this.contentCardContainer = contentCardContainer;
    this.ivDelete = ivDelete;
    this.ivRightArrow = ivRightArrow;
    this.ivWeightImage = ivWeightImage;
    this.llWeightImage = llWeightImage;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightDesc = tvWeightDesc;
    this.tvWeightVal = tvWeightVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater produce layout params for that
    // parent without adding the view. The explicit addView does the attach, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the attach, so if a lookup throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAiChatWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. id is reassigned before each one, so when
      // a lookup returns null and breaks out, id names exactly that view.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.contentCardContainer;
      // This ShadowLayout is a descendant found by id. It is not the root, which is a
      // ConstraintLayout here.
      ShadowLayout contentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentCardContainer == null) {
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

      id = R.id.ivWeightImage;
      // HeaderImageView is the required type, and findChildViewById returns it already typed, so
      // no explicit cast appears here.
      HeaderImageView ivWeightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightImage == null) {
        break missingId;
      }

      id = R.id.llWeightImage;
      // Despite the ll prefix, this view is bound as a ShadowLayout, and the view under this id
      // must have that type.
      ShadowLayout llWeightImage = ViewBindings.findChildViewById(rootView, id);
      if (llWeightImage == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvWeightDate;
      TextView tvWeightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDate == null) {
        break missingId;
      }

      id = R.id.tvWeightDesc;
      TextView tvWeightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDesc == null) {
        break missingId;
      }

      id = R.id.tvWeightVal;
      TextView tvWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightVal == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups have succeeded. The cast to
      // ConstraintLayout throws ClassCastException if the layout's root is of another type.
      return new ItemAiChatWeightBinding((ConstraintLayout) rootView, btnConfirm, clContentContainer,
          clDeleteContainer, contentCardContainer, ivDelete, ivRightArrow, ivWeightImage,
          llWeightImage, swipeMenuLayout, tvWeightDate, tvWeightDesc, tvWeightVal);
    }
    // Turns id into its full resource name, so a missing tvWeightVal produces a message ending in
    // id/tvWeightVal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
