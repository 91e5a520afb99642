/*
 * Renders a level summary into the caller's column. First comes a row with the circular level
 * badge, the title and points text, and the streak badge, then a full-width progress bar.
 * ActivityLevel feeds both the text and the bar, and the streak goes straight to StreakBadge.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/** Level badge with title and points, the streak badge, and progress toward the next level. */
internal class LevelCardLambda(private val level: ActivityLevel, private val streak: ActivityStreak) {
    /**
     * The ColumnScope argument is never read. The Row and the progress bar are emitted into
     * whichever column calls this, so they stack in that order.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                modifier = Modifier.size(Sizes.avatarMd),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                LevelCardLevelLambda(level)()
            }
            // weight(1f) lets the text column take the width left after the two badges, which
            // pushes the streak badge to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(
                    text = level.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // When nextLevelAt is set, the text shows the remaining gap: points 120,
                // nextLevelAt 200 and level 3 give "120 pts · 80 to level 4". A null nextLevelAt
                // is shown as the top level.
                val detail: String = level.nextLevelAt?.let { next ->
                    "${level.points} pts · ${next - level.points} to level ${level.level + 1}"
                } ?: "${level.points} pts · top level"
                Text(
                    text = detail,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            StreakBadge(streak)
        }

        // The lambda form reads level.progress when the bar draws, and Material3 treats it as a
        // fraction from 0 to 1.
        LinearProgressIndicator(
            progress = { level.progress },
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.extendedColors.hairline,
        )
    }
}
