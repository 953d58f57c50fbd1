/*
 * Plays one looping background track while the app has a visible activity and the user has enabled
 * music. Playback pauses while any activity in the skip list (splash or login) is started. init
 * must run first: it registers the lifecycle callbacks, reads the stored setting and sets the
 * default raw track. Every start and stop recounts activities and calls updatePlayback. The
 * ExoPlayer is built lazily on the first playMusic. A LoudnessEnhancer is re-attached whenever the
 * player's audio session changes.
 */
package com.solnevik.bodiihealth.helper

import android.app.Activity
import android.app.Application
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Bundle
import androidx.annotation.RawRes
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.activity.SplashActivity

object MusicHelper : Application.ActivityLifecycleCallbacks{
    private var player: ExoPlayer? = null

    private var musicEnabled: Boolean = false
    private var musicUri: Uri? = null

    private var loudnessEnhancer : LoudnessEnhancer? = null

    /**
     * Playback needs at least one started activity and no started skip-list activity.
     */
    private var startedActivityCount : Int = 0
    private var specialActivityCount : Int = 0

    private var volume : Float = 1F
    /**
     * Target gain in millibels, as LoudnessEnhancer takes it. A gain of 0 disables the enhancer.
     */
    private var loudnessGain : Int = 2500

    /**
     * Matched by exact class, so subclasses of these activities are not counted.
     */
    private val skipActivities = setOf<Class<out Activity>>(
        SplashActivity::class.java,
        LoginActivity::class.java,
    )

    /**
     * No player is built here. setMusicUri only updates a player that already exists.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
        musicEnabled = AppCache.isBackgroundMusicEnabled()
        setRawMusic(R.raw.app_background_music)
    }

    fun isMusicEnabled(): Boolean {
        return musicEnabled
    }

    fun playMusic() {
        // Without a URI, nothing happens.
        val uri = musicUri ?: return
        try {
            val ctx = App.getInstance()
            var player = player
            // The first call builds the player with playWhenReady set, so it starts once it is
            // prepared. Later calls only resume a paused player.
            if (player == null) {
                player = ExoPlayer.Builder(ctx)
                    .build()
                    .also {
                        it.setMediaItem(MediaItem.fromUri(uri))
                        it.repeatMode = Player.REPEAT_MODE_ONE
                        it.volume = volume
                        it.prepare()
                        it.playWhenReady = true
                        // The enhancer is rebuilt for each new session id, because it is bound to
                        // one audio session.
                        it.addAnalyticsListener(object : AnalyticsListener{
                            override fun onAudioSessionIdChanged(
                                eventTime: AnalyticsListener.EventTime,
                                audioSessionId: Int
                            ) {
                                createLoudnessEnhancer(audioSessionId)
                            }
                        })
                    }
                MusicHelper.player = player
            } else {
                if (!player.isPlaying) {
                    player.play()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun pausePlayback() {
        val player = player
        if (player?.isPlaying == true) {
            player.pause()
        }
    }

    /**
     * After release, the next playMusic builds a fresh player and enhancer.
     */
    fun releasePlayer() {
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        player?.release()
        player = null
    }

    fun setMusicEnabled(enabled: Boolean) {
        // An unchanged value returns early, so the stored setting isn't rewritten.
        if (musicEnabled == enabled) {
            return
        }
        musicEnabled = enabled
        AppCache.setBackgroundMusicEnabled(enabled)
        updatePlayback()
    }

    fun setRawMusic(@RawRes resId: Int) {
        val uri = "android.resource://${App.getInstance().packageName}/$resId".toUri()
        setMusicUri(uri)
    }

    fun setMusicUri(uri: Uri) {
        // Setting the same URI is a no-op. On a change, the track restarts from the beginning. It
        // resumes if it was playing, or if music is enabled and some activity is started.
        if (musicUri != uri) {
            musicUri = uri
            player?.also {
                val isPlaying = it.isPlaying
                it.stop()
                it.setMediaItem(MediaItem.fromUri(uri))
                it.prepare()
                if (isPlaying || musicEnabled && startedActivityCount> 0) {
                    it.play()
                }
            }
        }
    }


    fun setMusicUrl(url: String) {
        setMusicUri(url.toUri())
    }

    fun setVolume(value : Float) {
        // Out-of-range values are clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        volume = value.coerceIn(0F, 1F)
        player?.volume = volume
    }

    fun setLoudnessGain(gain : Int) {
        // Negative gains become 0, which disables a live enhancer.
        loudnessGain = gain.coerceAtLeast(0)
        loudnessEnhancer?.also {
            it.setTargetGain(loudnessGain)
            it.enabled = loudnessGain > 0
        }
    }

    private fun updatePlayback() {
       // For example, with only the splash activity started, the counts are 1 and 1, so playback
       // pauses. Once login and splash have stopped, a started main activity gives 1 and 0, and
       // playback starts.
       if (musicEnabled && startedActivityCount > 0 && specialActivityCount == 0) {
            playMusic()
       } else {
            pausePlayback()
       }
    }

    private fun createLoudnessEnhancer(audioSessionId : Int ) {
        loudnessEnhancer?.release()
        loudnessEnhancer = null

        // The session id is not a real session yet, so no enhancer is attached until a real id
        // arrives.
        if(audioSessionId == AudioManager.AUDIO_SESSION_ID_GENERATE) {
            return
        }
        // If construction throws, the enhancer stays null and music plays without the gain boost.
        try {
            loudnessEnhancer = LoudnessEnhancer(audioSessionId).also {
                it.setTargetGain(loudnessGain)
                it.enabled = loudnessGain > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if(activity::class.java in skipActivities) {
            specialActivityCount++
        }
        updatePlayback()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero so an unmatched stop can't drive the count negative.
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        if(activity::class.java in skipActivities) {
            specialActivityCount = (specialActivityCount - 1).coerceAtLeast(0)
        }
        updatePlayback()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
