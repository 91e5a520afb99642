/*
 * Wraps one ApiUser; if omitted, a default ApiUser() is built.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class UserData(
    val user: ApiUser = ApiUser()
)
