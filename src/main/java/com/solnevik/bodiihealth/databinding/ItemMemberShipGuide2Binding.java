/*
 * Holds typed references to the views of the item_member_ship_guide2 layout: a ConstraintLayout
 * root, a content view, name, price and subtitle texts, and a border view. The inflate overloads
 * inflate the layout and delegate to bind. bind checks each required child in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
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

import com.solnevik.bodiihealth.R;

public final class ItemMemberShipGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * slContent is a plain View here, so any class is accepted under this id. The other membership
   * holders require a FrameLayout or a ShadowLayout for the same name.
   */
  @NonNull
  public final View slContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View vBoder;

  public ItemMemberShipGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull View slContent, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSubtitle, @NonNull View vBoder) {
    this.rootView = rootView;
    this.root = root;
    this.slContent = slContent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.vBoder = vBoder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShipGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShipGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. If attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_member_ship_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShipGuide2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root is cast before any child is checked. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when every child is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.slContent;
      View slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vBoder;
      View vBoder = ViewBindings.findChildViewById(rootView, id);
      if (vBoder == null) {
        break missingId;
      }

      return new ItemMemberShipGuide2Binding((ConstraintLayout) rootView, root, slContent, tvName,
          tvPrice, tvSubtitle, vBoder);
    }
    // Because the lookups stop at the first miss, a layout lacking both tvName and vBoder reports
    // only tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
