/*
 * Plays short sound resources through one shared SoundPool kept in static state, together with a
 * map from resource ids to sample ids and an enabled flag stored in AppCache. initPool reads the
 * flag and builds the pool lazily, and loadSound and playSound both call it when no pool exists.
 * playSound plays a cached sample at once; otherwise it starts a load and plays the sample from
 * the load-complete callback. release frees the pool and empties the cache, and the next load or
 * play builds both again.
 */
package com.solnevik.bodiihealth.helper;

import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.compose.runtime.internal.StabilityInferred;

import com.solnevik.bodiihealth.App;
import com.solnevik.bodiihealth.AppCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class SoundPlayer {

    @NotNull
    public static final SoundPlayer INSTANCE = new SoundPlayer();
    @Nullable
    public static SoundPool pool = null;
    /**
     * Keys are raw resource ids and values are sample ids from SoundPool.load; those sample ids
     * only mean something for the pool that issued them.
     */
    @NotNull
    public static Map<Integer, Integer> loadedSounds = new LinkedHashMap<>();
    public static boolean soundEnabled = true;
    public static final float VOLUME = 0.2f;
    public static final int MAX_STREAMS = 8;

    // Plays the sample once it has finished loading, if it is the one requested and sound is still on.
    public static final void playWhenLoaded(int soundId, SoundPool p, SoundPool soundPool, int sampleId, int status) {
        // A status of 0 marks a successful load, and matching sampleId ignores completions for
        // other samples on the same pool; the enabled flag is read again here in case sound was
        // turned off during the load.
        if(status == 0 && sampleId == soundId && SoundPlayer.soundEnabled) {
            p.play(sampleId, VOLUME, VOLUME, 0, 0, 1.0F);
        }
    }

    public final void initPool() {
        // Refreshed from the stored setting on every call, even when the pool already exists.
        soundEnabled = AppCache.INSTANCE.isSoundEffectEnabled();
        if(pool == null) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            pool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(attrs)
                    .build();
        }
    }

    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    public final void loadSound(int soundResId) {
        if(pool == null) {
            this.initPool();
        }

        // A resource that is already cached is not loaded a second time.
        if(!loadedSounds.containsKey(soundResId)) {
            int loadedId = 0;

            SoundPool soundPool;
            if((soundPool = pool) != null) {
                loadedId = soundPool.load(App.Companion.getInstance(), soundResId, 1);
            }

            // A zero id, which is also the result when no pool exists, is not cached, so a later
            // call tries again.
            if(loadedId != 0) {
                loadedSounds.put(soundResId, loadedId);
            }

        }
    }

    public final void playSound(int soundResId) {
        if(!soundEnabled) {
            return;
        }

        try {
            App app = App.Companion.getInstance();
            if(pool == null) {
                this.initPool();
            }

            final SoundPool p = pool;
            if(p != null) {
                Integer loadedId = loadedSounds.get(soundResId);
                if(loadedId != null) {
                    // Left and right volume are both 0.2, with priority 0, no loop and normal
                    // rate.
                    p.play(loadedId, VOLUME, VOLUME, 0, 0, 1.0F);
                    return;
                }

                // The id is cached before loading ends, so a repeat request does not start a
                // second load; the sound plays from the listener once the load completes.
                int id = p.load(app, soundResId, 1);
                loadedSounds.put(soundResId, id);
                p.setOnLoadCompleteListener((soundPool, sampleId, status) ->
                        playWhenLoaded(id, p, soundPool, sampleId, status));
            }

        } catch(Throwable ignored) {
            // Any failure is swallowed, so playing a sound never throws to the caller.
            return;
        }
    }

    public final void release() {
        SoundPool p;
        if((p = pool) != null) {
            p.release();
        }

        // The cache is cleared along with the pool because its sample ids refer to the released
        // pool.
        pool = null;
        loadedSounds.clear();
    }

    public final void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        // Persisted so that the next initPool reads the same value back.
        AppCache.INSTANCE.setSoundEffectEnabled(enabled);
    }
}
