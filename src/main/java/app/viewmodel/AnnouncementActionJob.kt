/*
 * Maps a numeric case to one of four repository calls on a guardian or learn view model and
 * returns the call's result untyped.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementUpdateRequest

/**
 * Runs one repository action for an item and returns the repository's result.
 */
internal class AnnouncementActionJob(private val caseId: Int, private val source: Any, private val itemId: Int, private val payload: Any) {
    suspend operator fun invoke(): Any? {
        // Casts are not checked against caseId, so a mismatched source or payload throws
        // ClassCastException, and any caseId other than 0, 1 or 2 runs answer.
        return when (caseId) {
            0 -> (source as GuardianViewModel).guardianRepository.updateAnnouncement(itemId, payload as AnnouncementUpdateRequest)
            1 -> (source as GuardianViewModel).guardianRepository.suspend(itemId, (payload as String).trim())
            2 -> (source as LearnViewModel).repository.accept(itemId, payload as Int?)
            else -> (source as LearnViewModel).repository.answer(itemId, payload as String)
        }
    }
}
