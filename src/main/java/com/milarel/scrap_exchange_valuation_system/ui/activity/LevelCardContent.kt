/*
 * Renders the body of a level card from an ActivityLevel and an ActivityStreak: a top row holding
 * a circular badge with the level number, a column with the title and a points caption, and a
 * streak badge, followed by a full-width progress bar. The class is built with its data and then
 * called through invoke inside the card's column. The badge is drawn by building a
 * LevelCardIconContent and invoking it the same way.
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

/** Level card body: badge, title and points caption, streak badge, then a progress bar. */
internal class LevelCardContent(
    private val level: ActivityLevel,
    private val streak: ActivityStreak,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                modifier = Modifier.size(Sizes.avatarMd),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                // Constructs the badge content and calls it at once, so the number sits inside
                // this primaryContainer circle.
                LevelCardIconContent(level)()
            }
            // Weight 1f gives this column all the width the badge and streak badge leave, which
            // pushes the streak badge to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(
                    level.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A null nextLevelAt means there is no next level; for example, 340 points with
                // nextLevelAt 500 at level 3 gives "340 pts · 160 to level 4", while null gives
                // "340 pts · top level".
                val caption = level.nextLevelAt?.let { next ->
                    "${level.points} pts · ${next - level.points} to level ${level.level + 1}"
                } ?: "${level.points} pts · top level"
                Text(
                    caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            StreakBadge(streak)
        }
        // The progress is passed as a lambda, so level.progress is read when the indicator draws
        // rather than when this line runs.
        LinearProgressIndicator(
            progress = { level.progress },
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.extendedColors.hairline,
        )
    }
}
