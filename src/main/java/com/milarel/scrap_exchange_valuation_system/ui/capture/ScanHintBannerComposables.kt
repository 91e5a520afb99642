/*
 * Renders the hint banner as an AnimatedContent body: it takes the current ScanHint, shows nothing
 * for READY, and otherwise draws a rounded translucent surface holding an icon and a label. Text,
 * icon and accent colour all come from hintStyle, so the look per hint is decided there and only
 * the frame here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

private object ScanHintBannerComposables {
    internal val lambda1:
        @Composable
        AnimatedContentScope.(ScanHint) -> Unit =
        lambda1@{ current ->
            // Nothing is shown once the scan is ready
            if (current == ScanHint.READY) return@lambda1
            // hintStyle's result is destructured into three values, so it must expose component1
            // to component3 in the order text, icon, colour.
            val (text, icon, iconColor) = hintStyle(current)
            // A 75 percent scrim keeps the content behind the banner faintly visible while the
            // label stays readable.
            val scrim = MaterialTheme.extendedColors.scrim.copy(alpha = 0.75f)
            val shape = MaterialTheme.shapes.medium
            // The border reuses the hint's accent colour at 70 percent alpha, so the outline
            // changes colour with each hint.
            val border = BorderStroke(1.dp, iconColor.copy(alpha = 0.7f))
            // Marking the surface as a heading lets screen readers jump straight to the banner.
            Surface(
                modifier = Modifier.semantics { heading() },
                shape = shape,
                color = scrim,
                border = border,
            ) {
                Row(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = 12.dp,
                                vertical = 8.dp,
                            ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // No content description is given because the text beside it already states
                    // the hint.
                    Icon(icon, null, Modifier.size(18.dp), iconColor)
                    Text(
                        text = text,
                        color = MaterialTheme.extendedColors.onImage,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }

}
