/*
 * The card body renders only a stepper for the pickup's status. The card scope, composer and
 * change flags it receives go unused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import app.compose.CardScope

internal class PickupCardContentLambda(
    private val pickup: Pickup,
) : Function3<CardScope, Composer?, Int, Unit> {
    override fun invoke(cardScope: CardScope, composer: Composer?, changed: Int) {
        PickupStepper(pickup.status)
    }
}
