/*
 * Keeps two fixed composable blocks as shared singleton fields: one is header content for lazy
 * lists, and one is an icon.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download

object ComposableSingletonsPlannerAnalyticsScreens {
    /**
     * The LazyItemScope receiver means this block can only be supplied where lazy list item
     * content is expected.
     */
    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Needs a time", subtitle = "Agree a pickup window first")
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Rounded.Download, "Export as CSV")
    }
}
