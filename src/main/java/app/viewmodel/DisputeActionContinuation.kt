/*
 * Forwards guardian decisions to the repository and trims the note; a blank feedback note becomes
 * null, so "  " gives null and " ok " gives "ok".
 */
package app.viewmodel

internal suspend fun GuardianViewModel.decideDispute(
    disputeId: Int,
    decision: String,
    note: String
) = guardianRepository.decideDispute(disputeId, decision, note.trim())

internal suspend fun GuardianViewModel.updateFeedback(
    feedbackId: Int,
    status: String,
    note: String?
) = guardianRepository.updateFeedback(feedbackId, status, note?.trim()?.takeIf { it.isNotBlank() })
