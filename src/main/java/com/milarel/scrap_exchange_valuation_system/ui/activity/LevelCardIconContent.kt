/*
 * Draws the level number, bold and centred in its parent, in onPrimaryContainer so it reads
 * against the primaryContainer circle that LevelCardContent places it in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel

/** Numeric level badge for the level card. */
internal class LevelCardIconContent(private val level: ActivityLevel) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = level.level.toString(),
                modifier = Modifier.semantics { contentDescription = "Level ${level.level}" },
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
