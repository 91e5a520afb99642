/*
 * Bundles announcements with an unread count that is carried as its own value, not computed from
 * items.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AnnouncementFeed(val items: List<Announcement> = emptyList(), val unread: Int = 0)
