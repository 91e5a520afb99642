package com.milarel.scrap_exchange_valuation_system.data.model

/** Body of the seller's "payment not received" report; the note is optional. */
data class PaymentNotReceivedRequest(val note: String? = null)
