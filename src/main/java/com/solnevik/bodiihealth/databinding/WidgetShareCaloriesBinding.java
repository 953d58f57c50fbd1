/*
 * Wraps the widget_share_calories layout and holds typed references to its views, split into a
 * "buddy" group and a "self" group, each with an avatar, an empty-state image and text, a food
 * image and name, a total, a header and a root. Callers get an instance from inflate, which builds
 * the view tree, or from bind, which works on an existing tree. Bind looks up every child by
 * resource id and fails with the name of the first id it cannot find. After construction the
 * binding only holds final references, so views are read through its fields rather than found
 * again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class WidgetShareCaloriesBinding implements ViewBinding {
    /**
     * The inflated root, which is also what getRoot returns; bind passes the same FrameLayout here
     * and to widgetRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView buddyAvatar;

    @NonNull
    public final ImageView buddyEmptyImage;

    @NonNull
    public final TextView buddyEmptyText;

    @NonNull
    public final ImageView buddyFoodImage;

    @NonNull
    public final TextView buddyFoodName;

    @NonNull
    public final LinearLayout buddyRoot;

    @NonNull
    public final TextView buddyTotal;

    @NonNull
    public final FrameLayout ffBuddyHeader;

    @NonNull
    public final FrameLayout ffSelfHeader;

    @NonNull
    public final LinearLayout llBuddyTotal;

    @NonNull
    public final LinearLayout llSelfTotal;

    @NonNull
    public final ImageView selfAvatar;

    @NonNull
    public final ImageView selfEmptyImage;

    @NonNull
    public final TextView selfEmptyText;

    @NonNull
    public final ImageView selfFoodImage;

    @NonNull
    public final TextView selfFoodName;

    @NonNull
    public final LinearLayout selfRoot;

    @NonNull
    public final TextView selfTotal;

    /**
     * Holds the same object as rootView, because bind casts the root itself rather than finding a
     * child.
     */
    @NonNull
    public final FrameLayout widgetRoot;

    /**
     * Takes every view already resolved; bind is the path that checks each one is present before
     * calling this.
     */
    public WidgetShareCaloriesBinding(@NonNull FrameLayout rootView, @NonNull ImageView buddyAvatar,
            @NonNull ImageView buddyEmptyImage, @NonNull TextView buddyEmptyText,
            @NonNull ImageView buddyFoodImage, @NonNull TextView buddyFoodName,
            @NonNull LinearLayout buddyRoot, @NonNull TextView buddyTotal,
            @NonNull FrameLayout ffBuddyHeader, @NonNull FrameLayout ffSelfHeader,
            @NonNull LinearLayout llBuddyTotal, @NonNull LinearLayout llSelfTotal,
            @NonNull ImageView selfAvatar, @NonNull ImageView selfEmptyImage,
            @NonNull TextView selfEmptyText, @NonNull ImageView selfFoodImage,
            @NonNull TextView selfFoodName, @NonNull LinearLayout selfRoot,
            @NonNull TextView selfTotal, @NonNull FrameLayout widgetRoot) {
        this.rootView = rootView;
        this.buddyAvatar = buddyAvatar;
        this.buddyEmptyImage = buddyEmptyImage;
        this.buddyEmptyText = buddyEmptyText;
        this.buddyFoodImage = buddyFoodImage;
        this.buddyFoodName = buddyFoodName;
        this.buddyRoot = buddyRoot;
        this.buddyTotal = buddyTotal;
        this.ffBuddyHeader = ffBuddyHeader;
        this.ffSelfHeader = ffSelfHeader;
        this.llBuddyTotal = llBuddyTotal;
        this.llSelfTotal = llSelfTotal;
        this.selfAvatar = selfAvatar;
        this.selfEmptyImage = selfEmptyImage;
        this.selfEmptyText = selfEmptyText;
        this.selfFoodImage = selfFoodImage;
        this.selfFoodName = selfFoodName;
        this.selfRoot = selfRoot;
        this.selfTotal = selfTotal;
        this.widgetRoot = widgetRoot;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static WidgetShareCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetShareCaloriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; attaching during inflate would
        // return the parent instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.widget_share_calories, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all eighteen ids; the root itself must be a FrameLayout
     * or the casts below throw ClassCastException.
     */
    @NonNull
    public static WidgetShareCaloriesBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup fails, it still names the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this labelled block to the throw below, so the constructor
        // runs only when every view was found.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so if buddyAvatar and
            // selfTotal were both absent, only buddyAvatar would be reported.
            id = R.id.buddyAvatar;
            ImageView buddyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (buddyAvatar == null) {
                break missingId;
            }

            id = R.id.buddyEmptyImage;
            ImageView buddyEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (buddyEmptyImage == null) {
                break missingId;
            }

            id = R.id.buddyEmptyText;
            TextView buddyEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (buddyEmptyText == null) {
                break missingId;
            }

            id = R.id.buddyFoodImage;
            ImageView buddyFoodImage = ViewBindings.findChildViewById(rootView, id);
            if (buddyFoodImage == null) {
                break missingId;
            }

            id = R.id.buddyFoodName;
            TextView buddyFoodName = ViewBindings.findChildViewById(rootView, id);
            if (buddyFoodName == null) {
                break missingId;
            }

            id = R.id.buddyRoot;
            LinearLayout buddyRoot = ViewBindings.findChildViewById(rootView, id);
            if (buddyRoot == null) {
                break missingId;
            }

            id = R.id.buddyTotal;
            TextView buddyTotal = ViewBindings.findChildViewById(rootView, id);
            if (buddyTotal == null) {
                break missingId;
            }

            id = R.id.ffBuddyHeader;
            FrameLayout ffBuddyHeader = ViewBindings.findChildViewById(rootView, id);
            if (ffBuddyHeader == null) {
                break missingId;
            }

            id = R.id.ffSelfHeader;
            FrameLayout ffSelfHeader = ViewBindings.findChildViewById(rootView, id);
            if (ffSelfHeader == null) {
                break missingId;
            }

            id = R.id.llBuddyTotal;
            LinearLayout llBuddyTotal = ViewBindings.findChildViewById(rootView, id);
            if (llBuddyTotal == null) {
                break missingId;
            }

            id = R.id.llSelfTotal;
            LinearLayout llSelfTotal = ViewBindings.findChildViewById(rootView, id);
            if (llSelfTotal == null) {
                break missingId;
            }

            id = R.id.selfAvatar;
            ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
            if (selfAvatar == null) {
                break missingId;
            }

            id = R.id.selfEmptyImage;
            ImageView selfEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (selfEmptyImage == null) {
                break missingId;
            }

            id = R.id.selfEmptyText;
            TextView selfEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (selfEmptyText == null) {
                break missingId;
            }

            id = R.id.selfFoodImage;
            ImageView selfFoodImage = ViewBindings.findChildViewById(rootView, id);
            if (selfFoodImage == null) {
                break missingId;
            }

            id = R.id.selfFoodName;
            TextView selfFoodName = ViewBindings.findChildViewById(rootView, id);
            if (selfFoodName == null) {
                break missingId;
            }

            id = R.id.selfRoot;
            LinearLayout selfRoot = ViewBindings.findChildViewById(rootView, id);
            if (selfRoot == null) {
                break missingId;
            }

            id = R.id.selfTotal;
            TextView selfTotal = ViewBindings.findChildViewById(rootView, id);
            if (selfTotal == null) {
                break missingId;
            }

            // The root needs no lookup: the widget root and the layout root are one view.
            FrameLayout widgetRoot = (FrameLayout) rootView;

            return new WidgetShareCaloriesBinding((FrameLayout) rootView, buddyAvatar,
                    buddyEmptyImage, buddyEmptyText, buddyFoodImage, buddyFoodName, buddyRoot,
                    buddyTotal, ffBuddyHeader, ffSelfHeader, llBuddyTotal, llSelfTotal, selfAvatar,
                    selfEmptyImage, selfEmptyText, selfFoodImage, selfFoodName, selfRoot, selfTotal,
                    widgetRoot);
        }
        // Turns the numeric id into its full resource name, so the message names the view in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that is missing any required view fails here at bind time, rather than later
        // when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
