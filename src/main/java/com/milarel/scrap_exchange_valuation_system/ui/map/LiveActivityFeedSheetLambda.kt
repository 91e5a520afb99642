/*
 * Renders the live activity sheet from a feed list fixed at construction, passing the caller's
 * close and locate callbacks straight through. The column holds a header row and then one of two
 * bodies, chosen by whether the feed is empty.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Content of the live activity bottom sheet: a title row with a close button, then the feed or an empty state.
internal class LiveActivityFeedSheetLambda(
    private val liveFeed: List<ApiDealerListing>,
    private val onLocateActivity: (ApiDealerListing) -> Unit,
    private val onClose: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // fillMaxHeight(0.6f) caps the sheet at 60% of the available height; for example, 800dp
        // available gives 480dp, and the list scrolls within it.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.xl)
                .padding(bottom = Spacing.lg)
                .fillMaxHeight(0.6f),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.map_live_sheet_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                IconButton(onClick = onClose) {
                    // The null contentDescription gives the close button no accessibility label.
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
            // An empty feed shows a centred empty state instead of a list with no rows, so the
            // sheet never renders a blank area under the header.
            if (liveFeed.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon, title and body are fixed resources; nothing from the feed is shown
                    // here.
                    EmptyState(
                        icon = Icons.Rounded.NotificationsNone,
                        title = stringResource(R.string.map_live_empty_title),
                        message = stringResource(R.string.map_live_empty_body),
                    )
                }
            } else {
                // fillMaxSize here fills only the space left under the header inside the 60% cap.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Rows are keyed by id, so ids must be unique within liveFeed because
                    // LazyColumn rejects duplicate keys. Each row receives the whole list plus its
                    // index rather than the item itself.
                    itemsIndexed(liveFeed, key = { _, it -> it.id }) { index, _ ->
                        LiveActivityFeedItemsDefault4(liveFeed, onLocateActivity, index)
                    }
                }
            }
        }
    }
}
