/*
 * Enumerates payment kinds, with UNKNOWN serving as fallback.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

enum class PaymentMethodType {
    CASH, JAZZCASH, EASYPAISA, BANK_TRANSFER, UNKNOWN;

    companion object {
        /**
         * Recomputed on each access; omits UNKNOWN.
         */
        val choosable: List<PaymentMethodType> get() = entries.filter { it != UNKNOWN }
    }
}
