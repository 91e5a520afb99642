/*
 * Describes a success story with its title, body, optional material, city, earnings and weight,
 * plus status, like count, per-viewer flags, rejection reason and author.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class SuccessStory(
  val id: Int = 0,
  val authorId: Int = 0,
  val title: String = "",
  val body: String = "",
  val material: String? = null,
  val materialLabel: String? = null,
  val city: String? = null,
  val amountEarned: Double? = null,
  val weightKg: Double? = null,
  val status: String = "",
  val likeCount: Int = 0,
  val likedByMe: Boolean = false,
  val isMine: Boolean = false,
  val rejectionReason: String? = null,
  val createdAt: String = "",
  val author: CommunityAuthor? = null,
)
