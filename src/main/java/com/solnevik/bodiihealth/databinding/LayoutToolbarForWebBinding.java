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

/**
 * Holds the views of the layout_toolbar_for_web layout. It is built only when all five child views
 * are present.
 */
public final class LayoutToolbarForWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSure;

  @NonNull
  public final ImageView rightOptionImg;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View fakeStatus;

  public LayoutToolbarForWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarSure,
      @NonNull ImageView rightOptionImg, @NonNull TextView toolbarTitle,
      @NonNull View fakeStatus) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarSure = toolbarSure;
    this.rightOptionImg = rightOptionImg;
    this.toolbarTitle = toolbarTitle;
    this.fakeStatus = fakeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarForWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarForWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is attached below, and only when
    // asked, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.layout_toolbar_for_web, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarForWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the first view that was
      // not found.
      id = R.id.ivToolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView toolbarSure = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSure == null) {
        break missingId;
      }

      id = R.id.right_option_img;
      ImageView rightOptionImg = ViewBindings.findChildViewById(rootView, id);
      if (rightOptionImg == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_fake_status;
      View fakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatus == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root of the web toolbar layout is not a
      // ConstraintLayout.
      return new LayoutToolbarForWebBinding((ConstraintLayout) rootView, toolbarBack, toolbarSure,
          rightOptionImg, toolbarTitle, fakeStatus);
    }
    // Only reached by a break out of the labelled block, so id always holds a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
