/*
 * Shows the admin list of announcements, picking a view from the announcements load state in the
 * feed state: a skeleton, an error with retry, an empty prompt, or a card list. Retry calls the
 * view model's loadAnnouncements, and the empty prompt's action calls onCompose. Each card's
 * Archive button does not archive anything itself. It stores the announcement in the hoisted
 * archiving state, the same MutableState that ArchiveButtonContent sets back to null after it
 * submits the request.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import viewmodel.AnnouncementViewModel
import viewmodel.FeedState
import app.viewmodel.LoadState
import x9.m1_2

@Composable private fun AnnouncementsAdminScreenContent(padding: PaddingValues, viewModel: AnnouncementViewModel, onCompose: () -> Unit, uiState: State<FeedState>, archiving: MutableState<Announcement?>) = Box(modifier = Modifier.fillMaxSize().padding(padding)) {
    // Reading uiState.value during composition subscribes this body, so it recomposes whenever the
    // feed state changes.
    when (val state = uiState.value.announcements) {
        // Loading is matched by equality rather than with is, so it is a single object; four
        // placeholder rows stand in for the list.
        LoadState.Loading -> Column(modifier = Modifier.padding(Spacing.screen)) { SectionSkeleton(rows = 4) }
        is LoadState.Error -> ErrorState(message = state.message, modifier = Modifier.align(Alignment.Center), onRetry = viewModel::loadAnnouncements)
        is LoadState.Loaded -> {
            // A loaded but empty list shows a prompt whose action opens the composer, instead of
            // an empty LazyColumn.
            if (state.data.isEmpty()) EmptyState(
                icon = m1_2.a(),
                title = "No announcements",
                modifier = Modifier.align(Alignment.Center),
                description = "Tell users about new features, safety alerts or price changes.",
                actionLabel = "New announcement",
                onAction = onCompose,
            ) else LazyColumn(
                modifier = Modifier.fillMaxSize().contentMaxWidth(),
                contentPadding = PaddingValues(
                    start = Spacing.screen,
                    top = Spacing.screen,
                    end = Spacing.screen,
                    bottom = 88.dp
                ),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // Keying by id keeps each row's identity stable when an announcement is removed or
                // reordered; ids must be unique, since Compose rejects duplicate keys.
                items(state.data, key = { it.id }) { announcement ->
                    AnnouncementCard(announcement) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A null readCount shows as "Read by 0"; weight(1f) takes the spare
                            // row width and pushes the button to the end.
                            Text(
                                text = "Read by ${announcement.readCount ?: 0}",
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                            )
                            // Only records which announcement is pending; no repository call
                            // happens here.
                            GhostButton("Archive", onClick = { archiving.value = announcement })
                        }
                    }
                }
            }
        }
    }
}
