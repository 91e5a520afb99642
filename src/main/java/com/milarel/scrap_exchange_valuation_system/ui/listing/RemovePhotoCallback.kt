/*
 * Binds one Uri to a remove handler so the result can be passed wherever a no-argument callback is
 * expected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

private class RemovePhotoCallback(
    private val onRemove: (Uri) -> kotlin.Unit,
    private val uri: Uri,
) : () -> kotlin.Unit {
    override fun invoke() {
        onRemove(uri)
    }
}
