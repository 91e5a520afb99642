/*
 * Binds one photo's Uri to the removal callback as a no-argument action for that thumbnail.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

internal class PhotoRemoveAction(
    private val onRemove: (Uri) -> Unit,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke(): Unit = onRemove(uri)
}
