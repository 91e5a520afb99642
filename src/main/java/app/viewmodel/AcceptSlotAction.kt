package app.viewmodel

class AcceptSlotAction(private val owner: PickupViewModel, private val slotId: Int, continuation: kotlin.coroutines.Continuation<*>?) : suspend (Int) -> Any? {
    /**
     * PickupViewModel.runAction passes the pickup id; the slot is the one given at construction.
     */
    override suspend operator fun invoke(pickupId: Int): Any? =
        owner.pickupRepository.acceptSlot(pickupId, slotId)
}
