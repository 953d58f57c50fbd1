/*
 * Binds the ai_chat_row_drink_received layout to typed, final references for one chat row, so
 * callers use fields instead of repeated id lookups. The inflate overloads build the view tree and
 * pass its root to bind; callers who already have an inflated root can call bind directly. bind
 * resolves all six required children once. A layout that lacks any listed id, or whose root is not
 * a ConstraintLayout, fails during binding rather than when a field is first used.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

/**
 * Every field is final and set only by the constructor, so a binding keeps the views it was built
 * with for its whole life.
 */
public final class AiChatRowDrinkReceivedBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind gets it by casting the view it was handed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final HeaderImageView headerImageView;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    @NonNull
    public final RecyclerView rlDrinks;

    @NonNull
    public final TextView tvDrinkDate;

    /**
     * Does no checking of its own; only bind guarantees that each argument was found under the
     * root, so direct callers must pass real views.
     */
    public AiChatRowDrinkReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConfirm, @NonNull HeaderImageView headerImageView,
            @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimeTv,
            @NonNull RecyclerView rlDrinks, @NonNull TextView tvDrinkDate) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.headerImageView = headerImageView;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
        this.rlDrinks = rlDrinks;
        this.tvDrinkDate = tvDrinkDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params until the
     * view is added to some container.
     */
    @NonNull
    public static AiChatRowDrinkReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so parent generates the root's
     * layout params but the view is attached here by hand. If attachToParent is true, parent must
     * be non-null or addView throws.
     */
    @NonNull
    public static AiChatRowDrinkReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_drink_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order inside the labelled block, and the first null leaves the
     * block with id still holding that view's id. For example, if btnConfirm and headerImageView
     * are found but messageContainer is not, the error names messageContainer and the remaining
     * ids are never checked.
     */
    @NonNull
    public static AiChatRowDrinkReceivedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.headerImageView;
            HeaderImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
            if (headerImageView == null) {
                break missingId;
            }

            id = R.id.messageContainer;
            ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.messageTimeTv;
            TextView messageTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTimeTv == null) {
                break missingId;
            }

            id = R.id.rlDrinks;
            RecyclerView rlDrinks = ViewBindings.findChildViewById(rootView, id);
            if (rlDrinks == null) {
                break missingId;
            }

            id = R.id.tvDrinkDate;
            TextView tvDrinkDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkDate == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the layout root is some other view type.
            return new AiChatRowDrinkReceivedBinding((ConstraintLayout) rootView, btnConfirm,
                    headerImageView, messageContainer, messageTimeTv, rlDrinks, tvDrinkDate);
        }
        // The resource name has the package:type/entry form, so the message identifies the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
