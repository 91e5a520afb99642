/*
 * Shows a listing's quality score as a card. The header gives a tier label and the score out of
 * 100, and a progress bar is filled to that score in the tier's color. Below it comes either a
 * praise line when there are no tips, or up to three improvement tips.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality

@Suppress("FunctionName")
@Composable
fun ListingStrengthCard(quality: ListingQuality) {
    // when is used here as an expression with no else branch, so every QualityTier value needs a
    // branch. One color drives both the label text and the bar.
    val (color, label) = when (quality.tier) {
        QualityTier.STRONG -> StrengthStrong to "Strong"
        QualityTier.GOOD -> StrengthGood to "Good"
        QualityTier.WEAK -> StrengthWeak to "Needs work"
    }
    AppCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Listing strength",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "$label · ${quality.score}/100",
                color = color,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The score is divided by 100 to get the bar fraction, so a score of 72 fills 0.72 of the
        // bar.
        LinearProgressIndicator(
            progress = { quality.score / 100f },
            modifier = Modifier.fillMaxWidth(),
            color = color,
        )
        // The praise line depends only on the tip list being empty, not on the tier.
        if (quality.tips.isEmpty()) {
            Text(
                text = "Great listing. It will show near the top of search.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // The tips that follow are limited to three in list order, so a list of five tips
            // shows only its first three.
            Text(
                text = "Stronger listings show higher in search:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Actionable tips, at most three.
            quality.tips.take(3).forEach { tip ->
                Text(text = "• $tip", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
