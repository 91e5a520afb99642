/*
 * Renders the community Q&A block of the learn hub as a lazy-list item. It shows a header with an
 * Ask action, then either an empty-state line, or one row per question followed by a button that
 * opens the full list. Like the other section items, it implements the composable item-content
 * function type. It captures the hub snapshot and its navigation callbacks at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class QuestionsSectionItem(
    private val onOpen: (LearnDestination) -> Unit,
    private val hub: LearnHub,
    private val onOpenQuestion: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit { @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header action leads to asking a question. The full question list is
                        // reached only through the button further down.
                        SectionHeader(
                            title = "Community Q&A",
                            action = "Ask",
                            onAction = { onOpen(LearnDestination.ASK) }
                        )
                        if (hub.questions.isEmpty()) {
                            Text(
                                "No questions yet. Be the first to ask the community.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            // Each row opens its question by id. The "See all questions" button
                            // sits after the rows and exists only in this branch, so an empty hub
                            // offers no route to the full list from this section.
                            hub.questions.forEach { question ->
                                QuestionRow(question, { onOpenQuestion(question.id) })
                            }
                            GhostButton(
                                text = "See all questions",
                                onClick = { onOpen(LearnDestination.QUESTIONS) }
                            )
                        }
                    }
                }
}
