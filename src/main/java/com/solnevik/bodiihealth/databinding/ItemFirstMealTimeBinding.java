/*
 * Wraps the item_first_meal_time layout, exposing its root ConstraintLayout, two WheelView fields
 * and a LinearLayout. Inflation always passes through bind, which returns a binding only after all
 * three children are found.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.WheelView;

public final class ItemFirstMealTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView hourPicker;

  @NonNull
  public final WheelView minutePicker;

  @NonNull
  public final LinearLayout timePickerContainer;

  /**
   * Takes the views as given; bind is the caller that checks each one is present first.
   */
  public ItemFirstMealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView hourPicker, @NonNull WheelView minutePicker,
      @NonNull LinearLayout timePickerContainer) {
    this.rootView = rootView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.timePickerContainer = timePickerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstMealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstMealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; parent is passed only so the root gets layout
    // params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.item_first_meal_time, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstMealTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checks run in the order hour_picker, minute_picker, time_picker_container. If minute_picker
    // is missing, id is left as R.id.minute_picker and time_picker_container is never looked up.
    missingId: {
      id = R.id.hour_picker;
      WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.time_picker_container;
      LinearLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      return new ItemFirstMealTimeBinding((ConstraintLayout) rootView, hourPicker, minutePicker,
          timePickerContainer);
    }
    // Resolves the id of the failed lookup to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
