/*
 * Binds the original Uri to a replace handler; invoking it with the cropped Uri calls onReplace
 * with the original first and the cropped second.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

private class ReplacePhotoCallback(
    private val onReplace: (Uri, Uri) -> kotlin.Unit,
    private val uri: Uri,
) : Function1<Uri, kotlin.Unit> {
    override fun invoke(cropped: Uri) {
        onReplace(uri, cropped)
    }
}
