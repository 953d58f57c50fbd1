// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

/** The setup data of a skeleton: its animations and skins (the stand-in reads nothing else). */
public class SkeletonData {
    private final List<Animation> animations = new ArrayList<>();
    private final List<Skin> skins = new ArrayList<>();

    public List<Animation> getAnimations() {
        return animations;
    }

    public List<Skin> getSkins() {
        return skins;
    }

    /** Null when there is no animation of that name. */
    public Animation findAnimation(String animationName) {
        // A null name yields null here; Spine throws IllegalArgumentException for it.
        for (Animation animation : animations) {
            if (animation.getName().equals(animationName)) return animation;
        }
        return null;
    }

    /** Null when there is no skin of that name. */
    public Skin findSkin(String skinName) {
        for (Skin skin : skins) {
            if (skin.getName().equals(skinName)) return skin;
        }
        return null;
    }
}
