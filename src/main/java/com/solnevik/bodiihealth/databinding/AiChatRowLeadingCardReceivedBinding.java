/*
 * Binds the ai_chat_row_leading_card_received layout to final references for a card row holding a
 * title, three guide labels and a LinearLayout content container, plus the avatar, message
 * container and time label. inflate builds the tree and passes it to bind. bind checks eight
 * required children in a fixed order and returns a holder only if every one is present with the
 * declared type. The first missing id ends binding with a NullPointerException whose message names
 * that id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowLeadingCardReceivedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed LinearLayout, unlike the two ConstraintLayout fields, so the view under
     * contentContainer must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final HeaderImageView headerImageView;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    /**
     * The three guide labels are separate fields rather than a collection, so adding a fourth
     * means a new field, constructor parameter and lookup.
     */
    @NonNull
    public final TextView tvGuide1;

    @NonNull
    public final TextView tvGuide2;

    @NonNull
    public final TextView tvGuide3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Five of the eight child parameters are plain TextView, so mixing up tvGuide1, tvGuide2,
     * tvGuide3, tvTitle or messageTimeTv compiles silently; keep the order in step with bind.
     */
    public AiChatRowLeadingCardReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentContainer, @NonNull HeaderImageView headerImageView,
            @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimeTv,
            @NonNull TextView tvGuide1, @NonNull TextView tvGuide2, @NonNull TextView tvGuide3,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.headerImageView = headerImageView;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
        this.tvGuide1 = tvGuide1;
        this.tvGuide2 = tvGuide2;
        this.tvGuide3 = tvGuide3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so container-specific layout params are not applied to the root
     * yet.
     */
    @NonNull
    public static AiChatRowLeadingCardReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching gives the root parent-derived layout params; the
     * later addView requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static AiChatRowLeadingCardReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_leading_card_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup so that, when one fails, it names the view that was
     * missing. For example, if tvGuide2 is absent, tvGuide1 has already been found, tvGuide3 and
     * tvTitle are skipped, and the error reports tvGuide2.
     */
    @NonNull
    public static AiChatRowLeadingCardReceivedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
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

            id = R.id.tvGuide1;
            TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide1 == null) {
                break missingId;
            }

            id = R.id.tvGuide2;
            TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide2 == null) {
                break missingId;
            }

            id = R.id.tvGuide3;
            TextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide3 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reachable when all eight children were found; the cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new AiChatRowLeadingCardReceivedBinding((ConstraintLayout) rootView,
                    contentContainer, headerImageView, messageContainer, messageTimeTv, tvGuide1,
                    tvGuide2, tvGuide3, tvTitle);
        }
        // The resource name includes the package and type, which separates this id from same-named
        // ids in other layouts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
