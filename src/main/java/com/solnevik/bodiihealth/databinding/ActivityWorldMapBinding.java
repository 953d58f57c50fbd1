/*
 * Holds typed references to the world map screen: a root FrameLayout, a TopNavigationBar and a
 * MapContainerLayout. Inflation ends in bind, which finds both children by id. bind either returns
 * the holder or throws for the first missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.room.MapContainerLayout;

public final class ActivityWorldMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Holds the view whose layout id is backBlurView, not topNavBar; search the layout by
   * backBlurView.
   */
  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final MapContainerLayout container;

  public ActivityWorldMapBinding(@NonNull FrameLayout root, @NonNull TopNavigationBar backBlurView,
      @NonNull MapContainerLayout container) {
    this.root = root;
    this.topNavBar = backBlurView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWorldMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since attachment happens explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_world_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldMapBinding bind(@NonNull View rootView) {
    int id;
    // backBlurView is checked before container, so if both are absent only backBlurView is
    // reported.
    missingId: {
      id = R.id.backBlurView;
      TopNavigationBar backBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backBlurView == null) {
        break missingId;
      }

      id = R.id.container;
      MapContainerLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ActivityWorldMapBinding((FrameLayout) rootView, backBlurView, container);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
