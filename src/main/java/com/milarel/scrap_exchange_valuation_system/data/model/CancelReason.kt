package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Pickup cancellation reason codes.
 *
 * [label] is a user-facing display string. [sellerOnly] marks the reasons only a seller can
 * meaningfully pick ("I wasn't paid", "I sold it to someone else").
 */
enum class CancelReason(val label: String, val sellerOnly: Boolean = false) {
    CHANGED_MIND("I changed my mind"),
    PRICE_DISAGREEMENT("We couldn't agree on the price"),
    WEIGHT_DISAGREEMENT("We couldn't agree on the weight"),
    NO_SHOW("They didn't come or didn't answer"),
    /**
     * Only NOT_PAID and SOLD_ELSEWHERE set sellerOnly; every other reason defaults to false and
     * carries no seller restriction.
     */
    NOT_PAID("I wasn't paid", sellerOnly = true),
    SOLD_ELSEWHERE("I sold it to someone else", sellerOnly = true),
    SAFETY("I didn't feel safe"),
    OTHER("Something else"),
}
