/*
 * Carries a version number, which has no default and must be supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AcknowledgeGuidelinesRequest(val version: Int)
