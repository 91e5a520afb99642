/*
 * Renders one WeekSummary as a lazy list item by handing it unchanged to WeekCard inside
 * AnimatedEntrance with a delayMillis of 60. The item keeps no state and takes no callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.WeekSummary
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

internal class HubWeekCardItem(
    private val week: WeekSummary,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AnimatedEntrance(delayMillis = 60) {
            WeekCard(week = week)
        }
    }
}
