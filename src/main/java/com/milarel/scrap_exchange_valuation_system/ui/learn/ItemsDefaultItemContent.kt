/*
 * Renders the tutorial at a list index as a TutorialCard whose click handler reports that
 * tutorial's id through onOpenTutorial.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial

class ItemsDefaultItemContent(
    private val items: List<Tutorial>,
    private val onOpenTutorial: (Int) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        val tutorial = items[index]
        // Keyed on both the callback and the tutorial, so one action object is reused across
        // recompositions until either of them changes.
        val onClick = remember(onOpenTutorial, tutorial) { OpenTutorialAction(onOpenTutorial, tutorial) }
        TutorialCard(tutorial, onClick)
    }
}
