/*
 * Holds typed references to the views of the item_member_ship_right layout: a ShadowLayout root
 * holding an icon, a title text and a content text. The inflate overloads inflate the layout and
 * pass it to bind. bind finds each child by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;

public final class ItemMemberShipRightBinding implements ViewBinding {
  /**
   * Unlike the other membership holders, this one has no separate field for the root; getRoot is
   * the only way to reach it.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public ItemMemberShipRightBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShipRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShipRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params. If attachToParent is true, addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member_ship_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShipRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout only after all three children are found. A missing child
      // is therefore reported before a root of the wrong class.
      return new ItemMemberShipRightBinding((ShadowLayout) rootView, ivIcon, tvContent, tvTitle);
    }
    // The message ends with the entry name of the first missing view in the order ivIcon,
    // tvContent, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
