/*
 * Binds the activity_shared_element_detail layout: a ScrollView root holding one image view and
 * two text views. inflate turns the layout into views and hands the root to bind. bind looks up
 * the three children by id under the root and builds the binding, or throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ActivitySharedElementDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivDetailImage;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Keeps the views passed in without checking them; bind supplies them only after each lookup has
   * succeeded.
   */
  public ActivitySharedElementDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivDetailImage, @NonNull TextView tvDetailContent,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.ivDetailImage = ivDetailImage;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedElementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedElementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params; the next lines
    // attach the root when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_shared_element_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedElementDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order image, content, title; if the content view is missing, the title is
    // never searched.
    missingId: {
      id = R.id.ivDetailImage;
      ImageView ivDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailImage == null) {
        break missingId;
      }

      id = R.id.tvDetailContent;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // The cast to ScrollView throws a ClassCastException if the view passed in has some other
      // type.
      return new ActivitySharedElementDetailBinding((ScrollView) rootView, ivDetailImage,
          tvDetailContent, tvDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
