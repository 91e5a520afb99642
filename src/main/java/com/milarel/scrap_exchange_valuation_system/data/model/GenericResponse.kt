/*
 * Carries one message string, which defaults to empty when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class GenericResponse(val msg: String = "")
