package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Catalog of scrap material keys and their display labels.
 */
object Materials {
    data class Material(val key: String = "", val label: String = "")

    /**
     * Every alias target must be a key listed here, since labelOf calls first() on keyOf's result
     * and would throw on a key missing from this list.
     */
    val ALL = listOf(
        Material("copper", "Copper"),
        Material("aluminum", "Aluminium"),
        Material("iron", "Iron & steel"),
        Material("plastic", "Plastic"),
        Material("paper", "Paper"),
        Material("cardboard", "Cardboard"),
        Material("glass", "Glass"),
        Material("rubber", "Rubber"),
        Material("ewaste", "E-waste"),
        Material("bio", "Organic"),
        Material("mixed", "Mixed"),
    )

    val KEYS = ALL.map { it.key }

    /** Alias tokens accepted as their canonical key (case-insensitive, checked last). */
    private val aliases = mapOf(
        "copper wire" to "copper", "tamba" to "copper",
        "aluminium" to "aluminum", "alu" to "aluminum", "cans" to "aluminum",
        "steel" to "iron", "iron / steel" to "iron", "iron & steel" to "iron",
        "metal" to "iron", "loha" to "iron",
        "pet" to "plastic", "pet plastic" to "plastic",
        "paper / books" to "paper", "carton" to "cardboard",
        "tyre" to "rubber", "tire" to "rubber", "tyres" to "rubber", "tires" to "rubber",
        "e-waste" to "ewaste", "electronics" to "ewaste",
        "organic" to "bio",
        "other" to "mixed", "brass" to "mixed", "wood" to "mixed",
    )

    /** Normalizes a stored tag or free search token to a canonical key, defaulting to "mixed". */
    fun keyOf(token: String?): String {
        // Null, empty and whitespace-only tokens all become "mixed".
        val t = token?.trim()?.lowercase().orEmpty()
        if (t.isEmpty()) return "mixed"
        // Keys and lowercased labels are checked before aliases, so "Aluminium" resolves through
        // its label to "aluminum".
        ALL.firstOrNull { it.key == t || it.label.lowercase() == t }?.let { return it.key }
        // Any unmatched token falls back to "mixed", which is listed, so labelOf never sees an
        // unknown key.
        return aliases[t] ?: "mixed"
    }

    /** Display label for a key; unknown keys resolve to the "mixed" label. */
    fun labelOf(key: String?): String =
        ALL.first { it.key == keyOf(key) }.label
}
