/*
 * The repository, reason and extra slots are untyped and cast by mode, so each mode needs the
 * matching argument types or the cast throws a ClassCastException.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest

/**
 * Sends a content report through the learn repository (mode 0) or the API (mode 1),
 * or opens a dispute with its evidence list (mode 2).
 */
class SubmitRequest(
    private val repository: Any,
    val targetType: String,
    val targetId: Int,
    val reason: Any,
    private val extra: Any?,
    private val mode: Int
) {
    /**
     * Maps dispute fields onto the shared slots: details goes into targetType and evidence into
     * extra, and mode 2 passes them back to openDispute as pickup id, reason, details and
     * evidence.
     */
    constructor(viewModel: DisputeViewModel, pickupId: Int, reason: DisputeReason, details: String, evidence: List<*>) :
            this(viewModel, details, pickupId, reason, evidence, 2)

    suspend operator fun invoke(): Any {
        val targetType = this.targetType
        val targetId = this.targetId
        val reason = this.reason
        return when (mode) {
            // Mode 0 trims the details and sends null when they are missing or blank.
            0 -> (repository as LearnViewModel).repository.report(
                ReportRequest(
                    targetType = targetType,
                    targetId = targetId,
                    reason = reason as String,
                    details = (extra as String?)?.trim()?.takeIf { it.isNotBlank() }
                )
            )
            // Mode 1 passes the details unchanged, blank or not.
            1 -> (repository as ApiRepository).api.reportContent(
                ReportRequest(
                    targetType = targetType,
                    targetId = targetId,
                    reason = reason as String,
                    details = extra as String?
                )
            )
            else -> (repository as DisputeViewModel).trustRepository.openDispute(
                targetId,
                reason as DisputeReason,
                targetType,
                extra as List<*>
            )
        }
    }
}
