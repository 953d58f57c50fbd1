/*
 * Binds the membership update dialog layout to typed fields: its agreement row and checkbox, four
 * images, privacy text, two price texts, a TimeDisplayView timer and its tips text. Both inflate
 * overloads end in bind, which resolves eleven child views by id in a fixed order and fails on the
 * first one missing. The root view is exposed twice, as rootView and as rootLayout, and both
 * fields hold the same object. Callers with an already inflated root can call bind directly; the
 * constructor only stores what it is given.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TimeDisplayView;

public final class DialogMembershipUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementRow;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView privacyTv;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same
   * ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePre;

  /**
   * A TimeDisplayView rather than a plain TextView; the element with id tvTimer must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimeDisplayView tvTimer;

  @NonNull
  public final TextView tvTimerTips;

  public DialogMembershipUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementRow, @NonNull CheckBox checkBox, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivGet, @NonNull ImageView ivTitle,
      @NonNull TextView privacyTv, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvPrice,
      @NonNull TextView tvPricePre, @NonNull TimeDisplayView tvTimer,
      @NonNull TextView tvTimerTips) {
    this.rootView = rootView;
    this.agreementRow = agreementRow;
    this.checkBox = checkBox;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGet = ivGet;
    this.ivTitle = ivTitle;
    this.privacyTv = privacyTv;
    this.rootLayout = rootLayout;
    this.tvPrice = tvPrice;
    this.tvPricePre = tvPricePre;
    this.tvTimer = tvTimer;
    this.tvTimerTips = tvTimerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMembershipUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is never attached and has no parent to build layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMembershipUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand below; this path needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_membership_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMembershipUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so a break from any step leaves it holding the id of the
    // first absent view, which the code after the block reports.
    missingId: {
      id = R.id.agreementRow;
      LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGet;
      ImageView ivGet = ViewBindings.findChildViewById(rootView, id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.privacyTv; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast instead of breaking.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePre;
      TextView tvPricePre = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TimeDisplayView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerTips;
      TextView tvTimerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTips == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and rootLayout receive the same
      // instance.
      return new DialogMembershipUpdateBinding((ConstraintLayout) rootView, agreementRow, checkBox,
          ivBg, ivClose, ivGet, ivTitle, privacyTv, rootLayout, tvPrice, tvPricePre, tvTimer,
          tvTimerTips);
    }
    // Runs only after a break; the resource name gives the readable package:type/entry form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
