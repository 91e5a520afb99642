package app.backpress

import app.core.me_2

/** Identifies a back handler by its owner and composite key. */
data class BackHandlerInfo(
    val owner: Any,
    val compositeKey: Long,
) : me_2()
