/*
 * Pairs an action key with an optional count, material and material label.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AttentionAction(
    val key: String = "",
    val count: Int? = null,
    val material: String? = null,
    val materialLabel: String? = null,
)
