/*
 * Binds the item_daily_record_child layout to typed final fields. The layout is a ShadowLayout
 * root holding an icon container, an arrow image, an icon image, and description, icon and title
 * text views. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all six are found; otherwise
 * it throws, naming the first id it could not find.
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

import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class ItemDailyRecordChildBinding implements ViewBinding {
  /**
   * The inflated root, kept with its ShadowLayout type so getRoot can return it without a cast at
   * the call site.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final HeaderImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTitle;

  public ItemDailyRecordChildBinding(@NonNull ShadowLayout rootView,
      @NonNull FrameLayout iconContainer, @NonNull ImageView ivArrow,
      @NonNull HeaderImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater give the root layout params from that parent even when it
   * is not attached; attachToParent true needs a non-null parent, because the root is then added
   * to it.
   */
  @NonNull
  public static ItemDailyRecordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by addView below, because inflating with attach true
    // returns the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.item_daily_record_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRecordChildBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any break out of this block skips the return and lands on the throw, with id holding
    // whichever lookup just failed.
    missingId: {
      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        // Leaves id as R.id.iconContainer, so the message names it even if later children are also
        // absent; each later check works the same way with its own id.
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      HeaderImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ShadowLayout; another root type fails here with a
      // ClassCastException, only after all six children were found.
      return new ItemDailyRecordChildBinding((ShadowLayout) rootView, iconContainer, ivArrow, ivIcon,
          tvDesc, tvIcon, tvTitle);
    }
    // getResourceName gives the name in package:type/entry form, so a missing ivArrow produces a
    // message ending in id/ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
