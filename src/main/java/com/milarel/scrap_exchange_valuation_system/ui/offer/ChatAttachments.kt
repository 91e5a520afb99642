/*
 * Renders chat attachments in Compose: a photo thumbnail that opens a full-screen viewer, a bar
 * shown while a voice note is recording, and a player for received voice notes. The photo and the
 * player both pass their URL through resolveMediaUrl before use. The player keeps its MediaPlayer
 * and playback flags in remembered state. It creates the player on the first tap and releases it
 * when the resolved URL changes or the composable leaves. voiceLength formats durations for the
 * bar and the player, and MAX_VOICE_MS is the limit the bar displays.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.delay
import util.resolveMediaUrl

@Composable
fun ChatPhoto(photoUrl: String?, caption: String) {
    // Local to this composable, so each photo bubble controls its own viewer.
    var open by remember { mutableStateOf(false) }
    val full = resolveMediaUrl(photoUrl)
    // The thumbnail is cropped to fill a box up to 260 dp on each side; tapping it sets open,
    // which composes the dialog below.
    AsyncImage(
        model = full,
        contentDescription = caption.ifBlank { "Photo" },
        modifier = Modifier
            .widthIn(max = 260.dp)
            .fillMaxWidth()
            .heightIn(min = 120.dp, max = 260.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                enabled = true,
                onClickLabel = "View photo",
                onClick = { open = true }
            ),
        contentScale = ContentScale.Crop
    )
    if (open) {
        // Turning off the platform default width lets the black viewer cover the whole screen
        // instead of a centred dialog.
        Dialog(
            onDismissRequest = { open = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                // Fit, unlike the thumbnail's Crop, shows the whole image uncut.
                AsyncImage(
                    model = full,
                    contentDescription = caption.ifBlank { "Photo" },
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                IconButton(
                    onClick = { open = false },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(Spacing.md)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@Composable
fun RecordingBar(elapsedMs: Long, onCancel: () -> Unit, onSend: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
    ) {
        // A 10 dp box with 5 dp corners draws as a circle, the red recording dot.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(MaterialTheme.colorScheme.error)
        )
        // Weight gives the label all width the two buttons leave, e.g. "Recording 0:42 / 2:00".
        Text(
            text = "Recording ${voiceLength(elapsedMs)} / ${voiceLength(MAX_VOICE_MS)}",
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f)
        )
        GhostButton(text = "Cancel", onClick = onCancel)
        PrimaryButton(text = "Send", onClick = onSend, fullWidth = false)
    }
}

@Composable
fun VoiceNotePlayer(voiceUrl: String?, durationMs: Long, contentColor: Color) {
    val full = resolveMediaUrl(voiceUrl)
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0f) }
    val failed = remember { mutableStateOf(false) }
    val prepared = remember { mutableStateOf(false) }

    // Keyed on the resolved URL, so a new URL or leaving composition releases the old player, and
    // the next tap then builds a fresh one.
    DisposableEffect(full) {
        onDispose {
            player.value?.release()
            player.value = null
            prepared.value = false
        }
    }

    // Pauses or resumes an existing player, or creates and prepares one on first use.
    fun toggle() {
        // The three branches are pause when playing, resume when paused, and create on first tap.
        // While a created player is still preparing, a tap matches the second branch but does
        // nothing because prepared is false.
        val p = player.value
        if (p != null && playing.value) {
            p.pause()
            playing.value = false
            return
        }
        if (p != null) {
            if (prepared.value) {
                p.start()
                playing.value = true
            }
            return
        }
        // With no resolved URL nothing is created; the play button is disabled in that case
        // anyway.
        if (full == null) return
        val created = MediaPlayer()
        created.setDataSource(full)
        created.setOnPreparedListener {
            prepared.value = true
            created.start()
            playing.value = true
        }
        // Rewinds and clears the bar, so the next tap takes the resume branch and plays from the
        // start.
        created.setOnCompletionListener {
            playing.value = false
            progress.floatValue = 0f
            created.seekTo(0)
        }
        // Returning true marks the error as handled, so Android does not also call the completion
        // listener. The failed flag disables the button for good.
        created.setOnErrorListener { _, _, _ ->
            failed.value = true
            playing.value = false
            true
        }
        // Preparation runs asynchronously, and the prepared listener starts playback. The player
        // is stored at once so a second tap cannot create another one.
        created.prepareAsync()
        player.value = created
    }

    // Keyed on playing, so the polling loop starts when playback begins and ends after pausing.
    // Progress is not reset on pause, so the bar stays where it stopped.
    LaunchedEffect(playing.value) {
        while (playing.value) {
            val p = player.value
            if (p != null && p.duration > 0) {
                // Fraction of the clip played, e.g. 30,000 ms of 60,000 gives 0.5. Skipped while
                // duration is not yet positive, which avoids a division by zero.
                progress.floatValue = p.currentPosition.toFloat() / p.duration
            }
            delay(200)
        }
    }

    Row(
        modifier = Modifier
            .widthIn(min = 200.dp)
            .semantics {
                contentDescription = "Voice note, ${voiceLength(durationMs)}"
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
    ) {
        // Disabled when there is no URL or after a playback error.
        IconButton(onClick = ::toggle, enabled = full != null && !failed.value) {
            Icon(
                imageVector = if (playing.value) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                contentDescription = if (playing.value) "Pause voice note" else "Play voice note",
                tint = contentColor
            )
        }
        LinearProgressIndicator(
            progress = { progress.floatValue },
            modifier = Modifier.weight(1f),
            color = contentColor,
            trackColor = contentColor.copy(alpha = 0.3f)
        )
        Text(
            text = if (failed.value) "Can't play" else voiceLength(durationMs),
            color = contentColor,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

// Formats milliseconds as m:ss, rounded to the nearest second.
fun voiceLength(ms: Long): String {
    // Adding 500 before integer division rounds to the nearest second: 89,600 ms becomes 90 s and
    // prints "1:30", while 59,499 ms becomes 59 s and prints "0:59".
    val totalSeconds = (ms + 500) / 1000
    return "${totalSeconds / 60}:${(totalSeconds % 60).toString().padStart(2, '0')}"
}

/**
 * Two minutes, shown as "2:00" by voiceLength in the recording bar.
 */
const val MAX_VOICE_MS = 120_000L
