/*
 * Binds the seven child views of the account-cancellation layout to typed final fields, so screen
 * code can use them directly. The inflate overloads inflate that layout and pass its root to bind.
 * bind finds each child by id, in field order, and either builds the object or throws, naming the
 * first id it could not find. The cl prefix does not fix a type: clAgreement is a LinearLayout and
 * clPolicyCard is a ConstraintLayout. The view behind each id must match its field's declared
 * type, or the assignment in bind fails with a cast error.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityAccountCancellationBinding implements ViewBinding {

  /**
   * Layout root given to bind and returned unchanged by getRoot; every other field is a descendant
   * of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clAgreement;

  @NonNull
  public final ConstraintLayout clPolicyCard;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvContinueLogout;

  @NonNull
  public final TextView tvPolicyTitle;

  @NonNull
  public final TextView tvProtocol;

  public ActivityAccountCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clAgreement, @NonNull ConstraintLayout clPolicyCard,
      @NonNull ImageView ivAgree, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvContinueLogout, @NonNull TextView tvPolicyTitle,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.clAgreement = clAgreement;
    this.clPolicyCard = clPolicyCard;
    this.ivAgree = ivAgree;
    this.topNavBar = topNavBar;
    this.tvContinueLogout = tvContinueLogout;
    this.tvPolicyTitle = tvPolicyTitle;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false on purpose, because inflating with true would return the
    // parent instead of the layout root, and the cast in bind needs the root.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    // A true flag with a null parent fails here, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {

    int id;
    // Any missing view breaks out of this block with id still set to that view's id; falling off
    // the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.clAgreement;
      LinearLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.clPolicyCard;
      ConstraintLayout clPolicyCard = ViewBindings.findChildViewById(rootView, id);
      if (clPolicyCard == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvContinueLogout;
      TextView tvContinueLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLogout == null) {
        break missingId;
      }

      id = R.id.tvPolicyTitle;
      TextView tvPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTitle == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root passed in must be a ConstraintLayout
      // for the cast to pass.
      return new ActivityAccountCancellationBinding((ConstraintLayout) rootView, clAgreement,
          clPolicyCard, ivAgree, topNavBar, tvContinueLogout, tvPolicyTitle, tvProtocol);
    }
    // Worked case: if clAgreement, clPolicyCard and ivAgree resolve but topNavBar does not, id
    // holds R.id.topNavBar, its resource name goes into the message, and the three remaining views
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
