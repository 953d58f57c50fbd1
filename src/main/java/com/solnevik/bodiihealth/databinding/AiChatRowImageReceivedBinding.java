/*
 * Binds the ai_chat_row_image_received layout to final references, combining a ShadowLayout, a
 * Lottie animation view, two HeaderImageView instances and the shared message container and time
 * label. inflate produces the tree and passes it to bind, which resolves six children in
 * declaration order and builds the holder. Each lookup is checked against both presence and the
 * declared Java type, so a layout that has drifted from these fields fails immediately at bind
 * time.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;

public final class AiChatRowImageReceivedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout animeContainer;

    @NonNull
    public final HeaderImageView headerImageView;

    /**
     * Declared as HeaderImageView like the avatar field, so the view with this id in the layout
     * must be that class or a subclass.
     */
    @NonNull
    public final HeaderImageView ivImage;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageTimeTv;

    /**
     * headerImageView and ivImage share a type, so swapping those two arguments would compile yet
     * bind the wrong views.
     */
    public AiChatRowImageReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout animeContainer, @NonNull HeaderImageView headerImageView,
            @NonNull HeaderImageView ivImage, @NonNull LottieAnimationView lottieView,
            @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimeTv) {
        this.rootView = rootView;
        this.animeContainer = animeContainer;
        this.headerImageView = headerImageView;
        this.ivImage = ivImage;
        this.lottieView = lottieView;
        this.messageContainer = messageContainer;
        this.messageTimeTv = messageTimeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated unparented, so its XML layout params are ignored until it is added to a
     * container.
     */
    @NonNull
    public static AiChatRowImageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to resolve layout params during inflation; the actual attach happens
     * through addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static AiChatRowImageReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_row_image_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById's result is assigned to the declared local type, so a view that exists
     * under the id but has another class throws ClassCastException here rather than falling
     * through to the missing-id error.
     */
    @NonNull
    public static AiChatRowImageReceivedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animeContainer;
            ShadowLayout animeContainer = ViewBindings.findChildViewById(rootView, id);
            if (animeContainer == null) {
                break missingId;
            }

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

            // LottieAnimationView comes from the Lottie library; only its presence and type are
            // checked here, and no animation is configured.
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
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

            // Reached only after all six lookups succeed; the root cast expects a
            // ConstraintLayout.
            return new AiChatRowImageReceivedBinding((ConstraintLayout) rootView, animeContainer,
                    headerImageView, ivImage, lottieView, messageContainer, messageTimeTv);
        }
        // The name reported belongs to the last id tried, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
