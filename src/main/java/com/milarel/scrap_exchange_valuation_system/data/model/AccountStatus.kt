/*
 * Groups an account's standing, contacts, sign-in methods, devices, moderation and task checklist
 * into one immutable value built from nested model types.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * All properties have defaults, so it can be built with no arguments; only lastLoginAt defaults to
 * null.
 */
data class AccountStatus(
    val standing: String = "",
    val email: AccountContact = AccountContact(),
    val phone: AccountContact = AccountContact(),
    val signIn: SignInMethods = SignInMethods(),
    val role: String = "",
    val memberSince: String = "",
    val lastLoginAt: String? = null,
    val badges: List<String> = emptyList(),
    val devices: List<AccountDevice> = emptyList(),
    val moderation: AccountModeration = AccountModeration(),
    val checklist: List<AccountTask> = emptyList(),
    val completed: Int = 0,
    val total: Int = 0
)
