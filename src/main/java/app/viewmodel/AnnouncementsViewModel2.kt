/*
 * Holds one ActivityUiState in a MutableStateFlow and publishes it read-only as uiState. The
 * public methods first write a placeholder, query or flag into that state, then launch a top-level
 * loader coroutine that receives this view model and writes its result back. State writes go
 * through update or compareAndSet retry loops, so concurrent loaders don't overwrite each other's
 * sections. init starts the first load and keeps quick-action counts mirrored. Every launch except
 * setMonthlyGoal's passes CrashReporter.coroutineHandler.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore
import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class AnnouncementsViewModel2(
    val activityRepository: ActivityRepository,
    val quickActionUsageStore: QuickActionUsageStore
) : ViewModel() {

    /**
     * Built positionally, so the argument order must match ActivityUiState's constructor; refresh
     * later reads the market query set here back as the current one.
     */
    val stateFlow: MutableStateFlow<ActivityUiState> =
        MutableStateFlow(
            ActivityUiState(
                IdleState,
                false,
                IdleState,
                TimelineState(),
                IdleState,
                EarningsQuery("90d", "sold"),
                IdleState,
                MarketQuery("local", 25, 30),
                IdleState,
                IdleState,
                emptyMap(),
                null,
                false,
                false,
                null,
                null,
            ),
        )
    val uiState: StateFlow<ActivityUiState> =
        stateFlow.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _uiState get() = stateFlow
    internal val state get() = stateFlow
    internal val _state get() = stateFlow
    internal val mutableState get() = stateFlow
    internal val repository get() = activityRepository
    internal val usageStore get() = quickActionUsageStore

    /**
     * Both launches run concurrently; the usage collector lives as long as viewModelScope.
     */
    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            activityInitCoroutine(this@AnnouncementsViewModel2)
        }
        // The quick-action tiles rank by the stored use counts, kept current in the state.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Each emission replaces the whole quickActionUsage map rather than merging into it.
            quickActionUsageStore.counts.collect { counts -> stateFlow.update { it.copy(quickActionUsage = counts) } }
        }
    }

    /** Records one tap of a quick-action tile (QuickActionUsageStore). Written from HomeScreen. */
    fun trackQuickAction(actionId: String) {
        viewModelScope.launch(CrashReporter.coroutineHandler) { quickActionUsageStore.record(actionId) }
    }

    /**
     * Collects the overview's unseen codes plus any pending celebration code, clears them locally
     * at once, and only then tells the server.
     */
    fun markAchievementsSeen() {
        val unseenCodes =
            ((stateFlow.value.overview as? LoadedState)
                ?.value
                ?.achievements
                ?.unseen
                ?: emptyList())
                .map { achievement -> achievement.code }
        val celebrationCode = stateFlow.value.celebration?.code
        val celebrationCodes =
            if (celebrationCode != null)
                listOf(celebrationCode)
            else
                emptyList()
        // distinct is case-sensitive, but matching below ignores case: unseen ["A","B"] with
        // celebration "b" gives ["A","B","b"], and achievements A and B both lose isNew.
        val allCodes = unseenCodes.plus(celebrationCodes).distinct()
        // Each attempt rebuilds from the latest value; if a loader wrote in between, compareAndSet
        // fails and the loop retries instead of losing that write.
        do {
            val uiState = stateFlow.value
            val ovEntry = uiState.overview
            val newOverview =
                if (ovEntry is LoadedState) {
                    val overview = ovEntry.value
                    val summary = overview.achievements
                    LoadedState(
                        overview.copy(
                            achievements = summary.copy(unseen = emptyList())
                        )
                    )
                } else ovEntry
            val achState = uiState.achievements
            val newAchState =
                if (achState is LoadedState) {
                    LoadedState(
                        achState.value.copy(
                            achievements = achState.value.achievements.map { achievement: Achievement ->
                                if (allCodes.any { candidate -> candidate.equals(achievement.code, ignoreCase = true) }) {
                                    achievement.copy(isNew = false)
                                } else {
                                    achievement
                                }
                            }
                        )
                    )
                } else achState
            // Seen achievements also dismiss the pending celebration.
            val newUiState =
                uiState.copy(
                    overview = newOverview,
                    achievements = newAchState,
                    celebration = null,
                )
        } while (!stateFlow.compareAndSet(uiState, newUiState))
        // With no codes there is nothing to send, but the celebration has still been cleared
        // above.
        if (!allCodes.isEmpty())
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                markAchievementsSeenCoroutine(this@AnnouncementsViewModel2, allCodes)
            }
    }

    /** Drops the message once the shell has shown it. */
    fun clearMessage() = stateFlow.update { it.copy(message = null) }

    fun clearResult() {
        // A list that is already loaded stays visible during the reload; anything else goes back
        // to IdleState.
        if ((stateFlow.value.achievements is LoadedState) == false) {
            do {
                val prev = stateFlow.value
                val updated = prev.copy(achievements = IdleState)
            } while (!stateFlow.compareAndSet(prev, updated))
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadAchievementsCoroutine(this@AnnouncementsViewModel2)
        }
    }

    /**
     * Stores the new range and clears the old earnings together, then loads with the same query
     * that was stored.
     */
    fun setTimeRange(earningsQuery: EarningsQuery) {
        do {
            val prev = stateFlow.value
            val updated = prev.copy(
                earningsQuery = earningsQuery,
                earnings = IdleState
            )
        } while (!stateFlow.compareAndSet(prev, updated))

        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadEarningsCoroutine(this@AnnouncementsViewModel2, earningsQuery)
        }
    }

    /**
     * With refreshing true the overview content is kept and fetchItems gets false; with refreshing
     * false it gets true, so the overview resets to IdleState and the loader is asked to force a
     * refresh.
     */
    fun refresh(refreshing: Boolean = false) {
        if (refreshing) {
            do {
                val prev = stateFlow.value
                val updated = prev.copy(isRefreshing = true)
            } while (!stateFlow.compareAndSet(prev, updated))
        }
        fetchItems(refreshing.not())
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            timelineLoaderCoroutine(this@AnnouncementsViewModel2)
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            earningsLoaderCoroutine(this@AnnouncementsViewModel2)
        }
        // Reapplying the current market query keeps loaded market data visible, because applyQuery
        // treats it as the same query.
        applyQuery(stateFlow.value.marketQuery)
    }

    fun applyQuery(query: MarketQuery) {
        // Worked once before the loop, from the state at call time: an equal query with
        // LoadedState data keeps that data and passes true to the loader, while a new query or
        // unloaded data resets the market to IdleState.
        val isSameQuery = query == stateFlow.value.marketQuery && stateFlow.value.market is LoadedState
        do {
            val prev = stateFlow.value
            val newMarket =
                if (isSameQuery) {
                    prev.market
                } else {
                    IdleState
                }
            val updated = prev.copy(marketQuery = query, market = newMarket)
        } while (!stateFlow.compareAndSet(prev, updated))
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadMarketCoroutine(
                this@AnnouncementsViewModel2,
                query,
                isSameQuery
            )
        }
    }

    /**
     * Does nothing without a cursor, and skips a request while one is already marked
     * isLoadingMore.
     */
    fun loadMore() {
        val timeline = stateFlow.value.timeline
        val nextCursor = timeline.nextCursor
        if (nextCursor != null) {
            if (timeline.isLoadingMore) return
            do {
                val prev = stateFlow.value
                // Clears any earlier page error so the retry starts clean.
                val updated = prev.copy(
                    timeline = prev.timeline.copy(
                        isLoadingMore = true,
                        moreError = null
                    )
                )
            } while (!stateFlow.compareAndSet(prev, updated))
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                // The filter comes from the snapshot taken on entry, so the page matches the
                // cursor it was read with.
                loadTimelineCoroutine(
                    this@AnnouncementsViewModel2,
                    nextCursor,
                    timeline.filter
                )
            }
        }
    }

    fun fetchItems(forceRefresh: Boolean) {
        if (forceRefresh) {
            do {
                val prev = stateFlow.value
                val updated = prev.copy(overview = IdleState)
            } while (!stateFlow.compareAndSet(prev, updated))
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadOverviewCoroutine(this@AnnouncementsViewModel2, forceRefresh)
        }
    }

    /**
     * Replaces the whole timeline with a fresh TimelineState carrying only the filter, dropping
     * loaded items and the cursor, then loads the first page with a null cursor.
     */
    fun setFilter(filter: TimelineQuery) {
        do {
            val prev = stateFlow.value
            val updated = prev.copy(
                timeline = TimelineState(filter = filter)
            )
        } while (!stateFlow.compareAndSet(prev, updated))
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            loadTimelineCoroutine(this@AnnouncementsViewModel2, null, filter)
        }
    }


    companion object {
        /**
         * Rerunning setFilter with the current filter resets the timeline and reloads it from the
         * first page.
         */
        @JvmStatic
        fun reloadWithCurrentFilter(viewModel: AnnouncementsViewModel2) {
            viewModel.setFilter(viewModel.stateFlow.value.timeline.filter)
        }
    }

    /** The screens' names (ActivityViewModel.kt) for refresh and clearResult. */
    fun setRefreshing(force: Boolean) = refresh(force)

    fun loadActivity() = clearResult()

    /** The caller sets isSavingGoal; MonthlyGoalSubmitter clears it with the result. */
    suspend fun saveGoal(goal: Double?) = MonthlyGoalSubmitter(this, goal).submit()

    /** Saves the monthly earnings target, then updates progress + confirmation. */
    fun setMonthlyGoal(goal: Double?) {
        // On success, progress is recomputed locally instead of reloading the overview; the goal
        // is saved even when the overview is not loaded.
        viewModelScope.launch {
            val result = activityRepository.setMonthlyGoal(goal)
            stateFlow.update { current ->
                when (result) {
                    is ApiResult.Success -> {
                        val savedGoal = result.data.monthlyEarningsGoal
                        var overview = current.overview
                        if (overview is LoadedState) {
                            val thisMonth = overview.data.thisMonth
                            // Progress towards the goal, capped at 100%.
                            val progress = savedGoal?.let { (thisMonth.earned / it).coerceAtMost(1.0) }
                            overview = LoadedState(
                                overview.data.copy(
                                    thisMonth = thisMonth.copy(
                                        goal = savedGoal,
                                        goalProgress = progress,
                                    )
                                )
                            )
                        }
                        // The message tells a cleared goal (null) apart from a saved one.
                        current.copy(
                            overview = overview,
                            isSavingGoal = false,
                            message = if (savedGoal == null) "Monthly goal cleared" else "Monthly goal saved",
                        )
                    }
                    is ApiResult.Error -> current.copy(
                        isSavingGoal = false,
                        message = result.error.getUserMessage(),
                    )
                    // A Loading result leaves the state, including isSavingGoal, unchanged.
                    ApiResult.Loading -> current
                }
            }
        }
    }
}
