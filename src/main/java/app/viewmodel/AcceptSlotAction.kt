package app.viewmodel

private class AcceptSlotAction(private val owner: PickupViewModel, private val pickupId: Int) {
    /**
     * Slot index goes first, then the pickup id.
     */
    suspend operator fun invoke(slotIndex: Int): Any? =
        owner.pickupRepository.acceptSlot(slotIndex, pickupId)
}
