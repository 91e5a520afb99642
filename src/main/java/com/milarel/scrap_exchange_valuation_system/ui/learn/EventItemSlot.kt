/*
 * Builds the rows of a loaded events list inside a lazy list. It adds an optional notice when the
 * local and national scopes disagree, then the user's own events under their own header, then the
 * general events or an empty notice. Each event row goes through EventItemSlot, which looks up the
 * event by index and gives EventCard a click handler bound to that event.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.EventList
import app.viewmodel.EventsUiState
import app.viewmodel.LoadedEvents

internal fun LazyListScope.buildEventsList(state: LoadedEvents<EventList>, uiState: State<EventsUiState>, onSetLocation: () -> Unit, onOpenEvent: (CommunityEvent) -> Unit, onPropose: () -> Unit) {
    val scopeKind = uiState.value.scope
    // The notice appears only when the selected scope is "local" but the loaded list reports a
    // scope kind of "national".
    if (scopeKind == "local" && state.events.scope.kind == "national") {
        item(key = "no-location") { NoLocationNotice(onSetLocation) }
    }
    val events = state.events
    if (events.mine.isNotEmpty()) {
        val mine = events.mine
        item(key = "mine-header") { MyEventsHeader() }
        // Own events get a "mine-" key prefix, so an id that also appears in events.items does not
        // collide with its key there. Lazy list keys must be unique.
        items(count = mine.size, key = { i -> "mine-" + mine.get(i).id }, contentType = { item -> null }, itemContent = { i -> EventItemSlot(mine, i, onOpenEvent) })
        // The upcoming header is added only when own events exist, so with none the general list
        // starts without a header.
        item(key = "up-header") { UpcomingEventsHeader() }
    }
    when {
        // An empty general list shows the propose notice even when own events are listed above it.
        events.items.isEmpty() -> item(key = "empty") { NoEventsNotice(onPropose) }
        else -> {
            val items = events.items
            items(count = items.size, key = { i -> items.get(i).id }, contentType = { item -> null }, itemContent = { i -> EventItemSlot(items, i, onOpenEvent) })
        }
    }
}

@Composable
private fun EventItemSlot(items: List<CommunityEvent>, index: Int, onOpenEvent: (CommunityEvent) -> Unit) {
    val e: CommunityEvent = items.get(index)
    // The handler is remembered per event and callback, so the card keeps the same lambda across
    // recompositions unless either one changes.
    val select: () -> Unit = remember(onOpenEvent, e) { {
        onOpenEvent(e)
    } }
    EventCard(e, select)
}
