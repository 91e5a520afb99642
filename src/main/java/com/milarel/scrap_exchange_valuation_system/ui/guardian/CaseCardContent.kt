/*
 * Returns a composable lambda that fills a Column with one moderation case: chips and report
 * count, target details or a deleted notice, reason summary, up to three reporter notes, then a
 * footer. Open cases get one button per action that passes its action string to onDecide; closed
 * cases show outcome and resolution time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** The body of one case card: target, who has flagged it with what, and the case's actions. */
internal fun caseCardContent(
    moderationCase: ModerationCase,
    isOpen: Boolean,
    onOpenUser: (Int) -> Unit,
    submitting: Boolean,
    onDecide: (String) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // Tone is Warning only when targetType equals exactly "USER"; any other type, including
        // other casing, is Neutral.
        StatusChip(targetName(moderationCase.targetType),
            tone = if (moderationCase.targetType == "USER") ChipTone.Warning else ChipTone.Neutral
        )
        // Weight 1f lets the count take all leftover width, pushing the optional state chip to the
        // row's end.
        Text(counted(moderationCase.count, "report"), modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurface)
        // Shown only when both target and state exist; "live" gets Success tone, every other value
        // gets Error tone, and unknown strings read Hidden.
        moderationCase.target?.state?.let { state ->
            StatusChip(
                when (state) { "live" -> "Live"; "suspended" -> "Suspended"; else -> "Hidden" },
                tone = if (state == "live") ChipTone.Success else ChipTone.Error,
            )
        }
    }

    val target = moderationCase.target
    if (target == null) {
        // A null target replaces the title, excerpt and author lines with this notice.
        Text("This item was deleted after it was reported.",
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    } else {
        // Missing titles fall back to Untitled, and long ones clip at two lines with an ellipsis.
        Text(target.title ?: "Untitled", style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurface, maxLines = 2, overflow = TextOverflow.Ellipsis)
        target.excerpt?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface,
                maxLines = 4, overflow = TextOverflow.Ellipsis)
        }
        // The author row is skipped when there is no author; a null name shows as member.
        target.author?.let { author ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("By ${author.name ?: "member"}",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                GhostButton("View account", { onOpenUser(author.id) })
            }
        }
    }

    val summary = moderationCase.reasons.entries
        .sortedByDescending { it.value }
        .joinToString(" · ") { "${reasonName(it.key)} ×${it.value}" }
    val reportedSpan = PickupTime.relative(moderationCase.lastReportedAt).let {
        // Reasons are listed by descending count, so {spam=1, abuse=3} puts abuse ×3 before spam
        // ×1, with labels from reasonName; a null relative time drops the "last" suffix.
        if (it == null) "" else " · last $it"
    }
    Text("$summary$reportedSpan",
        style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.error
    )

    moderationCase.notes.take(3).forEach { report ->
        Text(
            "“${report.note}”. ${report.reporter?.name ?: "member"}",
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    if (isOpen) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Each action button has weight 1f, so the actions split the row width equally, in the
            // order the case lists them.
            for (action in moderationCase.actions) {
                // remove and suspend are drawn as destructive; every other action gets a plain
                // button that otherwise behaves the same.
                if (action == "remove" || action == "suspend") {
                    // Every button is disabled while submitting is true, so no second decision can
                    // be sent until the caller clears it.
                    OutlineButton(
                        text = actionLabel(action),
                        onClick = { onDecide(action) },
                        enabled = !submitting,
                        modifier = Modifier.weight(1f),
                        destructive = true,
                    )
                } else {
                    OutlineButton(
                        text = actionLabel(action),
                        onClick = { onDecide(action) },
                        enabled = !submitting,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    } else {
        // Any resolution other than ACTIONED, including null, is shown as Dismissed.
        val outcome = if (moderationCase.resolution == "ACTIONED") "Action taken" else "Dismissed"
        val resolvedSpan = moderationCase.resolvedAt.let {
            if (it == null) "" else " · ${ActivityFormat.eventTime(it)}"
        }
        Text("$outcome$resolvedSpan",
            style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
