/*
 * Immutable listing record whose id, title, material and status are non-null and default to zero
 * or empty, while every other field is nullable and defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DraftListing(
    val id: Int = 0,
    val title: String = "",
    val description: String? = null,
    val material: String = "",
    val price: Double? = null,
    val weight: Double? = null,
    val unit: String? = null,
    val condition: String? = null,
    val imageUrl: String? = null,
    val images: List<String>? = null,
    val status: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val user: ApiListingUser? = null
)
