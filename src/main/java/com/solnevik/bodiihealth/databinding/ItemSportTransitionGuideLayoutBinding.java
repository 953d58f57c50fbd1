/*
 * Binds the item_sport_transition_guide_layout layout to typed fields: a ConstraintLayout root and
 * fifteen children, most named with a left or right prefix, plus llContainer and
 * tvSportTipsContent. Either inflate overload inflates the layout and passes its root to bind.
 * bind searches the fifteen ids one at a time and builds the object only when every one is found,
 * otherwise throwing with the name of the first id that failed. The fields are final and set once
 * in the constructor.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemSportTransitionGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Matches the id R.id.RightTitleC, capital R included, since bind references it by that exact
   * name.
   */
  @NonNull
  public final LinearLayout RightTitleC;

  /**
   * A ConstraintLayout below the root; bind finds it as a descendant, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout leftCL;

  @NonNull
  public final TextView leftContent;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final LinearLayout leftTitleC;

  /**
   * leftTop and rightTop are plain View fields, so any widget type under those ids binds without a
   * cast failure.
   */
  @NonNull
  public final View leftTop;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView rightContent;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final View rightTop;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView tvSportTipsContent;

  /**
   * Takes the sixteen views in the order bind looks them up, root first; the arguments are stored
   * without checks, so calling this directly skips the null checks bind performs.
   */
  public ItemSportTransitionGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout RightTitleC, @NonNull ConstraintLayout leftCL,
      @NonNull TextView leftContent, @NonNull TextView leftLabel, @NonNull TextView leftTitle,
      @NonNull LinearLayout leftTitleC, @NonNull View leftTop, @NonNull TextView leftValue,
      @NonNull LinearLayout llContainer, @NonNull TextView rightContent,
      @NonNull TextView rightLabel, @NonNull TextView rightTitle, @NonNull View rightTop,
      @NonNull TextView rightValue, @NonNull TextView tvSportTipsContent) {
    this.rootView = rootView;
    this.RightTitleC = RightTitleC;
    this.leftCL = leftCL;
    this.leftContent = leftContent;
    this.leftLabel = leftLabel;
    this.leftTitle = leftTitle;
    this.leftTitleC = leftTitleC;
    this.leftTop = leftTop;
    this.leftValue = leftValue;
    this.llContainer = llContainer;
    this.rightContent = rightContent;
    this.rightLabel = rightLabel;
    this.rightTitle = rightTitle;
    this.rightTop = rightTop;
    this.rightValue = rightValue;
    this.tvSportTipsContent = tvSportTipsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportTransitionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTransitionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent;
    // attaching happens in the next step only when asked, and parent otherwise just supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_sport_transition_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportTransitionGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Lookups run in field order from RightTitleC to tvSportTipsContent and stop at the first
    // null. If leftContent is missing, the two lookups before it succeed, id is left at
    // R.id.leftContent, the break skips the remaining twelve lookups, and the exception names
    // leftContent.
    missingId: {
      id = R.id.RightTitleC;
      LinearLayout RightTitleC = ViewBindings.findChildViewById(rootView, id);
      if (RightTitleC == null) {
        break missingId;
      }

      id = R.id.leftCL;
      ConstraintLayout leftCL = ViewBindings.findChildViewById(rootView, id);
      if (leftCL == null) {
        break missingId;
      }

      id = R.id.leftContent;
      TextView leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.leftTitleC;
      LinearLayout leftTitleC = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleC == null) {
        break missingId;
      }

      id = R.id.leftTop;
      View leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rightContent;
      TextView rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.rightTop;
      View rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.tvSportTipsContent;
      TextView tvSportTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTipsContent == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new ItemSportTransitionGuideLayoutBinding((ConstraintLayout) rootView, RightTitleC,
          leftCL, leftContent, leftLabel, leftTitle, leftTitleC, leftTop, leftValue, llContainer,
          rightContent, rightLabel, rightTitle, rightTop, rightValue, tvSportTipsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
