/*
 * Turns the activity_fasting layout into one object with typed references to its root
 * ConstraintLayout and 33 named child views. Both inflate methods end in bind, which also accepts
 * a tree inflated elsewhere. bind finds each child by resource ID in a fixed order, checks that it
 * exists, and passes all of them to the constructor. If any child is absent, bind throws rather
 * than returning a partly filled object. Every field is final, so a binding stays tied to the tree
 * it was built from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HorizontalProgressBar;
import com.solnevik.bodiihealth.widget.TimeDisplayView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

/**
 * Implementing ViewBinding lets code that knows only that interface still reach the root through
 * getRoot.
 */
public final class ActivityFastingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; every other field was found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field is final and non-null once bind has succeeded, so callers can use it without
   * null checks; the matching R.id lookup in bind decides which view it holds.
   */
  @NonNull
  public final TextView btnFastContinue;

  @NonNull
  public final TextView btnFastEnd;

  @NonNull
  public final TextView btnStartOrEnd;

  @NonNull
  public final ConstraintLayout endTimeCard;

  @NonNull
  public final ImageView ivSpeechBubble;

  @NonNull
  public final ImageView ivStartTimeArrow;

  @NonNull
  public final ImageView ivSwitchLockApp;

  @NonNull
  public final ImageView ivTimeArrow;

  @NonNull
  public final LinearLayout llFastEndBubble;

  @NonNull
  public final ConstraintLayout llFastingEndContainer;

  @NonNull
  public final LinearLayout llSpeechBubble;

  @NonNull
  public final LinearLayout llSwitchLockApp;

  @NonNull
  public final ConstraintLayout llSwitchLockAppContainer;

  @NonNull
  public final LinearLayout llWidgetContainer;

  @NonNull
  public final LottieAnimationView lottieIp;

  @NonNull
  public final ConstraintLayout mainContentArea;

  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCardContainer;

  @NonNull
  public final ConstraintLayout startTimeCard;

  @NonNull
  public final LinearLayout timeCardContainer;

  @NonNull
  public final TopNavigationBar toolBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvFastEndBubble;

  @NonNull
  public final TextView tvFastEndTip;

  @NonNull
  public final TextView tvFastModeName;

  @NonNull
  public final TextView tvFastModeTitle;

  @NonNull
  public final TextView tvFastingTag;

  @NonNull
  public final TextView tvFastingTips;

  @NonNull
  public final TextView tvSpeechBubble;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeLabel;

  @NonNull
  public final TimeDisplayView tvTimer;

  public ActivityFastingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFastContinue, @NonNull TextView btnFastEnd,
      @NonNull TextView btnStartOrEnd, @NonNull ConstraintLayout endTimeCard,
      @NonNull ImageView ivSpeechBubble, @NonNull ImageView ivStartTimeArrow,
      @NonNull ImageView ivSwitchLockApp, @NonNull ImageView ivTimeArrow,
      @NonNull LinearLayout llFastEndBubble, @NonNull ConstraintLayout llFastingEndContainer,
      @NonNull LinearLayout llSpeechBubble, @NonNull LinearLayout llSwitchLockApp,
      @NonNull ConstraintLayout llSwitchLockAppContainer, @NonNull LinearLayout llWidgetContainer,
      @NonNull LottieAnimationView lottieIp, @NonNull ConstraintLayout mainContentArea,
      @NonNull HorizontalProgressBar progressBar, @NonNull ConstraintLayout progressCardContainer,
      @NonNull ConstraintLayout startTimeCard, @NonNull LinearLayout timeCardContainer,
      @NonNull TopNavigationBar toolBar, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvFastEndBubble,
      @NonNull TextView tvFastEndTip, @NonNull TextView tvFastModeName,
      @NonNull TextView tvFastModeTitle, @NonNull TextView tvFastingTag,
      @NonNull TextView tvFastingTips, @NonNull TextView tvSpeechBubble,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeLabel,
      @NonNull TimeDisplayView tvTimer) {
    // Each parameter goes into the field of the same name; swapping two arguments of the same
    // type, such as two TextViews, would compile but exchange the references.
    this.rootView = rootView;
    this.btnFastContinue = btnFastContinue;
    this.btnFastEnd = btnFastEnd;
    this.btnStartOrEnd = btnStartOrEnd;
    this.endTimeCard = endTimeCard;
    this.ivSpeechBubble = ivSpeechBubble;
    this.ivStartTimeArrow = ivStartTimeArrow;
    this.ivSwitchLockApp = ivSwitchLockApp;
    this.ivTimeArrow = ivTimeArrow;
    this.llFastEndBubble = llFastEndBubble;
    this.llFastingEndContainer = llFastingEndContainer;
    this.llSpeechBubble = llSpeechBubble;
    this.llSwitchLockApp = llSwitchLockApp;
    this.llSwitchLockAppContainer = llSwitchLockAppContainer;
    this.llWidgetContainer = llWidgetContainer;
    this.lottieIp = lottieIp;
    this.mainContentArea = mainContentArea;
    this.progressBar = progressBar;
    this.progressCardContainer = progressCardContainer;
    this.startTimeCard = startTimeCard;
    this.timeCardContainer = timeCardContainer;
    this.toolBar = toolBar;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvFastEndBubble = tvFastEndBubble;
    this.tvFastEndTip = tvFastEndTip;
    this.tvFastModeName = tvFastModeName;
    this.tvFastModeTitle = tvFastModeTitle;
    this.tvFastingTag = tvFastingTag;
    this.tvFastingTips = tvFastingTips;
    this.tvSpeechBubble = tvSpeechBubble;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout instead of the
   * plain View the interface declares, which Java allows as a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout parameters
    // from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the view; with a null parent and false, this behaves like the one-argument form.
   */
  @NonNull
  public static ActivityFastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the layout root receives LayoutParams generated
    // by that parent; attaching is always false here and is done once, below.
    View root = inflater.inflate(R.layout.activity_fasting, parent, false);
    // Attaching after inflation, not through the inflater, keeps the inflated root equal to the
    // layout's own root in both cases; when LayoutInflater attaches, it returns the parent
    // instead, and bind would then search and cast that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws on a missing or mistyped child and attachToParent was true, the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Does not inflate anything, so it can wrap any tree whose root is a ConstraintLayout and that
   * contains all 33 IDs below.
   */
  @NonNull
  public static ActivityFastingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block works as a forward jump: a failed lookup breaks out of it and skips the
    // constructor call. It lands on the error path with id still holding the ID just tried.
    missingId: {
      // id is overwritten before each lookup, which lets the error path name the exact lookup that
      // failed. For example, if btnFastContinue and btnFastEnd are found but btnStartOrEnd is not,
      // id equals R.id.btnStartOrEnd at the break, and the message names that ID.
      id = R.id.btnFastContinue;
      // findChildViewById searches rootView's children and their subtrees and returns null when
      // none has this ID. The result is assigned to the declared type, so a view of another class
      // under this ID throws ClassCastException instead of taking the null path.
      TextView btnFastContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnFastContinue == null) {
        break missingId;
      }

      id = R.id.btnFastEnd;
      TextView btnFastEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnFastEnd == null) {
        break missingId;
      }

      id = R.id.btnStartOrEnd;
      TextView btnStartOrEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrEnd == null) {
        break missingId;
      }

      id = R.id.endTimeCard;
      ConstraintLayout endTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (endTimeCard == null) {
        break missingId;
      }

      id = R.id.ivSpeechBubble;
      ImageView ivSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBubble == null) {
        break missingId;
      }

      id = R.id.ivStartTimeArrow;
      ImageView ivStartTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeArrow == null) {
        break missingId;
      }

      id = R.id.ivSwitchLockApp;
      ImageView ivSwitchLockApp = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLockApp == null) {
        break missingId;
      }

      id = R.id.ivTimeArrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
        break missingId;
      }

      id = R.id.llFastEndBubble;
      LinearLayout llFastEndBubble = ViewBindings.findChildViewById(rootView, id);
      if (llFastEndBubble == null) {
        break missingId;
      }

      id = R.id.llFastingEndContainer;
      ConstraintLayout llFastingEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFastingEndContainer == null) {
        break missingId;
      }

      id = R.id.llSpeechBubble;
      LinearLayout llSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (llSpeechBubble == null) {
        break missingId;
      }

      id = R.id.llSwitchLockApp;
      LinearLayout llSwitchLockApp = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchLockApp == null) {
        break missingId;
      }

      id = R.id.llSwitchLockAppContainer;
      ConstraintLayout llSwitchLockAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchLockAppContainer == null) {
        break missingId;
      }

      id = R.id.llWidgetContainer;
      LinearLayout llWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetContainer == null) {
        break missingId;
      }

      id = R.id.lottieIp;
      LottieAnimationView lottieIp = ViewBindings.findChildViewById(rootView, id);
      if (lottieIp == null) {
        break missingId;
      }

      id = R.id.mainContentArea;
      ConstraintLayout mainContentArea = ViewBindings.findChildViewById(rootView, id);
      if (mainContentArea == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCardContainer;
      ConstraintLayout progressCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressCardContainer == null) {
        break missingId;
      }

      id = R.id.startTimeCard;
      ConstraintLayout startTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (startTimeCard == null) {
        break missingId;
      }

      id = R.id.timeCardContainer;
      LinearLayout timeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeCardContainer == null) {
        break missingId;
      }

      id = R.id.toolBar;
      TopNavigationBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeLabel;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvFastEndBubble;
      TextView tvFastEndBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvFastEndBubble == null) {
        break missingId;
      }

      id = R.id.tvFastEndTip;
      TextView tvFastEndTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFastEndTip == null) {
        break missingId;
      }

      id = R.id.tvFastModeName;
      TextView tvFastModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFastModeName == null) {
        break missingId;
      }

      id = R.id.tvFastModeTitle;
      TextView tvFastModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastModeTitle == null) {
        break missingId;
      }

      id = R.id.tvFastingTag;
      TextView tvFastingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTag == null) {
        break missingId;
      }

      id = R.id.tvFastingTips;
      TextView tvFastingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTips == null) {
        break missingId;
      }

      id = R.id.tvSpeechBubble;
      TextView tvSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechBubble == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeLabel;
      TextView tvStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      // This is the last lookup; getting past it means every child was found, so the constructor
      // receives only non-null views.
      TimeDisplayView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails here with ClassCastException, not with the missing-view message.
      return new ActivityFastingBinding((ConstraintLayout) rootView, btnFastContinue, btnFastEnd,
          btnStartOrEnd, endTimeCard, ivSpeechBubble, ivStartTimeArrow, ivSwitchLockApp, ivTimeArrow,
          llFastEndBubble, llFastingEndContainer, llSpeechBubble, llSwitchLockApp,
          llSwitchLockAppContainer, llWidgetContainer, lottieIp, mainContentArea, progressBar,
          progressCardContainer, startTimeCard, timeCardContainer, toolBar, tvEndTime,
          tvEndTimeLabel, tvFastEndBubble, tvFastEndTip, tvFastModeName, tvFastModeTitle,
          tvFastingTag, tvFastingTips, tvSpeechBubble, tvStartTime, tvStartTimeLabel, tvTimer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
