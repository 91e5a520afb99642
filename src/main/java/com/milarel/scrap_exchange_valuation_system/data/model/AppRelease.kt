package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Description of a published app release.
 */
data class AppRelease(
    val versionCode: Int = 0,
    val versionName: String = "",
    val downloadUrl: String = "",
    val sizeBytes: Long = 0L,
    val sha256: String = "",
    val notes: List<String> = emptyList(),
    val publishedAt: String? = null,
    val minSupportedVersionCode: Int? = null,
    val channel: String? = null
)
