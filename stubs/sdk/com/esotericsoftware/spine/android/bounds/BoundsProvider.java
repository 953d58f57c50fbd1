// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android.bounds;

/** Tells a SpineView which part of the skeleton to fit into the view. */
public interface BoundsProvider {
}
