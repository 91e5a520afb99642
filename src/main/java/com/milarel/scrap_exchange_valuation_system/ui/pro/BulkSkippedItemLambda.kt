package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner

internal class BulkSkippedItemLambda(private val editable: List<ApiListing>, private val result: BulkUpdateResult) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Listing titles by id, so skipped entries can be shown by name.
        val map = editable.associate { it.id to it.title }
        InlineBanner(
            result.skipped.joinToString("\n") { skipped -> (map[skipped.id] ?: "#${skipped.id}") + ": " + skipped.reason },
            Modifier.fillMaxWidth(),
            BannerTone.Warning,
            counted(result.skipped.size, "listing") + " not changed"
        )
    }
}
