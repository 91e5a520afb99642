package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.DetectionStatus
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

// Live (pre-capture) guessing: the analyzers offer frames to the gate, the
// controller sends admitted frames to analysis/quick-guess and keeps the
// latest guess for the overlay.

/** What the live guess overlay shows: the latest guess, when it came, and a notice. */
data class LiveGuessState(
    val guess: QuickGuess? = null,
    val guessAtMs: Long = 0L,
    val noticeMessage: String? = null,
)

/**
 * Admits at most one frame at a time to the guesser, no sooner than [intervalMs] after the last
 * one, and none while detection is unavailable or the frame is unusable.
 */
class LiveGuessGate(private val intervalMs: Long = 1_500L) {
    private var busy = false
    private var lastMs = Long.MIN_VALUE / 2
    @Volatile var enabled: Boolean = true

    @Synchronized
    fun tryAcquire(nowMs: Long, usable: Boolean): Boolean {
        if (!enabled || !usable || busy || nowMs - lastMs < intervalMs) return false
        busy = true
        lastMs = nowMs
        return true
    }

    @Synchronized
    fun release() {
        busy = false
    }

    @Synchronized
    fun reset() {
        busy = false
        lastMs = Long.MIN_VALUE / 2
    }
}

/** Sends admitted preview frames to [quickGuess] and checks whether detection is available. */
class LiveGuessController(
    private val scope: CoroutineScope,
    private val quickGuess: suspend (ByteArray) -> ApiResult<QuickGuess>,
    private val detectionStatus: suspend () -> ApiResult<DetectionStatus>,
    val gate: LiveGuessGate = LiveGuessGate(),
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val _state = MutableStateFlow(LiveGuessState())
    val state: StateFlow<LiveGuessState> = _state.asStateFlow()

    /** Asks whether detection is available; while it is not, no frame is sent and its notice shows. */
    fun checkStatus() {
        scope.launch {
            val result = detectionStatus()
            if (result is ApiResult.Success) {
                gate.enabled = result.data.available
                _state.update { it.copy(noticeMessage = if (result.data.available) null else result.data.message ?: DetectionNotice.AI_UNAVAILABLE.message) }
            }
        }
    }

    /** Sends one admitted frame; the gate is released when the reply is in. */
    fun onFrame(jpeg: ByteArray) {
        scope.launch {
            try {
                val result = quickGuess(jpeg)
                if (result is ApiResult.Success) {
                    val guess = result.data
                    _state.update {
                        if (guess.ready) it.copy(guess = guess, guessAtMs = clock(), noticeMessage = null)
                        else it.copy(noticeMessage = guess.message)
                    }
                }
            } finally {
                gate.release()
            }
        }
    }

    fun clear() {
        gate.reset()
        _state.value = LiveGuessState()
    }
}

/** Longest edge of a frame sent for a guess. */
private const val GUESS_MAX_SIDE = 480

/** A preview bitmap as a small JPEG for the guesser. */
fun Bitmap.toGuessJpeg(): ByteArray {
    val scale = GUESS_MAX_SIDE.toFloat() / maxOf(width, height)
    val small = if (scale < 1f) Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true) else this
    val out = ByteArrayOutputStream()
    small.compress(Bitmap.CompressFormat.JPEG, 80, out)
    if (small !== this) small.recycle()
    return out.toByteArray()
}

/** A camera frame as a small JPEG for the guesser. */
fun ImageProxy.toGuessJpeg(): ByteArray = toBitmap().toGuessJpeg()
