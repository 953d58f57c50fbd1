/*
 * Holds typed references to the views of the item_member_ship_guide1 layout. That layout has a
 * FrameLayout root, a main-info ConstraintLayout, a fire icon, price and discount texts, three
 * benefit texts and a border view. Both inflate overloads inflate the layout and hand it to bind.
 * bind looks up every required child by id and builds the holder. The first child that is absent
 * ends the lookups with a NullPointerException that names its resource, so no holder exists with
 * an unset field.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemMemberShipGuide1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMainInfo;

  @NonNull
  public final ImageView ivFire;

  /**
   * This is the same FrameLayout as rootView, taken by casting the root rather than by searching
   * for an id.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Here slContent is typed FrameLayout, while the holder for item_member_ship types the same
   * field name as ShadowLayout. Code written against one holder's field therefore does not accept
   * the other.
   */
  @NonNull
  public final FrameLayout slContent;

  @NonNull
  public final TextView tvBenefitLimited;

  @NonNull
  public final TextView tvBenefitLowest;

  @NonNull
  public final TextView tvBenefitNewUser;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * This field is typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vBoder;

  public ItemMemberShipGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMainInfo, @NonNull ImageView ivFire, @NonNull FrameLayout root,
      @NonNull FrameLayout slContent, @NonNull TextView tvBenefitLimited,
      @NonNull TextView tvBenefitLowest, @NonNull TextView tvBenefitNewUser,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountTitle, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSubtitle, @NonNull View vBoder) {
    this.rootView = rootView;
    this.clMainInfo = clMainInfo;
    this.ivFire = ivFire;
    this.root = root;
    this.slContent = slContent;
    this.tvBenefitLimited = tvBenefitLimited;
    this.tvBenefitLowest = tvBenefitLowest;
    this.tvBenefitNewUser = tvBenefitNewUser;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.vBoder = vBoder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShipGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShipGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attaching is never left to the
    // inflater. When attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_ship_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShipGuide1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, a layout missing both
      // clMainInfo and tvName reports clMainInfo, because it is checked first.
      id = R.id.clMainInfo;
      ConstraintLayout clMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMainInfo == null) {
        break missingId;
      }

      id = R.id.ivFire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      // This cast runs only after clMainInfo and ivFire are found. If either is missing, that view
      // is reported, not a root that is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.slContent;
      // If the view with this id is not a FrameLayout, the assignment throws ClassCastException.
      FrameLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tvBenefitLimited;
      TextView tvBenefitLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitLimited == null) {
        break missingId;
      }

      id = R.id.tvBenefitLowest;
      TextView tvBenefitLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitLowest == null) {
        break missingId;
      }

      id = R.id.tvBenefitNewUser;
      TextView tvBenefitNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitNewUser == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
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

      // The root goes in twice, as rootView and as root, so both fields point at one FrameLayout.
      return new ItemMemberShipGuide1Binding((FrameLayout) rootView, clMainInfo, ivFire, root,
          slContent, tvBenefitLimited, tvBenefitLowest, tvBenefitNewUser, tvDiscountPrice,
          tvDiscountTitle, tvName, tvPrice, tvSubtitle, vBoder);
    }
    // The message carries the full resource name of the first absent view. For example, if every
    // view is present except vBoder, the message ends in "id/vBoder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
