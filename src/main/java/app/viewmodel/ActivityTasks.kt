package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

// The loads AnnouncementsViewModel2 launches, under the names it calls them by; each runs the
// task class or function of this package that does that load (written from those callers).

internal suspend fun activityInitCoroutine(viewModel: AnnouncementsViewModel2) {
    // The first screen load: overview, recent timeline, earnings preview and market.
    viewModel.refresh(false)
}

internal suspend fun loadOverviewCoroutine(viewModel: AnnouncementsViewModel2, forceRefresh: Boolean) =
    LoadActivityOverview(viewModel, forceRefresh)()

internal suspend fun loadAchievementsCoroutine(viewModel: AnnouncementsViewModel2) = AchievementsLoader(viewModel)()

internal suspend fun markAchievementsSeenCoroutine(viewModel: AnnouncementsViewModel2, codes: List<String>) {
    // The local state is already marked; a failed call is not retried.
    viewModel.activityRepository.markAchievementsSeen(codes)
}

internal suspend fun loadEarningsCoroutine(viewModel: AnnouncementsViewModel2, query: EarningsQuery) = LoadEarningsAction(viewModel, query)()

internal suspend fun earningsLoaderCoroutine(viewModel: AnnouncementsViewModel2) = viewModel.loadEarnings()

internal suspend fun timelineLoaderCoroutine(viewModel: AnnouncementsViewModel2) = viewModel.loadTimeline()

internal suspend fun loadMarketCoroutine(viewModel: AnnouncementsViewModel2, query: MarketQuery, keepCurrent: Boolean) =
    ActivityMarketLoader(viewModel, query, keepCurrent)

internal suspend fun loadTimelineCoroutine(viewModel: AnnouncementsViewModel2, cursor: String?, filter: TimelineQuery) =
    LoadTimelineAction(viewModel, cursor, filter)()
