package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import java.io.File

/**
 * Records voice notes as compressed M4A (AAC) files in the cache directory.
 */
class VoiceRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt: Long = 0

    val isRecording: Boolean get() = recorder != null

    /** Elapsed recording time in milliseconds; 0 when not recording. */
    fun elapsedMs(): Long = if (isRecording) SystemClock.elapsedRealtime() - startedAt else 0

    /** Starts recording. Returns false when the microphone cannot be started. */
    fun start(): Boolean {
        // Stops any recording already in progress and deletes its file, so only one recorder is
        // held at a time.
        cancel()
        val dir = File(context.cacheDir, "voice").apply { mkdirs() }
        val target = File(dir, "note_${System.currentTimeMillis()}.m4a")
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION") MediaRecorder()
        }
        try {
            // MediaRecorder needs this order: source, then format, then encoder and file, then
            // prepare before start. A wrong order throws and is handled below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioChannels(1)
            recorder.setAudioSamplingRate(44_100)
            recorder.setAudioEncodingBitRate(64_000)
            // The recorder halts itself after 122 s, while stop() reports at most 120 s.
            recorder.setMaxDuration(122_000)
            recorder.setOutputFile(target.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (error: Exception) {
            recorder.release()
            target.delete()
            return false
        }
        this.recorder = recorder
        file = target
        startedAt = SystemClock.elapsedRealtime()
        return true
    }

    /** Stops recording and returns the finished file plus its duration, or null when unusable. */
    fun stop(): Pair<File, Long>? {
        val active = recorder ?: return null
        val duration = elapsedMs().coerceAtMost(120_000L)
        val output = file
        // Fields are cleared before stopping, so the recorder reads as idle even if stop throws.
        recorder = null
        file = null
        // MediaRecorder.stop throws when no valid audio was captured, such as right after start.
        val stopped = runCatching { active.stop() }.isSuccess
        active.release()
        // A failed stop or a sub-second tap means unusable audio.
        return if (stopped && output != null && duration >= 1_000) {
            Pair(output, duration)
        } else {
            output?.delete()
            null
        }
    }

    /** Aborts recording and deletes any partial file. */
    fun cancel() {
        recorder?.run {
            runCatching { stop() }
            release()
        }
        recorder = null
        file?.delete()
        file = null
    }
}
