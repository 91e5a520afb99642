/*
 * Renders the identification-guides block of the learn hub as a lazy-list item. It shows a header
 * with completion counts, a progress bar when any guides exist, and then either a finished message
 * or cards for the next guides. Both the progress counts and the next list come from the tutorials
 * part of the hub captured at construction. The section and per-tutorial callbacks are captured at
 * the same time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

internal class TutorialsSectionItem(
    private val hub: LearnHub,
    private val onOpen: (LearnDestination) -> Unit,
    private val onOpenTutorial: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit { @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val progress = hub.tutorials.progress
                        // The text uses the raw counts, so 3 and 8 give "3 of 8 completed". With
                        // no guides it reads "0 of 0 completed".
                        val subtitle = "${progress.completed} of ${progress.total} completed"
                        SectionHeader(
                            title = "Identification guides",
                            subtitle = subtitle,
                            action = "All",
                            onAction = { onOpen(LearnDestination.TUTORIALS) }
                        )
                        // The guard keeps the float division below from running with a zero total,
                        // which would give NaN for 0f / 0. For example, 3 of 8 fills 0.375 of the
                        // bar. Progress is passed as a lambda, which the indicator reads when it
                        // draws.
                        if (progress.total > 0) {
                            LinearProgressIndicator(
                                progress = { progress.completed.toFloat() / progress.total },
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                trackColor = MaterialTheme.extendedColors.hairline
                            )
                        }
                        // An empty next list is taken to mean every guide is done. This holds even
                        // when total is zero, so a hub with no guides also shows the
                        // congratulations text.
                        if (hub.tutorials.next.isEmpty()) {
                            Text(
                                "You've finished every guide. Nice work!",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            hub.tutorials.next.forEach { tutorial ->
                                TutorialCard(tutorial, { onOpenTutorial(tutorial.id) })
                            }
                        }
                    }
                }
}
