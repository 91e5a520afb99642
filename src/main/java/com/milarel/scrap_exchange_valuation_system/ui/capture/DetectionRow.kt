/*
 * Shows one detection as a small pill pinned to the top-start corner of the area it overlays, in
 * the theme's primary and onPrimary colors. The text joins the label, capitalized by Formats with
 * a hyphen argument, and the confidence, formatted by Formats as a percentage.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

/**
 * Renders one detection as a top-start pill overlay with the capitalized label
 * and a confidence percentage.
 */
internal class DetectionRow(private val detection: Detection) {

    @Composable
    operator fun invoke() {
        // Formats.run brings the capitalize extension into scope for the label.
        val text = Formats.run { detection.label.capitalize("-") } +
            " " + Formats.formatPercent(detection.confidence)
        val typography = MaterialTheme.typography

        // The full-size Box makes the pill sit in the corner of whatever area the row is drawn
        // over, not where the caller places it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(Spacing.xs),
                shape = MaterialTheme.shapes.extraSmall,
                color = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ) {
                // The fixed 2 dp vertical padding, smaller than the spacing tokens, keeps the pill
                // short.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = Spacing.sm, vertical = 2.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = typography.labelSmall,
                )
            }
        }
    }
}
