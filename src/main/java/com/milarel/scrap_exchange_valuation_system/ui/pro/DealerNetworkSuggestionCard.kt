/*
 * Renders one suggested dealer as a row of avatar, a name with a line of deal count and traded
 * total, and an Add button. Content is an extension on ColumnScope, so it must be called inside a
 * Column. The button's click handler is a DealerNetworkSuggestionAction built from the view model
 * and this suggestion. The button's enabled flag is read from the shared ProUiState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats
import app.viewmodel.ProUiState
import app.viewmodel.DealViewModel

/**
 * One network suggestion: avatar, name, deal count and traded total, with an Add button.
 */
internal class DealerNetworkSuggestionCard(
    private val suggestion: NetworkSuggestion,
    private val viewModel: DealViewModel,
    private val uiState: State<ProUiState>,
) {
    /**
     * Reading uiState.value during composition makes this content recompose when isSubmitting
     * changes, so the button's enabled state follows it.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md), verticalAlignment = Alignment.CenterVertically) {
            Avatar(photoUrl = suggestion.photoUrl, name = suggestion.name, size = Sizes.avatarMd)
            // weight(1f) gives the text column all width the avatar and button leave, so the
            // button keeps its natural size at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = suggestion.name, style = MaterialTheme.typography.titleSmall)
                // The second line joins the counted deals and the rupee-formatted traded total
                // with a middle dot.
                Text(
                    text = "${counted(suggestion.dealsWithMe, "deal")} · ${Formats.formatRupees(suggestion.tradedWithMe)}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Disabled while the view model is busy.
            OutlineButton(
                text = "Add",
                onClick = remember(viewModel, suggestion) { DealerNetworkSuggestionAction(viewModel, suggestion) },
                enabled = !uiState.value.isSubmitting,
                fullWidth = false,
            )
        }
    }
}
