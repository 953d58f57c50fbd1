/*
 * Holds typed references to the views of the activity_mine layout, so callers can reach them
 * without repeated id lookups. A screen either calls one of the inflate methods, which inflate the
 * layout and hand its root to bind, or calls bind directly on a tree that is already inflated.
 * bind looks up each required child by id in a fixed order and, only when all of them are found,
 * passes them to the constructor, which stores them in public final fields. The first missing id
 * stops the search and raises a NullPointerException that names it. After construction the
 * instance keeps no other state and does no further work.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every field is assigned once in
 * the constructor and never changes, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityMineBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot. bind gets it by casting the view passed to
   * it, not by an id lookup, so it is always the exact view given to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnEditUserinfo;

  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clBackgroundMusic;

  @NonNull
  public final ConstraintLayout clContactUs;

  @NonNull
  public final ConstraintLayout clRateApp;

  @NonNull
  public final ConstraintLayout clShareCalories;

  @NonNull
  public final ConstraintLayout clSoundEffect;

  @NonNull
  public final ConstraintLayout clUpdateBodyState;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ConstraintLayout clVipCard;

  @NonNull
  public final ConstraintLayout clWeightUnit;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivArrowShareCalories;

  /**
   * Typed as HeaderImageView rather than ImageView. The assignment in bind casts to this type, so
   * the layout element with this id must be that class or a subclass of it.
   */
  @NonNull
  public final HeaderImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarCrown;

  @NonNull
  public final ImageView ivBackgroundMusic;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivRateApp;

  @NonNull
  public final ImageView ivShareCalories;

  @NonNull
  public final ImageView ivSoundEffect;

  @NonNull
  public final ImageView ivSwitchBackgroundMusic;

  @NonNull
  public final ImageView ivSwitchSoundEffect;

  @NonNull
  public final ImageView ivSwitchWeightUnit;

  @NonNull
  public final ImageView ivUpdateBodyState;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final ImageView ivWeightUnit;

  @NonNull
  public final LinearLayout llNickname;

  /**
   * Declared as ConstraintLayout despite the ll prefix, so the view under this id must be a
   * ConstraintLayout or a subclass. Any other type makes bind fail with a ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final LinearLayout llVipInfo;

  /**
   * Holds the same object as rootLayout, because bind passes rootLayout for this parameter. Code
   * that needs the layout root can use this field, rootLayout or getRoot with the same result.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBackgroundMusic;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvShareCalories;

  @NonNull
  public final TextView tvSoundEffect;

  @NonNull
  public final TextView tvUpdateBodyState;

  @NonNull
  public final TextView tvUpgradeBtn;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipSlogan;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Only stores the references it receives and does no lookups of its own. The NonNull annotations
   * are not checked at run time. bind is the caller here and passes its arguments in exactly this
   * order. Many parameters share a type, so swapping two neighbours such as tvRateApp and
   * tvShareCalories would still compile and would silently bind the wrong view.
   */
  public ActivityMineBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgView,
      @NonNull ImageView btnEditUserinfo, @NonNull ConstraintLayout clAboutUs,
      @NonNull ConstraintLayout clBackgroundMusic, @NonNull ConstraintLayout clContactUs,
      @NonNull ConstraintLayout clRateApp, @NonNull ConstraintLayout clShareCalories,
      @NonNull ConstraintLayout clSoundEffect, @NonNull ConstraintLayout clUpdateBodyState,
      @NonNull ConstraintLayout clUserId, @NonNull ConstraintLayout clVipCard,
      @NonNull ConstraintLayout clWeightUnit, @NonNull ImageView ivAboutUs,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3,
      @NonNull ImageView ivArrow4, @NonNull ImageView ivArrowShareCalories,
      @NonNull HeaderImageView ivAvatar, @NonNull ImageView ivAvatarCrown,
      @NonNull ImageView ivBackgroundMusic, @NonNull ImageView ivContactUs,
      @NonNull ImageView ivRateApp, @NonNull ImageView ivShareCalories,
      @NonNull ImageView ivSoundEffect, @NonNull ImageView ivSwitchBackgroundMusic,
      @NonNull ImageView ivSwitchSoundEffect, @NonNull ImageView ivSwitchWeightUnit,
      @NonNull ImageView ivUpdateBodyState, @NonNull ImageView ivVipCrown,
      @NonNull ImageView ivWeightUnit, @NonNull LinearLayout llNickname,
      @NonNull ConstraintLayout llUserInfo, @NonNull LinearLayout llVipInfo,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView tvAboutUs,
      @NonNull TextView tvBackgroundMusic, @NonNull TextView tvContactUs,
      @NonNull TextView tvNickname, @NonNull TextView tvRateApp,
      @NonNull TextView tvShareCalories, @NonNull TextView tvSoundEffect,
      @NonNull TextView tvUpdateBodyState, @NonNull TextView tvUpgradeBtn,
      @NonNull TextView tvUpgradeVip, @NonNull TextView tvUserId, @NonNull TextView tvVipSlogan,
      @NonNull TextView tvWeightUnit) {
    // Each field is final, so these plain assignments are the only place any of them is ever set.
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.btnEditUserinfo = btnEditUserinfo;
    this.clAboutUs = clAboutUs;
    this.clBackgroundMusic = clBackgroundMusic;
    this.clContactUs = clContactUs;
    this.clRateApp = clRateApp;
    this.clShareCalories = clShareCalories;
    this.clSoundEffect = clSoundEffect;
    this.clUpdateBodyState = clUpdateBodyState;
    this.clUserId = clUserId;
    this.clVipCard = clVipCard;
    this.clWeightUnit = clWeightUnit;
    this.ivAboutUs = ivAboutUs;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrowShareCalories = ivArrowShareCalories;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCrown = ivAvatarCrown;
    this.ivBackgroundMusic = ivBackgroundMusic;
    this.ivContactUs = ivContactUs;
    this.ivRateApp = ivRateApp;
    this.ivShareCalories = ivShareCalories;
    this.ivSoundEffect = ivSoundEffect;
    this.ivSwitchBackgroundMusic = ivSwitchBackgroundMusic;
    this.ivSwitchSoundEffect = ivSwitchSoundEffect;
    this.ivSwitchWeightUnit = ivSwitchWeightUnit;
    this.ivUpdateBodyState = ivUpdateBodyState;
    this.ivVipCrown = ivVipCrown;
    this.ivWeightUnit = ivWeightUnit;
    this.llNickname = llNickname;
    this.llUserInfo = llUserInfo;
    this.llVipInfo = llVipInfo;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topNavBar = topNavBar;
    this.tvAboutUs = tvAboutUs;
    this.tvBackgroundMusic = tvBackgroundMusic;
    this.tvContactUs = tvContactUs;
    this.tvNickname = tvNickname;
    this.tvRateApp = tvRateApp;
    this.tvShareCalories = tvShareCalories;
    this.tvSoundEffect = tvSoundEffect;
    this.tvUpdateBodyState = tvUpdateBodyState;
    this.tvUpgradeBtn = tvUpgradeBtn;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvUserId = tvUserId;
    this.tvVipSlogan = tvVipSlogan;
    this.tvWeightUnit = tvWeightUnit;
  }

  /**
   * The return type narrows View to ConstraintLayout, which an override may do. This is the view
   * to place on screen. The one-argument inflate returns a binding whose root has no parent yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_* attributes have no
   * parent to build LayoutParams from. The caller is left to place the root, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * When attachToParent is false, parent may be null or non-null; a non-null parent only supplies
   * LayoutParams.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent,
    // and bind needs that root. A non-null parent still supplies LayoutParams for it. The
    // attaching is then done by hand below, which gives the same final tree as passing true.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      // addView without an index appends the root as the parent's last child.
      parent.addView(root);
    }
    // bind can still throw here. When attachToParent is true, the root has already been added to
    // parent by that point.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, but rootView must be the ConstraintLayout root of
   * activity_mine. A binding is returned only when every required id resolves; there is never a
   * partial result.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error code after the block. The only other way out is the return at its end, so reaching the
    // code after the block always means id holds the id of a missing view.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the descendants of rootView. Its generic return type makes this
      // assignment cast to ImageView, so a view with this id but an unrelated type throws
      // ClassCastException instead of being reported as missing.
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnEditUserinfo;
      ImageView btnEditUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUserinfo == null) {
        break missingId;
      }

      id = R.id.clAboutUs;
      ConstraintLayout clAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.clBackgroundMusic;
      ConstraintLayout clBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (clBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.clContactUs;
      ConstraintLayout clContactUs = ViewBindings.findChildViewById(rootView, id);
      if (clContactUs == null) {
        break missingId;
      }

      id = R.id.clRateApp;
      ConstraintLayout clRateApp = ViewBindings.findChildViewById(rootView, id);
      if (clRateApp == null) {
        break missingId;
      }

      id = R.id.clShareCalories;
      ConstraintLayout clShareCalories = ViewBindings.findChildViewById(rootView, id);
      if (clShareCalories == null) {
        break missingId;
      }

      id = R.id.clSoundEffect;
      ConstraintLayout clSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (clSoundEffect == null) {
        break missingId;
      }

      id = R.id.clUpdateBodyState;
      ConstraintLayout clUpdateBodyState = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateBodyState == null) {
        break missingId;
      }

      id = R.id.clUserId;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.clVipCard;
      ConstraintLayout clVipCard = ViewBindings.findChildViewById(rootView, id);
      if (clVipCard == null) {
        break missingId;
      }

      id = R.id.clWeightUnit;
      ConstraintLayout clWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (clWeightUnit == null) {
        break missingId;
      }

      id = R.id.ivAboutUs;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivArrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.ivArrowShareCalories;
      ImageView ivArrowShareCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowShareCalories == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      HeaderImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarCrown;
      ImageView ivAvatarCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCrown == null) {
        break missingId;
      }

      id = R.id.ivBackgroundMusic;
      ImageView ivBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.ivRateApp;
      ImageView ivRateApp = ViewBindings.findChildViewById(rootView, id);
      if (ivRateApp == null) {
        break missingId;
      }

      id = R.id.ivShareCalories;
      ImageView ivShareCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCalories == null) {
        break missingId;
      }

      id = R.id.ivSoundEffect;
      ImageView ivSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundEffect == null) {
        break missingId;
      }

      id = R.id.ivSwitchBackgroundMusic;
      ImageView ivSwitchBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.ivSwitchSoundEffect;
      ImageView ivSwitchSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSoundEffect == null) {
        break missingId;
      }

      id = R.id.ivSwitchWeightUnit;
      ImageView ivSwitchWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchWeightUnit == null) {
        break missingId;
      }

      id = R.id.ivUpdateBodyState;
      ImageView ivUpdateBodyState = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateBodyState == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      ImageView ivVipCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.ivWeightUnit;
      ImageView ivWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightUnit == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      ConstraintLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.llVipInfo;
      LinearLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      // The root is taken from rootView by a cast, not by a lookup, at the point matching the
      // rootView parameter's place between llVipInfo and scrollView. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after the lookups above have
      // succeeded, so a missing view earlier in the order is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      // The remaining lookups run only when the root cast above has succeeded; a wrong root type
      // never reaches them.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvBackgroundMusic;
      TextView tvBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvShareCalories;
      TextView tvShareCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCalories == null) {
        break missingId;
      }

      id = R.id.tvSoundEffect;
      TextView tvSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundEffect == null) {
        break missingId;
      }

      id = R.id.tvUpdateBodyState;
      TextView tvUpdateBodyState = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBodyState == null) {
        break missingId;
      }

      id = R.id.tvUpgradeBtn;
      TextView tvUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.tvUpgradeVip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVipSlogan;
      TextView tvVipSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSlogan == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      // This is the last required lookup. Reaching the return below means every check passed.
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Each local goes to the parameter of the same name, except rootLayout, which fills both the
      // first slot and the rootView slot after llVipInfo. That double use is why the two fields
      // always hold one object.
      return new ActivityMineBinding(rootLayout, bgView, btnEditUserinfo, clAboutUs,
          clBackgroundMusic, clContactUs, clRateApp, clShareCalories, clSoundEffect,
          clUpdateBodyState, clUserId, clVipCard, clWeightUnit, ivAboutUs, ivArrow1, ivArrow2,
          ivArrow3, ivArrow4, ivArrowShareCalories, ivAvatar, ivAvatarCrown, ivBackgroundMusic,
          ivContactUs, ivRateApp, ivShareCalories, ivSoundEffect, ivSwitchBackgroundMusic,
          ivSwitchSoundEffect, ivSwitchWeightUnit, ivUpdateBodyState, ivVipCrown, ivWeightUnit,
          llNickname, llUserInfo, llVipInfo, rootLayout, scrollView, topNavBar, tvAboutUs,
          tvBackgroundMusic, tvContactUs, tvNickname, tvRateApp, tvShareCalories, tvSoundEffect,
          tvUpdateBodyState, tvUpgradeBtn, tvUpgradeVip, tvUserId, tvVipSlogan, tvWeightUnit);
    }
    // getResourceName gives the full package:type/entry name, for example
    // "com.solnevik.bodiihealth:id/tvNickname", so the error names the layout id and not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the search stops at that break. For example,
    // with both tvRateApp and tvUserId missing, the message names tvRateApp, and tvUserId only
    // shows up once tvRateApp resolves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
