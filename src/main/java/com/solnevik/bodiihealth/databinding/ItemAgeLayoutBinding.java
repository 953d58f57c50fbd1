/*
 * Binds the item_age_layout layout, a FrameLayout holding a WheelView and two tip text views, into
 * typed public fields. The inflate overloads create the tree and defer to bind. bind resolves the
 * three children in order and either constructs the binding or throws NullPointerException naming
 * the first id it could not find.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.WheelView;

public final class ItemAgeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WheelView ageWheel;

  @NonNull
  public final TextView tvAgeTipsContent;

  @NonNull
  public final TextView tvAgeTipsTitle;

  public ItemAgeLayoutBinding(@NonNull FrameLayout rootView, @NonNull WheelView ageWheel,
      @NonNull TextView tvAgeTipsContent, @NonNull TextView tvAgeTipsTitle) {
    this.rootView = rootView;
    this.ageWheel = ageWheel;
    this.tvAgeTipsContent = tvAgeTipsContent;
    this.tvAgeTipsTitle = tvAgeTipsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own FrameLayout root, which bind
    // can cast; adding it to parent happens only afterwards and only on request.
    View root = inflater.inflate(R.layout.item_age_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ageWheel;
      // The WheelView type is checked when the generic result is assigned, so a different view
      // class under this id throws ClassCastException, not the missing-view error.
      WheelView ageWheel = ViewBindings.findChildViewById(rootView, id);
      if (ageWheel == null) {
        break missingId;
      }

      id = R.id.tvAgeTipsContent;
      TextView tvAgeTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTipsContent == null) {
        break missingId;
      }

      id = R.id.tvAgeTipsTitle;
      TextView tvAgeTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTipsTitle == null) {
        break missingId;
      }

      return new ItemAgeLayoutBinding((FrameLayout) rootView, ageWheel, tvAgeTipsContent,
          tvAgeTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
