package com.milarel.scrap_exchange_valuation_system.data.model

/** Request body to accept a particular answer. */
data class AcceptRequest(val answerId: Int?)
