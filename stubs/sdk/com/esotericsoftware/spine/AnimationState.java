// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations queued on each track. Nothing advances time here (there is no renderer), so an
 * entry never completes and no listener is ever called.
 */
public class AnimationState {
    private final SkeletonData data;
    private final List<TrackEntry> tracks = new ArrayList<>();
    private final List<AnimationStateListener> listeners = new ArrayList<>();

    public AnimationState(SkeletonData data) {
        this.data = data;
    }

    /** Replaces what plays on the track. Throws when the data has no animation of that name. */
    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        return setAnimation(trackIndex, find(animationName), loop);
    }

    public TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        TrackEntry entry = new TrackEntry(animation, loop);
        while (tracks.size() <= trackIndex) tracks.add(null);
        tracks.set(trackIndex, entry);
        return entry;
    }

    /** Queues the animation after the last one on the track, or plays it when the track is empty. */
    public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        TrackEntry last = getCurrent(trackIndex);
        if (last == null) return setAnimation(trackIndex, animationName, loop);
        while (last.next != null) last = last.next;
        last.next = new TrackEntry(find(animationName), loop);
        last.next.delay = delay;
        return last.next;
    }

    /** Null when nothing plays on the track. */
    public TrackEntry getCurrent(int trackIndex) {
        return trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    public void clearTracks() {
        tracks.clear();
    }

    public void addListener(AnimationStateListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private Animation find(String animationName) {
        Animation animation = data.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        return animation;
    }

    public static class TrackEntry {
        private final Animation animation;
        private final boolean loop;
        private TrackEntry next;
        private float delay;
        private float alpha = 1;
        private Animation.MixBlend mixBlend;

        TrackEntry(Animation animation, boolean loop) {
            this.animation = animation;
            this.loop = loop;
        }

        public Animation getAnimation() {
            return animation;
        }

        /** True once a non-looping entry has played to its end; time never advances here. */
        public boolean isComplete() {
            return false;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setMixBlend(Animation.MixBlend mixBlend) {
            this.mixBlend = mixBlend;
        }
    }

    public interface AnimationStateListener {
        void start(TrackEntry entry);

        void interrupt(TrackEntry entry);

        void end(TrackEntry entry);

        void dispose(TrackEntry entry);

        void complete(TrackEntry entry);

        void event(TrackEntry entry, Event event);
    }
}
