package app.backpress

import app.core.me_2

/** Identifies a predictive back handler by its owner and composite key. */
data class PredictiveBackHandlerInfo(
    val owner: Any,
    val compositeKey: Long,
) : me_2()
