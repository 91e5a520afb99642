/*
 * Maps a numeric case to one trustRepository call on the same id, so callers can run different
 * trust actions through a single invoke.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

/** A single trust repository call for [id], picked by [caseIndex], returning its result. */
class TrustActionTask(private val owner: TrustViewModel, private val id: Int, private val caseIndex: Int) {
    /**
     * Returns ApiResult<*> because each branch yields a different payload type, so callers must
     * check or cast the data themselves.
     */
    suspend operator fun invoke(): ApiResult<*> =
        when (caseIndex) {
            0 -> owner.trustRepository.acknowledgeGuidelines(id)
            1 -> owner.trustRepository.deletePaymentMethod(id)
            2 -> owner.trustRepository.getDispute(id)
            3 -> owner.trustRepository.getTransaction(id)
            4 -> owner.trustRepository.setDefaultPaymentMethod(id)
            else -> owner.trustRepository.withdrawDispute(id)
        }
}
