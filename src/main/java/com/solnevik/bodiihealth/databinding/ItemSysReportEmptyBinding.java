/*
 * Binds the item_sys_report_empty layout, whose only referenced view is its LinearLayout root, so
 * the binding carries just that root. inflate creates the tree, optionally adds it to the parent,
 * and passes it to bind, the same path as in the sibling bindings.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.bodiihealth.R;

public final class ItemSysReportEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemSysReportEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysReportEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sys_report_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysReportEmptyBinding bind(@NonNull View rootView) {
    // With no child ids to search, the only check is for a null root before the LinearLayout cast;
    // a root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSysReportEmptyBinding((LinearLayout) rootView);
  }
}
