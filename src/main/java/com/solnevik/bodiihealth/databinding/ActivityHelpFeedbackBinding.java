/*
 * Gives typed access to the two children of the activity_help_feedback layout, a RecyclerView and
 * the project's TopNavigationBar, under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind, which looks up rvQuestions and then topNavBar, and returns a binding
 * only when both exist.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvQuestions;

    @NonNull
    public final TopNavigationBar topNavBar;

    public ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvQuestions,
            @NonNull TopNavigationBar topNavBar) {
        this.rootView = rootView;
        this.rvQuestions = rvQuestions;
        this.topNavBar = topNavBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the layout root, not parent, comes back for bind. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the view that was not found.
        int id;
        // rvQuestions is tried first, so if both views are missing, the message names rvQuestions.
        missingId: {
            id = R.id.rvQuestions;
            RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvQuestions == null) {
                break missingId;
            }

            id = R.id.topNavBar;
            TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
            if (topNavBar == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if this layout's root type
            // changes.
            return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, rvQuestions, topNavBar);
        }
        // The failing id becomes a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
