/*
 * Wraps the sport date-time dialog layout, exposing its root and five required child views as
 * final typed fields. Both inflate overloads read the layout and pass the root to bind. bind looks
 * up each child by id in a fixed order and builds the object only when all five are found. The
 * first missing view ends the search with a NullPointerException naming that id, so the layout
 * must keep these ids and view classes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.WheelView;

public final class DialogUpdateSportDatetimeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot for a dialog or parent to display.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView datePicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final LinearLayout timePickerContainer;

  @NonNull
  public final TextView tvTitle;

  public DialogUpdateSportDatetimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView datePicker, @NonNull ImageView ivClose, @NonNull TextView saveTv,
      @NonNull LinearLayout timePickerContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.ivClose = ivClose;
    this.saveTv = saveTv;
    this.timePickerContainer = timePickerContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSportDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateSportDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params; attaching,
    // if asked for, happens below.
    View root = inflater.inflate(R.layout.dialog_update_sport_datetime, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSportDatetimeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried: if
    // datePicker is found but ivClose is not, id is R.id.ivClose, the message names it, and saveTv
    // onward are never searched.
    missingId: {
      id = R.id.datePicker;
      WheelView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.time_picker_container;
      LinearLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogUpdateSportDatetimeBinding((ConstraintLayout) rootView, datePicker, ivClose,
          saveTv, timePickerContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
