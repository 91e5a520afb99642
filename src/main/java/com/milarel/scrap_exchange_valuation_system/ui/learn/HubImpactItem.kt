/*
 * Adds the impact card to a lazy list as a single item inside AnimatedEntrance, passing every
 * argument unchanged to HubImpactCardContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

internal fun LazyListScope.hubImpactItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onShareCertificate: () -> Unit,
    issuingCertificate: Boolean,
) {
    item {
        // No delayMillis is given here, so AnimatedEntrance uses its own default, while
        // hubTilesItem passes 40.
        AnimatedEntrance {
            HubImpactCardContent(hub, onOpen, onShareCertificate, issuingCertificate)
        }
    }
}
