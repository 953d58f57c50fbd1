/*
 * Gives typed access to the views of the layout_login_vertify_code resource, whose root is a
 * FrameLayout rather than a ConstraintLayout. Inflating hands the root to bind, which finds three
 * TextViews and one VerifyEditText from this app's widget package, in the order descTv, getCodeTv,
 * verifyEditText, welcomeTv, and throws at the first absent one.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.VerifyEditText;

public final class LayoutLoginVertifyCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView getCodeTv;

  /**
   * Typed as the app's own VerifyEditText, so its specific methods are available without a cast.
   */
  @NonNull
  public final VerifyEditText verifyEditText;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public static LayoutLoginVertifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginVertifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_login_vertify_code, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginVertifyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      // If descTv and getCodeTv exist but this ID is absent, id holds R.id.verifyEditText and the
      // message names it.
      id = R.id.verifyEditText;
      VerifyEditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditText == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a FrameLayout; that happens only
      // after all four lookups succeed.
      return new LayoutLoginVertifyCodeBinding((FrameLayout) rootView, descTv, getCodeTv,
          verifyEditText, welcomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutLoginVertifyCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView descTv,
      @NonNull TextView getCodeTv, @NonNull VerifyEditText verifyEditText,
      @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.getCodeTv = getCodeTv;
    this.verifyEditText = verifyEditText;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
