/*
 * City slug and name pair; both default to an empty string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PublicCity(val slug: String = "", val name: String = "")
