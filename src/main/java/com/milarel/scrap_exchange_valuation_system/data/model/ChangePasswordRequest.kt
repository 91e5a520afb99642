/*
 * Pairs the old and new password values for changing a password.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
