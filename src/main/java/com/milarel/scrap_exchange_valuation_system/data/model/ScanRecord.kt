/*
 * Describes one stored scan: a primary material, per-material confidences, an angle count, and
 * optional prices, unit, condition and image URLs.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ScanRecord(
    val id: Int = 0,
    val primaryMaterial: String = "",
    val allMaterials: List<MaterialConfidence> = emptyList(),
    val anglesCount: Int = 0,
    val imageUrls: List<String>? = null,
    val estimatedMinPrice: Double? = null,
    val estimatedMaxPrice: Double? = null,
    val estimatedPrice: Double? = null,
    val estimationUnit: String? = null,
    val conditionLevel: String? = null,
    val createdAt: String = ""
)
