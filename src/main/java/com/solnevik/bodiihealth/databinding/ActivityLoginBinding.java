/*
 * Binds the views of the activity_login layout to public final fields: a navigation bar, logo and
 * decoration images, a card, a frame container and a SimpleHorizontalPager. inflate creates the
 * tree and hands it to bind. bind finds the seven children by id in order and throws a
 * NullPointerException naming the first missing one; only a complete set reaches the constructor.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.SimpleHorizontalPager;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed TopNavigationBar, and bind requires the view under
   * R.id.backBlurView to be of that type.
   */
  @NonNull
  public final TopNavigationBar backBlurView;

  @NonNull
  public final ImageView bottomIp;

  @NonNull
  public final CardView cardLogin;

  @NonNull
  public final ImageView ivBgLogo;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A plain FrameLayout; the binding itself adds nothing to it, so any content placed there at
   * runtime is up to the caller.
   */
  @NonNull
  public final FrameLayout oneKeyLoginContainer;

  /**
   * Typed as the app's SimpleHorizontalPager, so the view under R.id.phoneLoginContainer must be
   * that widget for bind to accept it.
   */
  @NonNull
  public final SimpleHorizontalPager phoneLoginContainer;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigationBar backBlurView, @NonNull ImageView bottomIp,
      @NonNull CardView cardLogin, @NonNull ImageView ivBgLogo, @NonNull ImageView ivLogo,
      @NonNull FrameLayout oneKeyLoginContainer,
      @NonNull SimpleHorizontalPager phoneLoginContainer) {
    this.rootView = rootView;
    this.backBlurView = backBlurView;
    this.bottomIp = bottomIp;
    this.cardLogin = cardLogin;
    this.ivBgLogo = ivBgLogo;
    this.ivLogo = ivLogo;
    this.oneKeyLoginContainer = oneKeyLoginContainer;
    this.phoneLoginContainer = phoneLoginContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters only. Attachment, when requested, is done by
    // addView, so a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backBlurView;
      TopNavigationBar backBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backBlurView == null) {
        break missingId;
      }

      id = R.id.bottomIp;
      ImageView bottomIp = ViewBindings.findChildViewById(rootView, id);
      if (bottomIp == null) {
        break missingId;
      }

      // Ids written with underscores map to camelCase fields: R.id.card_login becomes cardLogin,
      // and iv_bg_logo below becomes ivBgLogo.
      id = R.id.card_login;
      CardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.iv_bg_logo;
      ImageView ivBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginContainer;
      FrameLayout oneKeyLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginContainer == null) {
        break missingId;
      }

      id = R.id.phoneLoginContainer;
      SimpleHorizontalPager phoneLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backBlurView, bottomIp,
          cardLogin, ivBgLogo, ivLogo, oneKeyLoginContainer, phoneLoginContainer);
    }
    // Resolves the failing id to its entry name, so a missing iv_logo, for example, is reported by
    // that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
