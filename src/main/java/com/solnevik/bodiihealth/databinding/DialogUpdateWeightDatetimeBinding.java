/*
 * Holds typed references to the weight date-time dialog's root and its five required children,
 * found once so callers skip repeated id lookups. inflate reads the layout and forwards the root
 * to bind. bind checks datePicker, ivClose, saveTv, time_picker_container and tvTitle in that
 * order and constructs the object only if none is missing. A missing child throws a
 * NullPointerException carrying that view's resource name, so changing a view's id or class in the
 * layout must be matched here.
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

public final class DialogUpdateWeightDatetimeBinding implements ViewBinding {
  /**
   * getRoot hands this view back; it is the view to show or attach.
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

  public DialogUpdateWeightDatetimeBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogUpdateWeightDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateWeightDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with false, the inflater does not add the root
    // itself.
    View root = inflater.inflate(R.layout.dialog_update_weight_datetime, parent, false);
    // Callers asking to attach must pass a non-null parent, since it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateWeightDatetimeBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break skips to the throw below, and id still names the view that was not
    // found.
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

      return new DialogUpdateWeightDatetimeBinding((ConstraintLayout) rootView, datePicker, ivClose,
          saveTv, timePickerContainer, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
