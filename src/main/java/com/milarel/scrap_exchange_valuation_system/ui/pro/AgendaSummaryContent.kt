/*
 * Renders the agenda summary as a lazy-list item: two equal-width stat tiles for open pickups and
 * expected value, followed by a warning banner when any pickups clash or run late.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

internal class AgendaSummaryContent(private val agenda: PickupAgenda) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val summary = agenda.summary
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Both tiles take weight 1f, so they split the row width evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                StatTile(
                    "Open pickups",
                    summary.open.toString(),
                    Modifier.weight(1f),
                    "${ActivityFormat.quantity(summary.weight)} kg",
                )
                // The subtitle depends on needsAction: a value of 2 shows "2 need you", while 0 or
                // less shows the reassurance text.
                StatTile(
                    "Expected value",
                    Formats.formatRupees(summary.value),
                    Modifier.weight(1f),
                    if (summary.needsAction > 0) "${summary.needsAction} need you" else "Nothing waiting on you",
                )
            }
            // The banner appears only when at least one count is positive, so the joined list
            // below is never empty.
            if (summary.clashes > 0 || summary.overdue > 0) {
                // Each positive count adds one phrase. With clashes 2 and overdue 1, both phrases
                // show, joined by " · ", and the fixed advice sentence is appended.
                InlineBanner(
                    listOfNotNull(
                        summary.clashes.takeIf { it > 0 }?.let { "${counted(it, "pickup")} overlap in time" },
                        summary.overdue.takeIf { it > 0 }?.let { "${counted(it, "pickup")} running late" },
                    ).joinToString(" · ") + ". Agree a new time in the pickup.",
                    Modifier.fillMaxWidth(),
                    BannerTone.Warning,
                )
            }
        }
    }
}
