/*
 * Binds the item_sex_layout layout, a FrameLayout root, to final fields for its children: a boy
 * and a girl version each of a FrameLayout card, an ImageView and a TextView. inflate builds the
 * layout and passes its root to bind. bind resolves both cards, then both images, then both
 * labels, and constructs the binding only when all six exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemSexLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardBoy;

  @NonNull
  public final FrameLayout cardGirl;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  public ItemSexLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardBoy,
      @NonNull FrameLayout cardGirl, @NonNull ImageView ivBoy, @NonNull ImageView ivGirl,
      @NonNull TextView tvBoy, @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.cardBoy = cardBoy;
    this.cardGirl = cardGirl;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is left to addView. So attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sex_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSexLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids here are snake_case while the fields are camelCase. Renaming a field does
      // not change which id is looked up, so the layout and these R.id references must be kept in
      // step.
      id = R.id.card_boy;
      FrameLayout cardBoy = ViewBindings.findChildViewById(rootView, id);
      if (cardBoy == null) {
        break missingId;
      }

      id = R.id.card_girl;
      FrameLayout cardGirl = ViewBindings.findChildViewById(rootView, id);
      if (cardGirl == null) {
        break missingId;
      }

      id = R.id.iv_boy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSexLayoutBinding((FrameLayout) rootView, cardBoy, cardGirl, ivBoy, ivGirl,
          tvBoy, tvGirl);
    }
    // Reached only after a break; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
