/*
 * Renders the overview's level and streak as a level card, and reports a tap as a request to open
 * the achievements target.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected.
 */
internal class HubLevelContent(
    private val overview: ActivityOverview,
    private val onOpenTarget: (QuickTarget) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LevelCard(
            level = overview.level,
            streak = overview.streak,
            onClick = { onOpenTarget(QuickTarget.ACHIEVEMENTS) },
        )
    }
}
