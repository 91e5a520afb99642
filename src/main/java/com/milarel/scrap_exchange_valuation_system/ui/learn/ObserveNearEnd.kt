/*
 * Turns the Compose near-end flag into a snapshot flow and feeds each distinct value to
 * NearEndCollector, suspending until cancelled.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.viewmodel.LearnViewModel

internal suspend fun observeNearEnd(nearEnd: State<Boolean>, viewModel: LearnViewModel) {
    snapshotFlow { nearEnd.value }.collect(NearEndCollector(viewModel))
}
