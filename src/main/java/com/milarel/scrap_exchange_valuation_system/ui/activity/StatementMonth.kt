/*
 * Pairs a yyyy-MM month key with its short display label.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

data class StatementMonth(val key: String, val label: String)
