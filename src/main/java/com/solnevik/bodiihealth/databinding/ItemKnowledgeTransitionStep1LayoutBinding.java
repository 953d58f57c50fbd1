/*
 * Wraps the item_knowledge_transition_step_1_layout layout, exposing its root ConstraintLayout
 * plus an ImageView, a LinearLayout and two TextViews. inflate builds the tree and hands it to
 * bind. bind looks up the four children in a fixed order and creates the binding only if all are
 * found; otherwise it throws with the name of the first missing id.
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

public final class ItemKnowledgeTransitionStep1LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Takes the views as passed; the check for missing ones happens in bind before this runs.
   */
  public ItemKnowledgeTransitionStep1LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeTransitionStep1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent is used only for the root's layout params, and the attach is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_knowledge_transition_step_1_layout, parent, false);
    if (attachToParent) {
      // attachToParent true must come with a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep1LayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // With tvTipsContent missing, the break leaves id as R.id.tvTipsContent, tvTipsTitle is
    // skipped, and the exception names tvTipsContent.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemKnowledgeTransitionStep1LayoutBinding((ConstraintLayout) rootView, ivImage,
          llContainer, tvTipsContent, tvTipsTitle);
    }
    // Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
