/*
 * Holds typed references to the views of the bottom tab bar layout: a blur background, a status
 * TextView, and five tab groups (ai, diet, fasting, lock, stat), each made of a LinearLayout
 * container with an ImageView icon and a TextView label. The static inflate methods build the view
 * tree from R.layout.view_bottom_tab_bar and pass it to bind. bind looks up every child by id once
 * and hands them all to the constructor, so callers get either a fully populated binding or an
 * exception. The fields are final, so one binding stays tied to one inflated view tree.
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
import com.solnevik.bodiihealth.widget.BlurView;

public final class ViewBottomTabBarBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurBg;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivDiet;

  @NonNull
  public final ImageView ivFasting;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivStat;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout tabAi;

  @NonNull
  public final LinearLayout tabDiet;

  @NonNull
  public final LinearLayout tabFasting;

  @NonNull
  public final LinearLayout tabLock;

  @NonNull
  public final LinearLayout tabStat;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvDiet;

  @NonNull
  public final TextView tvFasting;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvStat;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found, so a direct caller takes over that duty.
   */
  public ViewBottomTabBarBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurBg,
      @NonNull ImageView ivAi, @NonNull ImageView ivDiet, @NonNull ImageView ivFasting,
      @NonNull ImageView ivLock, @NonNull ImageView ivStat, @NonNull TextView statusTv,
      @NonNull LinearLayout tabAi, @NonNull LinearLayout tabDiet, @NonNull LinearLayout tabFasting,
      @NonNull LinearLayout tabLock, @NonNull LinearLayout tabStat, @NonNull TextView tvAi,
      @NonNull TextView tvDiet, @NonNull TextView tvFasting, @NonNull TextView tvLock,
      @NonNull TextView tvStat) {
    this.rootView = rootView;
    this.blurBg = blurBg;
    this.ivAi = ivAi;
    this.ivDiet = ivDiet;
    this.ivFasting = ivFasting;
    this.ivLock = ivLock;
    this.ivStat = ivStat;
    this.statusTv = statusTv;
    this.tabAi = tabAi;
    this.tabDiet = tabDiet;
    this.tabFasting = tabFasting;
    this.tabLock = tabLock;
    this.tabStat = tabStat;
    this.tvAi = tvAi;
    this.tvDiet = tvDiet;
    this.tvFasting = tvFasting;
    this.tvLock = tvLock;
    this.tvStat = tvStat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout params; attachment, when requested, is done by the explicit addView
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTabBarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup runs in a fixed order, and the first null result breaks out of the block; for
    // example, if iv_diet is missing, id equals R.id.iv_diet at the break, the remaining views are
    // never searched, and the exception names that id.
    missingId: {
      id = R.id.blur_bg;
      BlurView blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.iv_ai;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_diet;
      ImageView ivDiet = ViewBindings.findChildViewById(rootView, id);
      if (ivDiet == null) {
        break missingId;
      }

      id = R.id.iv_fasting;
      ImageView ivFasting = ViewBindings.findChildViewById(rootView, id);
      if (ivFasting == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_stat;
      ImageView ivStat = ViewBindings.findChildViewById(rootView, id);
      if (ivStat == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tab_ai;
      LinearLayout tabAi = ViewBindings.findChildViewById(rootView, id);
      if (tabAi == null) {
        break missingId;
      }

      id = R.id.tab_diet;
      LinearLayout tabDiet = ViewBindings.findChildViewById(rootView, id);
      if (tabDiet == null) {
        break missingId;
      }

      id = R.id.tab_fasting;
      LinearLayout tabFasting = ViewBindings.findChildViewById(rootView, id);
      if (tabFasting == null) {
        break missingId;
      }

      id = R.id.tab_lock;
      LinearLayout tabLock = ViewBindings.findChildViewById(rootView, id);
      if (tabLock == null) {
        break missingId;
      }

      id = R.id.tab_stat;
      LinearLayout tabStat = ViewBindings.findChildViewById(rootView, id);
      if (tabStat == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_diet;
      TextView tvDiet = ViewBindings.findChildViewById(rootView, id);
      if (tvDiet == null) {
        break missingId;
      }

      id = R.id.tv_fasting;
      TextView tvFasting = ViewBindings.findChildViewById(rootView, id);
      if (tvFasting == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeed; the cast of rootView to
      // ConstraintLayout happens only here, after the children are found.
      return new ViewBottomTabBarBinding((ConstraintLayout) rootView, blurBg, ivAi, ivDiet,
          ivFasting, ivLock, ivStat, statusTv, tabAi, tabDiet, tabFasting, tabLock, tabStat, tvAi,
          tvDiet, tvFasting, tvLock, tvStat);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the missing view; the failure is thrown as NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
