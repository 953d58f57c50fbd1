/*
 * Binds the AI chat layout's twelve child views, among them the text input, the send and photo
 * buttons and the message list, to typed final fields for use by screen code. The inflate
 * overloads inflate that layout without attaching it and then call bind. bind searches the root
 * for each id in a fixed order, stops at the first one that is missing, and reports it by resource
 * name in a NullPointerException. A binding is created only after all twelve views are found, so
 * no field of a returned binding refers to a view that was absent. Field types must match the
 * layout's view types, or the typed assignment in bind fails with a cast error.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityAiChatBinding implements ViewBinding {

  /**
   * Root view handed to bind, kept as a ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clInputContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeaderImageView ivAIIP;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RecyclerView rlMessage;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvAIName;

  @NonNull
  public final TextView tvAITips;

  @NonNull
  public final View viewBottomSpace;

  /**
   * Assigns the twelve views and the root with no checks; bind is the path that validates each one
   * first.
   */
  public ActivityAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSend,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clInputContainer,
      @NonNull EditText etInput, @NonNull FrameLayout flContent, @NonNull HeaderImageView ivAIIP,
      @NonNull ImageView ivTakePhoto, @NonNull RecyclerView rlMessage,
      @NonNull TopNavigationBar topNavBar, @NonNull TextView tvAIName, @NonNull TextView tvAITips,
      @NonNull View viewBottomSpace) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clBottomContainer = clBottomContainer;
    this.clInputContainer = clInputContainer;
    this.etInput = etInput;
    this.flContent = flContent;
    this.ivAIIP = ivAIIP;
    this.ivTakePhoto = ivTakePhoto;
    this.rlMessage = rlMessage;
    this.topNavBar = topNavBar;
    this.tvAIName = tvAIName;
    this.tvAITips = tvAITips;
    this.viewBottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off, so the call returns the layout root rather than the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    // When attaching is requested, the root is added to parent here, so parent must not be null in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {

    int id;
    // Labeled block: each lookup first stores its id, then breaks on null, so the code after the
    // block knows which view was missing.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clInputContainer;
      ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The resource id here is written with an underscore (fl_content) while the field is
      // flContent, so a missing view is reported under fl_content, not under the field name.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAIIP;
      HeaderImageView ivAIIP = ViewBindings.findChildViewById(rootView, id);
      if (ivAIIP == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RecyclerView rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvAIName;
      TextView tvAIName = ViewBindings.findChildViewById(rootView, id);
      if (tvAIName == null) {
        break missingId;
      }

      id = R.id.tvAITips;
      TextView tvAITips = ViewBindings.findChildViewById(rootView, id);
      if (tvAITips == null) {
        break missingId;
      }

      // Typed only as View, so a view of any kind carrying this id satisfies the lookup.
      id = R.id.viewBottomSpace;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // All twelve children are present at this point; the cast needs the root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new ActivityAiChatBinding((ConstraintLayout) rootView, btnSend, clBottomContainer,
          clInputContainer, etInput, flContent, ivAIIP, ivTakePhoto, rlMessage, topNavBar,
          tvAIName, tvAITips, viewBottomSpace);
    }
    // Example: if the first ten lookups succeed and tvAITips is missing, id holds R.id.tvAITips,
    // its full resource name is appended to the message, and viewBottomSpace is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
