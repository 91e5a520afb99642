/*
 * Request body for rejecting terms; unlike ReinstateRequest, its note is required.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RejectTermsRequest(val note: String)
