/*
 * Binds the ai_chat_row_image_sent layout to final, typed references for a chat row that includes
 * the sent image, a GradientTextView counter and a resend control. The inflate overloads create
 * the tree and hand its root to bind. bind looks up six required children in order and wraps them
 * with the root in one holder. If any child is missing, binding stops at that child and throws a
 * NullPointerException naming its resource id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.GradientTextView;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowImageSentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderImageView headerImageView;

    @NonNull
    public final HeaderImageView ivImage;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    /**
     * GradientTextView is an app widget; bind requires the view under tvFreeCount to be of that
     * class.
     */
    @NonNull
    public final GradientTextView tvFreeCount;

    /**
     * Despite its prefix, this is typed ImageView, so only ImageView methods are available through
     * it, and the layout must put an ImageView under this id.
     */
    @NonNull
    public final ImageView tvResend;

    /**
     * The last two arguments have different types, but the first three view arguments after the
     * root do not all differ; pass them in field order.
     */
    public AiChatRowImageSentBinding(@NonNull ConstraintLayout rootView,
            @NonNull HeaderImageView headerImageView, @NonNull HeaderImageView ivImage,
            @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimeTv,
            @NonNull GradientTextView tvFreeCount, @NonNull ImageView tvResend) {
        this.rootView = rootView;
        this.headerImageView = headerImageView;
        this.ivImage = ivImage;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
        this.tvFreeCount = tvFreeCount;
        this.tvResend = tvResend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload has no parent, so the root gets no layout params from a container at inflation
     * time.
     */
    @NonNull
    public static AiChatRowImageSentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false at inflation so addView can do the attaching; a true attachToParent
     * with a null parent throws there.
     */
    @NonNull
    public static AiChatRowImageSentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_image_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the field order, and the first failure wins. For example, a root lacking both
     * tvFreeCount and tvResend is reported as missing tvFreeCount, because tvResend is never
     * searched.
     */
    @NonNull
    public static AiChatRowImageSentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerImageView;
            HeaderImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
            if (headerImageView == null) {
                break missingId;
            }

            id = R.id.ivImage;
            HeaderImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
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

            id = R.id.tvFreeCount;
            GradientTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeCount == null) {
                break missingId;
            }

            id = R.id.tvResend;
            ImageView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            // All six children exist at this point; the root itself must be a ConstraintLayout for
            // the cast to succeed.
            return new AiChatRowImageSentBinding((ConstraintLayout) rootView, headerImageView,
                    ivImage, messageContainer, messageTimeTv, tvFreeCount, tvResend);
        }
        // The label shares its name with this local, which Java allows because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
