/*
 * Exposes typed references to every required view on the camera screen, including the camera
 * preview, Lottie animations, blur bars, cutout image views and a RecyclerView. inflate creates
 * the layout detached, adds it to a parent only on request, and passes the root to bind. bind
 * resolves twenty-seven child ids one at a time and throws a NullPointerException that names the
 * first one missing, so a returned binding never has a null field. The root ConstraintLayout is
 * cast rather than searched for, and it is stored in both rootView and motionLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.BlurView;
import com.solnevik.bodiihealth.widget.ContourImageView;
import com.solnevik.bodiihealth.widget.CustomViewGroup;
import com.solnevik.bodiihealth.widget.CutoutBgView;
import com.solnevik.bodiihealth.widget.CutoutParentView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.room.MySpineView;

/**
 * Binds the views of R.layout.activity_camera, whose root is a ConstraintLayout. The field
 * cutOutImageView comes from the layout id cutOUtImageView.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; motionLayout points to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TopNavigationBar backBar;

  /**
   * Space from androidx.legacy takes up layout room without drawing anything; it is still
   * required, and bind fails if it is absent.
   */
  @NonNull
  public final Space cameraContainer;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CustomViewGroup clipCameraView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View clipSpineView;

  @NonNull
  public final ContourImageView cutOutImageView;

  @NonNull
  public final ContourImageView cutOutFullImageView;

  @NonNull
  public final CutoutBgView dashLineView;

  @NonNull
  public final ImageView decorBg;

  @NonNull
  public final ImageView fullScreenImage;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RecyclerView mealList;

  @NonNull
  public final BlurView more;

  /**
   * Despite its name, this is the root ConstraintLayout, filled in bind by a cast rather than an
   * id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  /**
   * Named after the layout id R.id.parent; it has no tie to the ViewGroup parameter of inflate.
   */
  @NonNull
  public final CutoutParentView parent;

  @NonNull
  public final View roundStrokeView;

  @NonNull
  public final LottieAnimationView scanAnim;

  @NonNull
  public final TopNavigationBar scanBackBar;

  @NonNull
  public final LottieAnimationView scanFoodLottieView;

  @NonNull
  public final TextView scanTitleTv;

  @NonNull
  public final TextView spineIpBubbleTv;

  @NonNull
  public final MySpineView spineView;

  @NonNull
  public final ConstraintLayout targetFoodLayout;

  /**
   * A ConstraintLayout Group, which is a helper view; it is bound by id like any other child.
   */
  @NonNull
  public final Group tipsImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final BlurView titleView;

  /**
   * Receives views that bind has already checked for null. The argument order must match bind's
   * final constructor call, because many neighbouring parameters share a type, such as ImageView,
   * and a swap would still compile.
   */
  public ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TopNavigationBar backBar, @NonNull Space cameraContainer,
      @NonNull CameraView cameraView, @NonNull CustomViewGroup clipCameraView,
      @NonNull View clipSpineView, @NonNull ContourImageView cutOUtImageView,
      @NonNull ContourImageView cutOutFullImageView, @NonNull CutoutBgView dashLineView,
      @NonNull ImageView decorBg, @NonNull ImageView fullScreenImage,
      @NonNull ImageView ivSelectPhoto, @NonNull ImageView ivTakePhoto, @NonNull RecyclerView mealList,
      @NonNull BlurView more, @NonNull ConstraintLayout motionLayout,
      @NonNull CutoutParentView parent, @NonNull View roundStrokeView,
      @NonNull LottieAnimationView scanAnim, @NonNull TopNavigationBar scanBackBar,
      @NonNull LottieAnimationView scanFoodLottieView, @NonNull TextView scanTitleTv,
      @NonNull TextView spineIpBubbleTv, @NonNull MySpineView spineView,
      @NonNull ConstraintLayout targetFoodLayout, @NonNull Group tipsImg, @NonNull TextView titleTv,
      @NonNull BlurView titleView) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.backBar = backBar;
    this.cameraContainer = cameraContainer;
    this.cameraView = cameraView;
    this.clipCameraView = clipCameraView;
    this.clipSpineView = clipSpineView;
    this.cutOutImageView = cutOUtImageView;
    this.cutOutFullImageView = cutOutFullImageView;
    this.dashLineView = dashLineView;
    this.decorBg = decorBg;
    this.fullScreenImage = fullScreenImage;
    this.ivSelectPhoto = ivSelectPhoto;
    this.ivTakePhoto = ivTakePhoto;
    this.mealList = mealList;
    this.more = more;
    this.motionLayout = motionLayout;
    this.parent = parent;
    this.roundStrokeView = roundStrokeView;
    this.scanAnim = scanAnim;
    this.scanBackBar = scanBackBar;
    this.scanFoodLottieView = scanFoodLottieView;
    this.scanTitleTv = scanTitleTv;
    this.spineIpBubbleTv = spineIpBubbleTv;
    this.spineView = spineView;
    this.targetFoodLayout = targetFoodLayout;
    this.tipsImg = tipsImg;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, never by the inflater; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; it is assigned before each lookup so that the message after a
    // break names the right view.
    int id;
    // Each null lookup breaks out of this labeled block to the throw, so later lookups are skipped
    // and only the first missing id is reported.
    missingId: {
      id = R.id.arrowImg;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.backBar;
      TopNavigationBar backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.cameraContainer;
      // findChildViewById returns the match cast to this variable's type, so a view of another
      // type under this id fails here with ClassCastException instead of a null.
      Space cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.clipCameraView;
      CustomViewGroup clipCameraView = ViewBindings.findChildViewById(rootView, id);
      if (clipCameraView == null) {
        break missingId;
      }

      id = R.id.clipSpineView;
      View clipSpineView = ViewBindings.findChildViewById(rootView, id);
      if (clipSpineView == null) {
        break missingId;
      }

      // If this view is missing, the exception message shows the layout's spelling
      // cutOUtImageView, not the field name, so search the layout for that spelling.
      id = R.id.cutOUtImageView;
      ContourImageView cutOutImageView = ViewBindings.findChildViewById(rootView, id);
      if (cutOutImageView == null) {
        break missingId;
      }

      id = R.id.cutOutFullImageView;
      ContourImageView cutOutFullImageView = ViewBindings.findChildViewById(rootView, id);
      if (cutOutFullImageView == null) {
        break missingId;
      }

      id = R.id.dashLineView;
      CutoutBgView dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.decorBg;
      ImageView decorBg = ViewBindings.findChildViewById(rootView, id);
      if (decorBg == null) {
        break missingId;
      }

      id = R.id.fullScreenImage;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.ivSelectPhoto;
      ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.mealList;
      RecyclerView mealList = ViewBindings.findChildViewById(rootView, id);
      if (mealList == null) {
        break missingId;
      }

      id = R.id.more;
      BlurView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // No id is assigned here, so id still holds R.id.more; no break can occur before the next
      // assignment. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout motionLayout = (ConstraintLayout) rootView;

      id = R.id.parent;
      CutoutParentView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.roundStrokeView;
      View roundStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (roundStrokeView == null) {
        break missingId;
      }

      id = R.id.scanAnim;
      LottieAnimationView scanAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.scanBackBar;
      TopNavigationBar scanBackBar = ViewBindings.findChildViewById(rootView, id);
      if (scanBackBar == null) {
        break missingId;
      }

      id = R.id.scanFoodLottieView;
      LottieAnimationView scanFoodLottieView = ViewBindings.findChildViewById(rootView, id);
      if (scanFoodLottieView == null) {
        break missingId;
      }

      id = R.id.scanTitleTv;
      TextView scanTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTitleTv == null) {
        break missingId;
      }

      id = R.id.spineIpBubbleTv;
      TextView spineIpBubbleTv = ViewBindings.findChildViewById(rootView, id);
      if (spineIpBubbleTv == null) {
        break missingId;
      }

      id = R.id.spineView;
      MySpineView spineView = ViewBindings.findChildViewById(rootView, id);
      if (spineView == null) {
        break missingId;
      }

      id = R.id.targetFoodLayout;
      ConstraintLayout targetFoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetFoodLayout == null) {
        break missingId;
      }

      id = R.id.tipsImg;
      Group tipsImg = ViewBindings.findChildViewById(rootView, id);
      if (tipsImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Last lookup; getting past it means all twenty-seven child lookups found a view.
      BlurView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root goes in twice: once cast directly as rootView, and once through the local
      // motionLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, arrowImg, backBar,
          cameraContainer, cameraView, clipCameraView, clipSpineView, cutOutImageView,
          cutOutFullImageView, dashLineView, decorBg, fullScreenImage, ivSelectPhoto,
          ivTakePhoto, mealList, more, motionLayout, parent, roundStrokeView, scanAnim, scanBackBar,
          scanFoodLottieView, scanTitleTv, spineIpBubbleTv, spineView, targetFoodLayout, tipsImg,
          titleTv, titleView);
    }
    // For example, if scanAnim is absent, the block breaks with id equal to R.id.scanAnim, and the
    // message ends with its resource name in the "package:id/scanAnim" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
