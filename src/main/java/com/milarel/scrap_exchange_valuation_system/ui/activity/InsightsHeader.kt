/*
 * Renders a section header titled "Insights", passing only a title to SectionHeader.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

/**
 * The LazyItemScope receiver lets this value be given directly as the content of a lazy list item.
 */
internal val InsightsHeader: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        title = "Insights"
    )
}
