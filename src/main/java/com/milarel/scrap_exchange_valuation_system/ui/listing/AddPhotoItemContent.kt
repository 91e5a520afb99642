/*
 * Wraps AddPhotoTile in an item lambda for a lazy list, passing onAdd through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun addPhotoItemContent(
    onAdd: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    AddPhotoTile(onAdd)
}
