/*
 * Renders the log entry at a given index of the captured list inside an AppCard with extra-small
 * spacing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

private class ModerationLogItemLambda(
    private val items: List<ModerationLogEntry>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val entry = items[index]
        // The card's content lambda has a ColumnScope receiver, which is passed as this to
        // ModerationLogEntryCard so its texts stack inside the card.
        AppCard(
            spacing = Spacing.xs,
            content = { ModerationLogEntryCard(entry)(this) },
        )
    }
}
