package app.viewmodel

// ── Pickup ─────────────────────────────────────────────────────────────────────

internal suspend fun PickupViewModel.acceptSlot(pickupId: Int, slotId: Int) = pickupRepository.acceptSlot(pickupId, slotId)
