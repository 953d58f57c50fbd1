/*
 * Binds the item_weight_record_header tree. Its fields are a CurveChartView, two ConstraintLayout
 * containers, a title image, three LinearLayouts and three value text views for first, target and
 * today weight, a chart title and a state text view. inflate builds the tree and passes it to
 * bind. bind looks up all twelve children by id in a fixed order and returns the binding only if
 * every one is present. The first absent id stops the lookup and becomes the message of a
 * NullPointerException, and the root itself must be a ConstraintLayout.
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
import com.solnevik.bodiihealth.widget.CurveChartView;

public final class ItemWeightRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's CurveChartView widget; bind fails with ClassCastException if the chartView
   * id resolves to a different class.
   */
  @NonNull
  public final CurveChartView chartView;

  /**
   * Looked up among rootView's descendants rather than rootView itself, so both containers are
   * layouts nested below the root.
   */
  @NonNull
  public final ConstraintLayout clChartContainer;

  @NonNull
  public final ConstraintLayout clDataContainer;

  @NonNull
  public final ImageView ivTitle;

  /**
   * The three LinearLayouts and the three value TextViews are separate fields, and bind requires
   * all six. A layout missing any of them fails even if callers only use the text views.
   */
  @NonNull
  public final LinearLayout llFirstWeight;

  @NonNull
  public final LinearLayout llTargetWeight;

  @NonNull
  public final LinearLayout llTodayWeight;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvFirstWeightVal;

  @NonNull
  public final TextView tvTargetWeightVal;

  @NonNull
  public final TextView tvTodayWeightVal;

  @NonNull
  public final TextView tvWeightState;

  public ItemWeightRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurveChartView chartView, @NonNull ConstraintLayout clChartContainer,
      @NonNull ConstraintLayout clDataContainer, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llFirstWeight, @NonNull LinearLayout llTargetWeight,
      @NonNull LinearLayout llTodayWeight, @NonNull TextView tvChartTitle,
      @NonNull TextView tvFirstWeightVal, @NonNull TextView tvTargetWeightVal,
      @NonNull TextView tvTodayWeightVal, @NonNull TextView tvWeightState) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clChartContainer = clChartContainer;
    this.clDataContainer = clDataContainer;
    this.ivTitle = ivTitle;
    this.llFirstWeight = llFirstWeight;
    this.llTargetWeight = llTargetWeight;
    this.llTodayWeight = llTodayWeight;
    this.tvChartTitle = tvChartTitle;
    this.tvFirstWeightVal = tvFirstWeightVal;
    this.tvTargetWeightVal = tvTargetWeightVal;
    this.tvTodayWeightVal = tvTodayWeightVal;
    this.tvWeightState = tvWeightState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params. The addView below
    // attaches the view and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_weight_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightRecordHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order. With chartView and clChartContainer present but
      // clDataContainer missing, id stays at R.id.clDataContainer when the block breaks, and the
      // nine ids after it are never searched.
      id = R.id.chartView;
      CurveChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.clChartContainer;
      ConstraintLayout clChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (clChartContainer == null) {
        break missingId;
      }

      id = R.id.clDataContainer;
      ConstraintLayout clDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDataContainer == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llFirstWeight;
      LinearLayout llFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (llFirstWeight == null) {
        break missingId;
      }

      id = R.id.llTargetWeight;
      LinearLayout llTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (llTargetWeight == null) {
        break missingId;
      }

      id = R.id.llTodayWeight;
      LinearLayout llTodayWeight = ViewBindings.findChildViewById(rootView, id);
      if (llTodayWeight == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstWeightVal;
      TextView tvFirstWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightVal == null) {
        break missingId;
      }

      id = R.id.tvTargetWeightVal;
      TextView tvTargetWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeightVal == null) {
        break missingId;
      }

      id = R.id.tvTodayWeightVal;
      TextView tvTodayWeightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWeightVal == null) {
        break missingId;
      }

      id = R.id.tvWeightState;
      TextView tvWeightState = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightState == null) {
        break missingId;
      }

      // All twelve views are non-null here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemWeightRecordHeaderBinding((ConstraintLayout) rootView, chartView,
          clChartContainer, clDataContainer, ivTitle, llFirstWeight, llTargetWeight, llTodayWeight,
          tvChartTitle, tvFirstWeightVal, tvTargetWeightVal, tvTodayWeightVal, tvWeightState);
    }
    // getResourceName yields the full name, of the form package:id/entry, so the message shows
    // which entry is missing instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
