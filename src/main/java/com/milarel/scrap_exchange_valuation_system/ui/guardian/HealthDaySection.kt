/*
 * Wraps the day card under a header in a single column, so the chart and its figures sit in one
 * item of a lazy list. The selection state is passed through unchanged. This section neither
 * creates nor resets it, so the selection lasts only as long as the caller keeps that state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// The per-day bar chart, kept together with the figures behind the selected bar.
@Composable
internal fun LazyItemScope.HealthDaySection(health: MarketplaceHealth, selectedDay: MutableState<Int?>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // The subtitle promises the tap behaviour that HealthDayCard implements, including a
        // second tap clearing the selection.
        SectionHeader("Deals per day", subtitle = "Tap a bar for the day's figures")
        AppCard(spacing = Spacing.sm) { HealthDayCard(health, selectedDay) }
    }
}
