/*
 * Binds the dialog_buy_goods_success_layout layout, whose root is a FrameLayout, to typed final
 * fields so callers reach its child views without their own lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves each required child in a fixed order and builds the binding
 * only when all are found; otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class DialogBuyGoodsSuccessLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTv;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for it by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  public DialogBuyGoodsSuccessLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull View bgView, @NonNull View bgView1,
      @NonNull TextView confirmTv, @NonNull ImageView imageView, @NonNull TextView nameTv,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.confirmTv = confirmTv;
    this.imageView = imageView;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyGoodsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGoodsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_buy_goods_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyGoodsSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return with id still set to that view's id; if animView
    // exists but bgView does not, the message names bgView.
    missingId: {
      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is cast instead; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogBuyGoodsSuccessLayoutBinding((FrameLayout) rootView, animView, bgView,
          bgView1, confirmTv, imageView, nameTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
