/*
 * Holds typed references to the system report screen: a root ConstraintLayout, a RecyclerView, a
 * TopNavigationBar and a TextView with id tvEmpty. Inflation always goes through bind, which
 * resolves the three children in a fixed order. bind returns a complete holder or throws for the
 * first id it cannot find.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivitySysReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvEmpty;

  public ActivitySysReportBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvEmpty) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.topNavBar = topNavBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySysReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attachment happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sys_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recyclerView, topNavBar, tvEmpty and stop at the first null. If
    // both topNavBar and tvEmpty are absent, only topNavBar is reported.
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the descendants of rootView, so an id placed on the root
      // element itself is not matched.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null; the cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivitySysReportBinding((ConstraintLayout) rootView, recyclerView, topNavBar,
          tvEmpty);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception names
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
