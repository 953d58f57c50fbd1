/*
 * Binds the keepsake-details dialog layout to typed fields. inflate turns the layout resource into
 * a view tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the binding or throws, naming the first child it could not find. When
 * built through bind, every field refers to a view found in that one tree. rootView and rootLayout
 * hold the same ConstraintLayout, the layout's root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class DialogKeepsakeDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the same object that bind stores in
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTv;

  /**
   * A ConstraintLayout Group helper: setting its visibility applies that visibility to the views
   * it references in the layout.
   */
  @NonNull
  public final Group coinGroup;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView darlingTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivKeepsake;

  @NonNull
  public final ImageView ivStampBg;

  /**
   * bind does not search for this view; it sets it to rootView itself, cast, so anything done to
   * it acts on the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as passed, with no checks; bind is the path that ensures each argument was
   * actually found in the layout.
   */
  public DialogKeepsakeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameTv, @NonNull Group coinGroup, @NonNull ImageView coinImg,
      @NonNull TextView confirmTv, @NonNull TextView darlingTv, @NonNull ImageView ivBg,
      @NonNull ImageView ivFav, @NonNull ImageView ivKeepsake, @NonNull ImageView ivStampBg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCoin, @NonNull TextView tvContent,
      @NonNull TextView tvDateTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.coinGroup = coinGroup;
    this.coinImg = coinImg;
    this.confirmTv = confirmTv;
    this.darlingTv = darlingTv;
    this.ivBg = ivBg;
    this.ivFav = ivFav;
    this.ivKeepsake = ivKeepsake;
    this.ivStampBg = ivStampBg;
    this.rootLayout = rootLayout;
    this.tvCoin = tvCoin;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepsakeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepsakeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent, while the attach itself is left to the next step.
    View root = inflater.inflate(R.layout.dialog_keepsake_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root joins parent with the
      // layout params the inflater already gave it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first absent one, so the exception
   * reports only that id even when several are missing.
   */
  @NonNull
  public static DialogKeepsakeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.coinGroup;
      Group coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.coinImg;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.darlingTv;
      TextView darlingTv = ViewBindings.findChildViewById(rootView, id);
      if (darlingTv == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.ivKeepsake;
      ImageView ivKeepsake = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepsake == null) {
        break missingId;
      }

      id = R.id.ivStampBg;
      ImageView ivStampBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStampBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogKeepsakeDetailsBinding((ConstraintLayout) rootView, appNameTv, coinGroup,
          coinImg, confirmTv, darlingTv, ivBg, ivFav, ivKeepsake, ivStampBg, rootLayout, tvCoin,
          tvContent, tvDateTime, tvTitle);
    }
    // Example: if tvCoin is absent, the block is left with id equal to R.id.tvCoin, and
    // getResourceName gives the package:id/name form, so the message ends in ':id/tvCoin'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
