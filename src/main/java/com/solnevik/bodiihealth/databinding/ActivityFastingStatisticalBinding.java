/*
 * Gives typed access to the views of the activity_fasting_statistical layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind, and bind can also be used
 * on its own with a tree inflated elsewhere. bind resolves sixteen child views in a fixed order
 * and returns a binding only when every one is found, so a binding it returns never holds a null
 * field. The root must be a ConstraintLayout, and the first id that cannot be found ends the
 * process with a NullPointerException that names it.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityFastingStatisticalBinding implements ViewBinding {
    /**
     * Not found by id: it is the view that bind was given, cast to ConstraintLayout, and every
     * other field lives somewhere beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivStatsCardHeader;

    @NonNull
    public final LinearLayout llChartContainer;

    @NonNull
    public final ConstraintLayout llStatsCardContainer;

    @NonNull
    public final RecyclerView rvPastDays;

    @NonNull
    public final TopNavigationBar topNavBar;

    @NonNull
    public final TextView tvAvgTime;

    @NonNull
    public final TextView tvCont;

    @NonNull
    public final TextView tvMaxCont;

    @NonNull
    public final TextView tvMaxTime;

    @NonNull
    public final TextView tvRange1;

    @NonNull
    public final TextView tvRange2;

    @NonNull
    public final TextView tvRange3;

    @NonNull
    public final TextView tvRange4;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * Parameters follow the field order, and bind passes them in that order, so adding a view
     * means changing the fields, this list and the call in bind together.
     */
    public ActivityFastingStatisticalBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView ivStatsCardHeader, @NonNull LinearLayout llChartContainer,
            @NonNull ConstraintLayout llStatsCardContainer, @NonNull RecyclerView rvPastDays,
            @NonNull TopNavigationBar topNavBar, @NonNull TextView tvAvgTime, @NonNull TextView tvCont,
            @NonNull TextView tvMaxCont, @NonNull TextView tvMaxTime, @NonNull TextView tvRange1,
            @NonNull TextView tvRange2, @NonNull TextView tvRange3, @NonNull TextView tvRange4,
            @NonNull TextView tvTotalCount, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivStatsCardHeader = ivStatsCardHeader;
        this.llChartContainer = llChartContainer;
        this.llStatsCardContainer = llStatsCardContainer;
        this.rvPastDays = rvPastDays;
        this.topNavBar = topNavBar;
        this.tvAvgTime = tvAvgTime;
        this.tvCont = tvCont;
        this.tvMaxCont = tvMaxCont;
        this.tvMaxTime = tvMaxTime;
        this.tvRange1 = tvRange1;
        this.tvRange2 = tvRange2;
        this.tvRange3 = tvRange3;
        this.tvRange4 = tvRange4;
        this.tvTotalCount = tvTotalCount;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent. The root's layout attributes have no parent
     * to be resolved against, and nothing is attached.
     */
    @NonNull
    public static ActivityFastingStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, addView
     * throws NullPointerException after inflation.
     */
    @NonNull
    public static ActivityFastingStatisticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here and is done by hand below. When LayoutInflater.inflate
        // attaches, it returns the parent rather than the layout root, and bind needs the layout
        // root. The parent is still passed so the root gets matching LayoutParams.
        View root = inflater.inflate(R.layout.activity_fasting_statistical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails, the exception is thrown while the new
        // view stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFastingStatisticalBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the view that was not found.
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id holds the one that failed.
            // This id is fl_content, although the field is flContent.
            id = R.id.fl_content;
            // The generic result is cast to the type of this local, so a view with this id but of
            // another class throws ClassCastException instead of yielding null.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivStatsCardHeader;
            ImageView ivStatsCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivStatsCardHeader == null) {
                break missingId;
            }

            id = R.id.llChartContainer;
            LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
            if (llChartContainer == null) {
                break missingId;
            }

            id = R.id.llStatsCardContainer;
            ConstraintLayout llStatsCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (llStatsCardContainer == null) {
                break missingId;
            }

            id = R.id.rvPastDays;
            RecyclerView rvPastDays = ViewBindings.findChildViewById(rootView, id);
            if (rvPastDays == null) {
                break missingId;
            }

            id = R.id.topNavBar;
            TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
            if (topNavBar == null) {
                break missingId;
            }

            id = R.id.tvAvgTime;
            TextView tvAvgTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgTime == null) {
                break missingId;
            }

            id = R.id.tvCont;
            TextView tvCont = ViewBindings.findChildViewById(rootView, id);
            if (tvCont == null) {
                break missingId;
            }

            id = R.id.tvMaxCont;
            TextView tvMaxCont = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxCont == null) {
                break missingId;
            }

            id = R.id.tvMaxTime;
            TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxTime == null) {
                break missingId;
            }

            id = R.id.tvRange1;
            TextView tvRange1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRange1 == null) {
                break missingId;
            }

            id = R.id.tvRange2;
            TextView tvRange2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRange2 == null) {
                break missingId;
            }

            id = R.id.tvRange3;
            TextView tvRange3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRange3 == null) {
                break missingId;
            }

            id = R.id.tvRange4;
            TextView tvRange4 = ViewBindings.findChildViewById(rootView, id);
            if (tvRange4 == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tvTotalTime;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The cast is the only check on the
            // root type and throws ClassCastException if the layout root is something else.
            return new ActivityFastingStatisticalBinding((ConstraintLayout) rootView, flContent, ivStatsCardHeader,
                    llChartContainer, llStatsCardContainer, rvPastDays, topNavBar, tvAvgTime, tvCont, tvMaxCont, tvMaxTime,
                    tvRange1, tvRange2, tvRange3, tvRange4, tvTotalCount, tvTotalTime);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so a
        // missing tvCont gives a message ending in id/tvCont.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
