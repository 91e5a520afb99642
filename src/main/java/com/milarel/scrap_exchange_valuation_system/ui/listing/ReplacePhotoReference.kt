/*
 * Hands an old and a new photo Uri, in that order, to the view model's replacePhoto extension.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.replacePhoto
import android.net.Uri
import app.viewmodel.ListingViewModel2

private class ReplacePhotoReference(
    private val viewModel: ListingViewModel2,
) : (Uri, Uri) -> Unit {
    override fun invoke(old: Uri, new: Uri) {
        viewModel.replacePhoto(old, new)
    }
}
