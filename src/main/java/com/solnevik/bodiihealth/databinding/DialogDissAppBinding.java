/*
 * Maps the dialog_diss_app layout onto typed fields, including an EditText and a LinearLayout
 * container below a ConstraintLayout root. inflate turns the layout resource into a view tree, and
 * bind checks that each required child is present before the binding is created. A caller holding
 * the binding reads and writes these views directly; nothing here reads their content or installs
 * listeners.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class DialogDissAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Fields are assigned once and never reassigned, so a binding refers only to the view tree whose
   * children were passed here.
   */
  public DialogDissAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText edtInput, @NonNull ImageView ivTop,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edtInput = edtInput;
    this.ivTop = ivTop;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDissAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDissAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so that the returned view is the layout root,
    // not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_diss_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDissAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtInput;
      // The typed assignment casts the found view, so a view with this id that is not an EditText
      // throws ClassCastException here.
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogDissAppBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, edtInput,
          ivTop, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
