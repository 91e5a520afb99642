/*
 * Sends voice audio with its length in seconds to a pickup's chat and returns the repository's
 * result.
 */
package app.viewmodel

class SendChatVoice(
    private val viewModel: OfferDetailViewModel,
    private val pickupId: Int,
    private val audio: ByteArray,
    private val durationSeconds: Long
) {
    suspend operator fun invoke() = viewModel.offerRepository.sendChatVoice(pickupId, audio, durationSeconds)
}
