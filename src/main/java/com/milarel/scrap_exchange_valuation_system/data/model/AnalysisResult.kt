/*
 * Holds one valuation analysis as read from JSON by Gson. The alternate names let either naming
 * scheme fill the same property, so a payload carrying "totalPrice" or "minPrice" fills
 * estimatedPrice or priceLowerBound.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Fields absent from the
 * JSON then keep these values: 0.0 for prices and "kg" for the unit.
 */
data class AnalysisResult(
    val analysisId: Int? = null,
    @SerializedName("primaryMaterial", alternate = ["material"])
    val primaryMaterial: String? = null,
    val confidence: Double = 0.0,
    @SerializedName("estimatedPrice", alternate = ["totalPrice"])
    val estimatedPrice: Double = 0.0,
    @SerializedName("priceLowerBound", alternate = ["minPrice"])
    val priceLowerBound: Double = 0.0,
    @SerializedName("priceUpperBound", alternate = ["maxPrice"])
    val priceUpperBound: Double = 0.0,
    val unit: String = "kg",
    @SerializedName("quantity", alternate = ["estimatedWeight"])
    val quantity: Double? = null,
    val referenceObject: String? = null,
    val manualMaterial: String? = null,
    val estimatedSize: EstimatedSize? = null,
    val imageUrls: List<String>? = null
)
