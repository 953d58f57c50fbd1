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
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * View binding for R.layout.activity_update_body_state; the eight child views are looked up by ID
 * and every one is required.
 */
public final class ActivityUpdateBodyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomCardContainer;

  /**
   * Field names differ from layout IDs: startButton is R.id.btnGo, contentCardHead is
   * R.id.ivContentCardHead, speechBubble is R.id.llSpeechBubble, messageText is R.id.tvMessage,
   * speechBubbleText is R.id.tvSpeechBubble, subtitleText is R.id.tvSubtitle.
   */
  @NonNull
  public final TextView startButton;

  @NonNull
  public final ImageView contentCardHead;

  @NonNull
  public final LinearLayout speechBubble;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView speechBubbleText;

  @NonNull
  public final TextView subtitleText;

  public ActivityUpdateBodyStateBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomCardContainer, @NonNull TextView startButton,
      @NonNull ImageView contentCardHead, @NonNull LinearLayout speechBubble,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView messageText,
      @NonNull TextView speechBubbleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.bottomCardContainer = bottomCardContainer;
    this.startButton = startButton;
    this.contentCardHead = contentCardHead;
    this.speechBubble = speechBubble;
    this.topNavBar = topNavBar;
    this.messageText = messageText;
    this.speechBubbleText = speechBubbleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUpdateBodyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBodyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; attaching happens only below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_body_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBodyStateBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error can name the exact missing view; with eight
    // lookups, the first absent one in this order wins.
    int id;
    missingId: {
      id = R.id.bottomCardContainer;
      ConstraintLayout bottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardContainer == null) {
        break missingId;
      }

      id = R.id.btnGo;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ivContentCardHead;
      ImageView contentCardHead = ViewBindings.findChildViewById(rootView, id);
      if (contentCardHead == null) {
        break missingId;
      }

      id = R.id.llSpeechBubble;
      LinearLayout speechBubble = ViewBindings.findChildViewById(rootView, id);
      if (speechBubble == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvSpeechBubble;
      TextView speechBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (speechBubbleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ActivityUpdateBodyStateBinding((ConstraintLayout) rootView, bottomCardContainer,
          startButton, contentCardHead, speechBubble, topNavBar, messageText, speechBubbleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
