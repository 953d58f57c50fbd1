/*
 * Wraps one platform SpeechRecognizer and forwards its partial, final and error events to a single
 * Callback. start creates the recognizer and stores the callback; startListening asks for
 * free-form zh-CN recognition with partial results; release destroys the recognizer and clears
 * both references. Calls made before start or after release do nothing, because the recognizer is
 * null. State lives in the object, so there is only one listener at a time.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * Speech input for the voice record view, on the platform SpeechRecognizer. start() must run on
 * the main thread before startListening(); release() drops the recognizer and the callback.
 */
object VoiceRecognizer {

    interface Callback {
        /** Partial text while the user speaks. */
        fun onContent(content: String, isFinal: Boolean)

        /** code is the SpeechRecognizer error code as text. */
        fun onError(code: String, errorMsg: String)

        /** The recognized text once listening ends; empty when nothing was recognized. */
        fun onFinaResult(content: String)
    }

    private var recognizer: SpeechRecognizer? = null
    private var callback: Callback? = null

    /**
     * One listener serves every recognizer; it reads callback when each event arrives, so events
     * after release reach no one.
     */
    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {}

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {}

        override fun onError(error: Int) {
            // error is the SpeechRecognizer ERROR_* integer, passed on as its decimal text.
            callback?.onError(error.toString(), "SpeechRecognizer error $error")
        }

        override fun onResults(results: Bundle?) {
            callback?.onFinaResult(firstText(results))
        }

        override fun onPartialResults(partialResults: Bundle?) {
            // isFinal is always false from here; the final text arrives only through onFinaResult.
            callback?.onContent(firstText(partialResults), false)
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /**
     * Takes the first, top-ranked hypothesis; a null bundle, a missing list or an empty list all
     * give "".
     */
    private fun firstText(results: Bundle?): String =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

    fun start(context: Context, callback: Callback) {
        // A recognizer left from an earlier start is released first, so only one is ever active.
        release()
        this.callback = callback
        // The listener is attached as soon as the recognizer exists, so no event from a later
        // startListening is lost.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(listener)
        }
    }

    fun startListening() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        // Before start, or after release, recognizer is null and nothing is started.
        recognizer?.startListening(intent)
    }

    fun stopListening() {
        recognizer?.stopListening()
    }

    fun release() {
        // destroy frees the platform recognizer; nulling both fields makes later calls no-ops
        // until the next start.
        recognizer?.destroy()
        recognizer = null
        callback = null
    }
}
