/*
 * Wraps a four-line SectionSkeleton as LazyItemScope content, so it can stand as a single lazy
 * list item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val SectionSkeletonItem: @Composable LazyItemScope.() -> Unit = {
    SectionSkeleton(lines = 4)
}
