/*
 * Gives typed access to the views of the layout_circle_menu resource. Either inflate method builds
 * the tree and hands its root to bind, which looks up eleven required child views in a fixed order
 * and stops at the first one that is absent. Only when all are found is an instance built, holding
 * the root ConstraintLayout, four icon views and four text views with matching names, the add
 * icon, the background image and a plain View.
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

public final class LayoutCircleMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final ImageView iconDrink;

  @NonNull
  public final ImageView iconFood;

  @NonNull
  public final ImageView iconSport;

  @NonNull
  public final ImageView iconWeight;

  /**
   * Typed only as View, so callers get no subclass methods without a cast of their own.
   */
  @NonNull
  public final View rootMenu;

  @NonNull
  public final TextView tvDrink;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public static LayoutCircleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root; with true it would return the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_circle_menu, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view in
    // the order bgView, iconAdd, iconDrink and on to tvWeight. For example, with bgView present
    // but iconAdd absent, the message carries iconAdd's resource name.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iconAdd;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.iconDrink;
      ImageView iconDrink = ViewBindings.findChildViewById(rootView, id);
      if (iconDrink == null) {
        break missingId;
      }

      id = R.id.iconFood;
      ImageView iconFood = ViewBindings.findChildViewById(rootView, id);
      if (iconFood == null) {
        break missingId;
      }

      id = R.id.iconSport;
      ImageView iconSport = ViewBindings.findChildViewById(rootView, id);
      if (iconSport == null) {
        break missingId;
      }

      id = R.id.iconWeight;
      ImageView iconWeight = ViewBindings.findChildViewById(rootView, id);
      if (iconWeight == null) {
        break missingId;
      }

      id = R.id.rootMenu;
      View rootMenu = ViewBindings.findChildViewById(rootView, id);
      if (rootMenu == null) {
        break missingId;
      }

      id = R.id.tvDrink;
      TextView tvDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvDrink == null) {
        break missingId;
      }

      id = R.id.tvFood;
      TextView tvFood = ViewBindings.findChildViewById(rootView, id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tvSport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when no view is missing.
      return new LayoutCircleMenuBinding((ConstraintLayout) rootView, bgView, iconAdd, iconDrink,
          iconFood, iconSport, iconWeight, rootMenu, tvDrink, tvFood, tvSport, tvWeight);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutCircleMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView iconAdd, @NonNull ImageView iconDrink, @NonNull ImageView iconFood,
      @NonNull ImageView iconSport, @NonNull ImageView iconWeight, @NonNull View rootMenu,
      @NonNull TextView tvDrink, @NonNull TextView tvFood, @NonNull TextView tvSport,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.iconAdd = iconAdd;
    this.iconDrink = iconDrink;
    this.iconFood = iconFood;
    this.iconSport = iconSport;
    this.iconWeight = iconWeight;
    this.rootMenu = rootMenu;
    this.tvDrink = tvDrink;
    this.tvFood = tvFood;
    this.tvSport = tvSport;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
