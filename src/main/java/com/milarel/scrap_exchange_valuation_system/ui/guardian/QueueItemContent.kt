/*
 * Shows the moderation queue under a "Needs attention" header. QueueCardContent is placed inside
 * an AppCard with extra-small padding, which supplies the container the queue rows need.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianQueue
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class QueueItemContent(
        private val queue: GuardianQueue,
        private val onOpen: (GuardianDestination) -> Unit
) {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader("Needs attention")
            // A new QueueCardContent is built on each run of Content. It holds only the queue and
            // callback passed down, so no state is lost.
            AppCard(contentPadding = PaddingValues(Spacing.xs)) { QueueCardContent(queue, onOpen).Content() }
        }
    }
}
