/*
 * Holds typed references to a fasting widget screen: a root ConstraintLayout, an ImageView, a
 * RecyclerView and a TopNavigationBar. Inflation always goes through bind, which resolves the
 * three children by id in order. bind returns the holder only when all three are found and
 * otherwise throws, naming the first missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityWidgetFastingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the view with layout id ivIcon.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * Holds the view with layout id rlGuide; despite that id, it is typed and cast as a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView guideList;

  @NonNull
  public final TopNavigationBar topNavBar;

  public ActivityWidgetFastingBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rlGuide, @NonNull TopNavigationBar topNavBar) {
    this.root = root;
    this.iconView = ivIcon;
    this.guideList = rlGuide;
    this.topNavBar = topNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWidgetFastingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetFastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_widget_fasting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetFastingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivIcon, rlGuide, topNavBar and stop at the first null, so only that id appears
    // in the exception message.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      RecyclerView rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityWidgetFastingBinding((ConstraintLayout) rootView, ivIcon, rlGuide,
          topNavBar);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
