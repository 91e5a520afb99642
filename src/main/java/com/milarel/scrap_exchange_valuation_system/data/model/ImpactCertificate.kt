package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * An impact certificate.
 */
data class ImpactCertificate(
    val code: String = "",
    val url: String = "",
    val displayName: String = "",
    val weightKg: Double = 0.0,
    val co2Kg: Double = 0.0,
    val energyKwh: Double = 0.0,
    val deals: Int = 0,
    val treeYears: Double = 0.0,
    val carKm: Int = 0,
    val since: String? = null,
    val issuedAt: String = ""
)
