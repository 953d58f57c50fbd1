/*
 * Binds the activity_spine_tilt_demo layout: a FrameLayout root holding a MySpineView and a status
 * TextView. inflate builds the view tree and calls bind. bind finds both children by id under the
 * root, in that order, and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it returns a binding whose fields give access to both views.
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
import com.solnevik.bodiihealth.widget.room.MySpineView;

public final class ActivitySpineTiltDemoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MySpineView spineView;

  @NonNull
  public final TextView tvStatus;

  public ActivitySpineTiltDemoBinding(@NonNull FrameLayout rootView,
      @NonNull MySpineView spineView, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.spineView = spineView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpineTiltDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpineTiltDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the root's layout params without
    // adding the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_spine_tilt_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpineTiltDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.spineView;
      MySpineView spineView = ViewBindings.findChildViewById(rootView, id);
      if (spineView == null) {
        break missingId;
      }

      // Looked up only after spineView was found; if spineView is missing, the exception names
      // spineView and this lookup does not run.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root must be a FrameLayout for the cast to work.
      return new ActivitySpineTiltDemoBinding((FrameLayout) rootView, spineView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
