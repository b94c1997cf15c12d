/*
 * Runs a foreground service that reads supplied text aloud with the platform text-to-speech
 * engine, one chunk at a time. onStartCommand splits the text into chunks, takes audio focus and
 * creates a fresh engine. onInit then configures the engine and speaks the chunk at chunkIndex,
 * and the progress listener moves to the next chunk after each utterance until none remain, then
 * releases focus and stops the service. Playback state lives in companion fields that outlast any
 * one instance and are reset in onDestroy. Pause, resume and stop arrive as broadcasts from
 * notification buttons.
 */
package com.zallalin.now.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast
import hashing.AppSettings as DrawerPanel
import app.tree.AudioFocusListener
import com.zallalin.now.R
import com.tencent.mmkv.MMKV
import java.util.Locale

class TtsService : Service(), TextToSpeech.OnInitListener {
    private var audioManager: AudioManager? = null
    /**
     * True only after a focus request was granted, so requestFocus and abandonFocus each act at
     * most once per grant.
     */
    private var hasAudioFocus = false
    private var focusRequest: AudioFocusRequest? = null
    private val notificationId = 1001
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Refreshes the progress text every 10 seconds while speaking or paused; once both are false
     * it stops posting itself, so the loop ends with playback.
     */
    private val notificationUpdater = object : Runnable {
        override fun run() {
            if (speaking || paused) {
                val title = if (currentTitle.isNotEmpty()) currentTitle else getString(R.string.tts)
                // chunkIndex is zero-based, so the first of three chunks shows as (1/3).
                val stateText = if (paused) getString(R.string.tts_paused) else getString(R.string.tts_reading) + " (${chunkIndex+1}/${chunks.size})"
                val notification = buildNotification(title, stateText, paused)
                startForeground(notificationId, notification)
                handler.postDelayed(this, 10000)
            }
        }
    }

    /**
     * These fields are static, so the engine and progress survive across service instances and can
     * be read or set from outside through the JvmField members.
     */
    companion object {
        @JvmField var speech: TextToSpeech? = null
        private var currentTitle: String = ""
        @JvmField var speaking: Boolean = false
        private var chunks: List<String> = emptyList()
        private var chunkIndex: Int = 0
        @JvmField var paused: Boolean = false
        /** Stops reading aloud (LockActivity, when it closes). */
        @JvmStatic
        fun stopTtsPlay(tts: TextToSpeech?, context: Context) {
            // Stopping the engine first silences any utterance in progress before the service's
            // own onDestroy shuts the engine down.
            tts?.stop()
            context.stopService(Intent(context, TtsService::class.java))
        }

        /**
         * Speaks only the chunk at chunkIndex and does nothing past the end; the progress listener
         * calls it again to move on.
         */
        @JvmStatic
        fun speakChunk() {
            if (chunkIndex < chunks.size) {
                val params = Bundle()
                params.putFloat(
                    TextToSpeech.Engine.KEY_PARAM_VOLUME,
                    1.0f
                )
                speech?.speak(
                    /* text = */ chunks[chunkIndex],
                    /* queueMode = */ TextToSpeech.QUEUE_FLUSH,
                    /* params = */ params,
                    /* utteranceId = */ "tts_chunk_$chunkIndex"
                )
            }
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "tts_action_pause" -> {
                    // Setting paused before stop keeps onDone and onError from advancing the
                    // index, so resume replays the same chunk.
                    paused = true; speaking = false; speech?.stop(); updateNotification()
                }
                "tts_action_resume" -> {
                    // Focus is requested again because it may have been abandoned; speakChunk
                    // restarts the current chunk.
                    requestFocus(); paused = false; speaking = true; speakChunk(); updateNotification()
                }
                "tts_action_stop" -> stopSelf()
            }
        }
    }
    private val focusListener = AudioFocusListener(this@TtsService)
    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            if (!paused) {
                speaking = true
                updateNotification()
            }
        }
        override fun onDone(utteranceId: String?) {
            // While paused the index is held where it is.
            if (paused) return
            chunkIndex++
            if (chunkIndex < chunks.size) speakChunk() else {
                // Past the last chunk, the flags are cleared before stopSelf so the notification
                // loop stops rescheduling.
                speaking = false; paused = false; abandonFocus(); stopSelf()
            }
        }
        override fun onError(utteranceId: String?) {
            if (paused) return
            // A failed chunk is skipped the same way a finished one is, so one error does not halt
            // the rest of the text.
            chunkIndex++
            if (chunkIndex < chunks.size) speakChunk() else {
                speaking = false; paused = false; abandonFocus(); stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the ongoing notification silent; buildNotification uses this
            // same channel id.
            val channel = NotificationChannel("tts_service", getString(R.string.tts), NotificationManager.IMPORTANCE_LOW).apply {
                description = getString(R.string.tts_service_running)
                setShowBadge(false)
            }
            val nm = getSystemService(NotificationManager::class.java); nm?.createNotificationChannel(channel)
        }
        val filter = IntentFilter().apply {
            addAction("tts_action_pause"); addAction("tts_action_resume"); addAction("tts_action_stop")
        }
        // Both branches register the receiver for the same three actions; the action intents carry
        // the app package, which limits them to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(
            actionReceiver,
            filter,
            RECEIVER_EXPORTED
        )
        else registerReceiver(actionReceiver, filter)
        val title = getString(R.string.tts)
        val text = getString(R.string.tts_service_running)
        val notification = buildNotification(title, text, false)
        // The service enters the foreground at once with a generic text, before any chunks exist.
        startForeground(notificationId, notification)
        // Removing first prevents a second copy of the refresh loop if one is already pending.
        handler.removeCallbacks(notificationUpdater)
        handler.postDelayed(notificationUpdater, 10000)
    }

    private fun buildNotification(title: String, text: String, isPaused: Boolean): Notification {
        val builder = Notification.Builder(this)
            .setContentTitle(title).setContentText(text)
            .setSmallIcon(R.drawable.tts).setOngoing(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId("tts_service")
        // The first button toggles, so a paused notification offers resume with the play icon and
        // a playing one offers pause.
        val pauseResumeIntent =
            if (isPaused) getActionIntent("tts_action_resume") else getActionIntent("tts_action_pause")
        val pauseResumeIcon = if (isPaused) R.drawable.play else R.drawable.pause
        val pauseResumeLabel =
            if (isPaused) getString(R.string.tts_resume) else getString(R.string.tts_pause)
        builder.addAction(
            Notification.Action.Builder(
                /* icon = */ pauseResumeIcon,
                /* title = */ pauseResumeLabel,
                /* intent = */ pauseResumeIntent
            ).build()
        )
        val stopIntent = getActionIntent("tts_action_stop")
        val stopIcon = R.drawable.stop
        val stopLabel = getString(R.string.tts_stop)
        builder.addAction(
            Notification.Action.Builder(
                /* icon = */ stopIcon,
                /* title = */ stopLabel,
                /* intent = */ stopIntent
            ).build()
        )
        return builder.build()
    }

    /**
     * Posts through notify and also through startForeground with the same id, so the foreground
     * notification shows the new state.
     */
    fun updateNotification() {
        val title = if (currentTitle.isNotEmpty()) currentTitle else getString(R.string.tts)
        val stateText =
            if (paused) getString(R.string.tts_paused) else if (chunks.isNotEmpty()) getString(R.string.tts_reading) + " (${chunkIndex+1}/${chunks.size})" else getString(R.string.tts_reading)
        val notification = buildNotification(title, stateText, paused)
        val nm = getSystemService(NotificationManager::class.java)
        nm?.notify(notificationId, notification)
        startForeground(notificationId, notification)
    }

    override fun onInit(status: Int) {
        // On engine failure the user sees a short toast and the service ends without speaking.
        if (status != TextToSpeech.SUCCESS) {
            Toast.makeText(this, getString(R.string.tts_fail), Toast.LENGTH_SHORT).show(); stopSelf(); return; }
        speech?.apply {
            language = Locale.getDefault()
            if (DrawerPanel.instance == null) DrawerPanel.instance =
                DrawerPanel()
            val speed =
                MMKV.defaultMMKV().getFloat("tts_speed", 1f)
            setSpeechRate(speed)
            setOnUtteranceProgressListener(progressListener)
            // Reading begins at chunkIndex, which onStartCommand has just reset to 0.
            speakChunk()
        }
    }

    override fun onBind(i: Intent?): IBinder? = null
    override fun onDestroy() {
        handler.removeCallbacks(notificationUpdater)
        // Every shared field is cleared so a later start begins from an empty state.
        abandonFocus(); speech?.stop(); speech?.shutdown(); speech = null; speaking = false; paused = false; currentTitle = ""; chunks = emptyList(); chunkIndex = 0
        try {
            unregisterReceiver(actionReceiver)
        } catch (_: Exception) {
        }
        stopForeground(STOP_FOREGROUND_REMOVE); super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart with a null intent yields empty text and only refreshes the notification.
        val text = intent?.getStringExtra("tts_text") ?: ""
        val title = intent?.getStringExtra("tts_title") ?: ""
        val notifTitle = if (currentTitle.isNotEmpty()) currentTitle else getString(R.string.tts)
        val notifText = if (paused) getString(R.string.tts_paused) else getString(R.string.tts_reading)
        val notification = buildNotification(notifTitle, notifText, paused)
        // startForeground is called on every start command, before any text handling.
        startForeground(notificationId, notification)
        if (text.isNotEmpty()) {
            currentTitle = title
            // Splits on runs of sentence-ending punctuation and newlines, so the text "A。B！\nC"
            // gives A, B and C, and empty pieces are dropped.
            val regex = Regex("[。！？\\n]+")
            // Split into sentences; overlong sentences are split further at commas and semicolons
            val fullChunks = text.split(regex).mapNotNull { sent ->
                val s = sent.trim()
                // Only sentences longer than 500 characters are split further; short ones stay
                // whole.
                if (s.isEmpty()) null else if (s.length > 500) s.split(Regex("[，；,;]+")).mapNotNull { sub -> val t = sub.trim(); if (t.isEmpty()) null else t } else listOf(s)
            }.flatten()
            // If every piece was empty, for example the text "。。", the whole text becomes the
            // single chunk.
            chunks = if (fullChunks.isNotEmpty()) fullChunks else listOf(text)
            chunkIndex = 0
            paused = false
            requestFocus()
            // The old engine is released before a new one is built; speaking begins in onInit once
            // the new engine reports ready.
            speech?.stop(); speech?.shutdown()
            speech = TextToSpeech(this, this)
        } else if (paused) updateNotification()
        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY
    }

    private fun getActionIntent(action: String): PendingIntent {
        val intent = Intent(action).apply { setPackage(packageName) }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // Each action gets its own request code from its hash, so the three button intents stay
        // separate PendingIntents.
        return PendingIntent.getBroadcast(this, action.hashCode(), intent, flags)
    }

    fun requestFocus() {
        if (hasAudioFocus) return
        val manager = audioManager ?: return
        // Usage media with speech content describes the audio; hasAudioFocus is true only when the
        // request is granted.
        hasAudioFocus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attrs =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                    AudioAttributes.CONTENT_TYPE_SPEECH
                ).build()
            focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener(focusListener).build()
            manager.requestAudioFocus(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            @Suppress(
                "DEPRECATION"
            ) manager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    private fun abandonFocus() {
        if (!hasAudioFocus) return
        val manager = audioManager ?: return
        // Releases focus through the same route used to request it, the stored request object on
        // Android O and later, the listener before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusRequest?.let { manager.abandonAudioFocusRequest(it) } else @Suppress(
            "DEPRECATION"
        ) manager.abandonAudioFocus(focusListener)
        hasAudioFocus = false
    }
}
