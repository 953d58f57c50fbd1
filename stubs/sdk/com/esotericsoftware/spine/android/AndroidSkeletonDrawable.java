// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

import java.io.File;

/** A skeleton with its animation state, as loaded from an atlas and a skeleton file. */
public class AndroidSkeletonDrawable {
    private final SkeletonData skeletonData;
    private final Skeleton skeleton;
    private final AnimationState animationState;

    public AndroidSkeletonDrawable(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        this.skeleton = new Skeleton(skeletonData);
        this.animationState = new AnimationState(skeletonData);
    }

    /** There is no skeleton parser here: the skeleton comes back empty, without animations or skins. */
    public static AndroidSkeletonDrawable fromFile(File atlasFile, File skeletonFile) {
        return new AndroidSkeletonDrawable(new SkeletonData());
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }
}
