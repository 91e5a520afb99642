/*
 * Holds the activity screen's state in one MutableStateFlow and exposes it read-only through
 * publicState. Each public action first updates that state synchronously, for example by resetting
 * a section to IdleLoadState, and then launches a coroutine under CrashReporter.coroutineHandler
 * that calls a suspend loader. Usage observation starts once, in init. A pull-to-refresh fans out
 * into separate, concurrent loads of the overview, timeline, earnings and market sections.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivityViewModel(
    internal val repository: ActivityRepository,
    internal val usageStore: QuickActionUsageStore,
) : ViewModel() {
    /**
     * Starts every section idle, with a default earnings query of ("90d", "sold") and a market
     * query of ("local", 25, 30).
     */
    internal val state = MutableStateFlow(
        ActivityUiState(
            IdleLoadState,
            false,
            IdleLoadState,
            TimelineState(),
            IdleLoadState,
            EarningsQuery("90d", "sold"),
            IdleLoadState,
            MarketQuery("local", 25, 30),
            IdleLoadState,
            IdleLoadState,
            emptyMap(),
            null,
            false,
            false,
            null,
            null,
        )
    )
    val publicState: StateFlow<ActivityUiState> = state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _state get() = state
    internal val mutableState get() = state
    internal val activityRepository get() = repository

    init {
        // Launched once per ViewModel instance, so usage is observed for as long as viewModelScope
        // lives.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            observeUsage()
        }
    }

    fun markAchievementsSeen() {
        // Reads the codes before the update below clears them; nothing is collected if the
        // overview is not loaded.
        val unseen = (state.value.overview as? LoadedState)?.value?.achievements?.unseen ?: emptyList()
        val codes = unseen.map { it.code }
        val celebrated = state.value.celebration?.code
        // Adds the celebration code and removes duplicates: unseen [A, B] with celebration B gives
        // [A, B].
        val seenCodes = (codes + listOfNotNull(celebrated)).distinct()
        // Clears the unseen list, hides those codes from the achievements list and dismisses the
        // celebration before anything is sent.
        state.update { current ->
            current.copy(
                overview = current.overview.mapLoaded { overview ->
                    overview.copy(achievements = overview.achievements.copy(unseen = emptyList()))
                },
                achievements = current.achievements.mapLoaded { list -> list.filterNot { it.code in seenCodes } },
                celebration = null,
            )
        }
        // Only makes a send call when there is at least one code.
        if (seenCodes.isEmpty()) return
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sendSeenAchievements(seenCodes)
        }
    }

    fun loadActivity() {
        // A list that is already loaded stays on screen while it reloads; any other state is reset
        // to idle.
        if (state.value.achievements !is LoadedState) {
            state.update { it.copy(achievements = IdleLoadState) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadAchievements()
        }
    }

    fun setTimeRange(query: EarningsQuery) {
        // Clears the old earnings so they are not shown under the new range; the loader gets the
        // query as an argument rather than reading it from state.
        state.update { it.copy(earningsQuery = query, earnings = IdleLoadState) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadEarnings(query)
        }
    }

    /** A pull-to-refresh keeps the loaded overview on screen; any other reload clears it first. */
    fun setRefreshing(force: Boolean) {
        if (force) {
            state.update { it.copy(isRefreshing = true) }
        }
        // The inverted flag means a pull-to-refresh calls setLoading(false) and keeps the
        // overview, while any other call clears it.
        setLoading(!force)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            refreshTimeline()
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            refreshEarnings()
        }
        // Passes the current query, so market data that is already loaded is kept rather than
        // cleared.
        applyQuery(state.value.marketQuery)
    }

    fun applyQuery(query: MarketQuery) {
        // Already loaded market data is kept when the query is unchanged.
        val preserve = query == state.value.marketQuery && state.value.market is LoadedState
        state.update {
            it.copy(
                marketQuery = query,
                market = if (preserve) it.market else IdleLoadState,
            )
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadMarket(query, preserve)
        }
    }

    fun setFilter(filter: TimelineFilter) {
        state.update {
            it.copy(
                timeline = TimelineState(filter = filter),
            )
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // A null cursor requests the first page.
            loadTimeline(null, filter)
        }
    }

    fun setLoading(force: Boolean) {
        if (force) {
            state.update {
                it.copy(
                    overview = IdleLoadState,
                )
            }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadOverview(force)
        }
    }

    fun loadNextPage() {
        val timeline = state.value.timeline
        // A null cursor means there are no more pages, so the call does nothing.
        val cursor = timeline.nextCursor ?: return
        // Returns if a page load is already under way; the flag is set before the launch so that a
        // repeated call stops here.
        if (timeline.isLoadingMore) return
        state.update {
            it.copy(
                timeline = it.timeline.copy(isLoadingMore = true),
            )
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Uses the filter from the snapshot taken at the start of the call.
            loadTimeline(cursor, timeline.filter)
        }
    }

}
/**
 * Reloads the timeline from the first page under the filter it already has.
 */
fun reapplyFilter(viewModel: ActivityViewModel) {
    viewModel.setFilter(viewModel.state.value.timeline.filter)
}
