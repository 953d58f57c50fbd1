/*
 * Gives typed access to the views of the activity_guide_vip layout: the ConstraintLayout root plus
 * thirty-one children. The children include LinearLayouts, ImageViews, a CheckBox, two
 * RecyclerViews, a ViewPager2, a LottieAnimationView, a constraint Group and the project's own
 * TopNavigationBar, OvalIndicator and VipUserBanner widgets. The inflate overloads inflate the
 * layout and hand its root to bind, which looks up each child in a fixed order and builds the
 * binding only when all of them are present. Every field is final and set once, so a binding
 * belongs to exactly one inflated tree, and a fresh inflation needs a fresh binding.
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
import com.solnevik.bodiihealth.widget.TopNavigationBar;
import com.solnevik.bodiihealth.widget.VipUserBanner;

public final class ActivityGuideVipBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnAlipay;

    @NonNull
    public final LinearLayout btnWechat;

    /**
     * An androidx Group, a ConstraintLayout helper whose visibility is applied to the views it
     * references, so toggling it shows or hides those views together.
     */
    @NonNull
    public final Group caseGroup;

    @NonNull
    public final OvalIndicator caseIndicator;

    /**
     * The only Checkable among the bound views. ckAliPay and ckWechatPay are plain ImageViews with
     * no checked state of their own.
     */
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
    public final LinearLayout clPayMethod;

    /**
     * Looked up by R.id.fl_content, not by an id spelled like this field, so edits to the layout
     * must keep that id.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final LinearLayout llCountDown;

    @NonNull
    public final TextView nextBtn;

    /**
     * rlGoods and rlRight are separate RecyclerViews. Each needs its own adapter and layout
     * manager before it shows items.
     */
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

    /**
     * The six tvTimeG fields are separate TextViews with no shared array, so code that fills them
     * must address each one by name.
     */
    @NonNull
    public final TextView tvTimeG11;

    @NonNull
    public final TextView tvTimeG12;

    @NonNull
    public final TextView tvTimeG21;

    @NonNull
    public final TextView tvTimeG22;

    @NonNull
    public final TextView tvTimeG31;

    @NonNull
    public final TextView tvTimeG32;

    /**
     * Its declared type decides the cast in bind, so the layout must keep a LottieAnimationView or
     * a subclass under this id.
     */
    @NonNull
    public final LottieAnimationView vpBanner;

    /**
     * A ViewPager2 shows nothing until an adapter is set on it.
     */
    @NonNull
    public final ViewPager2 vpCaseShare;

    @NonNull
    public final VipUserBanner vuBanner;

    /**
     * Takes the thirty-one children after the root, in the same order as the fields, and bind
     * passes them in that order. An added view needs a field, a parameter, an assignment and a
     * matching argument in bind.
     */
    public ActivityGuideVipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAlipay,
            @NonNull LinearLayout btnWechat, @NonNull Group caseGroup, @NonNull OvalIndicator caseIndicator,
            @NonNull CheckBox cbAgreement, @NonNull ImageView ckAliPay, @NonNull ImageView ckWechatPay,
            @NonNull ConstraintLayout clBenefitsCard, @NonNull LinearLayout clBottomContainer,
            @NonNull ConstraintLayout clCaseShareCard, @NonNull ConstraintLayout clGoodsCard,
            @NonNull LinearLayout clPayMethod, @NonNull FrameLayout flContent, @NonNull LinearLayout llCountDown,
            @NonNull TextView nextBtn, @NonNull RecyclerView rlGoods, @NonNull RecyclerView rlRight,
            @NonNull TopNavigationBar topNavBar, @NonNull TextView tvAgreement, @NonNull TextView tvBenefitsTitle,
            @NonNull TextView tvCaseShareTitle, @NonNull TextView tvMemberProtocol, @NonNull TextView tvTimeG11,
            @NonNull TextView tvTimeG12, @NonNull TextView tvTimeG21, @NonNull TextView tvTimeG22,
            @NonNull TextView tvTimeG31, @NonNull TextView tvTimeG32, @NonNull LottieAnimationView vpBanner,
            @NonNull ViewPager2 vpCaseShare, @NonNull VipUserBanner vuBanner) {
        this.rootView = rootView;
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
        this.clPayMethod = clPayMethod;
        this.flContent = flContent;
        this.llCountDown = llCountDown;
        this.nextBtn = nextBtn;
        this.rlGoods = rlGoods;
        this.rlRight = rlRight;
        this.topNavBar = topNavBar;
        this.tvAgreement = tvAgreement;
        this.tvBenefitsTitle = tvBenefitsTitle;
        this.tvCaseShareTitle = tvCaseShareTitle;
        this.tvMemberProtocol = tvMemberProtocol;
        this.tvTimeG11 = tvTimeG11;
        this.tvTimeG12 = tvTimeG12;
        this.tvTimeG21 = tvTimeG21;
        this.tvTimeG22 = tvTimeG22;
        this.tvTimeG31 = tvTimeG31;
        this.tvTimeG32 = tvTimeG32;
        this.vpBanner = vpBanner;
        this.vpCaseShare = vpCaseShare;
        this.vuBanner = vuBanner;
    }

    /**
     * Returns the ConstraintLayout from the constructor, which contains all other bound views. The
     * interface only requires a View, and the narrower return type saves callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller decides where the root goes.
     */
    @NonNull
    public static ActivityGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is kept false so the value returned is the layout root. When LayoutInflater
        // attaches, it returns the parent instead, which bind could not use. The parent still
        // shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_guide_vip, parent, false);
        // When this is true, parent must not be null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a root from any inflation of this layout. Besides the NullPointerException for a
     * missing id, it throws ClassCastException when a view's class differs from its local's type
     * or the root is not a ConstraintLayout.
     */
    @NonNull
    public static ActivityGuideVipBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the view that was not found.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing, the message names the
            // earliest. For example, with both ckAliPay and vuBanner absent, it reports ckAliPay.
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
            // Found like any other view, since a ConstraintLayout helper is itself a View with an
            // id.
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

            id = R.id.clPayMethod;
            LinearLayout clPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (clPayMethod == null) {
                break missingId;
            }

            // fl_content is checked between clPayMethod and llCountDown, the same place its field
            // holds in the order.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.llCountDown;
            LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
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

            id = R.id.tvTimeG11;
            TextView tvTimeG11 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG11 == null) {
                break missingId;
            }

            id = R.id.tvTimeG12;
            TextView tvTimeG12 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG12 == null) {
                break missingId;
            }

            id = R.id.tvTimeG21;
            TextView tvTimeG21 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG21 == null) {
                break missingId;
            }

            id = R.id.tvTimeG22;
            TextView tvTimeG22 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG22 == null) {
                break missingId;
            }

            id = R.id.tvTimeG31;
            TextView tvTimeG31 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG31 == null) {
                break missingId;
            }

            id = R.id.tvTimeG32;
            TextView tvTimeG32 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeG32 == null) {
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

            // Reached only after all thirty-one lookups succeed. The cast of rootView happens
            // here, after the child searches.
            return new ActivityGuideVipBinding((ConstraintLayout) rootView, btnAlipay, btnWechat, caseGroup,
                    caseIndicator, cbAgreement, ckAliPay, ckWechatPay, clBenefitsCard, clBottomContainer, clCaseShareCard,
                    clGoodsCard, clPayMethod, flContent, llCountDown, nextBtn, rlGoods, rlRight, topNavBar, tvAgreement,
                    tvBenefitsTitle, tvCaseShareTitle, tvMemberProtocol, tvTimeG11, tvTimeG12, tvTimeG21, tvTimeG22,
                    tvTimeG31, tvTimeG32, vpBanner, vpCaseShare, vuBanner);
        }
        // The numeric id of the failed lookup becomes a name of the form package:id/entry, for
        // example one ending in id/vuBanner.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding escapes: either every field is set or the caller gets this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
