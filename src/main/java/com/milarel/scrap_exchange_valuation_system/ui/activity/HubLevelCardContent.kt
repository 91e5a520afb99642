/*
 * Shows the level card built from an overview's level and streak. A tap on the card goes to the
 * caller's onOpenTarget with QuickTarget.ACHIEVEMENTS.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview

class HubLevelCardContent(
    private val overview: ActivityOverview,
    private val onOpenTarget: (QuickTarget) -> Unit,
) {

    /**
     * Level card container showing level + streak.
     */
    @Composable
    fun Content() {
        val state = overview.level
        val state2 = overview.streak
        LevelCard(state, state2) { openAchievements(onOpenTarget) }
    }

    companion object {

        private fun openAchievements(open: (QuickTarget) -> Unit) {
            open(QuickTarget.ACHIEVEMENTS)
        }
    }
}
