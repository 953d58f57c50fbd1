/*
 * Holds typed references for the dialog_drink_water_goal layout, one of them the app's own
 * NumberKeyboardLayout widget. inflate creates the layout, and bind validates and collects its
 * required children under a ConstraintLayout root. A returned binding always has every field set,
 * because bind throws rather than building one when a lookup fails.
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

public final class DialogDrinkWaterGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivClose;

  /**
   * NumberKeyboardLayout is an app widget class, so the layout must declare this id on that class
   * or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final NumberKeyboardLayout numberKeyboard;

  @NonNull
  public final TextView tvTitle;

  public DialogDrinkWaterGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull ImageView ivClose,
      @NonNull NumberKeyboardLayout numberKeyboard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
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
  public static DialogDrinkWaterGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so attachToParent must be false, as
    // passed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrinkWaterGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_drink_water_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrinkWaterGoalBinding bind(@NonNull View rootView) {
    int id;
    // If btnSave and tvTitle are both missing, bind stops at btnSave and the exception names only
    // that id.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // The cast is on rootView, which findChildViewById never searched, so a wrong root type
      // fails only here.
      return new DialogDrinkWaterGoalBinding((ConstraintLayout) rootView, btnSave, ivClose,
          numberKeyboard, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
