/*
 * Builds the bottom section of the chat tab: a hairline divider, then caller-supplied actions,
 * quick-reply chips, an optional dismissable warning, and then either a voice-recording bar or the
 * text composer. All state is hoisted to the caller. Input and notice are only read here and
 * change through callbacks. The recording and elapsed holders are read here as well. The only
 * direct write is setting recording to false on cancel. Which controls appear depends on canChat,
 * whether the input is blank, and the recording flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ChatTabContent(
    actions: @Composable () -> Unit,
    canChat: Boolean,
    input: String,
    quickReplies: List<String>,
    onInputChange: (String) -> Unit,
    notice: String?,
    recorder: VoiceRecorder,
    onNotice: (String?) -> Unit,
    scope: CoroutineScope,
    onSendVoice: (ByteArray, Long) -> Unit,
    onSend: () -> Unit,
    sendingAttachment: Boolean,
    photoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    onMic: () -> Unit,
    onDismissNotice: () -> Unit,
    recording: MutableState<Boolean>,
    elapsed: MutableState<Long>
) {
    Column {
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        Column(
            Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            actions()
            // Quick replies are only offered while the input is still empty
            if (canChat && input.isBlank() && quickReplies.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // Tapping a chip replaces the whole input with that reply instead of appending
                    // it. Because the input is then no longer blank, the chip row disappears on
                    // the next recomposition.
                    items(quickReplies) { reply ->
                        SuggestionChip(
                            onClick = { onInputChange(reply) },
                            label = { Text(reply) }
                        )
                    }
                }
            }
            // The notice banner does not depend on canChat, so warnings still show when chatting
            // is disabled.
            if (notice != null) {
                InlineBanner(notice, tone = BannerTone.Warning, onDismiss = onDismissNotice)
            }
            // When canChat is false, neither the recording bar nor the composer is shown, leaving
            // only the actions and any notice.
            if (canChat) {
                // This composable never sets recording to true itself. The caller's state decides
                // whether the bar replaces the composer.
                if (recording.value) {
                    // The bar receives the current elapsed value and two callbacks. The first
                    // cancels the recording. The second passes the recorder, notice callback,
                    // scope, recording flag and voice-send callback on to finishRecording.
                    RecordingBar(
                        elapsed.value,
                        {
                            // The flag is cleared before the recorder is cancelled. The cancel
                            // path never calls onSendVoice.
                            recording.value = false
                            recorder.cancel()
                        },
                        { finishRecording(recorder, onNotice, scope, recording, onSendVoice) }
                    )
                } else {
                    // The picker is limited to images. The chosen Uri, or null if nothing is
                    // picked, goes to whatever result callback the caller registered the launcher
                    // with.
                    val onAttach = {
                        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    MessageComposer(
                        input,
                        onInputChange,
                        onSend,
                        sendingAttachment,
                        onAttach,
                        onMic
                    )
                }
            }
        }
    }
}
