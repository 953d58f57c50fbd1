/*
 * Binds the dialog_get_dopamine layout, whose root is a FrameLayout, to typed fields for its
 * title, list, close icon, button and content container. inflate creates the view tree and bind
 * fills the fields, throwing on the first required child it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

/** A collection of references to every [@link android.view.View] of an XML layout. */
public final class DialogGetDopamineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, so both fields refer to
   * one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public DialogGetDopamineBinding(@NonNull FrameLayout rootView, @NonNull TextView btnKnow,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetDopamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root, not the parent, is what gets bound; parent only
   * supplies layout params unless attachToParent adds the root afterwards.
   */
  @NonNull
  public static DialogGetDopamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_dopamine, parent, false);
    // attachToParent true needs a non-null parent, because the root is added with parent.addView
    // after an inflate that never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnKnow, contentLayout, ivClose, rvList and tvTitle in that order and stops at the
   * first one missing; if ivClose is absent, rvList and tvTitle are never searched and the
   * exception names ivClose.
   */
  @NonNull
  public static DialogGetDopamineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKnow;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup and no id update here, so the root can never be reported as missing; a root that
      // is not a FrameLayout fails this cast with ClassCastException after the first three lookups
      // succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGetDopamineBinding((FrameLayout) rootView, btnKnow, contentLayout, ivClose,
          rootLayout, rvList, tvTitle);
    }
    // Only reachable through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
