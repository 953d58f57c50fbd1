// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android.bounds;

/** Fits the bounds the skeleton takes while playing the named animation. */
public class SkinAndAnimationBounds implements BoundsProvider {
    /**
     * Only kept; no bounds are computed from it here.
     */
    private final String animation;

    public SkinAndAnimationBounds(String animation) {
        this.animation = animation;
    }
}
