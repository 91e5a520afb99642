package app.viewmodel

private suspend fun OfferViewModel.uploadChatPhoto(ownerId: Int, payload: ByteArray, fileName: String) =
        offerRepository.sendChatPhoto(ownerId, payload, fileName)

/**
 * Evidence bytes are passed as a List<Int>, unlike the ByteArray used for chat photos.
 */
private suspend fun TrustViewModel.uploadEvidence(ownerId: Int, fileName: String, payload: List<Int>) =
        trustRepository.addEvidence(ownerId, fileName, payload)
