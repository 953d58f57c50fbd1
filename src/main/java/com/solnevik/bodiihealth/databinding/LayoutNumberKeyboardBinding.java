/*
 * Gathers the number keyboard layout's views into one holder: the digit keys key0 to key9, keyDot,
 * the image key keyDel, the keypad grid, the unit selector unitLay, and valueContainer, valueTv,
 * cursorView and valueLine. inflate creates the tree from the layout resource and passes its root
 * to bind. bind resolves all eighteen child ids in declaration order and throws on the first one
 * that is absent. The constructor only stores the references, so binding either yields a holder
 * with every view or none at all.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.SelectUnitView;

public final class LayoutNumberKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cursorView;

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

  /**
   * Unlike the other keys this is an ImageView, so it has no text to set or read.
   */
  @NonNull
  public final ImageView keyDel;

  @NonNull
  public final TextView keyDot;

  /**
   * Every field, including this grid, is found by id anywhere under the root. The key fields
   * therefore resolve whether or not they sit inside this grid.
   */
  @NonNull
  public final GridLayout keypad;

  @NonNull
  public final SelectUnitView unitLay;

  @NonNull
  public final ConstraintLayout valueContainer;

  @NonNull
  public final View valueLine;

  @NonNull
  public final TextView valueTv;

  @NonNull
  public static LayoutNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params, and attaching is left to the addView step. If attachToParent is true and parent is
    // null, that step throws.
    View root = inflater.inflate(R.layout.layout_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break exit reports exactly the first missing
    // view. Checks run from cursorView through valueTv, so if both key3 and valueTv are missing,
    // only key3 is named.
    missingId: {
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

      id = R.id.unitLay;
      SelectUnitView unitLay = ViewBindings.findChildViewById(rootView, id);
      if (unitLay == null) {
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

      // The arguments follow the constructor's parameter order. Most of them are TextView, so
      // swapping two keys here would still compile but store each view under the wrong field.
      return new LayoutNumberKeyboardBinding((ConstraintLayout) rootView, cursorView, key0, key1,
          key2, key3, key4, key5, key6, key7, key8, key9, keyDel, keyDot, keypad, unitLay,
          valueContainer, valueLine, valueTv);
    }
    // getResourceName gives the package-qualified entry name of the unresolved id, and that name
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is public, so a holder can also be built from views found some other way. It
   * does no null checks of its own.
   */
  public LayoutNumberKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull View cursorView,
      @NonNull TextView key0, @NonNull TextView key1, @NonNull TextView key2, @NonNull TextView key3,
      @NonNull TextView key4, @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7,
      @NonNull TextView key8, @NonNull TextView key9, @NonNull ImageView keyDel,
      @NonNull TextView keyDot, @NonNull GridLayout keypad, @NonNull SelectUnitView unitLay,
      @NonNull ConstraintLayout valueContainer, @NonNull View valueLine,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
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
    this.unitLay = unitLay;
    this.valueContainer = valueContainer;
    this.valueLine = valueLine;
    this.valueTv = valueTv;
  }

  /**
   * Returns the same root that was handed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
