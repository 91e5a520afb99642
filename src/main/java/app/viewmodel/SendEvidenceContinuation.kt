package app.viewmodel

/** Sends a photo into the offer's chat. */
internal suspend fun OfferDetailViewModel.sendChatPhoto(offerId: Int, bytes: ByteArray, contentType: String) = offerRepository.sendChatPhoto(offerId, bytes, contentType)

/** Adds evidence photos to the given item. */
internal suspend fun TrustViewModel.addEvidence(itemId: Int, kind: String, photos: List<ByteArray>) = trustRepository.addEvidence(itemId, kind, photos)
