/*
 * LoadedState subclass carrying a Pickup, with equality, hash and text based solely on that
 * pickup.
 */
package app.viewmodel


class LoadedState2(
    val pickup: com.milarel.scrap_exchange_valuation_system.data.model.Pickup
) : LoadedState<com.milarel.scrap_exchange_valuation_system.data.model.Pickup>(pickup) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A plain LoadedState holding the same pickup is not equal here.
        if (other !is LoadedState2) return false
        if (this.pickup != other.pickup) return false
        return true
    }

    override fun hashCode(): Int {
        return pickup.hashCode()
    }

    override fun toString(): String {
        return "Loaded(pickup=${pickup})"
    }
}
