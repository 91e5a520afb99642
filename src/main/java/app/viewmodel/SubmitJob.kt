/*
 * Sends one of two submissions, casting its untyped arguments by case: the report reads encP as a
 * string, while the dispute reads encP as a DisputeReason and capacity as Base64 strings decoded
 * into bytes. An argument of the wrong type fails with a cast exception.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest

/** Case 0 files a report with an optional trimmed detail; any other case opens a dispute. */
class SubmitJob(
    private val disputes: Int,
    private val inst: Any,
    private val userId: Int,
    private val reason: String,
    private val encP: Any?,
    private val capacity: Any?,
) {

    suspend operator fun invoke(): ApiResult<*> = when (disputes) {
        0 -> ((inst as CommunityViewModel).repository).report(ReportRequest(reason, userId, encP as String, (capacity as String?)?.trim()?.takeIf { it.isNotBlank() }))
        else -> ((inst as TrustViewModel).trustRepository).openDispute(userId, encP as DisputeReason, reason, (capacity as List<String>?).orEmpty().map { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) })
    }
}
