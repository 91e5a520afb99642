/*
 * Shows a rounded chip that tells the user what the current scan hint is. ScanHintBanner reads the
 * hint from a QualityResult. hintStyle maps each ScanHint to a text, an icon and an accent colour,
 * and HintChip draws those three as a tinted, bordered pill. A change of hint cross-fades between
 * chips, and READY shows nothing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.HelpOutline
import androidx.compose.material.icons.rounded.BlurOn
import androidx.compose.material.icons.rounded.Brightness4
import androidx.compose.material.icons.rounded.CleaningServices
import androidx.compose.material.icons.rounded.Flare
import androidx.compose.material.icons.rounded.PanTool
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
fun ScanHintBanner(result: QualityResult?, modifier: Modifier = Modifier) {
    // A null result, for example before any frame has been scored, counts as READY and shows no chip.
    val hint = result?.hint ?: ScanHint.READY
    // The animation keys on the hint alone, so a new QualityResult with the same hint does not
    // restart it. A change such as TOO_DARK to GLARE fades the old chip out while the new one
    // fades in, and a change to READY fades the chip out to empty content.
    AnimatedContent(
        targetState = hint,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "scanHint",
    ) { current ->
        val (text, icon, accent) = hintStyle(current)
        if (current != ScanHint.READY) HintChip(
            text = text,
            icon = icon,
            accent = accent,
        )
    }
}

@Composable
private fun HintChip(text: String, icon: ImageVector, accent: Color, modifier: Modifier = Modifier) {
    // One accent colour drives the whole chip: an 18% alpha fill, a 60% alpha border, and the full
    // colour for the icon and text through contentColor.
    Surface(
        shape = RoundedCornerShape(24.dp),
        color = accent.copy(alpha = 0.18f),
        contentColor = accent,
        border = BorderStroke(1.dp, accent.copy(alpha = 0.6f)),
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This end padding adds to the Row's 8.dp spacing, so the icon and text end up 16.dp
            // apart. The icon has no content description; the text beside it carries the hint.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
            Text(text = text, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** Text, icon and accent colour shown for a scan hint; READY has no text. */
@Composable
internal fun hintStyle(hint: ScanHint): Triple<String, ImageVector, Color> {
    // BLURRY and NO_OBJECT take the error colour, and every other hint takes the warning colour
    // from the theme's extended colours.
    val warning = MaterialTheme.extendedColors.warning
    val error = MaterialTheme.colorScheme.error
    // The when has no else branch, so a new ScanHint value will not compile until it gets a style
    // here.
    return when (hint) {
        ScanHint.CLEAN_LENS -> Triple(stringResource(R.string.scan_hint_clean_lens), Icons.Rounded.CleaningServices, warning)
        ScanHint.TOO_DARK -> Triple(stringResource(R.string.scan_hint_too_dark), Icons.Rounded.Brightness4, warning)
        ScanHint.TOO_BRIGHT -> Triple(stringResource(R.string.scan_hint_too_bright), Icons.Rounded.WbSunny, warning)
        ScanHint.GLARE -> Triple(stringResource(R.string.scan_hint_glare), Icons.Rounded.Flare, warning)
        ScanHint.HOLD_STEADY -> Triple(stringResource(R.string.scan_hint_hold_steady), Icons.Rounded.PanTool, warning)
        ScanHint.BLURRY -> Triple(stringResource(R.string.scan_hint_blurry), Icons.Rounded.BlurOn, error)
        ScanHint.NO_OBJECT -> Triple(stringResource(R.string.scan_hint_no_object), Icons.AutoMirrored.Rounded.HelpOutline, error)
        // READY has the BlurOn icon, the warning colour and empty text; ScanHintBanner draws no
        // chip for it.
        ScanHint.READY -> Triple("", Icons.Rounded.BlurOn, warning)
    }
}
