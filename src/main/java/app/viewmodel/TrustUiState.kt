/*
 * Trust screen state: each loaded section has its own ContentState, and transactions use
 * TransactionListState. The isSubmitting flag, message and authToken are shared by all sections
 * rather than kept per section.
 */
package app.viewmodel

data class TrustUiState(
    val summary: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary>,
    val transactions: TransactionListState,
    val transaction: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction>,
    val dispute: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.Dispute>,
    val paymentMethods: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod>>,
    val guidelines: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines>,
    val isSubmitting: Boolean,
    val message: String?,
    val authToken: String?
)
