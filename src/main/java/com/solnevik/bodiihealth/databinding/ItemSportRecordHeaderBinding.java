/*
 * Binds the item_sport_record_header layout to typed, final references for its ConstraintLayout
 * root and twelve child views, so callers reach them without repeated id lookups. Callers get an
 * instance from either inflate overload, which inflates the layout and hands its root to bind, or
 * by calling bind on a view already inflated from that layout. bind finds each child by id in a
 * fixed order and constructs the object only when all twelve are found; otherwise it throws.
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

public final class ItemSportRecordHeaderBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given, so that view
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout maxFatLayout;

  @NonNull
  public final TextView maxFatTv;

  @NonNull
  public final ConstraintLayout sportChartContainer;

  @NonNull
  public final LinearLayout sportChartContainerLayout;

  @NonNull
  public final TextView sportChartTitleTv;

  /**
   * Typed as CurveChartView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CurveChartView sportChartView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final LinearLayout todayFatLayout;

  @NonNull
  public final TextView todayFatTv;

  /**
   * Declared as plain View, so any widget type under this id binds without a cast failure.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView totalSportDayTv;

  @NonNull
  public final LinearLayout totalSportLayout;

  public ItemSportRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout maxFatLayout, @NonNull TextView maxFatTv,
      @NonNull ConstraintLayout sportChartContainer,
      @NonNull LinearLayout sportChartContainerLayout, @NonNull TextView sportChartTitleTv,
      @NonNull CurveChartView sportChartView, @NonNull ImageView titleImg,
      @NonNull LinearLayout todayFatLayout, @NonNull TextView todayFatTv, @NonNull View topBg,
      @NonNull TextView totalSportDayTv, @NonNull LinearLayout totalSportLayout) {
    this.rootView = rootView;
    this.maxFatLayout = maxFatLayout;
    this.maxFatTv = maxFatTv;
    this.sportChartContainer = sportChartContainer;
    this.sportChartContainerLayout = sportChartContainerLayout;
    this.sportChartTitleTv = sportChartTitleTv;
    this.sportChartView = sportChartView;
    this.titleImg = titleImg;
    this.todayFatLayout = todayFatLayout;
    this.todayFatTv = todayFatTv;
    this.topBg = topBg;
    this.totalSportDayTv = totalSportDayTv;
    this.totalSportLayout = totalSportLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which bind needs; parent only supplies layout params, and attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.item_sport_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportRecordHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // The block's only exits are the final return and the breaks, so falling out of it means a
    // lookup failed. For example, if maxFatLayout is found but maxFatTv is not, id equals
    // R.id.maxFatTv at the break, and the message names that view.
    missingId: {
      id = R.id.maxFatLayout;
      LinearLayout maxFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxFatLayout == null) {
        break missingId;
      }

      id = R.id.maxFatTv;
      TextView maxFatTv = ViewBindings.findChildViewById(rootView, id);
      if (maxFatTv == null) {
        break missingId;
      }

      id = R.id.sportChartContainer;
      ConstraintLayout sportChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportChartContainer == null) {
        break missingId;
      }

      id = R.id.sportChartContainerLayout;
      LinearLayout sportChartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportChartContainerLayout == null) {
        break missingId;
      }

      id = R.id.sportChartTitleTv;
      TextView sportChartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sportChartTitleTv == null) {
        break missingId;
      }

      id = R.id.sportChartView;
      CurveChartView sportChartView = ViewBindings.findChildViewById(rootView, id);
      if (sportChartView == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.todayFatLayout;
      LinearLayout todayFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayFatLayout == null) {
        break missingId;
      }

      id = R.id.todayFatTv;
      TextView todayFatTv = ViewBindings.findChildViewById(rootView, id);
      if (todayFatTv == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.totalSportDayTv;
      TextView totalSportDayTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSportDayTv == null) {
        break missingId;
      }

      id = R.id.totalSportLayout;
      LinearLayout totalSportLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSportLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new ItemSportRecordHeaderBinding((ConstraintLayout) rootView, maxFatLayout, maxFatTv,
          sportChartContainer, sportChartContainerLayout, sportChartTitleTv, sportChartView,
          titleImg, todayFatLayout, todayFatTv, topBg, totalSportDayTv, totalSportLayout);
    }
    // getResourceName yields a package:type/entry string, here one ending in id/ and the view's id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
