/*
 * Holds typed references to the sport record screen: its root ConstraintLayout, a RecyclerView, a
 * SmartRefreshLayout and a TopNavigationBar. Both inflate overloads end in bind. bind looks up
 * each child by id once and either builds the holder or throws, naming the first id it could not
 * find. Callers therefore get either a fully populated object or an exception, never a holder with
 * null views.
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

public final class ActivitySportRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the view whose layout id is rvRecords; the field name differs from the id, so search the
   * layout for rvRecords.
   */
  @NonNull
  public final RecyclerView recordList;

  /**
   * Holds the view whose layout id is smartRefresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigationBar toolBar;

  public ActivitySportRecordBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvRecords, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TopNavigationBar toolBar) {
    this.root = root;
    this.recordList = rvRecords;
    this.refreshLayout = smartRefresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters, then
    // attaches explicitly; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sport_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor; id still holds
    // the failing id, so a missing smartRefresh yields a message ending in a name of the form
    // package:id/smartRefresh.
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

      id = R.id.toolBar;
      TopNavigationBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySportRecordBinding((ConstraintLayout) rootView, rvRecords, smartRefresh,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
