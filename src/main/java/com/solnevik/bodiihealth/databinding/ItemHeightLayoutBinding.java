/*
 * Wraps the item_height_layout layout, holding the root ConstraintLayout and six children: a plain
 * View, an ImageView, three TextViews and a BooheeRuler. inflate creates the tree and passes it to
 * bind. bind finds each child by id and builds the binding only when all six exist; otherwise it
 * throws, naming the first one missing.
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

import yanzhikai.ruler.BooheeRuler;

public final class ItemHeightLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView edtImg;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView heightUnitTv;

  @NonNull
  public final TextView heightValueTv;

  @NonNull
  public final BooheeRuler ruler;

  /**
   * Stores the references without checks; bind verifies each one is non-null first.
   */
  public ItemHeightLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView edtImg, @NonNull TextView heightTv, @NonNull TextView heightUnitTv,
      @NonNull TextView heightValueTv, @NonNull BooheeRuler ruler) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.edtImg = edtImg;
    this.heightTv = heightTv;
    this.heightUnitTv = heightUnitTv;
    this.heightValueTv = heightValueTv;
    this.ruler = ruler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; attaching happens just below.
    View root = inflater.inflate(R.layout.item_height_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order matters for the message. If heightUnitTv and ruler are both missing, the break happens
    // at heightUnitTv and ruler is never looked up, so only heightUnitTv is named.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.edtImg;
      ImageView edtImg = ViewBindings.findChildViewById(rootView, id);
      if (edtImg == null) {
        break missingId;
      }

      id = R.id.heightTv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.heightUnitTv;
      TextView heightUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitTv == null) {
        break missingId;
      }

      id = R.id.heightValueTv;
      TextView heightValueTv = ViewBindings.findChildViewById(rootView, id);
      if (heightValueTv == null) {
        break missingId;
      }

      id = R.id.ruler;
      // The lookup result is cast to the declared type, so a view of another class under
      // R.id.ruler raises ClassCastException rather than a missing-view error.
      BooheeRuler ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      return new ItemHeightLayoutBinding((ConstraintLayout) rootView, bgView, edtImg, heightTv,
          heightUnitTv, heightValueTv, ruler);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
