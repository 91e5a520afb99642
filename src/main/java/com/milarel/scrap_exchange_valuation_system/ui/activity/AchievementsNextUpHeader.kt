/*
 * Holds the "Next up" section header, with "Closest to unlocking" as its subtitle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

/**
 * The LazyItemScope receiver matches the content type that lazy list items take, so this value can
 * be handed straight to item().
 */
internal val AchievementsNextUpHeader: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        title = "Next up",
        subtitle = "Closest to unlocking"
    )
}
