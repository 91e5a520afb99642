/*
 * Draws the summary block of the agenda list from the agenda's summary counts. A row of two
 * equal-width stat tiles shows the open pickup count with its total weight in kg, and the expected
 * value in rupees with how many pickups need action. Below the row, a warning banner appears only
 * when some pickups clash or are overdue. Its message names only the causes whose count is above
 * zero.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import util.Formats

private class AgendaListSummaryItem(private val agenda: PickupAgenda) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        val summary = agenda.summary
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both tiles take weight 1f, so they split the row width equally.
                StatTile(
                    label = "Open pickups",
                    value = summary.open.toString(),
                    modifier = Modifier.weight(1f),
                    supporting = "${ActivityFormat.quantity(summary.weight)} kg",
                )
                // With needsAction 3 the supporting line reads "3 need you"; a count of zero or
                // less shows the fallback text.
                StatTile(
                    label = "Expected value",
                    value = Formats.formatRupees(summary.value),
                    modifier = Modifier.weight(1f),
                    supporting = if (summary.needsAction > 0) "${summary.needsAction} need you"
                    else "Nothing waiting on you",
                )
            }
            // Warning for pickups that overlap in time or are running late.
            val clashes = summary.clashes
            val overdue = summary.overdue
            // With both counts at zero, no banner is drawn at all.
            if (clashes > 0 || overdue > 0) {
                // Null entries are dropped before the join. So clashes 2 with overdue 0 gives a
                // single clause plus the closing sentence, while both counts above zero join two
                // clauses with " · " before that sentence.
                InlineBanner(
                    message = listOfNotNull(
                        if (clashes > 0) "${counted(clashes, "pickup")} overlap in time" else null,
                        if (overdue > 0) "${counted(overdue, "pickup")} running late" else null,
                    ).joinToString(" · ") +
                            ". Agree a new time in the pickup.",
                    tone = BannerTone.Warning,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
