/*
 * Pairs an insight's text with a tone label; both default to empty strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AnalyticsInsight(val tone: String = "", val text: String = "")
