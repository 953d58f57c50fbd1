/*
 * Binds the received AI chat weight row, whose views include a RecyclerView, so callers reach them
 * as typed fields. inflate builds R.layout.ai_chat_row_weight_received and passes the root to
 * bind. bind looks up four children below the root and returns a binding only if all of them
 * exist. Otherwise it throws with the name of the first missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowWeightReceivedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderImageView headerImageView;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageTimeTv;

  /**
   * Only held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rlMeals;

  public AiChatRowWeightReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderImageView headerImageView, @NonNull ConstraintLayout messageContainer,
      @NonNull TextView messageTimeTv, @NonNull RecyclerView rlMeals) {
    this.rootView = rootView;
    this.headerImageView = headerImageView;
    this.messageContainer = messageContainer;
    this.messageTimeTv = messageTimeTv;
    this.rlMeals = rlMeals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatRowWeightReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatRowWeightReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.ai_chat_row_weight_received, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatRowWeightReceivedBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headerImageView;
      HeaderImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageTimeTv;
      TextView messageTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTv == null) {
        break missingId;
      }

      id = R.id.rlMeals;
      // Yields null, not an exception, when no descendant has this id; a view of another class
      // fails the assignment instead.
      RecyclerView rlMeals = ViewBindings.findChildViewById(rootView, id);
      if (rlMeals == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new AiChatRowWeightReceivedBinding((ConstraintLayout) rootView, headerImageView,
          messageContainer, messageTimeTv, rlMeals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
