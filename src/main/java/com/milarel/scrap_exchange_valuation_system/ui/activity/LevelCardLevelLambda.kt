/*
 * Draws the level number centred and bold in the primary container's on-colour, sized to sit
 * inside the circular badge that LevelCardLambda builds.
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

internal class LevelCardLevelLambda(private val level: ActivityLevel) {
    @Composable
    operator fun invoke() {
        // Centre alignment keeps the number in the middle of whatever size the caller's Surface
        // gives it.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "${level.level}",
                modifier = Modifier.semantics {
                    // Screen readers announce "Level 3" instead of a bare "3" when level.level is
                    // 3.
                    contentDescription = "Level ${level.level}"
                },
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
