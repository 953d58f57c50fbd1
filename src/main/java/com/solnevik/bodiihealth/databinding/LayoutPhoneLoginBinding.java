/*
 * Binds the phone login layout, whose root is a FrameLayout, into a holder for the EditText
 * phoneNumber, a CheckBox, the text views getCodeTv, oneKeyLoginTv, privacyTv and welcomeTv, and
 * the image views qqLoginImg and wechatLoginImg. inflate creates the tree and passes the root to
 * bind. bind searches for all eight child ids in order and throws, naming the first one it did not
 * find. Otherwise the views are handed to the constructor and kept as final fields.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class LayoutPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * It is declared as a CheckBox, so its checked state can be read directly without a cast.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView oneKeyLoginTv;

  /**
   * This EditText is the one editable view in this holder.
   */
  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final ImageView qqLoginImg;

  @NonNull
  public final ImageView wechatLoginImg;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public static LayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, and the parent is used only to give the root its layout params.
    View root = inflater.inflate(R.layout.layout_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkBox, getCodeTv, oneKeyLoginTv, phoneNumber, privacyTv,
    // qqLoginImg, wechatLoginImg, welcomeTv. id always holds the current one, so a missing
    // phoneNumber is reported before any later view is searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginTv;
      TextView oneKeyLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginTv == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.qqLoginImg;
      ImageView qqLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginImg == null) {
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

      // This fails with a ClassCastException if the layout's root is not a FrameLayout, the type
      // that getRoot returns.
      return new LayoutPhoneLoginBinding((FrameLayout) rootView, checkBox, getCodeTv, oneKeyLoginTv,
          phoneNumber, privacyTv, qqLoginImg, wechatLoginImg, welcomeTv);
    }
    // This is reachable only after a break, where id is the id of the view that was not resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView getCodeTv, @NonNull TextView oneKeyLoginTv, @NonNull EditText phoneNumber,
      @NonNull TextView privacyTv, @NonNull ImageView qqLoginImg, @NonNull ImageView wechatLoginImg,
      @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.getCodeTv = getCodeTv;
    this.oneKeyLoginTv = oneKeyLoginTv;
    this.phoneNumber = phoneNumber;
    this.privacyTv = privacyTv;
    this.qqLoginImg = qqLoginImg;
    this.wechatLoginImg = wechatLoginImg;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
