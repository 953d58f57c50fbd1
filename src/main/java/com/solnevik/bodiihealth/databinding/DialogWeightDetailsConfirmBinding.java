/*
 * Gives typed access to the weight details confirm dialog: its root plus six required children,
 * among them a record date list and a number keyboard widget. Inflating goes through bind, which
 * resolves btnSave, dateRecyclerView, deleteIv, ivClose, numberKeyboard and tvTitle in that order.
 * It returns a binding only when every one is found. The first absent view aborts the build with a
 * NullPointerException naming it, so no half-filled binding is returned. Fields are final and set
 * once in the constructor.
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
import com.solnevik.bodiihealth.widget.NumberKeyboardLayout;
import com.solnevik.bodiihealth.widget.RecordDateRecyclerView;

public final class DialogWeightDetailsConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecordDateRecyclerView dateRecyclerView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NumberKeyboardLayout numberKeyboard;

  @NonNull
  public final TextView tvTitle;

  public DialogWeightDetailsConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull RecordDateRecyclerView dateRecyclerView,
      @NonNull ImageView deleteIv, @NonNull ImageView ivClose,
      @NonNull NumberKeyboardLayout numberKeyboard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dateRecyclerView = dateRecyclerView;
    this.deleteIv = deleteIv;
    this.ivClose = ivClose;
    this.numberKeyboard = numberKeyboard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only lends layout params; adding to it happens below on
    // request.
    View root = inflater.inflate(R.layout.dialog_weight_details_confirm, parent, false);
    // A null parent with attachToParent true fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightDetailsConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the missing view. For
    // example, if deleteIv is absent, btnSave and dateRecyclerView were found, the message names
    // R.id.deleteIv, and the later views are never searched.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dateRecyclerView;
      RecordDateRecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.numberKeyboard;
      NumberKeyboardLayout numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root class throws
      // ClassCastException.
      return new DialogWeightDetailsConfirmBinding((ConstraintLayout) rootView, btnSave,
          dateRecyclerView, deleteIv, ivClose, numberKeyboard, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
