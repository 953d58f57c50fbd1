/*
 * Wraps the item_knowledge_transition_step_2_layout layout, giving the root and nine children as
 * fields: two nested ConstraintLayouts, six ImageViews and one TextView. Every inflate path ends
 * in bind, which finds each child by id in a fixed order and builds the binding only when all nine
 * exist. If any is absent, it throws NullPointerException carrying that id's resource name, and no
 * binding is created.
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

public final class ItemKnowledgeTransitionStep2LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both nested ConstraintLayouts are found by id under the root; only the root itself comes from
   * a cast in bind.
   */
  @NonNull
  public final ConstraintLayout caseContainer;

  @NonNull
  public final ConstraintLayout caseValueContainer;

  @NonNull
  public final ImageView ivCaseValueCenter;

  @NonNull
  public final ImageView ivCaseValueEnd;

  @NonNull
  public final ImageView ivCaseValueStart;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvCaseTips;

  /**
   * Stores all ten views without checking them; bind verifies the nine children before calling it.
   */
  public ItemKnowledgeTransitionStep2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout caseContainer, @NonNull ConstraintLayout caseValueContainer,
      @NonNull ImageView ivCaseValueCenter, @NonNull ImageView ivCaseValueEnd,
      @NonNull ImageView ivCaseValueStart, @NonNull ImageView ivCenter, @NonNull ImageView ivEnd,
      @NonNull ImageView ivStart, @NonNull TextView tvCaseTips) {
    this.rootView = rootView;
    this.caseContainer = caseContainer;
    this.caseValueContainer = caseValueContainer;
    this.ivCaseValueCenter = ivCaseValueCenter;
    this.ivCaseValueEnd = ivCaseValueEnd;
    this.ivCaseValueStart = ivCaseValueStart;
    this.ivCenter = ivCenter;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvCaseTips = tvCaseTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeTransitionStep2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only shapes the root's layout params, and attaching is done
    // below when asked.
    View root = inflater.inflate(R.layout.item_knowledge_transition_step_2_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep2LayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookups follow field order from caseContainer to tvCaseTips. If ivCenter is the first
    // one missing, five lookups succeed first, ivEnd, ivStart and tvCaseTips are skipped, and the
    // message names ivCenter.
    missingId: {
      id = R.id.caseContainer;
      ConstraintLayout caseContainer = ViewBindings.findChildViewById(rootView, id);
      if (caseContainer == null) {
        break missingId;
      }

      id = R.id.caseValueContainer;
      ConstraintLayout caseValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (caseValueContainer == null) {
        break missingId;
      }

      id = R.id.ivCaseValueCenter;
      // Each lookup result is cast to the declared type, so a view of another class under this id
      // raises ClassCastException instead of the missing-view error.
      ImageView ivCaseValueCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseValueCenter == null) {
        break missingId;
      }

      id = R.id.ivCaseValueEnd;
      ImageView ivCaseValueEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseValueEnd == null) {
        break missingId;
      }

      id = R.id.ivCaseValueStart;
      ImageView ivCaseValueStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseValueStart == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvCaseTips;
      TextView tvCaseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseTips == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a ConstraintLayout.
      return new ItemKnowledgeTransitionStep2LayoutBinding((ConstraintLayout) rootView,
          caseContainer, caseValueContainer, ivCaseValueCenter, ivCaseValueEnd, ivCaseValueStart,
          ivCenter, ivEnd, ivStart, tvCaseTips);
    }
    // Resolves the id of the first failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
