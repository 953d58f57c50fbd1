/*
 * Holds typed references to the views of the dialog_food_details_confirm layout so callers can
 * reach each one without repeated lookups. Both inflate overloads inflate the layout and pass the
 * resulting root to bind. bind looks up every required child by ID, stops at the first absent one
 * and throws, and otherwise hands all of them to the constructor. The constructor only stores
 * references, so an instance built through bind has every field non-null and found under the same
 * root.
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
import com.solnevik.bodiihealth.widget.ClipFoodImageView;
import com.solnevik.bodiihealth.widget.HorizontalProgressBar;
import com.solnevik.bodiihealth.widget.NumberKeyboardLayout;

/** A collection of references to every [@link android.view.View] of an XML layout. */
public final class DialogFoodDetailsConfirmBinding implements ViewBinding {
  /**
   * The layout's root, returned unchanged by getRoot; bind obtains it by casting the passed view,
   * so a root that is not a ConstraintLayout fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ConstraintLayout foodContainer;

  /**
   * hpCalorie, hpCarbo, hpFat and hpProtein share their suffixes with the llX LinearLayout and
   * tvXVal TextView fields below, but the binding links none of them, so keeping matching views in
   * step is left to the caller.
   */
  @NonNull
  public final HorizontalProgressBar hpCalorie;

  @NonNull
  public final HorizontalProgressBar hpCarbo;

  @NonNull
  public final HorizontalProgressBar hpFat;

  @NonNull
  public final HorizontalProgressBar hpProtein;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ClipFoodImageView, so bind's lookup returns that subclass directly; if the layout
   * declared another view type under this ID, the assignment in bind would fail with
   * ClassCastException.
   */
  @NonNull
  public final ClipFoodImageView ivFoodImage;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llCarbo;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llProtein;

  @NonNull
  public final NumberKeyboardLayout numberKeyboard;

  @NonNull
  public final TextView tvCalorieVal;

  @NonNull
  public final TextView tvCarboVal;

  @NonNull
  public final TextView tvFatVal;

  @NonNull
  public final TextView tvFoodImage;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvProteinVal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given without checking it; bind confirms every view exists before
   * calling this, so building an instance directly leaves the non-null guarantee to the caller.
   */
  public DialogFoodDetailsConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull ImageView deleteIv, @NonNull ConstraintLayout foodContainer,
      @NonNull HorizontalProgressBar hpCalorie, @NonNull HorizontalProgressBar hpCarbo,
      @NonNull HorizontalProgressBar hpFat, @NonNull HorizontalProgressBar hpProtein,
      @NonNull ImageView ivClose, @NonNull ClipFoodImageView ivFoodImage,
      @NonNull LinearLayout llCalorie, @NonNull LinearLayout llCarbo, @NonNull LinearLayout llFat,
      @NonNull LinearLayout llProtein, @NonNull NumberKeyboardLayout numberKeyboard,
      @NonNull TextView tvCalorieVal, @NonNull TextView tvCarboVal, @NonNull TextView tvFatVal,
      @NonNull TextView tvFoodImage, @NonNull TextView tvFoodName, @NonNull TextView tvProteinVal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.deleteIv = deleteIv;
    this.foodContainer = foodContainer;
    this.hpCalorie = hpCalorie;
    this.hpCarbo = hpCarbo;
    this.hpFat = hpFat;
    this.hpProtein = hpProtein;
    this.ivClose = ivClose;
    this.ivFoodImage = ivFoodImage;
    this.llCalorie = llCalorie;
    this.llCarbo = llCarbo;
    this.llFat = llFat;
    this.llProtein = llProtein;
    this.numberKeyboard = numberKeyboard;
    this.tvCalorieVal = tvCalorieVal;
    this.tvCarboVal = tvCarboVal;
    this.tvFatVal = tvFatVal;
    this.tvFoodImage = tvFoodImage;
    this.tvFoodName = tvFoodName;
    this.tvProteinVal = tvProteinVal;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root so callers can add or display the whole inflated tree through one
   * reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params get no container to resolve against
   * and the root is attached nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static DialogFoodDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned view is the layout root rather than
   * the parent; passing parent still lets the root's layout params be built for that parent's
   * type.
   */
  @NonNull
  public static DialogFoodDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_food_details_confirm, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child in declaration order; the labeled block lets any failed lookup
   * jump straight to the error path with id still holding the ID that failed. If btnSave and
   * deleteIv are found but foodContainer is absent, the block exits with id equal to
   * R.id.foodContainer, the exception names that ID, and later views are never searched.
   */
  @NonNull
  public static DialogFoodDetailsConfirmBinding bind(@NonNull View rootView) {
    // Written before each lookup so the code after the block knows which ID was missing; it is
    // read only after a break.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.foodContainer;
      ConstraintLayout foodContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodContainer == null) {
        break missingId;
      }

      id = R.id.hpCalorie;
      HorizontalProgressBar hpCalorie = ViewBindings.findChildViewById(rootView, id);
      if (hpCalorie == null) {
        break missingId;
      }

      id = R.id.hpCarbo;
      HorizontalProgressBar hpCarbo = ViewBindings.findChildViewById(rootView, id);
      if (hpCarbo == null) {
        break missingId;
      }

      id = R.id.hpFat;
      HorizontalProgressBar hpFat = ViewBindings.findChildViewById(rootView, id);
      if (hpFat == null) {
        break missingId;
      }

      id = R.id.hpProtein;
      HorizontalProgressBar hpProtein = ViewBindings.findChildViewById(rootView, id);
      if (hpProtein == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFoodImage;
      ClipFoodImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.llCalorie;
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.llCarbo;
      LinearLayout llCarbo = ViewBindings.findChildViewById(rootView, id);
      if (llCarbo == null) {
        break missingId;
      }

      id = R.id.llFat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }

      id = R.id.llProtein;
      LinearLayout llProtein = ViewBindings.findChildViewById(rootView, id);
      if (llProtein == null) {
        break missingId;
      }

      id = R.id.numberKeyboard;
      NumberKeyboardLayout numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.tvCalorieVal;
      TextView tvCalorieVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieVal == null) {
        break missingId;
      }

      id = R.id.tvCarboVal;
      TextView tvCarboVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCarboVal == null) {
        break missingId;
      }

      id = R.id.tvFatVal;
      TextView tvFatVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFatVal == null) {
        break missingId;
      }

      id = R.id.tvFoodImage;
      TextView tvFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodImage == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvProteinVal;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root itself is cast rather than looked up,
      // since it is the view passed in.
      return new DialogFoodDetailsConfirmBinding((ConstraintLayout) rootView, btnSave, deleteIv,
          foodContainer, hpCalorie, hpCarbo, hpFat, hpProtein, ivClose, ivFoodImage, llCalorie,
          llCarbo, llFat, llProtein, numberKeyboard, tvCalorieVal, tvCarboVal, tvFatVal,
          tvFoodImage, tvFoodName, tvProteinVal, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in id/foodContainer rather than a bare integer; a NullPointerException reflects that
    // the field would otherwise have been null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
