/*
 * Binds a ConstraintLayout-rooted item layout holding an image view and a text view. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves both children by ID, or
 * throws a NullPointerException naming the first one that is absent.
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

public final class ItemKnowledgeTransitionStep4LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView nextTv;

  /**
   * Both children must come from the tree under rootView. bind guarantees this, while direct
   * construction does not check it.
   */
  public ItemKnowledgeTransitionStep4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeTransitionStep4LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeTransitionStep4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root view, not the parent, goes to bind. The parent, if given,
    // only shapes layout params.
    View root = inflater.inflate(R.layout.item_knowledge_transition_step_4_layout, parent, false);
    // Calls addView on parent without a null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivImage before nextTv. If ivImage is missing, nextTv is never searched and the error
   * names ivImage.
   */
  @NonNull
  public static ItemKnowledgeTransitionStep4LayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemKnowledgeTransitionStep4LayoutBinding((ConstraintLayout) rootView, ivImage,
          nextTv);
    }
    // id still holds the ID that failed, which gives the message its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
