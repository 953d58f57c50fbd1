/*
 * Binds the buy-goods dialog layout, whose root is a FrameLayout, exposing its image, text and
 * plain views as typed fields. inflate builds R.layout.dialog_buy_goods_layout and passes the root
 * to bind. bind checks eight descendant ids in order and uses the root itself as rootLayout. Any
 * missing id stops the binding with a NullPointerException naming that id.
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

import com.solnevik.bodiihealth.R;

public final class DialogBuyGoodsLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bgView and goodsBgView are typed View, so their lookups fail only on absence, never on class.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final View goodsBgView;

  @NonNull
  public final TextView goodsTitleTv;

  @NonNull
  public final ImageView imageView;

  /**
   * The root view itself, the same object as rootView, since bind assigns it by cast rather than
   * by lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  public DialogBuyGoodsLayoutBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull ImageView coinImage, @NonNull View goodsBgView,
      @NonNull TextView goodsTitleTv, @NonNull ImageView imageView,
      @NonNull FrameLayout rootLayout, @NonNull TextView titleTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.coinImage = coinImage;
    this.goodsBgView = goodsBgView;
    this.goodsTitleTv = goodsTitleTv;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_goods_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the view is added
    // before bind runs, so it stays in the parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyGoodsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.goodsBgView;
      View goodsBgView = ViewBindings.findChildViewById(rootView, id);
      if (goodsBgView == null) {
        break missingId;
      }

      id = R.id.goodsTitleTv;
      TextView goodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitleTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs after six lookups; a root that is not a FrameLayout throws ClassCastException here,
      // before titleTv and typeTv are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Only reached when all eight lookups found a view, so every constructor argument is
      // non-null.
      return new DialogBuyGoodsLayoutBinding((FrameLayout) rootView, bgView, closeIv, coinImage,
          goodsBgView, goodsTitleTv, imageView, rootLayout, titleTv, typeTv);
    }
    // Example: if closeIv is absent, id was last set to R.id.closeIv and the message carries its
    // resource name; coinImage and the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
