/*
 * Binds the activity_sport_pose layout: a ConstraintLayout root holding a camera PreviewView, a
 * SportPoseOverlayView, a Lottie animation view, two constraint Group helpers and a set of text,
 * image and container views, twenty-one children in all. inflate builds the tree and passes its
 * root to bind, which looks up each child by id under the root in a fixed order. The first id with
 * no match ends the search with a NullPointerException naming its resource. When all match, the
 * constructor stores them and callers reach each view through its final field.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.sport.SportPoseOverlayView;

public final class ActivitySportPoseBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top view has another type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomContentTv;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final TextView challengeNumTv;

  /**
   * A constraint Group is a helper, not a drawn view; setting its visibility applies that
   * visibility to the views it references in the layout.
   */
  @NonNull
  public final Group challengeResGroup;

  @NonNull
  public final ImageView challengeSuccessTitleIv;

  @NonNull
  public final TextView challengeTitleTv;

  @NonNull
  public final ConstraintLayout completeTaskView;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView ip;

  @NonNull
  public final SportPoseOverlayView poseOverlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView readyTv;

  /**
   * Same kind of helper as challengeResGroup: its visibility is applied to the views it
   * references, not to itself.
   */
  @NonNull
  public final Group selectChallengeGroup;

  @NonNull
  public final ImageView selectChallengeImg;

  /**
   * Lottie view from com.airbnb.lottie; bind only finds it and starts nothing.
   */
  @NonNull
  public final LottieAnimationView selectChallengeLottie;

  @NonNull
  public final ConstraintLayout selectChallengeParent;

  @NonNull
  public final ImageView selectChallengeTitleImg;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView unlockTv;

  /**
   * Takes the twenty-one children in the same order bind finds them. Several share a type, so
   * swapping two arguments of the same type would still compile but put a view in the wrong field.
   */
  public ActivitySportPoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomContentTv, @NonNull View bottomMask,
      @NonNull ConstraintLayout cameraContainer, @NonNull TextView challengeNumTv,
      @NonNull Group challengeResGroup, @NonNull ImageView challengeSuccessTitleIv,
      @NonNull TextView challengeTitleTv, @NonNull ConstraintLayout completeTaskView,
      @NonNull ImageView flash, @NonNull ImageView ip, @NonNull SportPoseOverlayView poseOverlay,
      @NonNull PreviewView previewView, @NonNull TextView readyTv,
      @NonNull Group selectChallengeGroup, @NonNull ImageView selectChallengeImg,
      @NonNull LottieAnimationView selectChallengeLottie,
      @NonNull ConstraintLayout selectChallengeParent,
      @NonNull ImageView selectChallengeTitleImg, @NonNull TextView startTv,
      @NonNull TextView tvSkip, @NonNull TextView unlockTv) {
    this.rootView = rootView;
    this.bottomContentTv = bottomContentTv;
    this.bottomMask = bottomMask;
    this.cameraContainer = cameraContainer;
    this.challengeNumTv = challengeNumTv;
    this.challengeResGroup = challengeResGroup;
    this.challengeSuccessTitleIv = challengeSuccessTitleIv;
    this.challengeTitleTv = challengeTitleTv;
    this.completeTaskView = completeTaskView;
    this.flash = flash;
    this.ip = ip;
    this.poseOverlay = poseOverlay;
    this.previewView = previewView;
    this.readyTv = readyTv;
    this.selectChallengeGroup = selectChallengeGroup;
    this.selectChallengeImg = selectChallengeImg;
    this.selectChallengeLottie = selectChallengeLottie;
    this.selectChallengeParent = selectChallengeParent;
    this.selectChallengeTitleImg = selectChallengeTitleImg;
    this.startTv = startTv;
    this.tvSkip = tvSkip;
    this.unlockTv = unlockTv;
  }

  /**
   * Returns the root held since construction; hosts pass it to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the caller adds the returned root somewhere itself.
   */
  @NonNull
  public static ActivitySportPoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false whether or not a parent is given, so the inflater can use parent's
   * layout params without adding the root; attaching happens below, only when attachToParent is
   * true.
   */
  @NonNull
  public static ActivitySportPoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_pose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all twenty-one ids one after another and builds a binding only when every lookup
   * returns a view.
   */
  @NonNull
  public static ActivitySportPoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reset before each lookup so that, after a break, it holds the id that just failed
      // and not an earlier one.
      id = R.id.bottomContentTv;
      TextView bottomContentTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentTv == null) {
        break missingId;
      }

      id = R.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.cameraContainer;
      ConstraintLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.challengeNumTv;
      TextView challengeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (challengeNumTv == null) {
        break missingId;
      }

      id = R.id.challengeResGroup;
      Group challengeResGroup = ViewBindings.findChildViewById(rootView, id);
      if (challengeResGroup == null) {
        break missingId;
      }

      id = R.id.challengeSuccessTitleIv;
      ImageView challengeSuccessTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (challengeSuccessTitleIv == null) {
        break missingId;
      }

      id = R.id.challengeTitleTv;
      TextView challengeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitleTv == null) {
        break missingId;
      }

      id = R.id.completeTaskView;
      ConstraintLayout completeTaskView = ViewBindings.findChildViewById(rootView, id);
      if (completeTaskView == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.ip;
      ImageView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.poseOverlay;
      SportPoseOverlayView poseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (poseOverlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.readyTv;
      TextView readyTv = ViewBindings.findChildViewById(rootView, id);
      if (readyTv == null) {
        break missingId;
      }

      id = R.id.selectChallengeGroup;
      Group selectChallengeGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectChallengeGroup == null) {
        break missingId;
      }

      id = R.id.selectChallengeImg;
      ImageView selectChallengeImg = ViewBindings.findChildViewById(rootView, id);
      if (selectChallengeImg == null) {
        break missingId;
      }

      id = R.id.selectChallengeLottie;
      LottieAnimationView selectChallengeLottie = ViewBindings.findChildViewById(rootView, id);
      if (selectChallengeLottie == null) {
        break missingId;
      }

      id = R.id.selectChallengeParent;
      ConstraintLayout selectChallengeParent = ViewBindings.findChildViewById(rootView, id);
      if (selectChallengeParent == null) {
        break missingId;
      }

      id = R.id.selectChallengeTitleImg;
      ImageView selectChallengeTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (selectChallengeTitleImg == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.unlockTv;
      TextView unlockTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTv == null) {
        break missingId;
      }

      // Reached only when no lookup left the block early; the cast requires the root passed in to
      // be a ConstraintLayout.
      return new ActivitySportPoseBinding((ConstraintLayout) rootView, bottomContentTv, bottomMask,
          cameraContainer, challengeNumTv, challengeResGroup, challengeSuccessTitleIv,
          challengeTitleTv, completeTaskView, flash, ip, poseOverlay, previewView, readyTv,
          selectChallengeGroup, selectChallengeImg, selectChallengeLottie, selectChallengeParent,
          selectChallengeTitleImg, startTv, tvSkip, unlockTv);
    }
    // Example: if the layout lacked poseOverlay, the first ten lookups succeed, id still holds
    // R.id.poseOverlay, the exception names that resource, and the ten remaining lookups, from
    // previewView through unlockTv, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
