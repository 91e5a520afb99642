/*
 * Models a recurring scrap pickup: its material, price per kg, weight, schedule and status, plus
 * an optional seller and an optional buyer.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RecurringPickup(
    val id: Int = 0,
    val title: String = "",
    val material: String = "",
    val pricePerKg: Double = 0.0,
    val weightKg: Double = 0.0,
    val frequency: String = "",
    val weekday: Int? = null,
    val dayOfMonth: Int? = null,
    val timeOfDay: String = "",
    val status: String = "",
    val nextRunAt: String? = null,
    val summary: String = "",
    val myRole: String = "seller",
    val waitingForMe: Boolean = false,
    val seller: RecurringPerson? = null,
    val buyer: RecurringPerson? = null,
) {
    /**
     * Role "seller" returns buyer; any other role string, even an empty or misspelled one, returns
     * seller.
     */
    val otherSide: RecurringPerson? get() = if (myRole == "seller") buyer else seller
}
