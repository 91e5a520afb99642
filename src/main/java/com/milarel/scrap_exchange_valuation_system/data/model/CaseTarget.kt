/*
 * Holds a case item; title, excerpt, author and image may be null, while the other fields have
 * defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CaseTarget(
    val id: Int = 0,
    val title: String? = null,
    val excerpt: String? = null,
    val author: CommunityAuthor? = null,
    val state: String = "",
    val imageUrl: String? = null,
    val link: CaseLink = CaseLink()
)
