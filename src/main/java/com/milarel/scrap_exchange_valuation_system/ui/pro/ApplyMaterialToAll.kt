/*
 * Sets one material on every bulk row at once by rewriting the view model's state; other row
 * fields are kept, and an empty row list stays empty.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.DealViewModel
import kotlinx.coroutines.flow.update

internal class ApplyMaterialToAll(
    private val viewModel: DealViewModel,
) : (String) -> Unit {
    override fun invoke(material: String) {
        viewModel._state.update {
            it.copy(
                bulk = it.bulk.copy(
                    rows = it.bulk.rows.map { it.copy(material = material) },
                ),
            )
        }
    }
}
