package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ScrapCategory
import com.milarel.scrap_exchange_valuation_system.data.model.ScrapItem

/**
 * Translates the pickup-side [ScrapCategory] to the backend's free-text `material` filter.
 * Null = no filtering (show all).
 */
fun ScrapCategory.toBackendMaterial(): String? = when (this) {
    ScrapCategory.ALL -> null
    // Metals arrive as several materials (iron, copper and others), so no single filter value
    // fits. METAL, like ELECTRONICS and TEXTILE, shows everything.
    ScrapCategory.METAL -> null
    ScrapCategory.PLASTIC -> "plastic"
    ScrapCategory.PAPER -> "paper"
    ScrapCategory.GLASS -> "glass"
    ScrapCategory.RUBBER -> "rubber"
    ScrapCategory.WOOD -> "wood"
    ScrapCategory.ELECTRONICS -> null
    ScrapCategory.TEXTILE -> null
}

private val metalMaterials = setOf("iron", "copper", "aluminum", "brass", "steel")

internal fun ApiListing.toScrapItem(): ScrapItem {
    // Lowercased so "Copper" matches the set. A missing material becomes "other" and falls through
    // to ALL.
    val materialKey = (material ?: "other").lowercase()
    val category = when {
        materialKey in metalMaterials -> ScrapCategory.METAL
        materialKey == "plastic" -> ScrapCategory.PLASTIC
        materialKey == "paper" -> ScrapCategory.PAPER
        materialKey == "glass" -> ScrapCategory.GLASS
        materialKey == "rubber" -> ScrapCategory.RUBBER
        materialKey == "wood" -> ScrapCategory.WOOD
        else -> ScrapCategory.ALL
    }
    // Missing price, unit or names get defaults, so the item never has null values in those
    // fields.
    return ScrapItem(
        id = id.toString(),
        title = title,
        category = category,
        price = price ?: 0.0,
        unit = unit ?: "kg",
        location = user?.name ?: location ?: "Unknown",
        imageUrl = imageUrl,
        description = description,
        sellerName = user?.name ?: "Unknown"
    )
}
