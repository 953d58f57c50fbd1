/*
 * Binds the web toolbar layout. inflate builds R.layout.layout_toolbar_for_web and hands the root
 * to bind, which resolves five required children by ID and stores them with the root in final
 * fields. A missing child stops binding with a NullPointerException naming that child's ID, so
 * bind never returns a partially filled binding.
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

public final class LayoutToolbarForWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarSure;

  @NonNull
  public final ImageView rightOptionImg;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying v_fake_status.
   */
  @NonNull
  public final View vFakeStatus;

  public LayoutToolbarForWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarSure,
      @NonNull ImageView rightOptionImg, @NonNull TextView tvToolbarTitle,
      @NonNull View vFakeStatus) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarSure = ivToolbarSure;
    this.rightOptionImg = rightOptionImg;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vFakeStatus = vFakeStatus;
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
    // attachToRoot is false so that inflate returns the inflated root itself, while the parent
    // still supplies layout parameters; addView performs the attach only when requested.
    View root = inflater.inflate(R.layout.layout_toolbar_for_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarForWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. The first null breaks out to the throw with id still set
    // to that entry, and the remaining IDs are never examined.
    missingId: {
      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView ivToolbarSure = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSure == null) {
        break missingId;
      }

      id = R.id.right_option_img;
      ImageView rightOptionImg = ViewBindings.findChildViewById(rootView, id);
      if (rightOptionImg == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_fake_status;
      View vFakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatus == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-ConstraintLayout root
      // surfaces as a ClassCastException, and only when every child was present.
      return new LayoutToolbarForWebBinding((ConstraintLayout) rootView, ivToolbarBack, ivToolbarSure,
          rightOptionImg, tvToolbarTitle, vFakeStatus);
    }
    // For example, if right_option_img is absent, id equals R.id.right_option_img and the message
    // ends in id/right_option_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
