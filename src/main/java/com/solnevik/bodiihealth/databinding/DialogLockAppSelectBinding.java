/*
 * Binds the lock-app selection dialog layout, which holds an EditText, a RecyclerView, a
 * SmartRefreshLayout and a nested ConstraintLayout with a title. inflate creates the view tree
 * from the layout resource and passes its root to bind. bind finds each required child by id in a
 * fixed order, then builds the binding when all are present and otherwise throws with the name of
 * the first one absent. Unlike the other bindings in this package, no field duplicates the root:
 * topNavBar is a separate ConstraintLayout found by id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.BlurView;

public final class DialogLockAppSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with this id must be a BlurView, or the typed lookup in bind throws
   * ClassCastException when its result is assigned.
   */
  @NonNull
  public final BlurView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeftIcon;

  /**
   * bind attaches no adapter or layout manager to this list; callers must set those after binding.
   */
  @NonNull
  public final RecyclerView rlAllApp;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView even though both views are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topNavBar;

  @NonNull
  public final TextView topNavBarTitle;

  public DialogLockAppSelectBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView btnClose,
      @NonNull TextView btnSave, @NonNull EditText etSearch, @NonNull FrameLayout flContent,
      @NonNull ImageView ivClear, @NonNull ImageView ivLeftIcon, @NonNull RecyclerView rlAllApp,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull ConstraintLayout topNavBar,
      @NonNull TextView topNavBarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.ivClear = ivClear;
    this.ivLeftIcon = ivLeftIcon;
    this.rlAllApp = rlAllApp;
    this.smartRefresh = smartRefresh;
    this.topNavBar = topNavBar;
    this.topNavBarTitle = topNavBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root carries layout params derived from
    // parent; addView then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lock_app_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is checked before construction, so no partial binding is returned: either all ten
   * children are found or a NullPointerException is thrown.
   */
  @NonNull
  public static DialogLockAppSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnClose;
      BlurView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The layout id uses an underscore while the field is camel case, so renaming the id in the
      // layout means changing this lookup rather than the field.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.rlAllApp;
      RecyclerView rlAllApp = ViewBindings.findChildViewById(rootView, id);
      if (rlAllApp == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      ConstraintLayout topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.topNavBarTitle;
      TextView topNavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topNavBarTitle == null) {
        break missingId;
      }

      // The root is cast here without a check; a layout whose root is not a ConstraintLayout
      // throws ClassCastException at this point, after every child lookup has passed.
      return new DialogLockAppSelectBinding((ConstraintLayout) rootView, btnClose, btnSave,
          etSearch, flContent, ivClear, ivLeftIcon, rlAllApp, smartRefresh, topNavBar,
          topNavBarTitle);
    }
    // Example: with etSearch absent, the lookups for btnClose and btnSave pass, the block is left
    // with id set to R.id.etSearch, and the message ends in ':id/etSearch'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
