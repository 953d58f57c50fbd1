/*
 * Wraps the activity_main layout so its child views can be used as typed fields instead of
 * repeated id lookups. The static inflate methods build the view tree from the layout resource and
 * pass its root to bind, which looks up each required child by id, stops at the first id that
 * cannot be found, and otherwise hands every view to the constructor. The resulting object only
 * holds references: it keeps no other state and does no work after construction. Because the root
 * is cast to MainContainer, the layout's top element must be that type for bind to succeed.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.BlurView;
import com.solnevik.bodiihealth.widget.BottomTabBarView;
import com.solnevik.bodiihealth.widget.CircleMenuLayout;
import com.solnevik.bodiihealth.widget.KeepsakeGuideView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.room.GarbageLayout;
import com.solnevik.bodiihealth.widget.room.MainContainer;
import com.solnevik.bodiihealth.widget.room.MapContainerLayout;
import com.solnevik.bodiihealth.widget.room.RoomContainer;
import com.solnevik.bodiihealth.widget.room.RoomStructureLayout;
import com.solnevik.bodiihealth.widget.room.ScalableLayout;
import com.solnevik.bodiihealth.widget.room.StoreViewGroup;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; when built through bind it is the same object as
   * mainContainer.
   */
  @NonNull
  public final MainContainer rootView;

  @NonNull
  public final CircleMenuLayout circleMenu;

  @NonNull
  public final TopNavigationBar closeMapView;

  @NonNull
  public final BlurView decorationBlurView;

  @NonNull
  public final ImageView decorationIv;

  @NonNull
  public final ImageView decorationRoomIv;

  @NonNull
  public final BlurView doneDecoration;

  @NonNull
  public final BottomTabBarView dynamicTab;

  @NonNull
  public final GarbageLayout garbageLayout;

  /**
   * Typed as plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View goodsReadView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final KeepsakeGuideView keepsakeGuideView;

  @NonNull
  public final BlurView leftCoinBlurView;

  @NonNull
  public final TextView leftCoinTv;

  /**
   * Not found by id: bind fills it by casting the root itself, so it and rootView refer to one
   * object.
   */
  @NonNull
  public final MainContainer mainContainer;

  @NonNull
  public final ImageView mainRoomBg;

  @NonNull
  public final View mainRoomBgColor;

  @NonNull
  public final View mapBgView;

  @NonNull
  public final BlurView mapBlurView;

  @NonNull
  public final ImageView mapIv;

  @NonNull
  public final MapContainerLayout mapLayout;

  @NonNull
  public final View messageReadView;

  @NonNull
  public final BlurView personBlurView;

  @NonNull
  public final BlurView rightCoinBlurView;

  @NonNull
  public final TextView rightCoinTv;

  @NonNull
  public final ConstraintLayout rightMenuLayout;

  /**
   * The Guideline fields are ConstraintLayout guidelines and are looked up and required like every
   * other child.
   */
  @NonNull
  public final Guideline roomBoxLine;

  @NonNull
  public final RoomContainer roomContainer;

  @NonNull
  public final Guideline roomDecorationLine;

  @NonNull
  public final RoomStructureLayout roomImg;

  @NonNull
  public final Guideline roomLine;

  @NonNull
  public final ImageView roomShellImg;

  @NonNull
  public final ImageView roomTopImg;

  @NonNull
  public final Guideline roomTopLine;

  @NonNull
  public final ScalableLayout scalable;

  @NonNull
  public final View skinBgView;

  @NonNull
  public final BlurView skinBlurView;

  @NonNull
  public final ImageView skinIv;

  @NonNull
  public final View skinReadView;

  @NonNull
  public final StoreViewGroup storeLayout;

  @NonNull
  public final BlurView systemBlurView;

  @NonNull
  public final ImageView systemIv;

  @NonNull
  public final ImageView userInfoIv;

  @NonNull
  public final FrameLayout worldMapContainer;

  /**
   * Only stores the given references; it performs no lookup and no check that the views belong to
   * one tree. The NonNull annotations are not enforced at runtime, so a direct caller passing null
   * gets a binding with a null field rather than an exception.
   */
  public ActivityMainBinding(@NonNull MainContainer rootView, @NonNull CircleMenuLayout circleMenu,
      @NonNull TopNavigationBar closeMapView, @NonNull BlurView decorationBlurView,
      @NonNull ImageView decorationIv, @NonNull ImageView decorationRoomIv,
      @NonNull BlurView doneDecoration, @NonNull BottomTabBarView dynamicTab,
      @NonNull GarbageLayout garbageLayout, @NonNull View goodsReadView,
      @NonNull ImageView ivLeftIcon, @NonNull KeepsakeGuideView keepsakeGuideView,
      @NonNull BlurView leftCoinBlurView, @NonNull TextView leftCoinTv,
      @NonNull MainContainer mainContainer, @NonNull ImageView mainRoomBg,
      @NonNull View mainRoomBgColor, @NonNull View mapBgView, @NonNull BlurView mapBlurView,
      @NonNull ImageView mapIv, @NonNull MapContainerLayout mapLayout,
      @NonNull View messageReadView, @NonNull BlurView personBlurView,
      @NonNull BlurView rightCoinBlurView, @NonNull TextView rightCoinTv,
      @NonNull ConstraintLayout rightMenuLayout, @NonNull Guideline roomBoxLine,
      @NonNull RoomContainer roomContainer, @NonNull Guideline roomDecorationLine,
      @NonNull RoomStructureLayout roomImg, @NonNull Guideline roomLine,
      @NonNull ImageView roomShellImg, @NonNull ImageView roomTopImg,
      @NonNull Guideline roomTopLine, @NonNull ScalableLayout scalable, @NonNull View skinBgView,
      @NonNull BlurView skinBlurView, @NonNull ImageView skinIv, @NonNull View skinReadView,
      @NonNull StoreViewGroup storeLayout, @NonNull BlurView systemBlurView,
      @NonNull ImageView systemIv, @NonNull ImageView userInfoIv,
      @NonNull FrameLayout worldMapContainer) {
    this.rootView = rootView;
    this.circleMenu = circleMenu;
    this.closeMapView = closeMapView;
    this.decorationBlurView = decorationBlurView;
    this.decorationIv = decorationIv;
    this.decorationRoomIv = decorationRoomIv;
    this.doneDecoration = doneDecoration;
    this.dynamicTab = dynamicTab;
    this.garbageLayout = garbageLayout;
    this.goodsReadView = goodsReadView;
    this.ivLeftIcon = ivLeftIcon;
    this.keepsakeGuideView = keepsakeGuideView;
    this.leftCoinBlurView = leftCoinBlurView;
    this.leftCoinTv = leftCoinTv;
    this.mainContainer = mainContainer;
    this.mainRoomBg = mainRoomBg;
    this.mainRoomBgColor = mainRoomBgColor;
    this.mapBgView = mapBgView;
    this.mapBlurView = mapBlurView;
    this.mapIv = mapIv;
    this.mapLayout = mapLayout;
    this.messageReadView = messageReadView;
    this.personBlurView = personBlurView;
    this.rightCoinBlurView = rightCoinBlurView;
    this.rightCoinTv = rightCoinTv;
    this.rightMenuLayout = rightMenuLayout;
    this.roomBoxLine = roomBoxLine;
    this.roomContainer = roomContainer;
    this.roomDecorationLine = roomDecorationLine;
    this.roomImg = roomImg;
    this.roomLine = roomLine;
    this.roomShellImg = roomShellImg;
    this.roomTopImg = roomTopImg;
    this.roomTopLine = roomTopLine;
    this.scalable = scalable;
    this.skinBgView = skinBgView;
    this.skinBlurView = skinBlurView;
    this.skinIv = skinIv;
    this.skinReadView = skinReadView;
    this.storeLayout = storeLayout;
    this.systemBlurView = systemBlurView;
    this.systemIv = systemIv;
    this.userInfoIv = userInfoIv;
    this.worldMapContainer = worldMapContainer;
  }

  @Override
  @NonNull
  public MainContainer getRoot() {
    // Satisfies ViewBinding; callers typically pass this root to the activity's setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root is inflated without LayoutParams derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true, so that the
    // inflated root itself, not the parent, is what comes back and goes to bind. Passing parent
    // still lets the inflater build LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws for a missing id the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into the exception message.
    int id;
    // Each null result breaks out of this block and skips the return, so falling past its closing
    // brace always means some required view was absent.
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported: if both
      // closeMapView and mapIv were absent, the message would name closeMapView because it is
      // checked earlier.
      id = R.id.circleMenu;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id; the returned view is assigned to the declared type without a checked cast here, so
      // a view of another class under this id would fail with ClassCastException rather than take
      // the missing-id path.
      CircleMenuLayout circleMenu = ViewBindings.findChildViewById(rootView, id);
      if (circleMenu == null) {
        break missingId;
      }

      id = R.id.closeMapView;
      TopNavigationBar closeMapView = ViewBindings.findChildViewById(rootView, id);
      if (closeMapView == null) {
        break missingId;
      }

      id = R.id.decorationBlurView;
      BlurView decorationBlurView = ViewBindings.findChildViewById(rootView, id);
      if (decorationBlurView == null) {
        break missingId;
      }

      id = R.id.decorationIv;
      ImageView decorationIv = ViewBindings.findChildViewById(rootView, id);
      if (decorationIv == null) {
        break missingId;
      }

      id = R.id.decorationRoomIv;
      ImageView decorationRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (decorationRoomIv == null) {
        break missingId;
      }

      id = R.id.doneDecoration;
      BlurView doneDecoration = ViewBindings.findChildViewById(rootView, id);
      if (doneDecoration == null) {
        break missingId;
      }

      id = R.id.dynamicTab;
      BottomTabBarView dynamicTab = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTab == null) {
        break missingId;
      }

      id = R.id.garbageLayout;
      GarbageLayout garbageLayout = ViewBindings.findChildViewById(rootView, id);
      if (garbageLayout == null) {
        break missingId;
      }

      id = R.id.goodsReadView;
      View goodsReadView = ViewBindings.findChildViewById(rootView, id);
      if (goodsReadView == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.keepsakeGuideView;
      KeepsakeGuideView keepsakeGuideView = ViewBindings.findChildViewById(rootView, id);
      if (keepsakeGuideView == null) {
        break missingId;
      }

      id = R.id.leftCoinBlurView;
      BlurView leftCoinBlurView = ViewBindings.findChildViewById(rootView, id);
      if (leftCoinBlurView == null) {
        break missingId;
      }

      id = R.id.leftCoinTv;
      TextView leftCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (leftCoinTv == null) {
        break missingId;
      }

      // The only field not found by lookup: the root is cast directly, so a root that is not a
      // MainContainer throws ClassCastException here instead of reaching the missing-id message.
      MainContainer mainContainer = (MainContainer) rootView;

      // Lookups resume after the cast in the same pattern: assign id, search, break on null.
      id = R.id.mainRoomBg;
      ImageView mainRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (mainRoomBg == null) {
        break missingId;
      }

      id = R.id.mainRoomBgColor;
      View mainRoomBgColor = ViewBindings.findChildViewById(rootView, id);
      if (mainRoomBgColor == null) {
        break missingId;
      }

      id = R.id.mapBgView;
      View mapBgView = ViewBindings.findChildViewById(rootView, id);
      if (mapBgView == null) {
        break missingId;
      }

      id = R.id.mapBlurView;
      BlurView mapBlurView = ViewBindings.findChildViewById(rootView, id);
      if (mapBlurView == null) {
        break missingId;
      }

      id = R.id.mapIv;
      ImageView mapIv = ViewBindings.findChildViewById(rootView, id);
      if (mapIv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      MapContainerLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.messageReadView;
      View messageReadView = ViewBindings.findChildViewById(rootView, id);
      if (messageReadView == null) {
        break missingId;
      }

      id = R.id.personBlurView;
      BlurView personBlurView = ViewBindings.findChildViewById(rootView, id);
      if (personBlurView == null) {
        break missingId;
      }

      id = R.id.rightCoinBlurView;
      BlurView rightCoinBlurView = ViewBindings.findChildViewById(rootView, id);
      if (rightCoinBlurView == null) {
        break missingId;
      }

      id = R.id.rightCoinTv;
      TextView rightCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (rightCoinTv == null) {
        break missingId;
      }

      id = R.id.rightMenuLayout;
      ConstraintLayout rightMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuLayout == null) {
        break missingId;
      }

      // Guidelines are ordinary child views in the hierarchy, so they are found by id like any
      // other view.
      id = R.id.roomBoxLine;
      Guideline roomBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (roomBoxLine == null) {
        break missingId;
      }

      id = R.id.roomContainer;
      RoomContainer roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      id = R.id.roomDecorationLine;
      Guideline roomDecorationLine = ViewBindings.findChildViewById(rootView, id);
      if (roomDecorationLine == null) {
        break missingId;
      }

      id = R.id.roomImg;
      RoomStructureLayout roomImg = ViewBindings.findChildViewById(rootView, id);
      if (roomImg == null) {
        break missingId;
      }

      id = R.id.roomLine;
      Guideline roomLine = ViewBindings.findChildViewById(rootView, id);
      if (roomLine == null) {
        break missingId;
      }

      id = R.id.roomShellImg;
      ImageView roomShellImg = ViewBindings.findChildViewById(rootView, id);
      if (roomShellImg == null) {
        break missingId;
      }

      id = R.id.roomTopImg;
      ImageView roomTopImg = ViewBindings.findChildViewById(rootView, id);
      if (roomTopImg == null) {
        break missingId;
      }

      id = R.id.roomTopLine;
      Guideline roomTopLine = ViewBindings.findChildViewById(rootView, id);
      if (roomTopLine == null) {
        break missingId;
      }

      // A missing view at this point means all earlier lookups already succeeded; the reported
      // name is always that of this single failing id, not a list.
      id = R.id.scalable;
      ScalableLayout scalable = ViewBindings.findChildViewById(rootView, id);
      if (scalable == null) {
        break missingId;
      }

      id = R.id.skinBgView;
      View skinBgView = ViewBindings.findChildViewById(rootView, id);
      if (skinBgView == null) {
        break missingId;
      }

      id = R.id.skinBlurView;
      BlurView skinBlurView = ViewBindings.findChildViewById(rootView, id);
      if (skinBlurView == null) {
        break missingId;
      }

      id = R.id.skinIv;
      ImageView skinIv = ViewBindings.findChildViewById(rootView, id);
      if (skinIv == null) {
        break missingId;
      }

      id = R.id.skinReadView;
      View skinReadView = ViewBindings.findChildViewById(rootView, id);
      if (skinReadView == null) {
        break missingId;
      }

      id = R.id.storeLayout;
      StoreViewGroup storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.systemBlurView;
      BlurView systemBlurView = ViewBindings.findChildViewById(rootView, id);
      if (systemBlurView == null) {
        break missingId;
      }

      id = R.id.systemIv;
      ImageView systemIv = ViewBindings.findChildViewById(rootView, id);
      if (systemIv == null) {
        break missingId;
      }

      id = R.id.userInfoIv;
      ImageView userInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoIv == null) {
        break missingId;
      }

      // Last required lookup; passing it means every id was found and the constructor can be
      // called.
      id = R.id.worldMapContainer;
      FrameLayout worldMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (worldMapContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and mainContainer from the
      // earlier cast is the same object, so both fields share one reference.
      return new ActivityMainBinding((MainContainer) rootView, circleMenu, closeMapView,
          decorationBlurView, decorationIv, decorationRoomIv, doneDecoration, dynamicTab,
          garbageLayout, goodsReadView, ivLeftIcon, keepsakeGuideView, leftCoinBlurView, leftCoinTv,
          mainContainer, mainRoomBg, mainRoomBgColor, mapBgView, mapBlurView, mapIv, mapLayout,
          messageReadView, personBlurView, rightCoinBlurView, rightCoinTv, rightMenuLayout,
          roomBoxLine, roomContainer, roomDecorationLine, roomImg, roomLine, roomShellImg,
          roomTopImg, roomTopLine, scalable, skinBgView, skinBlurView, skinIv, skinReadView,
          storeLayout, systemBlurView, systemIv, userInfoIv, worldMapContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, for example a name ending in id/circleMenu, so the message points to the layout entry
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that callers see a failed required lookup as a
    // null-related error carrying the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
