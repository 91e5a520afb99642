/*
 * Renders a header and a horizontal row of suggestion chips from values fixed at construction. The
 * invoke composable builds a title row with an optional undo button, then shows either three
 * placeholder skeletons while loading or a lazy chip row. The chip items are emitted by a
 * companion helper that receives the LazyRow's list scope as an explicit argument. User actions
 * leave through the onApply and onUndo callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonBox
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Content of the animated suggestion-chip row: title, optional undo action and the chips or their skeletons. */
internal class SuggestionRowContent(
    private val loading: Boolean,
    private val suggestions: List<String>,
    private val selected: String?,
    private val onApply: (String) -> Unit,
    private val recommended: Int?,
    private val title: String,
    private val onUndo: (() -> Unit)?,
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The star suffix is added only when an index is recommended and there is
                        // more than one suggestion; with recommended = 0 and a single suggestion,
                        // the plain title is shown.
                        val shown = if (recommended != null && suggestions.size > 1) {
                            "$title · ★ recommended"
                        } else title
                        val tt = MaterialTheme.typography.labelMedium
                        val tc = MaterialTheme.colorScheme.onSurfaceVariant
                        // Weight 1f lets the title take the remaining width, so the undo button
                        // stays at the row's end.
                        Text(
                            text = shown,
                            style = tt,
                            color = tc,
                            modifier = Modifier.weight(1f),
                        )
                        if (onUndo != null) {
                            GhostButton(text = stringResource(R.string.action_undo), onClick = onUndo)
                        }
                    }
                    // While loading, the suggestions list is not read and three fixed-size 112 by
                    // 32 dp skeletons stand in for the chips.
                    if (loading) {
                        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                            repeat(3) { SkeletonBox(modifier = Modifier.width(112.dp), height = 32.dp) }
                        }
                    } else {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                        ) {
                            // The LazyRow's receiver is passed on so the helper can add items to
                            // this row.
                            lazyRowContent(suggestions, selected, onApply, recommended, this)
                        }
                    }
                }
    }

    companion object {
        /** Items of the suggestion chip row; the chip at the recommended index gets a star icon. */
        private fun lazyRowContent(
            suggestions: List<String>,
            selected: String?,
            onApply: (String) -> Unit,
            recommended: Int?,
            this_: LazyListScope,
        ) {
            // Selection is matched by string equality, so every chip whose text equals the
            // selected value is marked selected. A recommended index outside the list's range puts
            // a star on no chip.
            this_.itemsIndexed(suggestions) { index, suggestion ->
                val isSelected = suggestion == selected
                // Keying on onApply and the suggestion reuses the same click lambda across
                // recompositions and rebuilds it only when either key changes.
                val handler = remember(onApply, suggestion) { { onApply(suggestion) } }
                ChoiceChip(
                    label = suggestion,
                    selected = isSelected,
                    onClick = handler,
                    leadingIcon = if (recommended != null && index == recommended) Icons.Filled.Star else null,
                )
            }
        }
    }
}
