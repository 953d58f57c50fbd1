/*
 * Binds the lock-app progress layout differently from the others. The layout is inflated straight
 * into a required parent, and that parent itself becomes the binding's root, so there is no
 * standalone inflate overload. bind then finds six required children inside the parent and throws
 * a NullPointerException naming the first missing one.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.CloseLockingAppView;
import com.solnevik.bodiihealth.widget.LoadingProgressBarView;

public final class LockAppProgressBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's container rather than a view created from the
   * layout, so getRoot hands back that container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CloseLockingAppView btnBg;

  @NonNull
  public final View btnBgStroke;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final LoadingProgressBarView progressBar;

  @NonNull
  public final RecyclerView rlSports;

  @NonNull
  public final View viewBg;

  public LockAppProgressBinding(@NonNull View rootView, @NonNull CloseLockingAppView btnBg,
      @NonNull View btnBgStroke, @NonNull TextView btnTv,
      @NonNull LoadingProgressBarView progressBar, @NonNull RecyclerView rlSports,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnBgStroke = btnBgStroke;
    this.btnTv = btnTv;
    this.progressBar = progressBar;
    this.rlSports = rlSports;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LockAppProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached into it and it is what bind searches.
    // A null is reported here with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. Its
    // return value is ignored because bind works on parent directly.
    inflater.inflate(R.layout.lock_app_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LockAppProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBg;
      CloseLockingAppView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btnBgStroke;
      View btnBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (btnBgStroke == null) {
        break missingId;
      }

      id = R.id.btnTv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlSports;
      RecyclerView rlSports = ViewBindings.findChildViewById(rootView, id);
      if (rlSports == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // All six children were found. The root stays a plain View with no cast, so any container
      // type passes.
      return new LockAppProgressBinding(rootView, btnBg, btnBgStroke, btnTv, progressBar,
          rlSports, viewBg);
    }
    // For example, if rlSports is absent, id equals R.id.rlSports and the message ends in
    // id/rlSports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
