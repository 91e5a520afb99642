/*
 * Renders one achievement as card content, emitting a header row, a tier row and, for locked
 * multi-step badges, a progress bar as siblings into whatever layout calls it. The caller supplies
 * the achievement, whether it is earned and the tier color, and invoke reads them on every
 * composition without keeping state of its own. Earned and locked badges differ in icon, icon
 * backdrop and trailing text: an earned badge shows its unlock date, a locked one its step count
 * and bar.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock

/** Card content of an achievement tile: icon, texts, tier line and progress for locked badges. */
internal class AchievementTileContent(
    private val achievement: Achievement,
    private val earned: Boolean,
    private val tierColor: Color,
) {
    @Composable
    operator fun invoke(appCardScope: ColumnScope) {
        // Header row: a circular icon badge, then the label and description column.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = if (earned) tierColor.copy(alpha = 0.18f) else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // Only earned badges show their category icon. Locked ones show the lock icon in
                    // the muted onSurfaceVariant tint.
                    Icon(
                        imageVector = if (earned) categoryIcon(achievement.category) else Icons.Outlined.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconMd),
                        tint = if (!earned) MaterialTheme.colorScheme.onSurfaceVariant else tierColor,
                    )
                }
            }
            // Weight 1 gives this column all the width left after the 40 dp badge and spacing, so
            // a long description wraps instead of pushing the row wider.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = achievement.label,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The chip is driven by the achievement's isNew flag, not by earned, so it can
                    // appear on either kind of badge.
                    if (achievement.isNew) {
                        StatusChip("New", tone = ChipTone.Success)
                    }
                }
                Text(
                    text = achievement.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Tier row: a color dot, the tier and points text, and a trailing date or step count.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 8 dp dot is drawn for locked badges as well, so the tier color shows before the
            // badge is earned.
            Box(
                Modifier.size(8.dp)
                    .clip(CircleShape)
                    .background(tierColor),
            )
            Text(
                text = TierPalette.label(achievement.tier) + " \u00b7 " + achievement.points + " pts",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // Held in a local val so the null check below can smart-cast it.
            val progress = achievement.progress
            if (earned) {
                // shortDate returns a nullable value, and when it gives null the earned badge
                // shows no trailing text at all.
                ActivityFormat.shortDate(achievement.unlockedAt)?.let { date ->
                    Text(
                        text = "Unlocked $date",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            } else if (progress != null && progress.target > 1) {
                // With current 3 and target 5 this shows "3 / 5". A target of 1 or less shows no
                // count.
                Text(
                    text = "${progress.current} / ${progress.target}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Locked badges with a multi-step target show how far along they are.
        val progress = achievement.progress
        // This condition mirrors the one in the tier row, so the count and the bar appear
        // together. Change both if the rule changes.
        if (!earned && progress != null && progress.target > 1) {
            // For 3 of 5 the bar gets 0.6. The lambda form hands the value over for the indicator
            // to read when it draws.
            LinearProgressIndicator(
                progress = { progress.current.toFloat() / progress.target },
                modifier = Modifier.fillMaxWidth(),
                color = tierColor,
                trackColor = MaterialTheme.extendedColors.hairline,
            )
        }
    }
}
