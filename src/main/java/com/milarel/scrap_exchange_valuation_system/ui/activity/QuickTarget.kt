package com.milarel.scrap_exchange_valuation_system.ui.activity

/**
 * Navigation target a quick action resolves to.
 *
 *  - [QuickTarget.fromServer] is the boundary between the server's
 *    navigation hints and app navigation: raw strings resolve to a
 *    whitelisted target or `null`, never to a route.
 */
enum class QuickTarget {
    SCAN, SELL, BUY,
    MY_LISTINGS, REVIEW_OFFERS, PICKUPS, DRAFTS, FAVORITES, EARNINGS,
    MARKET, MAP, JOURNEY, ACHIEVEMENTS, TRUST, PROFILE, SAFETY, LEARN, QUESTIONS, PRO;

    /**
     * Matching is exact and case-sensitive, so "market" or " MARKET" yield null. Only nine targets
     * can come from a server hint; no hint resolves to the rest.
     */
    companion object {
        /**
         * Resolve a server navigation hint to a target, or `null` when the hint
         * is absent or not in the whitelist below.
         *
         * `ANSWER` maps to the buyer-questions target.
         */
        fun fromServer(s: String?): QuickTarget? = when (s) {
            "MARKET" -> MARKET
            "SAFETY" -> SAFETY
            "EARNINGS" -> EARNINGS
            "BUY" -> BUY
            "SCAN" -> SCAN
            "SELL" -> SELL
            "LEARN" -> LEARN
            "PROFILE" -> PROFILE
            "ANSWER" -> QUESTIONS
            else -> null
        }
    }
}
