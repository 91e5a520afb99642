/*
 * Draws the lazy-list item at an index as a ChoiceChip labelled with its string. The chip is
 * selected when the string equals selected, and a tap calls onApply with that string.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip

class SuggestionItemContent(
    private val items: List<Any?>,
    private val selected: String?,
    private val onApply: (String) -> Unit,
    private val recommended: Int?,
) : (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val k = items[index] as String
        val isSelected = k == selected
        // The star marks only the item whose index equals recommended: for recommended = 2, just
        // the third chip gets it, and null gives none.
        ChoiceChip(
            label = k,
            selected = isSelected,
            onClick = { onApply(k) },
            leadingIcon = if (recommended != null && index == recommended) Icons.Rounded.Star else null,
        )
    }
}
