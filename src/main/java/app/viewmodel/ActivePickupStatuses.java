/*
 * Exposes one static set of four pickup statuses, built once when the class loads.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus;

import java.util.Set;

public abstract class ActivePickupStatuses {

    /**
     * The set is a raw Set, so callers read its elements as Object and must cast them to
     * PickupStatus.
     */
    public static final Set activeStatuses = kotlin.collections.SetsKt.setOf(new PickupStatus[]{PickupStatus.SCHEDULED, PickupStatus.EN_ROUTE, PickupStatus.ARRIVED, PickupStatus.AWAITING_CONFIRMATION});
}
