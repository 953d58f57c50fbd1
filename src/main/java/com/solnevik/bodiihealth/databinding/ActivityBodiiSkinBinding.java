/*
 * Holds typed references to the views of R.layout.activity_bodii_skin, whose root is a
 * MotionLayout, so callers need no repeated findViewById calls. Both inflate overloads inflate the
 * layout detached, add it to the parent only on request, and pass the root to bind. bind resolves
 * each required child id in a fixed order and throws on the first one it cannot find, so a binding
 * is built only when every child is present. The root is cast rather than looked up, and it is
 * stored twice, as rootView and rootLayout, which refer to the same object.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.room.MySpineView;

public final class ActivityBodiiSkinBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; it is the same object as
   * rootLayout.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final TopNavigationBar backBlurView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView editCompleteIv;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText ipNameEdt;

  @NonNull
  public final FrameLayout ipNameLayout;

  @NonNull
  public final TextView ipNameTv;

  @NonNull
  public final MySpineView ipView;

  /**
   * Not found by id: bind fills it by casting the root itself, so it always equals rootView.
   */
  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final ConstraintLayout skinSheet;

  @NonNull
  public final ImageView skinSheetChevron;

  @NonNull
  public final RecyclerView skinSheetRv;

  @NonNull
  public final TextView skinSheetTitle;

  /**
   * Stores views that are already resolved; bind checks each one for null before it calls this.
   */
  public ActivityBodiiSkinBinding(@NonNull MotionLayout rootView,
      @NonNull TopNavigationBar backBlurView, @NonNull ImageView bgView,
      @NonNull ImageView editCompleteIv, @NonNull LinearLayout editLayout,
      @NonNull EditText ipNameEdt, @NonNull FrameLayout ipNameLayout, @NonNull TextView ipNameTv,
      @NonNull MySpineView ipView, @NonNull MotionLayout rootLayout,
      @NonNull ConstraintLayout skinSheet, @NonNull ImageView skinSheetChevron,
      @NonNull RecyclerView skinSheetRv, @NonNull TextView skinSheetTitle) {
    this.rootView = rootView;
    this.backBlurView = backBlurView;
    this.bgView = bgView;
    this.editCompleteIv = editCompleteIv;
    this.editLayout = editLayout;
    this.ipNameEdt = ipNameEdt;
    this.ipNameLayout = ipNameLayout;
    this.ipNameTv = ipNameTv;
    this.ipView = ipView;
    this.rootLayout = rootLayout;
    this.skinSheet = skinSheet;
    this.skinSheetChevron = skinSheetChevron;
    this.skinSheetRv = skinSheetRv;
    this.skinSheetTitle = skinSheetTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodiiSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodiiSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets one path serve both cases, while parent
    // still supplies layout params; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_bodii_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodiiSkinBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after any break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor.
    missingId: {
      id = R.id.backBlurView;
      // findChildViewById searches only the root's descendants, never the root itself.
      TopNavigationBar backBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backBlurView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.editCompleteIv;
      ImageView editCompleteIv = ViewBindings.findChildViewById(rootView, id);
      if (editCompleteIv == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.ipNameEdt;
      EditText ipNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (ipNameEdt == null) {
        break missingId;
      }

      id = R.id.ipNameLayout;
      FrameLayout ipNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipNameLayout == null) {
        break missingId;
      }

      id = R.id.ipNameTv;
      TextView ipNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ipNameTv == null) {
        break missingId;
      }

      id = R.id.ipView;
      MySpineView ipView = ViewBindings.findChildViewById(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      // The root is not looked up because findChildViewById skips it; the cast throws
      // ClassCastException if the root view is not a MotionLayout.
      MotionLayout rootLayout = (MotionLayout) rootView;

      id = R.id.skinSheet;
      ConstraintLayout skinSheet = ViewBindings.findChildViewById(rootView, id);
      if (skinSheet == null) {
        break missingId;
      }

      id = R.id.skinSheetChevron;
      ImageView skinSheetChevron = ViewBindings.findChildViewById(rootView, id);
      if (skinSheetChevron == null) {
        break missingId;
      }

      id = R.id.skinSheetRv;
      RecyclerView skinSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (skinSheetRv == null) {
        break missingId;
      }

      id = R.id.skinSheetTitle;
      TextView skinSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinSheetTitle == null) {
        break missingId;
      }

      return new ActivityBodiiSkinBinding((MotionLayout) rootView, backBlurView, bgView,
          editCompleteIv, editLayout, ipNameEdt, ipNameLayout, ipNameTv, ipView, rootLayout,
          skinSheet, skinSheetChevron, skinSheetRv, skinSheetTitle);
    }
    // id is the last value assigned before the break. For example, if skinSheet is absent, id is
    // R.id.skinSheet and getResourceName gives its full name in the "package:id/skinSheet" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
