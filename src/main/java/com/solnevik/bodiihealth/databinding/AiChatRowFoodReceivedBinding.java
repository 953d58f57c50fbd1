/*
 * Binds the ai_chat_row_food_received layout to final, typed references for a chat row built
 * around the rlMeals list. inflate creates the tree and delegates to bind, which finds four
 * required children by id and wraps them with the root in one immutable holder. A missing child
 * aborts binding with a NullPointerException that names it, so no partly filled binding is ever
 * returned.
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

public final class AiChatRowFoodReceivedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderImageView headerImageView;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    @NonNull
    public final RecyclerView rlMeals;

    /**
     * The argument order must match the field order; bind is the caller that supplies them in that
     * order.
     */
    public AiChatRowFoodReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull HeaderImageView headerImageView, @NonNull ConstraintLayout messageContainer,
            @NonNull TextView messageTimeTv, @NonNull RecyclerView rlMeals) {
        this.rootView = rootView;
        this.headerImageView = headerImageView;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
        this.rlMeals = rlMeals;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the root keeps no layout params derived from a parent until
     * one adds it.
     */
    @NonNull
    public static AiChatRowFoodReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent while passing false lets parent supply layout params without
     * attaching the view twice. When attachToParent is true, a null parent makes addView throw.
     */
    @NonNull
    public static AiChatRowFoodReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_food_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id stops the search, so later children are not looked up. For example, a
     * layout without messageTimeTv reports that id even if rlMeals is also absent.
     */
    @NonNull
    public static AiChatRowFoodReceivedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.rlMeals;
            RecyclerView rlMeals = ViewBindings.findChildViewById(rootView, id);
            if (rlMeals == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new AiChatRowFoodReceivedBinding((ConstraintLayout) rootView, headerImageView,
                    messageContainer, messageTimeTv, rlMeals);
        }
        // id still holds the value from the failed lookup, which is why it is declared outside the
        // labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
