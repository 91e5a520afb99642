/*
 * Draws the admin list of announcements for one tab. A tab picker and a one-line explanation sit
 * on top, and below them a body chosen from the announcements load state in uiStateDelegate. Tab
 * changes, retries and paging all go through the view model, which updates that state; this class
 * only reads it. Each loaded card gets action buttons that share confirmDelegate, the pending
 * action and announcement pair that the confirm and cancel buttons set back to null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import app.viewmodel.GuardianUiState
import app.viewmodel.GuardianViewModel
import app.viewmodel.ErrorState as ErrorLoadState
import app.viewmodel.LoadedState

/**
 * The tab is fixed for the life of an instance: onSelect only asks the view model to load another
 * tab and never changes this value.
 */
class CommsScreensAnnouncementsAdminScreen5(private val viewModel: GuardianViewModel,
                         private val tab: String,
                         private val onCompose: () -> Unit,
                         private val onEdit: (Announcement) -> Unit,
                         private val uiStateDelegate: State<GuardianUiState>,
                         private val confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val tab = this.tab

        Column(Modifier.fillMaxSize().padding(padding)) {
            Column(
                Modifier.contentMaxWidth()
                    .padding(start = Spacing.screen, top = Spacing.md, end = Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                SegmentedControl(
                    options = ANNOUNCEMENT_TABS.map { it.second },
                    selectedIndex = ANNOUNCEMENT_TABS.indexOfFirst { it.first == tab }.coerceAtLeast(0),
                    onSelect = { viewModel.loadAnnouncements(ANNOUNCEMENT_TABS[it].first) },
                )
                // Any tab other than ended or archived gets the current-tab wording, including a
                // key that matches no known tab.
                Text(
                    when (tab) {
                        "ended" -> "Past their \"show until\" date. People no longer see them."
                        "archived" -> "Hidden from everyone, kept for the record. Restore one to show it again."
                        else -> "Showing in people's update center now."
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Box(Modifier.fillMaxSize()) {
                // There are three cases. An error shows its message with a retry that calls
                // loadAnnouncements with no tab argument. Any other state that is not LoadedState
                // shows a skeleton. A loaded state shows the list, or the empty view when the list
                // is empty.
                when (val state = uiStateDelegate.value.announcements) {
                    is ErrorLoadState -> ErrorState(
                        state.message,
                        Modifier.align(Alignment.Center),
                        { viewModel.loadAnnouncements() },
                    )
                    // This branch covers every state that is neither an error nor loaded, and
                    // draws a four-line placeholder.
                    !is LoadedState -> Column(Modifier.padding(Spacing.screen)) {
                        SectionSkeleton(lines = 4)
                    }
                    else -> if (state.data.isEmpty()) {
                        // The hint, button label and onCompose are passed only when tab is exactly
                        // current. An unrecognised tab still gets the else title, but all three of
                        // these arguments are null.
                        EmptyState(
                            Icons.Outlined.Campaign,
                            when (tab) {
                                "ended" -> "No ended announcements"
                                "archived" -> "Nothing archived"
                                else -> "No announcements showing"
                            },
                            Modifier.align(Alignment.Center),
                            if (tab == "current") "Tell users about new features, safety alerts or price changes." else null,
                            if (tab == "current") "New announcement" else null,
                            if (tab == "current") onCompose else null,
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().contentMaxWidth(),
                            contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.md, end = Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        ) {
                            // Keying rows by id lets Compose keep each row tied to its
                            // announcement when items are removed or older ones are appended.
                            items(state.data, key = { it.id }) { announcement ->
                                AnnouncementCard(announcement) {
                                    // confirmDelegate is handed down, so these buttons share the
                                    // pending-action state that the confirm and cancel buttons
                                    // clear.
                                    AnnouncementActionButtons(announcement, { onEdit(announcement) }, confirmDelegate)
                                }
                            }
                            // Offers to load earlier announcements while more are available.
                            if (uiStateDelegate.value.announcementsHasMore) {
                                // The fixed key gives the load-more row its own identity, apart
                                // from the id keys of the announcement rows.
                                item(key = "older") {
                                    GhostButton("Load older", { viewModel.loadOlderAnnouncements() })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
