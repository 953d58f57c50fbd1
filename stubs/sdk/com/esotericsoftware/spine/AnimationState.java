// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations queued on each track. Nothing is posed or drawn here; time runs on the main looper:
 * a non-looping entry completes once its animation's duration has passed (at least a frame), the
 * listeners' complete() is called and the entry queued after it plays. Looping entries never end.
 */
public class AnimationState {
    private static final long FRAME_MS = 16;
    private final SkeletonData data;
    private final List<TrackEntry> tracks = new ArrayList<>();
    private final List<AnimationStateListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnimationState(SkeletonData data) {
        this.data = data;
    }

    /** Replaces what plays on the track. Throws when the data has no animation of that name. */
    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        return setAnimation(trackIndex, find(animationName), loop);
    }

    public TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        TrackEntry entry = new TrackEntry(animation, loop);
        play(trackIndex, entry);
        return entry;
    }

    /** Makes the entry the track's current one; a non-looping entry completes after its duration if it still plays then. */
    private void play(int trackIndex, TrackEntry entry) {
        while (tracks.size() <= trackIndex) tracks.add(null);
        tracks.set(trackIndex, entry);
        if (entry.loop) return;
        handler.postDelayed(() -> {
            if (getCurrent(trackIndex) != entry) return;
            entry.complete = true;
            // Spine also calls start, interrupt, end and dispose; this stub only calls complete.
            for (AnimationStateListener listener : new ArrayList<>(listeners)) listener.complete(entry);
            if (entry.next != null && getCurrent(trackIndex) == entry) play(trackIndex, entry.next);
        }, Math.max(FRAME_MS, (long) (entry.animation.getDuration() * 1000)));
    }

    /** Queues the animation after the last one on the track, or plays it when the track is empty. */
    public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        TrackEntry last = getCurrent(trackIndex);
        // An empty track, or one whose only entry has already completed, plays it at once.
        if (last == null || (last.complete && last.next == null)) return setAnimation(trackIndex, animationName, loop);
        while (last.next != null) last = last.next;
        last.next = new TrackEntry(find(animationName), loop);
        // Spine starts a queued entry delay seconds after the previous one starts, or relative to
        // its end when delay is zero or less. Here delay is stored but never read, so the entry
        // plays as soon as the previous one completes.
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
        private boolean complete;
        private float alpha = 1;
        private Animation.MixBlend mixBlend;

        TrackEntry(Animation animation, boolean loop) {
            this.animation = animation;
            this.loop = loop;
        }

        public Animation getAnimation() {
            return animation;
        }

        /** True once a non-looping entry has played to its end. */
        public boolean isComplete() {
            // In Spine a looping entry also reports complete once its first loop ends; here it
            // never does.
            return complete;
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
