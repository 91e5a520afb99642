/*
 * Binds the original Uri so a cropped result is reported as an original-to-cropped pair.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

internal class PhotoReplaceCallback(
    private val onReplace: (Uri, Uri) -> Unit,
    private val uri: Uri,
) : (Uri) -> Unit {
    override fun invoke(cropped: Uri): Unit = onReplace(uri, cropped)
}
