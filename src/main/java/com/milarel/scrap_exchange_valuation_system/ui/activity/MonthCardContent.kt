/*
 * Renders one month's summary as a stack of rows: a label with a change chip, the earned amount,
 * then either a goal bar with its caption or a prompt to set a goal, and last the activity counts.
 * The function has no layout container of its own, so its rows are arranged by whatever parent it
 * is placed in. The single onEditGoal callback serves both the "Edit goal" and "Set goal" buttons,
 * so the caller's handler decides what happens in both cases.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.MonthSummary
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils

/** Inside-the-card stats for one calendar month: earnings with a month-over-month change,
 *  the goal progress bar, and tiny activity stats. */
@Composable
internal fun MonthCardContent(month: MonthSummary, onEditGoal: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            "Earned this month",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        ChangeChip(month.changeVsLastMonth, label = "vs last month")
    }
    Text(
        FormatUtils.formatPrice(month.earned),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
    )

    // Copying goal into a local val keeps it non-null inside the branch, however MonthSummary
    // declares the property, so formatPrice(goal) gets a plain value.
    val goal = month.goal
    if (goal != null) {
        // A goal with no progress figure counts as 0, so the bar is drawn empty.
        val progress = month.goalProgress ?: 0.0
        // The indicator is given the raw ratio, and the colour test only checks 1.0 or more. For
        // example, 1.25 (earned above the goal) still gets the success colour.
        LinearProgressIndicator(
            progress = { (month.goalProgress ?: 0.0).toFloat() },
            modifier = Modifier.fillMaxWidth(),
            color = if (progress >= 1.0) MaterialTheme.extendedColors.success
            else MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.extendedColors.hairline,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The caption uses the same 1.0 test on the unrounded ratio. So 0.456 reads "46% of
            // your … goal", and 0.996 reads "100% of your … goal" rather than "reached".
            Text(
                if ((month.goalProgress ?: 0.0) >= 1.0) {
                    "Goal of ${FormatUtils.formatPrice(goal)} reached"
                } else {
                    "${ActivityFormat.percent(month.goalProgress ?: 0.0)} of your ${FormatUtils.formatPrice(goal)} goal"
                },
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            GhostButton("Edit goal", onEditGoal)
        }
    } else {
        // When there is no goal, the same callback is offered as "Set goal".
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Set a monthly target to track your progress.",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            GhostButton("Set goal", onEditGoal)
        }
    }

    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.lg)) {
        // Only an exact count of 1 takes the singular, so 0 and 2 both read as plural.
        MiniStat(month.deals.toString(), if (month.deals == 1) "deal" else "deals")
        MiniStat(month.scans.toString(), if (month.scans == 1) "scan" else "scans")
        MiniStat(month.listings.toString(), if (month.listings == 1) "listing" else "listings")
        // The spent stat appears only when the amount is positive. For example, 1,240.0 shows as
        // "Rs. 1.2k" via compactPkr.
        if (month.spent > 0.0) {
            MiniStat(ActivityFormat.compactPkr(month.spent), "spent")
        }
    }
}
