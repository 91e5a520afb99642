/*
 * Runs one of two pickup repository calls for a pickup id and returns its raw result unchanged. A
 * kind of 0 cancels with the reason, and any other value rejects the terms, passing the reason as
 * the note.
 */
package app.viewmodel

internal class PickupActionLambda(
    private val kind: Int,
    private val viewModel: PickupViewModel,
    private val reason: String,
) {
    suspend operator fun invoke(pickupId: Int): Any? {
        val raw = if (kind == 0)
    this.viewModel.pickupRepository.cancel(
        pickupId = pickupId,
        reason = reason
    )
else this.viewModel.pickupRepository.rejectTerms(
        pickupId = pickupId,
        note = reason
    )
        return raw
    }
}
