/*
 * Gives typed access to every view in the dialog_guide_edit_height_layout tree: a value display
 * with text, unit, line and cursor views, a GridLayout keypad with digit, dot and delete keys, and
 * title, save and close controls. inflate passes the inflated root to bind, which fetches each of
 * the 22 children by ID and fails on the first absent one. The constructor then only stores the
 * results, and rootLayout and rootView end up as the same FrameLayout.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

/** A collection of references to every [@link android.view.View] of an XML layout. */
public final class DialogGuideEditHeightLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, as is valueLine, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cursorView;

  /**
   * key0 to key9 and keyDot are TextViews while keyDel is an ImageView, so code that reads text
   * from every key must handle keyDel separately.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final ImageView keyDel;

  @NonNull
  public final TextView keyDot;

  /**
   * The keys are bound as their own fields as well as sitting under this GridLayout; bind finds
   * them by ID under the root, not through keypad.
   */
  @NonNull
  public final GridLayout keypad;

  /**
   * Same instance as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final ConstraintLayout valueContainer;

  @NonNull
  public final View valueLine;

  @NonNull
  public final TextView valueTv;

  /**
   * Assigns the 24 references in parameter order; since many parameters share the TextView type,
   * swapping two arguments still compiles but binds the wrong view, so any caller other than bind
   * must keep the exact order.
   */
  public DialogGuideEditHeightLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout contentLayout,
      @NonNull View cursorView, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8,
      @NonNull TextView key9, @NonNull ImageView keyDel, @NonNull TextView keyDot,
      @NonNull GridLayout keypad, @NonNull FrameLayout rootLayout, @NonNull TextView saveTv,
      @NonNull TextView titleTv, @NonNull TextView unitTv,
      @NonNull ConstraintLayout valueContainer, @NonNull View valueLine,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.cursorView = cursorView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyDel = keyDel;
    this.keyDot = keyDot;
    this.keypad = keypad;
    this.rootLayout = rootLayout;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
    this.unitTv = unitTv;
    this.valueContainer = valueContainer;
    this.valueLine = valueLine;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideEditHeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideEditHeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's FrameLayout even when
    // a parent is given.
    View root = inflater.inflate(R.layout.dialog_guide_edit_height_layout, parent, false);
    // attachToParent true requires a non-null parent, since the root is added with parent.addView
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching, so a break leaves id at the failed view.
   * If key0 through key4 exist but key5 is absent, bind stops there with id equal to R.id.key5,
   * key6 onward are never searched, and the message names key5.
   */
  @NonNull
  public static DialogGuideEditHeightLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cursorView;
      View cursorView = ViewBindings.findChildViewById(rootView, id);
      if (cursorView == null) {
        break missingId;
      }

      id = R.id.key0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyDel;
      ImageView keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.keyDot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.keypad;
      GridLayout keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot trigger the missing-view path; a root that is not
      // a FrameLayout throws ClassCastException here, after the first sixteen lookups have already
      // succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.valueLine;
      View valueLine = ViewBindings.findChildViewById(rootView, id);
      if (valueLine == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; the root is cast again for the rootView
      // parameter and is the same object as rootLayout.
      return new DialogGuideEditHeightLayoutBinding((FrameLayout) rootView, btnClose, contentLayout,
          cursorView, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyDel, keyDot,
          keypad, rootLayout, saveTv, titleTv, unitTv, valueContainer, valueLine, valueTv);
    }
    // Converts the last assigned ID into its resource name for the message; reachable only through
    // a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
