/*
 * Wraps a list of code strings; codes has no default, so callers must supply it.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AchievementsSeenRequest(val codes: List<String>)
