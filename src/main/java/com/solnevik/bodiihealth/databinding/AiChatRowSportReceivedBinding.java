/*
 * Binds the ai_chat_row_sport_received layout to final, typed references for a chat row with the
 * rlSports list, calorie and date labels, and a confirm button. inflate creates the tree and hands
 * its root to bind, which resolves seven required children by id in order. The holder is only
 * built once every child is present, so any field read on a returned binding is non-null. Layout
 * drift, meaning a removed id or a changed view class, shows up as an exception at bind time.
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

public final class AiChatRowSportReceivedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed TextView, so a confirm control is expected to be a TextView subclass in the layout,
     * not an ImageView or other widget.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final HeaderImageView headerImageView;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    @NonNull
    public final RecyclerView rlSports;

    @NonNull
    public final TextView tvCalories;

    @NonNull
    public final TextView tvSportDate;

    /**
     * btnConfirm, messageTimeTv, tvCalories and tvSportDate are all TextView, so their positions
     * are not type-checked against each other; bind passes them in field order.
     */
    public AiChatRowSportReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConfirm, @NonNull HeaderImageView headerImageView,
            @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimeTv,
            @NonNull RecyclerView rlSports, @NonNull TextView tvCalories,
            @NonNull TextView tvSportDate) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.headerImageView = headerImageView;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
        this.rlSports = rlSports;
        this.tvCalories = tvCalories;
        this.tvSportDate = tvSportDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with a null parent and no attaching, leaving the root
     * without container layout params.
     */
    @NonNull
    public static AiChatRowSportReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The false passed to the inflater keeps it from attaching the root itself; attaching is done
     * here by addView, which needs parent to be non-null when attachToParent is true.
     */
    @NonNull
    public static AiChatRowSportReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_sport_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups stop at the first missing view, so only one id is ever reported per failure. For
     * example, a layout without tvCalories and tvSportDate throws naming tvCalories, because the
     * tvSportDate lookup is never reached.
     */
    @NonNull
    public static AiChatRowSportReceivedBinding bind(@NonNull View rootView) {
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

            id = R.id.rlSports;
            RecyclerView rlSports = ViewBindings.findChildViewById(rootView, id);
            if (rlSports == null) {
                break missingId;
            }

            id = R.id.tvCalories;
            TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
            if (tvCalories == null) {
                break missingId;
            }

            id = R.id.tvSportDate;
            TextView tvSportDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSportDate == null) {
                break missingId;
            }

            // All seven lookups have succeeded here; the root must be a ConstraintLayout or the
            // cast throws.
            return new AiChatRowSportReceivedBinding((ConstraintLayout) rootView, btnConfirm,
                    headerImageView, messageContainer, messageTimeTv, rlSports, tvCalories,
                    tvSportDate);
        }
        // id carries the value of the failed lookup out of the labelled block, which is why it is
        // declared before the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
