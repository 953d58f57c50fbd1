/*
 * Binds a meal-group row rooted in a LinearLayout, with a MealCalendarDayImageGroupView, a
 * meal-type icon and a meal-type label. Rows come from inflate, which inflates detached,
 * optionally attaches, and calls bind, or from bind on an existing view. bind fetches the three
 * children by ID, stops at the first that is absent, and throws with that ID's resource name.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.MealCalendarDayImageGroupView;

public final class ItemMealCalendarDayMealGroupBinding implements ViewBinding {
  /**
   * The root is a LinearLayout rather than a ConstraintLayout, and getRoot returns that narrower
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The app's own view type. A view with this ID of any other class fails the typed assignment in
   * bind.
   */
  @NonNull
  public final MealCalendarDayImageGroupView imageGroupView;

  @NonNull
  public final ImageView ivMealType;

  @NonNull
  public final TextView tvMealType;

  public ItemMealCalendarDayMealGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MealCalendarDayImageGroupView imageGroupView, @NonNull ImageView ivMealType,
      @NonNull TextView tvMealType) {
    this.rootView = rootView;
    this.imageGroupView = imageGroupView;
    this.ivMealType = ivMealType;
    this.tvMealType = tvMealType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCalendarDayMealGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCalendarDayMealGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching is handled separately so the returned binding wraps the
    // row itself.
    View root = inflater.inflate(R.layout.item_meal_calendar_day_meal_group, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is imageGroupView, ivMealType, tvMealType. If imageGroupView is absent, the other two
   * are never searched.
   */
  @NonNull
  public static ItemMealCalendarDayMealGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.imageGroupView;
      MealCalendarDayImageGroupView imageGroupView = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupView == null) {
        break missingId;
      }

      id = R.id.ivMealType;
      ImageView ivMealType = ViewBindings.findChildViewById(rootView, id);
      if (ivMealType == null) {
        break missingId;
      }

      id = R.id.tvMealType;
      TextView tvMealType = ViewBindings.findChildViewById(rootView, id);
      if (tvMealType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemMealCalendarDayMealGroupBinding((LinearLayout) rootView, imageGroupView,
          ivMealType, tvMealType);
    }
    // Only reached by break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
