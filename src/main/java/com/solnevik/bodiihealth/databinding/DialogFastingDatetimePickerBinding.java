/*
 * Holds typed references to the root ConstraintLayout and seven child views of the
 * dialog_fasting_datetime_picker layout: an ImageView, two TextViews, a RecyclerView, two
 * WheelViews and a LinearLayout. It has the same fields and lookup order as the complete-fast
 * picker binding but inflates a different layout. Views flow from inflate to bind to the
 * constructor, and bind either returns a binding with every field set or throws.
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

public final class DialogFastingDatetimePickerBinding implements ViewBinding {
  /**
   * Same object bind received as rootView, so getRoot hands back the whole inflated tree.
   */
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

  public DialogFastingDatetimePickerBinding(@NonNull ConstraintLayout root,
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
  public static DialogFastingDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and is left unattached;
    // attaching it afterwards is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastingDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fasting_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastingDatetimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and a break on the first null skips the return, so views later
    // in the list are not searched once one is missing.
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

      // Reached only when all seven lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top view is another type.
      return new DialogFastingDatetimePickerBinding((ConstraintLayout) rootView, btnClose, btnSave,
          dateRecyclerView, hourPicker, minutePicker, timePickerContainer, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into a package-qualified name, so
    // when hour_picker is absent the message ends with a name ending in id/hour_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
