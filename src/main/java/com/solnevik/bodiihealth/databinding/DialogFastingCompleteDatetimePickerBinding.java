/*
 * Holds typed references to the root ConstraintLayout and seven child views of the
 * dialog_fasting_complete_datetime_picker layout. Both inflate overloads build the view tree and
 * pass its root to bind, which finds each child by ID and hands them all to the constructor; bind
 * also works on a tree inflated elsewhere. A binding is returned only once all seven lookups
 * succeed, and its final fields never change, so callers can reuse the views without searching
 * again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.WheelView;

public final class DialogFastingCompleteDatetimePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final WheelView hourPicker;

  @NonNull
  public final WheelView minutePicker;

  @NonNull
  public final LinearLayout timePickerContainer;

  @NonNull
  public final TextView tvTitle;

  public DialogFastingCompleteDatetimePickerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView btnClose, @NonNull TextView btnSave,
      @NonNull RecyclerView dateRecyclerView, @NonNull WheelView hourPicker,
      @NonNull WheelView minutePicker, @NonNull LinearLayout timePickerContainer,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.dateRecyclerView = dateRecyclerView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.timePickerContainer = timePickerContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFastingCompleteDatetimePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastingCompleteDatetimePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root rather than parent,
    // which bind needs. parent is still passed so the root gets layout params for that container,
    // and the attach flag is honoured by the addView call below.
    View root = inflater.inflate(R.layout.dialog_fasting_complete_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastingCompleteDatetimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block and skips the return. If btn_close is found
    // but btn_save is not, id still holds R.id.btn_save when control reaches the throw.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.date_recycler_view;
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout, even when
      // every child was found.
      return new DialogFastingCompleteDatetimePickerBinding((ConstraintLayout) rootView, btnClose,
          btnSave, dateRecyclerView, hourPicker, minutePicker, timePickerContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
