/*
 * Turns the activity endpoints of ApiService into ApiResult values through BaseRepository helpers:
 * cachedApiCall for the overview and for market queries without coordinates, downloadFile for
 * statements and earnings exports, and safeApiCall for everything else. The only state is the
 * injected apiService. For the timeline, the type filter set is sorted and comma-joined, so
 * {"b","a"} becomes "a,b", and an empty set is sent as null.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementsSeenRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementsSeenResponse
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket
import com.milarel.scrap_exchange_valuation_system.data.model.MonthlyGoalRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MonthlyGoalResponse
import com.milarel.scrap_exchange_valuation_system.data.model.TimelinePage
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * Access to the activity endpoints: overview, timeline with cursor pagination,
 * earnings analysis, local market, achievements, monthly goal and earnings exports.
 */
class ActivityRepository(private val apiService: ApiService) : BaseRepository() {

    companion object {
        /** Default page size of the timeline. */
        const val PAGE_SIZE = 20
    }
    suspend fun getOverview(): ApiResult<ActivityOverview> {
        // The anonymous TypeToken subclass captures ActivityOverview's runtime Type, which
        // cachedApiCall receives together with the fixed key "activity:overview".
        val type = object : TypeToken<ActivityOverview>() {}.type
        return cachedApiCall("activity:overview", type) { apiService.getActivityOverview() }
    }

    /** One page of the chronological activity timeline. */
    suspend fun getTimeline(
        cursor: String?,
        types: Set<String>,
        limit: Int = PAGE_SIZE
    ): ApiResult<TimelinePage> =
        safeApiCall { apiService.getTimeline(cursor, limit, types.takeIf { it.isNotEmpty() }?.sorted()?.joinToString(",")) }

    /**
     * Period and role go to the endpoint unchanged, including a null role.
     */
    suspend fun getEarnings(period: String, role: String?): ApiResult<EarningsAnalysis> =
        safeApiCall { apiService.getEarningsAnalysis(period, role) }

    /**
     * The cache is used only when both coordinates are null. If just one coordinate is given, the
     * call goes uncached with that single value.
     */
    suspend fun getMarket(
        radiusKm: Int,
        days: Int,
        scope: String,
        latitude: Double? = null,
        longitude: Double? = null
    ): ApiResult<LocalMarket> {
        // Only location-independent results are cached
        if (latitude == null && longitude == null) {
            val type = object : TypeToken<LocalMarket>() {}.type
            // The cache key depends only on radiusKm, days and scope, which is why
            // location-specific answers must not be stored under it.
            return cachedApiCall(CacheKeys.localMarket(radiusKm, days, scope), type) {
                // Coordinates are passed as null explicitly so the cached response matches the
                // location-free key.
                apiService.getLocalMarket(radiusKm, days, scope, null, null)
            }
        }
        return safeApiCall { apiService.getLocalMarket(radiusKm, days, scope, latitude, longitude) }
    }

    suspend fun earningsStatement(month: String, role: String?, format: String): ApiResult<CsvExport> {
        // Any format other than "pdf" is labelled text/csv, though the file name still keeps the
        // given format as its extension.
        val mime = if (format == "pdf") "application/pdf" else "text/csv"
        // With role "r", month m and format "pdf", the name is "scrapex-r-m.pdf". A null role
        // drops the segment, giving "scrapex-m.pdf".
        return downloadFile("scrapex-${role?.let { "$it-" } ?: ""}$month.$format", mime) {
            apiService.earningsStatement(month, role, format)
        }
    }

    suspend fun exportEarnings(period: String, role: String?): ApiResult<CsvExport> {
        // Names follow the statement pattern but always end in ".csv", for example
        // "scrapex-r-p.csv" for role "r" and period p.
        return downloadFile("scrapex-${role?.let { "$it-" } ?: ""}$period.csv", "text/csv") {
            apiService.exportEarnings(period, role)
        }
    }

    suspend fun getAchievements(): ApiResult<AchievementBoard> =
        safeApiCall { apiService.getAchievements() }

    /**
     * The codes list is wrapped as-is in AchievementsSeenRequest.
     */
    suspend fun markAchievementsSeen(codes: List<String>): ApiResult<AchievementsSeenResponse> =
        safeApiCall { apiService.markAchievementsSeen(AchievementsSeenRequest(codes)) }

    /**
     * A null goal is still sent inside MonthlyGoalRequest rather than skipped.
     */
    suspend fun setMonthlyGoal(goal: Double?): ApiResult<MonthlyGoalResponse> =
        safeApiCall { apiService.setMonthlyGoal(MonthlyGoalRequest(goal)) }
}
