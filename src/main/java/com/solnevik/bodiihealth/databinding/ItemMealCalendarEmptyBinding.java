/*
 * Binds an empty-state layout of an image and a text view inside a ConstraintLayout. inflate
 * inflates the layout detached, attaches it only when asked, and passes the root to bind. bind
 * resolves both children by ID or throws a NullPointerException naming the first one that is
 * absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemMealCalendarEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * bind builds this with views found under rootView. A direct call with views from elsewhere
   * would not be checked.
   */
  public ItemMealCalendarEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCalendarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCalendarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind is given the inflated root. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_meal_calendar_empty, parent, false);
    // parent must be non-null if attachToParent is true, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivEmpty then tvEmpty. When ivEmpty is missing, the exception names it and tvEmpty is
   * not searched.
   */
  @NonNull
  public static ItemMealCalendarEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemMealCalendarEmptyBinding((ConstraintLayout) rootView, ivEmpty, tvEmpty);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
