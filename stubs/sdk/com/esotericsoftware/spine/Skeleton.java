// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

public class Skeleton {
    private final SkeletonData data;
    private Skin skin;

    public Skeleton(SkeletonData data) {
        this.data = data;
    }

    public SkeletonData getData() {
        return data;
    }

    /** The named skin, or none when the data has no skin of that name. */
    public void setSkin(String skinName) {
        // Spine throws for an unknown skin name; this stub sets null instead.
        setSkin(data.findSkin(skinName));
    }

    public void setSkin(Skin newSkin) {
        skin = newSkin;
    }

    /** Puts the slots back in their setup pose; there are no slots to draw here. */
    public void setSlotsToSetupPose() {
    }
}
