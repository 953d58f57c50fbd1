/*
 * Binds the item_store_layout layout to final fields for its ConstraintLayout root, an image, two
 * TextViews and two plain Views, bgView and unReadView. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up the five children by id in order and
 * constructs the binding only when all are present, otherwise throwing with the failing id's
 * resource name.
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

public final class ItemStoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bgView and unReadView are typed as plain View, so any widget class under those ids binds.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final View unReadView;

  public ItemStoreLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleTv, @NonNull TextView typeTv, @NonNull View unReadView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
    this.unReadView = unReadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind needs; parent
    // only shapes layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.item_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Lookup order is bgView, imageView, titleTv, typeTv, unReadView. If titleTv is missing, id
    // holds R.id.titleTv at the break, the last two lookups never run, and the exception names
    // titleTv rather than any later absent view.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.unReadView;
      View unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      return new ItemStoreLayoutBinding((ConstraintLayout) rootView, bgView, imageView, rootLayout,
          titleTv, typeTv, unReadView);
    }
    // Only reached via a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
