/*
 * Gives typed access to the views of the received AI chat text row, so callers read fields instead
 * of looking views up by id. Both inflate methods build the tree from
 * R.layout.ai_chat_row_text_received and pass its root to bind. bind looks up all six required
 * child views. It then returns a new binding holding them, or throws with the name of the first
 * missing id. The constructor sets every field once, so an instance keeps pointing at the views it
 * was bound to.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowTextReceivedBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
   * given, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout animeContainer;

  @NonNull
  public final HeaderImageView headerImageView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageTimeTv;

  @NonNull
  public final TextView tvContent;

  public AiChatRowTextReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout animeContainer, @NonNull HeaderImageView headerImageView,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout messageContainer,
      @NonNull TextView messageTimeTv, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.animeContainer = animeContainer;
    this.headerImageView = headerImageView;
    this.lottieView = lottieView;
    this.messageContainer = messageContainer;
    this.messageTimeTv = messageTimeTv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatRowTextReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached; the
    // caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatRowTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent is passed only so the root gets layout
    // params from it.
    View root = inflater.inflate(R.layout.ai_chat_row_text_received, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly. The
    // root is added before bind runs, so it is already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatRowTextReceivedBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.animeContainer;
      // findChildViewById searches only beneath rootView, never rootView itself, and returns null
      // when no descendant carries the id.
      ShadowLayout animeContainer = ViewBindings.findChildViewById(rootView, id);
      if (animeContainer == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      HeaderImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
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

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AiChatRowTextReceivedBinding((ConstraintLayout) rootView, animeContainer,
          headerImageView, lottieView, messageContainer, messageTimeTv, tvContent);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
