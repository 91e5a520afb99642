/*
 * Watches a near-end flag through a snapshot flow, which emits only when the value changes. Each
 * value goes to a collector that can request the next question page.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.viewmodel.LearnViewModel

private fun nearListEnd(nearEnd: State<Boolean>): Boolean = nearEnd.value

internal suspend fun observeNearListEnd(
    nearEnd: State<Boolean>,
    viewModel: LearnViewModel,
) {
    snapshotFlow { nearListEnd(nearEnd) }.collect(QuestionsNearEndCollector(viewModel))
}
