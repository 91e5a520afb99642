/*
 * Bundles a scan's captured angles, suggested materials, primary material, size estimate and image
 * URLs.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import java.util.UUID

data class CaptureResult(
    val capturedAngles: List<CaptureAngle> = emptyList(),
    val detectedMaterials: List<MaterialSuggestion> = emptyList(),
    val primaryMaterial: String = "",
    val estimatedSize: EstimatedSize? = null,
    val imageUrls: List<String> = emptyList(),
    val scanId: String = UUID.randomUUID().toString(),
    val analysisId: Int? = null
)
