// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

public class Animation {
    private final String name;
    private final float duration;

    public Animation(String name, float duration) {
        this.name = name;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    /** Seconds from the start to the animation's last key. */
    public float getDuration() {
        return duration;
    }

    /** How a track's animation is mixed with the tracks below it. */
    public enum MixBlend {
        /**
         * Spine also defines setup, first and replace; only add exists here.
         */
        add
    }
}
