/*
 * Binds the views of the lock-app prompt layout to typed fields so callers reach its seven child
 * views without their own lookups. inflate adds the layout's views to the given parent and then
 * hands that parent to bind. bind finds each child by id and builds the binding, or throws with
 * the name of the first id it could not find.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.VoiceRecordParentView;

public final class LockAppPromptLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final VoiceRecordParentView animViewParent;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView pressTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final LottieAnimationView voiceAnimView;

  @NonNull
  public final ImageView voiceImg;

  @NonNull
  public final TextView wordTv;

  public LockAppPromptLayoutBinding(@NonNull View rootView,
      @NonNull VoiceRecordParentView animViewParent, @NonNull ImageView leftIv,
      @NonNull TextView pressTv, @NonNull ImageView rightIv, @NonNull LottieAnimationView voiceAnimView,
      @NonNull ImageView voiceImg, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.animViewParent = animViewParent;
    this.leftIv = leftIv;
    this.pressTv = pressTv;
    this.rightIv = rightIv;
    this.voiceAnimView = voiceAnimView;
    this.voiceImg = voiceImg;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LockAppPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent, which is why
    // parent, not the returned view, is bound next.
    inflater.inflate(R.layout.lock_app_prompt_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LockAppPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // child that was not found; the lookups run in a fixed order and stop at the first miss, so
    // only that one is reported.
    missingId: {
      id = R.id.animViewParent;
      VoiceRecordParentView animViewParent = ViewBindings.findChildViewById(rootView, id);
      if (animViewParent == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.pressTv;
      TextView pressTv = ViewBindings.findChildViewById(rootView, id);
      if (pressTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.voiceAnimView;
      LottieAnimationView voiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimView == null) {
        break missingId;
      }

      id = R.id.voiceImg;
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.wordTv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new LockAppPromptLayoutBinding(rootView, animViewParent, leftIv, pressTv, rightIv,
          voiceAnimView, voiceImg, wordTv);
    }
    // Turns the numeric id into its resource name so the message names the view, for example a
    // missing leftIv is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
