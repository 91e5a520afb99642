/*
 * No-argument callback that hands its stored recorder, notice callback, coroutine scope, recording
 * flag and voice-send callback to finishRecording each time it is invoked.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class FinishRecordingAction(private val recorder: VoiceRecorder, private val onNotice: (String?) -> Unit, private val scope: CoroutineScope, private val recording: MutableState<Boolean>, private val onSendVoice: (ByteArray, Long) -> Unit) : () -> Unit {
  override fun invoke(): Unit = finishRecording(recorder, onNotice, scope, recording, onSendVoice)
}
