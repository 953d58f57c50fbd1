/*
 * Holds typed references to the views of the item_membership_case layout. The layout has two
 * ConstraintLayout containers, each paired with a HeaderImageView and a TextView, plus a separate
 * tvLost text. The inflate overloads inflate the layout and call bind. bind looks up the seven
 * children in a fixed order and returns the holder only when all are found. Otherwise it raises a
 * NullPointerException naming the first missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class ItemMembershipCaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAfter;

  @NonNull
  public final ConstraintLayout clBefore;

  /**
   * Both image fields require HeaderImageView. A plain ImageView under these ids throws
   * ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final HeaderImageView ivAfter;

  @NonNull
  public final HeaderImageView ivBefore;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvLost;

  public ItemMembershipCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAfter, @NonNull ConstraintLayout clBefore,
      @NonNull HeaderImageView ivAfter, @NonNull HeaderImageView ivBefore,
      @NonNull TextView tvAfter, @NonNull TextView tvBefore, @NonNull TextView tvLost) {
    this.rootView = rootView;
    this.clAfter = clAfter;
    this.clBefore = clBefore;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvLost = tvLost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView, not by the inflater, so the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_membership_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipCaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookup order runs containers first, then images, then texts. That order decides which
      // id is named when several views are absent.
      id = R.id.clAfter;
      ConstraintLayout clAfter = ViewBindings.findChildViewById(rootView, id);
      if (clAfter == null) {
        break missingId;
      }

      id = R.id.clBefore;
      ConstraintLayout clBefore = ViewBindings.findChildViewById(rootView, id);
      if (clBefore == null) {
        break missingId;
      }

      id = R.id.ivAfter;
      HeaderImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.ivBefore;
      HeaderImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.tvAfter;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvLost;
      TextView tvLost = ViewBindings.findChildViewById(rootView, id);
      if (tvLost == null) {
        break missingId;
      }

      // The root is cast last, after all seven children are found. A root that is not a
      // ConstraintLayout is only reported once no child is missing.
      return new ItemMembershipCaseBinding((ConstraintLayout) rootView, clAfter, clBefore, ivAfter,
          ivBefore, tvAfter, tvBefore, tvLost);
    }
    // For example, a layout missing tvLost, with every other view present, gives a message ending
    // in "id/tvLost".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
