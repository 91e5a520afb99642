/*
 * Registration reply holding a message, an ApiUser and a nullable devVerifyToken, each with a
 * default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RegisterResponse(
    val msg: String = "",
    val user: ApiUser = ApiUser(),
    val devVerifyToken: String? = null,
)
