/*
 * Extension functions turn an ApiUser, whose id may arrive as a number or string, into an Int, a
 * String or the app's User.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import java.util.Locale

/**
 * Unparsable strings and other types give 0, so "42" becomes 42 and "abc" becomes 0.
 */
fun ApiUser.idAsIntOrZero(): Int =
    when (val value = id) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: 0
        else -> 0
    }

fun ApiUser.idAsString(): String {
    // Numbers pass through toLong, so 12.0 becomes "12".
    val rawId = id ?: return ""
    return when (rawId) {
        is String -> rawId.trim()
        is Number -> rawId.toLong().toString()
        else -> rawId.toString().trim()
    }
}

/**
 * Unknown role names fall back to BUYER.
 */
fun ApiUser.toUser(): User = User(
    id = idAsString(),
    name = name,
    phone = phone.orEmpty(),
    role = runCatching { UserRole.valueOf(role.uppercase(Locale.ROOT)) }.getOrDefault(UserRole.BUYER),
    city = location.orEmpty(),
    verified = isVerified ?: false,
    profileImage = photoUrl,
    email = email
)
