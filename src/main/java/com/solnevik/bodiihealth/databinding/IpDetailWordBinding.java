/*
 * Binds the ip_detail_word layout, whose views are inflated straight into a parent supplied by the
 * caller instead of under a root of their own. inflate adds them to parent and then binds against
 * parent, so getRoot returns that parent and the three child fields point into it.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class IpDetailWordBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleTV;

  public IpDetailWordBinding(@NonNull View rootView, @NonNull TextView descTv,
      @NonNull ImageView titleImg, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.titleImg = titleImg;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IpDetailWordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here, with the message parent, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, which is why bind is given
    // parent instead of a returned root.
    inflater.inflate(R.layout.ip_detail_word, parent);
    return bind(parent);
  }

  @NonNull
  public static IpDetailWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new IpDetailWordBinding(rootView, descTv, titleImg, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
