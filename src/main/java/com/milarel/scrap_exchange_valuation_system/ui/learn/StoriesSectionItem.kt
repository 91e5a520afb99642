/*
 * Renders the success-stories block of the learn hub as a lazy-list item. It shows a header whose
 * All action opens the full story list, then either an empty-state line or a card for each story.
 * No per-story callback is taken, so the stories in this section are shown without an action of
 * their own.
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
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class StoriesSectionItem(
    private val onOpen: (LearnDestination) -> Unit,
    private val hub: LearnHub,
): @Composable LazyItemScope.() -> Unit { @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        horizontalAlignment = Alignment.Start
                    ) {
                        SectionHeader(
                            title = "Success stories",
                            action = "All",
                            onAction = { onOpen(LearnDestination.STORIES) }
                        )
                        if (hub.stories.isEmpty()) {
                            Text(
                                "No stories yet. Share how scrap trading helped you.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            // Both trailing StoryCard arguments are null here, so this section
                            // supplies nothing per story. The only way onward from here is the
                            // header's All action.
                            hub.stories.forEach { story -> StoryCard(story, null, null) }
                        }
                    }
                }
}
