/*
 * Wraps the toolbar layout so callers reach its root and twelve child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree from
 * R.layout.layout_toolbar and hand its root to bind. bind looks up each required child by ID in a
 * fixed order. It either returns a fully populated binding or throws a NullPointerException naming
 * the first ID it could not find. The instance keeps only these references, so it refers to
 * exactly the tree it was bound to.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind casts the root view itself
   * into this field rather than looking it up as a child.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView ivSecondToolbarSure;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarSure;

  @NonNull
  public final ImageView ivToolbarThird;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView rightOptionTv;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ImageView tvToolbarTitleImage;

  @NonNull
  public final View vPoint;

  @NonNull
  public final ImageView vipFlagToolBar;

  /**
   * Only stores references and performs no lookup or check, so it accepts whatever views are
   * passed in; bind is the path that guarantees they come from one tree.
   */
  public LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView ivSecondToolbarSure,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarSure,
      @NonNull ImageView ivToolbarThird, @NonNull ImageView questionImage,
      @NonNull TextView rightOptionTv, @NonNull ImageView titleBg, @NonNull Space topStateBarHeight,
      @NonNull TextView tvToolbarTitle, @NonNull ImageView tvToolbarTitleImage, @NonNull View vPoint,
      @NonNull ImageView vipFlagToolBar) {
    this.rootView = rootView;
    this.background = background;
    this.ivSecondToolbarSure = ivSecondToolbarSure;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarSure = ivToolbarSure;
    this.ivToolbarThird = ivToolbarThird;
    this.questionImage = questionImage;
    this.rightOptionTv = rightOptionTv;
    this.titleBg = titleBg;
    this.topStateBarHeight = topStateBarHeight;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvToolbarTitleImage = tvToolbarTitleImage;
    this.vPoint = vPoint;
    this.vipFlagToolBar = vipFlagToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have nothing to resolve against, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. attachToRoot
    // is false so that inflate returns the new root rather than the parent; attaching is then done
    // by addView below, and bind receives the inflated root.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing when the message is built.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Lookups run
    // in the listed order, so only the first missing ID is reported and later ones are not
    // checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.ivSecondToolbarSure;
      // findChildViewById searches below the root for this ID and returns null when nothing
      // matches, which sends control to the error path.
      ImageView ivSecondToolbarSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondToolbarSure == null) {
        break missingId;
      }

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

      id = R.id.ivToolbarThird;
      ImageView ivToolbarThird = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarThird == null) {
        break missingId;
      }

      id = R.id.questionImage;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.right_option_tv;
      TextView rightOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOptionTv == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitleImage;
      ImageView tvToolbarTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitleImage == null) {
        break missingId;
      }

      id = R.id.v_point;
      // vPoint is typed as plain View, so any widget with this ID is accepted here. The other
      // lookups assign to narrower types and would throw a ClassCastException on a type mismatch.
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vipFlagToolBar;
      ImageView vipFlagToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagToolBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, background, ivSecondToolbarSure,
          ivToolbarBack, ivToolbarSure, ivToolbarThird, questionImage, rightOptionTv, titleBg,
          topStateBarHeight, tvToolbarTitle, tvToolbarTitleImage, vPoint, vipFlagToolBar);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if titleBg is absent, id still equals R.id.titleBg and the message ends in id/titleBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
