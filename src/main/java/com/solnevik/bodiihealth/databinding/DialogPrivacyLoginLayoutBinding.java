/*
 * Binds the privacy login dialog layout to typed fields: a FrameLayout root holding a title, a
 * content container and text, and agree and not-agree texts. The inflate overloads create the tree
 * and pass it to bind, which looks up five children by id and throws on the first one absent. As
 * in the membership update binding, rootView and rootLayout both refer to the root rather than to
 * a separate child.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class DialogPrivacyLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView notAgreeTv;

  /**
   * Same object as rootView, since bind fills it by casting the root instead of finding a child by
   * id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  public DialogPrivacyLoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreeTv, @NonNull LinearLayout contentLayout, @NonNull TextView contentTv,
      @NonNull TextView notAgreeTv, @NonNull FrameLayout rootLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.notAgreeTv = notAgreeTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.dialog_privacy_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLoginLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id first; a null result breaks out with that id still set, so only
    // the first missing view is named.
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.notAgreeTv;
      TextView notAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeTv == null) {
        break missingId;
      }

      // The cast comes before the titleTv lookup, so a root that is not a FrameLayout throws
      // ClassCastException before titleTv is ever checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogPrivacyLoginLayoutBinding((FrameLayout) rootView, agreeTv, contentLayout,
          contentTv, notAgreeTv, rootLayout, titleTv);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
