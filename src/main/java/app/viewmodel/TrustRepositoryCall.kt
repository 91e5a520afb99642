/*
 * Maps kind to one trust-repository call on paymentId and returns its raw result; any kind outside
 * 0 to 4 withdraws a dispute.
 */
package app.viewmodel

internal suspend fun TrustViewModel.trustRepositoryCall(kind: Int, paymentId: Int): Any? = when (kind) {
    0 -> trustRepository.acknowledgeGuidelines(paymentId)
    1 -> trustRepository.deletePaymentMethod(paymentId)
    2 -> trustRepository.getDispute(paymentId)
    3 -> trustRepository.getTransaction(paymentId)
    4 -> trustRepository.setDefaultPaymentMethod(paymentId)
    else -> trustRepository.withdrawDispute(paymentId)
  }
