/*
 * Holds typed references to the body state update screen: the root ConstraintLayout plus eight
 * child views, including a nested ConstraintLayout, an ImageView, a LinearLayout, a
 * TopNavigationBar and four TextViews. Inflation always passes through bind, which checks the
 * eight children in declaration order. bind builds the holder only when all eight exist and
 * otherwise throws for the first one missing. The constructor's parameter order must match the
 * argument order in bind's final call, because several neighbouring parameters share the TextView
 * type.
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
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityUpdateBodyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A separate ConstraintLayout inside the layout, distinct from root.
   */
  @NonNull
  public final ConstraintLayout bottomCardContainer;

  /**
   * Typed as TextView, so only TextView methods are available through this field even though the
   * id reads as a button.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final ImageView ivContentCardHead;

  @NonNull
  public final LinearLayout llSpeechBubble;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSpeechBubble;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * tvMessage, tvSpeechBubble and tvSubtitle are adjacent TextView parameters; swapping them at a
   * call site compiles silently but binds the wrong views.
   */
  public ActivityUpdateBodyStateBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomCardContainer, @NonNull TextView btnGo,
      @NonNull ImageView ivContentCardHead, @NonNull LinearLayout llSpeechBubble,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView tvMessage,
      @NonNull TextView tvSpeechBubble, @NonNull TextView tvSubtitle) {
    this.root = root;
    this.bottomCardContainer = bottomCardContainer;
    this.btnGo = btnGo;
    this.ivContentCardHead = ivContentCardHead;
    this.llSpeechBubble = llSpeechBubble;
    this.topNavBar = topNavBar;
    this.tvMessage = tvMessage;
    this.tvSpeechBubble = tvSpeechBubble;
    this.tvSubtitle = tvSubtitle;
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
    // The inflater receives the parent only for layout parameters; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_update_body_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBodyStateBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable and one exit. For example, if btnGo and tvSubtitle are
    // both absent, the block exits at btnGo, and the exception names btnGo alone.
    missingId: {
      id = R.id.bottomCardContainer;
      // Lookups search only descendants of rootView, so this nested container must sit below the
      // root element.
      ConstraintLayout bottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardContainer == null) {
        break missingId;
      }

      id = R.id.btnGo;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ivContentCardHead;
      ImageView ivContentCardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCardHead == null) {
        break missingId;
      }

      id = R.id.llSpeechBubble;
      LinearLayout llSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (llSpeechBubble == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSpeechBubble;
      TextView tvSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechBubble == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; the root cast requires the
      // layout root to be a ConstraintLayout.
      return new ActivityUpdateBodyStateBinding((ConstraintLayout) rootView, bottomCardContainer,
          btnGo, ivContentCardHead, llSpeechBubble, topNavBar, tvMessage, tvSpeechBubble,
          tvSubtitle);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
