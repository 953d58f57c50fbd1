/*
 * Binds a fasting status layout with a FrameLayout root, two Chronometer views, a background
 * image, two LinearLayout groups named llNormal and llReset, and three TextViews. inflate builds
 * the tree from R.layout.widget_fasting_status and hands it to bind. bind resolves the eight child
 * views by id in declaration order and passes them, together with the root, to the constructor.
 * After bind, rootView and widgetRoot reference one object, and a child missing from the tree
 * makes bind throw instead of returning.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class WidgetFastingStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Chronometer chronometerSubtitle;

  @NonNull
  public final Chronometer chronometerTime;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout widgetRoot;

  public WidgetFastingStatusBinding(@NonNull FrameLayout rootView,
      @NonNull Chronometer chronometerSubtitle, @NonNull Chronometer chronometerTime,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llReset, @NonNull TextView tvDate, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.chronometerSubtitle = chronometerSubtitle;
    this.chronometerTime = chronometerTime;
    this.ivBackground = ivBackground;
    this.llNormal = llNormal;
    this.llReset = llReset;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFastingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form skips any parent, so the view comes back detached and with no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFastingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below instead of by the inflater, and it
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.widget_fasting_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFastingStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from chronometerSubtitle to tvTime; if, say, llReset is missing, the first four
    // lookups succeed, id stays at R.id.llReset, the three TextView lookups are skipped and the
    // error names llReset.
    missingId: {
      id = R.id.chronometerSubtitle;
      Chronometer chronometerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chronometerSubtitle == null) {
        break missingId;
      }

      id = R.id.chronometerTime;
      Chronometer chronometerTime = ViewBindings.findChildViewById(rootView, id);
      if (chronometerTime == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for it, after all child lookups, so a missing
      // child is reported before a wrong root type would raise ClassCastException.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetFastingStatusBinding((FrameLayout) rootView, chronometerSubtitle,
          chronometerTime, ivBackground, llNormal, llReset, tvDate, tvStatus, tvTime, widgetRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
