/*
 * Holds typed references to the weight record screen: a root ConstraintLayout, a RecyclerView, a
 * SmartRefreshLayout and a TopNavigationBar. Both inflate overloads end in bind. bind looks up the
 * three children in a fixed order and either returns a complete holder or throws for the first id
 * it cannot find.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityWeightRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the view with layout id rvRecords; the field name does not match the id.
   */
  @NonNull
  public final RecyclerView recordList;

  /**
   * Holds the view with layout id smartRefresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigationBar topNavBar;

  public ActivityWeightRecordBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvRecords, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TopNavigationBar topNavBar) {
    this.root = root;
    this.recordList = rvRecords;
    this.refreshLayout = smartRefresh;
    this.topNavBar = topNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; it is attached explicitly below
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weight_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightRecordBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the constructor with id still set. For example,
    // a missing rvRecords leaves id at R.id.rvRecords, so the message names rvRecords even if the
    // other two are also absent.
    missingId: {
      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityWeightRecordBinding((ConstraintLayout) rootView, rvRecords, smartRefresh,
          topNavBar);
    }
    // Resolves the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
