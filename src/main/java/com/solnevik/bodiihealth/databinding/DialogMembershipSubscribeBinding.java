/*
 * Binds the membership-subscribe dialog layout, whose root is a FrameLayout holding a nested
 * ConstraintLayout along with LinearLayouts, a CheckBox, image views, text views and plain Views.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * twenty-one children by id in declaration order, then either constructs the binding or throws,
 * naming the first child that is absent. rootLayout is not looked up; bind sets it to the root
 * itself by cast, so rootView and rootLayout hold the same object.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class DialogMembershipSubscribeBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout roots of the other dialog bindings here; getRoot
   * returns this object, and rootLayout holds it too.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout agreementRow;

  /**
   * Typed only as View, as are boxMilkTea and boxWeight, so the binding exposes no widget-specific
   * methods for them and callers needing more must cast.
   */
  @NonNull
  public final View boxMember;

  @NonNull
  public final View boxMilkTea;

  @NonNull
  public final TextView boxTeaStr;

  @NonNull
  public final View boxWeight;

  @NonNull
  public final LinearLayout btnAlipay;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView closeTv;

  /**
   * A nested ConstraintLayout found by id inside the FrameLayout root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view with this id must actually be a HeaderImageView, since bind's typed lookup is cast on
   * assignment and throws ClassCastException for any other class.
   */
  @NonNull
  public final HeaderImageView ivTop;

  @NonNull
  public final TextView loseWeightValueStr;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvBox1Number;

  @NonNull
  public final TextView tvBox2Number;

  @NonNull
  public final TextView tvBox3Number;

  @NonNull
  public final TextView tvEquals1;

  @NonNull
  public final TextView tvEquals2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView twoMonthVipStr;

  /**
   * Stores each argument as given, without checks; only bind ensures the views come from one
   * inflated tree and that rootLayout equals rootView.
   */
  public DialogMembershipSubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout agreementRow, @NonNull View boxMember, @NonNull View boxMilkTea,
      @NonNull TextView boxTeaStr, @NonNull View boxWeight, @NonNull LinearLayout btnAlipay,
      @NonNull LinearLayout btnWechat, @NonNull CheckBox checkBox, @NonNull TextView closeTv,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull HeaderImageView ivTop, @NonNull TextView loseWeightValueStr,
      @NonNull TextView privacyTv, @NonNull FrameLayout rootLayout, @NonNull TextView tvBox1Number,
      @NonNull TextView tvBox2Number, @NonNull TextView tvBox3Number, @NonNull TextView tvEquals1,
      @NonNull TextView tvEquals2, @NonNull TextView tvTitle, @NonNull TextView twoMonthVipStr) {
    this.rootView = rootView;
    this.agreementRow = agreementRow;
    this.boxMember = boxMember;
    this.boxMilkTea = boxMilkTea;
    this.boxTeaStr = boxTeaStr;
    this.boxWeight = boxWeight;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.checkBox = checkBox;
    this.closeTv = closeTv;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.loseWeightValueStr = loseWeightValueStr;
    this.privacyTv = privacyTv;
    this.rootLayout = rootLayout;
    this.tvBox1Number = tvBox1Number;
    this.tvBox2Number = tvBox2Number;
    this.tvBox3Number = tvBox3Number;
    this.tvEquals1 = tvEquals1;
    this.tvEquals2 = tvEquals2;
    this.tvTitle = tvTitle;
    this.twoMonthVipStr = twoMonthVipStr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMembershipSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMembershipSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params derived from it, but does not attach;
    // the attach is a separate step controlled by attachToParent.
    View root = inflater.inflate(R.layout.dialog_membership_subscribe, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; addView keeps the
      // layout params the inflater already set on the root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several ids are missing the exception names the
   * earliest, for example boxMember rather than tvTitle.
   */
  @NonNull
  public static DialogMembershipSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.agreementRow;
      LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.boxMember;
      // Any View subclass satisfies this lookup, so it can fail only when the id is absent, never
      // on type.
      View boxMember = ViewBindings.findChildViewById(rootView, id);
      if (boxMember == null) {
        break missingId;
      }

      id = R.id.boxMilkTea;
      View boxMilkTea = ViewBindings.findChildViewById(rootView, id);
      if (boxMilkTea == null) {
        break missingId;
      }

      id = R.id.boxTeaStr;
      TextView boxTeaStr = ViewBindings.findChildViewById(rootView, id);
      if (boxTeaStr == null) {
        break missingId;
      }

      id = R.id.boxWeight;
      View boxWeight = ViewBindings.findChildViewById(rootView, id);
      if (boxWeight == null) {
        break missingId;
      }

      id = R.id.btnAlipay;
      LinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTop;
      HeaderImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.loseWeightValueStr;
      TextView loseWeightValueStr = ViewBindings.findChildViewById(rootView, id);
      if (loseWeightValueStr == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a FrameLayout throws
      // ClassCastException here, after the first fourteen lookups have passed.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvBox1Number;
      TextView tvBox1Number = ViewBindings.findChildViewById(rootView, id);
      if (tvBox1Number == null) {
        break missingId;
      }

      id = R.id.tvBox2Number;
      TextView tvBox2Number = ViewBindings.findChildViewById(rootView, id);
      if (tvBox2Number == null) {
        break missingId;
      }

      id = R.id.tvBox3Number;
      TextView tvBox3Number = ViewBindings.findChildViewById(rootView, id);
      if (tvBox3Number == null) {
        break missingId;
      }

      id = R.id.tvEquals1;
      TextView tvEquals1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEquals1 == null) {
        break missingId;
      }

      id = R.id.tvEquals2;
      TextView tvEquals2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEquals2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twoMonthVipStr;
      TextView twoMonthVipStr = ViewBindings.findChildViewById(rootView, id);
      if (twoMonthVipStr == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; rootView is cast again to
      // FrameLayout, the same type and object as rootLayout.
      return new DialogMembershipSubscribeBinding((FrameLayout) rootView, agreementRow, boxMember,
          boxMilkTea, boxTeaStr, boxWeight, btnAlipay, btnWechat, checkBox, closeTv, contentLayout,
          ivClose, ivTop, loseWeightValueStr, privacyTv, rootLayout, tvBox1Number, tvBox2Number,
          tvBox3Number, tvEquals1, tvEquals2, tvTitle, twoMonthVipStr);
    }
    // Example: if twoMonthVipStr is the only absent view, all twenty earlier lookups pass, id is
    // R.id.twoMonthVipStr, and the message ends in ':id/twoMonthVipStr'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
