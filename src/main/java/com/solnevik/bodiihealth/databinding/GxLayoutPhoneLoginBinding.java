/*
 * Holds typed references to the views of the gx_layout_phone_login layout so callers can reach
 * them without their own id lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind resolves all nine child views and hands them, with the root, to the
 * constructor; it can also be called alone on a tree that already exists. Each field is final, so
 * one instance stays tied to the tree it was built from, and a tree lacking any required id fails
 * in bind instead of leaving a field null.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class GxLayoutPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView otherPhoneLoginTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final ImageView qqLoginImg;

  @NonNull
  public final TextView sloganTv;

  @NonNull
  public final ImageView wechatLoginImg;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Stores the references exactly as given, with no null check of its own; bind passes only
   * non-null views, so code calling this constructor directly must keep that rule itself.
   */
  public GxLayoutPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView loginTv, @NonNull TextView otherPhoneLoginTv, @NonNull TextView phoneNumberTv,
      @NonNull TextView privacyTextview, @NonNull ImageView qqLoginImg, @NonNull TextView sloganTv,
      @NonNull ImageView wechatLoginImg, @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.loginTv = loginTv;
    this.otherPhoneLoginTv = otherPhoneLoginTv;
    this.phoneNumberTv = phoneNumberTv;
    this.privacyTextview = privacyTextview;
    this.qqLoginImg = qqLoginImg;
    this.sloganTv = sloganTv;
    this.wechatLoginImg = wechatLoginImg;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GxLayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GxLayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the
    // layout's own root. Attaching happens solely through the addView below, which means passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.gx_layout_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GxLayoutPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this labelled block
    // leaves id holding the first id that was not found. For example, if checkBox and loginTv
    // resolve but otherPhoneLoginTv does not, the later six are never searched and the message
    // names otherPhoneLoginTv.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.otherPhoneLoginTv;
      TextView otherPhoneLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneLoginTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview == null) {
        break missingId;
      }

      id = R.id.qqLoginImg;
      ImageView qqLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginImg == null) {
        break missingId;
      }

      id = R.id.sloganTv;
      TextView sloganTv = ViewBindings.findChildViewById(rootView, id);
      if (sloganTv == null) {
        break missingId;
      }

      id = R.id.wechatLoginImg;
      ImageView wechatLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginImg == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new GxLayoutPhoneLoginBinding((ConstraintLayout) rootView, checkBox, loginTv,
          otherPhoneLoginTv, phoneNumberTv, privacyTextview, qqLoginImg, sloganTv, wechatLoginImg,
          welcomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
