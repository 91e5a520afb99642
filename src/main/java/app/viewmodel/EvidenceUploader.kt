package app.viewmodel

internal suspend fun OfferViewModel.uploadChatPhoto(ownerId: Int, payload: ByteArray, fileName: String?) =
        offerRepository.sendChatPhoto(ownerId, payload, fileName)

/**
 * Evidence is a list of photos (one ByteArray each), unlike the single ByteArray of a chat photo.
 */
internal suspend fun TrustViewModel.uploadEvidence(ownerId: Int, fileName: String, payload: List<ByteArray>) =
        trustRepository.addEvidence(ownerId, fileName, payload)
