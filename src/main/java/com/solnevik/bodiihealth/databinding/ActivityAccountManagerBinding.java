/*
 * Wraps the account-manager layout in an object with one typed final field per child view the
 * screen uses, plus the root. Callers either inflate the layout through an inflate overload or
 * hand an existing root to bind; both paths end in bind. bind checks eight ids one after another
 * and constructs the binding only when all eight resolve. The first absent id stops the search and
 * becomes a NullPointerException message. Three of the fields are ConstraintLayouts, so those ids
 * must point at ConstraintLayout views in the layout.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityAccountManagerBinding implements ViewBinding {

  /**
   * The view bind received, cast to ConstraintLayout; getRoot exposes it, so it is what a caller
   * attaches or sets as content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountCancel;

  @NonNull
  public final ConstraintLayout clAccountCancelCard;

  @NonNull
  public final ConstraintLayout clNicknameCard;

  @NonNull
  public final ImageView ivArrowNickname;

  @NonNull
  public final HeaderImageView ivAvatar;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  /**
   * Takes the views as already resolved and does not verify them; use bind to get a binding whose
   * fields are known to come from the layout.
   */
  public ActivityAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountCancel, @NonNull ConstraintLayout clAccountCancelCard,
      @NonNull ConstraintLayout clNicknameCard, @NonNull ImageView ivArrowNickname,
      @NonNull HeaderImageView ivAvatar, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvLogout, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clAccountCancel = clAccountCancel;
    this.clAccountCancelCard = clAccountCancelCard;
    this.clNicknameCard = clNicknameCard;
    this.ivArrowNickname = ivArrowNickname;
    this.ivAvatar = ivAvatar;
    this.topNavBar = topNavBar;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned root is the layout's own root view and not
    // the parent; that root is what bind requires.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    // Attaching happens after inflation through addView on parent, which must therefore be
    // non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {

    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id
    // identifies exactly the view that was not found.
    missingId: {
      id = R.id.clAccountCancel;
      ConstraintLayout clAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (clAccountCancel == null) {
        break missingId;
      }

      id = R.id.clAccountCancelCard;
      ConstraintLayout clAccountCancelCard = ViewBindings.findChildViewById(rootView, id);
      if (clAccountCancelCard == null) {
        break missingId;
      }

      id = R.id.clNicknameCard;
      ConstraintLayout clNicknameCard = ViewBindings.findChildViewById(rootView, id);
      if (clNicknameCard == null) {
        break missingId;
      }

      id = R.id.ivArrowNickname;
      ImageView ivArrowNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowNickname == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      HeaderImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Only reached when none of the eight lookups broke out; a root that is not a
      // ConstraintLayout fails on the cast.
      return new ActivityAccountManagerBinding((ConstraintLayout) rootView, clAccountCancel,
          clAccountCancelCard, clNicknameCard, ivArrowNickname, ivAvatar, topNavBar, tvLogout,
          tvNickname);
    }
    // getResourceName yields the full resource name for the id. For example, if clAccountCancel
    // and clAccountCancelCard resolve but clNicknameCard does not, the message names
    // clNicknameCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
