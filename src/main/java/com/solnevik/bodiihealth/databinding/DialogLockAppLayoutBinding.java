/*
 * Binds the lock-app dialog layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind fetches a button, two text views and a HeaderImageView by id, then
 * either constructs the binding or throws for the first view it cannot find. rootLayout is the
 * root view itself, not a separate child.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class DialogLockAppLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView closeTv;

  /**
   * The view with this id must really be a HeaderImageView; the generic lookup in bind is cast on
   * assignment, so a different class throws ClassCastException there.
   */
  @NonNull
  public final HeaderImageView emojiImg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView worldTv;

  public DialogLockAppLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeBtn,
      @NonNull TextView closeTv, @NonNull HeaderImageView emojiImg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView worldTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeTv = closeTv;
    this.emojiImg = emojiImg;
    this.rootLayout = rootLayout;
    this.worldTv = worldTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain layout params; attaching is done by the addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lock_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported: with both closeTv and worldTv absent,
   * the exception names closeTv.
   */
  @NonNull
  public static DialogLockAppLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      HeaderImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so it needs no null check and is the
      // same object getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.worldTv;
      TextView worldTv = ViewBindings.findChildViewById(rootView, id);
      if (worldTv == null) {
        break missingId;
      }

      return new DialogLockAppLayoutBinding((ConstraintLayout) rootView, closeBtn, closeTv,
          emojiImg, rootLayout, worldTv);
    }
    // Turns the numeric id into its resource name so the message names the view; for example, it
    // ends in ':id/worldTv' when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
