/*
 * Carries a single updated count, which reads 0 when no value is given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AchievementsSeenResponse(val updated: Int = 0)
