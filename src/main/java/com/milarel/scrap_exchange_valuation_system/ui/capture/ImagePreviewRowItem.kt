/*
 * Draws one 72dp slot in the row of capture angle previews, chosen by index from items. A captured
 * photo that still exists on disk is shown cropped with a success-coloured border and a short
 * label. Otherwise an empty slot shows the angle's 1-based position in angles, with a pulse and
 * primary border marking the current angle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
fun ImagePreviewRowItem(
    scope: LazyItemScope,
    index: Int,
    items: List<CaptureAngle>,
    currentAngle: CaptureAngle?,
    angles: List<CaptureAngle>,
) {
    val angle         = items[index]
    // Matches by key, not by object; when currentAngle is null this is true only if the angle's
    // own key is null.
    val isCurrent     = angle.key == currentAngle?.key
    val captured      = angle.capturedFile

    Box(Modifier.size(72.dp), contentAlignment = Alignment.Center) {
        // A file that was recorded but has since been deleted falls back to the empty pulsing
        // slot.
        if (captured != null && captured.exists()) {
            AsyncImage(
                model              = captured,
                contentDescription = angle.label,
                modifier           = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
                    .border(2.dp, MaterialTheme.extendedColors.success, RoundedCornerShape(10.dp)),
                contentScale       = ContentScale.Crop,
            )
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 4.dp),
                shape    = RoundedCornerShape(4.dp),
                color    = MaterialTheme.extendedColors.success,
            ) {
                // The badge sits over the bottom centre of the thumbnail because the parent Box
                // stacks its children.
                ImagePreviewRowLabel(angle)
            }
        } else {
            // Empty slot pulses, stronger for the angle being captured
            val pulse = rememberInfiniteTransition(label = "slot_pulse_" + angle.key)
            // For the current angle alpha swings from 0.35 to 0.8 and back, 700ms each way; for
            // the others the start and end are both 0.12, so the slot stays steady.
            val alpha by pulse.animateFloat(
                initialValue  = if (isCurrent) 0.35f else 0.12f,
                targetValue   = if (isCurrent) 0.8f else 0.12f,
                animationSpec = infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse),
                label         = "alpha_${angle.key}",
            )
            // The background alpha comes from the pulse, while the border is primary for the
            // current angle and a faint 0.2 alpha elsewhere.
            Box(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.extendedColors.onImage.copy(alpha = alpha))
                    .border(
                        1.5.dp,
                        if (isCurrent) MaterialTheme.colorScheme.primary
                        else MaterialTheme.extendedColors.onImage.copy(alpha = 0.2f),
                        RoundedCornerShape(10.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The number is the angle's place in angles plus one, found by equality, so the
                // third angle shows 3; an angle missing from angles gives -1 and shows 0.
                Text(
                    (angles.indexOf(angle) + 1).toString(),
                    color        = if (isCurrent) MaterialTheme.extendedColors.onImage
                                   else MaterialTheme.extendedColors.onImage.copy(alpha = 0.4f),
                    fontWeight   = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                    style        = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
