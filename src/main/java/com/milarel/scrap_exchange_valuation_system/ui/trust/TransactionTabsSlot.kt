/*
 * Emits one Material Tab for each (role, label) pair and marks the tab whose index equals
 * selected. Clicking an unselected tab sets the view model's role filter to that tab's role.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import app.viewmodel.DisputeViewModel

internal class TransactionTabsSlot(
    private val tabs: List<Pair<String, String>>,
    private val selected: Int,
    private val viewModel: DisputeViewModel
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        tabs.forEachIndexed { index, data ->
            val (role, label) = data
            val isSelected = index == selected
            Tab(
                selected = isSelected,
                onClick = {
                    if (!isSelected) {
                        viewModel.setRoleFilter(role)
                    }
                },
                text = { TransactionTabLabelSlot(label)() },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
