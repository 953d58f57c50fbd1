/*
 * Inflates or wraps the help-feedback detail layout and exposes its root and five child views as
 * typed final fields. Both inflate overloads funnel into bind, which looks up each required child
 * by ID under the root and only then calls the constructor, so a returned binding never holds a
 * missing view. A missing child stops binding with a NullPointerException naming that view's
 * resource.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityHelpFeedbackDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ConstraintLayout detailCard;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionTitle;

  public ActivityHelpFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contentScrollView, @NonNull ConstraintLayout detailCard,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView tvQuestionContent,
      @NonNull TextView tvQuestionTitle) {
    this.rootLayout = rootView;
    this.contentScrollView = contentScrollView;
    this.detailCard = detailCard;
    this.topNavBar = topNavBar;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHelpFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout is built as a standalone tree and its XML
    // root layout params have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the view is added by hand afterwards, so passing
    // attachToParent as true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_help_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id at the first missing view: if
    // contentScrollView is found but detailCard is not, the error names detailCard and the later
    // three lookups never run.
    missingId: {
      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.detailCard;
      ConstraintLayout detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvQuestionContent;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityHelpFeedbackDetailBinding((ConstraintLayout) rootView, contentScrollView,
          detailCard, topNavBar, tvQuestionContent, tvQuestionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the failed view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
