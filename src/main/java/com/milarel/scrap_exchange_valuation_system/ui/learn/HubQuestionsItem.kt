/*
 * Adds one lazy-list item showing community questions, with an Ask action in the header. Each row
 * sends its question id to onOpenQuestion. The header action sends LearnDestination.ASK to onOpen,
 * and the see-all button sends LearnDestination.QUESTIONS.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal fun LazyListScope.hubQuestionsItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onOpenQuestion: (Int) -> Unit,
) {
    item {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Unlike the other hub sections, this header has no subtitle.
            SectionHeader(
                title = "Community Q&A",
                actionLabel = "Ask",
                onAction = { onOpen(LearnDestination.ASK) },
            )
            if (hub.questions.isEmpty()) {
                Text(
                    "No questions yet. Be the first to ask the community.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                hub.questions.forEach { q ->
                    QuestionRow(q, onClick = { onOpenQuestion(q.id) })
                }
                // The button appears only when at least one question is listed, so an empty
                // section offers only the Ask action.
                GhostButton("See all questions", onClick = { onOpen(LearnDestination.QUESTIONS) })
            }
        }
    }
}
