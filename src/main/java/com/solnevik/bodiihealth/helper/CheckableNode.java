/*
 * Abstract tree node with a mutable, nullable parent link; subclasses define detach, update and
 * clearState and may expose a CheckBox.
 */
package com.solnevik.bodiihealth.helper;

import android.widget.CheckBox;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class CheckableNode {

    public static final int STABLE = 8;
    @Nullable
    public CheckableNode parent;

    /**
     * Returns null when the node has no parent.
     */
    @Nullable
    public final CheckableNode getParent() {
        return parent;
    }

    public final void setParent(@Nullable CheckableNode v) {
        parent = v;
    }

    public abstract void detach();

    public abstract void update();

    public abstract void clearState();

    @Nullable
    public abstract CheckBox getCheckBox();
}
