package app.viewmodel

/**
 * No field has a default, so every construction must supply all nine.
 */
data class TrustUiState(
    val summary: ContentState,
    val transactions: TransactionListState,
    val transaction: ContentState,
    val dispute: ContentState,
    val paymentMethods: ContentState,
    val guidelines: ContentState,
    val isSubmitting: Boolean,
    val message: String?,
    val authToken: String?
)
