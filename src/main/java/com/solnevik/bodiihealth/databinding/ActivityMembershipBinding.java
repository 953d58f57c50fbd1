/*
 * Wraps the views of the activity_membership layout so callers reach each one through a typed
 * final field instead of looking it up by ID. Both inflate methods build the tree from
 * R.layout.activity_membership and hand its root to bind. bind looks up 29 child IDs in a fixed
 * order and passes them, with the root, to the constructor. If any ID is missing, bind throws a
 * NullPointerException naming it, so a binding object never holds a null field.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.OvalIndicator;
import com.solnevik.bodiihealth.widget.StrokeTextView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.VipUserBanner;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view tree for its whole life.
 */
public final class ActivityMembershipBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException, but only after all the child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout btnAlipay;

  @NonNull
  public final LinearLayout btnWechat;

  /**
   * A ConstraintLayout Group is a helper view with its own ID; it holds no children and instead
   * acts on the views it references, yet it is found and stored like any other child here.
   */
  @NonNull
  public final Group caseGroup;

  @NonNull
  public final OvalIndicator caseIndicator;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ckAliPay;

  @NonNull
  public final ImageView ckWechatPay;

  @NonNull
  public final ConstraintLayout clBenefitsCard;

  @NonNull
  public final LinearLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clCaseShareCard;

  @NonNull
  public final ConstraintLayout clGoodsCard;

  @NonNull
  public final ConstraintLayout clOffset;

  @NonNull
  public final ConstraintLayout clOffsetContainer;

  @NonNull
  public final LinearLayout clPayMethod;

  /**
   * Named from the ID fl_content with the underscore dropped and the next letter capitalised, so
   * the layout and R use fl_content while this field reads flContent.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final RecyclerView rlGoods;

  @NonNull
  public final RecyclerView rlRight;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBenefitsTitle;

  @NonNull
  public final TextView tvCaseShareTitle;

  @NonNull
  public final TextView tvMemberProtocol;

  @NonNull
  public final StrokeTextView tvOffsetPrice;

  /**
   * Typed as LottieAnimationView, the same class as animationView, but bound to its own ID, so the
   * two fields are separate views.
   */
  @NonNull
  public final LottieAnimationView vpBanner;

  @NonNull
  public final ViewPager2 vpCaseShare;

  @NonNull
  public final VipUserBanner vuBanner;

  public ActivityMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout btnAlipay,
      @NonNull LinearLayout btnWechat, @NonNull Group caseGroup,
      @NonNull OvalIndicator caseIndicator, @NonNull CheckBox cbAgreement,
      @NonNull ImageView ckAliPay, @NonNull ImageView ckWechatPay,
      @NonNull ConstraintLayout clBenefitsCard, @NonNull LinearLayout clBottomContainer,
      @NonNull ConstraintLayout clCaseShareCard, @NonNull ConstraintLayout clGoodsCard,
      @NonNull ConstraintLayout clOffset, @NonNull ConstraintLayout clOffsetContainer,
      @NonNull LinearLayout clPayMethod, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llMoney, @NonNull TextView nextBtn, @NonNull RecyclerView rlGoods,
      @NonNull RecyclerView rlRight, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvBenefitsTitle,
      @NonNull TextView tvCaseShareTitle, @NonNull TextView tvMemberProtocol,
      @NonNull StrokeTextView tvOffsetPrice, @NonNull LottieAnimationView vpBanner,
      @NonNull ViewPager2 vpCaseShare, @NonNull VipUserBanner vuBanner) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.caseGroup = caseGroup;
    this.caseIndicator = caseIndicator;
    this.cbAgreement = cbAgreement;
    this.ckAliPay = ckAliPay;
    this.ckWechatPay = ckWechatPay;
    this.clBenefitsCard = clBenefitsCard;
    this.clBottomContainer = clBottomContainer;
    this.clCaseShareCard = clCaseShareCard;
    this.clGoodsCard = clGoodsCard;
    this.clOffset = clOffset;
    this.clOffsetContainer = clOffsetContainer;
    this.clPayMethod = clPayMethod;
    this.flContent = flContent;
    this.llMoney = llMoney;
    this.nextBtn = nextBtn;
    this.rlGoods = rlGoods;
    this.rlRight = rlRight;
    this.topNavBar = topNavBar;
    this.tvAgreement = tvAgreement;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.tvCaseShareTitle = tvCaseShareTitle;
    this.tvMemberProtocol = tvMemberProtocol;
    this.tvOffsetPrice = tvOffsetPrice;
    this.vpBanner = vpBanner;
    this.vpCaseShare = vpCaseShare;
    this.vuBanner = vuBanner;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from and the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done by hand below. Passing parent still
    // lets the inflater create matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing ID the root is already added to
      // parent. A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id at
    // the first view that was not found, and the lines after the block report it. Order decides
    // the message: if btnWechat and nextBtn were both missing, only btnWechat would be named.
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches the descendants of rootView for the ID and is generic, so the
      // result is cast to this variable's type; a view of another class at that ID throws
      // ClassCastException rather than breaking out.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnAlipay;
      LinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.caseGroup;
      // The Group is looked up by its own ID like a normal view, even though it draws nothing
      // itself.
      Group caseGroup = ViewBindings.findChildViewById(rootView, id);
      if (caseGroup == null) {
        break missingId;
      }

      id = R.id.caseIndicator;
      OvalIndicator caseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (caseIndicator == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ckAliPay;
      ImageView ckAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ckAliPay == null) {
        break missingId;
      }

      id = R.id.ckWechatPay;
      ImageView ckWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (ckWechatPay == null) {
        break missingId;
      }

      id = R.id.clBenefitsCard;
      ConstraintLayout clBenefitsCard = ViewBindings.findChildViewById(rootView, id);
      if (clBenefitsCard == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      LinearLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clCaseShareCard;
      ConstraintLayout clCaseShareCard = ViewBindings.findChildViewById(rootView, id);
      if (clCaseShareCard == null) {
        break missingId;
      }

      id = R.id.clGoodsCard;
      ConstraintLayout clGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsCard == null) {
        break missingId;
      }

      id = R.id.clOffset;
      ConstraintLayout clOffset = ViewBindings.findChildViewById(rootView, id);
      if (clOffset == null) {
        break missingId;
      }

      id = R.id.clOffsetContainer;
      ConstraintLayout clOffsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOffsetContainer == null) {
        break missingId;
      }

      id = R.id.clPayMethod;
      LinearLayout clPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (clPayMethod == null) {
        break missingId;
      }

      // The one lookup whose R.id name differs from the field it fills; renaming either side needs
      // the other checked.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rlGoods;
      RecyclerView rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RecyclerView rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBenefitsTitle;
      TextView tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.tvCaseShareTitle;
      TextView tvCaseShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseShareTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberProtocol;
      TextView tvMemberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProtocol == null) {
        break missingId;
      }

      id = R.id.tvOffsetPrice;
      StrokeTextView tvOffsetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOffsetPrice == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      LottieAnimationView vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.vpCaseShare;
      ViewPager2 vpCaseShare = ViewBindings.findChildViewById(rootView, id);
      if (vpCaseShare == null) {
        break missingId;
      }

      id = R.id.vuBanner;
      VipUserBanner vuBanner = ViewBindings.findChildViewById(rootView, id);
      if (vuBanner == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view, which is what makes every field non-null.
      return new ActivityMembershipBinding((ConstraintLayout) rootView, animationView, btnAlipay,
          btnWechat, caseGroup, caseIndicator, cbAgreement, ckAliPay, ckWechatPay, clBenefitsCard,
          clBottomContainer, clCaseShareCard, clGoodsCard, clOffset, clOffsetContainer, clPayMethod,
          flContent, llMoney, nextBtn, rlGoods, rlRight, topNavBar, tvAgreement, tvBenefitsTitle,
          tvCaseShareTitle, tvMemberProtocol, tvOffsetPrice, vpBanner, vpCaseShare, vuBanner);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.solnevik.bodiihealth:id/nextBtn when nextBtn is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers either get a fully filled binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
