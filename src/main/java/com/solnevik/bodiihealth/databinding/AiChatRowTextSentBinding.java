/*
 * Binds the views of the sent AI chat text row so callers reach them as typed fields. inflate
 * creates the tree from R.layout.ai_chat_row_text_sent and hands the root to bind. bind requires
 * six child views and returns a binding only when each one is found. The first absent id ends the
 * search and becomes the exception message.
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
import com.solnevik.bodiihealth.widget.GradientTextView;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowTextSentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderImageView headerImageView;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageTimeTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final GradientTextView tvFreeCount;

  /**
   * The view under this id must be an ImageView; bind's assignment fails with ClassCastException
   * otherwise.
   */
  @NonNull
  public final ImageView tvResend;

  public AiChatRowTextSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderImageView headerImageView, @NonNull ConstraintLayout messageContainer,
      @NonNull TextView messageTimeTv, @NonNull TextView tvContent,
      @NonNull GradientTextView tvFreeCount, @NonNull ImageView tvResend) {
    this.rootView = rootView;
    this.headerImageView = headerImageView;
    this.messageContainer = messageContainer;
    this.messageTimeTv = messageTimeTv;
    this.tvContent = tvContent;
    this.tvFreeCount = tvFreeCount;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatRowTextSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatRowTextSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.ai_chat_row_text_sent, parent, false);
    // A null parent with attachToParent true ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatRowTextSentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headerImageView;
      // findChildViewById is generic, so a view found under this id but of another class throws
      // ClassCastException at this assignment rather than returning null.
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

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      GradientTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvResend;
      ImageView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout; all six children are known non-null at
      // this point.
      return new AiChatRowTextSentBinding((ConstraintLayout) rootView, headerImageView,
          messageContainer, messageTimeTv, tvContent, tvFreeCount, tvResend);
    }
    // Reports, as a full resource name, the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
