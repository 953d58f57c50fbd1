/*
 * Binds the drink date-time dialog layout: a WheelView date picker, a close image, a save text, a
 * LinearLayout container and a title. The inflate overloads expand the layout and pass its root to
 * bind. bind finds these five children in that order and builds the binding with the root cast to
 * ConstraintLayout. The first child not found stops the search, and its resource name goes into a
 * thrown NullPointerException.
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

public final class DialogUpdateDrinkDatetimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView datePicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView saveTv;

  /**
   * Filled from the resource id time_picker_container, which the layout declares in underscored
   * form, not as timePickerContainer.
   */
  @NonNull
  public final LinearLayout timePickerContainer;

  @NonNull
  public final TextView tvTitle;

  public DialogUpdateDrinkDatetimeBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogUpdateDrinkDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDrinkDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_update_drink_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDrinkDatetimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.datePicker;
      // The found view is cast to WheelView on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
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

      // The resource id is underscored while the field is camel case, so renaming the id in the
      // layout must be matched on this line.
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

      return new DialogUpdateDrinkDatetimeBinding((ConstraintLayout) rootView, datePicker, ivClose,
          saveTv, timePickerContainer, tvTitle);
    }
    // getResourceName yields the package:type/entry form; for example, the name ends in :id/saveTv
    // when saveTv is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
