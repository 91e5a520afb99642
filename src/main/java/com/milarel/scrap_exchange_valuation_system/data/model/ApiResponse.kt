/*
 * Wraps a nullable payload of type T with a success flag and message.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApiResponse<T>(
    val success: Boolean = false,
    val message: String = "",
    val data: T?
)
