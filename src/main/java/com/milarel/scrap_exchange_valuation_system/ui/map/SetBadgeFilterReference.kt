/*
 * Adapts MapViewModel's badge filter setter into a one-argument function: invoking it casts the
 * stored receiver to MapViewModel and passes the string, which may be null, to updateFilters as
 * badgeFilter.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import kotlin.jvm.internal.k
import app.viewmodel.MapViewModel

/** Bound reference to the view model's badge filter setter. */
internal class SetBadgeFilterReference(receiver: Any?) : k(1, 0, MapViewModel::class.java, receiver, "setBadgeFilter", "setBadgeFilter(Ljava/lang/String;)V"), (String?) -> Unit {
    override fun invoke(p1: String?) {
        setBadgeFilter(p1)
    }

    fun setBadgeFilter(p0: String?) {
        val viewModel: MapViewModel = this.receiver as MapViewModel
        viewModel.updateFilters(badgeFilter = p0)
    }
}
