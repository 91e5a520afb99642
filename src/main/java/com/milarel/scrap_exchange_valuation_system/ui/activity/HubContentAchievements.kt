/*
 * Renders the home hub's achievements block. A header shows earned against total counts and links
 * to the achievements target, followed by tiles for up to two next-up achievements. Each tile
 * opens the target that its server action maps to.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Home hub — next-up achievement tiles (at most two). */
@Composable
internal fun LazyItemScope.HubAchievementsSection(
    overview: ActivityOverview,
    onOpenTarget: (QuickTarget) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(
            title           = "Achievements",
            subtitle        = "${overview.achievements.earned} of ${overview.achievements.total} unlocked",
            actionLabel = "See all",
            onAction = { onOpenTarget(QuickTarget.ACHIEVEMENTS) }
        )
        // Tiles beyond the second are dropped, and an empty nextUp list leaves only the header.
        overview.achievements.nextUp.take(2).forEach { achievement ->
            val target = QuickTarget.fromServer(achievement.action)
            // When fromServer returns null, onClick is null rather than a no-op lambda.
            AchievementTile(
                achievement = achievement,
                onClick     = target?.let { tgt -> { onOpenTarget(tgt) } }
            )
        }
    }
}
