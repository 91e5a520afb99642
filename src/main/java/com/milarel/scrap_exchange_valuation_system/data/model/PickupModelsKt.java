/*
 * Holds a package-level set of the pickup statuses that fall between scheduling and the final
 * confirmation.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PickupModelsKt {
    /**
     * Contains the four middle states from SCHEDULED to AWAITING_CONFIRMATION. It leaves out
     * SCHEDULING, COMPLETED, CANCELLED and UNKNOWN.
     */
    static final Set<PickupStatus> LEGACY_PAYMENT_STATUSES = SetsKt.setOf(new PickupStatus[]{PickupStatus.SCHEDULED, PickupStatus.EN_ROUTE, PickupStatus.ARRIVED, PickupStatus.AWAITING_CONFIRMATION});
}
