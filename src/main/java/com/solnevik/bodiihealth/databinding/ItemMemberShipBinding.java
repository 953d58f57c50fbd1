/*
 * Holds typed references to the views of the item_member_ship layout, so callers can fill a
 * membership item without looking up ids themselves. Both inflate overloads inflate that layout
 * and pass it to bind. bind can also be called on its own, with a view inflated elsewhere. bind
 * looks up each required child by id in a fixed order. The first child it cannot find stops the
 * lookups and raises a NullPointerException naming that id, so a holder is only returned with
 * every field set.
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

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;

public final class ItemMemberShipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShadowLayout slContent;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  public ItemMemberShipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDiscount,
      @NonNull ConstraintLayout root, @NonNull ShadowLayout slContent, @NonNull TextView subtitleTv,
      @NonNull TextView tvName, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivDiscount = ivDiscount;
    this.root = root;
    this.slContent = slContent;
    this.subtitleTv = subtitleTv;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; the parent, when given, only supplies layout
    // params. Attaching is done by addView below, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.item_member_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivDiscount;
      // Each lookup is assigned to its declared type, so a view that has this id but a different
      // class throws ClassCastException instead of breaking out.
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.slContent;
      ShadowLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemMemberShipBinding((ConstraintLayout) rootView, ivDiscount, root, slContent,
          subtitleTv, tvName, tvOldPrice, tvPrice);
    }
    // getResourceName turns the stored id into its full resource name. For example, a layout
    // without tvPrice, but with the four views checked before it, gives a message ending in
    // "id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
